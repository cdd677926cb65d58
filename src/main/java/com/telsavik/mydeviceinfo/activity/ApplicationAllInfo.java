/*
 * Turns each PackageInfo from getInstalledPackages into an ApplicationModel and hands the list to
 * ApplicationAdapter through showList. The label and icon are loaded here, and the install and
 * update times are formatted as text. Taps on a row are handled in the adapter, not here.
 */
package com.telsavik.mydeviceinfo.activity;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.telsavik.mydeviceinfo.ApplicationModel;
import com.telsavik.mydeviceinfo.ListScreen;
import com.telsavik.mydeviceinfo.R;
import com.telsavik.mydeviceinfo.adapter.ApplicationAdapter;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Activity that lists the installed apps; a tap opens ApplicationDetail for that app.
 */
public class ApplicationAllInfo extends ListScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpScreen(R.layout.activity_application_all_info, "Installed Apps");

        PackageManager packageManager = getPackageManager();
        // One default date-time formatter is shared by all rows and turns PackageInfo's epoch
        // milliseconds into text; 86,400,000 ms, for example, is one day after the epoch.
        DateFormat dateFormat = DateFormat.getDateTimeInstance();
        List<ApplicationModel> applications = new ArrayList<>();
        // Flags of 0 ask for no extra package data; every field read below is part of the basic
        // PackageInfo.
        for (PackageInfo packageInfo : packageManager.getInstalledPackages(0)) {
            ApplicationInfo info = packageInfo.applicationInfo;
            // The label and icon are loaded here for every package before showList, so each model
            // is complete by the time its row is bound.
            applications.add(new ApplicationModel(info.loadLabel(packageManager).toString(), packageInfo.packageName,
                    packageInfo.versionName, packageInfo.versionCode, info.targetSdkVersion, info.sourceDir,
                    dateFormat.format(new Date(packageInfo.firstInstallTime)),
                    dateFormat.format(new Date(packageInfo.lastUpdateTime)), info.loadIcon(packageManager)));
        }
        showList(new ApplicationAdapter(this, applications));
    }
}
