/*
 * Checks the hardware, battery, network, sensor, screen and memory screens against faked system
 * state: build fields, battery broadcasts, telephony, permissions, sensors, display metrics,
 * StatFs and ActivityManager memory. Screens that must stop work on close are built through an
 * ActivityController, so a test can destroy them and check that updates and listeners end.
 * Expected rows are exact text, and worked figures sit next to the inputs that produce them.
 */
package com.telsavik.mydeviceinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.view.Surface;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsavik.mydeviceinfo.activity.NetworkInfo;
import com.telsavik.mydeviceinfo.activity.RAMMemoryInfo;
import com.telsavik.mydeviceinfo.activity.ScreenSize;
import com.telsavik.mydeviceinfo.activity.SensorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void hardwareNamesTheDeviceAndListsItsBuild() {
        // SM-G960F from samsung must be named Samsung Galaxy S9 in the title, with exactly 14
        // rows. At API 28 the header image must be the pie drawable.
        ShadowBuild.setManufacturer("samsung");
        ShadowBuild.setModel("SM-G960F");
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        HardwareInfo screen = Robolectric.setupActivity(HardwareInfo.class);
        assertEquals("Samsung Galaxy S9", Rows.title(screen));
        String rows = Rows.of(screen);
        assertTrue(rows.contains("MODEL =SM-G960F\nMANUFACTURER =samsung\n"));
        assertEquals(14, rows.split("\n").length);
        assertEquals(R.drawable.pie, shadowOf(((ImageView) screen.findViewById(R.id.image1)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void batteryShowsTheBroadcastFiguresUntilItCloses() {
        // The controller is kept so the test can later destroy the screen and check its receiver
        // is gone.
        ActivityController<Battery> controller = Robolectric.buildActivity(Battery.class).setup();
        Battery screen = controller.get();
        // Robolectric delivers the broadcast through the main looper, and Rows.of idles it before
        // reading, so the rows below already reflect it.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4000).putExtra(BatteryManager.EXTRA_TEMPERATURE, 312)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-poly")
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_OVERHEAT));
        // The level is 45 of a scale of 100, so 45%. The temperature is in tenths of a degree, so
        // 312 reads 31.2°C.
        assertEquals("Status=charging\nPower Source=AC\nBattery Level=45%\nBattery Voltage=4000 mv\n"
                + "Battery Temp=31.2°C\nBattery Tech=Li-poly\nBattery Health=OverHeat\n", Rows.of(screen));
        // The battery technology also goes into the toolbar title, and the level into the large
        // text view.
        assertEquals("Battery Tech: Li-poly", Rows.title(screen));
        assertEquals("45%", ((TextView) screen.findViewById(R.id.tv)).getText());

        // A later broadcast with plugged 0 must switch the source to Battery, so the screen keeps
        // handling updates.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, 0));
        assertTrue(Rows.of(screen).contains("Power Source=Battery\n"));
        controller.destroy();
        // Destroying the screen must unregister its receiver.
        assertFalse(shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_BATTERY_CHANGED)));
    }

    @Test
    public void networkListsTelephonyOnceThePermissionIsGranted() {
        // The permission is granted before launch, so the screen reads telephony at once and does
        // not ask.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        shadowOf(telephony).setNetworkOperatorName("Telsa");
        // The IDs of both slots must go into one IMEI value, one line per SIM.
        shadowOf(telephony).setDeviceId(0, "3550001");
        shadowOf(telephony).setDeviceId(1, "3550002");
        NetworkInfo screen = Robolectric.setupActivity(NetworkInfo.class);
        String rows = Rows.of(screen);
        assertTrue(rows, rows.startsWith("SimCard State=Absent\n"));
        assertTrue(rows.contains("Network Operator Name=Telsa\n") && rows.endsWith("IMEI=Sim1: 3550001\nSim2: 3550002\n"));
        // The operator name also becomes the toolbar title.
        assertEquals("Telsa", Rows.title(screen));
    }

    /** Answers the permission request as the system does when the user refuses it, or with no result when it is interrupted. */
    private static void refuse(NetworkInfo screen, boolean interrupted) {
        // Empty arrays are how the platform reports an interrupted request; a denial carries the
        // permission name with PERMISSION_DENIED.
        Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, interrupted ? new String[0] : new String[]{Manifest.permission.READ_PHONE_STATE})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, interrupted ? new int[0] : new int[]{PackageManager.PERMISSION_DENIED});
        // Activity's hidden dispatchRequestPermissionsResult is called by reflection with request
        // code 0, so the answer reaches the screen the same way a system reply would.
        ReflectionHelpers.callInstanceMethod(Activity.class, screen, "dispatchRequestPermissionsResult",
                ReflectionHelpers.ClassParameter.from(int.class, 0), ReflectionHelpers.ClassParameter.from(Intent.class, answer));
    }

    @Test
    public void networkRefusedOrInterruptedOffersRetryAndCancel() {
        NetworkInfo screen = Robolectric.setupActivity(NetworkInfo.class);
        // No permission was granted, so launch must ask for READ_PHONE_STATE.
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);
        // After an interrupted request, the positive button must ask again, which gives a new
        // request object, and the list stays empty.
        refuse(screen, true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(request, shadowOf(screen).getLastRequestedPermission());
        assertEquals("", Rows.of(screen));

        // After a refusal, the negative button must finish the screen.
        refuse(screen, false);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void sensorListsEverySensor() {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        for (String name : new String[]{"Gyroscope", "Light"}) {
            // Each sensor gets its own name and type, and both names must appear as row labels.
            Sensor sensor = ShadowSensor.newInstance(name.equals("Light") ? Sensor.TYPE_LIGHT : Sensor.TYPE_GYROSCOPE);
            shadowOf(sensor).setName(name);
            shadowOf(sensors).addSensor(sensor);
        }
        String rows = Rows.of(Robolectric.setupActivity(SensorInfo.class));
        assertTrue(rows, rows.contains("Gyroscope=") && rows.contains("Light="));
    }

    /** Gives the display 300 x 400 pixels at the given dots per inch, so the diagonal is 500 / dpi inches. */
    private ScreenSize screenAt(float dpi, int rotation) {
        // The display is set up before launch, because the screen reads it while it starts.
        ShadowDisplay display = shadowOf(((WindowManager) app.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay());
        display.setWidth(300);
        display.setHeight(400);
        display.setXdpi(dpi);
        display.setYdpi(dpi);
        // Density is its own value, 240, apart from the xdpi and ydpi used for size.
        display.setDensityDpi(240);
        display.setRotation(rotation);
        return Robolectric.setupActivity(ScreenSize.class);
    }

    @Test
    public void screenShowsResolutionSizeDensityAndOrientation() {
        // The diagonal of 300 by 400 px is 500 px, so at 500/5.16 dpi it is 5.16 in. That is
        // rounded to one decimal, 5.2, and shown as 5.20.
        ScreenSize screen = screenAt(500 / 5.16f, Surface.ROTATION_90);
        assertEquals("Screen Resolution=400 x 300 pixels\nScreen Size=5.20 in\nScreen Density=240 dpi\n"
                + "Screen Orientation=Landscape Mode\n", Rows.of(screen));
        // With ROTATION_90 the rows read 400 x 300 and Landscape Mode, and the height view shows
        // 400 px.
        assertEquals("400 px", ((TextView) screen.findViewById(R.id.height)).getText());
    }

    @Test
    public void screenSizeRoundsToOneDecimal() {
        // 5.96 in rounds up to 6.00. The 5.15 case comes out as 5.10, not 5.20, so it also pins
        // down how the half-way value falls.
        assertEquals("6.00 in", ((TextView) screenAt(500 / 5.96f, Surface.ROTATION_0).findViewById(R.id.sizeInInches)).getText());
        assertEquals("5.10 in", ((TextView) screenAt(500 / 5.15f, Surface.ROTATION_0).findViewById(R.id.sizeInInches)).getText());
    }

    /**
     * Replaces the memory figures ActivityManager reports; the screen sees them on its next read.
     */
    private void setMemory(long total, long available) {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = total;
        memory.availMem = available;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
    }

    @Test
    public void memoryShowsStorageAndRamAndRefreshesThemUntilItCloses() {
        // Robolectric's StatFs uses 4,096-byte blocks. 4 << 20 blocks make 16 GiB, or 16,384 MB; 1
        // << 20 free blocks make 4 GiB left, so 12 GiB, 75%, is used.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 4 << 20, 1 << 20, 1 << 20);
        // 4 GiB of RAM with 1 GiB free gives 3 GiB, 75%, used. The RAM MB figures carry no comma,
        // unlike storage.
        setMemory(4L << 30, 1L << 30);
        ActivityController<RAMMemoryInfo> controller = Robolectric.buildActivity(RAMMemoryInfo.class).setup();
        RAMMemoryInfo screen = controller.get();
        assertEquals("Total Internal Storage=16.00GB [16,384 MB]\nInternal Storage Used=12.00GB [12,288 MB (75%)]\n"
                + "Internal Storage Left=4.00GB [4,096 MB (25%)]\nTotal RAM=4.00GB [4096 MB]\n"
                + "RAM Used=3.00GB [3072 MB (75%)]\nRAM Left=1.00GB [1024 MB (25%)]\n", Rows.of(screen));

        // With 3 GiB free, used drops to 1 GiB, 25%. Moving the clock 1.5 s forward lets the
        // screen's timed refresh pick that up.
        setMemory(4L << 30, 3L << 30);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(Rows.of(screen).contains("RAM Used=1.00GB [1024 MB (25%)]"));
        // The gauge label follows the same refresh.
        assertEquals("Used\n 25%", ((TextView) screen.findViewById(R.id.textView5)).getText());

        // After destroy, memory returns to 75% used but the label keeps 25%, so the refresh has
        // stopped.
        controller.destroy();
        setMemory(4L << 30, 1L << 30);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Used\n 25%", ((TextView) screen.findViewById(R.id.textView5)).getText());
    }

    @Test
    public void formatSizeStopsAtMegabytesWithCommas() {
        // Under 1,024 bytes the number has no unit, and 1,500 bytes is cut down to 1 KB. 5 GiB
        // gives 5,120 MB, and even 1 TiB stays in MB, as 1,048,576 MB, with comma grouping.
        assertEquals("999", RAMMemoryInfo.formatSize(999));
        assertEquals("1 KB", RAMMemoryInfo.formatSize(1500));
        assertEquals("5,120 MB", RAMMemoryInfo.formatSize(5368709120L));
        assertEquals("1,048,576 MB", RAMMemoryInfo.formatSize(1L << 40));
    }
}
