package com.telsavik.mydeviceinfo.adapter;

import android.content.Context;

import com.telsavik.mydeviceinfo.HardwareAdapter;
import com.telsavik.mydeviceinfo.model.NetworkModel;

import java.util.List;

/**
 * Binds the network rows the same way HardwareAdapter binds the hardware rows.
 */
public class NetworkAdapter extends HardwareAdapter {

    public NetworkAdapter(List<NetworkModel> listItems, Context context) {
        // Same argument order as HardwareAdapter; only the list's element type is narrowed.
        super(listItems, context);
    }
}
