/*
 * Drives the home screen: a two-tab pager of live and favorite tenders whose search, filter and
 * sort controls push tags into the live-tenders fragment and restart its search. On each resume it
 * connects to Google Play Billing on a background thread, acknowledges purchased but
 * unacknowledged subscriptions and reports each to the backend. The inflated view is kept in a
 * field, so listener wiring and the profile load run once per instance, while toolbar and drawer
 * setup runs on every view creation. The filter and sort sheets come from the public dialog
 * builders, which must run before their icons are tapped.
 */
package com.aldelor.tenders.controller.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;
import com.balysv.materialripple.MaterialRippleLayout;
import com.aldelor.tenders.MyApplication;
import com.aldelor.tenders.R;
import com.aldelor.tenders.controller.ui.activity.MainActivity;
import com.aldelor.tenders.controller.ui.adapter.listAdapter.SelectFilterListAdapter;
import com.aldelor.tenders.controller.ui.adapter.pageAdapter.SectionsPageAdapter;
import com.aldelor.tenders.controller.ui.animaton.AnimationEffect;
import com.aldelor.tenders.controller.ui.dialog.PermissionNotifDialog;
import com.aldelor.tenders.controller.ui.snackBar.CustomSnackbar;
import com.aldelor.tenders.database.roomDao.ProfileDao;
import com.aldelor.tenders.domParser.APIClient;
import com.aldelor.tenders.model.api_object.APIPostGooglePlayCallbackRequest;
import com.aldelor.tenders.model.api_object.APIPostGooglePlayCallbackResponse;
import com.aldelor.tenders.model.base_object.FilterSearch_Object;
import com.aldelor.tenders.model.base_object.Filter_Object;
import com.aldelor.tenders.model.base_object.Profile;
import com.aldelor.tenders.utility.Utility;
import com.aldelor.tenders.utility.connectivity.ErrorUtility;
import com.aldelor.tenders.utility.sharedPreferences.GetSharedPreferences;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment {
    @BindView(R.id.imgFilter)
    ImageView imgFilter;
    @BindView(R.id.imgSort)
    ImageView imgSort;
    @BindView(R.id.imgNav)
    ImageView imgNav;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.linearSearch)
    LinearLayout linearSearch;
    @BindView(R.id.edtSearchCode)
    public EditText edtSearchCode;
    @BindView(R.id.imgDelete)
    ImageView imgDelete;
    @BindView(R.id.linearLiveBar)
    public LinearLayout linearLiveBar;
    @BindView(R.id.txtFavoriteBar)
    public TextView txtFavoriteBar;


    /**
     * Taken from the application's Room database when the fragment object is constructed; every
     * profile read and write below goes through it.
     */
    ProfileDao profileDao = MyApplication.getInstance().database.profileDao();
    /**
     * Elapsed-realtime of the last accepted icon tap; the filter, sort and menu icons share it, so
     * a tap on one also throttles the other two.
     */
    private long myLastClickTime = 0;
    /**
     * Assigned only by dialogBottomChooseSort and dialogBottomChooseFilter; the show helpers use
     * them without a null check.
     */
    private BottomSheetDialog bottomSheetDialogSort, bottomSheetDialogFilter;
    private SelectFilterListAdapter selectFilterAdapter;
    /**
     * Set in onCreateView to the fragment that last created its view; instance() returns it, and
     * returns null before any view has been created.
     */
    public static HomeFragment homeFragment;
    /**
     * Starts empty and is handed to the filter adapter, which receives fetched filters through
     * addNewItem.
     */
    private ArrayList<Filter_Object> filterList = new ArrayList<>();
    public static HomeFragment instance() {
        return homeFragment;
    }
    private Context context;
    /**
     * Cached root view; a non-null value makes onCreateView reuse it instead of inflating, and
     * makes onViewCreated skip objectActions.
     */
    private View viewHome;
    private Activity activity;
    private LinearLayoutManager linearLayoutPagerManager;
    private SectionsPageAdapter adapter;
    private LinearLayout linearFilter, linearCreateFilter;


    /**
     * Returns the cached root when there is one, otherwise inflates fragment_home. Either way it
     * clears fullscreen, records the activity and context used by later dialogs and calls,
     * publishes this instance for instance(), and binds the annotated view fields to the returned
     * root.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View viewHome = this.viewHome;
        if (viewHome == null)
            viewHome = inflater.inflate(R.layout.fragment_home, container, false);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity = getActivity();
        context = getContext();
        final TelephonyManager tm = (TelephonyManager) MyApplication.getInstance().getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Logs the device manufacturer, model and Android ID under an info tag.
        Log.i("ideaDvice", (Build.MANUFACTURER
                        + " " + Build.MODEL + " " + Settings.Secure.getString(MyApplication.getInstance().getAppContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID)));

        homeFragment = this;
        // The window resizes when the soft keyboard opens rather than keeping its full height.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Binding must follow inflation so the annotated fields refer to views in the returned
        // root; they stay null until then.
        ButterKnife.bind(this, viewHome);
        setHasOptionsMenu(true);
        return viewHome;
    }

    /**
     * Runs on every resume: a new BillingClient is created on a fresh thread, connected, and, once
     * setup succeeds, asked for current subscription purchases. The try only covers building and
     * starting the thread; exceptions raised inside the thread's body do not reach the catch.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            new Thread(() -> {
                // The purchases-updated listener is empty, so only the query below acts on
                // purchases.
                BillingClient billingClient = BillingClient.newBuilder(context)
                        .setListener((billingResult, list) -> {
                        })
                        .enablePendingPurchases()
                        .build();
                Log.i("HomeFragment onResume :", "startConnection");
                billingClient.startConnection(new BillingClientStateListener() {
                    @Override
                    public void onBillingSetupFinished(BillingResult billingResult) {
                        Log.i("HomeFragment onResume :", "onBillingSetupFinished Response = " + billingResult.getResponseCode());
                        // Response code 0 is BillingResponseCode.OK; any other setup result ends
                        // the flow with only the log line.
                        if (billingResult.getResponseCode() == 0) {
                            Log.i("HomeFragment onResume :", "queryPurchasesAsync");
                            // Only subscription products are queried; in-app product purchases are
                            // not looked up here.
                            billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(), (result, list) -> {
                                        Log.i("HomeFragment onResume :", "queryPurchasesAsync Response = " + result.getResponseCode());
                                        if (result.getResponseCode() == 0) {
                                            // Each returned purchase that is PURCHASED and not yet
                                            // acknowledged is acknowledged; pending and already
                                            // acknowledged ones are skipped. For example, a list
                                            // holding one acknowledged and one new purchase leads
                                            // to a single acknowledgePurchase call.
                                            for (int i = 0; i < list.size(); i++) {
                                                if (list.get(i).getPurchaseState() == Purchase.PurchaseState.PURCHASED && !list.get(i).isAcknowledged())
                                                    acknowledgePurchase(billingClient, list.get(i));
                                            }
                                        }
                                    }
                            );
                        }
                    }

                    // Disconnection is ignored; the next onResume builds and connects a new
                    // client.
                    @Override
                    public void onBillingServiceDisconnected() {
                    }
                });
            }).start();
        } catch (Exception e) {
            Log.e("HomeFragment onResume :", e.toString());
        }
    }

    /**
     * Rechecks the purchased and unacknowledged state, then acknowledges using the purchase token.
     * Only an OK (0) result forwards the purchase to the backend, so a failed acknowledgement
     * leaves nothing but the log line.
     */
    private void acknowledgePurchase(BillingClient billingClient, Purchase purchase) {
        Log.i("HomeFragment onResume :", "acknowledgePurchase");
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams
                        .newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> {
                    Log.i("HomeFragment onResume :", "acknowledgePurchase Response = " + billingResult.getResponseCode());
                    if (billingResult.getResponseCode() == 0) {
                        postGooglePlayCallbacks(purchase);
                    }
                });
            }
        }
    }

    /**
     * Sends the order id, the first product id and the purchase token to the backend, with the
     * remaining five request fields null. The call runs on the RxJava io scheduler and is observed
     * on the main thread; success and failure are only logged, with no retry. A purchase covering
     * several products reports only the first.
     */
    private void postGooglePlayCallbacks(Purchase purchase) {
        Log.i("HomeFragment onResume :", "postGooglePlayCallbacks");
        APIPostGooglePlayCallbackRequest apiPostGooglePlayCallbackRequest = new APIPostGooglePlayCallbackRequest(purchase.getOrderId(), purchase.getProducts().get(0), purchase.getPurchaseToken(), null, null, null, null, null);
        APIClient.getInstance()
                .postGooglePlayCallbacks(apiPostGooglePlayCallbackRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIPostGooglePlayCallbackResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(APIPostGooglePlayCallbackResponse apiPostGooglePlayCallbackResponse) {
                        Log.i("HomeFragment onResume :", "postGooglePlayCallbacks Success");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("HomeFragment onResume :", "postGooglePlayCallbacks Error = " + e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * viewChange runs every time the view is created, so the main activity's chrome is reset even
     * when the cached view is reused; objectActions runs only while viewHome is still null, that
     * is, on the first creation for this instance.
     */
    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChange(view);
        viewPager.removeAllViews();
        if (viewHome == null) {
            viewHome = view;
            objectActions();
        }
    }

    /**
     * Sets up the main activity for the home screen: drawer unlocked, toolbar hidden with a white
     * background, bottom bar shown, and its homePage hook called. It relies on context, which
     * onCreateView sets.
     */
    private void viewChange(View view) {
        MainActivity.instance().unlockDrawer();
        MainActivity.instance().toolbar.setVisibility(View.GONE);
        MainActivity.instance().toolbar.setBackgroundColor(context.getResources().getColor(R.color.white));
        MainActivity.instance().cardBottomBar.setVisibility(View.VISIBLE);
        MainActivity.instance().homePage();
    }

    /**
     * Wires the pager, search field, search button, clear button and the three icon taps, asks the
     * main activity for its message count, then loads the profile or fills the drawer from the
     * stored one.
     */
    private void objectActions() {
        setupViewPager(viewPager);
        MainActivity.instance().getMessageCount();

        edtSearchCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles only the keyboard's search action; it returns true for it even when the
                // text is empty, consuming the action, and false for any other action so the
                // default handling applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    // Non-empty text becomes a type 2 tag with id "0" and the text as its name;
                    // typing "road" adds the tag {id "0", name "road", type 2}. The live list then
                    // restarts its search, the field is cleared and the keyboard hidden. Empty
                    // text does nothing.
                    if (!edtSearchCode.getText().toString().isEmpty()) {
                        LiveTendersFragment.instance().searchKey = edtSearchCode.getText().toString();
                        FilterSearch_Object filterSearch_object = new FilterSearch_Object();
                        filterSearch_object.setId("0");
                        filterSearch_object.setName(LiveTendersFragment.instance().searchKey);
                        filterSearch_object.setType(2);
                        LiveTendersFragment.instance().setTagInSearch(filterSearch_object);
                        LiveTendersFragment.instance().resetSearch();
                        edtSearchCode.setText("");
                        MainActivity.instance().hideKeyboardFrom(context, activity.getCurrentFocus());
                    }
                    return true;
                }
                return false;
            }
        });

        linearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps as the keyboard search action, triggered by a tap on the search
                // container.
                if (!edtSearchCode.getText().toString().isEmpty()) {
                    LiveTendersFragment.instance().searchKey = edtSearchCode.getText().toString();
                    FilterSearch_Object filterSearch_object = new FilterSearch_Object();
                    filterSearch_object.setId("0");
                    filterSearch_object.setName(LiveTendersFragment.instance().searchKey);
                    filterSearch_object.setType(2);
                    LiveTendersFragment.instance().setTagInSearch(filterSearch_object);
                    LiveTendersFragment.instance().resetSearch();
                    edtSearchCode.setText("");
                    MainActivity.instance().hideKeyboardFrom(context, activity.getCurrentFocus());
                }
            }
        });

        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtSearchCode.setText("");
            }
        });

        imgFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that fall inside the throttle window of the last accepted icon tap are
                // dropped; only accepted taps update the timestamp.
                if (Utility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                AnimationEffect.getInstance().animateScale(imgFilter);
                // Shows the sheet built by dialogBottomChooseFilter, which must already have run.
                dialogBottomChooseFilterShow();
            }
        });

        imgSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                AnimationEffect.getInstance().animateScale(imgSort);
                dialogBottomChooseSortShow();
            }
        });

        imgNav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                AnimationEffect.getInstance().animateScale(imgNav);
                MainActivity.instance().openDrawer();

            }
        });

        // With the first-login flag unset, the profile is fetched from the API; otherwise the
        // drawer is filled straight from the stored profile.
        if (!GetSharedPreferences.getInstance().getFirstLogin())
            getProfile();
        else
            preperNav();
    }

    /**
     * Writes firstAppLogin as true into the UserInfoPreferences file; it is called once a fetched
     * profile has been saved.
     */
    private void setupSharedPreferences() {
        final SharedPreferences sharedPreferences = MyApplication.getInstance().getAppContext().getSharedPreferences("UserInfoPreferences", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("firstAppLogin", true);
        editor.apply();
        editor.commit();
    }

    /**
     * bottomSheetDialogSort is assigned only in dialogBottomChooseSort, so that method must have
     * run first.
     */
    private void dialogBottomChooseSortShow() {
        bottomSheetDialogSort.show();
    }

    /**
     * Builds the filter sheet: a list of the user's saved filters plus entries leading to filter
     * management or filter creation. Picking a filter marks it selected, closes the sheet, sets
     * the live list's filterCode to the filter id, and sends it a type 1 tag with that id and name
     * before its search restarts.
     */
    public void dialogBottomChooseFilter() {
        bottomSheetDialogFilter = new BottomSheetDialog(context);
        bottomSheetDialogFilter.setContentView(R.layout.dialog_mange_filter);
        bottomSheetDialogFilter.setCanceledOnTouchOutside(true);

        RecyclerView recyclerViewFilter = bottomSheetDialogFilter.findViewById(R.id.recyclerViewFilter);
        MaterialRippleLayout rippleFilter = bottomSheetDialogFilter.findViewById(R.id.rippleFilter);
        MaterialRippleLayout rippleCreateFilter = bottomSheetDialogFilter.findViewById(R.id.rippleCreateFilter);

        linearFilter = bottomSheetDialogFilter.findViewById(R.id.linearFilter);
        linearCreateFilter = bottomSheetDialogFilter.findViewById(R.id.linearCreateFilter);

        linearLayoutPagerManager = new LinearLayoutManager(context);
        // findViewById on the sheet may return null, so the list setup here is guarded; setAdapter
        // below is not.
        if (recyclerViewFilter != null) recyclerViewFilter.setLayoutManager(linearLayoutPagerManager);
        if (recyclerViewFilter != null) recyclerViewFilter.setHasFixedSize(true);
        if (recyclerViewFilter != null) recyclerViewFilter.setItemAnimator(new DefaultItemAnimator());

        rippleFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both entries navigate through the main activity's nav_host controller and then
                // close the sheet.
                NavController navController = Navigation.findNavController(MainActivity.instance(), R.id.nav_host);
                navController.navigate(R.id.manageFiltersFragment);
                bottomSheetDialogFilter.dismiss();
            }
        });

        rippleCreateFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavController navController = Navigation.findNavController(MainActivity.instance(), R.id.nav_host);
                navController.navigate(R.id.addFilterFragment);
                bottomSheetDialogFilter.dismiss();
            }
        });

        // The adapter receives the shared filterList and its size at build time, which is zero
        // unless filters were already added.
        selectFilterAdapter = new SelectFilterListAdapter(context, activity, filterList, filterList.size(), new SelectFilterListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Filter_Object item) {
                selectFilterAdapter.changeSelectItem(item);
                bottomSheetDialogFilter.dismiss();
                LiveTendersFragment.instance().filterCode = item.getId();
                FilterSearch_Object filterSearch_object = new FilterSearch_Object();
                filterSearch_object.setId(item.getId());
                filterSearch_object.setName(item.getName());
                filterSearch_object.setType(1);
                LiveTendersFragment.instance().setTagInSearch(filterSearch_object);
                LiveTendersFragment.instance().resetSearch();
            }
        });
        recyclerViewFilter.setAdapter(selectFilterAdapter);
        // getFilters answers asynchronously, so the check below sees only items already in the
        // adapter; getFilters repeats the same visibility switch when the fetched list arrives.
        getFilters();
        // With at least one filter the list section is shown; with none, the create-filter prompt
        // is shown instead.
        if (selectFilterAdapter.getItemCount() > 0) {
            linearCreateFilter.setVisibility(View.GONE);
            linearFilter.setVisibility(View.VISIBLE);
        } else {
            linearCreateFilter.setVisibility(View.VISIBLE);
            linearFilter.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the sort sheet; the choice is applied only when the submit entry is tapped, not when
     * a radio button changes.
     */
    public void dialogBottomChooseSort() {
        bottomSheetDialogSort = new BottomSheetDialog(context);
        bottomSheetDialogSort.setContentView(R.layout.dialog_sort_tenders);
        bottomSheetDialogSort.setCanceledOnTouchOutside(true);

        RadioGroup rgDate = bottomSheetDialogSort.findViewById(R.id.rgDate);
        RadioGroup rgSort = bottomSheetDialogSort.findViewById(R.id.rgSort);
        RadioButton rbPublishDate = bottomSheetDialogSort.findViewById(R.id.rbPublishDate);
        RadioButton rbClosingDate = bottomSheetDialogSort.findViewById(R.id.rbClosingDate);
        MaterialRippleLayout rippleSubmit = bottomSheetDialogSort.findViewById(R.id.rippleSubmit);

        RadioButton rbAsc = bottomSheetDialogSort.findViewById(R.id.rbAsc);
        RadioButton rbDesc = bottomSheetDialogSort.findViewById(R.id.rbDesc);

        rippleSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Any state other than rbAsc checked yields "Desc", and any other than
                // rbClosingDate checked yields "PublishDate", so with nothing checked the sort is
                // Desc by PublishDate.
                if (rbAsc.isChecked())
                    LiveTendersFragment.instance().sortType = "Asc";
                else
                    LiveTendersFragment.instance().sortType = "Desc";
                if (rbClosingDate.isChecked())
                    LiveTendersFragment.instance().sortBy = "ClosingDate";
                else
                    LiveTendersFragment.instance().sortBy = "PublishDate";
                // Two tags are sent: the sort field as type 0 and the direction as type 3, both
                // with empty ids. Choosing closing date ascending adds {"", "ClosingDate", 0} and
                // {"", "Asc", 3}, followed by one search restart.
                FilterSearch_Object filterSearch_object = new FilterSearch_Object();
                filterSearch_object.setId("");
                filterSearch_object.setName(LiveTendersFragment.instance().sortBy.toString());
                filterSearch_object.setType(0);
                FilterSearch_Object sortTypeSearch_object = new FilterSearch_Object();
                sortTypeSearch_object.setId("");
                sortTypeSearch_object.setName(LiveTendersFragment.instance().sortType.toString());
                sortTypeSearch_object.setType(3);
                LiveTendersFragment.instance().setTagInSearch(filterSearch_object);
                LiveTendersFragment.instance().setTagInSearch(sortTypeSearch_object);
                LiveTendersFragment.instance().resetSearch();
                bottomSheetDialogSort.dismiss();
            }
        });
    }

    private void dialogBottomChooseFilterShow() {
        bottomSheetDialogFilter.show();
    }

    /**
     * Builds the two tabs, live at position 0 and favorites at position 1, and starts with the
     * live bar visible. changeTabsFont must follow setupWithViewPager, because the tab views it
     * walks exist only after that call.
     */
    private void setupViewPager(ViewPager viewPager) {
        adapter = new SectionsPageAdapter(getChildFragmentManager());
        adapter.addFragment(new LiveTendersFragment(), getString(R.string.live_tenders), "");
        adapter.addFragment(new FavoriteTendersFragment(), getString(R.string.favorite_tenders), "");
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(0);
        tabLayout.setupWithViewPager(viewPager);
        changeTabsFont();
        txtFavoriteBar.setVisibility(View.GONE);
        linearLiveBar.setVisibility(View.VISIBLE);
        // CurrentPossition is updated on page selection and read when the scroll state changes.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            int CurrentPossition = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                CurrentPossition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Idle on any page other than 0 shows the favorites bar and reloads the favorites
                // adapter. The else branch covers idle on page 0 and also the dragging and
                // settling states on any page: it clears the favorites adapter when there is one
                // and shows the live bar.
                if (state == ViewPager.SCROLL_STATE_IDLE && CurrentPossition != 0) {
                    txtFavoriteBar.setVisibility(View.VISIBLE);
                    linearLiveBar.setVisibility(View.GONE);
                    FavoriteTendersFragment.instance().resetAdapterFavotite();

                } else {
                    if (FavoriteTendersFragment.instance().baseTenderListAdapter != null)
                        FavoriteTendersFragment.instance().baseTenderListAdapter.clear();
                    linearLiveBar.setVisibility(View.VISIBLE);
                    txtFavoriteBar.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Fetches the saved filters on the io scheduler and handles them on the main thread. Each
     * received list is appended to the adapter and the sheet's sections are switched to match the
     * new count; a null list appends nothing but still updates the sections. On error the
     * connection error helper runs, and its retry only dismisses the snackbar without fetching
     * again.
     */
    private void getFilters() {
        APIClient.getInstance().getFilters()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Filter_Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<Filter_Object> filterObjects) {
                        if (filterObjects != null) {
                            selectFilterAdapter.addNewItem(filterObjects);
                        }
                        if (selectFilterAdapter.getItemCount() > 0) {
                            linearCreateFilter.setVisibility(View.GONE);
                            linearFilter.setVisibility(View.VISIBLE);
                        } else {
                            linearCreateFilter.setVisibility(View.VISIBLE);
                            linearFilter.setVisibility(View.GONE);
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
     * The TabLayout's first child holds one view per tab; every TextView directly inside a tab
     * view gets the application's regular typeface, while text views nested deeper are not
     * reached.
     */
    private void changeTabsFont() {
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(MyApplication.getInstance().getTypeFace(MyApplication.Constants.REGULAR));
                }
            }
        }
    }

    /**
     * A null profile is ignored. A received profile is saved, which also refreshes the drawer, and
     * the first-login flag is written. If the profile has notifications off, or the local
     * show-notification setting is off, the local setting is set false and the permission dialog
     * is shown; confirming it asks the main activity to post the notification registration.
     */
    private void getProfile() {
        APIClient.getInstance().getProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Profile>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Profile profile) {
                        if (profile != null) {
                            Log.i("databaseprofile", String.valueOf(profile.getFirstName()));
                            addProfileInDataBase(profile);
                            setupSharedPreferences();
                            if (!profile.getGetNotification() || !GetSharedPreferences.getInstance().getShowNotification()) {
                                GetSharedPreferences.getInstance().setupNotification(false);
                                PermissionNotifDialog.getInstance().showDialog(context, activity, new PermissionNotifDialog.onClickDialogListener() {
                                    @Override
                                    public void onConfirm() {
                                        MainActivity.instance().postAddNotification();
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the drawer is still filled from any stored profile; the retry
                        // action fetches the profile again and dismisses the snackbar.
                        preperNav();
                        ErrorUtility.getInstance().handleErrorConnection(e, new ErrorUtility.onClickListener() {
                            @Override
                            public void tryAgain() {
                                getProfile();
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
     * Keeps a single profile row: an existing row keeps its profile id and only its phone and user
     * name are updated from the response; otherwise the whole profile is inserted. The drawer is
     * refreshed afterwards.
     */
    private void addProfileInDataBase(Profile profile) {
        if (profileDao.getProfile() != null) {
            profileDao.updateProfile(profileDao.getProfile().getProfileId(), profile.getPhone(), profile.getUserName());
        } else {
            profileDao.insert(profile);
        }
        preperNav();
    }

    /**
     * Fills the drawer header from the stored profile: placeholder strings when there is none,
     * otherwise the user name and phone, each set only when non-null and non-empty, so an empty
     * field leaves the previous text in place.
     */
    private void preperNav() {
        Profile profiles = new Profile();
        profiles = profileDao.getProfile();
        if (profiles == null) {
            MainActivity.instance().txtUserName.setText(getString(R.string.user_name));
            MainActivity.instance().txtPhone.setText(getString(R.string.phone_number));
        } else {
            if (profiles.getUserName() != null && !profiles.getUserName().isEmpty())
                MainActivity.instance().txtUserName.setText(profiles.getUserName());
            if (profiles.getPhone() != null && !profiles.getPhone().isEmpty())
                MainActivity.instance().txtPhone.setText(profiles.getPhone());
        }
    }
}
