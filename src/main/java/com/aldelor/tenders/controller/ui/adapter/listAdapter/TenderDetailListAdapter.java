package com.aldelor.tenders.controller.ui.adapter.listAdapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aldelor.tenders.R;
import com.aldelor.tenders.model.base_object.TenderTypeDetail_Object;
import com.aldelor.tenders.model.base_object.Tender_Object;

import java.util.ArrayList;

/**
 * The detail rows of a tender, each a label and its value. The rows are not clickable.
 */
public class TenderDetailListAdapter extends RecyclerView.Adapter<TenderDetailListAdapter.MyViewHolder> {

    ArrayList<TenderTypeDetail_Object> tenderTypeDetailObjects;

    public interface OnItemClickListener {
        void onItemClick(Tender_Object tenderObject);
    }

    public TenderDetailListAdapter(Context context, Activity activity, ArrayList<TenderTypeDetail_Object> tenderDetailArrayList, int totalCount, OnItemClickListener listener) {
        // The caller's list is stored, not copied, so addNewItems appends to it.
        this.tenderTypeDetailObjects = tenderDetailArrayList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tender_detail, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        TenderTypeDetail_Object tenderTypeDetail_object = tenderTypeDetailObjects.get(position);
        holder.txtDetailTitle.setText(tenderTypeDetail_object.getTitle());
        holder.txtDetailValue.setText(tenderTypeDetail_object.getValue());
    }

    @Override
    public int getItemCount() {
        return tenderTypeDetailObjects.size();
    }

    /**
     * Appends to the adapter's own list, which stays the one given to the constructor even when
     * the caller passes a new list here.
     */
    public void addNewItems(ArrayList<TenderTypeDetail_Object> tenderDetailArrayList) {
        tenderTypeDetailObjects.addAll(tenderDetailArrayList);
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtDetailTitle)
        TextView txtDetailTitle;
        @BindView(R.id.txtDetailValue)
        TextView txtDetailValue;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
