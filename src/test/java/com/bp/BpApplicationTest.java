/*
 * Checks what BpApplication's startup leaves behind under Robolectric: a 32-character lowercase
 * hex session id in preferences, a data path ending in /lwp/data, and the Facebook SDK initialised
 * by the background task. The runner creates the application before the test body runs, so
 * onCreate is never called directly here.
 */
package com.bp;

import com.bp.util.PrefUtil;
import com.bp.util.TaskExecutor;
import com.facebook.FacebookSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BpApplicationTest {

    @Test
    public void onCreateStoresSessionSetsDataPathAndInitsInBackground() throws Exception {
        BpApplication app = (BpApplication) RuntimeEnvironment.getApplication();
        assertTrue(PrefUtil.getString(app, "sid", "").matches("[0-9a-f]{32}"));
        assertTrue(BpApplication.dataPath.endsWith("/lwp/data"));

        // the executor runs one task at a time, so this one ends after BpInitTask
        final CountDownLatch done = new CountDownLatch(1);
        TaskExecutor.getInstance().execute(done::countDown);
        // The ten-second bound makes a stuck background task fail the test instead of hanging it.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // Checked only after the latch, when the earlier initialisation task has finished.
        assertTrue(FacebookSdk.isInitialized());
    }
}
