/*
 * Each task belongs to one carousel index and takes its folder name from a hash of the URL, so the
 * same URL always maps to the same folder. status is 0 when idle or failed, 1 while the worker
 * runs and 2 when done; while it is 1, start() does nothing. The worker streams the archive to
 * path.zip, unpacks it into path.tmp and renames that folder to path only once it is complete.
 * listener must be set before start(), because both start() and the worker call it without a
 * check.
 */
package com.bp.activity;

import com.bp.BpApplication;
import com.bp.core.common.tools.HashUtil;
import com.bp.util.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Downloads a live wallpaper archive and unpacks it into path, so that path/lwp/ holds the scene.
 * Status 2 means the scene is already there; start() then reports completion at once. Events come
 * from the download thread.
 */
public class DownloadTask {
    int index;
    String path;
    int status;
    Listener listener;
    private final String url;

    interface Listener {
        void onProgress(int progress);

        void onComplete();
    }

    DownloadTask(int index, String url) {
        this.index = index;
        this.url = url;
        path = BpApplication.dataPath + File.separator + HashUtil.hash(url);
        // Only an lwp subfolder counts as a finished scene; a folder at path without it does not.
        if (new File(path, "lwp").isDirectory()) {
            status = 2;
        }
    }

    void start() {
        // A task that is already done reports completion at once on the caller's thread, not on a
        // worker thread.
        if (status == 2) {
            listener.onComplete();
        } else if (status == 0) {
            status = 1;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    download();
                }
            }).start();
        }
    }

    private void download() {
        File zip = new File(path + ".zip");
        File unpacked = new File(path + ".tmp");
        try {
            zip.getParentFile().mkdirs();
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // getContentLength() is -1 when the server sends no length, and progress then stays at
            // 0.
            long total = connection.getContentLength();
            long done = 0;
            int reported = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(zip)) {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    // For example, total 400000 and done 200000 give 50; onProgress fires only
                    // when this percentage changes, not once per buffer.
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    if (progress != reported) {
                        reported = progress;
                        listener.onProgress(progress);
                    }
                }
            }
            try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
                for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                    File file = new File(unpacked, entry.getName());
                    if (entry.isDirectory()) {
                        file.mkdirs();
                        continue;
                    }
                    file.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(file)) {
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                }
            }
            zip.delete();
            // renamed only once whole, so a folder at path is always a complete scene
            if (!unpacked.renameTo(new File(path))) {
                throw new IOException("cannot move " + unpacked + " to " + path);
            }
            status = 2;
            listener.onComplete();
        } catch (Exception e) {
            Logger.error(e);
            // A failure sets status back to 0, so a later start() tries again; onComplete is not
            // called.
            status = 0;
        }
    }
}
