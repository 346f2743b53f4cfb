/*
 * A single-line, white, horizontally centered label under an icon scaled to 48 dp. The view also
 * reports the icon's size and where the icon is drawn inside it.
 */
package com.bp.launcher.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.bp.core.util.ToastHelper;

/**
 * An icon with its label below.
 */
public class AppItemView extends TextView {
    /**
     * Converted to pixels once per view; the same value sets the icon's bounds and is returned by
     * getIconSize.
     */
    private final int iconSize = (int) ToastHelper.dpToPx(48f);

    public AppItemView(Context context, String label, Drawable icon) {
        super(context);
        setText(label);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        setTextColor(Color.WHITE);
        setTextSize(12f);
        setPadding(0, (int) ToastHelper.dpToPx(4f), 0, 0);
        if (icon != null) {
            // A compound drawable is drawn at its own bounds, so they must be set before
            // setCompoundDrawables or the icon has zero size.
            icon.setBounds(0, 0, iconSize, iconSize);
        }
        setCompoundDrawables(null, icon, null, null);
    }

    public float getIconSize() {
        return iconSize;
    }

    public float getDrawIconLeft() {
        // The icon is centered horizontally: in a 120 px wide view with a 96 px icon, it starts at
        // 12 px.
        return (getWidth() - iconSize) / 2f;
    }

    public float getDrawIconTop() {
        // The icon sits directly below the top padding.
        return getPaddingTop();
    }

    public boolean getShowLabel() {
        return getText().length() > 0;
    }
}
