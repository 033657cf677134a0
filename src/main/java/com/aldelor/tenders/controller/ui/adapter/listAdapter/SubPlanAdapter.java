/*
 * Shows the purchasable plans of one subscription as cards, each with a duration, a price and a
 * radio button. The selected plan is matched by offer token. Checking a plan makes it the selected
 * one and reports it to the listener, while the selected plan keeps its check when the user tries
 * to clear it.
 */
package com.aldelor.tenders.controller.ui.adapter.listAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aldelor.tenders.R;
import com.aldelor.tenders.model.base_object.SubPlan;

import java.util.ArrayList;
import java.util.List;

public class SubPlanAdapter extends RecyclerView.Adapter<SubPlanAdapter.MyViewHolder> {

    onItemClickListener listener;

    public interface onItemClickListener {
        void onItemClicked(SubPlan subPlan);
    }

    List<SubPlan> subPlans;
    /**
     * Compared by offer token, not by reference, when deciding which radio button is checked.
     */
    SubPlan selectedPlan;
    private Context context;

    public SubPlanAdapter(Context context, SubPlan selectedPlan, List<SubPlan> subPlans, onItemClickListener listener) {
        // Copies the given plans into a new list, so later changes to the caller's list don't
        // reach this adapter.
        this.subPlans = new ArrayList<>();
        this.context = context;
        this.selectedPlan = selectedPlan;
        this.subPlans.addAll(subPlans);
        this.listener = listener;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textDuration)
        TextView textDuration;
        @BindView(R.id.textPrice)
        TextView textPrice;
        @BindView(R.id.cardview)
        CardView cardview;
        @BindView(R.id.radioButton)
        AppCompatRadioButton radioButton;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setData(SubPlan subPlan, int position) {
            if (subPlan == null) {
                return;
            }
            textDuration.setText(subPlan.getDuration());
            textPrice.setText(subPlan.getFormattedPrice());
            // Checked only when the offer tokens match; with a null selectedPlan every row starts
            // unchecked.
            radioButton.setChecked(selectedPlan != null && (selectedPlan.getOfferToken().equals(subPlan.getOfferToken())));
            radioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // The selected plan cannot be unchecked; re-check it instead
                if (!isChecked && selectedPlan != null && (selectedPlan.getOfferToken().equals(subPlan.getOfferToken()))) {
                    radioButton.setChecked(true);
                } else {
                    selectedPlan = subPlan;
                }

                listener.onItemClicked(subPlan);
            });

            // Tapping the card toggles the radio button, which runs the change listener above; on
            // the selected plan, the toggle to unchecked is undone.
            cardview.setOnClickListener(view -> radioButton.setChecked(!radioButton.isChecked()));
        }
    }


    @Override
    public SubPlanAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sub_plans, parent, false);
        return new SubPlanAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final SubPlanAdapter.MyViewHolder holder, int position) {
        holder.setData(subPlans.get(position), position);
    }

    @Override
    public int getItemCount() {
        return subPlans.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * One view type per position, so holders are not shared between positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
