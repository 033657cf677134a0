/*
 * Shows tenders as cards in a RecyclerView list built on BaseAdapter, with an optional footer row
 * that switches between a loading animation and an error panel with a reload button. The create
 * and bind overrides split item rows from the footer row. Item rows use VideoViewHolder, which
 * fills a card from a Tender_Object and can share it as text. The footer holder is kept in a field
 * so displayLoadMoreFooter and displayErrorFooter can switch it later. addFooter appends an empty
 * Tender_Object as the footer's placeholder and sets isFooterAdded, which getItemViewType reads to
 * give the last row type 2.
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
import com.aldelor.tenders.model.base_object.Tender_Object;
import com.aldelor.tenders.utility.Utility;

import widget.com.countrypicker.World;

public class BaseTenderListAdapter extends BaseAdapter<Tender_Object> {

    /**
     * This context is passed to each item's bind, where the share action uses it to read the label
     * strings.
     */
    Context context;
    public static OnItemClickListener listener;
    public interface OnItemClickListener {
        void onItemClick(Tender_Object item);
    }

    public BaseTenderListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // The last row is the footer once a footer has been added
        return (isLastPosition(position) && isFooterAdded) ? 2 : 1;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        View view;
        view = LayoutInflater.from((parent.getContext())).inflate(R.layout.item_tenders, parent, false);
        // Click handlers are set once per holder, not once per bind, and they read
        // getAdapterPosition at click time. A recycled holder therefore reports the row it shows
        // now. NO_POSITION, returned while the row is being removed or awaits layout, is ignored.
        final VideoViewHolder holder = new VideoViewHolder(view);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, holder.itemView);
                }
            }
        });
        // The star has its own listener, so a tap on it goes to onItemClickListenerFavorite with
        // the star view and not to the card's click handler.
        holder.imgStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && onItemClickListenerFavorite != null) {
                    onItemClickListenerFavorite.onItemClick(position, holder.imgStar);
                }
            }
        });
        return holder;
    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {

        return null;
    }

    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        View view;
        view = LayoutInflater.from((parent.getContext())).inflate(R.layout.adapter_footer, parent, false);
        // The footer uses BaseInboxMessageAdapter's FooterViewHolder type, the same type
        // bindFooterViewHolder casts to. A reload tap only calls onReloadClickListener when one is
        // set.
        BaseInboxMessageAdapter.FooterViewHolder holder = new BaseInboxMessageAdapter.FooterViewHolder(view);
        holder.reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onReloadClickListener != null) {
                    onReloadClickListener.onReloadClick();
                }
            }
        });
        return holder;
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        VideoViewHolder itemViewHolder = ((VideoViewHolder) viewHolder);
        // getItem can return null; in that case the holder keeps showing whatever it showed
        // before.
        Tender_Object item = getItem(position);
        if (item != null) {
            itemViewHolder.bind(item, context);
        }
    }

    @Override
    protected void bindHeaderViewHolder(RecyclerView.ViewHolder viewHolder) {

    }

    /**
     * Holds the footer holder that was bound last. It stays null until the footer row is first
     * bound, and the two display methods do nothing while it is null.
     */
    private BaseInboxMessageAdapter.FooterViewHolder footerViewHolder;

    @Override
    protected void bindFooterViewHolder(RecyclerView.ViewHolder viewHolder) {
        footerViewHolder = ((BaseInboxMessageAdapter.FooterViewHolder) viewHolder);
    }

    @Override
    protected void displayLoadMoreFooter() {
        if (footerViewHolder != null) {
            // Hiding one panel before showing the other keeps exactly one of the loading and error
            // views visible.
            footerViewHolder.errorRelativeLayout.setVisibility(View.GONE);
            footerViewHolder.loadingFrameLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void displayErrorFooter() {
        if (footerViewHolder != null) {
            footerViewHolder.loadingFrameLayout.setVisibility(View.GONE);
            footerViewHolder.errorRelativeLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void addFooter() {
        // The flag is set before the placeholder is added, so any view-type query for the new last
        // row already sees the footer. The empty Tender_Object only holds the footer's position.
        isFooterAdded = true;
        add(new Tender_Object());
    }

    public static class VideoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cardTender)
        CardView cardTender;
        @BindView(R.id.txtDesc)
        TextView txtDesc;
        @BindView(R.id.txtCountry)
        TextView txtCountry;
        @BindView(R.id.txtCpvCtegory)
        TextView txtCpvCtegory;
        @BindView(R.id.publishDate)
        TextView txtPublishDate;
        @BindView(R.id.closingDate)
        TextView txtClosingDate;
        @BindView(R.id.linearSeen)
        LinearLayout linearSeen;
        @BindView(R.id.imgCountry)
        ImageView imgCountry;
        @BindView(R.id.imgShare)
        ImageView imgShare;
        @BindView(R.id.imgStar)
        ImageView imgStar;

        public VideoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(final Tender_Object item, final Context context) {
            if (item != null) {
                // A missing country or title clears the field, so a recycled card shows no old one.
                if (item.getCountry() != null) {
                    txtCountry.setText(item.getCountry());
                    // The flag is chosen from the country code, while the label above shows the
                    // country name.
                    int flagOf = World.getFlagOf(item.getCountryCode());
                    imgCountry.setImageResource(flagOf);
                } else {
                    txtCountry.setText("");
                    // Resource id 0 clears the image, so a recycled card loses the previous flag.
                    imgCountry.setImageResource(0);
                }
                if (item.getTitle() != null) {
                    txtDesc.setText(item.getTitle());
                } else {
                    txtDesc.setText("");
                }

                if (item.isSeen()) {
                    linearSeen.setVisibility(View.VISIBLE);
                } else {
                    linearSeen.setVisibility(View.GONE);
                }

                // Each category is followed by a newline, so the list A, B becomes A, newline, B,
                // newline. A null or empty list leaves the text empty.
                String stringCategories = "";
                if (item.getCategories() != null && item.getCategories().size() > 0) {
                    for (String category : item.getCategories()) {
                        stringCategories += category + "\n";
                    }
                }
                txtCpvCtegory.setText(stringCategories);

                if (item.isFavorited()) {
                    imgStar.setImageResource(R.drawable.ic_star);
                } else {
                    imgStar.setImageResource(R.drawable.ic_star_outline);
                }

                // Null and empty dates both end as an empty label, so the card never shows the
                // word null for a date.
                if (item.getPublishDate() != null) {
                    if (!item.getPublishDate().isEmpty()) {
                        txtPublishDate.setText(item.getPublishDate());
                    } else {
                        txtPublishDate.setText("");
                    }
                } else {
                    txtPublishDate.setText("");
                }

                if (item.getClosingDate() != null) {
                    if (!item.getClosingDate().isEmpty()) {
                        txtClosingDate.setText(item.getClosingDate());
                    } else {
                        txtClosingDate.setText("");
                    }
                } else {
                    txtClosingDate.setText("");
                }

                // The share listener is replaced on every bind so that it captures this row's item
                // and not one from an earlier bind.
                imgShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        shareTender(context, item);
                    }
                });
            }
        }

        private void shareTender(Context context, Tender_Object item) {
            // Java string concatenation turns a null field into the word null, so a tender
            // without, say, a site URL shares that word after the site-link label.
            String text = context.getString(R.string.tender_title)
                    + " " + item.getTitle() + ",\n"
                    + context.getString(R.string.tender_type)
                    + " " + item.getTenderType() + ",\n"
                    + context.getString(R.string.publish_date_with)
                    + " " + item.getPublishDate() + ",\n"
                    + context.getString(R.string.closing_date_with)
                    + " " + item.getClosingDate() + ",\n"
                    + context.getString(R.string.site_link_with)
                    + " " + item.getSiteUrl() + "\n";
            Utility.getInstance().shareToOtherApp(context, item.getTitle(), text);
        }

        public void changeItem(Tender_Object item) {

        }

        /**
         * Holds the footer's loading and error views, which ButterKnife fills through the
         * generated binding class.
         */
        public static class FooterViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.loading_fl)
            FrameLayout loadingFrameLayout;
            @BindView(R.id.error_rl)
            RelativeLayout errorRelativeLayout;
            @BindView(R.id.lottieLoader)
            LottieAnimationView lottieLoader;
            @BindView(R.id.reload_btn)
            ImageView reloadButton;

            public FooterViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

        }
    }

}
