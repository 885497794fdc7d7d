/*
 * Plain row for the InsertModel table; ModelDaoImpl binds these three public fields into inserts
 * and fills them from queries.
 */
package com.zenvoto.myrisksecureapp.bluetoothlist.datatabase;

public class InsertModel {

    public String timestamp;

    public String uid;

    public String insertData;

    @Override
    public String toString() {
        return "InsertModel{" +
                "timestamp=" + timestamp +
                ", uid='" + uid + '\'' +
                ", insert_data='" + insertData + '\'' +
                '}';
    }


}
