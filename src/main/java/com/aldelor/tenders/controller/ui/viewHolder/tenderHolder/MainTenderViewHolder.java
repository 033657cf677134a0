/*
 * Base holder for one tender row: it keeps the row view and has slots for the bound tender, its
 * list position and an attachment id, and passes both click callbacks to BaseViewHolder.
 */
package com.aldelor.tenders.controller.ui.viewHolder.tenderHolder;

import android.view.View;

import com.aldelor.tenders.controller.ui.viewHolder.BaseViewHolder;
import com.aldelor.tenders.model.base_object.Tender_Object;
import com.aldelor.tenders.utility.LogApp;
import com.aldelor.tenders.utility.helper.IOnItemClick;
import com.aldelor.tenders.utility.helper.IOnItemLongClick;

public class MainTenderViewHolder extends BaseViewHolder<Tender_Object> {
    public View masterView;
    public Tender_Object tender_object;
    public int position;
   /**
    * Starts at -1 until TenderBindView.SetHolderValues writes the id it was given; getDataObject
    * logs it on every call.
    */
   public long  attchid=-1;

    public MainTenderViewHolder(View itemView, IOnItemLongClick<Tender_Object> onItemLongClick, IOnItemClick<Tender_Object> onItemClick) {
        super(itemView, onItemLongClick, onItemClick);
        masterView = itemView;
    }


    @Override
    public Tender_Object getDataObject() {
        LogApp.w("getDataObject","getDataObject()= "+attchid);
        return tender_object;
    }

}
