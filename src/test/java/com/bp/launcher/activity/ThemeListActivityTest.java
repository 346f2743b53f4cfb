/*
 * Exercises ThemeListActivity's grid and icon-pack pages against TestBackend: loading, refresh,
 * category switch, detail screen, picking a pack, offline and server-error states. The private
 * currentRequests set of the Volley queue that RequestBuilder hands out is read by reflection;
 * setUp copies what is already there, and settle waits until nothing beyond that copy is in
 * flight. open builds a fresh activity and page finds a page's view by fragment type. Offline is
 * simulated with a null active network, server errors by changing the bp.base.url system property.
 */
package com.bp.launcher.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.RequestQueue;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bp.launcher.fragment.HomeFragment;
import com.bp.launcher.fragment.IconFragment;
import com.bp.launcher.model.IconModel;
import com.bp.net.RequestBuilder;
import com.bp.testutil.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import hd.ice.wolf.gorgeous.live.wallpapers.R;

import static android.os.Looper.getMainLooper;
import static com.bp.testutil.TestWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ThemeListActivityTest {
    private String baseUrl;
    private ThemeListActivity activity;
    private Set<?> inFlight;
    private Set<Object> earlier;

    @Before
    public void setUp() throws Exception {
        // baseUrl is kept to build the failing URL in the server-error test.
        baseUrl = TestBackend.start();
        Field field = RequestQueue.class.getDeclaredField("currentRequests");
        field.setAccessible(true);
        // Reflection is needed because Volley keeps its in-flight set private.
        inFlight = (Set<?>) field.get(RequestBuilder.getRequestQueue(RuntimeEnvironment.getApplication()));
        // requests of earlier tests whose answers were dropped with their main looper stay there
        synchronized (inFlight) {
            // Copied while holding the set's lock, the same lock settle reads under.
            earlier = new HashSet<>(inFlight);
        }
    }

    // A page loads twice (onCreate and the lazy load): waits until none of this test's requests is in flight.
    private void settle() throws InterruptedException {
        waitFor(() -> {
            synchronized (inFlight) {
                // True once every in-flight request predates this test: with earlier {a} and
                // in-flight {a, b} it stays false until b finishes.
                return earlier.containsAll(inFlight);
            }
        });
    }

    private View open(Class<? extends Fragment> pageType) {
        // A new activity per call; setup runs the full lifecycle before its pages are searched.
        activity = Robolectric.buildActivity(ThemeListActivity.class).setup().get();
        return page(pageType);
    }

    private View page(Class<? extends Fragment> pageType) {
        // The first fragment of the requested type wins; an AssertionError is thrown when none
        // exists, such as IconFragment before the pager has been moved to it.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (pageType.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + pageType);
    }

    private static int count(View page) {
        // swipe_target is the RecyclerView inside a page.
        return ((RecyclerView) page.findViewById(R.id.swipe_target)).getAdapter().getItemCount();
    }

    private static void tap(RecyclerView list, int position) {
        // Measure and a fixed 1000 by 3000 layout make the RecyclerView bind view holders; without
        // them findViewHolderForAdapterPosition would give null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    // Offline, a pull stops at once and the page shows the network message.
    private static void pullOffline(View page) {
        ConnectivityManager cm = (ConnectivityManager) page.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network counts as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        SwipeToLoadLayout swipe = page.findViewById(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        // Offline, the refresh is cancelled before setRefreshing returns.
        assertFalse(swipe.isRefreshing());
        TextView error = page.findViewById(R.id.tv_home_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(page.getContext().getString(R.string.network_unavailable), error.getText().toString());
    }

    @Test
    public void browseGridAndPullToRefresh() throws Exception {
        View page = open(HomeFragment.class);
        waitFor(() -> count(page) == 3);
        // Settling lets the second, lazy load finish, so the refresh below starts from a quiet
        // queue.
        settle();
        SwipeToLoadLayout swipe = page.findViewById(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        // A refresh empties the grid at once, then reloads the three items.
        assertEquals(0, count(page));
        waitFor(() -> count(page) == 3 && !swipe.isRefreshing());
    }

    @Test
    public void pickCategoryReloadsGrid() throws Exception {
        View page = open(HomeFragment.class);
        waitFor(() -> page.findViewById(R.id.ll_category).getVisibility() == View.VISIBLE && count(page) == 3);
        settle();
        // Tapping category tab 1 reloads the grid with that category's single item.
        tap(page.findViewById(R.id.rv_wallpaper_tabs), 1);
        waitFor(() -> count(page) == 1);
    }

    @Test
    public void openGridItemShowsDetailThenStorePage() throws Exception {
        View page = open(HomeFragment.class);
        waitFor(() -> count(page) == 3);
        tap(page.findViewById(R.id.swipe_target), 0);
        // Tapping item 0 starts the detail screen, which is built from that same intent.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        ResDetailActivity screen = Robolectric.buildActivity(ResDetailActivity.class, detail).setup().get();
        assertEquals("Forest", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        screen.findViewById(R.id.btn_get).performClick();
        // Get opens the store page of the item's package.
        assertEquals("market://details?id=com.example.lwp.w101", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void browseIconPacksRefreshAndPickOne() throws Exception {
        open(HomeFragment.class);
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(2, false);
        // Idling lets the pager create IconFragment after the page change.
        shadowOf(getMainLooper()).idle();
        View page = page(IconFragment.class);
        waitFor(() -> count(page) == 2);
        settle();
        SwipeToLoadLayout swipe = page.findViewById(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        waitFor(() -> count(page) == 2 && !swipe.isRefreshing());
        tap(page.findViewById(R.id.swipe_target), 1);
        // The first broadcast sent by the application during this test.
        Intent picked = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("action_icon_change", picked.getAction());
        assertEquals("Teal", ((IconModel) picked.getParcelableExtra("param_name")).title);
        // Picking a pack finishes the activity after broadcasting its IconModel.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineShowsNetworkUnavailableAndTapRetries() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The online network info is kept so it can be restored later.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        View page = open(HomeFragment.class);
        TextView error = page.findViewById(R.id.tv_home_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(activity.getString(R.string.network_unavailable), error.getText().toString());
        error.performClick();
        // A tap while still offline leaves the error showing; once online, a tap hides it and
        // loads three items.
        assertEquals(View.VISIBLE, error.getVisibility());
        shadowOf(cm).setActiveNetworkInfo(online);
        error.performClick();
        assertEquals(View.GONE, error.getVisibility());
        waitFor(() -> count(page) == 3);
        pullOffline(page);
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(2, false);
        shadowOf(getMainLooper()).idle();
        // The icon page is created while offline, so it shows its error too.
        assertEquals(View.VISIBLE, page(IconFragment.class).findViewById(R.id.tv_home_error).getVisibility());
    }

    @Test
    public void serverErrorShowsErrorServerOnBothPagesAndTapRetries() throws Exception {
        // Appending missing/ to the base URL makes both pages end in the error_server message.
        System.setProperty("bp.base.url", baseUrl + "missing/");
        TextView error = open(HomeFragment.class).findViewById(R.id.tv_home_error);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.error_server), error.getText().toString());
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(2, false);
        View icons = page(IconFragment.class);
        TextView iconError = icons.findViewById(R.id.tv_home_error);
        waitFor(() -> iconError.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.error_server), iconError.getText().toString());
        // Settled so the failed requests leave the queue before the retry.
        settle();
        TestBackend.start();
        iconError.performClick();
        // After TestBackend.start(), tapping the error retries and loads two icon packs.
        waitFor(() -> count(icons) == 2 && iconError.getVisibility() == View.GONE);
        pullOffline(icons);
    }
}
