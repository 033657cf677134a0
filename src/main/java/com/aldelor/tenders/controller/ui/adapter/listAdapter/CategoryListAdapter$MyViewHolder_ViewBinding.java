/*
 * Binds a category row's label, ripple wrapper and checkbox into CategoryListAdapter.MyViewHolder
 * and clears them on unbind. ButterKnife.bind in MyViewHolder's constructor creates this object.
 */
package com.aldelor.tenders.controller.ui.adapter.listAdapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.aldelor.tenders.R;

public class CategoryListAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private CategoryListAdapter.MyViewHolder target;

    public CategoryListAdapter$MyViewHolder_ViewBinding(CategoryListAdapter.MyViewHolder target, View source) {
        this.target = target;
        // A missing view, or one of the wrong type, makes findRequiredViewAsType throw
        // IllegalStateException while the holder is being built.
        target.txtCategory = Utils.findRequiredViewAsType(source, R.id.txtCategory, "field 'txtCategory'", TextView.class);
        target.rippleCategory = Utils.findRequiredViewAsType(source, R.id.rippleCategory, "field 'rippleCategory'", MaterialRippleLayout.class);
        target.itemCheckBox = Utils.findRequiredViewAsType(source, R.id.itemCheckBox, "field 'itemCheckBox'", CheckBox.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws because target is already null. Otherwise every field is nulled
        // so the holder drops its views.
        CategoryListAdapter.MyViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.txtCategory = null;
        target.rippleCategory = null;
        target.itemCheckBox = null;
    }
}
