/*
 * Plain row for the UpdateModel table; ModelDaoImpl binds these three public fields into inserts
 * and fills them from queries.
 */
package com.zenvoto.myrisksecureapp.bluetoothlist.datatabase;

public class UpdateModel {

    public String timestamp;

    public String uid;

    public String updateData;

    @Override
    public String toString() {
        return "UpdateModel{" +
                "timestamp=" + timestamp +
                ", uid='" + uid + '\'' +
                ", update_data='" + updateData + '\'' +
                '}';
    }
}
