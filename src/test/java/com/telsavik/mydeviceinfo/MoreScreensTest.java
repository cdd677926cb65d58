/*
 * Checks the label/value rows of the Wi-Fi, Android version, Bluetooth and CPU screens. Each test
 * first gives the Robolectric system services their state, then starts the screen and compares
 * what Rows reads from its list. Rows are matched as exact text in their shown order, so a change
 * to wording or order fails these tests.
 */
package com.telsavik.mydeviceinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.telsavik.mydeviceinfo.activity.BluetoothInfo;
import com.telsavik.mydeviceinfo.activity.CpuMemoryInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MoreScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void wifiShowsTheConnection() throws Exception {
        // The active network must be of Wi-Fi type, or the screen reports no connection, as the
        // next test shows.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Home");
        shadowOf(info).setBSSID("02:00:00:00:00:01");
        // The four address bytes must show up in dotted form as 10.0.0.7.
        shadowOf(info).setInetAddress(InetAddress.getByAddress(new byte[]{10, 0, 0, 7}));
        shadowOf(info).setLinkSpeed(72);
        shadowOf(info).setRssi(-55);
        shadowOf(info).setFrequency(2437);
        shadowOf(info).setNetworkId(3);
        shadowOf(info).setMacAddress("02:00:00:00:00:02");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        // The SSID appears inside quotes, and speed, signal and frequency carry their units after
        // the raw numbers set above.
        assertEquals("Wifi=Connected\nSSID=\"Home\"\nBSSID=02:00:00:00:00:01\nIP Address=10.0.0.7\nLink Speed=72 Mbps\n"
                + "Signal=-55 dBm\nFrequency=2437 MHz\nNetwork Id=3\nMAC Address=02:00:00:00:00:02\n",
                Rows.of(Robolectric.setupActivity(WifiInformation.class)));
    }

    @Test
    public void wifiSaysWhenItIsNotConnectedAndLetsTheSensorGo() {
        // A mobile network is active, so the Wi-Fi screen shows one row and nothing about a
        // connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // A proximity sensor is added so the screen has one to register for; the asserts check
        // that the activity itself is the listener and that it unregisters on destroy.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY));
        // buildActivity keeps the controller so the test can destroy the activity later.
        ActivityController<WifiInformation> controller = Robolectric.buildActivity(WifiInformation.class).setup();
        assertEquals("Wifi=Not Connected\n", Rows.of(controller.get()));
        assertTrue(shadowOf(sensors).hasListener(controller.get()));
        controller.destroy();
        assertFalse(shadowOf(sensors).hasListener(controller.get()));
    }

    @Test
    public void androidVersionNamesTheRelease() {
        // The release, API level 26 and patch are set before launch; 26 must be shown with the
        // code name Oreo.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 26);
        ShadowBuild.setVersionRelease("8.0.0");
        ShadowBuild.setVersionSecurityPatch("2018-09-05");
        String rows = Rows.of(Robolectric.setupActivity(AndroidVersion.class));
        // The rows are passed as the assertion message, so a failure prints what the screen
        // showed.
        assertTrue(rows, rows.startsWith("Android Version=8.0.0\nAPI Level=26\nCode Name=Oreo\nSecurity Patch=2018-09-05\nBuild Id="));
    }

    @Test
    public void bluetoothShowsTheAdapterAndItsPairedDevices() {
        // Robolectric's shadow supplies this default adapter, and its name, state, scan mode and
        // paired devices are set through it.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        adapter.setName("Pixel");
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        shadowOf(adapter).setScanMode(BluetoothAdapter.SCAN_MODE_CONNECTABLE);
        BluetoothDevice headset = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(headset).setName("Headset");
        shadowOf(adapter).setBondedDevices(Collections.singleton(headset));
        String rows = Rows.of(Robolectric.setupActivity(BluetoothInfo.class));
        assertTrue(rows, rows.startsWith("Name=Pixel\n"));
        // After the paired count, each device takes one row of its name and address.
        assertTrue(rows, rows.endsWith("State=On\nScan Mode=Connectable\nDiscovering=No\nPaired Devices=1\nHeadset=00:11:22:33:44:55\n"));
    }

    @Test
    public void bluetoothSaysWhenTheDeviceHasNone() {
        // With Bluetooth unsupported the default adapter is absent, and the screen must show a
        // single row saying so.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        assertEquals("Bluetooth=Not supported on this device\n", Rows.of(Robolectric.setupActivity(BluetoothInfo.class)));
    }

    @Test
    public void cpuMemoryShowsTheProcessorAndRam() {
        ShadowBuild.setHardware("tensor");
        ShadowBuild.setSupportedAbis(new String[]{"arm64-v8a", "armeabi-v7a"});
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // The long shift matters: 6 << 30 in int arithmetic overflows. 6 GiB is 6,144 MB and 2 GiB
        // is 2,048 MB, the figures checked below.
        memory.totalMem = 6L << 30;
        memory.availMem = 2L << 30;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        String rows = Rows.of(Robolectric.setupActivity(CpuMemoryInfo.class));
        // Cores must match the JVM's processor count. The ABIs are joined with ", ", and a
        // processor=0 row follows the hardware row.
        assertTrue(rows, rows.startsWith("Cores=" + Runtime.getRuntime().availableProcessors()
                + "\nSupported ABIs=arm64-v8a, armeabi-v7a\nHardware=tensor\nprocessor=0\n"));
        // RAM figures are in MB with comma grouping.
        assertTrue(rows, rows.endsWith("Total RAM=6,144 MB\nAvailable RAM=2,048 MB\n"));
    }
}
