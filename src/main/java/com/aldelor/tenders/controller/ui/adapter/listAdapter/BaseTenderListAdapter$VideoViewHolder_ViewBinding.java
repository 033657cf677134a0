/*
 * Fills a tender card holder's ten view fields from the inflated row and clears them on unbind.
 * ButterKnife.bind in VideoViewHolder's constructor creates this object. BaseTenderListAdapter
 * then sets text, images and click handlers on these fields, so each of them must exist in the row
 * layout.
 */
package com.aldelor.tenders.controller.ui.adapter.listAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldelor.tenders.R;

public class BaseTenderListAdapter$VideoViewHolder_ViewBinding implements Unbinder {
    private BaseTenderListAdapter.VideoViewHolder target;

    public BaseTenderListAdapter$VideoViewHolder_ViewBinding(BaseTenderListAdapter.VideoViewHolder target, View source) {
        this.target = target;
        // An id missing from the row, or bound to a view of a different type, makes
        // findRequiredViewAsType throw IllegalStateException. A layout change that drops or
        // retypes one of these views therefore fails as soon as the holder is created.
        target.imgStar = Utils.findRequiredViewAsType(source, R.id.imgStar, "field 'imgStar'", ImageView.class);
        target.imgShare = Utils.findRequiredViewAsType(source, R.id.imgShare, "field 'imgShare'", ImageView.class);
        target.imgCountry = Utils.findRequiredViewAsType(source, R.id.imgCountry, "field 'imgCountry'", ImageView.class);
        target.cardTender = Utils.findRequiredViewAsType(source, R.id.cardTender, "field 'cardTender'", CardView.class);
        target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txtDesc, "field 'txtDesc'", TextView.class);
        target.txtCountry = Utils.findRequiredViewAsType(source, R.id.txtCountry, "field 'txtCountry'", TextView.class);
        target.txtCpvCtegory = Utils.findRequiredViewAsType(source, R.id.txtCpvCtegory, "field 'txtCpvCtegory'", TextView.class);
        // The field names and ids differ here: txtPublishDate comes from publishDate and
        // txtClosingDate comes from closingDate.
        target.txtPublishDate = Utils.findRequiredViewAsType(source, R.id.publishDate, "field 'txtPublishDate'", TextView.class);
        target.txtClosingDate = Utils.findRequiredViewAsType(source, R.id.closingDate, "field 'txtClosingDate'", TextView.class);
        target.linearSeen = Utils.findRequiredViewAsType(source, R.id.linearSeen, "field 'linearSeen'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Taking and clearing target up front makes a repeated unbind throw. After that, every
        // field is nulled so the holder keeps no reference to the row's views.
        BaseTenderListAdapter.VideoViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imgStar = null;
        target.imgShare = null;
        target.imgCountry = null;
        target.cardTender = null;
        target.txtDesc = null;
        target.txtCountry = null;
        target.txtCpvCtegory = null;
        target.txtPublishDate = null;
        target.txtClosingDate = null;
        target.linearSeen = null;
    }
}
