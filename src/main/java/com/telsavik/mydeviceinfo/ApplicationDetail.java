/*
 * Shows details of one installed app passed in through the launching intent and offers four
 * actions on it. onCreate reads the icon bytes and the app's name, package, version, path, install
 * times and target SDK from the intent extras. It fills the header views and captures those values
 * as finals in four click listeners. Launch and Play Store act on the package directly, the info
 * action forwards every value plus the decoded icon to ApplicationInfoInDetail, and the last
 * action opens the system settings page for the package.
 */
package com.telsavik.mydeviceinfo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ApplicationDetail extends AppCompatActivity {

    LinearLayout launchButton, playStoreButton, infoButton, uninstallButton;
    TextView nameText, packageNameText;
    ImageView iconImage;
    RelativeLayout detailLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application_detail);

        // The root layout is kept in a field because the launch listener's Snackbar anchors to it.
        detailLayout = (RelativeLayout)findViewById(R.id.relativeLayoutAppDetail);
        AdmobAds.showBannerAd(this);

        launchButton = (LinearLayout) findViewById(R.id.btnLaunchApp);
        playStoreButton = (LinearLayout) findViewById(R.id.btnPlayStore);
        infoButton = (LinearLayout) findViewById(R.id.btnInfo);
        uninstallButton = (LinearLayout) findViewById(R.id.btnUninstall);
        nameText = (TextView) findViewById(R.id.name);
        packageNameText = (TextView) findViewById(R.id.packageName);
        iconImage = (ImageView) findViewById(R.id.image);

        // The launching intent must carry an extras bundle with an "Image" byte array; without a
        // bundle getExtras() returns null and this call throws, and the decode below needs a
        // non-null array.
        byte[] imageBytes = getIntent().getExtras().getByteArray("Image");

        // decodeByteArray returns null when the bytes are not a decodable image, in which case the
        // icon view is left empty and null is forwarded under "Bitmap".
        final Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);

            final String appName = getIntent().getStringExtra("AppName");
            final String packageName = getIntent().getStringExtra("PackageName");
            final String versionName = getIntent().getStringExtra("VersionName");
            // Integer extras fall back to 0 when absent, while missing string extras come back as
            // null.
            final int versionCode = getIntent().getIntExtra("VersionCode", 0);
            final String path = getIntent().getStringExtra("Path");
            final String firstInstallTime = getIntent().getStringExtra("FirstInstallTime");
            final String lastUpdateTime = getIntent().getStringExtra("LastUpdateTime");
            final int targetSdkVersion = getIntent().getIntExtra("TargetSDKVersion", 0);

            nameText.setText(appName);
            // The second text line shows the version name, for example "Version Name: 2.1"; a
            // missing extra prints as "null" after the label.
            packageNameText.setText("Version Name: " + versionName);
            iconImage.setImageBitmap(bitmap);

            launchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try
                    {
                        // getLaunchIntentForPackage returns null for a package with no launcher
                        // entry, so starting it fails, and that failure or any other start failure
                        // lands in the catch and shows the Snackbar instead.
                        Intent launchApp = getPackageManager().getLaunchIntentForPackage(packageName);
                        startActivity(launchApp);
                    }
                    catch (Exception e)
                    {
                        Snackbar snackbar = Snackbar.make(detailLayout, "You can't open this type of application", Snackbar.LENGTH_LONG);
                        // The "Ok" action only closes the Snackbar, since tapping an action hides
                        // it and this listener does nothing more.
                        snackbar.setAction("Ok", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).setActionTextColor(ContextCompat.getColor(getApplicationContext(),R.color.pink));
                        View sbView = snackbar.getView();
                        sbView.setBackgroundColor(getResources().getColor(R.color.darkblue));
                        snackbar.show();
                    }
                }
            });

            playStoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try
                    {
                        // The market: scheme targets the Play Store app; if no activity handles
                        // it, startActivity throws and the catch retries with the web page for the
                        // same id, for example ".../details?id=com.example.app".
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                    }
                    catch (Exception e)
                    {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                    }
                }
            });

            infoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each value read in onCreate is copied under the same key it arrived with, so
                    // ApplicationInfoInDetail reads the same names; the icon goes as the decoded
                    // Bitmap under "Bitmap" rather than as raw bytes.
                    Intent info = new Intent(ApplicationDetail.this, ApplicationInfoInDetail.class);
                    info.putExtra("AppName", appName);
                    info.putExtra("PackageName", packageName);
                    info.putExtra("VersionName", versionName);
                    info.putExtra("VersionCode", versionCode);
                    info.putExtra("Path", path);
                    info.putExtra("FirstInstallTime", firstInstallTime);
                    info.putExtra("LastUpdateTime", lastUpdateTime);
                    info.putExtra("TargetSDKVersion", targetSdkVersion);
                    info.putExtra("Bitmap", bitmap);
                    startActivity(info);

                    AdmobAds.showInterstitialAd(ApplicationDetail.this);

                }
            });

            uninstallButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Instead of uninstalling directly, this opens the system app-details settings
                    // page for the URI "package:<packageName>", and the user acts from there.
                    Intent uninstall = new Intent();
                    uninstall.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    uninstall.setData(Uri.fromParts("package",packageName,null));
                    startActivity(uninstall);
                }
            });

    }
}
