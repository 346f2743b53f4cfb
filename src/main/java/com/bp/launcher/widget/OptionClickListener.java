/*
 * Holds one button's index and, on a tap, hands it back to DesktopOptionView.onOption, which picks
 * the matching DesktopOptionListener callback.
 */
package com.bp.launcher.widget;

import android.view.View;

class OptionClickListener implements View.OnClickListener {
    private final DesktopOptionView optionView;
    private final int option;

    OptionClickListener(DesktopOptionView optionView, int option) {
        this.optionView = optionView;
        this.option = option;
    }

    @Override
    public void onClick(View v) {
        optionView.onOption(option);
    }
}
