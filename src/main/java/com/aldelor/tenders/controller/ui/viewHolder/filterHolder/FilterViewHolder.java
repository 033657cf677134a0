/*
 * Holds a saved-filter row: the row view and, after SetValues, its title, description and
 * countries text, card and delete area, which FilterBindView fills. Tap forwarding and the stored
 * Filter_Object come from MainFilterViewHolder.
 */
package com.aldelor.tenders.controller.ui.viewHolder.filterHolder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.aldelor.tenders.R;
import com.aldelor.tenders.model.base_object.Filter_Object;
import com.aldelor.tenders.utility.helper.IOnItemClick;
import com.aldelor.tenders.utility.helper.IOnItemLongClick;

public class FilterViewHolder extends MainFilterViewHolder {

    View view;

    TextView txtTitle;
    TextView txtSavedDesc;
    TextView txtCountries;
    CardView cardFilter;
    LinearLayout linearDelete;




    public FilterViewHolder(View view, IOnItemLongClick<Filter_Object> longClickListener, IOnItemClick<Filter_Object> clickListener) {
        super(view, longClickListener, clickListener);
        this.view = view;
    }

    /**
     * Looks up each widget by id in this row's view. The fields are package-private so
     * FilterBindView can reach them, and they stay null until this runs.
     */
    public void SetValues() {

        txtCountries = view.findViewById(R.id.txtCountries);
        txtSavedDesc = view.findViewById(R.id.txtSavedDesc);
        txtTitle = view.findViewById(R.id.txtTitle);
        cardFilter = view.findViewById(R.id.cardFilter);
        linearDelete = view.findViewById(R.id.linearDelete);

    }

}
