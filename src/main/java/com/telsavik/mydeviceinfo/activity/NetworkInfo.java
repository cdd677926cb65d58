/*
 * Shows the device's telephony details as a list of label and value rows once the phone-state
 * permission is granted. onCreate prepares the toolbar and list, gets the TelephonyManager and
 * calls showNetworkInfo. showNetworkInfo either asks for the permission or reads every value into
 * fields and builds the list. The answer to a permission request comes back through
 * onRequestPermissionsResult to handlePermissionResult. On a grant it calls showNetworkInfo again;
 * on a refusal it offers Retry and Cancel in a dialog. The three switch helpers turn
 * TelephonyManager constants into text, so they must run before the values array is assembled.
 */
package com.telsavik.mydeviceinfo.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.view.MenuItem;
import android.widget.ImageView;

import com.telsavik.mydeviceinfo.AdmobAds;
import com.telsavik.mydeviceinfo.R;
import com.telsavik.mydeviceinfo.adapter.NetworkAdapter;
import com.telsavik.mydeviceinfo.animation.RecyclerViewAnimation;
import com.telsavik.mydeviceinfo.model.NetworkModel;
import com.elmargomez.typer.Typer;

import java.util.ArrayList;
import java.util.List;

public class NetworkInfo extends AppCompatActivity {

    CollapsingToolbarLayout collapsingToolbar;
    Toolbar toolbar;
    RecyclerView recyclerView;
    List<NetworkModel> networkModels;
    NetworkAdapter adapter;
    boolean initialized=true;
    TelephonyManager telephonyManager;
    ImageView imageView,imageViewInfo;

    /**
     * Filled by showNetworkInfo only after the permission check passes; until then each stays
     * null.
     */
    String deviceIds,callState,simState,phoneType,simOperator,simOperatorName,networkOperator,networkOperatorName,networkCountry,subscriberId,simSerialNumber,deviceSoftwareVersion;
    boolean networkRoaming;
    /**
     * Order must match the values array built in showNetworkInfo; rows are paired by index, so
     * adding a label without a value at the same position shifts every row after it.
     */
    String[] labels={"SimCard State","Call State","Phone Type","SimCard Operator","SimCard Operator Name","Network Operator","Network Operator Name","Network Country","Subscriber Id",
            "Sim Serial Number","Roaming","Device Software Version","IMEI"};


    /**
     * Turns the current call state into text; a value outside the three cases leaves callState
     * unchanged, which is null on the first pass.
     */
    private void getCallState(){
        switch (telephonyManager.getCallState()){
            case TelephonyManager.CALL_STATE_IDLE:
                callState="Idle";
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                callState="Ringing";
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                callState="In Use";
                break;
        }
    }

    /**
     * Turns the SIM state constant into text; any state not listed here leaves simState as it was,
     * null on the first pass.
     */
    private void getSimCardState(){
        switch (telephonyManager.getSimState()){
            case TelephonyManager.SIM_STATE_UNKNOWN:
                simState="Unknown";
                break;
            case TelephonyManager.SIM_STATE_ABSENT:
                simState="Absent";
                break;
            case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                simState="Pin Required";
                break;
            case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                simState="Puk Required";
                break;
            case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                simState="Locked";
                break;
            case TelephonyManager.SIM_STATE_READY:
                simState="Ready";
                break;
        }
    }

    /**
     * Same pattern for the radio type; an unmatched value keeps the previous phoneType.
     */
    private void getPhoneType(){
        switch (telephonyManager.getPhoneType()){
            case TelephonyManager.PHONE_TYPE_NONE:
                phoneType="None";
                break;
            case TelephonyManager.PHONE_TYPE_GSM:
                phoneType="GSM";
                break;
            case TelephonyManager.PHONE_TYPE_CDMA:
                phoneType="CDMA";
                break;
            case TelephonyManager.PHONE_TYPE_SIP:
                phoneType="SIP";
                break;
        }
    }

