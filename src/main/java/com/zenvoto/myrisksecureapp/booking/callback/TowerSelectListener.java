/*
 * Callback through which a tower picker reports the chosen tower along with the full tower list.
 */
package com.zenvoto.myrisksecureapp.booking.callback;

import com.zenvoto.myrisksecureapp.bookingmodel.Tower;

import java.util.List;

public interface TowerSelectListener {
    public void onTowerSelected(List<Tower> data,Tower currentSelectedTower);
    
}
