/*
 * onCreateWork registers the given Context as a listener for the default proximity sensor, at
 * normal delay. It also creates a CheckConnectivity and gets the WifiManager from the application
 * context, keeping all of them in static fields. The two listener callbacks of this class are
 * empty.
 */
package com.telsavik.mydeviceinfo;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.wifi.WifiManager;

public class SensorCategory implements SensorEventListener {

    static SensorManager sensorManager;
    static Sensor sensor;

    static CheckConnectivity connectivity;
    static WifiManager wifiManager;

    @Override
    public void onSensorChanged(SensorEvent event) {

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * The context is cast to SensorEventListener, so the caller must be a Context that implements
     * that interface, or a ClassCastException is thrown. Each call overwrites the static fields.
     */
    public static void onCreateWork(Context context){
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);

        sensorManager.registerListener((SensorEventListener) context, sensor, SensorManager.SENSOR_DELAY_NORMAL);

        connectivity = new CheckConnectivity(context);
        wifiManager = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }
}
