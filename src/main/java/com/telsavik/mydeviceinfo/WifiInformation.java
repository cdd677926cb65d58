/*
 * Builds the Wi-Fi screen from shared helpers held in SensorCategory. After setUpScreen,
 * SensorCategory.onCreateWork(this) is called before its connectivity and wifiManager fields are
 * read. When CheckConnectivity reports Wi-Fi, the rows come from the current WifiInfo; otherwise
 * the screen shows a single "Not Connected" row. onDestroy unregisters this activity from
 * SensorCategory.sensorManager.
 */
package com.telsavik.mydeviceinfo;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.text.format.Formatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that shows whether Wi-Fi is connected and, when it is, the connection's details.
 */
public class WifiInformation extends ListScreen implements SensorEventListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpScreen(R.layout.activity_wifi_information, "Wifi Information");
        SensorCategory.onCreateWork(this);

        List<ModelHardware> rows = new ArrayList<>();
        if (SensorCategory.connectivity.isWifiConnected()) {
            WifiInfo info = SensorCategory.wifiManager.getConnectionInfo();
            rows.add(new ModelHardware("Wifi", "Connected"));
            rows.add(new ModelHardware("SSID", info.getSSID()));
            rows.add(new ModelHardware("BSSID", info.getBSSID()));
            // formatIpAddress turns the packed int address that WifiInfo reports into dotted text
            // such as 192.168.1.5.
            rows.add(new ModelHardware("IP Address", Formatter.formatIpAddress(info.getIpAddress())));
            // LINK_SPEED_UNITS and FREQUENCY_UNITS are the platform's unit labels, so a 72 Mbps
            // link shows as "72 Mbps".
            rows.add(new ModelHardware("Link Speed", info.getLinkSpeed() + " " + WifiInfo.LINK_SPEED_UNITS));
            rows.add(new ModelHardware("Signal", info.getRssi() + " dBm"));
            rows.add(new ModelHardware("Frequency", info.getFrequency() + " " + WifiInfo.FREQUENCY_UNITS));
            rows.add(new ModelHardware("Network Id", "" + info.getNetworkId()));
            rows.add(new ModelHardware("MAC Address", info.getMacAddress()));
        } else {
            rows.add(new ModelHardware("Wifi", "Not Connected"));
        }
        showRows(rows);
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy, while the activity is still the listener that was handed to
        // SensorCategory.
        SensorCategory.sensorManager.unregisterListener(this);
        super.onDestroy();
    }

    /**
     * Left empty: the rows are built once in onCreate, and no sensor event refreshes them.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
