/*
 * Connects FinalSlot's rvMain field to the rv_main view found in a source view, and unbind clears
 * that field again.
 */
package com.zenvoto.myrisksecureapp.bookmyseat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvoto.myrisksecureapp.R;

public class FinalSlot_ViewBinding implements Unbinder {
  private FinalSlot target;

  public FinalSlot_ViewBinding(FinalSlot target, View source) {
    this.target = target;

    target.rvMain = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'rvMain'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FinalSlot target = this.target;
    // A second unbind call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMain = null;
  }
}
