/*
 * Shows a found-size message in a centered PopupWindow. When its button is clicked, it runs work()
 * once, toasts the bytes that work() reports as freed, and dismisses the window. The default work
 * deletes cache files. Subclasses pass their own strings through the package-private constructor
 * and override work(), as the boost variant does.
 */
package com.bp.clean.boostclean;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bp.clean.manager.CleanupManager;

import hd.ice.wolf.gorgeous.live.wallpapers.R;

/**
 * Shows the size of the junk files found by the scan; its button deletes them.
 */
public class CleanDialog implements View.OnClickListener {
    final Activity activity;

    private final PopupWindow popupWindow;

    private final int doneText;

    public CleanDialog(Activity activity, long size) {
        this(activity, size, R.string.clean_found, R.string.clean, R.string.clean_done);
    }

    CleanDialog(Activity activity, long size, int foundText, int actionText, int doneText) {
        this.activity = activity;
        this.doneText = doneText;
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_clean, null, false);
        ((TextView) view.findViewById(R.id.tv_clean_size)).setText(activity.getString(foundText, Formatter.formatFileSize(activity, size)));
        Button button = view.findViewById(R.id.btn_clean);
        button.setText(actionText);
        button.setOnClickListener(this);
        // The window is focusable and has a transparent background drawable, so back or an outside
        // touch can close it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
    }

    long work() {
        return CleanupManager.cleanCache();
    }

    public void show(View parent) {
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    public PopupWindow getDialog() {
        return popupWindow;
    }

    @Override
    public void onClick(View view) {
        // work() runs synchronously inside the click, before the toast and the dismiss.
        long freed = work();
        Toast.makeText(activity, activity.getString(doneText, Formatter.formatFileSize(activity, freed)), Toast.LENGTH_SHORT).show();
        popupWindow.dismiss();
    }
}
