/*
 * Finds the three row views of an InnerAdapter holder in the inflated row and stores them in the
 * holder's fields, and unbind clears them again so the holder drops its view references. The
 * constructor must run on the row view before bindItem touches any of these fields.
 */
package com.zenvoto.myrisksecureapp.bookmyseat.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvoto.myrisksecureapp.R;

public class InnerAdapter$ViewHolder_ViewBinding implements Unbinder {
   private InnerAdapter.ViewHolder holder;

   public InnerAdapter$ViewHolder_ViewBinding(InnerAdapter.ViewHolder holder, View source) {
      this.holder = holder;
      holder.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_inner_content, "field 'tvContent'", TextView.class);
      holder.ll_inner_background = Utils.findRequiredViewAsType(source, R.id.ll_inner_background, "field 'll_inner_background'", LinearLayout.class);
      holder.checkBox_select = Utils.findRequiredViewAsType(source, R.id.checkBox_select, "field 'checkBox_select'", CheckBox.class);
   }

   @Override
   public void unbind() {
      // A second unbind call finds holder null and returns at once.
      if (holder == null) {
         return;
      }
      holder.tvContent = null;
      holder.ll_inner_background = null;
      holder.checkBox_select = null;
      holder = null;
   }
}
