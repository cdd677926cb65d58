/*
 * Collects the processor rows from Runtime, Build and the first block of /proc/cpuinfo, then the
 * RAM totals from ActivityManager.MemoryInfo. RAMMemoryInfo.formatSize formats the RAM values, and
 * showRows displays all the rows. The cpuinfo rows are added in file order, between the Hardware
 * row and the RAM rows.
 */
package com.telsavik.mydeviceinfo.activity;

import android.app.ActivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.telsavik.mydeviceinfo.ListScreen;
import com.telsavik.mydeviceinfo.ModelHardware;
import com.telsavik.mydeviceinfo.R;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity that shows the processor's details and the RAM figures.
 */
public class CpuMemoryInfo extends ListScreen {

    /**
     * Adds a row for each "name : value" line of the first processor in /proc/cpuinfo, which ends
     * at the first blank line.
     */
    private void addCpuInfo(List<ModelHardware> rows) {
        // try-with-resources closes the reader whether reading ends normally or with an
        // IOException.
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            // Stops at end of file or at the first blank line, so only the first processor's block
            // is read. A line holding only spaces also counts as blank.
            while ((line = reader.readLine()) != null && !line.trim().isEmpty()) {
                int colon = line.indexOf(':');
                // colon > 0 skips lines with no colon and lines that start with one, which would
                // give an empty label. For example, "model name\t: X" becomes the label "model
                // name" with the value "X".
                if (colon > 0) {
                    rows.add(new ModelHardware(line.substring(0, colon).trim(), line.substring(colon + 1).trim()));
                }
            }
        } catch (IOException e) {
            // If the file cannot be opened or read, this single row is added; any rows read before
            // a failure partway through the file stay in the list.
            rows.add(new ModelHardware("/proc/cpuinfo", "Not readable"));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpScreen(R.layout.activity_cpu_memory_info, "CPU and Memory");

        List<ModelHardware> rows = new ArrayList<>();
        rows.add(new ModelHardware("Cores", "" + Runtime.getRuntime().availableProcessors()));
        rows.add(new ModelHardware("Supported ABIs", TextUtils.join(", ", Build.SUPPORTED_ABIS)));
        rows.add(new ModelHardware("Hardware", Build.HARDWARE));
        addCpuInfo(rows);

        // getMemoryInfo fills the object passed to it in place, so its fields are read only after
        // that call.
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        rows.add(new ModelHardware("Total RAM", RAMMemoryInfo.formatSize(memoryInfo.totalMem)));
        rows.add(new ModelHardware("Available RAM", RAMMemoryInfo.formatSize(memoryInfo.availMem)));
        showRows(rows);
    }
}
