/*
 * Lists every sensor the SensorManager reports, one row per sensor with its name and vendor.
 * onCreate sets the layout, styles the toolbar through setToolbar and prepares the RecyclerView.
 * It then builds the model list from getSensorList and attaches a new adapter.
 */
package com.telsavik.mydeviceinfo.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.telsavik.mydeviceinfo.AdmobAds;
import com.telsavik.mydeviceinfo.R;
import com.telsavik.mydeviceinfo.adapter.SensorAdapter;
import com.telsavik.mydeviceinfo.animation.RecyclerViewAnimation;
import com.telsavik.mydeviceinfo.model.SensorModel;
import com.elmargomez.typer.Typer;

import java.util.ArrayList;
import java.util.List;

public class SensorInfo extends AppCompatActivity {

    SensorManager sensorManager;
    RecyclerView recyclerView;
    SensorAdapter adapter;
    List<SensorModel> sensorModels;
    Toolbar toolbar;
    CollapsingToolbarLayout collapsingToolbar;
    boolean initialized = true;

    /**
     * Looks up views, so it must run after setContentView. It sets the title and the Up arrow,
     * then white title text with a thin font when expanded and a medium font when collapsed.
     */
    private void setToolbar(){
        toolbar=(Toolbar)findViewById(R.id.toolbar);
        toolbar.setTitle("Sensor Information");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        collapsingToolbar=(CollapsingToolbarLayout)findViewById(R.id.collapsableToolbar);
        Typeface robotoMedium=Typer.set(SensorInfo.this).getFont("Roboto-Medium.ttf");
        Typeface robotoThin=Typer.set(SensorInfo.this).getFont("Roboto-Thin.ttf");
        collapsingToolbar.setExpandedTitleColor(Color.WHITE);
        collapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);
        collapsingToolbar.setCollapsedTitleTypeface(robotoMedium);
        collapsingToolbar.setExpandedTitleTypeface(robotoThin);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sensor_info);

        AdmobAds.showBannerAd(SensorInfo.this);
        setToolbar();

        recyclerView=(RecyclerView)findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(SensorInfo.this));
        recyclerView.setNestedScrollingEnabled(false);

        sensorManager=(SensorManager)getSystemService(SENSOR_SERVICE);
        // TYPE_ALL asks for sensors of every type; a device that reports none gets an empty list
        // and no rows.
        List<Sensor> deviceSensors=sensorManager.getSensorList(Sensor.TYPE_ALL);
        sensorModels=new ArrayList<SensorModel>();

        for (Sensor sensor:deviceSensors){
            // Only the name and vendor are kept for each sensor.
            SensorModel sensorModel=new SensorModel(sensor.getName(),sensor.getVendor());
            sensorModels.add(sensorModel);
        }

        adapter=new SensorAdapter(SensorInfo.this,sensorModels);
        recyclerView.setAdapter(adapter);

        RecyclerViewAnimation.runAnimation(recyclerView,1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId()==android.R.id.home){
            onBackPressed();
            return true;
        }
        else {
            return super.onOptionsItemSelected(item);
        }
    }
}
