/*
 * Mutable holder for one Bluetooth device's name, address and distance, filled through setters;
 * none of the values is checked or computed here, and any of them may stay null.
 */
package com.zenvoto.myrisksecureapp.bluetoothlist;

public class BluetoothModel {

    String name;

    Double distance;

    String address;

    public String getAddress() {
        return address;
    }

    public Double getDistance() {
        return distance;
    }

    public String getName() {
        return name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Prints address, name and distance in that order; a field that was never set prints as
        // null.
        return "BluetoothModel{" +
                "bt_addtess='" + address + '\'' +
                ", bt_name='" + name + '\'' +
                ", bt_distance=" + distance +
                '}';
    }
}
