package com.telsavik.mydeviceinfo.adapter;

import android.content.Context;

import com.telsavik.mydeviceinfo.HardwareAdapter;
import com.telsavik.mydeviceinfo.model.ScreenSizeModel;

import java.util.List;

/**
 * Binds the screen rows the same way HardwareAdapter binds the hardware rows.
 */
public class ScreenSizeAdapter extends HardwareAdapter {

    public ScreenSizeAdapter(Context context, List<ScreenSizeModel> listItems) {
        // Takes the context first, unlike HardwareAdapter, and passes both on in its order.
        super(listItems, context);
    }
}
