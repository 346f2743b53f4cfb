/*
 * Follows the chain of screens from launch: each activity is built, then the main looper is polled
 * until it starts another one or the attempts run out. The last screen's visible view tree is then
 * printed depth-first, one line per view, with the simple class name, the resource id name and any
 * TextView text.
 */
package com.bp;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bp.testutil.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

// Starts the app as Android would (the manifest's MAIN/LAUNCHER activity) against the back-end stand-in,
// follows the screens it opens and prints the one it reached. Not a test: run it with mvn test -Dtest=StartApp
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        while (intent != null) {
            System.out.println("START " + intent.getComponent().getClassName());
            // Loads the class from the component name so the loop can follow any screen.
            // asSubclass throws if the class does not extend Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup drives create, start, post-create, resume and visible, so any start issued in
            // those callbacks is recorded.
            activity = Robolectric.buildActivity(type, intent).setup().get();
            intent = null;
            // Up to 40 rounds of 100 ms real sleep plus 500 ms of idled looper time each: about 4
            // s real and 20 s of looper time before a screen counts as final.
            for (int i = 0; i < 40 && intent == null; i++) {
                Thread.sleep(100);
                // The real sleep gives background threads time to post their results; idleFor then
                // runs those posts and moves the clock on so delayed messages fire.
                shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
        System.out.println("SCREEN " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        try {
            // Only positive ids are looked up, so a view without an id prints no name.
            id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        } catch (RuntimeException e) {
            // a generated id has no name
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level of depth adds two spaces of indent.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
