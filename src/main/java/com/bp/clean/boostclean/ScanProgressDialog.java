package com.bp.clean.boostclean;

import android.app.ActivityManager;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bp.clean.manager.CleanupManager;
import com.bp.widget.CircleProgressBar;

import java.io.File;
import java.util.List;

import hd.ice.wolf.gorgeous.live.wallpapers.R;

/**
 * Scans the cache files (for clean) and the background processes (for boost) a few entries per
 * step on the main thread, with the progress in the circle. The sizes found are left in
 * CleanupManager.junkSize and memorySize, and the window closes itself when the scan ends.
 */
public class ScanProgressDialog implements Runnable {
    private static final long STEP_DELAY = 30L;

    private static final int STEPS = 50;

    private final PopupWindow popupWindow;

    private final CircleProgressBar progressBar;

    private final TextView nameView;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private List<File> files;

    private List<ActivityManager.RunningAppProcessInfo> processes;

    private int done;

    public ScanProgressDialog(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_scan_progress, null, false);
        progressBar = view.findViewById(R.id.cpb_scan);
        nameView = view.findViewById(R.id.tv_scan_name);
        // Not focusable, so neither back nor an outside touch ends the scan early.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
    }

    public void show(View parent) {
        files = CleanupManager.getCacheFiles();
        processes = CleanupManager.getBackgroundProcesses();
        CleanupManager.junkSize = 0L;
        CleanupManager.memorySize = 0L;
        progressBar.setMaxProgress(files.size() + processes.size());
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        handler.postDelayed(this, STEP_DELAY);
    }

    public PopupWindow getDialog() {
        return popupWindow;
    }

    @Override
    public void run() {
        int total = files.size() + processes.size();
        if (done >= total) {
            popupWindow.dismiss();
            return;
        }
        int end = Math.min(total, done + total / STEPS + 1);
        for (; done < end; done++) {
            if (done < files.size()) {
                File file = files.get(done);
                CleanupManager.junkSize += file.length();
                nameView.setText(file.getName());
            } else {
                ActivityManager.RunningAppProcessInfo process = processes.get(done - files.size());
                CleanupManager.memorySize += CleanupManager.getProcessMemory(process);
                nameView.setText(process.processName);
            }
        }
        progressBar.setText(done * 100 / total + "%");
        progressBar.updateProgress(done);
        handler.postDelayed(this, STEP_DELAY);
    }
}
