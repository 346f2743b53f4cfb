/*
 * Sits above the desktop and runs the long-press flow. showItemPopup puts an app-info label beside
 * the pressed view and remembers that view as the drag candidate. If the finger then moves past
 * HomeActivity.dragThreshold, onInterceptTouchEvent claims the gesture. onTouchEvent then hides
 * the popup and the original view, shows the two edge handles, and turns a page when the finger
 * enters a handle. On release, drop works out the cell under the finger in the dock or the current
 * desktop page, then either moves the item there or shows it again in place. setDragHandles must
 * be called before any drag.
 */
package com.bp.launcher.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bp.core.util.ItemSource;
import com.bp.launcher.activity.HomeActivity;
import com.bp.launcher.model.Item;

import hd.ice.wolf.gorgeous.live.wallpapers.R;

/**
 * The desktop's top layer: the item popup that a long press shows, and the dragging of that item to
 * another cell of the desktop or the dock. Over an edge handle the desktop turns one page.
 */
public class ItemOptionView extends FrameLayout {
    private View popup;
    private Item dragItem;
    private View dragView;
    /**
     * True from the first move that onTouchEvent handles until the finger lifts; it tells a real
     * drag apart from a long press released in place.
     */
    private boolean dragging;
    private float downX;
    private float downY;
    private View leftHandle;
    private View rightHandle;
    /**
     * The handle the finger was over at the last move, or null. A page turns only when this
     * changes to a handle, so resting on a handle turns one page and not one per move event.
     */
    private View handleEntered;

    public ItemOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragHandles(View left, View right) {
        leftHandle = left;
        rightHandle = right;
    }

    public void showItemPopup(final Item item, View view) {
        hideItemPopup();
        dragItem = item;
        dragView = view;
        TextView info = new TextView(getContext());
        info.setText(R.string.home_app_info);
        info.setBackgroundResource(R.color.home_popup_background);
        info.setGravity(Gravity.CENTER);
        info.setOnClickListener(new AppInfoClickListener(this, item));
        int[] at = locate(view);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = at[0];
        // Puts the popup half the view's height above the view's top, clamped at 0: a view at y
        // 300 with height 120 gives a top margin of 240.
        params.topMargin = Math.max(0, at[1] - view.getHeight() / 2);
        popup = info;
        addView(popup, params);
    }

    public void hideItemPopup() {
        if (popup != null) {
            removeView(popup);
            popup = null;
        }
    }

    /**
     * Subtracts this layer's window position from the view's, so the result is in this layer's own
     * coordinates, the same space as this layer's MotionEvent getX and getY.
     */
    private int[] locate(View view) {
        int[] mine = new int[2];
        int[] its = new int[2];
        getLocationInWindow(mine);
        view.getLocationInWindow(its);
        return new int[]{its[0] - mine[0], its[1] - mine[1]};
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            // Each gesture starts with no drag candidate; only a long press during this gesture
            // sets dragView again, so a plain swipe is never intercepted.
            dragView = null;
        } else if (dragView != null && ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.hypot(ev.getX() - downX, ev.getY() - downY) > HomeActivity.dragThreshold) {
            return true;
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Without a drag candidate the event is not consumed.
        if (dragView == null) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            if (!dragging) {
                dragging = true;
                hideItemPopup();
                dragView.setVisibility(INVISIBLE);
                leftHandle.setVisibility(VISIBLE);
                rightHandle.setVisibility(VISIBLE);
            }
            turnPageAtHandle(ev.getX(), ev.getY());
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            leftHandle.setVisibility(INVISIBLE);
            rightHandle.setVisibility(INVISIBLE);
            // An UP or CANCEL before any handled move drops nothing, and in that case the view's
            // visibility was never changed.
            if (dragging) {
                drop(ev.getX(), ev.getY());
            }
            dragging = false;
            dragView = null;
        }
        return true;
    }

    private void turnPageAtHandle(float x, float y) {
        // isOver compares against each handle's bounds in its parent, so the handles, like the
        // dock, are expected to sit where the parent's origin matches this layer's.
        View handle = isOver(leftHandle, x, y) ? leftHandle : isOver(rightHandle, x, y) ? rightHandle : null;
        if (handle != null && handle != handleEntered) {
            Desktop desktop = ((HomeActivity) getContext()).getDesktop();
            // The left handle lowers the page index by one and the right handle raises it by one.
            desktop.setCurrentItem(desktop.getCurrentItem() + (handle == leftHandle ? -1 : 1));
        }
        handleEntered = handle;
    }

    private boolean isOver(View view, float x, float y) {
        return x >= view.getLeft() && x < view.getRight() && y >= view.getTop() && y < view.getBottom();
    }

    /**
     * A free cell under the finger takes the item and the move is saved; else it goes back.
     */
    private void drop(float x, float y) {
        HomeActivity home = (HomeActivity) getContext();
        Dock dock = home.getDock();
        // The dock is the target only while it is visible and under the finger; otherwise the
        // current desktop page is.
        boolean toDock = dock.getVisibility() == VISIBLE && isOver(dock, x, y);
        CellContainer target = toDock ? dock : home.getDesktop().getCurrentPage();
        int[] at = locate(target);
        // floor keeps a point left of or above the target negative. An offset of -30 with 100px
        // cells gives -0.3, floored to -1, where a plain int cast would give column 0. An offset
        // of 250 gives column 2.
        int cellX = (int) Math.floor((x - at[0]) / target.getCellWidth());
        int cellY = (int) Math.floor((y - at[1]) / target.getCellHeight());
        // A refused drop shows the original view again where it was and leaves the Item untouched.
        if (!target.isFree(cellX, cellY, dragItem._spanX, dragItem._spanY, dragView)) {
            dragView.setVisibility(VISIBLE);
            return;
        }
        ((ViewGroup) dragView.getParent()).removeView(dragView);
        dragItem._x = cellX;
        dragItem._y = cellY;
        dragItem._location = toDock ? ItemSource.Dock : ItemSource.Desktop;
        // Dock items always take page 0, which matches how Dock.initDock reads them back.
        dragItem._page = toDock ? 0 : home.getDesktop().getCurrentItem();
        target.addItemView(dragView, dragItem);
        home.placeItem(dragItem);
    }
}
