/*
 * Callbacks for a chosen item position and for a slot string that changes at a given position.
 */
package com.zenvoto.myrisksecureapp.finalui.listener;

public interface SelectionListener {
    void onItemSelected(Integer selectedItemPosition);

    void onSlotChanged(Integer pos, String slot);
}
