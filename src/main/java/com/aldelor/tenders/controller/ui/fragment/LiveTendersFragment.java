/*
 * Shows a paged list of tenders from APIClient, with a shimmer loader, an empty view, a
 * connection-failure panel and swipe-to-refresh. getTenderList requests the page in currentPage,
 * built from searchKey, filterCode, sortBy and sortType. The scroll listener calls loadMoreItems
 * when the last row is in view, and resetSearch cancels any pending request and starts again from
 * page 1. Filter chips kept in filterSearch_objects each map a type code to one of those four
 * query strings, and closing a chip clears its string and reloads. The root view is inflated once
 * and kept, so setup in onViewCreated runs only the first time, and a static reference lets other
 * screens reach the current instance.
 */
package com.aldelor.tenders.controller.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aldelor.tenders.R;
import com.aldelor.tenders.controller.ui.adapter.listAdapter.BaseTenderListAdapter;
import com.aldelor.tenders.controller.ui.baseAdapter.BaseAdapter;
import com.aldelor.tenders.controller.ui.snackBar.CustomSnackbar;
import com.aldelor.tenders.domParser.APIClient;
import com.aldelor.tenders.model.api_object.APIPostSetFavoriteTenderRequest;
import com.aldelor.tenders.model.base_object.FilterSearch_Object;
import com.aldelor.tenders.model.base_object.Tender_Object;
import com.aldelor.tenders.utility.Utility;
import com.aldelor.tenders.utility.connectivity.ErrorUtility;
import com.aldelor.tenders.utility.helper.IOnItemClick;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class LiveTendersFragment extends Fragment implements BaseAdapter.OnItemClickListener, BaseAdapter.OnReloadClickListener {

    // --------------------------------------------------------------------------------------------------------------------
    public static final int PAGE_SIZE = 10;
    /**
     * Elapsed-realtime of the last accepted item click, passed to Utility.checkLastClickTimeStatus
     * so rapid repeated taps do not navigate twice; 0 until the first click.
     */
    private long myLastClickTime = 0;
    /**
     * Set to the newest instance in onCreateView and returned by instance(), so it is null until a
     * view has been created.
     */
    public static LiveTendersFragment liveTendersFragment;
    @BindView(R.id.recyclerViewLive)
    RecyclerView recyclerViewLive;
    @BindView(R.id.parentShimmerLayout)
    ShimmerFrameLayout parentShimmerLayout;
    @BindView(R.id.txtTryAgain)
    TextView txtTryAgain;
    @BindView(R.id.linearConnectionFaild)
    LinearLayout linearConnectionFaild;
    @BindView(R.id.linearSearchFilter)
    LinearLayout linearSearchFilter;
    @BindView(R.id.searchChipGroup)
    ChipGroup searchChipGroup;
    @BindView(R.id.linearEmptyView)
    LinearLayout linearEmptyView;
    @BindView(R.id.imgEmpty)
    ImageView imgEmpty;
    @BindView(R.id.txtEmpty)
    TextView txtEmpty;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Root view kept across view recreation: onCreateView returns it instead of inflating again,
     * onViewCreated runs setup only while it is null, and navigation looks up its controller from
     * it.
     */
    private View viewLiveTendersFragment;
    private Context context;
    private Activity activity;
    //list
    private LinearLayoutManager linearLayoutManager;
    //--------------------
    private ArrayList<Tender_Object> tender_objectList = new ArrayList<>();
    /**
     * Active chips, at most one per type, because setTagInSearch replaces an entry of the same
     * type. setTagInSearch relies on this list being in the same order as the chips in
     * searchChipGroup, since it removes a chip view by the index found here.
     */
    ArrayList<FilterSearch_Object> filterSearch_objects = new ArrayList<>();
    BaseTenderListAdapter baseTenderListAdapter;

    //----------------
    private boolean isLastPage = false;
    /**
     * 1-based page number sent with each request. loadMoreItems increments it and resetSearch sets
     * it back to 1.
     */
    private int currentPage = 1;
    /**
     * True from loadMoreItems until a page arrives, so further onScrolled calls cannot request the
     * same page again. onError leaves it set, so scrolling starts no new page until a footer
     * reload succeeds.
     */
    private boolean isLoading = false;
    /**
     * The list request in flight; a restart from page 1 drops it, so its page is not taken for
     * the new first page.
     */
    private Disposable tendersRequest;
    //--------------------

    public String sortType ="";
    /**
     * These three and sortType above are sent with every page request, with an empty string
     * meaning nothing chosen. setTagInSearch sets one per chip type (0 sortBy, 1 filterCode, 2
     * searchKey, 3 sortType), and removeItemInFilterSearch clears it again.
     */
    public String sortBy ="";
    public String searchKey ="";
    public String filterCode ="";

    /**
     * Returns the static reference, which is null before the first onCreateView.
     */
    public static LiveTendersFragment instance() {
        return liveTendersFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // Reusing the kept view means returning to this fragment shows the already loaded list
        // instead of a fresh, empty layout.
        final View rootView = viewLiveTendersFragment != null ? viewLiveTendersFragment : inflater.inflate(R.layout.fragment_live_tenders, container, false);
        // Clearing FLAG_FULLSCREEN brings the status bar back on this screen.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity = getActivity();
        context = getContext();
        // Published here so instance() and the other screens that call it see this fragment.
        liveTendersFragment = this;
        // ButterKnife binds the annotated views, so findViewById is not needed.
        ButterKnife.bind(this, rootView);
        setHasOptionsMenu(true);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChange(view);

        // Runs only on the first creation. On later calls with the kept view, the adapter,
        // listeners and loaded pages stay as they were and no request is sent.
        if (viewLiveTendersFragment == null) {
            viewLiveTendersFragment = view;
            //---------------------------

            this.currentPage = 1;
            this.isLastPage = false;
            this.isLoading = false;

            //----------------------------
            linearSearchFilter.setVisibility(View.GONE);
            // config recycler view
            linearLayoutManager = new LinearLayoutManager(context);
            recyclerViewLive.setHasFixedSize(true);
            recyclerViewLive.setLayoutManager(linearLayoutManager);
            recyclerViewLive.setItemAnimator(new DefaultItemAnimator());

            //-----------
            objectActions();
        }
    }

    //-============================================================= Method =============================================================
    public void resetSearch() {
        // Disposing the pending request first stops a late reply, for an old page or an old query,
        // from being appended after the list is cleared. The adapter must already exist, so this
        // cannot run before objectActions.
        if (tendersRequest != null)
            tendersRequest.dispose();
        baseTenderListAdapter.clear();
        tender_objectList.clear();
        this.currentPage = 1;
        this.isLastPage = false;
        showLoader();
        getTenderList();
    }

    /**
     * Requests currentPage again without clearing anything, so a successful reply is appended to
     * what is already listed.
     */
    private void tryAgainGetTenders() {
        getTenderList();
    }

    /**
     * Each of these four panel methods sets all four views, so one call fully decides whether the
     * list, the shimmer, the failure panel or the empty view is shown. Here the list is INVISIBLE
     * rather than GONE.
     */
    private void showLoader() {
        recyclerViewLive.setVisibility(View.INVISIBLE);
        parentShimmerLayout.setVisibility(View.VISIBLE);
        linearConnectionFaild.setVisibility(View.GONE);
        linearEmptyView.setVisibility(View.GONE);

    }

    /**
     * Also stops the shimmer animation, which only hiding the layout would not do.
     */
    private void hideLoader() {
        recyclerViewLive.setVisibility(View.VISIBLE);
        parentShimmerLayout.setVisibility(View.GONE);
        linearConnectionFaild.setVisibility(View.GONE);
        linearEmptyView.setVisibility(View.GONE);
        parentShimmerLayout.stopShimmer();
    }

    private void showFaildConnection() {
        recyclerViewLive.setVisibility(View.GONE);
        parentShimmerLayout.setVisibility(View.GONE);
        linearConnectionFaild.setVisibility(View.VISIBLE);
        linearEmptyView.setVisibility(View.GONE);
    }

    /**
     * Text and image are set on every call, so the empty view always shows the no-tender message.
     */
    private void showEmptyView() {
        txtEmpty.setText(getString(R.string.no_tender_to_show));
        imgEmpty.setImageResource(R.drawable.ic_auction);
        recyclerViewLive.setVisibility(View.GONE);
        parentShimmerLayout.setVisibility(View.GONE);
        linearEmptyView.setVisibility(View.VISIBLE);
        linearConnectionFaild.setVisibility(View.GONE);
    }


    /**
     * isLoading is set before the request is sent, so scroll events that arrive before the reply
     * cannot increment currentPage a second time. For example, page 2 becomes a request for page
     * 3.
     */
    private void loadMoreItems() {
        isLoading = true;
        currentPage += 1;
        getTenderList();
    }

    /**
     * Called once, from the first onViewCreated. Both branches show the loader, create the adapter
     * and send the first request; the second also rebuilds the chips for filters already in
     * filterSearch_objects. The adapter is attached after getTenderList is called, but replies are
     * delivered later on the main thread, so it is in place before onNext runs.
     */
    private void objectActions() {
        // resetSearch shows the shimmer, so the swipe spinner is stopped at once instead of when
        // the reply arrives.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh your content here
                resetSearch();
                // Set the refreshing to false when refresh is completed
                swipeRefresh.setRefreshing(false);
            }
        });

        //---------------------------------------
        if (filterSearch_objects.size() <= 0) {

            showLoader();
            baseTenderListAdapter = new BaseTenderListAdapter(context);
            getTenderList();
        } else {
            showLoader();
            // Rebuilds one chip per saved filter, appending in list order so the chip order
            // matches filterSearch_objects.
            linearSearchFilter.setVisibility(View.VISIBLE);
            for (FilterSearch_Object filterSearch_object : filterSearch_objects) {
                addTagSearch(filterSearch_object);
            }
            baseTenderListAdapter = new BaseTenderListAdapter(context);
            getTenderList();
        }
        recyclerViewLive.setAdapter(baseTenderListAdapter);

        baseTenderListAdapter.setOnItemClickListener(this);
        // Favorite taps look the item up by position and skip positions for which getItem returns
        // null.
        baseTenderListAdapter.setOnItemClickListenerFavorite(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {

                Tender_Object tender_object = baseTenderListAdapter.getItem(position);
                if (tender_object != null) {
                    postSetFavorite(tender_object, position);
                }

            }
        });
        baseTenderListAdapter.setOnReloadClickListener(this);
        recyclerViewLive.addOnScrollListener(recyclerViewOnScrollListener);
        HomeFragment.instance().dialogBottomChooseFilter();
        HomeFragment.instance().dialogBottomChooseSort();

        //----------------------------------------
        txtTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryAgainGetTenders();
            }
        });
    }

    public void getTenderList() {
        APIClient.getInstance().getTendres(searchKey,filterCode,sortBy,sortType,currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Tender_Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so resetSearch can cancel this request before starting over.
                        tendersRequest = d;
                    }

                    @Override
                    public void onNext(List<Tender_Object> tender_objectArrayList) {

                        // Called first for every reply; an empty first page then switches to the
                        // empty view just below.
                        hideLoader();

                        // Pages after the first follow a footer added by the previous page, which
                        // must be removed before new rows are appended.
                        if (currentPage != 1) {
                            baseTenderListAdapter.removeFooter();
                        }else if(tender_objectArrayList.size() <=0){
                            showEmptyView();
                        }

                        isLoading = false;

                        if(tender_objectArrayList.size()>0) {
                            baseTenderListAdapter.addAll(tender_objectArrayList);
                        }
                        // check whether this is the last page or not
                        if (tender_objectArrayList.size() >= PAGE_SIZE) {
                            // A full page of PAGE_SIZE (10) rows means more may follow, so a
                            // footer row is added and removed again when the next page arrives. A
                            // shorter page, for example 7 rows, sets isLastPage and stops the
                            // scroll listener. If the last page holds exactly 10 rows, the next
                            // request returns 0 rows and ends paging.
                            baseTenderListAdapter.addFooter();
                        } else {
                            isLastPage = true;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed first page shows the failure panel and rebinds txtTryAgain to
                        // resetSearch, replacing the listener set in objectActions. A failed later
                        // page turns the footer into an error row whose reload runs onReloadClick.
                        if (currentPage == 1) {
                            //--show button try again
                            showFaildConnection();
                            txtTryAgain.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    resetSearch();
                                }
                            });
                        } else {
                            baseTenderListAdapter.updateFooter(BaseAdapter.FooterType.ERROR);
                        }

                        // The error handler's retry also restarts from page 1 and dismisses the
                        // snackbar.
                        ErrorUtility.getInstance().handleErrorConnection(e, new ErrorUtility.onClickListener() {
                            @Override
                            public void tryAgain() {
                                resetSearch();
                                CustomSnackbar.getInstance().dismisSnack();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Loads the next page once the last row is in view. For example, with 10 items, 4 visible and
     * the first visible at position 6, 4 + 6 >= 10 triggers it. A negative first position (nothing
     * laid out) or fewer than PAGE_SIZE items blocks paging.
     */
    private RecyclerView.OnScrollListener recyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int visibleItemCount = linearLayoutManager.getChildCount();
            int totalItemCount = linearLayoutManager.getItemCount();
            int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            if (!isLoading && !isLastPage) {
                if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && !(firstVisibleItemPosition < 0) && !(totalItemCount < PAGE_SIZE)) {
                    loadMoreItems();
                }
            }
        }
    };

    /**
     * Sends the opposite of the tender's current favorite flag. A true reply flips the flag on the
     * adapter item and redraws that row. A false or null reply shows an error snackbar whose retry
     * does nothing. A failure goes to ErrorUtility.
     */
    private void postSetFavorite(final Tender_Object tender_object, final int position) {

        APIPostSetFavoriteTenderRequest apiPostSetFavoriteTenderRequest = new APIPostSetFavoriteTenderRequest();
        apiPostSetFavoriteTenderRequest.setTenderId(tender_object.getId());
        apiPostSetFavoriteTenderRequest.setFlag(tender_object.isFavorited() ? false : true);

        APIClient.getInstance().postSetFavorite(apiPostSetFavoriteTenderRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean response) {
                        if (response != null) {
                            if (response) {

                                // Uses the position captured at tap time and negates the captured
                                // tender's flag as it stands when the reply arrives.
                                baseTenderListAdapter.getItem(position).setFavorited(tender_object.isFavorited() ? false : true);
                                baseTenderListAdapter.notifyItemChanged(position);
                            } else {
                                CustomSnackbar.getInstance().showSnack(activity, context, getString(R.string.an_error_has_occurred), new CustomSnackbar.onClickSnackListener() {
                                    @Override
                                    public void tryAgain() {
                                    }
                                }, "fromCustomError", false);
                            }
                        } else {
                            CustomSnackbar.getInstance().showSnack(activity, context, getString(R.string.an_error_has_occurred), new CustomSnackbar.onClickSnackListener() {
                                @Override
                                public void tryAgain() {
                                }
                            }, "fromCustomError", false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorUtility.getInstance().handleErrorConnection(e, new ErrorUtility.onClickListener() {
                            @Override
                            public void tryAgain() {
                                CustomSnackbar.getInstance().dismisSnack();
                            }
                        });

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * If a chip of the same type exists, it is replaced. Its index is read before
     * removeItemInFilterSearch shifts the list, then the chip view at that index is removed and
     * the new chip and entry are appended. Only this branch sets the query string. For example,
     * with [filter, search], a new search chip has index 1 and ends up last. Neither branch sends
     * a request.
     */
    public void setTagInSearch(FilterSearch_Object filterObj){
        if (addInSearchFilter(filterObj)) {
            int indexDuplicate = getItemSerachIndex(filterObj);
            // Passing false clears the old query string without reloading; the new value is
            // assigned just below.
            removeItemInFilterSearch(filterObj,false);
            searchChipGroup.removeViewAt(indexDuplicate);
            addTagSearch(filterObj);
            filterSearch_objects.add(filterObj);
            if (filterObj.getType()==1)
                filterCode=filterObj.getId();
            else if (filterObj.getType()==0)
                sortBy=filterObj.getName();
            else if (filterObj.getType()==3)
                sortType=filterObj.getName();
            else if (filterObj.getType()==2){
                LiveTendersFragment.instance().searchKey=filterObj.getName();
                HomeFragment.instance().edtSearchCode.setText("");
            }

        }else {
            addTagSearch(filterObj);
            filterSearch_objects.add(filterObj);
        }

    }
    /**
     * Builds a chip from item_filter_chip. The parent is passed only for layout parameters, since
     * the chip is added at the end below. 10dp of padding becomes pixels through the display
     * density, for example 20px at density 2.0. Types 0 and 3 share one icon, and any type other
     * than 0 to 3 gets none.
     */
    private void addTagSearch(final FilterSearch_Object filterObj) {
        linearSearchFilter.setVisibility(View.VISIBLE);
        final Chip chip = LayoutInflater.from(context).inflate(R.layout.item_filter_chip,searchChipGroup,false)
                .findViewById(R.id.chips_item_filter);
        //--------------
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        chip.setPadding(dp, dp, dp, dp);
        chip.setText(filterObj.getName());
        chip.setCloseIconResource(R.drawable.ic_close);
        chip.setCloseIconEnabled(true);
        if (filterObj.getType()==1) {
            chip.setChipIcon(context.getResources().getDrawable(R.drawable.ic_filter_tool));
            chip.setChipIconTint(ColorStateList.valueOf(context.getResources().getColor(R.color.white)));
        }else  if (filterObj.getType()==0) {
            chip.setChipIcon(context.getResources().getDrawable(R.drawable.ic_reverse));
            chip.setChipIconTint(ColorStateList.valueOf(context.getResources().getColor(R.color.white)));
        }else  if (filterObj.getType()==3) {
            chip.setChipIcon(context.getResources().getDrawable(R.drawable.ic_reverse));
            chip.setChipIconTint(ColorStateList.valueOf(context.getResources().getColor(R.color.white)));
        }else  if (filterObj.getType()==2) {
            chip.setChipIcon(context.getResources().getDrawable(R.drawable.ic_text));
            chip.setChipIconTint(ColorStateList.valueOf(context.getResources().getColor(R.color.white)));
        }

        //--------------

        chip.setOnCloseIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Closing removes the chip view, clears its query string and entry, and reloads
                // from page 1.
                searchChipGroup.removeView(chip);
                removeItemInFilterSearch(filterObj,true);

            }
        });

        //--------------------
        searchChipGroup.addView(chip);

    }

    /**
     * Returns true as soon as any entry has the same type as the argument; an empty list gives
     * false.
     */
    private boolean addInSearchFilter(FilterSearch_Object filterSearchObj) {
        for (FilterSearch_Object filterSearch_object : filterSearch_objects) {
            if (filterSearch_object.getType() == filterSearchObj.getType()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears the query string matching the type and removes the first entry of that type, if one
     * exists. It reloads from page 1 only when flgReset is true, and hides the chip bar once no
     * entries remain.
     */
    private void removeItemInFilterSearch(FilterSearch_Object filterSearchObj, Boolean flgReset) {
        if (filterSearchObj.getType()==1)
            filterCode="";
        else if (filterSearchObj.getType()==0)
            sortBy="";
        else if (filterSearchObj.getType()==3)
            sortType="";
        else if (filterSearchObj.getType()==2) {
            LiveTendersFragment.instance().searchKey = "";
            HomeFragment.instance().edtSearchCode.setText("");
        }
        int index = getItemSerachIndex(filterSearchObj);
        if (index != -1) {
            filterSearch_objects.remove(index);
        }
        if (flgReset)
            resetSearch();
        if (filterSearch_objects.size() == 0) {
            linearSearchFilter.setVisibility(View.GONE);
        }

    }

    /**
     * Counts null entries too, so the result is a real list position; returns -1 when no entry has
     * the type. setTagInSearch calls it only after addInSearchFilter found a match.
     */
    private int getItemSerachIndex(FilterSearch_Object filterSearchObj) {
        int i=0;
        for (FilterSearch_Object filterSearch_object : filterSearch_objects) {
            if (filterSearch_object != null) {
                if (filterSearchObj.getType() == filterSearch_object.getType())  // Compare the types of the item.
                    return i;
            }
            i++;
        }
        return -1;
    }
    //-=============================================================CallBack=============================================================
    public IOnItemClick<Tender_Object> onAdapterItemClickDetail = new IOnItemClick<Tender_Object>() {
        @Override
        public void onItemClick(Tender_Object tender_object, View view) {

            // When checkLastClickTimeStatus returns false, records the current time and opens the
            // detail screen with the tender id under "tenderId", using the controller found from
            // the kept root view.
            if (!Utility.getInstance().checkLastClickTimeStatus(myLastClickTime)){
                myLastClickTime = SystemClock.elapsedRealtime();
                Bundle bundle = new Bundle();
                bundle.putLong("tenderId", tender_object.getId());
                Navigation.findNavController(viewLiveTendersFragment).navigate(R.id.detailTenderFragment, bundle);
            }

        }
    };

    @Override
    public void onItemClick(int position, View view) {
        // Same debounced navigation as onAdapterItemClickDetail, but the item is looked up by
        // adapter position and null results are ignored.
        Tender_Object tender_object = baseTenderListAdapter.getItem(position);
        if (tender_object != null) {
            if (!Utility.getInstance().checkLastClickTimeStatus(myLastClickTime)){
                myLastClickTime = SystemClock.elapsedRealtime();
                Bundle bundle = new Bundle();
                bundle.putLong("tenderId", tender_object.getId());
                Navigation.findNavController(viewLiveTendersFragment).navigate(R.id.detailTenderFragment, bundle);
            }
        }
    }

    @Override
    public void onReloadClick() {
        // currentPage was already advanced by loadMoreItems before the failed request, so this
        // retries the same page after turning the error footer back into a loading footer.
        baseTenderListAdapter.updateFooter(BaseAdapter.FooterType.LOAD_MORE);
        getTenderList();
    }


    //-============================================================= Private =============================================================
    private void viewChange(View view) {

    }

}
