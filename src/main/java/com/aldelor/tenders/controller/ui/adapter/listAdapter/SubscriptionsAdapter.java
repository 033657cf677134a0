/*
 * Lists subscriptions, each row showing its name, its description and a nested list of its plans
 * driven by a SubPlanAdapter. One selectedPlan is kept across all rows. When a plan is picked in
 * any row, the outer listener is told, the field is updated, and every row is rebound, so each
 * nested list is rebuilt with the new selection and plans in other rows lose their check.
 */
package com.aldelor.tenders.controller.ui.adapter.listAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aldelor.tenders.R;
import com.aldelor.tenders.model.base_object.SubPlan;
import com.aldelor.tenders.model.base_object.Subscription;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionsAdapter extends RecyclerView.Adapter<SubscriptionsAdapter.MyViewHolder> {

    onItemClickListener listener;

    public interface onItemClickListener {
        void onItemClicked(Subscription subscription, SubPlan subPlan);
    }

    /**
     * Filled only through addAll and emptied through clear, and each of these refreshes all rows.
     */
    List<Subscription> subscriptions = new ArrayList<>();
    /**
     * Shared by every nested plan list. It stays null until a plan is picked or the field is set
     * from outside.
     */
    public SubPlan selectedPlan;
    private Context context;

    public SubscriptionsAdapter(Context context, onItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textTitleSubscription)
        TextView textTitleSubscription;
        @BindView(R.id.recyclerSubPlans)
        RecyclerView recyclerSubPlans;
        @BindView(R.id.textDescriptions)
        TextView textDescriptions;
        LinearLayoutManager linearLayoutManager;


        public MyViewHolder(View view) {
            super(view);
            // One layout manager per holder, reused on every bind of this holder's nested list.
            linearLayoutManager = new LinearLayoutManager(context);

            ButterKnife.bind(this, view);

        }

        public void setData(Subscription subscription, int position) {
            if (subscription == null) {
                return;
            }
            textTitleSubscription.setText(subscription.getName());
            textDescriptions.setText(subscription.getDescription());

            recyclerSubPlans.setHasFixedSize(true);
            recyclerSubPlans.setLayoutManager(linearLayoutManager);
            recyclerSubPlans.setItemAnimator(new DefaultItemAnimator());

            // A new plan adapter is built on each bind, using the current selectedPlan. The lambda
            // parameter shadows the field, which is why the assignment below is qualified.
            SubPlanAdapter adapter = new SubPlanAdapter(context, selectedPlan, subscription.getSubPlans(), selectedPlan -> {
                // The outer listener runs before the field changes, so during that call
                // selectedPlan still holds the previous plan.
                listener.onItemClicked(subscription, selectedPlan);
                SubscriptionsAdapter.this.selectedPlan = selectedPlan;
                // Rebinds every row, which replaces each nested adapter with one built from the
                // new selection.
                notifyDataSetChanged();
            });
            recyclerSubPlans.setAdapter(adapter);


        }
    }

    public void addAll(List<Subscription> subs) {
        subscriptions.addAll(subs);
        notifyDataSetChanged();
    }

    public void clear() {
        subscriptions.clear();
        notifyDataSetChanged();
    }

    @Override
    public SubscriptionsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_subscriptions, parent, false);
        return new SubscriptionsAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final SubscriptionsAdapter.MyViewHolder holder, int position) {
        holder.setData(subscriptions.get(position), position);
    }

    @Override
    public int getItemCount() {
        return subscriptions.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
