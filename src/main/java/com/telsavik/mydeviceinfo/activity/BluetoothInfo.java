/*
 * Reads the default BluetoothAdapter once in onCreate. Its name, address, state, scan mode,
 * discovery flag and bonded devices become ModelHardware rows for showRows. On a device with no
 * adapter, the screen holds a single row that says so. getState and getScanMode map the adapter's
 * int constants to readable labels.
 */
package com.telsavik.mydeviceinfo.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;

import com.telsavik.mydeviceinfo.ListScreen;
import com.telsavik.mydeviceinfo.ModelHardware;
import com.telsavik.mydeviceinfo.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Activity that shows the default Bluetooth adapter and its paired devices.
 */
public class BluetoothInfo extends ListScreen {

    /**
     * Any value not listed here, STATE_OFF included, reads as "Off".
     */
    private String getState(int state) {
        switch (state) {
            case BluetoothAdapter.STATE_ON:
                return "On";
            case BluetoothAdapter.STATE_TURNING_ON:
                return "Turning On";
            case BluetoothAdapter.STATE_TURNING_OFF:
                return "Turning Off";
            default:
                return "Off";
        }
    }

    /**
     * SCAN_MODE_NONE, and any other value not listed, reads as "None".
     */
    private String getScanMode(int scanMode) {
        switch (scanMode) {
            case BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE:
                return "Connectable and Discoverable";
            case BluetoothAdapter.SCAN_MODE_CONNECTABLE:
                return "Connectable";
            default:
                return "None";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpScreen(R.layout.activity_bluetooth_info, "Bluetooth Information");

        List<ModelHardware> rows = new ArrayList<>();
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter returns null when the device has no Bluetooth; without this branch,
        // every adapter call below would throw.
        if (bluetoothAdapter == null) {
            rows.add(new ModelHardware("Bluetooth", "Not supported on this device"));
        } else {
            rows.add(new ModelHardware("Name", bluetoothAdapter.getName()));
            rows.add(new ModelHardware("Address", bluetoothAdapter.getAddress()));
            rows.add(new ModelHardware("State", getState(bluetoothAdapter.getState())));
            rows.add(new ModelHardware("Scan Mode", getScanMode(bluetoothAdapter.getScanMode())));
            rows.add(new ModelHardware("Discovering", bluetoothAdapter.isDiscovering() ? "Yes" : "No"));
            Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
            // The count row comes first, then one row per paired device, with the device name as
            // the label and its address as the value. With zero paired devices, only the count row
            // appears, showing 0.
            rows.add(new ModelHardware("Paired Devices", "" + pairedDevices.size()));
            // Rows follow the iteration order of the set that getBondedDevices returns; they are
            // not sorted.
            for (BluetoothDevice device : pairedDevices) {
                rows.add(new ModelHardware(device.getName(), device.getAddress()));
            }
        }
        showRows(rows);
    }
}
