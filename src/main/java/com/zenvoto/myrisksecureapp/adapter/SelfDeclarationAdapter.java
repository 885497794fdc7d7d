/*
 * Shows SelfDeclarationModel entries in a RecyclerView, one row per entry with a title, a
 * description and a check image, and lets the user pick one row. selectedPosition is the only
 * selection state. Binding shows the check image only on the row at that position. A tap on a row
 * stores its position and calls notifyDataSetChanged, so every visible row is bound again and the
 * check moves. The Intrinsics calls throw as soon as a null parameter or a missing view lookup
 * appears, instead of failing later.
 */
package com.zenvoto.myrisksecureapp.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.data.model.declaration.SelfDeclarationModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SelfDeclarationAdapter extends RecyclerView.Adapter<SelfDeclarationAdapter.FlowViewHolder> {

    private final List<SelfDeclarationModel> items;
    private int selectedPosition;

    public SelfDeclarationAdapter(final List<? extends SelfDeclarationModel> flowList) {
        super();
        Intrinsics.checkNotNullParameter(flowList, "flowList");
        // This is an unchecked cast. The adapter only reads from the list, so no element of the
        // wider type is ever written into it.
        this.items = (List<SelfDeclarationModel>) flowList;
        // The value -1 matches no position, so no check shows until a row is tapped or
        // setSelectedPosition is called.
        this.selectedPosition = -1;
    }

    /**
     * This only stores the value. A caller other than onItemClick has to notify the adapter itself
     * before the check mark will move.
     */
    public final void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(FlowViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        SelfDeclarationModel item = items.get(position);
        holder.getTitleView().setText(item.getWorkflowMasterName());
        holder.getDescView().setText(item.getWorkflowMasterDescription());
        // Both branches set the visibility, because a recycled holder keeps the check state of the
        // row it showed last.
        if(position == selectedPosition) {
            holder.getCheckedView().setVisibility(View.VISIBLE);
        }else {
            holder.getCheckedView().setVisibility(View.GONE);
        }
        // The listener captures the position at bind time. Each tap triggers a full rebind, which
        // attaches new listeners with current positions.
        holder.getContainer().setOnClickListener(view -> onItemClick(SelfDeclarationAdapter.this, position, view));
    }

    public final int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public FlowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // With attachToRoot set to false, RecyclerView adds the row itself while the row still
        // takes layout params from parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_declaration_multi_flow, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new FlowViewHolder(view);
    }

    /**
     * Marks the tapped position and then rebinds every row, which hides the old check and shows
     * the new one. Tapping the row that is already selected leaves it selected.
     */
    private static final void onItemClick(SelfDeclarationAdapter this$0, int position, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.setSelectedPosition(position);
        this$0.notifyDataSetChanged();
    }

    /**
     * Looks up the four row views once per inflated row, so onBindViewHolder never has to search
     * the layout.
     */
    public static final class FlowViewHolder extends RecyclerView.ViewHolder {

        private final ConstraintLayout container;
        private final TextView titleView;
        private final TextView descView;
        private final ImageView checkedView;

        public FlowViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            // Each lookup is null-checked before its cast, so a layout that lacks any of these ids
            // fails when the holder is built, and the message names the lookup.
            View rootResult = itemView.findViewById(R.id.recycler_dec_flow_root);
            Intrinsics.checkNotNullExpressionValue(rootResult, "itemView.findViewById(R.id.recycler_dec_flow_root)");
            container = (ConstraintLayout) rootResult;
            View titleResult = itemView.findViewById(R.id.recycler_dec_flow_title);
            Intrinsics.checkNotNullExpressionValue(titleResult, "itemView.findViewById(R.\u2026.recycler_dec_flow_title)");
            titleView = (TextView) titleResult;
            View descResult = itemView.findViewById(R.id.recycler_dec_flow_desc);
            Intrinsics.checkNotNullExpressionValue(descResult, "itemView.findViewById(R.id.recycler_dec_flow_desc)");
            descView = (TextView) descResult;
            View checkedResult = itemView.findViewById(R.id.recycler_dec_flow_checked);
            Intrinsics.checkNotNullExpressionValue(checkedResult, "itemView.findViewById(R.\u2026ecycler_dec_flow_checked)");
            this.checkedView = (ImageView) checkedResult;

        }

        public final ImageView getCheckedView() {
            return checkedView;
        }

        public final TextView getDescView() {
            return descView;
        }

        public final ConstraintLayout getContainer() {
            return container;
        }

        public final TextView getTitleView() {
            return titleView;
        }
    }
}
