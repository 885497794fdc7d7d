/*
 * Binds a list of dependents to rows that show each one's name and relation type. When a row is
 * tapped, its model goes to the InsuranceClickListener given at construction. The adapter keeps
 * the given list itself, so the item count and each bind read whatever the list holds at that
 * moment.
 */
package com.zenvoto.myrisksecureapp.ui.navigation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.data.model.insurance.InsuranceDependentModel;

import java.util.List;

public final class InsurancePersonAdapter extends RecyclerView.Adapter<InsurancePersonAdapter.InsurancePersonViewHolder> {

    private final List<? extends InsuranceDependentModel> personaList;
    private final InsuranceClickListener insuranceClickListener;

    public InsurancePersonAdapter(List<? extends InsuranceDependentModel> personaList, InsuranceClickListener insuranceClickListener) {
        this.personaList = personaList;
        this.insuranceClickListener = insuranceClickListener;
    }



    @Override
    public int getItemCount() {
        return personaList.size();
    }

    @Override
    public void onBindViewHolder(InsurancePersonViewHolder holder, int position) {
        InsuranceDependentModel model = personaList.get(position);

        holder.getNameView().setText(model.getEmpName());
        holder.getRelationView().setText(model.getRelationType());

        // A fresh listener is set on every bind and captures the model for this position, so a
        // recycled holder reports its current item.
        holder.getRoot().setOnClickListener(view -> insuranceClickListener.onInsuranceClick(model));

    }

    @Override
    public InsurancePersonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_insurance_person, parent, false);
        return new InsurancePersonViewHolder(view);
    }

    public static final class InsurancePersonViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout root;
        private final TextView nameView;
        private final TextView relationView;

        public InsurancePersonViewHolder(View itemView) {
            super(itemView);
            // The row's views are looked up once per holder, so binding never repeats
            // findViewById.
            root = itemView.findViewById(R.id.insurance_root);
            nameView = itemView.findViewById(R.id.insurance_name);
            relationView = itemView.findViewById(R.id.insurance_relation);
        }

        public final LinearLayout getRoot() {
            return root;
        }
        public TextView getNameView() {
            return nameView;
        }

        public TextView getRelationView() {
            return relationView;
        }
    }
}
