/*
 * Lists the subscription plans the server offers, fills them in with Google Play product details,
 * lets the user pick one offer, buys it through the Play Billing library and reports the purchase
 * back to the server. objectActions starts getData, which leads to setupBilling, then
 * startBillingConnection, then queryProductDetails, and that chain fills the adapter. Picking a
 * plan enables Continue, which calls makePurchase. The purchase listener then calls
 * acknowledgePurchase and postGooglePlayCallbacks. The selected subscription, plan and purchase
 * are shared fields across these steps. Four helpers switch the screen between its loading, list,
 * error and empty states.
 */
package com.aldelor.tenders.controller.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.balysv.materialripple.MaterialRippleLayout;
import com.aldelor.tenders.R;
import com.aldelor.tenders.controller.ui.activity.MainActivity;
import com.aldelor.tenders.controller.ui.adapter.listAdapter.SubscriptionsAdapter;
import com.aldelor.tenders.controller.ui.dialog.UpgradeResultDialog;
import com.aldelor.tenders.controller.ui.snackBar.CustomSnackbar;
import com.aldelor.tenders.domParser.APIClient;
import com.aldelor.tenders.model.api_object.APIGetGPlaySubscriptionsResponse;
import com.aldelor.tenders.model.api_object.APIPostGooglePlayCallbackRequest;
import com.aldelor.tenders.model.api_object.APIPostGooglePlayCallbackResponse;
import com.aldelor.tenders.model.base_object.SubPlan;
import com.aldelor.tenders.model.base_object.Subscription;
import com.aldelor.tenders.utility.Utility;
import com.aldelor.tenders.utility.connectivity.ErrorUtility;
import com.aldelor.tenders.utility.constants.AppConstants;
import com.facebook.shimmer.ShimmerFrameLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class  UpgradeFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Log tag shared by every billing and network step in this screen.
     */
    static final String TAG = "BillingManager";
    /**
     * Static handle set in onCreateView and returned by instance(). It stays null until the first
     * view is created, and a later instance replaces it.
     */
    public static UpgradeFragment upgradeFragment;
    /**
     * Rebuilt by setupBilling after each successful server fetch. The product query, purchase
     * launch and acknowledge steps all use the latest client.
     */
    BillingClient billingClient;
    //viewList
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.parentShimmerLayout)
    ShimmerFrameLayout parentShimmerLayout;
    @BindView(R.id.linearConnectionFaild)
    LinearLayout linearConnectionFaild;
    @BindView(R.id.textErrorConnection)
    TextView textErrorConnection;
    @BindView(R.id.textContactus)
    TextView textContactus;
    @BindView(R.id.txtTryAgain)
    TextView txtTryAgain;
    @BindView(R.id.linearEmptyView)
    LinearLayout linearEmptyView;
    @BindView(R.id.layoutButton)
    LinearLayout layoutButton;
    @BindView(R.id.layoutButtonContinue)
    LinearLayout layoutButtonContinue;
    @BindView(R.id.txtEmpty)
    TextView txtEmpty;
    @BindView(R.id.textMessageButton)
    TextView textMessageButton;
    @BindView(R.id.rippleContinue)
    MaterialRippleLayout rippleContinue;
    @BindView(R.id.textContinue)
    TextView textContinue;
    @BindView(R.id.textTerms)
    TextView textTerms;
    @BindView(R.id.textPrivacyPolicy)
    TextView textPrivacyPolicy;
    //adapter
    SubscriptionsAdapter subscriptionsAdapter;
    //linearLayoutManager
    private LinearLayoutManager linearLayoutManager;
    //view
    private View viewUpgradeFragment;
    //context
    private Context context;
    //activity
    private Activity activity;
    //lastClickTime
    private long myLastClickTime = 0;
    /**
     * Lets a successful server callback navigate back and open the result dialog only once.
     * Nothing in this class sets it back to true.
     */
    boolean goBack = true;

    /**
     * Holds only the products that Google Play returned with at least one offer. It is distinct
     * from the list parameter that queryProductDetails receives. It is emptied in getData and
     * after a successful purchase.
     */
    public List<Subscription> subscriptions = new ArrayList<>();
    /**
     * Set together with selectedSubPlan from the adapter callback. Both must be non-null before
     * Continue does anything.
     */
    Subscription selectedSubscription;
    SubPlan selectedSubPlan;
    /**
     * Overwritten at each purchase step with the purchase being processed.
     */
    Purchase selectedPurchase;

    public UpgradeFragment() {
        // Required empty public constructor
    }

    /**
     * Returns null if no view of this fragment has been created yet.
     */
    public static UpgradeFragment instance() {
        return upgradeFragment;
    }

    /**
     * The two strings are stored in the arguments bundle and read back into mParam1 and mParam2 in
     * onCreate.
     */
    public static UpgradeFragment newInstance(String param1, String param2) {
        UpgradeFragment fragment = new UpgradeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    private String mParam1;
    private String mParam2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View viewUpgradeFragment = (this.viewUpgradeFragment == null) ? inflater.inflate(R.layout.fragment_upgrade, container, false) : this.viewUpgradeFragment;
        // Clearing FLAG_FULLSCREEN brings the status bar back while this screen is shown.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        activity = getActivity();
        context = getContext();
        // Assigned before returning the view, so instance() resolves as soon as the view exists.
        upgradeFragment = this;

        //bind Butter Knife
        ButterKnife.bind(this, viewUpgradeFragment);
        setHasOptionsMenu(true);
        return viewUpgradeFragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // viewChange reads the context field, which onCreateView sets, so this call depends on
        // onCreateView having run first.
        viewChange(view);
        // Kept so a later onCreateView reuses this view instead of inflating again, and so the
        // contact-us link can find its NavController from it.
        this.viewUpgradeFragment = view;
        this.linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Must come after the layout manager is set, because objectActions attaches the adapter
        // and starts loading.
        objectActions();
    }


    //show shimmer layout
    private void showLoader() {
        // Each of the four state helpers sets all five containers. That way only one state is
        // visible: loader, list with button, connection error, or empty message.
        recyclerView.setVisibility(View.GONE);
        layoutButton.setVisibility(View.GONE);
        parentShimmerLayout.setVisibility(View.VISIBLE);
        linearConnectionFaild.setVisibility(View.GONE);
        linearEmptyView.setVisibility(View.GONE);
    }

    //hide shimmer layout
    private void hideLoader() {
        recyclerView.setVisibility(View.VISIBLE);
        layoutButton.setVisibility(View.VISIBLE);
        parentShimmerLayout.setVisibility(View.GONE);
        linearConnectionFaild.setVisibility(View.GONE);
        linearEmptyView.setVisibility(View.GONE);

    }

    //show connection error
    private void showFaildConnection(boolean billingError) {
        // Fragment.getString throws IllegalStateException when the fragment is no longer attached
        // to a context. A late network callback is therefore caught here instead of crashing.
        try {
            // The flag is true for Play Billing connection failures and false for server or
            // network failures, and it picks the message shown.
            if (billingError)
                textErrorConnection.setText(getString(R.string.billing_error));
            else
                textErrorConnection.setText(getString(R.string.internet_connection_problem_check));
            recyclerView.setVisibility(View.GONE);
            layoutButton.setVisibility(View.GONE);
            parentShimmerLayout.setVisibility(View.GONE);
            linearConnectionFaild.setVisibility(View.VISIBLE);
            linearEmptyView.setVisibility(View.GONE);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    //show Empty Layout
    private void showEmptyView() {
        recyclerView.setVisibility(View.GONE);
        layoutButton.setVisibility(View.GONE);
        parentShimmerLayout.setVisibility(View.GONE);
        linearEmptyView.setVisibility(View.VISIBLE);
        linearConnectionFaild.setVisibility(View.GONE);
    }


    private void viewChange(View view) {
        // Takes over the shared MainActivity toolbar for this screen. It locks the drawer, hides
        // the bottom bar, sets a white background and a title, and routes the back ripple to the
        // activity's back handling.
        MainActivity.instance().lockDrawer();
        MainActivity.instance().toolbar.setVisibility(View.VISIBLE);
        MainActivity.instance().cardBottomBar.setVisibility(View.GONE);
        MainActivity.instance().toolbarTitle.setText(R.string.membership_plans);
        MainActivity.instance().imgViewLeftToolbar.setVisibility(View.VISIBLE);
        MainActivity.instance().toolbar.setBackgroundColor(context.getResources().getColor(R.color.white));
        MainActivity.instance().rippleBack.setDefaultRippleAlpha(30);
        MainActivity.instance().rippleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //prevent from multiple click
                if (Utility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                // The guard above returns early when the tap comes too soon after myLastClickTime.
                // Storing the time here arms it for the next tap. The field is shared by every
                // button, so a tap on one briefly blocks all the others.
                myLastClickTime = SystemClock.elapsedRealtime();
                MainActivity.instance().onBackPressed();
            }
        });
    }


    /**
     * Refreshes the Continue button after any change to the selection. With either field null, the
     * button gets the disabled background and its listener is removed, so taps do nothing.
     */
    public void checkButtonStatus() {
        if (selectedSubPlan == null || selectedSubscription == null) {
            layoutButtonContinue.setBackground(getResources().getDrawable(R.drawable.bg_btn_login_bluelight_disable));
            textContinue.setTextColor(getResources().getColor(R.color.white));
            rippleContinue.setOnClickListener(null);
        } else {
            layoutButtonContinue.setBackground(getResources().getDrawable(R.drawable.bg_btn_upgrade_plan));
            textContinue.setTextColor(getResources().getColor(R.color.white));

            rippleContinue.setOnClickListener(view -> {
                //prevent from multiple click
                if (Utility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                // The listener is attached only when both selections are non-null, so makePurchase
                // can read them directly.
                makePurchase();
            });
        }
    }

    private void objectActions() {
        // The loader is shown and Continue is disabled before anything loads, so the first frame
        // shows no stale list or active button.
        showLoader();
        checkButtonStatus();
        //setup adapter
        subscriptionsAdapter = new SubscriptionsAdapter(context, (pos, subPos) -> {
            this.selectedSubscription = pos;
            this.selectedSubPlan = subPos;
            checkButtonStatus();
        });
        recyclerView.setAdapter(subscriptionsAdapter);

        textContactus.setOnClickListener(view -> {
            //prevent from multiple click
            if (Utility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();
            Navigation.findNavController(viewUpgradeFragment).navigate(R.id.contactUsFragment);

        });

        // Retry shows the loader first, because getData itself switches views only when the server
        // answers.
        txtTryAgain.setOnClickListener(view -> {
            //prevent from multiple click
            if (Utility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();
            showLoader();
            getData();
        });

        textTerms.setOnClickListener(view -> {
            //prevent from multiple click
            if (Utility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();
            Utility.getInstance().openUrl(context, AppConstants.TERMS_SITE);
        });

        textPrivacyPolicy.setOnClickListener(view -> {
            //prevent from multiple click
            if (Utility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();
            Utility.getInstance().openUrl(context, AppConstants.PRIVACY_POLICY_SITE);

        });

        // The initial fetch runs only after every listener is wired, so an early error can still
        // use Try Again.
        getData();

    }

    public void getData() {
        // Resets the selection, the adapter's highlighted plan and both lists so that a retry
        // starts from empty. Clearing them also makes checkButtonStatus below disable Continue.
        selectedSubPlan = null;
        selectedSubscription = null;
        subscriptionsAdapter.clear();
        subscriptionsAdapter.selectedPlan = null;
        subscriptions.clear();
        checkButtonStatus();

        // The request runs on the io scheduler and its callbacks arrive on the main thread, so the
        // observer can update views directly.
        APIClient.getInstance().getGPlaySubscriptions().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<APIGetGPlaySubscriptionsResponse>() {
            @Override
            public void onSubscribe(Disposable disposableStream) {
                Log.i(TAG, "Getting Google Play Subscriptions : onSubscribe");

            }

            @Override
            public void onNext(APIGetGPlaySubscriptionsResponse objectsApiResponse) {
                Log.i(TAG, "Getting Google Play Subscriptions : onNext");

                // A null list of subs is handled the same as an empty one, by showing the empty
                // view.
                if (objectsApiResponse.getSubs() != null) {

                    // Server-supplied texts replace the layout's defaults only when present. The
                    // button message is hidden when none is sent.
                    if (objectsApiResponse.getEmptyMessage() != null)
                        txtEmpty.setText(objectsApiResponse.getEmptyMessage());
                    if (objectsApiResponse.getMessage() != null) {
                        textMessageButton.setText(objectsApiResponse.getMessage());
                        textMessageButton.setVisibility(View.VISIBLE);
                    } else
                        textMessageButton.setVisibility(View.GONE);

                    if (objectsApiResponse.getSubs().size() == 0) {
                        Log.i(TAG, "Getting Google Play Subscriptions : Empty product ids");
                        showEmptyView();
                    } else {
                        Log.i(TAG, "Getting Google Play Subscriptions : Setting product ids");
                        //number subscriptions in server order
                        for (int i = 1; i <= objectsApiResponse.getSubs().size(); i++) {
                            // Stamps each entry with its 1-based position; for example, three subs
                            // get 1, 2 and 3. queryProductDetails uses these numbers to restore
                            // server order after the Play callbacks arrive in any order.
                            objectsApiResponse.getSubs().get(i - 1).setNumber(i);
                        }
                        // The loader stays up. The list appears only after the Play queries
                        // finish, or an error or empty view replaces the loader.
                        setupBilling(objectsApiResponse.getSubs());
                    }
                } else {
                    Log.i(TAG, "Getting Google Play Subscriptions : Empty product ids");
                    showEmptyView();
                }
            }

            @Override
            public void onError(Throwable error) {
                Log.i(TAG, "Getting Google Play Subscriptions : onError");
                // Shows the network message rather than the billing one, because this failure came
                // from the server call.
                showFaildConnection(false);
                // Re-binds Try Again to the same reload action, so retrying from this error
                // fetches the server list again.
                txtTryAgain.setOnClickListener(view -> {
                    //prevent from multiple click
                    if (Utility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                        return;
                    myLastClickTime = SystemClock.elapsedRealtime();
                    showLoader();
                    getData();
                });

                // The snackbar retry reloads the same way as Try Again, and it also dismisses the
                // snackbar.
                ErrorUtility.getInstance().handleErrorConnection(error, () -> {
                    showLoader();
                    getData();
                    CustomSnackbar.getInstance().dismisSnack();

                });
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void setupBilling(List<Subscription> subscriptions) {
        Log.i(TAG, "setupBilling");
        // Receives the outcome of launchBillingFlow. On OK with a non-null list, each purchase is
        // recorded and acknowledged. A cancel or any other code is only logged, so the screen
        // stays as it is and the user can try again.
        PurchasesUpdatedListener purchasesUpdatedListener = (billingResult, purchases) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                    && purchases != null) {
                for (Purchase purchase : purchases) {
                    Log.i(TAG, "onPurchasesUpdated: Purchase Completed");
                    selectedPurchase = purchase;
                    acknowledgePurchase(purchase);
                }
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                // Handle an error caused by a user cancelling the purchase flow.
                Log.i(TAG, "onPurchasesUpdated: Purchase Canceled");
            } else {
                // Handle any other error codes.
                Log.i(TAG, "onPurchasesUpdated: Purchase Canceled");
                Log.i(TAG, billingResult.getDebugMessage());
            }
        };

        // Initialize the BillingClient.
        billingClient = BillingClient.newBuilder(context)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();
        // The listener is attached before connecting, so purchase results from the flow reach the
        // handler above.
        startBillingConnection(subscriptions);
    }

    private void startBillingConnection(final List<Subscription> subscriptions) {
        Log.i(TAG, "startBillingConnection");
        // Connection results reach views through MainActivity's runOnUiThread. A failed setup or a
        // later disconnect both show the billing error with Try Again, which restarts from
        // getData.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready.
                    Log.i(TAG, "onBillingSetupFinished");
                    // Product details are queried only after a successful setup, because the
                    // queries need a connected client.
                    queryProductDetails(subscriptions);
                } else {
                    MainActivity.instance().runOnUiThread(() -> {
                        showFaildConnection(true);
                    });
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Any exception thrown while posting the error view, for example when there is no
                // MainActivity instance, is caught and dropped.
                try {
                    MainActivity.instance().runOnUiThread(() -> {
                        showFaildConnection(true);
                    });
                } catch (Exception e) {

                }
            }
        });
    }

    public void queryProductDetails(List<Subscription> subscriptions) {
        // Counts finished product queries. Each callback increments it on the UI thread, and the
        // last one to arrive triggers the list build. For example, with three ids answering in the
        // order 2, 3, 1, the count reaches 3 on id 1's callback.
        AtomicInteger number = new AtomicInteger();
        number.set(0);
        for (int i = 0; i < subscriptions.size(); i++) {
            // One query is sent per product id, so each callback carries at most the details of
            // that single product. The code reads only element 0.
            List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
            productList.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(subscriptions.get(i).getId())
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()
            );
            QueryProductDetailsParams queryProductParams =
                    QueryProductDetailsParams.newBuilder()
                            .setProductList(productList)
                            .build();


            // Only the size of the returned list decides what happens next. An empty list still
            // counts toward the total, but that product is dropped.
            billingClient.queryProductDetailsAsync(queryProductParams, (responseCode, productDetailsList) -> {
                // Process the result
                MainActivity.instance().runOnUiThread(() -> {
                    number.getAndIncrement();


                    if (productDetailsList.size() != 0) {
                        Log.i(TAG, "queryProductDetailsAsync : got product" + productDetailsList.get(0).getProductId());
                        // Matches the Play result back to its server entry by product id, so the
                        // entry's number, name and description carry over.
                        for (int j = 0; j < subscriptions.size(); j++) {
                            if (productDetailsList.get(0).getProductId().equals(subscriptions.get(j).getId())) {
                                //fall back to the Google Play name and description when the server sends none
                                Subscription subscription = new Subscription();
                                subscription.setId(subscriptions.get(j).getId());
                                subscription.setNumber(subscriptions.get(j).getNumber());

                                if (subscriptions.get(j).getName() == null || subscriptions.get(j).getName().equals(""))
                                    subscription.setName(productDetailsList.get(0).getName());
                                else
                                    subscription.setName(subscriptions.get(j).getName());

                                if (subscriptions.get(j).getDescription() == null || subscriptions.get(j).getDescription().equals(""))
                                    subscription.setDescription(productDetailsList.get(0).getDescription());
                                else
                                    subscription.setDescription(subscriptions.get(j).getDescription());

                                // Stored so makePurchase can pass these exact ProductDetails to
                                // the billing flow.
                                subscription.setProductDetails(productDetailsList.get(0));
                                // When the details have no subscription offers, no plan list is
                                // set on the new Subscription.
                                if (productDetailsList.get(0).getSubscriptionOfferDetails() != null) {
                                    List<SubPlan> subPlans = new ArrayList<>();
                                    // Each offer becomes one SubPlan. Its period, price, currency
                                    // and micros come from the first pricing phase, and its token
                                    // and tags from the offer itself.
                                    for (int k = 0; k < productDetailsList.get(0).getSubscriptionOfferDetails().size(); k++) {
                                        String billingPeriod = productDetailsList.get(0).getSubscriptionOfferDetails()
                                                .get(k).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod();
                                        String isoPeriod = productDetailsList.get(0).getSubscriptionOfferDetails()
                                                .get(k).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod();
                                        String formattedPrice = productDetailsList.get(0).getSubscriptionOfferDetails()
                                                .get(k).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                                        String offerToken = productDetailsList.get(0).getSubscriptionOfferDetails()
                                                .get(k).getOfferToken();

                                        //get tags
                                        List<String> offerTagsList = productDetailsList.get(0).getSubscriptionOfferDetails()
                                                .get(k).getOfferTags();
                                        // The tag list is copied into an array, the form the
                                        // SubPlan constructor takes.
                                        String[] offerTag = offerTagsList.toArray(new String[offerTagsList.size()]);


                                        // The price is in micros, millionths of the currency unit;
                                        // 4990000 means 4.99. The list sort and the server
                                        // callback both use this value.
                                        Long realPrice = productDetailsList.get(0).getSubscriptionOfferDetails()
                                                .get(k).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros();
                                        String currency = productDetailsList.get(0).getSubscriptionOfferDetails()
                                                .get(k).getPricingPhases().getPricingPhaseList().get(0).getPriceCurrencyCode();

                                        String type = "";

                                        // turn an ISO 8601 period such as "P1M" into readable text
                                        switch (isoPeriod.charAt(2)) {
                                            case 'D':
                                                if (isoPeriod.charAt(1) == '1')
                                                    type = isoPeriod.charAt(1) + " Day";
                                                else
                                                    type = isoPeriod.charAt(1) + " Days";
                                                break;
                                            case 'W':
                                                if (isoPeriod.charAt(1) == '1')
                                                    type = isoPeriod.charAt(1) + " Week";
                                                else
                                                    type = isoPeriod.charAt(1) + " Weeks";
                                                break;
                                            case 'M':
                                                if (isoPeriod.charAt(1) == '1')
                                                    type = isoPeriod.charAt(1) + " Month";
                                                else
                                                    type = isoPeriod.charAt(1) + " Months";
                                                break;
                                            case 'Y':
                                                if (isoPeriod.charAt(1) == '1')
                                                    type = isoPeriod.charAt(1) + " Year";
                                                else
                                                    type = isoPeriod.charAt(1) + " Years";
                                                break;
                                            default:
                                                type = isoPeriod;
                                                break;
                                        }
                                        // Constructor order: display label, billing period,
                                        // formatted price, offer token, micros, currency, tags.
                                        SubPlan subPlan = new SubPlan(type, billingPeriod, formattedPrice, offerToken, realPrice, currency, offerTag);
                                        subPlans.add(subPlan);
                                    }
                                    subscription.setSubPlans(subPlans);
                                }

                                // Keeps only products with at least one offer, so every listed
                                // subscription has a plan to pick.
                                if (subscription.getSubPlans().size() != 0)
                                    this.subscriptions.add(subscription);
                                // A product id matches at most one server entry here, so the
                                // search stops at the first hit.
                                break;
                            }
                        }
                    }


                    // Compared against the size of the input list, so the list is built only after
                    // every query has called back, including the ones that were dropped.
                    if (number.get() == subscriptions.size()) {
                        // All products were dropped, for example when none are known to Play, so
                        // the server's empty message is shown.
                        if (this.subscriptions.size() == 0) {
                            Log.i(TAG, "queryProductDetailsAsync : no products");
                            //empty
                            showEmptyView();
                        } else {
                            Log.i(TAG, "queryProductDetailsAsync : Setting Adapter");
                            // Rebuilds the list in server order by scanning the numbers 1 to n.
                            // Gaps from dropped products are skipped; with numbers 1 and 3 kept,
                            // the order is 1 then 3.
                            List<Subscription> subscriptionArrayList = new ArrayList<>();
                            for (int j = 1; j <= subscriptions.size(); j++) {
                                for (int k = 0; k < this.subscriptions.size(); k++) {
                                    if (this.subscriptions.get(k).getNumber() == j) {
                                        List<SubPlan> subPlans = this.subscriptions.get(k).getSubPlans();
                                        // Sorts each product's plans by realPrice, highest first.
                                        // For example, offers at 4.99 and 9.99 list 9.99 on top.
                                        Collections.sort(subPlans, new Comparator<SubPlan>() {
                                            @Override
                                            public int compare(SubPlan subPlan, SubPlan t1) {
                                                return Long.compare(t1.getRealPrice(), subPlan.getRealPrice());
                                            }
                                        });
                                        this.subscriptions.get(k).setSubPlans(subPlans);
                                        subscriptionArrayList.add(this.subscriptions.get(k));
                                    }
                                }
                            }
                            // The list is shown, and the loader hidden, only after the
                            // owned-subscriptions query calls back. Both happen on the UI thread
                            // whatever code that query returns.
                            billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(), (billingResult, list) -> {
                                MainActivity.instance().runOnUiThread(() -> {
                                    billingResult.getResponseCode();

                                    subscriptionsAdapter.addAll(subscriptionArrayList);
                                    hideLoader();

                                });

                            });
                        }
                    }
                });

            });
        }
    }


    private void makePurchase() {
        Log.i(TAG, "makePurchase");
        // Pairs the stored ProductDetails with the chosen offer token. The purchase outcome does
        // not come back from this method; it arrives in the PurchasesUpdatedListener from
        // setupBilling.
        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
        productDetailsParamsList.add(BillingFlowParams.ProductDetailsParams.newBuilder()
                // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                .setProductDetails(selectedSubscription.getProductDetails())
                // For subscriptions, the offer token comes from ProductDetails.subscriptionOfferDetails()
                .setOfferToken(selectedSubPlan.getOfferToken())
                .build()
        );
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build();

        // Launch the billing flow
        billingClient.launchBillingFlow(activity, billingFlowParams);

    }

    /**
     * Acts only on a purchase that is PURCHASED and not yet acknowledged. Pending or already
     * acknowledged purchases stop here without any server post.
     */
    private void acknowledgePurchase(Purchase purchase) {
        selectedPurchase = purchase;
        Log.i(TAG, "acknowledgePurchase");
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                // On OK the purchase is forwarded to the server. On any other code, Play's debug
                // message is shown in a snackbar and nothing is posted.
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> {
                    // Handle the result
                    Log.i(TAG, "acknowledgePurchase: Purchase acknowledged");
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        selectedPurchase = purchase;
                        postGooglePlayCallbacks(purchase);
                    } else {

                        CustomSnackbar.getInstance().showSnack(activity, context, billingResult.getDebugMessage(), () -> {
                        }, "fromCustomError", false);
                    }

                });
            }
        }
    }


    //post callbacks
    private void postGooglePlayCallbacks(Purchase purchase) {
        selectedPurchase = purchase;
        Log.i(TAG, "postGooglePlayCallbacks");

        // The loader is posted through runOnUiThread because this runs from the billing
        // acknowledge callback.
        MainActivity.instance().runOnUiThread(() -> {
            showLoader();

        });


        // Combines the order id and token from Play with the product id and price fields of the
        // plan the user chose. Both selection fields must still be set, and getData would clear
        // them.
        APIPostGooglePlayCallbackRequest apiPostGooglePlayCallbackRequest = new APIPostGooglePlayCallbackRequest(
                purchase.getOrderId(),
                selectedSubscription.getId(),
                purchase.getPurchaseToken(),
                selectedSubPlan.getRealPrice(),
                selectedSubPlan.getPriceCurrencyCode(),
                selectedSubPlan.getFormattedPrice(),
                selectedSubPlan.getBillingPeriod(),
                selectedSubPlan.getOfferTags()
        );

        APIClient.getInstance().postGooglePlayCallbacks(apiPostGooglePlayCallbackRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<APIPostGooglePlayCallbackResponse>() {
            @Override
            public void onSubscribe(Disposable disposableStream) {
                Log.i(TAG, "postGooglePlayCallbacks : onSubscribe");
            }

            @Override
            public void onNext(APIPostGooglePlayCallbackResponse apiPostGooglePlayCallbackResponse) {
                Log.i(TAG, "postGooglePlayCallbacks : onNext");
                // A successful post clears all selection and list state, leaves the screen, and
                // then shows the server's result in a dialog. goBack limits this to the first
                // success.
                if (apiPostGooglePlayCallbackResponse != null) {
                    if (goBack) {
                        goBack = false;
                        selectedSubscription = null;
                        selectedSubPlan = null;
                        selectedPurchase = null;
                        subscriptionsAdapter.clear();
                        subscriptions.clear();
                        MainActivity.instance().onBackPressed();
                        UpgradeResultDialog.getInstance().showDialog(context,apiPostGooglePlayCallbackResponse,activity);
                        CustomSnackbar.getInstance().dismisSnack();

                    }
                }


            }

            @Override
            public void onError(Throwable e) {
                Log.i(TAG, "postGooglePlayCallbacks : onError");
                // Retry re-sends the same purchase to the server without buying again. Try Again
                // is re-bound here, so it no longer reloads the list.
                showFaildConnection(false);
                txtTryAgain.setOnClickListener(view -> {
                    //prevent from multiple click
                    if (Utility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                        return;
                    myLastClickTime = SystemClock.elapsedRealtime();
                    postGooglePlayCallbacks(purchase);
                });

                // The snackbar retry posts the same purchase again and dismisses the snackbar.
                ErrorUtility.getInstance().handleErrorConnection(e, () -> {
                    postGooglePlayCallbacks(purchase);
                    CustomSnackbar.getInstance().dismisSnack();
                });

            }

            @Override
            public void onComplete() {

            }
        });
    }


}
