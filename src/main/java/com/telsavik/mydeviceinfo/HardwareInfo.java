/*
 * Lists the device's build properties in a vertical RecyclerView under a collapsing toolbar.
 * onCreate builds one ModelHardware per entry from two parallel arrays of labels and Build values,
 * then hands the list to HardwareAdapter. It also titles the toolbar with the manufacturer and the
 * device name from DeviceName, and picks a header image from the SDK level. The toolbar's home
 * button and the system back key both finish the screen through onBackPressed.
 */
package com.telsavik.mydeviceinfo;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.ImageView;

import com.telsavik.mydeviceinfo.animation.RecyclerViewAnimation;
import com.elmargomez.typer.Typer;
import com.google.android.gms.ads.InterstitialAd;
import com.jaredrummler.android.device.DeviceName;

import java.util.ArrayList;
import java.util.List;

public class HardwareInfo extends AppCompatActivity {

    RecyclerView recyclerView;
    RecyclerView.Adapter adapter;
    List<ModelHardware> hardwareList;

    ImageView versionImage;
    private InterstitialAd interstitialAd;

    /**
     * labels and values are paired by index: labels[i] names values[i]. Both hold 14 entries, and
     * the loop in onCreate depends on that, so an entry added to one array needs its partner at
     * the same index in the other.
     */
    String[] labels = new String[]{"Hardware", "MODEL ", "MANUFACTURER ", "BRAND ", "SDK ", "ID ", "BASE ", "USER ", "TYPE ", "BOARD ", "DISPLAY ", "FINGERPRINT ", "DEVICE ", "PRODUCT NAME "};
    /**
     * SDK_INT and BASE are ints, so they are concatenated with "" to fit the String array.
     */
    String[] values = new String[]{Build.HARDWARE, Build.MODEL, Build.MANUFACTURER, Build.BRAND, "" + Build.VERSION.SDK_INT, Build.ID, "" + Build.VERSION_CODES.BASE, Build.USER, Build.TYPE, Build.BOARD, Build.DISPLAY, Build.FINGERPRINT, Build.DEVICE, Build.PRODUCT};

    /**
     * Upper-cases the first letter after the start of the string or after any whitespace, and
     * leaves every other character as it is. A non-letter does not clear the flag, so "1st place"
     * becomes "1St Place". A null or empty input is returned unchanged.
     */
    private static String capitalize(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] arr = s.toCharArray();
        boolean capitalizeNext = true;
        String phrase = "";
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase += Character.toUpperCase(c);
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase += c;
        }
        return phrase;
    }

    /**
     * Upper-cases only the first character, and only when it is an ASCII letter from a to z, by
     * subtracting 32 from its code. For example, "google" becomes "Google", while "LGE" is
     * returned unchanged. The string must be non-empty, because chars[0] is read without a check.
     */
    private String getOriginalDeviceName(String str) {
        String newStr = "";
        char[] chars = str.toCharArray();
        if (chars[0] >= 'a' && chars[0] <= 'z') {
            chars[0] -= 32;
            newStr = "" + chars[0];
        } else {
            newStr = "" + chars[0];
        }

        for (int i=1; i<chars.length; i++) {
            newStr += chars[i];
        }
        return newStr;
    }

    /**
     * The startsWith test is case-sensitive. With manufacturer "Google" and model "Pixel 3" it
     * returns "Google", while with model "Google Pixel" it returns "Google Pixel".
     */
    private String getOriginalDeviceName1() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer);
        }
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
    }
    private CollapsingToolbarLayout collapsingToolbarLayout = null;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hardware_info);
        AdmobAds.showBannerAd(this);

        // The title is built from the capitalized manufacturer followed by the marketing name from
        // DeviceName.
        String manufacturer = getOriginalDeviceName(Build.MANUFACTURER);

        //Collapsing toolbar
        collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsableToolbar);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(manufacturer + " " + DeviceName.getDeviceName());
        setSupportActionBar(toolbar);
        // This shows the up arrow, and tapping it is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // setHasFixedSize is valid here because the list is built once and never changes size
        // after the adapter is set.
        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.setNestedScrollingEnabled(false);

        versionImage = (ImageView)findViewById(R.id.image1);

        // The SDK level is compared as a string. Levels 21 to 28 map to a release image. Any other
        // level falls through every branch, so the image1 view keeps whatever the layout gives it.
        String ver = String.valueOf(Build.VERSION.SDK_INT);
        if (ver.equals("21") || ver.equals("22")){
            versionImage.setImageResource(R.drawable.lollipop);

        }
        else if (ver.equals("23")){
            versionImage.setImageResource(R.drawable.marshmallow);
        }

        else if (ver.equals("24") || ver.equals("25")){
            versionImage.setImageResource(R.drawable.nougat);
        }

        else if (ver.equals("26") || ver.equals("27")){
            versionImage.setImageResource(R.drawable.oreo);
        }

        else if (ver.equals("28")){
            versionImage.setImageResource(R.drawable.pie);
        }


        // Typer loads the fonts by asset file name. The thin face is used for the large expanded
        // title and the medium face for the collapsed bar.
        Typeface robotoMedium = Typer.set(this).getFont("Roboto-Medium.ttf");
        Typeface robotoThin = Typer.set(this).getFont("Roboto-Thin.ttf");

        collapsingToolbarLayout.setExpandedTitleColor(Color.BLACK);
        collapsingToolbarLayout.setCollapsedTitleTextColor(Color.WHITE);
        collapsingToolbarLayout.setCollapsedTitleTypeface(robotoMedium);
        collapsingToolbarLayout.setExpandedTitleTypeface(robotoThin);

        hardwareList = new ArrayList<>();

        // The loop runs over labels.length and also indexes values, so values must be at least as
        // long as labels.
        for (int i = 0; i < labels.length; i++) {
            ModelHardware hardware = new ModelHardware(labels[i], values[i]);
            hardwareList.add(hardware);
        }

        //creating recyclerview adapter
        adapter = new HardwareAdapter(hardwareList, this);

        //setting adapter to recyclerview
        recyclerView.setAdapter(adapter);

        //running with animation
        RecyclerViewAnimation.runAnimation(recyclerView, 1);

    }

    /**
     * Only the home or up item is handled here, and it behaves like the back key. All other items
     * go to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item){
        int id = item.getItemId();
        if (id == android.R.id.home){
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
