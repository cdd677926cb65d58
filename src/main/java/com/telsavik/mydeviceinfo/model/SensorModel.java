package com.telsavik.mydeviceinfo.model;

import com.telsavik.mydeviceinfo.ModelHardware;

/**
 * One label and value row, shown through ModelHardware's adapter.
 */
public class SensorModel extends ModelHardware {

    public SensorModel(String title, String desc) {
        // title is the row's label, desc the value shown beside it.
        super(title, desc);
    }
}
