/*
 * Fills saved-filter list rows. SetHolderValues creates a FilterViewHolder for a row view,
 * resolves its widgets and keeps it in a field. bind then writes a Filter_Object's name,
 * categories and regions into that holder and sends row and delete taps to ManageFiltersFragment.
 * bind uses the holder from the latest SetHolderValues call, so it must come after that call, and
 * it reads only its item argument.
 */
package com.aldelor.tenders.controller.ui.viewHolder.filterHolder;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.aldelor.tenders.controller.ui.fragment.ManageFiltersFragment;
import com.aldelor.tenders.model.base_object.Filter_Object;
import com.aldelor.tenders.utility.helper.IOnItemClick;
import com.aldelor.tenders.utility.helper.IOnItemLongClick;

public class FilterBindView {

    private static final String TAG = "DownloadController";

    /**
     * Written by SetHolderValues and read by bind, so one instance tracks only the most recently
     * created row holder.
     */
    private FilterViewHolder holder;

    public void bind(final Activity activity, Context context, final Filter_Object item, int myposition, IOnItemLongClick<Filter_Object> longClickListener, IOnItemClick<Filter_Object> clickListener) {
        if (item != null) {
            String countries = "";

            // A null name leaves whatever text the reused row already showed.
            if (item.getName() != null) {
                holder.txtTitle.setText(item.getName());
            }

            String strCategories = "";

            // Each category is followed by a newline, so ["A","B"] gives "A\nB\n"; a null or empty
            // list sets an empty string.
            if (item.getCategories() != null && item.getCategories().size() > 0) {

                for (String category : item.getCategories()) {
                    strCategories += category + "\n";

                }
            }
            holder.txtSavedDesc.setText(strCategories);


            if (item.getRegions() != null && item.getRegions().size() > 0) {

                // Regions are joined with " , " and no separator follows the last one, so
                // ["X","Y"] yields "X , Y"; a null or empty list sets an empty string.
                for (int x = 0; x < item.getRegions().size(); x++) {

                    if (x == item.getRegions().size() - 1) {
                        countries += item.getRegions().get(x);
                    } else {
                        countries += item.getRegions().get(x) + " , ";
                    }
                }
            }
            holder.txtCountries.setText(countries);

            // Taps go to the fragment's callbacks, not to the listeners passed into bind, and
            // holder is read from the field when the tap happens.
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ManageFiltersFragment.instance().onAdapterItemClickDetail.onItemClick(item, holder.view);

                }
            });

            holder.linearDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ManageFiltersFragment.instance().onAdapterItemClickDelete.onItemClick(item, holder.linearDelete);

                }
            });
        }

    }




    /**
     * Builds the holder, resolves its widgets and records the id before returning it as its base
     * type.
     */
    public MainFilterViewHolder SetHolderValues(View v, long attchid, IOnItemLongClick<Filter_Object> longClickListener, IOnItemClick<Filter_Object> clickListener) {
        holder = new FilterViewHolder(v, longClickListener, clickListener);
        holder.SetValues();
        holder.attchid = attchid;
        return holder;
    }

}
