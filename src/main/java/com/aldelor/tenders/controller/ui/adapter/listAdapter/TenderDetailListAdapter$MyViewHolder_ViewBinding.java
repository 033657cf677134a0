/*
 * Sets the title and value text fields of a tender detail row holder from its view and nulls them
 * on unbind. ButterKnife.bind in MyViewHolder finds this class by the holder's binary name,
 * TenderDetailListAdapter$MyViewHolder, plus _ViewBinding.
 */
package com.aldelor.tenders.controller.ui.adapter.listAdapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldelor.tenders.R;

/**
 * Butter Knife binding for a tender detail row. Each view is required, and a missing id or wrong
 * type throws on bind.
 */
public class TenderDetailListAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private TenderDetailListAdapter.MyViewHolder target;

    public TenderDetailListAdapter$MyViewHolder_ViewBinding(TenderDetailListAdapter.MyViewHolder target, View source) {
        this.target = target;
        target.txtDetailTitle = Utils.findRequiredViewAsType(source, R.id.txtDetailTitle, "field 'txtDetailTitle'", TextView.class);
        target.txtDetailValue = Utils.findRequiredViewAsType(source, R.id.txtDetailValue, "field 'txtDetailValue'", TextView.class);
    }

    @Override
    public void unbind() {
        // target is read into a local and the field is nulled first, so a second unbind sees null
        // and throws.
        TenderDetailListAdapter.MyViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.txtDetailTitle = null;
        target.txtDetailValue = null;
    }
}
