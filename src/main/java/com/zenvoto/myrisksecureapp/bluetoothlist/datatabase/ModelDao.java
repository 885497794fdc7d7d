package com.zenvoto.myrisksecureapp.bluetoothlist.datatabase;

import java.util.List;

/**
 * Delete and update calls match on both uid and timestamp. An unmatched pair changes nothing and
 * raises no error.
 */
public interface ModelDao {

    void insertInsertModel(InsertModel insertModel);

    void deleteUpdateModel(String uid,String timestamp);

    void insertUpdateModel(UpdateModel updateModel);

    List<UpdateModel> getAllUpdateModels();

    List<InsertModel> getAllInsertModels();

    void updateUpdateModel(String uid,String updateData,String timestamp);

    void deleteInsertModel(String uid,String timestamp);

    default void removeInsertModel(String uid, String timestamp) {
        deleteInsertModel(uid, timestamp);
    }

    /**
     * Stores the record the server returned (with its record id) as the pending update of that
     * contact, so a later update carries the id.
     */
    default void updateInsertModel(String uid, String updateData, String timestamp) {
        updateUpdateModel(uid, updateData, timestamp);
    }


}
