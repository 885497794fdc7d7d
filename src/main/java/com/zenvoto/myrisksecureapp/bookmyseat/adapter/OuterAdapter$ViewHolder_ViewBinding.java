/*
 * Finds the date label and the inner grid list of an OuterAdapter row and stores them in the
 * holder, and unbind clears both. OuterAdapter.ViewHolder relies on rvOuter being set here before
 * setupRecyclerView runs in its constructor.
 */
package com.zenvoto.myrisksecureapp.bookmyseat.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvoto.myrisksecureapp.R;

public class OuterAdapter$ViewHolder_ViewBinding implements Unbinder {
   private OuterAdapter.ViewHolder holder;

   public OuterAdapter$ViewHolder_ViewBinding(OuterAdapter.ViewHolder holder, View source) {
      this.holder = holder;
      holder.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_outer_category, "field 'tvCategory'", TextView.class);
      holder.rvOuter = Utils.findRequiredViewAsType(source, R.id.rv_outer, "field 'rvOuter'", RecyclerView.class);
   }

   @Override
   public void unbind() {
      if (holder == null) {
         return;
      }
      holder.tvCategory = null;
      holder.rvOuter = null;
      holder = null;
   }
}
