/*
 * Looks up the ConnectivityManager once, when the object is built. Each call to isWifiConnected
 * then asks for the network that is active at that moment, so the answer reflects the time of the
 * call.
 */
package com.telsavik.mydeviceinfo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Answers whether the device is connected through Wi-Fi.
 */
public class CheckConnectivity {

    private ConnectivityManager connectivityManager;

    public CheckConnectivity(Context context){
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public boolean isWifiConnected(){
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Null means there is no active network. A connected mobile network still yields false,
        // because only TYPE_WIFI passes the last check.
        return networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
