/*
 * Adapter that reveals Data one page at a time instead of all at once. currentPage and PageSize
 * decide how many rows getItemsCount reports, and a null entry placed after the last revealed row
 * shows a progress row. A scroll listener calls the OnLoadMoreListener near the end. onLoadMore
 * posts makePage after LOAD_MORE_DELAY_MILISECOND, and makePage removes the placeholder, reveals
 * the next page and moves currentPage on. InLoadMoreFlag stops repeat requests until makePage runs
 * or the user scrolls away.
 */
package com.aldelor.tenders.controller.ui.baseAdapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.aldelor.tenders.R;
import com.aldelor.tenders.utility.LogApp;
import com.aldelor.tenders.utility.Utility;

import java.util.ArrayList;
import java.util.List;

public abstract class PagingRecyclerView<T, F> extends BaseRecyclerView<RecyclerView.ViewHolder, T, F> {

    private static String TAG = "BaseRecyclerView1122";
    /**
     * View type reported for null rows; it must differ from every type that getItemType returns.
     */
    protected final int LOADING_VIEW_TYPE;
    private final int PageSize;
    private final Handler handler;
    public int currentPage = 1;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean InLoadMoreFlag = false;
    private boolean hasNotLoadedItemFlag = false;
    private final int LOAD_MORE_DELAY_MILISECOND;

    public PagingRecyclerView(List<T> Data, Context context, RecyclerView listView, View emptyView, int LOAD_MORE_DELAY_MILISECOND, int iViewType, int PageSize) {
        super(Data, listView, emptyView, context);
        LogApp.w(TAG, "PagingRecyclerView - Data.Size= " + Data.size());
        this.LOAD_MORE_DELAY_MILISECOND = LOAD_MORE_DELAY_MILISECOND;
        LOADING_VIEW_TYPE = iViewType;
        this.PageSize = PageSize;
        // The base constructor calls this class's setData before the field initializers run, so
        // currentPage, InLoadMoreFlag and hasNotLoadedItemFlag are reset to their initial values
        // before makePage below; Data must be non-null.
        this.Data = Data;
        handler = new Handler(context.getMainLooper());
        makePage();
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int total = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                {
                    Log.e("MessageLisLastVis", String.valueOf(lastVisibleItem));
                    Log.e("MessageLisLastVis", "total" + String.valueOf(total));
                }

                // With PageSize 10 and 21 rows shown, the request fires once the last visible
                // position reaches 11 (21 <= 10 + 11).
                if (!InLoadMoreFlag && total <= PageSize + lastVisibleItem)
                    if (onLoadMoreListener != null) {
                        InLoadMoreFlag = true;
                        onLoadMoreListener.onLoadMore();
                    }

                // Once the user scrolls back out of that range, any page reveal still waiting on
                // the handler is dropped.
                if (InLoadMoreFlag && total > PageSize + lastVisibleItem) {
                    InLoadMoreFlag = false;
                    handler.removeCallbacksAndMessages(null);
                }
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        onLoadMoreListener = mOnLoadMoreListener;
    }

    /**
     * An empty or null list sets currentPage to 0, so the first record added through
     * InsertRecordAt is revealed by makePage starting from page 0.
     */
    @Override
    public void setData(List<T> Data) {
        if (Data == null || Data.size() <= 0) {
            currentPage = 0;
        }
        super.setData(Data);
    }

