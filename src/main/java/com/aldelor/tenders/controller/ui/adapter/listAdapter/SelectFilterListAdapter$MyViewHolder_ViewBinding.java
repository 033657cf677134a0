/*
 * Sets the radio button and name fields of a saved-filter row holder from its view and nulls them
 * on unbind. ButterKnife.bind in MyViewHolder finds this class by the holder's binary name,
 * SelectFilterListAdapter$MyViewHolder, plus _ViewBinding.
 */
package com.aldelor.tenders.controller.ui.adapter.listAdapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldelor.tenders.R;

/**
 * Butter Knife binding for a saved-filter row. Each view is required, and a missing id or wrong
 * type throws on bind.
 */
public class SelectFilterListAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private SelectFilterListAdapter.MyViewHolder target;

    public SelectFilterListAdapter$MyViewHolder_ViewBinding(SelectFilterListAdapter.MyViewHolder target, View source) {
        this.target = target;
        target.radioSelectFilter = Utils.findRequiredViewAsType(source, R.id.radioSelectFilter, "field 'radioSelectFilter'", RadioButton.class);
        target.txtSelectFilter = Utils.findRequiredViewAsType(source, R.id.txtSelectFilter, "field 'txtSelectFilter'", TextView.class);
    }

    @Override
    public void unbind() {
        // Once target is null, a repeated unbind throws. The holder's fields are null afterwards,
        // so binding a filter to that holder would then throw.
        SelectFilterListAdapter.MyViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.radioSelectFilter = null;
        target.txtSelectFilter = null;
    }
}
