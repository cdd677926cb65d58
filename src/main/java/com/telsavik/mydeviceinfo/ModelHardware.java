/*
 * Holds an immutable pair: a title and a description for one row in HardwareAdapter.
 */
package com.telsavik.mydeviceinfo;

public class ModelHardware {

    private String titleHardware, desc;

    public ModelHardware(String titleHardware, String desc){
        this.titleHardware = titleHardware;
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public String getTitleHardware() {
        return titleHardware;
    }
}
