/*
 * Checks that the splash screen starts nothing right after setup and that, once two seconds of
 * main-looper time pass, it starts ActMainActivity and finishes itself.
 */
package com.bp.activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActSplashActivityTest {

    @Test
    public void splashOpensMainScreenAfterPauseAndFinishes() {
        ActSplashActivity splash = Robolectric.buildActivity(ActSplashActivity.class).setup().get();
        assertNull(shadowOf(splash).getNextStartedActivity());

        // idleFor moves the paused main looper's clock forward, running delayed posts that fall
        // due within two seconds.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(ActMainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
