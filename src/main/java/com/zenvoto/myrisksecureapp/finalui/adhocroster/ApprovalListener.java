package com.zenvoto.myrisksecureapp.finalui.adhocroster;

import com.zenvoto.myrisksecureapp.finalui.model.AdhocRosterApproval;

/**
 * Callbacks fired when an adhoc roster approval entry is selected or deselected.
 */
public interface ApprovalListener {
    void onSeatSelected(AdhocRosterApproval seat);
    void onSeatDeselected(AdhocRosterApproval seat);
}
