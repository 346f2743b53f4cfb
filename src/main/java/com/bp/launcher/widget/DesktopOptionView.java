/*
 * Builds a row of text buttons, one per entry of LABELS, and routes each tap to one method of
 * DesktopOptionListener. Each button gets an OptionClickListener holding its index, which calls
 * back onOption; onOption maps that index to a listener method. setDesktopOptionViewListener must
 * be called before the first tap, because onOption calls the listener without a null check.
 */
package com.bp.launcher.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import hd.ice.wolf.gorgeous.live.wallpapers.R;

/**
 * The desktop's option bar: remove page, widgets, themes, set as home page, menu.
 */
public class DesktopOptionView extends LinearLayout {

    public interface DesktopOptionListener {
        void onRemovePage();

        void onWidgetClicked();

        void onThemeClicked();

        void onShowMenu();

        void onPageSelected();
    }

    /**
     * A label's index is the option number onOption switches on, so reordering this array changes
     * which callback each button fires.
     */
    private static final int[] LABELS = {R.string.home_remove_page, R.string.home_widgets,
            R.string.home_themes, R.string.home_set_home, R.string.home_menu};
    private DesktopOptionListener listener;

    public DesktopOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < LABELS.length; i++) {
            final int option = i;
            TextView button = new TextView(context);
            button.setText(LABELS[i]);
            button.setTextColor(Color.WHITE);
            button.setGravity(Gravity.CENTER);
            button.setOnClickListener(new OptionClickListener(this, option));
            // Width 0 with weight 1 gives every button an equal share of the width when the layout
            // is horizontal.
            addView(button, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
    }

    void onOption(int option) {
        switch (option) {
            case 0:
                listener.onRemovePage();
                break;
            case 1:
                listener.onWidgetClicked();
                break;
            case 2:
                listener.onThemeClicked();
                break;
            // Index 3, the set-home label, fires onPageSelected; index 4 and any other value fall
            // through to onShowMenu.
            case 3:
                listener.onPageSelected();
                break;
            default:
                listener.onShowMenu();
                break;
        }
    }

    public void setDesktopOptionViewListener(DesktopOptionListener listener) {
        this.listener = listener;
    }
}
