package com.telsavik.mydeviceinfo.adapter;

import android.content.Context;

import com.telsavik.mydeviceinfo.HardwareAdapter;
import com.telsavik.mydeviceinfo.model.SensorModel;

import java.util.List;

/**
 * Binds the sensor rows the same way HardwareAdapter binds the hardware rows.
 */
public class SensorAdapter extends HardwareAdapter {

    public SensorAdapter(Context context, List<SensorModel> listItems) {
        // Context first here; HardwareAdapter gets the list first.
        super(listItems, context);
    }
}
