/*
 * Serves as the app's main menu: a two-column grid of category tiles, each built from an icon, a
 * tint colour and a title. Tapping a tile is handled by MyAdapter, which opens a screen based on
 * the tile's title text. The back key asks the user to confirm before sending them to the home
 * screen. Any item in the options menu shares a store link to the app.
 */
package com.telsavik.mydeviceinfo;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.telsavik.mydeviceinfo.animation.RecyclerViewAnimation;

import java.util.ArrayList;
import java.util.List;

public class MainActivity123 extends AppCompatActivity {

    //a list to store all the categories
    List<CategoryModel> categories;

    //the recyclerview
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;

    /**
     * icons, titles and the colors array in onCreate are paired by index, and each holds 11
     * entries. Each title must exactly match a string that MyAdapter checks, or tapping the tile
     * does nothing.
     */
    int[] icons = new int[]{R.drawable.ic_android, R.drawable.ic_wifi, R.drawable.ic_battery, R.drawable.androidrobo, R.drawable.ic_apps,
                            R.drawable.ic_bluetooth, R.drawable.ic_network, R.drawable.ic_cpu, R.drawable.ic_sensor, R.drawable.androidrobo
                            , R.drawable.ic_memory};

    String[] titles = new String[]{ "Hardware", "Wifi", "Battery", "Android Version", "Installed Apps", "Bluetooth",
                                    "Network", "CPU/Memory", "Sensor", "Screen", "RAM/Memory"};


    @Override
    public void onBackPressed(){
        // The dialog cannot be cancelled, so the user must tap yes or no. "yes" starts the
        // launcher's home screen in a new task and does not finish this activity, so the app stays
        // in the back stack.
        final AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity123.this);
        builder.setCancelable(false);
        builder.setTitle("Exit App");
        builder.setMessage("Do you want to really exit the App?");
        builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(startMain);
            }
        });

        builder.setNegativeButton("no", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main123);

        int first = ContextCompat.getColor(this, R.color.first);
        int second = ContextCompat.getColor(this, R.color.second);
        int third = ContextCompat.getColor(this, R.color.third);
        int forth = ContextCompat.getColor(this, R.color.forth);
        int fifth = ContextCompat.getColor(this, R.color.fifth);
        int sixth = ContextCompat.getColor(this, R.color.sixth);
        int seventh = ContextCompat.getColor(this, R.color.seventh);
        int eight = ContextCompat.getColor(this, R.color.eight);

        // The eight colours are reused in turn, so tiles 9 to 11 take the first three colours
        // again, keeping the array at 11 entries to match icons.
        int[] colors = new int[]{ first, second, third, forth, fifth, sixth, seventh, eight, first, second, third};


        Toolbar toolbar = findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);

        recyclerView.setNestedScrollingEnabled(false);

        //initializing the categories list
        categories = new ArrayList<>();

        // The loop runs over icons.length and also indexes colors and titles, so those two arrays
        // must be at least as long as icons.
        for (int i = 0; i < icons.length; i++) {
            CategoryModel category = new CategoryModel(icons[i], colors[i], titles[i]);
            categories.add(category);
        }

        //creating recyclerview adapter
        adapter = new MyAdapter(categories, MainActivity123.this);

        //setting adapter to recyclerview
        recyclerView.setAdapter(adapter);

        //running with animation
        RecyclerViewAnimation.runAnimation(recyclerView, 2);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.share_menu, menu);
        return true;
    }

    /**
     * Every menu item, whatever its id, opens a share chooser with text holding the Play Store
     * link built from this app's package name. Any exception thrown while starting it is caught
     * and ignored.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try{
            //Shareapps
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "MyDeviceInfo");
            intent.putExtra(Intent.EXTRA_TEXT, "Install this app and have all the information about your phone and your installed apps" + "\n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(intent, "Choose One"));
        }catch (Exception e){
            e.toString();
        }
        return super.onOptionsItemSelected(item);
    }
}
