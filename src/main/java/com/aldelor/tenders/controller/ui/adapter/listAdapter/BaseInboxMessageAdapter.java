/*
 * Shows inbox messages on top of BaseAdapter's list, which asks getItemViewType for each row's
 * kind and then calls the create and bind methods here. Regular rows are inflated as
 * MainMessageViewHolder, filled by MessageBindView and wired to the constructor's listener for
 * opening and deleting. The footer holder is remembered when it is bound, so later updateFooter
 * calls can switch it between its loading and error panels. Its reload button calls the base
 * class's reload listener.
 */
package com.aldelor.tenders.controller.ui.adapter.listAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.aldelor.tenders.R;
import com.aldelor.tenders.controller.ui.baseAdapter.BaseAdapter;
import com.aldelor.tenders.controller.ui.viewHolder.messageHolder.MainMessageViewHolder;
import com.aldelor.tenders.controller.ui.viewHolder.messageHolder.MessageBindView;
import com.aldelor.tenders.model.base_object.Message_Object;

/**
 * Inbox messages with a delete action per row and an optional load-more/error footer in the last
 * slot.
 */
public class BaseInboxMessageAdapter extends BaseAdapter<Message_Object> {

    Context context;
    /**
     * The footer holder bound most recently. It is null until the footer row has been bound once,
     * and the display methods do nothing while it is null.
     */
    private FooterViewHolder footerViewHolder;
    private OnItemClickListener listener;

    public BaseInboxMessageAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * No position is ever reported as a header (0), so createHeaderViewHolder is never reached.
     * With four messages plus the footer placeholder, positions 0 to 3 give 1 and position 4 gives
     * 2.
     */
    @Override
    public int getItemViewType(int position) {
        // 2 = footer, 1 = regular item
        return (isLastPosition(position) && isFooterAdded) ? 2 : 1;
    }

    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_message_inbox, parent, false);
        return new MainMessageViewHolder(view, null, null);
    }

    protected RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_footer, parent, false);
        final FooterViewHolder holder = new FooterViewHolder(view);
        // The reload listener is read at click time, so one set through setOnReloadClickListener
        // after the footer was created is still used.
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

    /**
     * MessageBindView fills the row, then the row and its delete area are pointed at this
     * adapter's listener. The position is read at click time, so a row that moved up after a
     * delete reports where it is now; -1 means the row is going away and the click is dropped.
     */
    protected void bindItemViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        final Message_Object item = getItem(position);
        if (item != null) {
            MessageBindView messageBindView = new MessageBindView();
            messageBindView.SetHolderValues(viewHolder.itemView, position, null, null);
            messageBindView.bind(null, context, item, position, null, null);

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int adapterPosition = viewHolder.getAdapterPosition();
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        listener.onItemClick(item, adapterPosition);
                    }
                }
            });
            // The row layout must contain linearDelete, or findViewById returns null and this call
            // throws. Both handlers call listener without a null check, so the constructor needs a
            // non-null listener.
            viewHolder.itemView.findViewById(R.id.linearDelete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int adapterPosition = viewHolder.getAdapterPosition();
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        listener.onItemDelete(item, adapterPosition);
                    }
                }
            });
        }
    }

    protected void bindFooterViewHolder(RecyclerView.ViewHolder viewHolder) {
        this.footerViewHolder = (FooterViewHolder) viewHolder;
    }

    /**
     * Hides the error panel before showing the loader, so only one of the two shows. It is reached
     * through updateFooter.
     */
    protected void displayLoadMoreFooter() {
        if (footerViewHolder != null) {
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

    /**
     * The footer is a blank Message_Object appended to the items, so it counts as an item and must
     * remain last for getItemViewType to treat it as the footer.
     */
    public void addFooter() {
        // The flag is set before the placeholder is appended, so the new last slot already reports
        // the footer view type. A second call appends another placeholder, and only the last one
        // is treated as the footer.
        isFooterAdded = true;
        add(new Message_Object());
    }

    /**
     * Inside this class, this interface shadows BaseAdapter.OnItemClickListener. It is the type
     * the constructor takes, and it hands back the message itself rather than a view.
     */
    public interface OnItemClickListener {
        void onItemClick(Message_Object item, int position);

        void onItemDelete(Message_Object item, int position);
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
            // Fills the four @BindView fields. A missing or mistyped view throws here, when the
            // footer row is created.
            ButterKnife.bind(this, itemView);
        }
    }
}
