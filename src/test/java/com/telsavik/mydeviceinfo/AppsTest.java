/*
 * Robolectric tests for the installed-apps path. installNotes adds a fake package before each
 * test, openNotes taps its row on the list screen, and tap clicks a detail button and returns the
 * intent it started. The tests check the extras passed from list to detail, the launch, settings
 * and store intents, and the snackbar shown when no launch intent exists. They also check the info
 * screen's rows and that the event list reacts only to its Info entry.
 */
package com.telsavik.mydeviceinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsavik.mydeviceinfo.activity.ApplicationAllInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.text.DateFormat;
import java.util.Arrays;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class AppsTest {

    /**
     * The fake app's package name, also used to build the component names in handle.
     */
    private static final String NOTES = "com.example.notes";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shared by installNotes and handle to add the package and its intent filters.
     */
    private final ShadowPackageManager packages = shadowOf(app.getPackageManager());

    @Before
    public void installNotes() {
        // firstInstallTime is left at 0, so the detail shows the epoch formatted in the local
        // zone; lastUpdateTime is exactly one day later.
        PackageInfo info = new PackageInfo();
        info.packageName = NOTES;
        info.versionName = "2.1";
        info.versionCode = 21;
        info.lastUpdateTime = 86_400_000L;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = NOTES;
        // loadLabel returns this label, which gives the row the name "Notes" that openNotes
        // searches for.
        info.applicationInfo.nonLocalizedLabel = "Notes";
        info.applicationInfo.targetSdkVersion = 30;
        info.applicationInfo.sourceDir = "/data/app/notes/base.apk";
        packages.installPackage(info);
    }

    /** Lets the activity named answer intents of the action, category and scheme given. */
    private void handle(String activity, String action, String category, String scheme) {
        ComponentName component = new ComponentName(NOTES, activity);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(category);
        if (scheme != null) {
            filter.addDataScheme(scheme);
        }
        // The component is registered first so the filter has an activity to attach to; calling
        // handle twice with the same name reuses that activity.
        packages.addActivityIfNotPresent(component);
        packages.addIntentFilterForActivity(component, filter);
    }

    /** Taps the Notes row on the Installed Apps screen and opens the detail screen it asks for. */
    private ApplicationDetail openNotes() {
        ApplicationAllInfo list = Robolectric.setupActivity(ApplicationAllInfo.class);
        // Idling the main looper lets the RecyclerView lay out its rows, so getChildCount below is
        // non-zero.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Only children already laid out are searched, so Notes must be among the rows shown
        // first. If it is not found, no click happens and getNextStartedActivity returns null.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i).findViewById(R.id.name)).getText().equals("Notes")) {
                rows.getChildAt(i).performClick();
            }
        }
        // Robolectric records the intent instead of starting the activity, so ApplicationDetail is
        // built here from that intent.
        Intent detail = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(ApplicationDetail.class, detail).setup().get();
    }

    private static Intent tap(Activity screen, int button) {
        screen.findViewById(button).performClick();
        // Idles after the click so posted work, such as the snackbar, has run; the result is null
        // when the button started nothing.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void installedAppsListsThePackagesAndATapOpensTheirDetail() {
        ApplicationDetail detail = openNotes();
        Intent extras = detail.getIntent();
        // Comparing lists checks five extras in one assertion; the ints 21 and 30 compare as
        // Integer values, which is why the int keys use getIntExtra.
        assertEquals(Arrays.asList(NOTES, "2.1", 21, "/data/app/notes/base.apk", 30),
                Arrays.asList(extras.getStringExtra("PackageName"), extras.getStringExtra("VersionName"),
                        extras.getIntExtra("VersionCode", 0), extras.getStringExtra("Path"),
                        extras.getIntExtra("TargetSDKVersion", 0)));
        // The expected text uses the same default formatter as ApplicationAllInfo, so the check
        // holds in any locale or time zone.
        assertEquals(DateFormat.getDateTimeInstance().format(new Date(86_400_000L)), extras.getStringExtra("LastUpdateTime"));
        assertEquals("Notes", ((TextView) detail.findViewById(R.id.name)).getText());
        // The detail screen prefixes the version line, so the text is "Version Name: 2.1" rather
        // than the bare extra.
        assertEquals("Version Name: 2.1", ((TextView) detail.findViewById(R.id.packageName)).getText());
        assertNotNull(((BitmapDrawable) ((ImageView) detail.findViewById(R.id.image)).getDrawable()).getBitmap());
    }

    @Test
    public void detailLaunchesTheAppAndOpensItsSettingsPage() {
        // Gives Notes a launcher activity, so the package manager can build a launch intent for
        // it.
        handle(NOTES + ".Main", Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER, null);
        ApplicationDetail detail = openNotes();
        assertEquals(NOTES + ".Main", tap(detail, R.id.btnLaunchApp).getComponent().getClassName());
        Intent settings = tap(detail, R.id.btnUninstall);
        // The uninstall button opens the app's system settings page, addressed by a package: URI.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + NOTES, settings.getDataString());
    }

    /** Finds the snackbar's text anywhere on the screen. */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void launchingAnAppWithoutALaunchIntentShowsTheSnackbar() {
        ApplicationDetail detail = openNotes();
        // Without a call to handle, Notes has no launcher activity, so nothing is started and the
        // snackbar appears instead.
        assertNull(tap(detail, R.id.btnLaunchApp));
        assertTrue(shows(detail.getWindow().getDecorView(), "You can't open this type of application"));
    }

    @Test
    public void storePageOpensInTheStoreAppOrElseOnTheWeb() {
        // With checkActivities on, starting an intent that no registered activity can resolve
        // throws, so only intents with a matching filter get through.
        shadowOf(app).checkActivities(true);
        handle("Browser", Intent.ACTION_VIEW, Intent.CATEGORY_DEFAULT, "https");
        ApplicationDetail detail = openNotes();
        // At this point only the https filter exists, so the store button ends on the web address.
        assertEquals("https://play.google.com/store/apps/details?id=" + NOTES, tap(detail, R.id.btnPlayStore).getDataString());

        // Once the market scheme is handled, the same button opens the market URI instead.
        handle("Store", Intent.ACTION_VIEW, Intent.CATEGORY_DEFAULT, "market");
        assertEquals("market://details?id=" + NOTES, tap(detail, R.id.btnPlayStore).getDataString());
    }

    @Test
    public void infoShowsEveryValueTheDetailHandsOn() {
        // The info button must pass the icon on as a Bitmap extra, which ApplicationInfoInDetail
        // then shows.
        Intent info = tap(openNotes(), R.id.btnInfo);
        assertNotNull(info.getParcelableExtra("Bitmap"));
        ApplicationInfoInDetail screen = Robolectric.buildActivity(ApplicationInfoInDetail.class, info).setup().get();
        assertEquals("Notes", Rows.title(screen));
        // The expected rows follow the order set in ApplicationInfoInDetail; the first install
        // time is the epoch because installNotes never sets it.
        assertEquals("App Name=Notes\nPackage Name=" + NOTES + "\nVersion Name=2.1\nVersion Code=21\n"
                + "Path=/data/app/notes/base.apk\nFirst Install Time=" + DateFormat.getDateTimeInstance().format(new Date(0))
                + "\nLast Update Time=" + DateFormat.getDateTimeInstance().format(new Date(86_400_000L))
                + "\nTarget SDK Version=30\n", Rows.of(screen));
    }

    @Test
    public void eventListOpensTheInfoScreenOnlyForInfo() {
        Activity host = Robolectric.setupActivity(MainActivity123.class);
        // The adapter is built by hand over two entries, so each entry's click can be checked on
        // its own.
        ApplicationEventListAdapter adapter = new ApplicationEventListAdapter(Arrays.asList(
                new ApplicationEvenListModel("Info", R.drawable.ic_apps), new ApplicationEvenListModel("Share", R.drawable.ic_network)), host);
        FrameLayout parent = new FrameLayout(host);
        // Share (position 1) is bound and clicked before Info (position 0), so anything Share
        // started would be the first intent returned.
        for (int i = 1; i >= 0; i--) {
            ApplicationEventListAdapter.ViewHolder row = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(row, i);
            row.itemView.findViewById(R.id.linearLayouteventlist).performClick();
        }
        // getNextStartedActivity returns intents in start order, so this one must be Info's and
        // the following call must return null.
        Intent info = shadowOf(host).getNextStartedActivity();
        assertEquals(ApplicationInfoInDetail.class.getName(), info.getComponent().getClassName());
        assertNull(shadowOf(host).getNextStartedActivity());
        // The info screen opened from the event list gets no extras, so its App Name row is empty.
        assertTrue(Rows.of(Robolectric.buildActivity(ApplicationInfoInDetail.class, info).setup().get()).startsWith("App Name=\n"));
    }
}
