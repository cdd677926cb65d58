/*
 * Exercises four helpers outside any one screen: the one-time spotlight hint, the bottom sheet
 * state helpers, the first-launch preference and the main-thread string cache. Robolectric runs
 * the main looper under a paused clock, so each test idles it, or moves its clock forward, before
 * reading results that are posted there.
 */
package com.telsavik.mydeviceinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;

import com.pelrotor.android.mainthread.MainThreadStringCache;
import com.telsavik.mydeviceinfo.activity.ScreenSize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebSettings;

import java.time.Duration;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void spotlightHintShowsOnceAndGotItClosesIt() {
        // Any activity with a real window will do as the host for the hint.
        Activity screen = Robolectric.setupActivity(ScreenSize.class);
        new ShowCaseFloatingButton(screen).startShowCase(screen);
        // Advancing the paused clock by 400 ms runs any posts due by then, so the hint has been
        // added before it is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        View gotIt = screen.findViewById(R.id.got_it);
        assertTrue(gotIt.isShown());
        gotIt.performClick();
        // A tap on the button must take the hint out of the hierarchy, not just hide it, because
        // findViewById then returns null.
        assertNull(screen.findViewById(R.id.got_it));

        // A second start on the same activity must show nothing, even after a full second: the
        // hint appears only once.
        new ShowCaseFloatingButton(screen).startShowCase(screen);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(screen.findViewById(R.id.got_it));
    }

    /**
     * Returns the resource id the drawable was inflated from, so arrow assertions can compare it
     * with R.drawable ids.
     */
    private static int arrow(ImageView image) {
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void bottomSheetStatesDriveTheButtonAndArrow() {
        Activity activity = Robolectric.setupActivity(MainActivity123.class);
        FloatingActionButton fab = new FloatingActionButton(activity);
        ImageView image = new ImageView(activity);
        BottomSheetStatus.checkBottomSheetState(BottomSheetBehavior.STATE_EXPANDED, fab, image);
        // Expanded hides the button with INVISIBLE rather than GONE and turns the arrow down;
        // collapsed undoes both.
        assertEquals(View.INVISIBLE, fab.getVisibility());
        assertEquals(R.drawable.ic_keyboard_arrow_down, arrow(image));
        BottomSheetStatus.checkBottomSheetState(BottomSheetBehavior.STATE_COLLAPSED, fab, image);
        assertEquals(View.VISIBLE, fab.getVisibility());
        assertEquals(R.drawable.ic_keyboard_arrow_up, arrow(image));

        // The behavior is not attached to a view, so setState only records the state, and hidden
        // is accepted only when hideable is set.
        BottomSheetBehavior sheet = new BottomSheetBehavior();
        sheet.setHideable(true);
        sheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        // Each call toggles between collapsed and hidden: the first hides the sheet, the second
        // brings it back.
        BottomSheetStatus.floatingButtonState(sheet);
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheet.getState());
        BottomSheetStatus.floatingButtonState(sheet);
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());

        // Toggles collapsed and expanded, and the arrow follows the state: down when expanded, up
        // when collapsed.
        BottomSheetStatus.imageViewInfoState(sheet, image);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());
        assertEquals(R.drawable.ic_keyboard_arrow_down, arrow(image));
        BottomSheetStatus.imageViewInfoState(sheet, image);
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());
        assertEquals(R.drawable.ic_keyboard_arrow_up, arrow(image));
    }

    @Test
    public void firstLaunchFlagIsKept() {
        // Robolectric starts each test with empty preferences, so the flag begins true; the new
        // PrefManager instances show the value is stored, not held in one object.
        assertTrue(new PrefManager(app).isFirstTimeLaunch());
        new PrefManager(app).setFirstTimeLaunch(false);
        assertFalse(new PrefManager(app).isFirstTimeLaunch());
    }

    /** Fetches on a background thread while the main looper runs what it is handed. */
    private String fetchInBackground() throws Exception {
        // supplyAsync runs the fetch on the common pool. The loop keeps idling the main looper, so
        // any work the fetch hands to the main thread runs; a fetch that waits on such work would
        // otherwise never finish.
        Future<String> value = CompletableFuture.supplyAsync(() -> MainThreadStringCache.fetcher.fetchValue(app));
        while (!value.isDone()) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // get rethrows a failure in the fetch as an ExecutionException, which fails the test.
        return value.get();
    }

    @Test
    public void stringIsMadeOnTheMainThreadOnceThenCached() throws Exception {
        // Clearing the static cache keeps a value left by an earlier test from hiding the first
        // fetch.
        MainThreadStringCache.setCachedValue(null);
        ShadowWebSettings.setDefaultUserAgent("Agent/1");
        assertEquals("Agent/1", fetchInBackground());
        ShadowWebSettings.setDefaultUserAgent("Agent/2");
        // The agent has changed, but the first value comes back, so the string was made once and
        // then served from the cache.
        assertEquals("Agent/1", fetchInBackground());
    }
}
