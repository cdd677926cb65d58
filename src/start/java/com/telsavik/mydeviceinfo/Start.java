package com.telsavik.mydeviceinfo;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowStatFs;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start, with Robolectric as the host device: starts the launcher activity that the manifest
 * names and, given a tile's title (-Dtile=...), taps that tile on the home grid and starts the
 * screen the tap asked for. Prints the texts on the screen and saves a PNG of it under target/.
 * As the device, it sends the battery broadcast, grants the permissions the app asks for, and has
 * RAM, storage and two sensors.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // Robolectric only records a started intent, so the screen is built here from the intent's
        // class name and given that intent.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs the activity through create, start, resume and visible, so its views are laid
        // out.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Ends the animation of each view on the screen and prints its texts. */
    private static void printTexts(View view) {
        view.clearAnimation();
        // Empty and hidden texts are skipped, so views that are gone or collapsed print no lines.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void beTheDevice(Application app) {
        // Granted up front so a check for this permission passes instead of asking.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Sticky, so a receiver registered later still gets it at once. Level 80 of scale 100 is
        // 80 %, voltage 4100 mV, temperature 305 tenths of a degree, which is 30.5 °C.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4100).putExtra(BatteryManager.EXTRA_TEMPERATURE, 305)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD));
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 4L << 30 is 4 GiB in all and 3L << 29 is 1.5 GiB free; the L keeps the shift in long, as
        // 4 << 30 in int is 0.
        memory.totalMem = 4L << 30;
        memory.availMem = 3L << 29;
        shadowOf((ActivityManager) app.getSystemService(Application.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // 8 << 20 blocks in all, 3 << 20 of them free and available.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 8 << 20, 3 << 20, 3 << 20);
        SensorManager sensors = (SensorManager) app.getSystemService(Application.SENSOR_SERVICE);
        for (int type : new int[]{Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_PROXIMITY}) {
            Sensor sensor = ShadowSensor.newInstance(type);
            shadowOf(sensor).setName(type == Sensor.TYPE_PROXIMITY ? "Proximity Sensor" : "Accelerometer");
            shadowOf(sensors).addSensor(sensor);
        }
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        beTheDevice(app);
        Activity activity = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Empty means no tile: the launcher screen itself is printed and saved.
        String tile = System.getProperty("tile", "");
        if (!tile.isEmpty()) {
            RecyclerView grid = activity.findViewById(R.id.recyclerView);
            // The tile must match a title exactly; otherwise indexOf gives -1, no view holder is
            // found, and the click throws.
            int position = java.util.Arrays.asList(((MainActivity123) activity).titles).indexOf(tile);
            // Scrolling lays out a tile below the visible part of the grid; idle runs that layout
            // so its view holder exists.
            grid.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
            grid.findViewHolderForAdapterPosition(position).itemView.performClick();
            activity = start(shadowOf(activity).getNextStartedActivity());
        }
        View screen = activity.getWindow().getDecorView();
        // The picture takes the decor view's size after setup.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // The first frame starts the rows' animations; the drawing clock stands still outside a real
        // display, so they are ended before the frame that is saved.
        screen.draw(new Canvas(bitmap));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        printTexts(screen);
        screen.draw(new Canvas(bitmap));
        // Named after the screen's class, as in target/WifiInformation.png; FileOutputStream does
        // not create the directory.
        String file = "target/" + activity.getClass().getSimpleName() + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file);
    }
}
