package com.aldelor.tenders.controller.ui.baseAdapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list with an optional header and footer. Subclasses report the row kind from
 * getItemViewType: 0 header, 1 item, 2 footer. The footer is a placeholder item kept as the last
 * entry while isFooterAdded is set, so it counts in getItemCount.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int HEADER = 0;
    private static final int ITEM = 1;
    private static final int FOOTER = 2;

    protected List<T> items = new ArrayList<>();
    protected boolean isFooterAdded;
    protected OnItemClickListener onItemClickListener;
    protected OnItemClickListener onItemClickListenerFavorite;
    protected OnReloadClickListener onReloadClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public interface OnReloadClickListener {
        void onReloadClick();
    }

    public enum FooterType {
        LOAD_MORE,
        ERROR
    }

    protected abstract RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent);

    protected abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent);

    protected abstract RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent);

    protected abstract void bindHeaderViewHolder(RecyclerView.ViewHolder viewHolder);

    protected abstract void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position);

    protected abstract void bindFooterViewHolder(RecyclerView.ViewHolder viewHolder);

    protected abstract void displayLoadMoreFooter();

    protected abstract void displayErrorFooter();

    public abstract void addFooter();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case HEADER:
                return createHeaderViewHolder(parent);
            case FOOTER:
                return createFooterViewHolder(parent);
            default:
                return createItemViewHolder(parent);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (getItemViewType(position)) {
            case HEADER:
                bindHeaderViewHolder(viewHolder);
                break;
            case ITEM:
                bindItemViewHolder(viewHolder, position);
                break;
            case FOOTER:
                bindFooterViewHolder(viewHolder);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    protected boolean isLastPosition(int position) {
        return position == items.size() - 1;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public void add(T item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    public void addAll(List<T> newItems) {
        int start = items.size();
        items.addAll(newItems);
        notifyItemRangeInserted(start, newItems.size());
    }

    /**
     * Removes the first entry equal to item. An item that is not in the list changes nothing.
     */
    public void remove(T item) {
        int position = items.indexOf(item);
        if (position > -1) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Empties the list, footer included, so paging can start again from the first page.
     */
    public void clear() {
        isFooterAdded = false;
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Drops the footer's placeholder, the last entry. Without a footer nothing is removed.
     */
    public void removeFooter() {
        if (isFooterAdded) {
            isFooterAdded = false;
            int position = items.size() - 1;
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void updateFooter(FooterType footerType) {
        switch (footerType) {
            case LOAD_MORE:
                displayLoadMoreFooter();
                break;
            case ERROR:
                displayErrorFooter();
                break;
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemClickListenerFavorite(OnItemClickListener onItemClickListenerFavorite) {
        this.onItemClickListenerFavorite = onItemClickListenerFavorite;
    }

    public void setOnReloadClickListener(OnReloadClickListener onReloadClickListener) {
        this.onReloadClickListener = onReloadClickListener;
    }

    public List<T> getAll() {
        return items;
    }

    /**
     * Index of the first entry equal to item, or -1 when there is none.
     */
    public int getItemObject(T item) {
        return items.indexOf(item);
    }
}
