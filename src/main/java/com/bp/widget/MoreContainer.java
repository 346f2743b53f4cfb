/*
 * Passes every touch to a GestureDetector before normal dispatch, then lets the children handle it
 * as usual. A qualifying fling calls the listener set through setListener.
 */
package com.bp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * The More panel; a mostly horizontal fling to the right, anywhere on it, reports onSlideRight.
 */
public class MoreContainer extends RelativeLayout {
    private OnRightFling listener;
    private final GestureDetector detector;

    public interface OnRightFling {
        void onSlideRight();
    }

    public MoreContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                float dx = e2.getX() - e1.getX();
                // Only the total offset between the down and final events counts, not the
                // velocity. dx 200 with dy 80 fires; dx 200 with dy 250 does not.
                if (dx > 0 && Math.abs(dx) > Math.abs(e2.getY() - e1.getY())) {
                    listener.onSlideRight();
                    return true;
                }
                return false;
            }
        });
    }

    public void setListener(OnRightFling listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees each event even when a child consumes it. Returning true in every case
        // keeps later events of the gesture coming to this panel.
        detector.onTouchEvent(ev);
        super.dispatchTouchEvent(ev);
        return true;
    }
}
