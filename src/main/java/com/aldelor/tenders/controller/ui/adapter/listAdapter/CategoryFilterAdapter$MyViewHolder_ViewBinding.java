/*
 * Sets the text and delete-button fields of a category filter row holder from its view and nulls
 * them on unbind. ButterKnife.bind in MyViewHolder reaches this class by the holder's binary name,
 * CategoryFilterAdapter$MyViewHolder, plus _ViewBinding.
 */
package com.aldelor.tenders.controller.ui.adapter.listAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldelor.tenders.R;

/**
 * Butter Knife binding for a selected-category row. Each view is required, and a missing id or
 * wrong type throws on bind.
 */
public class CategoryFilterAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private CategoryFilterAdapter.MyViewHolder target;

    public CategoryFilterAdapter$MyViewHolder_ViewBinding(CategoryFilterAdapter.MyViewHolder target, View source) {
        this.target = target;
        target.txtCategoryFilter = Utils.findRequiredViewAsType(source, R.id.txtCategoryFilter, "field 'txtCategoryFilter'", TextView.class);
        target.imgDeleteCategory = Utils.findRequiredViewAsType(source, R.id.imgDeleteCategory, "field 'imgDeleteCategory'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Copying target to a local first lets the fields be cleared after this.target is nulled.
        // A second unbind throws.
        CategoryFilterAdapter.MyViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.txtCategoryFilter = null;
        target.imgDeleteCategory = null;
    }
}
