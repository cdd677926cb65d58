/*
 * Reads the extras of the intent that started it and shows the app's icon when a Bitmap extra is
 * present. It lists the values as ModelHardware rows through ListScreen. The keys must match those
 * the sender writes; a missing string extra gives null and a missing int gives 0.
 */
package com.telsavik.mydeviceinfo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that shows every value ApplicationDetail hands on about one app; started without
 * extras, it shows empty values.
 */
public class ApplicationInfoInDetail extends ListScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The app name doubles as the toolbar title, so the title is null when that extra is
        // absent.
        setUpScreen(R.layout.activity_application_info_in_detail, intent.getStringExtra("AppName"));

        Bitmap bitmap = intent.getParcelableExtra("Bitmap");
        // When no Bitmap extra arrives, the image view keeps whatever the layout gave it.
        if (bitmap != null) {
            ((ImageView) findViewById(R.id.image)).setImageBitmap(bitmap);
        }

        List<ModelHardware> rows = new ArrayList<>();
        rows.add(new ModelHardware("App Name", intent.getStringExtra("AppName")));
        rows.add(new ModelHardware("Package Name", intent.getStringExtra("PackageName")));
        rows.add(new ModelHardware("Version Name", intent.getStringExtra("VersionName")));
        // Int extras default to 0, so a missing VersionCode shows as "0" rather than as empty.
        rows.add(new ModelHardware("Version Code", "" + intent.getIntExtra("VersionCode", 0)));
        rows.add(new ModelHardware("Path", intent.getStringExtra("Path")));
        rows.add(new ModelHardware("First Install Time", intent.getStringExtra("FirstInstallTime")));
        rows.add(new ModelHardware("Last Update Time", intent.getStringExtra("LastUpdateTime")));
        rows.add(new ModelHardware("Target SDK Version", "" + intent.getIntExtra("TargetSDKVersion", 0)));
        showRows(rows);
    }
}
