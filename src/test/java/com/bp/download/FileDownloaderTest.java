package com.bp.download;

import android.graphics.Bitmap;

import com.bp.testutil.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FileDownloaderTest {

    @Test
    public void imageIsDecodedAndMissingFileGivesNull() throws Exception {
        String base = TestBackend.start();
        final Map<String, Bitmap> got = new HashMap<>();
        for (final String path : new String[]{"files/wallpaper/w101.png", "files/wallpaper/none.png"}) {
            FileDownloader.download(RuntimeEnvironment.getApplication(), base + path, new FileDownloader.Callback() {
                @Override
                public void onDownloaded(Bitmap bitmap) {
                    got.put(path, bitmap);
                }
            });
        }
        for (int i = 0; i < 200 && got.size() < 2; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(2, got.size());
        assertNotNull(got.get("files/wallpaper/w101.png"));
        assertNull(got.get("files/wallpaper/none.png"));
    }
}
