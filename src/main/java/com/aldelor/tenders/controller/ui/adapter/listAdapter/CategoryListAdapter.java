/*
 * Shows a checkable list of categories in a RecyclerView, with parent categories in bold at the
 * left edge and child categories in regular type, indented. The adapter holds the caller's list,
 * and selection lives in each Category_object's selected flag, which onBindViewHolder copies into
 * the checkbox. selectedItem rebuilds those flags from a list of chosen codes. Taps on a row or on
 * its checkbox go to one static listener, which receives the tapped category.
 */
package com.aldelor.tenders.controller.ui.adapter.listAdapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.aldelor.tenders.MyApplication;
import com.aldelor.tenders.R;
import com.aldelor.tenders.model.base_object.Category_object;

import java.util.ArrayList;
import java.util.List;

public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.MyViewHolder> {
    private Context context;
    private int totalCount;
    ArrayList<Category_object> category_objects;
    /**
     * This field is static, so each new adapter replaces the listener for every instance, and rows
     * bound afterward hand their taps to the newest one.
     */
    private static OnItemClickListener listener;
    private int lastPosition = -1;

    public CategoryListAdapter(Context context, Activity activity, ArrayList<Category_object> countryArrayList, int totalCount, OnItemClickListener listener) {
        // The list is kept by reference, so addNewItems, removeItem and removeItems also change
        // the caller's list.
        this.category_objects = countryArrayList;
        this.context = context;
        CategoryListAdapter.listener = listener;
        this.totalCount = totalCount;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_category, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        // The label is the code, a spaced dash, then the name, so code 45 with name Works shows 45
        // - Works.
        Category_object category_object = category_objects.get(position);
        // A fresh LayoutParams on each bind sets the label's margins in pixels. The left margin is
        // 0 for a parent and 20 for a child, which gives the indent; both use 4 at top and bottom
        // and 2 on the right.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (category_object.isParent()) {
            holder.txtCategory.setText(category_object.getCode() + " - " + category_object.getName());
            holder.txtCategory.setTypeface(MyApplication.getInstance().getTypeFace(MyApplication.Constants.BOLD), Typeface.BOLD);
            params.setMargins(0, 4, 2, 4);
            holder.txtCategory.setLayoutParams(params);
        } else {
            holder.txtCategory.setText(category_object.getCode() + " - " + category_object.getName());
            holder.txtCategory.setTypeface(MyApplication.getInstance().getTypeFace(MyApplication.Constants.REGULAR), Typeface.NORMAL);
            params.setMargins(20, 4, 2, 4);
            holder.txtCategory.setLayoutParams(params);
        }

        // The checkbox mirrors the model flag on every bind. A tap flips the checkbox on screen,
        // but this adapter does not change the flag on a tap.
        if (category_object.isSelected()) {
            holder.itemCheckBox.setChecked(true);
        } else {
            holder.itemCheckBox.setChecked(false);
        }

        holder.bind(category_object, listener);
    }

    @Override
    public int getItemCount() {
        return category_objects.size();
    }

    public void addNewItems(ArrayList<Category_object> category_objectArrayList) {
        category_objects.addAll(category_objectArrayList);
        notifyDataSetChanged();
    }

    public void removeItems() {
        category_objects.clear();
    }

    public void removeItem(Category_object item) {
        // remove(Object) drops the first entry equal to item under Category_object's equals, and
        // does nothing if none matches.
        category_objects.remove(item);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(Category_object categoryObject);
    }

    public void selectedItem(List<Category_object> category_objectListSelect) {
        if (category_objects.size() > 0 && category_objects != null) {
            // Clearing every flag first makes the result depend only on the given list.
            for (Category_object category_object : category_objects) {
                category_object.setSelected(false);
            }
        }

        if (category_objects.size() > 0 && category_objects != null && category_objects.size() > 0) {
            for (Category_object category_object : category_objectListSelect) {
                for (Category_object category_objectItem : category_objects) {
                    // Items are matched by code, and the flag is toggled rather than set. A code
                    // that appears twice in the given list ends unselected. Adapter items need
                    // non-null codes.
                    if (category_objectItem.getCode().equals(category_object.getCode())) {
                        category_objectItem.setSelected(!category_objectItem.isSelected());
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtCategory)
        TextView txtCategory;
        @BindView(R.id.rippleCategory)
        MaterialRippleLayout rippleCategory;
        @BindView(R.id.itemCheckBox)
        CheckBox itemCheckBox;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final Category_object item, final OnItemClickListener listener) {
            // The row and the checkbox both report the same item, so a tap on either one reaches
            // the listener.
            rippleCategory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(item);
                }
            });

            itemCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(item);
                }
            });
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id shifts when items are added or removed before
        // it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so a holder is only reused for the same position;
        // with 50 categories RecyclerView keeps 50 separate types.
        return position;
    }
}
