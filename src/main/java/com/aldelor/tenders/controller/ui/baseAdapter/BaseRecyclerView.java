/*
 * Generic RecyclerView adapter that keeps a list of records and turns single-record inserts,
 * replacements and removals into the matching RecyclerView notifications. Subclasses supply the
 * count, view types, view holders and key lookup (getItemIndex, getItem); the base methods change
 * Data first and then notify. Notifications fire directly on the main thread and are otherwise
 * handed to Utility.runOnUIThread. After each change, checkEmptyView swaps the list and the
 * optional empty view, and scroll can jump back to a saved or top position.
 */
package com.aldelor.tenders.controller.ui.baseAdapter;

import android.content.Context;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldelor.tenders.utility.LogApp;
import com.aldelor.tenders.utility.Utility;
import com.aldelor.tenders.utility.helper.IOnItemClick;
import com.aldelor.tenders.utility.helper.IOnItemLongClick;

import java.util.ArrayList;
import java.util.List;

/**
 * VH is the holder type, DO the record type held in Data, and F the key type that subclasses use
 * to find a record in getItemIndex and getItem.
 */
public abstract class BaseRecyclerView<VH extends RecyclerView.ViewHolder, DO, F> extends RecyclerView.Adapter<VH> {

    private static String TAG = "BaseRecyclerView1122";
    /**
     * Held by reference and may be null; every path here treats null as an empty list.
     */
    public List<DO> Data;
    protected final RecyclerView listView;
    protected View emptyView;
    protected final Context context;
    /**
     * Cast from the list's layout manager at construction, so listView must already have a
     * LinearLayoutManager; any other manager type makes the cast throw.
     */
    protected final LinearLayoutManager linearLayoutManager;
    protected IOnItemLongClick<DO> onItemLongClick;

    protected IOnItemClick<DO> onItemClick;


    public static interface RecyclerViewCallback {
        void callback();
    }

    /**
     * Data must be non-null here because its size is logged before setData runs.
     */
    public BaseRecyclerView(List<DO> Data, RecyclerView listView, View emptyView, Context context) {
        LogApp.w(TAG, "BaseRecyclerView - Data.Size= " + Data.size());
        this.context = context;
        this.listView = listView;
        this.emptyView = emptyView;
        setData(Data);
        linearLayoutManager = (LinearLayoutManager) listView.getLayoutManager();
    }

    /**
     * Leaves Data and emptyView null until setData or setEmptyView is called.
     */
    public BaseRecyclerView(RecyclerView listView, Context context) {
        this.context = context;
        this.listView = listView;
        linearLayoutManager = (LinearLayoutManager) listView.getLayoutManager();
    }

    public List<DO> getData() {
        return Data;
    }

    /**
     * Stores the given list itself, refreshes every row, then brings the empty view in line with
     * the new size.
     */
    public void setData(List<DO> Data) {
        this.Data = Data;
        notifyDataSetChanged();
        LogApp.w(TAG, "BaseRecyclerView::setData - Data.Size= " + (this.Data == null ? 0 : this.Data.size()));
        checkEmptyView();
    }

    public View getEmptyView() {
        return emptyView;
    }

    /**
     * The new view is hidden at once; the list itself stays as it is until the next
     * checkEmptyView.
     */
    public void setEmptyView(View view) {
        this.emptyView = view;
        if (emptyView != null) {
            view.setVisibility(View.GONE);
        }
    }

    public void setOnItemLongClick(IOnItemLongClick<DO> mOnItemClick) {
        this.onItemLongClick = mOnItemClick;
    }

    public void setOnItemClick(IOnItemClick<DO> ionItemClick) {
        this.onItemClick = ionItemClick;
    }

    /**
     * Running checkEmptyView on every count query keeps the visibility in line with Data even when
     * a subclass changes Data without going through these methods.
     */
    @Override
    public int getItemCount() {
        int count = getItemsCount();
        checkEmptyView();
        return count;
    }

    abstract public int getItemsCount();

    abstract public int getItemType(int index);

    @Override
    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public abstract void onBindViewHolder(VH holder, int position);

    public void InsertRecordAt(DO record, final int index) {
        InsertRecordAt(record, index, false);
    }

    /**
     * Must return -1 when no record matches; the notify methods stop on -1.
     */
    public abstract int getItemIndex(F SearchKey);

    public abstract DO getItem(F SearchKey);

