/*
 * Tender row holder that adds the row's child views to MainTenderViewHolder. The constructor keeps
 * only the row view, and SetValues then finds each child by its id.
 */
package com.aldelor.tenders.controller.ui.viewHolder.tenderHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.aldelor.tenders.R;
import com.aldelor.tenders.model.base_object.Tender_Object;
import com.aldelor.tenders.utility.helper.IOnItemClick;
import com.aldelor.tenders.utility.helper.IOnItemLongClick;

public class TenderViewHolder extends MainTenderViewHolder {


    /**
     * The same row view as masterView, package-visible so that TenderBindView can reach it.
     */
    View view;
    TextView txtCountry;
    TextView txtDesc;
    TextView txtCpvCtegory;
    CardView cardTender;
    LinearLayout linearSeen;
    ImageView imgStar;
    ImageView imgShare;
    ImageView imgCountry;


    public TenderViewHolder(View itemView, IOnItemLongClick<Tender_Object> onItemLongClick, IOnItemClick<Tender_Object> onItemClick) {
        super(itemView, onItemLongClick, onItemClick);
        this.view = itemView;


    }

    /**
     * TenderBindView.SetHolderValues calls this right after construction. Until then every child
     * field is null, and an id missing from the row layout also leaves its field null.
     */
    public void SetValues() {
        txtCountry = view.findViewById(R.id.txtCountry);
        txtDesc = view.findViewById(R.id.txtDesc);
        txtCpvCtegory = view.findViewById(R.id.txtCpvCtegory);
        cardTender = view.findViewById(R.id.cardTender);
        linearSeen = view.findViewById(R.id.linearSeen);
        imgStar = view.findViewById(R.id.imgStar);
        imgShare = view.findViewById(R.id.imgShare);
        imgCountry = view.findViewById(R.id.imgCountry);

    }

}
