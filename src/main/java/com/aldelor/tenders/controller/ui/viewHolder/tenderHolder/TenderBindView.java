/*
 * Fills one tender list row from a Tender_Object and wires up its taps. SetHolderValues must run
 * first, because it builds the TenderViewHolder whose views bind then writes to. bind sets the
 * text, the flag, the seen marker, the categories and the star icon. Row taps go to
 * LiveTendersFragment, and share taps go to shareTender, which builds a labelled text for
 * Utility's share helper.
 */
package com.aldelor.tenders.controller.ui.viewHolder.tenderHolder;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.aldelor.tenders.R;
import com.aldelor.tenders.controller.ui.fragment.LiveTendersFragment;
import com.aldelor.tenders.model.base_object.Tender_Object;
import com.aldelor.tenders.utility.Utility;
import com.aldelor.tenders.utility.helper.IOnItemClick;
import com.aldelor.tenders.utility.helper.IOnItemLongClick;

import widget.com.countrypicker.World;

public class TenderBindView {
    private static final String TAG = "DownloadController";

    /**
     * Only SetHolderValues sets this, so bind always writes into the row view passed in the most
     * recent SetHolderValues call.
     */
    private TenderViewHolder holder;

    public void bind(final Activity activity, final Context context, final Tender_Object tender_object, int position,
                     IOnItemLongClick<Tender_Object> onItemLongClick,
                     IOnItemClick<Tender_Object> onItemClick) {

        if (tender_object != null) {
            // A null country or title skips setText, so that view keeps whatever text it already
            // had.
            if (tender_object.getCountry() != null) {
                holder.txtCountry.setText(tender_object.getCountry());
            }
            if (tender_object.getTitle() != null) {
                holder.txtDesc.setText(tender_object.getTitle());
            }
            int flag = World.getFlagOf(tender_object.getCountry());
            holder.imgCountry.setImageResource(flag);
            // GONE, not INVISIBLE, so that unseen tenders give up the space the seen marker takes.
            if (tender_object.isSeen()) {
                holder.linearSeen.setVisibility(View.VISIBLE);
            } else {
                holder.linearSeen.setVisibility(View.GONE);
            }

            // Each category gets its own line: categories A and B give A\nB\n, with a trailing
            // newline. Null or empty categories give an empty string, which clears the view.
            String categories = "";
            if (tender_object.getCategories() != null && tender_object.getCategories().size() > 0) {
                for (String ct :
                        tender_object.getCategories()) {
                    categories += ct + "\n";
                }

            }
            holder.txtCpvCtegory.setText(categories);

            if (tender_object.isFavorited()) {
                holder.imgStar.setImageResource(R.drawable.ic_star);
            } else {
                holder.imgStar.setImageResource(R.drawable.ic_star_outline);
            }
            holder.imgStar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            // Row taps go through LiveTendersFragment's shared instance to its
            // onAdapterItemClickDetail handler, with this tender and the row view.
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LiveTendersFragment.instance().onAdapterItemClickDetail.onItemClick(tender_object, holder.view);
                }
            });
            holder.imgShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    shareTender(context, tender_object);

                }
            });
        }
    }


    /**
     * Builds five labelled lines from string resources: title, type, publish date, closing date
     * and site URL. Java concatenation prints a null field as null.
     */
    private void shareTender(Context context, Tender_Object tender_object) {


        String bodyText = context.getString(R.string.tender_title) + " " + tender_object.getTitle() + ",\n" +
                context.getString(R.string.tender_type) + " " + tender_object.getTenderType() + ",\n" +
                context.getString(R.string.publish_date_with) + " " + tender_object.getPublishDate() + ",\n" +
                context.getString(R.string.closing_date_with) + " " + tender_object.getClosingDate() + ",\n" +
                context.getString(R.string.site_link_with) + " " + tender_object.getSiteUrl() + "\n";


        Utility.getInstance().shareToOtherApp(context, tender_object.getTitle(), bodyText);
    }


    /**
     * Resolves the child views through SetValues before bind can read them, then stores attachid
     * on the new holder and returns it.
     */
    public MainTenderViewHolder SetHolderValues(View itemView, long attachid, IOnItemLongClick<Tender_Object> onItemLongClick,
                                                IOnItemClick<Tender_Object> onItemClick) {

        holder = new TenderViewHolder(itemView, onItemLongClick, onItemClick);
        holder.SetValues();

        holder.attchid = attachid;
        return holder;
    }
}
