package com.aldelor.tenders.controller.ui.adapter.listAdapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aldelor.tenders.R;
import com.aldelor.tenders.model.base_object.Filter_Object;

import java.util.ArrayList;
import java.util.List;

/**
 * Saved filters to choose one from. The chosen filter is remembered by id, so the mark survives
 * rebinding and recycling.
 */
public class SelectFilterListAdapter extends RecyclerView.Adapter<SelectFilterListAdapter.MyViewHolder> {

    private OnItemClickListener listener;
    ArrayList<Filter_Object> filterObjects;
    private String selectedId;

    public interface OnItemClickListener {
        void onItemClick(Filter_Object item);
    }

    public SelectFilterListAdapter(Context context, Activity activity, ArrayList<Filter_Object> filterArrayList, int totalCount, OnItemClickListener listener) {
        // Copied, so filters appended by addNewItem do not pile up in the caller's list each time
        // the dialog is built again.
        this.filterObjects = new ArrayList<>(filterArrayList);
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_select_filter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        Filter_Object filter_object = filterObjects.get(position);
        holder.txtSelectFilter.setText(filter_object.getName());
        holder.radioSelectFilter.setChecked(filter_object.getId() != null && filter_object.getId().equals(selectedId));
        holder.bind(filter_object, listener);
    }

    @Override
    public int getItemCount() {
        return filterObjects.size();
    }

    public void addNewItem(List<Filter_Object> filterObjectList) {
        filterObjects.addAll(filterObjectList);
        notifyDataSetChanged();
    }

    /**
     * Single choice: marks this filter and clears the mark from any other.
     */
    public void changeSelectItem(Filter_Object item) {
        selectedId = item.getId();
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.radioSelectFilter)
        RadioButton radioSelectFilter;
        @BindView(R.id.txtSelectFilter)
        TextView txtSelectFilter;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The whole row reports the click; the radio button itself is not clickable. The listener
         * must be non-null.
         */
        public void bind(final Filter_Object item, final OnItemClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(item);
                }
            });
        }
    }
}
