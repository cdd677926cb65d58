/*
 * Activity that shows battery facts as label-value rows under a collapsing toolbar, with a
 * progress bar and text for the charge level. onCreate wires the views and fonts, registers a
 * receiver for ACTION_BATTERY_CHANGED and shows the default values at once. Each broadcast
 * rewrites entries of the shared values array by index and calls showValues, which pairs them with
 * labels and installs a new adapter. The receiver is registered in onCreate and unregistered in
 * onDestroy, so it lives for the activity's lifetime.
 */
package com.telsavik.mydeviceinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.BatteryManager;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telsavik.mydeviceinfo.animation.RecyclerViewAnimation;
import com.elmargomez.typer.Typer;

import java.util.ArrayList;
import java.util.List;

public class Battery extends AppCompatActivity {
    TextView levelText;
    IntentFilter batteryFilter;
    BroadcastReceiver batteryReceiver;
    ProgressBar progressBar;
    Animation progressAnimation;
    Toolbar toolbar;
    CollapsingToolbarLayout collapsingToolbar;
    RecyclerView recyclerView;
    List<ModelHardware> hardwareList;
    RecyclerView.Adapter adapter;

    /**
     * labels and values are parallel arrays: index i of each forms one row, and the receiver
     * writes values[0] to values[6] by position, so both arrays must keep the same order and
     * length.
     */
    String[] labels = {"Status", "Power Source", "Battery Level", "Battery Voltage", "Battery Temp", "Battery Tech", "Battery Health"};
    /**
     * These defaults are what the first showValues call in onCreate displays, until the receiver
     * overwrites them.
     */
    String[] values = {"DisCharging", "AC", "49%", "3800 mv", "36.7*c", "Li-ion", "Good"};

    boolean isActive = true;

    /**
     * Rebuilds the whole row list and a fresh HardwareAdapter from the current values, replacing
     * the previous adapter, so it must run after the values entries are written to show them.
     */
    private void showValues () {
        hardwareList = new ArrayList<>();
        for (int i = 0; i < labels.length; i++) {
            ModelHardware hardware = new ModelHardware(labels[i], values[i]);
            hardwareList.add(hardware);
        }
        adapter = new HardwareAdapter(hardwareList, Battery.this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_info);

        AdmobAds.showBannerAd(Battery.this);

        levelText = (TextView) findViewById(R.id.tv);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);

        progressBar = (ProgressBar)findViewById(R.id.progressbar);
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        collapsingToolbar = (CollapsingToolbarLayout)findViewById(R.id.collapsableToolbar);

        Typeface robotoMedium = Typer.set(Battery.this).getFont("Roboto-Medium.ttf");
        Typeface robotoThin = Typer.set(Battery.this).getFont("Roboto-Thin.ttf");
        // The expanded title uses black thin text and the collapsed title uses white medium text.
        collapsingToolbar.setExpandedTitleColor(Color.BLACK);
        collapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);
        collapsingToolbar.setCollapsedTitleTypeface(robotoMedium);
        collapsingToolbar.setExpandedTitleTypeface(robotoThin);

        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current state
        // soon after registering and again on every change.
        batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        batteryReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                // A full battery counts as charging. A missing status extra gives -1, which reads
                // as "Discharging".
                boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                        status == BatteryManager.BATTERY_STATUS_FULL;
                if (isCharging) {
                    values[0] = "charging";
                } else {
                    values[0] = "Discharging";
                }

                // 0 means running on battery. Any other non-USB value, including -1 when the extra
                // is missing, is shown as "AC".
                int chargePlug = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
                boolean usbCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_USB;

                if (usbCharge) {
                    values[1] = "USB";
                    showValues();
                } else if (chargePlug == 0) {
                    values[1] = "Battery";
                    showValues();
                } else {
                    values[1] = "AC";
                    showValues();
                }

                // The level is divided by the scale as a float, multiplied by 100 and then
                // truncated. For example, 128 of 255 gives 50.196, which becomes 50. If both
                // extras are missing, -1 / -1.0 yields 100.
                int level = (int) ((intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) / (float)
                        intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)) * 100);
                progressBar.setProgress(level);
                values[2]  = (level) + "%";
                levelText.setText(level + "%");

                int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);
                values[3] = voltage + " mv";

                // The temperature extra is in tenths of a degree Celsius, so 367 becomes 36.7.
                float temp = (intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1)) / 10f;
                values[4] = temp + "°C";

                String tech = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
                values[5] = tech;
                toolbar.setTitle("Battery Tech: " + values[5]);
                // The toolbar becomes the action bar only here, so its title and up arrow appear
                // once the first broadcast arrives, and they are reapplied on each one.
                setSupportActionBar(toolbar);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);


                int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, -1);
                // The showValues calls in this switch are the only refresh after level, voltage,
                // temperature and technology are written. For a health code with no case, those
                // new values wait for the next refresh.
                switch (health) {
                    case BatteryManager.BATTERY_HEALTH_COLD: values[6] = "Cold";
                        showValues();
                        break;
                    case BatteryManager.BATTERY_HEALTH_GOOD: values[6] = "Good";
                        showValues();
                        break;
                    case BatteryManager.BATTERY_HEALTH_UNKNOWN: values[6] = "UnKnown";
                        showValues();
                        break;
                    case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE: values[6] = "Over Voltage";
                        showValues();
                        break;
                    case BatteryManager.BATTERY_HEALTH_OVERHEAT: values[6] = "OverHeat";
                        showValues();
                        break;
                    case BatteryManager.BATTERY_HEALTH_DEAD: values[6] = "Dead";
                        showValues();
                        break;
                    case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE: values[6] = "Failure";
                        showValues();
                        break;
                }
            }

        };

        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(batteryReceiver, batteryFilter);

        progressAnimation = AnimationUtils.loadAnimation(this, R.anim.progressbaranimation);
        progressBar.startAnimation(progressAnimation);

        // Shows the default values right away, before the receiver's first update replaces them.
        showValues();
        RecyclerViewAnimation.runAnimation(recyclerView, 1);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so the receiver stops touching the views once the
        // activity is gone.
        unregisterReceiver(batteryReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // android.R.id.home is the up arrow enabled in the receiver, and it behaves like the back
        // button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
