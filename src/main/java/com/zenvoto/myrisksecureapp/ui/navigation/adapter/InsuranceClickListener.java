/*
 * Callback through which an adapter row hands its tapped dependent to the host.
 */
package com.zenvoto.myrisksecureapp.ui.navigation.adapter;

import com.zenvoto.myrisksecureapp.data.model.insurance.InsuranceDependentModel;

public interface InsuranceClickListener {

    void onInsuranceClick(InsuranceDependentModel model);
}
