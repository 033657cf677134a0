/*
 * Shows the full detail of one tender. The tender id comes from the fragment arguments, the record
 * is fetched through the API client on an IO thread, and the result fills a header card, a list of
 * labelled detail rows, an optional embedded web page and an attachment list, or a contact panel
 * when access is restricted. The host activity's toolbar is reconfigured so its star button
 * toggles the favourite flag on the server and its second button shares a text summary. Attachment
 * events arrive through the notification center, which is registered in onCreateView and
 * unregistered in onDestroyView. Both network calls add their subscriptions to one
 * CompositeDisposable, which is cleared with the view.
 */
package com.aldelor.tenders.controller.ui.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.aldelor.tenders.R;
import com.aldelor.tenders.controller.NotificationCenter.INotification;
import com.aldelor.tenders.controller.NotificationCenter.INotificationReceiver;
import com.aldelor.tenders.controller.NotificationCenter.NotificationCenter;
import com.aldelor.tenders.controller.NotificationCenter.Notifications.NotificationAttachment;
import com.aldelor.tenders.controller.ui.activity.MainActivity;
import com.aldelor.tenders.controller.ui.adapter.listAdapter.AttachmentListAdapter;
import com.aldelor.tenders.controller.ui.adapter.listAdapter.TenderDetailListAdapter;
import com.aldelor.tenders.controller.ui.baseAdapter.RecyclerViewPositionHelper;
import com.aldelor.tenders.controller.ui.snackBar.CustomSnackbar;
import com.aldelor.tenders.domParser.APIClient;
import com.aldelor.tenders.model.api_object.APIPostSetFavoriteTenderRequest;
import com.aldelor.tenders.model.base_object.Attachment;
import com.aldelor.tenders.model.base_object.TenderDetail_Object;
import com.aldelor.tenders.model.base_object.TenderTypeDetail_Object;
import com.aldelor.tenders.model.base_object.Tender_Object;
import com.aldelor.tenders.utility.LogApp;
import com.aldelor.tenders.utility.Utility;
import com.aldelor.tenders.utility.connectivity.ErrorUtility;
import com.aldelor.tenders.utility.helper.IOnItemClick;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import widget.com.countrypicker.World;

/**
 * Implements INotificationReceiver so the notification center can push attachment events into
 * ReceiveNotification, possibly from a thread other than the main one.
 */
public class DetailTenderFragment extends Fragment implements INotificationReceiver {


    /**
     * Assigned to the most recently created instance in onCreateView and handed out by instance(),
     * so other code can reach the fragment without a reference.
     */
    public static DetailTenderFragment detailTenderFragment;
    private Activity activity;
    private Context context;
    private View viewDetailTenderFragment;

    @BindView(R.id.webview)
    WebView webview;

    @BindView(R.id.linearLoaderWebView)
    LinearLayout linearLoaderWebView;

    @BindView(R.id.linearLoader)
    LinearLayout linearLoader;

    @BindView(R.id.cardTender)
    CardView cardTender;

    @BindView(R.id.imgCountry)
    ImageView imgCountry;
    @BindView(R.id.txtCountry)
    TextView txtCountry;

    @BindView(R.id.txtTitle)
    TextView txtTitle;

    @BindView(R.id.txtTryAgain)
    TextView txtTryAgain;

    @BindView(R.id.txtDesc)
    TextView txtDesc;

