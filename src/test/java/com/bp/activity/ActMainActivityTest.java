package com.bp.activity;

import android.view.View;

import com.bp.testutil.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActMainActivityTest {

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static ActMainActivity open() throws InterruptedException {
        TestBackend.start();
        ActMainActivity a = Robolectric.buildActivity(ActMainActivity.class).setup().get();
        waitFor(() -> a.wallpaperList.size() == 4);
        return a;
    }

    @Test
    public void openFillsCarouselFromServer() throws Exception {
        ActMainActivity a = open();
        assertEquals(102, a.wallpaperList.get(1).id);
        assertEquals(View.VISIBLE, a.bannerIcon.getVisibility());
    }
}
