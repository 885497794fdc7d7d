/*
 * Declares callbacks for reporting a selected Seat and for passing a message to display.
 */
package com.zenvoto.myrisksecureapp.finalui.adhocroster;

import com.zenvoto.myrisksecureapp.finalui.model.Seat;

public interface RosterApprovalListener {
    void onRosterSelected(Seat seat);
    void showMessage(String message);
}
