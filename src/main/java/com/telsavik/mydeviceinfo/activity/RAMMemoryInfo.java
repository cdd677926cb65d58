/*
 * Shows internal storage and RAM totals, used amounts and free amounts as two progress bars and a
 * six-row list, with the RAM part refreshed every second. onCreate measures storage through
 * getInternalMemoryInfo and RAM through getRamInfo, which store their results in fields.
 * getRamAndInternalMemoryInfo then turns those fields into rows. A Handler reruns getRamInfo and
 * the row build through refreshRunnable until onDestroy removes it. Storage sizes come from StatFs
 * on the data directory in bytes; RAM sizes come from ActivityManager.MemoryInfo converted to
 * whole megabytes.
 */
package com.telsavik.mydeviceinfo.activity;

import android.app.ActivityManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telsavik.mydeviceinfo.AdmobAds;
import com.telsavik.mydeviceinfo.R;
import com.telsavik.mydeviceinfo.adapter.RAMMemoryAdapter;
import com.telsavik.mydeviceinfo.animation.RecyclerViewAnimation;
import com.telsavik.mydeviceinfo.model.RAMMemoryModel;
import com.elmargomez.typer.Typer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RAMMemoryInfo extends AppCompatActivity {

    CollapsingToolbarLayout collapsingToolbar;
    /**
     * RAM fields named Megs hold whole megabytes, as returned by the two ActivityManager helpers.
     */
    long freeInternalBytes, usedInternalBytes, freeRamMegs, usedRamMegs;
    long totalInternalBytes, totalRamMegs;
    /**
     * The GB values are the MB figures divided by 1024.
     */
    double freeInternalGb, usedInternalGb, totalInternalGb;
    double freeRamGb, usedRamGb, totalRamGb;
    /**
     * The int cast truncates the percents toward zero, so free and used can add up to 99 instead
     * of 100.
     */
    int freeInternalPercent, usedInternalPercent;
    int freeRamPercent, usedRamPercent;
    double totalRamMb, freeRamMb, usedRamMb;
    double freeRamRatio, usedRamRatio;

    RecyclerView recyclerView;
    RAMMemoryAdapter adapter;
    List<RAMMemoryModel> models;

    ProgressBar ramProgressBar, internalProgressBar;
    TextView ramUsedText, internalUsedText;
    /**
     * Created while the activity is constructed on the main thread, so its posted runnables run on
     * the main looper and may update views.
     */
    Handler handler = new Handler();

    /**
     * Divides the byte count by 1024 at most twice, truncating each time, so the result is plain
     * bytes, KB or MB, never a larger unit. Commas are then inserted every three digits from the
     * right. Example: 5,000,000,000 bytes gives 4,882,812 KB, then 4,768 MB, printed as "4,768
     * MB"; 512 stays "512" with no suffix.
     */
    public static String formatSize(long size) {
        String suffix = null;
        if (size >= 1024) {
            suffix = " KB";
            size /= 1024;
            if (size >= 1024) {
                suffix = " MB";
                size /= 1024;
            }
        }
        StringBuilder resultBuffer = new StringBuilder(Long.toString(size));
        // commaOffset starts three characters from the end and moves left by three. For "1234567"
        // commas go in at index 4 and then at index 1, giving "1,234,567"; the earlier insert
        // never shifts the later, lower position.
        int commaOffset = resultBuffer.length() - 3;
        while (commaOffset > 0) {
            resultBuffer.insert(commaOffset, ',');
            commaOffset -= 3;
        }
        if (suffix != null)
            resultBuffer.append(suffix);
        return resultBuffer.toString();
    }

    /**
     * availMem is in bytes; dividing by 1048576 (1024 x 1024) gives whole megabytes and drops any
     * remainder.
     */
    private long freeRamMemorySize() {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        return mi.availMem / 1048576L;
    }

    /**
     * Free bytes on the data partition, computed as available blocks times block size. The
     * long-returning StatFs methods need API 18, so on older versions both factors are 0 and the
     * result is 0.
     */
    public static long getAvailableInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize;
        long availableBlocks;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = stat.getBlockSizeLong();
            availableBlocks = stat.getAvailableBlocksLong();
        } else {
            blockSize = 0;
            availableBlocks = 0;
        }
        return availableBlocks * blockSize;
    }

    /**
     * Reads total and free storage, takes used as their difference, and fills the GB and percent
     * fields. Each figure goes through formatSize and is then stripped back to its digits, so the
     * commas and unit suffix fall away. The digit string is divided by 1024 for the GB fields.
     * Example: 5,000,000,000 total bytes gives "4,768 MB", digits 4768, and 4768 / 1024 = 4.66 GB.
     */
    private String getInternalMemoryInfo() {
        String freeDigits = "";
        String usedDigits = "";
        totalInternalBytes = getTotalInternalMemorySize();
        freeInternalBytes = getAvailableInternalMemorySize();
        usedInternalBytes = totalInternalBytes - freeInternalBytes;
        char[] totalChars = formatSize(totalInternalBytes).toCharArray();
        char[] freeChars = formatSize(freeInternalBytes).toCharArray();
        char[] usedChars = formatSize(usedInternalBytes).toCharArray();
        String totalDigits = "";
        for (int c = 0; c < totalChars.length; c++) {
            if (totalChars[c] >= '0' && totalChars[c] <= '9') {
                totalDigits += totalChars[c];
            }
        }
        for (int k = 0; k < freeChars.length; k++) {
            if (freeChars[k] >= '0' && freeChars[k] <= '9') {
                freeDigits += freeChars[k];
            }
        }
        for (int j = 0; j < usedChars.length; j++) {
            if (usedChars[j] >= '0' && usedChars[j] <= '9') {
                usedDigits += usedChars[j];
            }
        }
        // With a total of 0, as below API 18, 0 / 0 gives NaN, and the int cast of NaN makes both
        // percents 0.
        double totalMb = Double.parseDouble(totalDigits), freeMb = Double.parseDouble(freeDigits), usedMb = Double.parseDouble(usedDigits);
        totalInternalGb = totalMb / 1024d;
        freeInternalGb = freeMb / 1024d;
        usedInternalGb = usedMb / 1024d;

        freeInternalPercent = (int) (freeMb / totalMb * 100);
        usedInternalPercent = (int) (usedMb / totalMb * 100);
        StringBuffer info = new StringBuffer();
        info.append("Total: " + formatSize(totalInternalBytes) + " " + "\n" + "Free: " + formatSize(freeInternalBytes) + " " + "\n"
                + "Used: " + formatSize(usedInternalBytes) + "\n" + "Remaining " + freeInternalPercent + "%");
        return info.toString();
    }

    /**
     * Builds the six list rows from fields that getInternalMemoryInfo and getRamInfo have already
     * filled, so those must run first. Each call replaces the list and the adapter, and this
     * happens on every refresh tick.
     */
    private void getRamAndInternalMemoryInfo() {
        String[] labels = {"Total Internal Storage", "Internal Storage Used", "Internal Storage Left",  "Total RAM", "RAM Used", "RAM Left"};
        String[] values = new String[6];

        // String.format uses the default locale here, so the decimal separator follows the device
        // language. The bracketed part is the formatSize text of the raw byte count.
        values[0] = String.format("%.2f", totalInternalGb) + "GB [" + formatSize(totalInternalBytes) + "]";
        values[1] = String.format("%.2f", usedInternalGb) + "GB [" + formatSize(usedInternalBytes) + " (" + usedInternalPercent + "%)" + "]";
        values[2] = String.format("%.2f", freeInternalGb) + "GB [" + formatSize(freeInternalBytes) + " (" + freeInternalPercent + "%)" + "]";
        // totalRamMegs is already in MB, so the bracketed figure is labelled MB.
        values[3] = String.format("%.2f", totalRamGb) + "GB [" + totalRamMegs + " MB" + "]";
        values[4] = String.format("%.2f", usedRamGb) + "GB [" + usedRamMegs + " MB (" + usedRamPercent + "%)" + "]";
        values[5] = String.format("%.2f", freeRamGb) + "GB [" + freeRamMegs + " MB (" + freeRamPercent + "%)" + "]";

        models = new ArrayList<RAMMemoryModel>();

        for (int i = 0; i < labels.length; i++) {
            RAMMemoryModel ramMemoryModel = new RAMMemoryModel(labels[i], values[i]);
            models.add(ramMemoryModel);
        }

        adapter = new RAMMemoryAdapter(RAMMemoryInfo.this, models);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Keeps RAM figures in whole megabytes, with used taken as total minus free. Example: a total
     * of 3800 and free of 1200 give used 2600, which is 2.54 GB used, 68% used and 31% free after
     * truncation.
     */
    private String getRamInfo() {
        totalRamMegs = totalRamMemorySize();
        freeRamMegs = freeRamMemorySize();
        usedRamMegs = totalRamMegs - freeRamMegs;

        // Copied into doubles so the divisions below are floating point; with longs, 2600 / 3800
        // would be 0.
        totalRamMb = totalRamMegs;
        freeRamMb = freeRamMegs;
        usedRamMb = usedRamMegs;

        totalRamGb = (totalRamMb / 1024d);
        freeRamGb = (freeRamMb / 1024d);
        usedRamGb = (usedRamMb / 1024d);

        freeRamRatio = (freeRamMb / totalRamMb);
        freeRamPercent = (int) (freeRamRatio * 100);

        usedRamRatio = (usedRamMb / totalRamMb);
        usedRamPercent = (int) (usedRamRatio * 100);

        StringBuffer info = new StringBuffer();

        return info.toString();
    }

    /**
     * Total bytes of the data partition, computed as block count times block size; like
     * getAvailableInternalMemorySize, it returns 0 below API 18.
     */
    public static long getTotalInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize;
        long totalBlocks;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = stat.getBlockSizeLong();
            totalBlocks = stat.getBlockCountLong();
        } else {
            blockSize = 0;
            totalBlocks = 0;
        }
        return totalBlocks * blockSize;
    }

    /**
     * totalMem is in bytes, so dividing by 1048576 gives whole megabytes.
     */
    private long totalRamMemorySize() {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        return mi.totalMem / 1048576L;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ramsample);
        AdmobAds.showBannerAd(RAMMemoryInfo.this);
        internalUsedText = (TextView) findViewById(R.id.textView2);
        ramUsedText = (TextView) findViewById(R.id.textView5);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Memory");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsableToolbar);
        Typeface robotoMedium = Typer.set(RAMMemoryInfo.this).getFont(("Roboto-Medium.ttf"));
        Typeface robotoThin = Typer.set(RAMMemoryInfo.this).getFont(("Roboto-Thin.ttf"));
        collapsingToolbar.setExpandedTitleColor(Color.BLACK);
        collapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);
        collapsingToolbar.setCollapsedTitleTypeface(robotoMedium);
        collapsingToolbar.setExpandedTitleTypeface(robotoThin);

        getInternalMemoryInfo();
        getRamInfo();

        internalProgressBar = (ProgressBar) findViewById(R.id.progressbar1);
        internalProgressBar.setProgress(usedInternalPercent);

        ramProgressBar = (ProgressBar) findViewById(R.id.progressbar2);
        ramProgressBar.setProgress(usedRamPercent);

        internalUsedText.setText("Used" + "\n" + usedInternalPercent + "%");
        ramUsedText.setText("Used" + "\n " + usedRamPercent + "%");

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(RAMMemoryInfo.this));
        recyclerView.setNestedScrollingEnabled(false);

        // The first refresh runs 1.5 s after start and then every second, until the screen is
        // destroyed.
        handler.postDelayed(refreshRunnable, 1500);
        // The posted runnable cannot run before onCreate returns, since both use the main thread,
        // so recyclerView is already set when it first fires.
        getRamAndInternalMemoryInfo();
        RecyclerViewAnimation.runAnimation(recyclerView, 1);
    }

    // Refreshes the memory figures every second
    Runnable refreshRunnable = new Runnable() {
        // Measures only RAM again. The storage fields keep their onCreate values and the progress
        // bars are not updated here, so only the used labels and the list change.
        @Override
        public void run() {

            getRamInfo();
            getRamAndInternalMemoryInfo();
            internalUsedText.setText("Used" + "\n " + usedInternalPercent + "%");
            ramUsedText.setText("Used" + "\n " + usedRamPercent + "%");

            // Reposts itself, so the loop keeps running while the activity is in the background.
            handler.postDelayed(refreshRunnable, 1000);
        }
    };

    @Override
    protected void onDestroy() {
        // Removing the pending post stops the self-reposting loop; without it the runnable would
        // keep updating views after the activity is gone.
        handler.removeCallbacks(refreshRunnable);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


}
