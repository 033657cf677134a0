/*
 * Displays Country entries in a paged RecyclerView list built on BaseAdapter, with an optional
 * trailing footer that shows either a loading animation or an error with a reload button.
 * BaseAdapter holds the item list, the footer flag and the row and reload listeners. This class
 * supplies the row and footer holders and decides which position is the footer. Rows can show a
 * check box, and taps on a row's ripple area or its check box go to the constructor's listener
 * with the Country and its position. The footer holder is remembered when bound so its load-more
 * and error states can be switched later.
 */
package com.aldelor.tenders.controller.ui.adapter.listAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.balysv.materialripple.MaterialRippleLayout;
import com.aldelor.tenders.R;
import com.aldelor.tenders.controller.ui.baseAdapter.BaseAdapter;
import com.aldelor.tenders.model.base_object.Country;

import java.util.List;

public class BaseCountryAdapter extends BaseAdapter<Country> {

    Context context;
    /**
     * Decides for every row whether the check box is shown and wired to the listener.
     */
    public boolean hasCheck;
    private FooterViewHolder footerViewHolder;
    private OnItemClickListener listener;

    public BaseCountryAdapter(Context context, boolean hasCheck, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.hasCheck = hasCheck;
    }


    /**
     * Only the last position, and only after addFooter has set isFooterAdded, gets the footer
     * type; with 10 entries and a footer, position 9 gives 2 and positions 0 to 8 give 1.
     */
    @Override
    public int getItemViewType(int position) {
        // 2 = footer, 1 = regular item
        return (isLastPosition(position) && isFooterAdded) ? 2 : 1;
    }

    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        // No header holder is made; getItemViewType here returns only 1 or 2.
        return null;
    }

    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_country, parent, false);

        final VideoViewHolder holder = new VideoViewHolder(view);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens rather than when the row was bound,
                // and NO_POSITION (row removed or not yet laid out) is ignored.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, holder.itemView);
                }
            }
        });

        return holder;
    }

    protected RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_footer, parent, false);
        final FooterViewHolder holder = new FooterViewHolder(view);
        holder.reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onReloadClickListener != null) {
                    onReloadClickListener.onReloadClick();
                }
            }
        });

        return holder;
    }

    protected void bindHeaderViewHolder(RecyclerView.ViewHolder viewHolder) {

    }

    protected void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        VideoViewHolder holder = (VideoViewHolder) viewHolder;
        final Country item = getItem(position);
        if (item != null) {
            holder.bind(item, context, listener, position, hasCheck);
        }
    }

    protected void bindFooterViewHolder(RecyclerView.ViewHolder viewHolder) {
        // Keeping the bound footer lets displayLoadMoreFooter and displayErrorFooter change it
        // later; until a footer is bound, both do nothing.
        this.footerViewHolder = (FooterViewHolder) viewHolder;
    }

    protected void displayLoadMoreFooter() {
        if (footerViewHolder != null) {
            // The two footer states exclude each other: one layout is hidden while the other is
            // shown.
            footerViewHolder.errorRelativeLayout.setVisibility(View.GONE);
            footerViewHolder.loadingFrameLayout.setVisibility(View.VISIBLE);
        }
    }

    protected void displayErrorFooter() {
        if (footerViewHolder != null) {
            footerViewHolder.loadingFrameLayout.setVisibility(View.GONE);
            footerViewHolder.errorRelativeLayout.setVisibility(View.VISIBLE);
        }
    }

    public void addFooter() {
        // The flag is set before the empty Country is appended, so the new last position is typed
        // as the footer; that empty entry occupies the footer's slot in the list.
        isFooterAdded = true;
        add(new Country());
    }

    public interface OnItemClickListener {
        /**
         * Receives the tapped Country and the position the row had when it was last bound.
         */
        void onItemClick(Country caption, int position);
    }

    /**
     * Returns the index of the last item whose code and kind (country or continent) match, or 0
     * when none does, so no match reads the same as the first item.
     */
    public int selectedItem(Country countryListSlect) {
        int pos = 0;
        List<Country> list = items;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getCode() == countryListSlect.getCode() && list.get(i).isCountry() == countryListSlect.isCountry()) {
                pos = i;
            }
        }
        return pos;
    }

    public static class VideoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtCountry)
        TextView txtCountry;
        @BindView(R.id.rippleCountry)
        MaterialRippleLayout rippleCountry;
        @BindView(R.id.imgCountry)
        ImageView imgCountry;
        @BindView(R.id.itemCheckBox)
        CheckBox itemCheckBox;

        public VideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final Country item, Context context, final OnItemClickListener listener, final int position, boolean hasCheck) {
            if (item != null) {

                imgCountry.setImageResource(item.getDrawbleId());
                txtCountry.setText(item.getName());

                if (hasCheck) {
                    itemCheckBox.setVisibility(View.VISIBLE);

                    // Both branches set the check state, so a recycled row never keeps the
                    // previous entry's tick.
                    if (item.isSelected()) {
                        itemCheckBox.setChecked(true);
                    } else {
                        itemCheckBox.setChecked(false);
                    }

                    // The listener captures item and position from this bind, so a tap reports
                    // them as they were at that bind.
                    itemCheckBox.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onItemClick(item, position);
                        }
                    });
                } else {
                    // Without hasCheck the box is hidden, so only the ripple area takes taps.
                    itemCheckBox.setVisibility(View.GONE);
                }

                rippleCountry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Taps on the ripple area go to the same callback as the check box, with
                        // the same item and position.
                        listener.onItemClick(item, position);
                    }
                });
            }
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.loading_fl)
        FrameLayout loadingFrameLayout;
        @BindView(R.id.error_rl)
        RelativeLayout errorRelativeLayout;
        @BindView(R.id.reload_btn)
        ImageView reloadButton;
        @BindView(R.id.lottieLoader)
        LottieAnimationView lottieLoader;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