    @BindView(R.id.linearConnectionFaild)
    LinearLayout linearConnectionFaild;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.recyclerViewAttach)
    RecyclerView recyclerViewAttach;

    @BindView(R.id.linearDetail)
    LinearLayout linearDetail;

    @BindView(R.id.linearMainWeb)
    LinearLayout linearMainWeb;

    @BindView(R.id.linearHoriz)
    LinearLayout linearHoriz;

    @BindView(R.id.linearContact)
    LinearLayout linearContact;

    @BindView(R.id.txtAccessMsg)
    TextView txtAccessMsg;

    @BindView(R.id.rippleItemWeb)
    MaterialRippleLayout rippleItemWeb;

    @BindView(R.id.linearSite)
    LinearLayout linearSite;

    public static String TAG="detailTenderWeb";

    @BindView(R.id.layoutUpgrade)
    LinearLayout layoutUpgrade;

    @BindView(R.id.textUpgradeMessage)
    TextView textUpgradeMessage;

    @BindView(R.id.rippleUpgrade)
    MaterialRippleLayout rippleUpgrade;




    /**
     * Rows for the detail list; preaperTenderDetail replaces this with a fresh list on every call,
     * so a retry never appends to old rows.
     */
    private ArrayList<TenderTypeDetail_Object> tenderDetail = new ArrayList<>();
    /**
     * Kept so the retry link and the error retry handler can fetch the same tender again.
     */
    private Long tenderId;
    TenderDetailListAdapter tenderDetailListAdapter;
    public static DetailTenderFragment instance() {
        return detailTenderFragment;
    }
    private LinearLayoutManager linearLayoutManager;
    /**
     * elapsedRealtime in milliseconds of the last upgrade tap that was acted on; 0 until the first
     * such tap.
     */
    private long myLastClickTime = 0;
    public AttachmentListAdapter adapter;
    RecyclerViewPositionHelper recyclerViewPositionHelper;
    /**
     * Overwritten in onCreateView with the id returned by the notification center's registration,
     * and that id is what onDestroyView unregisters.
     */
    long Notification_attach=1;
    /**
     * Replaced by getArguments() in onViewCreated, so it may become null when the fragment has no
     * arguments.
     */
    Bundle bundle = new Bundle();
    /**
     * Holds the subscriptions of the detail fetch and of every favourite request so they can all
     * be disposed together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail_tender, container, false);

        // Clearing FLAG_FULLSCREEN brings the status bar back in case a previous screen hid it.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Notification_attach = NotificationCenter.getInstance().registerNotification(NotificationAttachment.class, this);

        activity=getActivity();
        context=getContext();

        detailTenderFragment = this;
        // Fills every @BindView field from the inflated layout; any view access before this line
        // would find those fields null.
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);

        viewDetailTenderFragment = view;

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NotificationCenter.getInstance().unregisterNotification(Notification_attach);
        // Clearing disposes pending detail and favourite requests, so their results are not
        // delivered to views that no longer exist.
        disposables.clear();
    }





    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before the fetch: the WebViewClient it installs has to be in place before
        // preaperTenderDetail loads the details URL, and the retry link needs its listener before
        // a failure can show it.
        objectActions();



        // Without arguments nothing is fetched and the layout keeps its initial visibility.
        if ((bundle = getArguments()) != null) {
            showLoader();
            // getLong returns 0 when the key is absent, so a bundle without "tenderId" requests
            // tender 0.
            tenderId=bundle.getLong("tenderId");
            getDetailTender(tenderId);
        }

        viewChange(view);
    }

    /**
     * Loader, tender card and connection-failure panel form three exclusive states; each of these
     * three helpers shows exactly one of them and hides the other two.
     */
    private void showLoader(){
        cardTender.setVisibility(View.GONE);
        linearLoader.setVisibility(View.VISIBLE);
        linearConnectionFaild.setVisibility(View.GONE);
    }

    private void hideLoader(){
        cardTender.setVisibility(View.VISIBLE);
        linearLoader.setVisibility(View.GONE);
        linearConnectionFaild.setVisibility(View.GONE);
    }

    private void showFaildConnection(){
        cardTender.setVisibility(View.GONE);
        linearLoader.setVisibility(View.GONE);
        linearConnectionFaild.setVisibility(View.VISIBLE);
    }


    private void viewChange(View view) {

        // The activity is reached through its static instance; the drawer stays locked while the
        // detail screen is shown.
        MainActivity.instance().lockDrawer();

        MainActivity.instance().toolbar.setVisibility(View.VISIBLE);
        MainActivity.instance().toolbarTitle.setText(R.string.tender_detail);
        MainActivity.instance().imgViewLeftToolbar.setVisibility(View.VISIBLE);

        MainActivity.instance().imgViewRightSecond.setVisibility(View.VISIBLE);
        MainActivity.instance().imgViewRightToolbar.setVisibility(View.VISIBLE);
        // The star is drawn filled until the response arrives, when preaperTenderDetail sets it
        // from the tender's favourite flag.
        MainActivity.instance().imgViewRightToolbar.setImageResource(R.drawable.ic_star);
        MainActivity.instance().imgViewRightSecond.setImageResource(R.drawable.ic_share);
        MainActivity.instance().rippleRightToolbar.setDefaultRippleAlpha(30);
        MainActivity.instance().rippleRightSecond.setDefaultRippleAlpha(30);

        MainActivity.instance().rippleBack.setDefaultRippleAlpha(30);

        // Until the detail loads, the share button does nothing; preaperTenderDetail replaces this
        // listener with one bound to the loaded tender.
        MainActivity.instance().rippleRightSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });

        MainActivity.instance().rippleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.instance().onBackPressed();
            }
        });

        // The bottom bar is hidden so the detail uses the full height below the toolbar.
        MainActivity.instance().cardBottomBar.setVisibility(View.GONE);


    }


    private void objectActions() {


        webview.getSettings().setJavaScriptEnabled(true);
        // The client controls three things: where page links open, what happens on a certificate
        // error, and when the web loader is swapped for the page.
        webview.setWebViewClient(new WebViewClient() {

            // Every navigation the page starts is sent to an outside app through ACTION_VIEW, and
            // returning true keeps the WebView itself from loading it; when no app can handle the
            // URL the exception is only printed.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }

            // The page is not loaded past a certificate problem; the dialog tells the user why
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error)
            {
                final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                String message = "SSL Certificate error.";
                // Only four primary error codes get a specific text; any other code keeps the
                // generic message, and the final sentence is appended in every case.
                switch (error.getPrimaryError())
                {
                    case SslError.SSL_UNTRUSTED:
                        message = "The certificate authority is not trusted.";
                        break;
                    case SslError.SSL_EXPIRED:
                        message = "The certificate has expired.";
                        break;
                    case SslError.SSL_IDMISMATCH:
                        message = "The certificate Hostname mismatch.";
                        break;
                    case SslError.SSL_NOTYETVALID:
                        message = "The certificate is not yet valid.";
                        break;
                }
                message += " The page will not be loaded.";

                builder.setTitle("SSL Certificate Error");
                builder.setMessage(message);
                builder.setPositiveButton("ok", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Both buttons cancel the handler, so dismissing the dialog either way
                        // stops the load.
                        handler.cancel();
                    }
                });
                builder.setNegativeButton("cancel", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        handler.cancel();
                    }
                });
                builder.create().show();
            }


            @Override
            public void onPageFinished (WebView view,
                                        String url)
            {
                // Reveals the page and hides its own loader only once loading finishes, so a
                // half-drawn page is not shown.
                webview.setVisibility(View.VISIBLE);
                linearLoaderWebView.setVisibility(View.GONE);
            }

        });

        txtTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoader();
                // Retries with the stored tenderId rather than re-reading the arguments.
                getDetailTender(tenderId);
            }
        });

        rippleUpgrade.setOnClickListener(v -> {

            // The last accepted tap time is passed to the Utility check, and only when it returns
            // false is the time recorded and the subscription screen opened, so rapid repeated
            // taps do not stack navigations.
            if (!Utility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {

                myLastClickTime = SystemClock.elapsedRealtime();
                Navigation.findNavController(viewDetailTenderFragment).navigate(R.id.subscriptionStatusFragment);
            }
        });


    }


    private void getDetailTender(Long id) {

        // The request runs on the IO scheduler and its results are delivered on the main thread,
        // because onNext and onError touch views directly.
        APIClient.getInstance().getDetailTender(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<TenderDetail_Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registering the disposable here lets onDestroyView cancel the request.
                disposables.add(d);
            }

            @Override
            public void onNext(TenderDetail_Object response) {

                // A non-null response builds the whole screen; a null one only shows an error
                // snackbar whose retry action does nothing.
                if (response!=null) {

                    preaperTenderDetail(response);

                    // The upgrade banner appears only when the server allows an upgrade; when it
                    // sends no message text, the banner is shown without its message line.
                    if (response.isCanUpgrade()) {
                        layoutUpgrade.setVisibility(View.VISIBLE);

                        if (response.getUpgradeMessage() != null) {
                            textUpgradeMessage.setText(response.getUpgradeMessage());
                        } else {
                            textUpgradeMessage.setVisibility(View.GONE);
                        }
                    } else {
                        layoutUpgrade.setVisibility(View.GONE);
                    }

                }else{

                    CustomSnackbar.getInstance().showSnack(activity, context, getString(R.string.an_error_has_occurred), new CustomSnackbar.onClickSnackListener() {
                        @Override
                        public void tryAgain() {
                        }

                    }, "fromCustomError",false);

                }
            }

            @Override
            public void onError(Throwable e) {

                // Shows the failure panel first; ErrorUtility then reports the error, and its
                // retry shows the loader, fetches the same id again and dismisses the snackbar.
                showFaildConnection();


                ErrorUtility.getInstance().handleErrorConnection(e, new ErrorUtility.onClickListener() {
                    @Override
                    public void tryAgain() {
                        showLoader();
                        getDetailTender(tenderId);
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
     * Rebuilds every part of the card from the response, so it can safely run again after a retry.
     * A new detail adapter is created on each call, the header fields are set only when present,
     * and the access type chooses between the full detail layout and the contact-only layout. It
     * also rebinds the toolbar's star and share buttons to this tender and creates the attachment
     * adapter and position helper that redrawAttachment needs.
     */
    private void preaperTenderDetail(TenderDetail_Object tenderDetail_object) {

        // The web section starts hidden; only the full-access branch makes it visible again, and
        // only when a details URL exists.
        webview.setVisibility(View.GONE);
        linearMainWeb.setVisibility(View.GONE);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The row click listener is empty, so detail rows are display-only.
        tenderDetailListAdapter = new TenderDetailListAdapter(context, activity,new ArrayList<>(), 0, new TenderDetailListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Tender_Object tenderObject) {

            }
        });
        recyclerView.setAdapter(tenderDetailListAdapter);

        if (tenderDetail_object.getCountry() != null) {
            txtCountry.setText(tenderDetail_object.getCountry());
        }

        if (tenderDetail_object.getTitle() != null) {
            txtTitle.setText(tenderDetail_object.getTitle());
        }

        // Each category is followed by a newline, so ["Roads","Water"] becomes "Roads\nWater\n";
        // with no categories the description is set to an empty string.
        String categoryStr="";
        if (tenderDetail_object.getCategories() != null && tenderDetail_object.getCategories().size()>0 ) {
            for (String category : tenderDetail_object.getCategories()) {
                categoryStr += category+"\n";
            }
        }

        // The site row gets a click listener only when a non-empty site URL exists; otherwise
        // tapping it does nothing.
        if (tenderDetail_object.getSiteUrl() != null && !tenderDetail_object.getSiteUrl().isEmpty()) {
            linearSite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utility.getInstance().openUrl(context,tenderDetail_object.getSiteUrl());
                }
            });
        }

        txtDesc.setText(categoryStr);

        // World maps the country code to a drawable resource id, which is passed straight to the
        // flag image.
        int flagResourceId=World.getFlagOf(tenderDetail_object.getCountryCode());

        imgCountry.setImageResource(flagResourceId);


        tenderDetail = new ArrayList<>();

        // Access type 2: details are only available through the contact form
        if(tenderDetail_object.getAccessType()== 2){

            if(tenderDetail_object.getPublishDate()!=null){
                tenderDetail.add(new TenderTypeDetail_Object(context.getResources().getString(R.string.publish_date),tenderDetail_object.getPublishDate(),1));
            }

            if(tenderDetail_object.getClosingDate()!=null){
                tenderDetail.add(new TenderTypeDetail_Object(context.getResources().getString(R.string.closing_date),tenderDetail_object.getClosingDate(),2));
            }

            linearContact.setVisibility(View.VISIBLE);

            if(tenderDetail_object.getAccessMessage()!=null){
                txtAccessMsg.setText(tenderDetail_object.getAccessMessage());
            }

            linearHoriz.setVisibility(View.VISIBLE);
            recyclerViewAttach.setVisibility(View.GONE);
            linearDetail.setVisibility(View.GONE);

            // Opens the contact screen with the tender's access subject passed as
            // "contactSubject".
            rippleItemWeb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Bundle bundle = new Bundle();
                    bundle.putString("contactSubject", tenderDetail_object.getAccessSubject());
                    Navigation.findNavController(viewDetailTenderFragment).navigate(R.id.contactUsFragment, bundle);


                }
            });

            recyclerViewAttach.setVisibility(View.GONE);

        }else {

            // Rows are listed in this insertion order, each with its own type number (publish 1,
            // closing 2, buyer 6, funding 7, language 5, reference 3, tender type 4); any null
            // field is skipped, so the list can hold anywhere from none to seven rows.
            if (tenderDetail_object.getPublishDate() != null) {
                tenderDetail.add(new TenderTypeDetail_Object(context.getResources().getString(R.string.publish_date), tenderDetail_object.getPublishDate(),1));
            }

            if (tenderDetail_object.getClosingDate() != null) {
                tenderDetail.add(new TenderTypeDetail_Object(context.getResources().getString(R.string.closing_date), tenderDetail_object.getClosingDate(),2));
            }

            if (tenderDetail_object.getBuyer() != null) {
                tenderDetail.add(new TenderTypeDetail_Object(context.getResources().getString(R.string.buyer), tenderDetail_object.getBuyer(),6));
            }


            if (tenderDetail_object.getFundingAgency() != null) {
                tenderDetail.add(new TenderTypeDetail_Object(context.getResources().getString(R.string.fundingAgency), tenderDetail_object.getFundingAgency(),7));
            }

            if (tenderDetail_object.getLanguage() != null) {
                tenderDetail.add(new TenderTypeDetail_Object(context.getResources().getString(R.string.language), tenderDetail_object.getLanguage(),5));
            }

            if (tenderDetail_object.getReferenceNo() != null) {
                tenderDetail.add(new TenderTypeDetail_Object(context.getResources().getString(R.string.referenceNo), tenderDetail_object.getReferenceNo(),3));
            }

            if (tenderDetail_object.getTenderType() != null) {
                tenderDetail.add(new TenderTypeDetail_Object(context.getResources().getString(R.string.tenderType), tenderDetail_object.getTenderType(),4));
            }

            linearDetail.setVisibility(View.VISIBLE);
            // The web section is shown and loaded only for a non-empty details URL; otherwise it
            // stays hidden from the reset at the top.
            if (tenderDetail_object.getDetailsUrl() != null && !tenderDetail_object.getDetailsUrl().isEmpty()) {
                linearMainWeb.setVisibility(View.VISIBLE);
                toShowWebView(tenderDetail_object.getDetailsUrl());
            }

            linearContact.setVisibility(View.GONE);
            linearHoriz.setVisibility(View.GONE);
            recyclerViewAttach.setVisibility(View.VISIBLE);


        }

        // The adapter receives rows only when at least one field was present.
        if(tenderDetail.size()>0){
            tenderDetailListAdapter.addNewItems(tenderDetail);
        }


        // Both toolbar listeners close over this response object, so favourite and share always
        // act on the tender currently shown.
        MainActivity.instance().rippleRightToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                postSetFavorite(tenderDetail_object);
            }
        });

        MainActivity.instance().rippleRightSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareTender(context,tenderDetail_object);
            }
        });

        // The star starts from the server's favourite flag; postSetFavorite updates it after each
        // toggle.
        if(tenderDetail_object.isFavorited()){
            MainActivity.instance().imgViewRightToolbar.setImageResource(R.drawable.ic_star);
        }else{
            MainActivity.instance().imgViewRightToolbar.setImageResource(R.drawable.ic_star_outline);
        }

        if (recyclerViewAttach != null) {
            recyclerViewAttach.setVerticalScrollBarEnabled(true);
            recyclerViewAttach.setItemAnimator(null);
            recyclerViewAttach.setLayoutAnimation(null);
            recyclerViewAttach.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            // getAttachments() must be non-null, since its size is read when the adapter is built;
            // the adapter receives the list and its size.
            adapter = new AttachmentListAdapter(context, activity, recyclerViewAttach, tenderDetail_object.getAttachments(), null,tenderDetail_object.getAttachments().size());
            recyclerViewAttach.setAdapter(adapter);
            // The helper reports which attachment rows are on screen, and redrawAttachment uses it
            // to refresh only those rows.
            recyclerViewPositionHelper=RecyclerViewPositionHelper.createHelper(recyclerViewAttach);
            adapter.setOnItemClick(onAdapterItemClick);

        }

        // The card is revealed only after every part of it has been filled.
        hideLoader();

    }

    /**
     * Builds a five-line plain-text summary (title, type, publish date, closing date, site link)
     * from localized labels and passes it with the title as subject to Utility's share helper.
     */
    private void shareTender(Context context,TenderDetail_Object tenderDetail_object) {


        String shareBody =
                context.getString(R.string.tender_title) + " " + tenderDetail_object.getTitle() + ",\n" +
                        context.getString(R.string.tender_type) + " " + tenderDetail_object.getTenderType() + ",\n" +
                        context.getString(R.string.publish_date_with) + " " + tenderDetail_object.getPublishDate() + ",\n" +
                        context.getString(R.string.closing_date_with) + " " + tenderDetail_object.getClosingDate() + ",\n" +
                        context.getString(R.string.site_link_with) + " " + tenderDetail_object.getSiteUrl() + "\n";

        Utility.getInstance().shareToOtherApp(context,tenderDetail_object.getTitle(),shareBody);

    }


    /**
     * An attachment tap only logs the attachment's text form; no other action is taken.
     */
    private IOnItemClick<Attachment> onAdapterItemClick = new IOnItemClick<Attachment>() {
        @Override
        public void onItemClick(Attachment attachment, View view) {


            LogApp.w("InitListView", "JsonMessage: " + attachment.toString());

        }

    };


    @Override
    public void ReceiveNotification(INotification notification) {
        // Rows are read and redrawn on the main thread
        Utility.getInstance().runOnUIThread(() -> redrawAttachment(notification));
    }

    /**
     * Handles status-change and completion events in the same way: the attachment's URL finds its
     * index in the adapter, and that row is refreshed only if it lies between the first and last
     * visible positions. For example, with rows 2 to 6 visible, index 4 is redrawn and index 8 is
     * left as it is.
     */
    private void redrawAttachment(INotification notification) {

        // Nothing to redraw until the detail has built the attachment list
        if (notification instanceof NotificationAttachment && adapter != null) {

            // The payload is the attachment whose state changed; it is matched to a row by its
            // URL.
            NotificationAttachment notificationTag = (NotificationAttachment) notification;
            Attachment attachment = notificationTag.getPayload();

            if (notificationTag.hasEvent(NotificationAttachment.EVENT_CHANGE_STATUS)) {

                LogApp.i("NotificationCenterTagChat", "chatActivity - EVENT_CHANGE_STATUS--> " + attachment.getId() +
                                "      Data--> " + adapter.getItem(attachment.getUrl()));

                // Visible range is read fresh on each event because the user may have scrolled
                // since the last one.
                int first = recyclerViewPositionHelper.findFirstVisibleItemPosition();
                int last = recyclerViewPositionHelper.findLastVisibleItemPosition();
                int itemIndex=adapter.getItemIndex(attachment.getUrl());
                LogApp.i("NotificationCenterTagChat", "chatActivity - EVENT_CHANGE_STATUS--> " + first + ":" + last + ":" + itemIndex);

                // Only refresh the row if it is currently on screen
                if(itemIndex>=first && itemIndex<=last) {
                    adapter.NotifyChangeItem(attachment, attachment.getUrl(),false,true);
                }

            } else if (notificationTag.hasEvent(NotificationAttachment.EVENT_CHANGE_COMPLETE)) {

                LogApp.i("NotificationCenterTagChat", "chatActivity - EVENT_CHANGE_STATUS--> " + attachment.getId() +
                        "      Data--> " + adapter.getItem(attachment.getUrl()));

                int first = recyclerViewPositionHelper.findFirstVisibleItemPosition();
                int last = recyclerViewPositionHelper.findLastVisibleItemPosition();
                int itemIndex=adapter.getItemIndex(attachment.getUrl());
                LogApp.i("NotificationCenterTagChat", "chatActivity - EVENT_CHANGE_STATUS--> " + first + ":" + last + ":" + itemIndex);

                if(itemIndex>=first && itemIndex<=last) {
                    adapter.NotifyChangeItem(attachment, attachment.getUrl(), false,true);
                }
            }
        }
    }



    /**
     * Sends the opposite of the tender's current favourite flag. On any non-null reply, whether
     * true or false, it flips the local flag and redraws the star. For example, a tender not yet
     * favourited sends true; after a reply the flag becomes true and the filled star is shown.
     */
    private void postSetFavorite(TenderDetail_Object tendetDetail_object){

        APIPostSetFavoriteTenderRequest apiPostSetFavoriteTenderRequest = new APIPostSetFavoriteTenderRequest();
        apiPostSetFavoriteTenderRequest.setTenderId(tendetDetail_object.getId());
        // The local flag is not changed until a reply arrives, so a retry after an error sends the
        // same value again.
        apiPostSetFavoriteTenderRequest.setFlag(!tendetDetail_object.isFavorited());

        APIClient.getInstance().postSetFavorite(apiPostSetFavoriteTenderRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Shares the fragment's disposable container, so leaving the screen cancels an
                // unfinished toggle.
                disposables.add(d);
            }

            @Override
            public void onNext(Boolean response) {

                if (response!=null) {

                   tendetDetail_object.setFavorited(!tendetDetail_object.isFavorited());

                    if(tendetDetail_object.isFavorited()){
                        MainActivity.instance().imgViewRightToolbar.setImageResource(R.drawable.ic_star);
                    }else{
                        MainActivity.instance().imgViewRightToolbar.setImageResource(R.drawable.ic_star_outline);
                    }

                }
            }

            @Override
            public void onError(Throwable e) {

                // ErrorUtility reports the failure; its retry resends the same request for the
                // same tender object and dismisses the snackbar.
                ErrorUtility.getInstance().handleErrorConnection(e, new ErrorUtility.onClickListener() {
                    @Override
                    public void tryAgain() {
                        postSetFavorite(tendetDetail_object);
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
     * Loads the URL into the embedded view; the WebViewClient set in objectActions then swaps the
     * loader for the page once it finishes, and a null URL leaves the view untouched.
     */
    public void toShowWebView(String content) {

        if (content != null) {
            webview.loadUrl(content);
        }


    }



}
