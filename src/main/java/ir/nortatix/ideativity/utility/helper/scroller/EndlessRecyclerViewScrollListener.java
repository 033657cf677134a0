package ir.nortatix.ideativity.utility.helper.scroller;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Calls onLoadMore when the last visible item comes within visibleThreshold items of the end. It
 * then stays blocked until the item count grows.
 */
public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private int visibleThreshold = 5;
    // The current offset index of data you have loaded
    private int currentPage = 0;
    // The total number of items in the dataset after the last load
    private int previousTotalItemCount = 0;
    // True if we are still waiting for the last set of data to load.
    private boolean loading = true;
    // Sets the starting page index
    private int startingPageIndex = 0;
    RecyclerView.LayoutManager mLayoutManager;
    RecyclerView recyclerView;
    private int totalCountFromServer = 0;

    public void setTotalCountFromServer(int totalCountFromServer) {
        this.totalCountFromServer = totalCountFromServer;
    }

    private int totalItemCount = 0;


    public EndlessRecyclerViewScrollListener(GridLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
        // The threshold counts items, so it is scaled by span count to keep about five rows: 3
        // spans give 15.
        visibleThreshold = visibleThreshold * layoutManager.getSpanCount();
    }

    public EndlessRecyclerViewScrollListener(StaggeredGridLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
        visibleThreshold = visibleThreshold * layoutManager.getSpanCount();
    }

    public EndlessRecyclerViewScrollListener(LinearLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
    }
    public EndlessRecyclerViewScrollListener(LinearLayoutManager layoutManager,LinearLayout linearLayout) {
        this.mLayoutManager = layoutManager;
    }

    /**
     * Returns the largest last-visible position across staggered spans; an empty array returns 0.
     */
    public int getLastVisibleItem(int[] lastVisibleItemPositions) {
        int maxSize = 0;
        for (int i = 0; i < lastVisibleItemPositions.length; i++) {
            if (i == 0) {
                maxSize = lastVisibleItemPositions[i];
            }
            else if (lastVisibleItemPositions[i] > maxSize) {
                maxSize = lastVisibleItemPositions[i];
            }
        }
        return maxSize;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int lastVisibleItemPosition = 0;
        // Kept for the continueLoad methods, which pass null as the view until the first
        // onScrolled.
        recyclerView = view;
        totalItemCount = mLayoutManager.getItemCount();

        // Layout managers of any other type leave the position at 0.
        if (mLayoutManager instanceof StaggeredGridLayoutManager) {
            int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) mLayoutManager).findLastVisibleItemPositions(null);
            // get maximum element within the list
            lastVisibleItemPosition = getLastVisibleItem(lastVisibleItemPositions);
        } else if (mLayoutManager instanceof GridLayoutManager) {
            lastVisibleItemPosition = ((GridLayoutManager) mLayoutManager).findLastVisibleItemPosition();
        } else if (mLayoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
        }

        // If the total item count dropped below the previous one, assume the
        // list is invalidated and should be reset back to initial state
        if (totalItemCount < previousTotalItemCount) {
            // A shrunk list restarts at startingPageIndex. Loading is re-armed only when the list
            // is empty, so the next growth counts as the first page arriving.
            this.currentPage = this.startingPageIndex;
            this.previousTotalItemCount = totalItemCount;
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }
        // If it’s still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and update the current page
        // number and total item count.
        if (loading && (totalItemCount > previousTotalItemCount)) {
            // Any growth in count is taken as the pending page having arrived.
            loading = false;
            previousTotalItemCount = totalItemCount;
        }

        //loading normal scroll
        if (!loading && (lastVisibleItemPosition + visibleThreshold) >= totalItemCount) {
            // Example: threshold 5, 20 items, last visible position 15 gives 20 >= 20, so page 1
            // is requested. Loading then blocks further calls until the count rises above 20.
            currentPage++;
            onLoadMore(currentPage, totalItemCount, view);
            loading = true;
        }
    }

    // Resets the paging state to its initial values
    public void resetState() {
        this.currentPage = this.startingPageIndex;
        this.previousTotalItemCount = 0;
        this.loading = true;
    }
///Just Reload old page
    public void continueLoad(){
        onLoadMore(currentPage, totalItemCount, recyclerView);
        loading = true;
    }
// Steps back one page and loads it again
    public void continueLoadFromCurrentPageState(){
        // Pre-decrement: from page 3 this requests page 2 and leaves currentPage at 2.
        onLoadMore(--currentPage, totalItemCount, recyclerView);
        loading = true;
    }


    /**
     * Requests currentPage again without moving it.
     */
    public void continueLoadFromNextPageState(){
        onLoadMore(currentPage, totalItemCount, recyclerView);
        loading = true;
    }

    // Defines the process for actually loading more data based on page
    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);

}
