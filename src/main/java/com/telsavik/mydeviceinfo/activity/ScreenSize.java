/*
 * Measures the display and shows its resolution, diagonal size, density and rotation in a four-row
 * list, plus separate height, width and size labels. onCreate looks up the views, then
 * getHeightAndWidth reads DisplayMetrics into fields and computes the diagonal. It passes the
 * two-decimal text to getScreenSize, which rounds it to one decimal and writes the size label.
 * getScreenOrientation maps the display rotation to a name, and the rows pair each label with the
 * value at the same index.
 */
package com.telsavik.mydeviceinfo.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.Surface;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsavik.mydeviceinfo.R;
import com.telsavik.mydeviceinfo.adapter.ScreenSizeAdapter;
import com.telsavik.mydeviceinfo.animation.RecyclerViewAnimation;
import com.telsavik.mydeviceinfo.model.ScreenSizeModel;
import com.elmargomez.typer.Typer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ScreenSize extends AppCompatActivity {

    RecyclerView recyclerView;
    Toolbar toolbar;
    CollapsingToolbarLayout collapsingToolbar;
    ScreenSizeAdapter adapter;
    List<ScreenSizeModel> models;
    ImageView imageView, imageViewInfo;
    TextView sizeInInchesText;
    TextView heightText, widthText;

    int widthPixels, heightPixels, densityDpi;
    /**
     * Physical sizes in inches: pixel counts divided by the dots per inch on each axis.
     */
    double widthInches, heightInches, widthSquared, heightSquared, diagonalInches;
    String diagonalText, sizeText;
    int diagonalWhole, decimalIndex;
    float diagonalFloat;

    boolean initialized = true;

    /**
     * Computes the diagonal with Pythagoras from the physical width and height. Example: 1080 x
     * 1920 pixels at 401 dpi on both axes gives 2.69 and 4.79 inches and a diagonal of about 5.49.
     */
    private void getHeightAndWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        widthPixels = displayMetrics.widthPixels;
        heightPixels = displayMetrics.heightPixels;
        densityDpi = displayMetrics.densityDpi;
        widthInches = (double) widthPixels / displayMetrics.xdpi;
        heightInches = (double) heightPixels / displayMetrics.ydpi;
        widthSquared = Math.pow(widthInches, 2);
        heightSquared = Math.pow(heightInches, 2);
        diagonalInches = Math.sqrt(widthSquared + heightSquared);
        // getScreenSize parses this text and looks for a '.' separator
        diagonalText = String.format(Locale.US, "%.2f", diagonalInches);
        getScreenSize(diagonalText);
    }

    /**
     * Rounds the two-decimal text to one decimal by hand and always prints a trailing 0. The
     * second decimal rounds up only when it is above 5, so "5.49" becomes "5.50 in" but "5.45"
     * becomes "5.40 in". A carry past 9 resets the decimal and bumps the whole part, so "5.96"
     * becomes "6.00 in".
     */
    private void getScreenSize(String diagonalText) {
        diagonalFloat = Float.parseFloat(diagonalText);
        diagonalWhole = (int) diagonalFloat;
        // Adding 1 to the position of '.' points at the first decimal digit; the %.2f format
        // guarantees two digits follow it.
        decimalIndex = diagonalText.indexOf('.') + 1;
        String decimal = diagonalText.substring(decimalIndex);
        char[] chars = decimal.toCharArray();
        int firstDecimal = Integer.parseInt(String.valueOf(chars[0]));
        int secondDecimal = Integer.parseInt(String.valueOf(chars[1]));
        if (secondDecimal >5)
            firstDecimal++;
        if (firstDecimal > 9) {
            firstDecimal = 0;
            diagonalWhole++;
        }
        sizeText = diagonalWhole+"."+firstDecimal +"0"+ " in";
        sizeInInchesText.setText(sizeText);
    }

    public String getScreenOrientation(Context context) {
        // getOrientation returns a Surface rotation constant, not a portrait or landscape flag.
        int rotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getOrientation();
        switch (rotation)
        {
            case Surface.ROTATION_0:
                return "Portrait Mode";
            case Surface.ROTATION_90:
                return "Landscape Mode";
            case Surface.ROTATION_180:
                return "Reverse Portrait Mode";
                // Any value other than 0, 90 or 180 degrees, including ROTATION_270, ends up here.
                default:
                    return "Reverse Landscape Mode";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_size);
        sizeInInchesText = (TextView) findViewById(R.id.sizeInInches);
        imageView = (ImageView) findViewById(R.id.imageView);
        heightText = (TextView) findViewById(R.id.height);
        widthText = (TextView) findViewById(R.id.width);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        imageViewInfo = (ImageView) findViewById(R.id.imageViewInfo);

        toolbar.setTitle("Screen Info");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(ScreenSize.this));
        recyclerView.setNestedScrollingEnabled(false);

        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsableToolbar);
        Typeface robotoMedium = Typer.set(this).getFont("Roboto-Medium.ttf");
        Typeface robotoThin = Typer.set(this).getFont("Roboto-Thin.ttf");
        collapsingToolbar.setExpandedTitleColor(Color.WHITE);
        collapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);
        collapsingToolbar.setCollapsedTitleTypeface(robotoMedium);
        collapsingToolbar.setExpandedTitleTypeface(robotoThin);

        getHeightAndWidth();
        String orientation = getScreenOrientation(ScreenSize.this);
        // Height comes first, for example "1920 x 1080 pixels".
        String pixels = heightPixels + " x " + widthPixels + " pixels";

        // Labels and values are paired by index, so both arrays must keep the same length and
        // order.
        String[] labels = {"Screen Resolution", "Screen Size", "Screen Density", "Screen Orientation"};
        String[] values = {pixels, sizeText, densityDpi + " dpi", orientation};
        models = new ArrayList<ScreenSizeModel>();

        for (int i = 0; i < labels.length; i++) {
            ScreenSizeModel screenSizeModel = new ScreenSizeModel(labels[i], values[i]);
            models.add(screenSizeModel);
        }

        adapter = new ScreenSizeAdapter(ScreenSize.this, models);
        recyclerView.setAdapter(adapter);
        heightText.setText(heightPixels + " px");
        widthText.setText(widthPixels + " px");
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
