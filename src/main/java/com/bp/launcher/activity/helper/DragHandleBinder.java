package com.bp.launcher.activity.helper;

import android.view.View;
import android.view.ViewConfiguration;

import com.bp.launcher.activity.HomeActivity;
import com.bp.launcher.widget.ItemOptionView;

/**
 * Gives the drag layer its edge handles, and the distance a finger moves before a drag starts.
 */
public class DragHandleBinder {

    public void bind(HomeActivity home, View left, View right, ItemOptionView itemOption) {
        HomeActivity.dragThreshold = ViewConfiguration.get(home).getScaledTouchSlop();
        itemOption.setDragHandles(left, right);
    }
}
