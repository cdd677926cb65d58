/*
 * Drives the home screen: its grid of category tiles, the confirmation shown on back, and the
 * share menu item. Each test works on a fresh MainActivity123 and reads what it started from
 * Robolectric's record of started intents.
 */
package com.telsavik.mydeviceinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telsavik.mydeviceinfo.activity.ApplicationAllInfo;
import com.telsavik.mydeviceinfo.activity.BluetoothInfo;
import com.telsavik.mydeviceinfo.activity.CpuMemoryInfo;
import com.telsavik.mydeviceinfo.activity.NetworkInfo;
import com.telsavik.mydeviceinfo.activity.RAMMemoryInfo;
import com.telsavik.mydeviceinfo.activity.ScreenSize;
import com.telsavik.mydeviceinfo.activity.SensorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * JUnit makes a new instance for every test method, so each test gets its own activity from
     * this initializer.
     */
    private final MainActivity123 home = Robolectric.setupActivity(MainActivity123.class);

    @Test
    public void everyTileShowsItsCategoryAndATapOpensItsScreen() {
        // Listed in tile order: tapping tile i must start screens[i], and the grid must hold
        // exactly these 11.
        Class<?>[] screens = {HardwareInfo.class, WifiInformation.class, Battery.class, AndroidVersion.class,
                ApplicationAllInfo.class, BluetoothInfo.class, NetworkInfo.class, CpuMemoryInfo.class,
                SensorInfo.class, ScreenSize.class, RAMMemoryInfo.class};
        RecyclerView grid = home.findViewById(R.id.recyclerView);
        assertEquals(11, grid.getAdapter().getItemCount());
        for (int i = 0; i < screens.length; i++) {
            // Scrolling and then idling lets the RecyclerView bind the tile; without it,
            // findViewHolderForAdapterPosition returns null for tiles off screen.
            grid.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View tile = grid.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(home.titles[i], ((TextView) tile.findViewById(R.id.title)).getText());
            // Only the tile at position 8 has its color checked, and its background must be a
            // ColorDrawable or the cast fails.
            if (i == 8) {
                assertEquals(ContextCompat.getColor(home, R.color.first),
                        ((ColorDrawable) tile.findViewById(R.id.imageViewCat).getBackground()).getColor());
            }
            tile.performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // activity its own tap started.
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void backAsksBeforeLeaving() {
        home.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button must only close the dialog: nothing starts and the activity keeps
        // running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(!home.isFinishing() && !dialog.isShowing());

        home.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button leaves by starting an intent in the home category instead of
        // finishing.
        assertTrue(shadowOf(home).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void shareOffersTheAppThroughAChooser() {
        // The share item must open a chooser that wraps a send intent whose text ends in the app's
        // store id.
        shadowOf(home).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.telsavik.mydeviceinfo"));
    }
}
