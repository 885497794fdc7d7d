/*
 * Defines callbacks for a Bluetooth LE peripheral. A GATT server callback answers characteristic
 * read requests through the gattServer field, and an advertising callback receives advertising
 * start results and passes them to the base class. The instance holds no other state.
 */
package com.zenvoto.myrisksecureapp.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseSettings;

import java.util.UUID;

public class BleGattServer {

    private String tag=BleGattServer.class.getName();
    /**
     * Reads from the gattServer field declared below, so that field must hold a server before any
     * read request can be answered.
     */
    private BluetoothGattServerCallback gattServerCallback = new BluetoothGattServerCallback() {
        @Override
        public void onConnectionStateChange(BluetoothDevice device, int status, int newState) {

        }

        @Override
        public void onCharacteristicReadRequest(BluetoothDevice device, int requestId, int offset, BluetoothGattCharacteristic characteristic) {

            // Both UUIDs are parsed again on every read request. Only their equality with the
            // requested characteristic's UUID is used.
            UUID CHARACTERISTIC_ALERT_LEVEL_UUID = UUID.fromString("9cc1c23a-c9c1-11ea-87d0-0242ac130003");
            UUID CHARACTERISTIC_ALERT_LEVEL_UUID1 = UUID.fromString("9cc1c438-c9c1-11ea-87d0-0242ac130003");

            // All three branches send the same reply: GATT_SUCCESS, offset 0 and the
            // characteristic's current value. Android expects sendResponse to be called once per
            // requestId so that the remote read can complete.
            if (CHARACTERISTIC_ALERT_LEVEL_UUID.equals(characteristic.getUuid())) {
                gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, 0, characteristic.getValue());
            } else if (CHARACTERISTIC_ALERT_LEVEL_UUID1.equals(characteristic.getUuid())) {
                gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, 0, characteristic.getValue());


            } else {
                // Invalid characteristic
                gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, 0, characteristic.getValue());


            }
        }
    };
    /**
     * Shared by the callback above, which uses it to reply to the device that sent each request.
     */
    private BluetoothGattServer gattServer;

    /**
     * Callback to receive information about the advertisement process.
     */
    private AdvertiseCallback advertiseCallback = new AdvertiseCallback() {
        // Adds nothing to the base behavior, so a successful start has no effect here.
        @Override
        public void onStartSuccess(AdvertiseSettings settingsInEffect) {
            super.onStartSuccess(settingsInEffect);

        }

        // The error code is only passed to the base class and is not logged or stored.
        @Override
        public void onStartFailure(int errorCode) {

            super.onStartFailure(errorCode);

        }
    };

}
