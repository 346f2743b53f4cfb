/*
 * Checks that RequestBuilder subclasses deliver answers through StringCallback on the main thread,
 * both for a good answer and for an error answer. Each answer is recorded with a main or other
 * prefix, so a call on the wrong thread fails the string checks. awaitAnswers sleeps and idles the
 * main looper in turn, because callbacks posted to the main looper only run when it is idled.
 */
package com.bp.net;

import android.os.Looper;

import com.bp.BpApplication;
import com.bp.g.network.WeatherRequest;
import com.bp.net.http.callback.StringCallback;
import com.bp.testutil.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RequestBuilderTest {
    private final List<String> answers = new ArrayList<>();

    // Records each answer, and whether it came on the main thread.
    private final StringCallback callback = new StringCallback() {
        @Override
        public void onSuccess(String content) {
            answers.add((Looper.myLooper() == getMainLooper() ? "main " : "other ") + content);
        }

        @Override
        public void onFailure() {
            answers.add(Looper.myLooper() == getMainLooper() ? "main failure" : "other failure");
        }
    };

    @Before
    public void startBackend() {
        TestBackend.start();
    }

    private void awaitAnswers(int count) throws InterruptedException {
        // At most 200 rounds of 50 ms, about ten seconds, ending early once enough answers arrive.
        for (int i = 0; i < 200 && answers.size() < count; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        // An exact count, so an extra answer also fails.
        assertEquals(count, answers.size());
    }

    private static Map<String, String> params(String... pairs) {
        Map<String, String> params = new HashMap<>();
        // Pairs are read two at a time; an odd number of arguments throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < pairs.length; i += 2) {
            params.put(pairs[i], pairs[i + 1]);
        }
        return params;
    }

    @Test
    public void answerArrivesOnMainThread() throws Exception {
        RequestBuilder request = new RefreshRequest();
        request.setParams(params("type", BpApplication.getInstance().getDefaultTypeCode(),
                "pkgName", "hd.ice.wolf.gorgeous.live.wallpapers"));
        request.request(callback);
        awaitAnswers(1);
        // The answer is passed as the message so a failure shows what came back.
        assertTrue(answers.get(0), answers.get(0).startsWith("main {\"code\":0"));
        assertTrue(answers.get(0).contains("com.example.launcher"));
    }

    @Test
    public void errorAnswerArrivesAtOnFailure() throws Exception {
        RequestBuilder request = new WeatherRequest();
        request.setParams(params("woeid", "no-such-place"));
        request.request(callback);
        awaitAnswers(1);
        // An error answer reaches onFailure, and on the main thread.
        assertEquals("main failure", answers.get(0));
    }
}