    // A null entry in Data is the placeholder row that shows the loading view.
    protected void makePage() {


        // Example with PageSize 10, currentPage 1 and 25 records: StartPage 10 and EndPage 20,
        // rows 10 to 19 are reported as inserted, a null is added at 20 because 20 < 25, and
        // currentPage becomes 2. On the next call, StartPage is 20, the null at 20 is removed,
        // rows 20 to 24 are reported, no placeholder is added and currentPage becomes 3.
        int StartPage = PageSize * currentPage;
        hasNotLoadedItemFlag = false;

        // An empty Data returns before currentPage moves on, and InLoadMoreFlag is left unchanged.
        if (Data.size() <= 0) return;

        // Only the first null entry is removed, which is the single placeholder that earlier calls
        // add.
        boolean hasDummyRaw = false;
        int pos = 0;
        for (T record : Data) {
            if (record == null) {
                hasDummyRaw = true;
                break;
            }
            pos++;
        }

        if (hasDummyRaw) {
            Data.remove(pos);
            notifyItemRemoved(pos);
        }

        int EndPage = StartPage + PageSize;
        for (int i = StartPage; i < EndPage && i < Data.size(); i++) {
            notifyItemInserted(i);
            if ((i + 1) == EndPage) {
                if ((i + 1) < Data.size()) {
                    Data.add(i + 1, null);
                    notifyItemInserted(i + 1);
                    hasNotLoadedItemFlag = true;
                }
                break;
            }
        }

        Log.e("MessageListAdapter", String.valueOf(++currentPage));
        // Clearing the flag here lets the scroll listener ask for the next page.
        InLoadMoreFlag = false;
    }

    //Load More Method
    public void onLoadMore() {
        // The delay is measured on the main-looper handler; the scroll listener clears these
        // pending posts when the user scrolls away.
        handler.postDelayed(new Runnable() {
            public void run() {
                Log.e("MessageListAdapter", "Load More 2");
                makePage();
            }
        }, LOAD_MORE_DELAY_MILISECOND); //Mile Seconde load More Data delay
    }

    public int getItemsCount() {

        // Example: PageSize 10, currentPage 2 and a placeholder give 21; the count is capped at
        // Data.size(), so with 15 records it is 15.
        int count = (PageSize * currentPage) + (hasNotLoadedItemFlag ? 1 : 0);
        return count > Data.size() ? Data.size() : count;
    }

    public int getItemViewType(int position) {
        //Data not loaded if it's item if null so, create loading view for this position of null .
        return (Data.get(position) == null) ? LOADING_VIEW_TYPE : getItemType(position);
    }

    //Methods To Override

    public abstract void onBindView(RecyclerView.ViewHolder holder, int position);

    public abstract RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType);


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        if (viewType == LOADING_VIEW_TYPE) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_item_progress, parent, false);
            return new LoadingViewHolder(view);
        }
        return onCreateView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Loading rows need no binding, so subclasses only receive positions of real records.
        if (holder.getItemViewType() != LOADING_VIEW_TYPE) {
            onBindView(holder, position);
        }
    }

    @Override
    public void InsertRecordAt(T record, final int index, boolean moveToFirst) {
        if (record == null) {
            return;
        }
        if (Data == null)
            Data = new ArrayList<>();

        // Data changes right away; the notification follows at once on the UI thread, or is
        // posted from another thread. The first record starts paging through makePage instead.
        Data.add(index, record);
        // Size 1 means Data was empty before this insert, which setData pairs with currentPage 0,
        // so makePage reveals position 0 and sets currentPage to 1.
        final boolean firstRecord = Data.size() == 1;

        Runnable notifyInsert = new Runnable() {
            @Override
            public void run() {
                if (firstRecord) {
                    makePage();
                } else
                    notifyItemInserted(index);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            notifyInsert.run();
        } else {
            new Utility().runOnUIThread(notifyInsert);
        }

        if (moveToFirst) {
            scroll(new Pair<>(0, 0));
        }
        checkEmptyView();
    }

    /**
     * Returns false for progress rows, so callers can keep placeholders from being swiped.
     */
    public boolean enableSwipe(RecyclerView.ViewHolder viewHolder) {
        return !(viewHolder instanceof PagingRecyclerView.LoadingViewHolder);
    }

    /**
     * Holder for the progress row, inflated from layout_item_progress.
     */
    protected class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.loadMoreProgress);
        }
    }
}
