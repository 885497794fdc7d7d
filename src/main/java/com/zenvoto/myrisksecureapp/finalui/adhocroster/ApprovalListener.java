package com.zenvoto.myrisksecureapp.finalui.adhocroster;

import com.zenvoto.myrisksecureapp.finalui.model.AdhocRosterApproval;

/**
 * Callbacks fired when an adhoc roster approval entry is approved or rejected.
 */
public interface ApprovalListener {
    void approve(AdhocRosterApproval seat);
    void reject(AdhocRosterApproval seat);
}