    /**
     * index must lie between 0 and the current size, or List.add throws; a null record is ignored.
     */
    public void InsertRecordAt(DO record, final int index, boolean moveToFirst) {
        if (record == null) {
            return;
        }

        if (Data == null)
            Data = new ArrayList<>();

        Data.add(index, record);
        // On the main thread the insert is reported directly; from any other thread it is handed
        // to Utility.runOnUIThread, so Data is already updated before the view hears of it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            notifyItemInserted(index);
        } else {
            new Utility().runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    notifyItemInserted(index);
                }
            });
        }
        // Scrolls to row 0 with offset 0, so a record inserted at 0 comes into view.
        if (moveToFirst) {
            scroll(new Pair<>(0, 0));
        }
        checkEmptyView();
    }

    /**
     * Replaces the record found by SearchKey and, when moveToFirst is true, moves it to the top.
     * For example, with the key at index 3, row 3 is set and reported as changed, then removed and
     * reinserted at 0, which is reported as a removal at 3 and an insertion at 0.
     */
    public void NotifyChangeItem(DO Record, F SearchKey, Boolean moveToFirst) {

        // With no record given, the current one is looked up by key, so the call only refreshes
        // that row.
        if (Record == null) Record = getItem(SearchKey);
        if (Record == null) return;

        // An empty or null Data does nothing, even if a record was found.
        if (Data != null && Data.size() > 0) {

            final int index = getItemIndex(SearchKey);
            LogApp.w(TAG, "BaseRecyclerView::NotifyChangeItem - index= " + index);
            if (index == -1) return;
            Data.set(index, Record);
            if (Looper.myLooper() == Looper.getMainLooper()) {
                notifyItemChanged(index);
            } else {
                new Utility().runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        notifyItemChanged(index);
                    }
                });
            }
            if (moveToFirst) {
                Data.remove(index);
                Data.add(0, Record);
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    notifyItemRemoved(index);
                    notifyItemInserted(0);
                } else {
                    new Utility().runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            notifyItemRemoved(index);
                            notifyItemInserted(0);
                        }
                    });
                }
                scroll(new Pair<>(0, 0));
            }
            checkEmptyView();
        }
    }

    /**
     * Removes the record found by SearchKey; nothing happens when Data is empty or the key is not
     * found.
     */
    public void NotifyRemoveItem(F SearchKey) {
        if (Data != null && Data.size() > 0) {

            int index = getItemIndex(SearchKey);

            if (index == -1) return;
            Data.remove(index);
            if (Looper.myLooper() == Looper.getMainLooper()) {
                notifyItemRemoved(index);
            } else {
                new Utility().runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        notifyItemRemoved(index);
                    }
                });
            }
            checkEmptyView();
        }
    }

    /**
     * Same as the single-argument removal, but the callback runs right after notifyItemRemoved on
     * the same thread; the callback must be non-null once a match is found.
     */
    public void NotifyRemoveItem(F SearchKey, final RecyclerViewCallback recyclerViewCallback) {
        if (Data != null && Data.size() > 0) {
            final int index = getItemIndex(SearchKey);

            if (index == -1) return;
            Data.remove(index);
            if (Looper.myLooper() == Looper.getMainLooper()) {
                notifyItemRemoved(index);
                recyclerViewCallback.callback();
            } else {

                new Utility().runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        notifyItemRemoved(index);
                        recyclerViewCallback.callback();
                    }
                });
            }
            checkEmptyView();
        }
    }

    /**
     * Returns the first visible position and the top pixel offset of its view, for use with scroll
     * to restore the scroll state; returns null when that view is not laid out, and scroll ignores
     * null.
     */
    protected Pair<Integer, Integer> getFirstPosition() {
        int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
        View itemView = linearLayoutManager.findViewByPosition(firstVisiblePosition);
        if (itemView != null) {
            int offset = itemView.getTop();
            Pair<Integer, Integer> position = new Pair<>(firstVisiblePosition, offset);
            return position;
        }
        return null;
    }

    /**
     * Always goes through Utility.runOnUIThread, even when called on the main thread.
     */
    protected void scroll(final Pair<Integer, Integer> position) {
        if (position == null) return;
        new Utility().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                linearLayoutManager.scrollToPositionWithOffset(position.first.intValue(), position.second.intValue());
            }
        });
    }


    /**
     * Does nothing without an empty view; otherwise the list is shown when Data has records and
     * the empty view when Data is null or empty.
     */
    protected void checkEmptyView() {

        if (emptyView != null) {
            if (Data != null && Data.size() > 0) {
                LogApp.i("BaseRecyclerView", "Data Size IN 3.1 = " + Data.size());
                hideEmptyView();
            } else {
                LogApp.i("BaseRecyclerView", "Data Size IN 3.2 = " + (Data == null ? 0 : Data.size()));
                showEmptyView();
            }
        }

    }

    /**
     * Hides the list and shows the empty view, each change handed to Utility.runOnUIThread.
     */
    protected void showEmptyView() {
        new Utility().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                listView.setVisibility(View.GONE);
            }
        });
        if (emptyView != null) {
            new Utility().runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    emptyView.setVisibility(View.VISIBLE);
                }
            });
        } else {
            LogApp.e("BaseRecyclerView", "Data Size emptyView = null = " + Data.size());
        }
    }

    /**
     * Mirror of showEmptyView: shows the list and hides the empty view.
     */
    protected void hideEmptyView() {
        new Utility().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                listView.setVisibility(View.VISIBLE);
            }
        });
        if (emptyView != null) {
            new Utility().runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    emptyView.setVisibility(View.GONE);
                }
            });
        } else {
            LogApp.e("BaseRecyclerView", "Data Size emptyView = null = " + Data.size());
        }
    }
}
