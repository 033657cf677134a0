/*
 * Shows the user's saved filters in a RecyclerView and lets them open, add or delete one.
 * onCreateView inflates or reuses the layout and binds the views. onViewCreated sets up the host
 * MainActivity's toolbar through viewChange, then objectActions attaches the adapter and calls
 * getFilters. Four helpers switch between the loading, list, failed-connection and empty panels.
 * API calls run on the io scheduler, report on the main thread and are kept in one
 * CompositeDisposable that onDestroyView clears.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aldelor.tenders.R;
import com.aldelor.tenders.controller.ui.activity.MainActivity;
import com.aldelor.tenders.controller.ui.adapter.listAdapter.BaseFilterAdapter;
import com.aldelor.tenders.controller.ui.dialog.DeleteFilterDialog;
import com.aldelor.tenders.controller.ui.snackBar.CustomSnackbar;
import com.aldelor.tenders.domParser.APIClient;
import com.aldelor.tenders.model.base_object.Filter_Object;
import com.aldelor.tenders.utility.Utility;
import com.aldelor.tenders.utility.connectivity.ErrorUtility;
import com.aldelor.tenders.utility.helper.IOnItemClick;
import com.facebook.shimmer.ShimmerFrameLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ManageFiltersFragment extends Fragment {

    private Activity activity;
    private Context context;

    private View viewManageFiltersFragment;

    /**
     * Time from SystemClock.elapsedRealtime of the last accepted click, shared by every handler
     * that checks it; it starts at 0.
     */
    private long myLastClickTime = 0;
    private List<Filter_Object> filterObjests = new ArrayList<>();
    private int currentPage = 1;
    BaseFilterAdapter baseFilterAdapter;
    /**
     * Holds every API subscription so onDestroyView can dispose them; clear() rather than
     * dispose() leaves it usable when this same fragment creates its view again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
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

    private LinearLayoutManager linearLayoutManager;

    /**
     * Set to the latest instance in onCreateView and returned by instance(); it stays null until
     * some instance has run onCreateView.
     */
    public static ManageFiltersFragment manageFiltersFragment;

    public static ManageFiltersFragment instance() {
        return manageFiltersFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the view kept by an earlier onViewCreated, so coming back to this fragment keeps
        // the same view hierarchy instead of inflating a new one.
        View viewManageFiltersFragment = this.viewManageFiltersFragment;
        if (viewManageFiltersFragment == null)
            viewManageFiltersFragment = inflater.inflate(R.layout.fragment_manage_filters, container, false);
        // Clears the window's fullscreen flag so the status bar shows on this screen.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity = getActivity();
        context = getContext();

        manageFiltersFragment = this;

        // Fills the @BindView fields from this view through ManageFiltersFragment_ViewBinding;
        // this has to happen before onViewCreated uses recyclerView.
        ButterKnife.bind(this, viewManageFiltersFragment);

        setHasOptionsMenu(true);
        return viewManageFiltersFragment;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // viewChange runs before viewManageFiltersFragment is reassigned, but its listeners read
        // that field only when clicked, by which time it holds this view.
        viewChange(view);
        viewManageFiltersFragment = view;
        linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        objectActions();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes any pending getFilters or deleteFilter call so its callbacks do not run against
        // the views of a destroyed layout.
        disposables.clear();
    }

    /**
     * Each of these four helpers makes one of the recycler, shimmer, failed and empty panels
     * visible and hides the other three.
     */
    private void showLoader() {
        recyclerView.setVisibility(View.GONE);
        parentShimmerLayout.setVisibility(View.VISIBLE);
        linearConnectionFaild.setVisibility(View.GONE);
        linearEmptyView.setVisibility(View.GONE);

    }

    private void hideLoader() {
        recyclerView.setVisibility(View.VISIBLE);
        parentShimmerLayout.setVisibility(View.GONE);
        linearConnectionFaild.setVisibility(View.GONE);
        linearEmptyView.setVisibility(View.GONE);

    }

    private void showFaildConnection() {
        recyclerView.setVisibility(View.GONE);
        parentShimmerLayout.setVisibility(View.GONE);
        linearConnectionFaild.setVisibility(View.VISIBLE);
        linearEmptyView.setVisibility(View.GONE);
    }

    /**
     * Fills the empty panel with the no-filters text and the filter icon before showing it.
     */
    private void showEmptyView() {
        txtEmpty.setText(getString(R.string.you_have_no_filter));
        imgEmpty.setImageResource(R.drawable.ic_filter);
        recyclerView.setVisibility(View.GONE);
        parentShimmerLayout.setVisibility(View.GONE);
        linearEmptyView.setVisibility(View.VISIBLE);
        linearConnectionFaild.setVisibility(View.GONE);
    }

    /**
     * fragment controlling
     **/
    private void viewChange(View view) {
        // Sets up the shared MainActivity chrome for this screen: drawer locked, toolbar and
        // bottom bar shown, plus icon on the right, and the second right button hidden with no
        // ripple and no click handler.
        MainActivity.instance().lockDrawer();
        MainActivity.instance().toolbar.setVisibility(View.VISIBLE);
        MainActivity.instance().cardBottomBar.setVisibility(View.VISIBLE);
        MainActivity.instance().toolbarTitle.setText(R.string.manage_filters);
        MainActivity.instance().filterPage();
        MainActivity.instance().imgViewLeftToolbar.setVisibility(View.VISIBLE);
        MainActivity.instance().imgViewRightSecond.setVisibility(View.GONE);
        MainActivity.instance().imgViewRightToolbar.setVisibility(View.VISIBLE);
        MainActivity.instance().imgViewRightToolbar.setImageResource(R.drawable.ic_plus);
        MainActivity.instance().rippleRightToolbar.setDefaultRippleAlpha(30);
        MainActivity.instance().rippleRightSecond.setDefaultRippleAlpha(0);
        MainActivity.instance().rippleBack.setDefaultRippleAlpha(30);
        MainActivity.instance().rippleRightSecond.setOnClickListener(null);
        // The plus button opens addFilterFragment with no "filterId" bundle, unlike an item tap.
        MainActivity.instance().rippleRightToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops the tap when Utility's check on myLastClickTime returns true; otherwise it
                // records the time so the next tap is measured against it.
                if (Utility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                Navigation.findNavController(viewManageFiltersFragment).navigate(R.id.addFilterFragment);
            }
        });
        MainActivity.instance().rippleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow hands off to the activity's own back handling.
                MainActivity.instance().onBackPressed();
            }
        });
    }

    private void objectActions() {
        // The shimmer stays up until getFilters reports success or failure.
        showLoader();
        // An item tap opens addFilterFragment with the filter's id. A delete tap asks for
        // confirmation first and calls onDeleteFilter only after confirming.
        baseFilterAdapter = new BaseFilterAdapter(context, new BaseFilterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Filter_Object filterObject, int position) {
                if (Utility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                // open detail page
                Bundle bundle = new Bundle();
                // The id goes into the navigation arguments under the key "filterId".
                bundle.putString("filterId", filterObject.getId());
                Navigation.findNavController(viewManageFiltersFragment).navigate(R.id.addFilterFragment, bundle);
            }

            @Override
            public void onItemDelete(final Filter_Object filterObject, final int position) {
                DeleteFilterDialog.getInstance().showDialog(context, activity, new DeleteFilterDialog.onClickDialogListener() {
                    @Override
                    public void onConfirm() {
                        DeleteFilterDialog.getInstance().dismissDialog();
                        // The dialog closes before the request starts; position is passed on only
                        // so that a retry can reuse it.
                        onDeleteFilter(filterObject, position);
                    }
                });
            }
        });
        recyclerView.setAdapter(baseFilterAdapter);

        MainActivity.instance().rippleRightToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                Navigation.findNavController(viewManageFiltersFragment).navigate(R.id.addFilterFragment);
            }
        });
        // Loads the list after the adapter is attached, so addAll in onNext has a target.
        getFilters();

        // The failed view also shows after a failed delete, over a filled list, so try again
        // empties the adapter before fetching again. getFilters' onError sets the same handler.
        txtTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetFilter();
            }
        });
    }

    /**
     * Deletes one filter by id on the server and updates the list from the Boolean reply. The item
     * is removed by object, so position only travels on to a retry.
     */
    private void onDeleteFilter(final Filter_Object filterObject, final int position) {
        APIClient.getInstance().deleteFilter(filterObject.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Boolean response) {
                        // A retry after a failed delete comes back here while the failed view
                        // shows, so the list is shown again first.
                        hideLoader();
                        // Only a true reply removes the item; false or null leaves the list as it
                        // is and shows a generic error snackbar whose try-again does nothing.
                        if (response != null) {
                            if (response) {
                                baseFilterAdapter.remove(filterObject);
                            } else {
                                // not deleted
                                CustomSnackbar.getInstance().showSnack(activity, context, getString(R.string.an_error_has_occurred), new CustomSnackbar.onClickSnackListener() {
                                    @Override
                                    public void tryAgain() {

                                    }
                                }, "fromCustomError", false);
                            }
                        } else {
                            // not deleted
                            CustomSnackbar.getInstance().showSnack(activity, context, getString(R.string.an_error_has_occurred), new CustomSnackbar.onClickSnackListener() {
                                @Override
                                public void tryAgain() {

                                }
                            }, "fromCustomError", false);
                        }
                        // Example: deleting the last remaining filter drops the count from 1 to 0,
                        // so the empty panel replaces the list.
                        if (baseFilterAdapter.getItemCount() <= 0)
                            showEmptyView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure switches to the failed panel. ErrorUtility's try-again
                        // repeats this same delete and closes the snackbar, while txtTryAgain
                        // still reloads the whole list.
                        showFaildConnection();
                        ErrorUtility.getInstance().handleErrorConnection(e, new ErrorUtility.onClickListener() {
                            @Override
                            public void tryAgain() {
                                onDeleteFilter(filterObject, position);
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
     * Shows the shimmer and empties the adapter before getFilters fills it again.
     */
    private void resetFilter() {
        showLoader();
        baseFilterAdapter.clear();
        getFilters();
    }

    /**
     * Fetches all filters and hands them to the adapter. On error it shows the failed panel, and
     * both retry paths call resetFilter.
     */
    private void getFilters() {
        APIClient.getInstance().getFilters()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Filter_Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<Filter_Object> filterObjectList) {
                        // Order matters: hideLoader shows the list first, then an empty reply
                        // replaces it with the empty panel. Example: a reply with 0 filters ends
                        // with only the empty panel visible, and addAll gets an empty list.
                        hideLoader();
                        filterObjests.clear();
                        if (filterObjectList.size() <= 0)
                            showEmptyView();

                        baseFilterAdapter.addAll(filterObjectList);
                    }

                    @Override
                    public void onError(final Throwable e) {
                        showFaildConnection();
                        // After a failure, the retry button does a full reset.
                        txtTryAgain.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                resetFilter();
                            }
                        });
                        // ErrorUtility gets its own retry callback, which starts the reload and
                        // then dismisses the snackbar.
                        ErrorUtility.getInstance().handleErrorConnection(e, new ErrorUtility.onClickListener() {
                            @Override
                            public void tryAgain() {
                                resetFilter();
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
     * Public item-tap handler in the IOnItemClick shape; it does what the adapter listener's
     * onItemClick does, including the click-time check.
     */
    public IOnItemClick<Filter_Object> onAdapterItemClickDetail = new IOnItemClick<Filter_Object>() {
        @Override
        public void onItemClick(Filter_Object item, View view) {
            if (Utility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();
            // open detail page
            Bundle bundle = new Bundle();
            bundle.putString("filterId", item.getId());
            Navigation.findNavController(viewManageFiltersFragment).navigate(R.id.addFilterFragment, bundle);
        }
    };

    /**
     * Delete handler with the click-time check; the position handed to onDeleteFilter comes from
     * the adapter's getItemObject for this item.
     */
    public IOnItemClick<Filter_Object> onAdapterItemClickDelete = new IOnItemClick<Filter_Object>() {
        @Override
        public void onItemClick(final Filter_Object item, View view) {
            if (Utility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();
            DeleteFilterDialog.getInstance().showDialog(context, activity, new DeleteFilterDialog.onClickDialogListener() {
                @Override
                public void onConfirm() {
                    DeleteFilterDialog.getInstance().dismissDialog();
                    onDeleteFilter(item, baseFilterAdapter.getItemObject(item));
                }
            });
        }
    };
}
