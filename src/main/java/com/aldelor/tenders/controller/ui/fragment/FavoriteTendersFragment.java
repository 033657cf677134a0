/*
 * Shows the user's favorite tenders as a paged list of PAGE_SIZE (10) items per request, with a
 * shimmer loader, an empty state and a connection-failed state. The layout is inflated once and
 * kept in viewFavoriteTendersFragment. objectActions runs only for that first view and wires up
 * the adapter, scroll paging, swipe-to-refresh, retry and the first request. currentPage,
 * isLoading and isLastPage are shared by the scroll listener, getFavoriteTenderList,
 * resetAdapterFavotite and onReloadClick; a reset always returns to page 1. Every request is added
 * to `disposables` and dropped in onDestroy. Tapping a row's favorite control removes that item
 * from the favorites, and tapping the row opens its detail screen.
 */
package com.aldelor.tenders.controller.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aldelor.tenders.R;
import com.aldelor.tenders.controller.ui.activity.MainActivity;
import com.aldelor.tenders.controller.ui.adapter.listAdapter.BaseTenderListAdapter;
import com.aldelor.tenders.controller.ui.baseAdapter.BaseAdapter;
import com.aldelor.tenders.controller.ui.snackBar.CustomSnackbar;
import com.aldelor.tenders.domParser.APIClient;
import com.aldelor.tenders.model.api_object.APIPostSetFavoriteTenderRequest;
import com.aldelor.tenders.model.base_object.Tender_Object;
import com.aldelor.tenders.utility.Utility;
import com.aldelor.tenders.utility.connectivity.ErrorUtility;
import com.facebook.shimmer.ShimmerFrameLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class FavoriteTendersFragment extends Fragment implements BaseAdapter.OnReloadClickListener, BaseAdapter.OnItemClickListener {

    /**
     * Set to the latest instance in onCreateView; null before the first view is created and after
     * that instance is destroyed.
     */
    public static FavoriteTendersFragment favoriteTendersFragment;

    /**
     * Returns the static reference assigned in onCreateView. Callers can get null before any view
     * has been created or after onDestroy has cleared it.
     */
    public static FavoriteTendersFragment instance() {
        return favoriteTendersFragment;
    }

    @BindView(R.id.recyclerViewLive)
    RecyclerView recyclerViewLive;
    @BindView(R.id.parentShimmerLayout)
    ShimmerFrameLayout parentShimmerLayout;
    @BindView(R.id.txtTryAgain)
    TextView txtTryAgain;
    @BindView(R.id.linearConnectionFaild)
    LinearLayout linearConnectionFaild;
    @BindView(R.id.linearEmptyView)
    LinearLayout linearEmptyView;
    @BindView(R.id.imgEmpty)
    ImageView imgEmpty;
    @BindView(R.id.txtEmpty)
    TextView txtEmpty;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    private Activity activity;
    /**
     * Holds the elapsedRealtime of the last accepted row tap. It is passed to
     * checkLastClickTimeStatus so that repeated taps are dropped.
     */
    private long myLastClickTime = 0;
    private Context context;
    private View viewFavoriteTendersFragment;
    /**
     * Becomes true once a response holds fewer than PAGE_SIZE items. Scroll paging stops until a
     * reset sets it back to false.
     */
    private boolean isLastPage = false;
    /**
     * 1-based page number sent to getFavoritesTendres. loadMoreItems increments it before the
     * request, so a failed later page can be retried by re-sending the same value.
     */
    private int currentPage = 1;
    public static final int PAGE_SIZE = 10;
    private int selectedSortByKey = 0, selectedSortOrderKey = 1;
    /**
     * True from loadMoreItems until a response arrives. It keeps the many scroll events of one
     * fling from starting several requests for the next page.
     */
    private boolean isLoading = false;
    public BaseTenderListAdapter baseTenderListAdapter;
    private LinearLayoutManager linearLayoutManager;
    private ArrayList<Tender_Object> tenderObjectList = new ArrayList<>();
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // reuse the view kept from an earlier creation; the field itself is set in onViewCreated
        View view = viewFavoriteTendersFragment;
        // Inflates only when there is no kept view. Returning to this screen therefore reuses the
        // old view, along with its list and scroll position.
        if (view == null)
            view = inflater.inflate(R.layout.fragment_favorite_tenders, container, false);
        // Clearing FLAG_FULLSCREEN brings the system status bar back on this screen.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity = getActivity();
        context = getContext();
        favoriteTendersFragment = this;
        MainActivity.instance().getWindow();
        // Binds on every creation, so the @BindView fields point at the views of the view being
        // returned, whether it is new or kept.
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChange(view);
        // Only the first created view triggers objectActions. Later creations reuse the kept view
        // and skip setup, so the loaded pages and paging state survive and no new request is sent.
        if (viewFavoriteTendersFragment == null) {
            viewFavoriteTendersFragment = view;
            objectActions();
        }
    }

    // The kept view outlives onDestroyView, so its requests are dropped with the fragment
    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear() disposes every pending list and favorite request, so no callback touches the
        // views once the fragment is gone. The container also stays usable afterwards.
        disposables.clear();
        // Clears the static reference only if it still points at this instance, so a newer
        // instance that has already replaced it keeps its reference.
        if (favoriteTendersFragment == this)
            favoriteTendersFragment = null;
    }

    private RecyclerView.OnScrollListener recyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int visibleItemCount = linearLayoutManager.getChildCount();
            int totalItemCount = linearLayoutManager.getItemCount();
            int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            if (!isLoading && !isLastPage) {
                // Loads the next page once the last item is on screen. With 10 items, the first
                // visible at position 6 and 4 visible, 4 + 6 >= 10 triggers a load.
                // firstVisibleItemPosition >= 0 rules out the -1 that the layout manager reports
                // when it has no positioned item. totalItemCount >= PAGE_SIZE keeps a list that
                // never filled one page from paging.
                if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                        && firstVisibleItemPosition >= 0
                        && totalItemCount >= PAGE_SIZE) {
                    loadMoreItems();
                }
            }
        }
    };

    private void loadMoreItems() {
        isLoading = true;
        currentPage++;
        getFavoriteTenderList();
    }

    /**
     * The next four methods each make exactly one of the list, shimmer, failed and empty views
     * visible. The list is made INVISIBLE rather than GONE, so it keeps its place in the layout.
     */
    private void showLoader() {
        recyclerViewLive.setVisibility(View.INVISIBLE);
        parentShimmerLayout.setVisibility(View.VISIBLE);
        linearConnectionFaild.setVisibility(View.GONE);
        linearEmptyView.setVisibility(View.GONE);
    }

    private void hideLoader() {
        parentShimmerLayout.stopShimmer();
        recyclerViewLive.setVisibility(View.VISIBLE);
        parentShimmerLayout.setVisibility(View.GONE);
        linearConnectionFaild.setVisibility(View.GONE);
        linearEmptyView.setVisibility(View.GONE);
    }

    private void showFaildConnection() {
        recyclerViewLive.setVisibility(View.INVISIBLE);
        parentShimmerLayout.setVisibility(View.GONE);
        linearConnectionFaild.setVisibility(View.VISIBLE);
        linearEmptyView.setVisibility(View.GONE);
    }

    private void showEmptyView() {
        // getString throws IllegalStateException if the fragment is no longer attached to a
        // context. An empty result that arrives at that moment is therefore only logged.
        try {
            txtEmpty.setText(getString(R.string.you_have_no_favorite_tender));
            imgEmpty.setImageResource(R.drawable.ic_star_outline);
            recyclerViewLive.setVisibility(View.INVISIBLE);
            parentShimmerLayout.setVisibility(View.GONE);
            linearEmptyView.setVisibility(View.VISIBLE);
            linearConnectionFaild.setVisibility(View.GONE);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // While HomeFragment's pager is on any page other than 0, its favorites bar is shown and
        // its live bar hidden. This runs every time the fragment resumes.
        if (HomeFragment.instance().viewPager.getCurrentItem() != 0) {
            HomeFragment.instance().txtFavoriteBar.setVisibility(View.VISIBLE);
            HomeFragment.instance().linearLiveBar.setVisibility(View.GONE);
        }
    }

    private void viewChange(final View view) {
    }

    /**
     * Order of setup: show the loader, attach the layout manager, reset paging to page 1, wire the
     * adapter and listeners, send the first request and attach the adapter. The response is
     * observed on the Android main-thread scheduler, so it is handled after this method has
     * returned and setAdapter has run.
     */
    private void objectActions() {
        showLoader();
        linearLayoutManager = new LinearLayoutManager(context);
        recyclerViewLive.setHasFixedSize(true);
        recyclerViewLive.setLayoutManager(linearLayoutManager);
        isLastPage = false;
        isLoading = false;
        currentPage = 1;
        baseTenderListAdapter = new BaseTenderListAdapter(context);
        // The adapter's favorite-control callback sends a toggle request for the tapped item. A
        // null item, for example at a non-item position, is ignored.
        baseTenderListAdapter.setOnItemClickListenerFavorite(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                Tender_Object tender_object;
                tender_object = baseTenderListAdapter.getItem(position);
                if (tender_object != null)
                    postSetFavorite(tender_object, position);
            }
        });
        baseTenderListAdapter.setOnItemClickListener(this);
        baseTenderListAdapter.setOnReloadClickListener(this);
        // A pull clears the list and reloads page 1. The refresh spinner is stopped at once
        // because showLoader's shimmer takes over as the progress indicator.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                resetAdapterFavotite();
                swipeRefresh.setRefreshing(false);
            }
        });
        recyclerViewLive.addOnScrollListener(recyclerViewOnScrollListener);
        getFavoriteTenderList();
        recyclerViewLive.setAdapter(baseTenderListAdapter);
        // Retry for the first-load failure view. After a page-1 error, onError replaces this
        // listener with one that does a full reset.
        txtTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFavoriteTenderList();
            }
        });
    }

    /**
     * Empties the adapter, shows the loader, restores page 1 with paging enabled and requests it
     * again. Swipe-to-refresh and both error retries use it.
     */
    public void resetAdapterFavotite() {

        baseTenderListAdapter.clear();
        showLoader();
        isLastPage = false;
        isLoading = false;
        currentPage = 1;
        getFavoriteTenderList();
    }

    private void getFavoriteTenderList() {
        APIClient.getInstance().getFavoritesTendres(currentPage).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ArrayList<Tender_Object>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(ArrayList<Tender_Object> tender_objectArrayList) {
                hideLoader();
                // On page 1 an empty response shows the empty view and nothing is added. Later
                // pages reach this point only after a footer was added, so it is removed before
                // the new rows are appended.
                if (currentPage == 1) {
                    if (tender_objectArrayList.size() <= 0) {
                        showEmptyView();
                    }
                } else {
                    // to remove the footer and then add the loaded data
                    baseTenderListAdapter.removeFooter();
                }
                isLoading = false;
                if (tender_objectArrayList.size() > 0) {
                    baseTenderListAdapter.addAll(tender_objectArrayList);
                }
                // A full page (10 or more) adds a loading footer because more may follow. A
                // shorter page ends paging. Example: page 3 returns 4 items, so isLastPage becomes
                // true and no footer is added. If the last page happens to be exactly full, the
                // next request returns 0 items and ends paging then.
                if (tender_objectArrayList.size() >= PAGE_SIZE) {
                    baseTenderListAdapter.addFooter();
                } else {
                    isLastPage = true;
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failure on page 1 replaces the whole screen with the failed view, and its
                // retry reloads from scratch. A failure on a later page only turns the footer into
                // an error row, and onReloadClick retries that same page.
                if (currentPage == 1) {
                    showFaildConnection();
                    txtTryAgain.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            resetAdapterFavotite();
                        }
                    });
                } else {
                    baseTenderListAdapter.updateFooter(BaseAdapter.FooterType.ERROR);
                }
                // ErrorUtility's try-again callback resets the list to page 1 and dismisses the
                // snackbar, whichever page failed.
                ErrorUtility.getInstance().handleErrorConnection(e, new ErrorUtility.onClickListener() {
                    @Override
                    public void tryAgain() {
                        resetAdapterFavotite();
                        CustomSnackbar.getInstance().dismisSnack();
                    }
                });
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void postSetFavorite(Tender_Object tender_object, int position) {

        APIPostSetFavoriteTenderRequest apiPostSetFavoriteTenderRequest = new APIPostSetFavoriteTenderRequest();
        apiPostSetFavoriteTenderRequest.setTenderId(tender_object.getId());
        // Sends the opposite of the item's current favorited state. An item shown here is
        // therefore normally unfavorited.
        apiPostSetFavoriteTenderRequest.setFlag(!tender_object.isFavorited());

        APIClient.getInstance().postSetFavorite(apiPostSetFavoriteTenderRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // A true response removes the item from the list, because the list shows only
                // favorites; when nothing is left, the empty view is shown. A false or null
                // response shows an error snackbar whose retry does nothing.
                if (aBoolean != null) {
                    if (aBoolean) {
                        baseTenderListAdapter.remove(tender_object);
                        if (baseTenderListAdapter.getItemCount() <= 0)
                            showEmptyView();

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
                        // Retrying re-sends the toggle for the same item, using its current
                        // favorited flag again.
                        postSetFavorite(tender_object, position);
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
     * Called from the footer's error row. It switches the footer back to loading and requests
     * currentPage again, which is still the page that failed because loadMoreItems had already
     * advanced it.
     */
    @Override
    public void onReloadClick() {
        baseTenderListAdapter.updateFooter(BaseAdapter.FooterType.LOAD_MORE);
        getFavoriteTenderList();
    }

    /**
     * Opens the detail screen with the tender's id under "tenderId". Taps that
     * checkLastClickTimeStatus reports as too soon after myLastClickTime return early without
     * navigating. The nav controller is looked up from the kept view.
     */
    @Override
    public void onItemClick(int position, View view) {
        Tender_Object tender_object;
        tender_object = baseTenderListAdapter.getItem(position);
        if (tender_object != null) {
            if (Utility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            }
            myLastClickTime = SystemClock.elapsedRealtime();
            Bundle bundle = new Bundle();
            bundle.putLong("tenderId", tender_object.getId());
            Navigation.findNavController(viewFavoriteTendersFragment).navigate(R.id.detailTenderFragment,
                    bundle);

        }
    }
}
