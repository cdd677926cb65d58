/*
 * Builds the rows of the Android version screen from Build constants and the os.version property,
 * then hands them to ListScreen.showRows. setUpScreen must run first because it sets up the
 * RecyclerView that showRows fills. The code-name row is added only when codeName knows the
 * running API level.
 */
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
        // Paired API levels share one name: 21 and 22 both give Lollipop, 24 and 25 give Nougat,
        // and 26 and 27 give Oreo. API 29, or any level below 21, falls to default and returns
        // null.
        switch (sdk) {
            case Build.VERSION_CODES.LOLLIPOP: case Build.VERSION_CODES.LOLLIPOP_MR1: return "Lollipop";
            case Build.VERSION_CODES.M: return "Marshmallow";
            case Build.VERSION_CODES.N: case Build.VERSION_CODES.N_MR1: return "Nougat";
            case Build.VERSION_CODES.O: case Build.VERSION_CODES.O_MR1: return "Oreo";
            case Build.VERSION_CODES.P: return "Pie";
            default: return null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar title joins the release string to a prefix; a release of 9, for example,
        // shows as "Android 9".
        setUpScreen(R.layout.activity_android_version, "Android " + Build.VERSION.RELEASE);

        List<ModelHardware> rows = new ArrayList<>();
        rows.add(new ModelHardware("Android Version", Build.VERSION.RELEASE));
        // Concatenating with an empty string turns the int into text, so API level 28 becomes
        // "28".
        rows.add(new ModelHardware("API Level", "" + Build.VERSION.SDK_INT));
        String codeName = codeName(Build.VERSION.SDK_INT);
        // A null from codeName leaves the row out entirely, so the list then has one row fewer
        // rather than an empty value.
        if (codeName != null) {
            rows.add(new ModelHardware("Code Name", codeName));
        }
        rows.add(new ModelHardware("Security Patch", Build.VERSION.SECURITY_PATCH));
        rows.add(new ModelHardware("Build Id", Build.ID));
        rows.add(new ModelHardware("Kernel Version", System.getProperty("os.version")));
        showRows(rows);
    }
}
