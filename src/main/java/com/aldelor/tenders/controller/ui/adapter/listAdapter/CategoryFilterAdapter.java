package com.aldelor.tenders.controller.ui.adapter.listAdapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aldelor.tenders.R;
import com.aldelor.tenders.model.base_object.Category_object;

import java.util.ArrayList;

/**
 * The selected categories, one row each with a delete button.
 */
public class CategoryFilterAdapter extends RecyclerView.Adapter<CategoryFilterAdapter.MyViewHolder> {
    ArrayList<Category_object> category_objects;
    private OnItemClickListener listener;

    public CategoryFilterAdapter(Context context, Activity activity, ArrayList<Category_object> categoryArrayList, OnItemClickListener listener) {
        // The caller's list is stored, not copied, so addNew, removeItem and removeItems change it
        // as well.
        this.category_objects = categoryArrayList;
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_category_filter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        Category_object category_object = category_objects.get(position);
        holder.txtCategoryFilter.setText(category_object.getCode() + " - " + category_object.getName());
        holder.bind(category_object, listener);
    }

    @Override
    public int getItemCount() {
        return category_objects.size();
    }

    public void addNew(Category_object item) {
        category_objects.add(item);
        notifyItemInserted(category_objects.size() - 1);
    }

    /**
     * Removes the first row with the item's code. The same category can arrive as different
     * objects, from the search list and from a saved filter, so it is matched by code.
     */
    public void removeItem(Category_object item) {
        for (int i = 0; i < category_objects.size(); i++) {
            if (category_objects.get(i).getCode().equals(item.getCode())) {
                category_objects.remove(i);
                notifyItemRemoved(i);
                return;
            }
        }
    }

    public void removeItems() {
        category_objects.clear();
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(Category_object item);

        void onItemDelete(Category_object item);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtCategoryFilter)
        TextView txtCategoryFilter;
        @BindView(R.id.imgDeleteCategory)
        ImageView imgDeleteCategory;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The row reports a click and the delete button a delete, both with this row's item. The
         * listener must be non-null.
         */
        public void bind(final Category_object item, final OnItemClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(item);
                }
            });

            imgDeleteCategory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemDelete(item);
                }
            });
        }
    }
}
