/*
 * Lists Filter_Object entries in a paged RecyclerView built on BaseAdapter, with an optional
 * footer at the end that switches between a loading view and an error view with a reload button.
 * Each row shows the entry's name, its categories one per line and its regions on a single
 * separated line. Tapping the card calls the listener's onItemClick, and tapping the delete area
 * calls onItemDelete. BaseAdapter holds the list, the footer flag and the row and reload
 * listeners. The footer holder is kept once bound so its state can be changed later.
 */
package com.aldelor.tenders.controller.ui.adapter.listAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.aldelor.tenders.R;
import com.aldelor.tenders.controller.ui.baseAdapter.BaseAdapter;
import com.aldelor.tenders.model.base_object.Filter_Object;

public class BaseFilterAdapter extends BaseAdapter<Filter_Object> {

    Context context;
    private FooterViewHolder footerViewHolder;
    private OnItemClickListener listener;

    public BaseFilterAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }


    /**
     * With 5 entries and a footer, positions 0 to 3 are regular rows and position 4 is the footer;
     * without addFooter, every position is a regular row.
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
                .inflate(R.layout.item_filter, parent, false);

        final VideoViewHolder holder = new VideoViewHolder(view);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This path goes to BaseAdapter's listener with the position read at tap time,
                // skipping NO_POSITION; the card's own listener is set separately in bind.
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
        final Filter_Object item = getItem(position);
        if (item != null) {
            holder.bind(item, context, listener, position);
        }
    }

    protected void bindFooterViewHolder(RecyclerView.ViewHolder viewHolder) {
        // Stored so displayLoadMoreFooter and displayErrorFooter can reach the footer; until then,
        // both do nothing.
        this.footerViewHolder = (FooterViewHolder) viewHolder;
    }

    protected void displayLoadMoreFooter() {
        if (footerViewHolder != null) {
            // Loading and error views are exclusive: one is hidden as the other is shown.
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
        // The flag is set before the empty Filter_Object is appended, so the new last position is
        // typed as the footer.
        isFooterAdded = true;
        add(new Filter_Object());
    }

    public interface OnItemClickListener {
        /**
         * Receives the tapped entry and the position its row had at the last bind.
         */
        void onItemClick(Filter_Object caption, int position);

        /**
         * Called from the row's delete area with the same entry and position.
         */
        void onItemDelete(Filter_Object caption, int position);
    }

    public static class VideoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtTitle)
        TextView txtTitle;
        @BindView(R.id.txtSavedDesc)
        TextView txtSavedDesc;
        @BindView(R.id.txtCountries)
        TextView txtCountries;
        @BindView(R.id.cardFilter)
        CardView cardFilter;
        @BindView(R.id.linearDelete)
        LinearLayout linearDelete;


        public VideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final Filter_Object item, Context context, final OnItemClickListener listener, final int position) {
            if (item != null) {

                // A null name clears txtTitle, so a recycled row shows no old name.
                if (item.getName() != null) {
                    txtTitle.setText(item.getName());
                } else {
                    txtTitle.setText("");
                }
                // Every category, the last included, is followed by a newline; ["Roads", "Water"]
                // gives "Roads\nWater\n", and a null or empty list gives "", which clears a
                // recycled row's old text.
                String categories = "";
                if (item.getCategories()!= null &&  item.getCategories().size() > 0) {
                    for (String categoryTitle : item.getCategories()) {
                        categories += categoryTitle + "\n";
                    }
                }
                txtSavedDesc.setText(categories);

                String country = "";
                if (item.getRegions()!= null && item.getRegions().size() > 0) {
                    // Regions are joined with " , " and nothing follows the last one; [A, B, C]
                    // gives "A , B , C", and a single region gives just its name.
                    for (int i = 0; i < item.getRegions().size(); i++) {
                        if (i == item.getRegions().size() - 1) {
                            country += item.getRegions().get(i);
                        } else {
                            country += item.getRegions().get(i) + " , ";
                        }
                    }
                }
                txtCountries.setText(country);
                // Both click listeners capture item and position from this bind, so taps report
                // them as they were at that bind.
                cardFilter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onItemClick(item, position);
                    }
                });
                linearDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onItemDelete(item, position);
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
