package com.telsavik.mydeviceinfo;

import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that shows the Android version the device runs.
 */
public class AndroidVersion extends ListScreen {

    /**
     * Names the API levels that HardwareInfo pairs with an image, 21 to 28; null for any other.
     */
    static String codeName(int sdk) {
        switch (sdk) {
            case 21: case 22: return "Lollipop";
            case 23: return "Marshmallow";
            case 24: case 25: return "Nougat";
            case 26: case 27: return "Oreo";
            case 28: return "Pie";
            default: return null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpScreen(R.layout.activity_android_version, "Android " + Build.VERSION.RELEASE);

        List<ModelHardware> rows = new ArrayList<>();
        rows.add(new ModelHardware("Android Version", Build.VERSION.RELEASE));
        rows.add(new ModelHardware("API Level", "" + Build.VERSION.SDK_INT));
        String codeName = codeName(Build.VERSION.SDK_INT);
        if (codeName != null) {
            rows.add(new ModelHardware("Code Name", codeName));
        }
        rows.add(new ModelHardware("Security Patch", Build.VERSION.SECURITY_PATCH));
        rows.add(new ModelHardware("Build Id", Build.ID));
        rows.add(new ModelHardware("Kernel Version", System.getProperty("os.version")));
        showRows(rows);
    }
}