    /**
     * Does one of two things. Without READ_PHONE_STATE it starts the permission request and
     * returns without touching the views. With it, it reads all telephony values and replaces the
     * list with a fresh adapter. It is called from onCreate, after a grant and from the Retry
     * button, so each successful call rebuilds the rows from scratch.
     */
    private void showNetworkInfo(){
        if(ContextCompat.checkSelfPermission(NetworkInfo.this,Manifest.permission.READ_PHONE_STATE)!= PackageManager.PERMISSION_GRANTED){
            // The request code 0 is never checked afterwards, because onRequestPermissionsResult
            // treats every result the same way. The answer arrives later through that callback, so
            // this branch only starts the request.
            ActivityCompat.requestPermissions(NetworkInfo.this,new String[]{Manifest.permission.READ_PHONE_STATE},0);
        }
        else {
            getSimCardState();
            getCallState();
            getPhoneType();
            // getDeviceId with a slot index needs API 23; on older versions deviceIds is never
            // assigned and the IMEI row gets a null value.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                deviceIds="Sim1: "+telephonyManager.getDeviceId(0)+"\nSim2: "+telephonyManager.getDeviceId(1);
            }
            simOperator=telephonyManager.getSimOperator();
            simOperatorName=telephonyManager.getSimOperatorName();
            networkOperator=telephonyManager.getNetworkOperator();
            networkOperatorName=telephonyManager.getNetworkOperatorName();
            networkCountry=telephonyManager.getNetworkCountryIso();
            subscriberId=telephonyManager.getSubscriberId();
            simSerialNumber=telephonyManager.getSimSerialNumber();
            networkRoaming=telephonyManager.isNetworkRoaming();
            deviceSoftwareVersion=telephonyManager.getDeviceSoftwareVersion();

            // The operator name becomes the toolbar title, and the action bar with its Up arrow is
            // set up only on this branch, after the permission is granted.
            toolbar.setTitle(networkOperatorName);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            // Concatenating with an empty string turns the roaming flag into the text true or
            // false.
            String[] values={simState,callState,phoneType,simOperator,simOperatorName,networkOperator,networkOperatorName,networkCountry,subscriberId,simSerialNumber,networkRoaming+"",
                    deviceSoftwareVersion,deviceIds};
            networkModels=new ArrayList<NetworkModel>();

            // The loop bound is labels.length, so values needs at least as many entries; both
            // arrays hold 13 now.
            for (int i=0;i<labels.length;i++){
                NetworkModel networkModel=new NetworkModel(labels[i],values[i]);
                networkModels.add(networkModel);
            }

            // A new adapter and list are created on every successful pass instead of updating the
            // old ones.
            adapter=new NetworkAdapter(networkModels,NetworkInfo.this);
            recyclerView.setAdapter(adapter);

            RecyclerViewAnimation.runAnimation(recyclerView,1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_info);

        AdmobAds.showBannerAd(NetworkInfo.this);

        imageView=(ImageView)findViewById(R.id.imageView);
        imageViewInfo=(ImageView)findViewById(R.id.imageViewInfo);

        toolbar=(Toolbar)findViewById(R.id.toolbar);
        collapsingToolbar=(CollapsingToolbarLayout)findViewById(R.id.collapsableToolbar);

        Typeface robotoMedium=Typer.set(NetworkInfo.this).getFont("Roboto-Medium.ttf");
        Typeface robotoThin=Typer.set(NetworkInfo.this).getFont("Roboto-Thin.ttf");

        collapsingToolbar.setExpandedTitleColor(Color.WHITE);
        collapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);
        collapsingToolbar.setCollapsedTitleTypeface(robotoMedium);
        collapsingToolbar.setExpandedTitleTypeface(robotoThin);

        recyclerView=(RecyclerView)findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(NetworkInfo.this));
        recyclerView.setNestedScrollingEnabled(false);

        // showNetworkInfo needs this manager, so it must be fetched before the call.
        telephonyManager=(TelephonyManager)getSystemService(TELEPHONY_SERVICE);
        showNetworkInfo();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                return true;
                default:
                    return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        handlePermissionResult(grantResults);
    }

    /**
     * Reads only the first entry of grantResults, which matches the single permission requested. A
     * grant reruns showNetworkInfo, which now passes its check. A refusal shows a dialog: Retry
     * repeats the request and Cancel closes the screen.
     */
    public void handlePermissionResult(int[] grantResults) {
        // An empty result array, possible when the request is interrupted, counts as refused.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showNetworkInfo();
        }
        else {
            new AlertDialog.Builder(NetworkInfo.this)
                    .setTitle("Grant Permission")
                    .setMessage("You have to Accept the permission in order to get the Network Information")
                    .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Retry goes back through showNetworkInfo, which asks for the permission
                            // again when it is still denied.
                            showNetworkInfo();
                        }
                    })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Ends the activity and returns to the previous screen without any
                            // network rows.
                            finish();
                        }
                    })
                    .show();
        }

    }
}
