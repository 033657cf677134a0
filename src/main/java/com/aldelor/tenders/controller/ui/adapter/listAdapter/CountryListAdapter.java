/*
 * Shows a list of countries in a RecyclerView, each row with a flag image, a name and a checkbox
 * that mirrors the country's selected flag. Rows are bound from countryArrayList, and taps on a
 * row or on its checkbox are forwarded to one listener along with that row's Country. Selection
 * lives on the Country objects themselves. selectedItem and selectedOneItem rewrite the flags and
 * then refresh every row, so the checkboxes catch up on the next bind.
 */
package com.aldelor.tenders.controller.ui.adapter.listAdapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.aldelor.tenders.R;
import com.aldelor.tenders.model.base_object.Country;

import java.util.ArrayList;

public class CountryListAdapter extends RecyclerView.Adapter<CountryListAdapter.MyViewHolder> {

    /**
     * Static, so one listener is shared by all instances; each constructor call replaces it for
     * every adapter already built.
     */
    private static OnItemClickListener listener;
    private Context context;
    /**
     * The caller's list is kept by reference, not copied, so changes made here (adding, clearing,
     * removing, selection flags) also show in the caller's list.
     */
    ArrayList<Country> countryArrayList;
    private int totalCount;
    private int lastPosition = -1;

    public interface OnItemClickListener {
        void onItemClick(Country item);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtCountry)
        TextView txtCountry;
        @BindView(R.id.rippleCountry)
        MaterialRippleLayout rippleCountry;
        @BindView(R.id.imgCountry)
        ImageView imgCountry;
        @BindView(R.id.itemCheckBox)
        CheckBox itemCheckBox;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * The ripple row and the checkbox both report the same item. Neither changes the selected
         * flag itself; that is left to the listener.
         */
        public void bind(final Country item, final OnItemClickListener listener) {

            rippleCountry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(item);
                }
            });

            itemCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(item);
                }
            });
        }
    }

    public CountryListAdapter(Context context, Activity activity, ArrayList<Country> countryArrayList, int totalCount, OnItemClickListener listener) {
        this.countryArrayList = countryArrayList;
        this.context = context;
        this.listener = listener;
        this.totalCount = totalCount;
    }

    @Override
    public CountryListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_country, parent, false);
        return new CountryListAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final CountryListAdapter.MyViewHolder holder, int position) {

        Country country = countryArrayList.get(position);
        holder.imgCountry.setImageResource(country.getDrawbleId());
        holder.txtCountry.setText(country.getName());
        // Both branches set the state explicitly because a rebound holder may still show the check
        // state from its last bind.
        if (country.isSelected()) {
            holder.itemCheckBox.setChecked(true);
        } else {
            holder.itemCheckBox.setChecked(false);
        }

        holder.bind(country, listener);
    }

    @Override
    public int getItemCount() {
        return countryArrayList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position gets its own view type, so RecyclerView never reuses a holder built for one
     * position at another position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public void addNewItems(ArrayList<Country> countryArrayList) {
        this.countryArrayList.addAll(countryArrayList);
        this.notifyDataSetChanged();
    }

    /**
     * Clears the list in place and notifies nothing, so rows already on screen stay until a later
     * notify, such as the one addNewItems makes.
     */
    public void removeAllItems() {
        this.countryArrayList.clear();
    }

    /**
     * Clears every flag, then toggles the first entry whose code matches each input country.
     * Because it toggles, a code listed twice in countryListSlect ends up unselected: cleared,
     * then on, then off. An empty input leaves all countries unselected.
     */
    public void selectedItem(ArrayList<Country> countryListSlect) {
        if (!(this.countryArrayList.size() <= 0) && !(this.countryArrayList == null)) {
            for (Country countryDeffalt : this.countryArrayList) {
                countryDeffalt.setSelected(false);
            }
        }
        if (!(this.countryArrayList == null)) {
            if (!(countryListSlect.size() <= 0)) {
                for (Country country : countryListSlect) {

                    for (Country countryDeffalt : this.countryArrayList) {
                        if (countryDeffalt.getCode() == country.getCode()) {

                            Log.i("bidingApCountry", String.valueOf(this.countryArrayList.indexOf(countryDeffalt)) + countryDeffalt.getCode() + countryDeffalt.getName());
                            countryDeffalt.setSelected(!countryDeffalt.isSelected());
                            // Only the first match for each input country is changed.
                            break;
                        }
                    }
                }
            }
        }
        this.notifyDataSetChanged();
    }

    /**
     * Single-choice variant: clears all flags, then sets only the first entry whose code matches.
     * A null country leaves everything unselected.
     */
    public void selectedOneItem(Country country) {
        if (!(this.countryArrayList.size() <= 0) && !(this.countryArrayList == null)) {
            for (Country countryDeffalt : this.countryArrayList) {
                countryDeffalt.setSelected(false);
            }
        }
        if (!(this.countryArrayList == null) && !(country == null)) {

            for (Country countryDeffalt : this.countryArrayList) {
                if (countryDeffalt.getCode() == country.getCode()) {

                    Log.i("bidingApCountry", String.valueOf(this.countryArrayList.indexOf(countryDeffalt)) + countryDeffalt.getCode() + countryDeffalt.getName());
                    countryDeffalt.setSelected(true);
                    break;
                }
            }
        }
        this.notifyDataSetChanged();
    }

    /**
     * Removes the item using Country's equals, then refreshes all rows.
     */
    public void removeItem(Country item) {
        this.countryArrayList.remove(item);
        this.notifyDataSetChanged();
    }
}
