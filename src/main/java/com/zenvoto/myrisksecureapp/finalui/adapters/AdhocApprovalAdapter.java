/*
 * Shows ad hoc roster approval requests as cards in a RecyclerView and hands each card's approve
 * or reject tap to an ApprovalListener. Row count and contents come straight from the list passed
 * to the constructor. Each tap passes the entry object bound to that card, not its position, so
 * the listener decides what to do with the list afterwards.
 */
package com.zenvoto.myrisksecureapp.finalui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.finalui.model.AdhocRosterApproval;
import com.zenvoto.myrisksecureapp.finalui.adhocroster.ApprovalListener;

import java.util.List;

public class AdhocApprovalAdapter extends RecyclerView.Adapter<AdhocApprovalAdapter.ApprovalViewHolder> {
    /**
     * The caller's list is kept as given, so any change the caller makes to it must be followed by
     * a RecyclerView notify call for the rows to update.
     */
    private final List<AdhocRosterApproval> approvals;
    private final ApprovalListener listener;

    public AdhocApprovalAdapter(List<AdhocRosterApproval> approvals, ApprovalListener listener) {
        this.approvals = approvals;
        this.listener = listener;
    }

    @Override
    public ApprovalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves attaching the row to RecyclerView, which adds and
        // removes item views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_adhoc_approval, parent, false);
        return new ApprovalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ApprovalViewHolder holder, int position) {
        AdhocRosterApproval approval = approvals.get(position);

        holder.dateTv.setText(approval.getDate());
        holder.timeTv.setText(approval.getTime());
        // Each field gets a fixed label, for example a name of "A" is shown as "Name : A"; date
        // and time are shown without labels.
        holder.nameTv.setText(String.format("Name : %s", approval.getName()));
        holder.idTv.setText(String.format("ID : %s", approval.getId()));
        holder.projectTv.setText(String.format("Project : %s", approval.getProject()));
        holder.towerTv.setText(String.format("Tower : %s", approval.getTower()));
        holder.siteTv.setText(String.format("Site : %s", approval.getSite()));
        holder.createdOnTv.setText(String.format("Created On : %s", approval.getCreatedOn()));

        // Listeners are set again on every bind because holders are recycled, and each lambda
        // captures the entry for this position at bind time.
        holder.approveButton.setOnClickListener(v -> onApprove(approval, v));

        holder.rejectButton.setOnClickListener(v -> onReject(approval, v));
    }

    @Override
    public int getItemCount() {
        return approvals.size();
    }

    /**
     * Forwards the captured entry to the listener; the clicked view is not consulted.
     */
    private void onApprove(AdhocRosterApproval approval, View v) {
        listener.approve(approval);
    }

    private void onReject(AdhocRosterApproval approval, View v) {
        listener.reject(approval);
    }

    public static class ApprovalViewHolder extends RecyclerView.ViewHolder {
        /**
         * The views are looked up once per holder in the constructor, so binding only sets text
         * and listeners.
         */
        public TextView dateTv, timeTv, nameTv, idTv, projectTv, towerTv, siteTv, createdOnTv;
        public Button approveButton, rejectButton;

        public ApprovalViewHolder(View itemView) {
            super(itemView);

            dateTv = itemView.findViewById(R.id.approval_date_tv);
            timeTv = itemView.findViewById(R.id.approval_time_tv);
            nameTv = itemView.findViewById(R.id.approval_name_tv);
            idTv = itemView.findViewById(R.id.approval_id_tv);
            projectTv = itemView.findViewById(R.id.approval_project_tv);
            towerTv = itemView.findViewById(R.id.approval_tower_tv);
            siteTv = itemView.findViewById(R.id.approval_site_tv);
            createdOnTv = itemView.findViewById(R.id.approval_created_on);
            approveButton = itemView.findViewById(R.id.adhoc_approval_approve);
            rejectButton = itemView.findViewById(R.id.adhoc_approval_reject);
        }
    }
}
