package com.telsavik.mydeviceinfo.adapter;

import android.content.Context;

import com.telsavik.mydeviceinfo.HardwareAdapter;
import com.telsavik.mydeviceinfo.model.RAMMemoryModel;

import java.util.List;

/**
 * Binds the memory rows the same way HardwareAdapter binds the hardware rows.
 */
public class RAMMemoryAdapter extends HardwareAdapter {

    public RAMMemoryAdapter(Context context, List<RAMMemoryModel> listItems) {
        // Takes the context first, unlike HardwareAdapter, and passes both on in its order.
        super(listItems, context);
    }
}
