/*
 * Shows the signed-in user's inbox as a paged, swipe-refreshable list and lets the user open or
 * delete a message. onViewCreated resets paging state, wires the RecyclerView and scroll listener,
 * and calls objectActions, which builds the adapter and requests page 1. Each getMessages response
 * drives one of four mutually exclusive screen states: shimmer loader, list, empty view or
 * connection failure. Later pages are requested from the scroll listener through currentPage,
 * isLoading and isLastPage. Every request's Disposable goes into one CompositeDisposable, which is
 * cleared when the view is destroyed.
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
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aldelor.tenders.MyApplication;
import com.aldelor.tenders.R;
import com.aldelor.tenders.controller.NotificationCenter.NotificationManger;
import com.aldelor.tenders.controller.ui.activity.MainActivity;
import com.aldelor.tenders.controller.ui.adapter.listAdapter.BaseInboxMessageAdapter;
import com.aldelor.tenders.controller.ui.baseAdapter.BaseAdapter;
import com.aldelor.tenders.controller.ui.baseAdapter.RecyclerViewPositionHelper;
import com.aldelor.tenders.controller.ui.dialog.DeleteMessageDialog;
import com.aldelor.tenders.controller.ui.snackBar.CustomSnackbar;
import com.aldelor.tenders.database.roomDao.NotificationDao;
import com.aldelor.tenders.domParser.APIClient;
import com.aldelor.tenders.model.base_object.Message_Object;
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

public class InboxFragment extends Fragment implements BaseAdapter.OnReloadClickListener {
    /**
     * Set in onCreateView, so instance() returns null until a view has been created, and again
     * once that instance is destroyed.
     */
    public static InboxFragment inboxFragment;
    private Activity activity;
    private Context context;
    private View viewInboxFragment;
    private long myLastClickTime = 0;
    /**
     * Never assigned or read in this class.
     */
    RecyclerViewPositionHelper recyclerViewPositionHelper;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.imgEmpty)
    ImageView imgEmpty;
    @BindView(R.id.parentShimmerLayout)
    ShimmerFrameLayout parentShimmerLayout;
    @BindView(R.id.linearEmptyView)
    LinearLayout linearEmptyView;
    @BindView(R.id.txtTryAgain)
    TextView txtTryAgain;
    @BindView(R.id.txtEmpty)
    TextView txtEmpty;
    @BindView(R.id.linearConnectionFaild)
    LinearLayout linearConnectionFaild;
    private LinearLayoutManager layoutManager;
    private List<Message_Object> messageObjects = new ArrayList<>();
    /**
     * Number of items a full page holds. A response this size means more pages may follow; a
     * smaller one marks the last page.
     */
    public static final int PAGE_SIZE = 10;
    /**
     * One-based page number. It is sent with the next inbox request and read again in its
     * callbacks to choose between first-page and later-page handling.
     */
    private int currentPage = 1;
    private BaseInboxMessageAdapter baseInboxMessageAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Resolved when the fragment object is constructed, so the application's database must already
     * exist by then.
     */
    NotificationDao notificationDao = MyApplication.getInstance().database.notificationDao();
    /**
     * Shared by both navigation paths. Each click overwrites "messageId" before navigating.
     */
    Bundle bundle = new Bundle();
    /**
     * Set before a page request and cleared only when a page arrives. It stops repeated scroll
     * events from starting overlapping requests.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Holds every inbox and delete subscription so they can be cancelled together in
     * onDestroyView.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();


    public static InboxFragment instance() {
        return inboxFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the view kept from an earlier onViewCreated when the fragment instance survives.
        // Otherwise it inflates a new one. Either way the views are bound again below.
        View view = this.viewInboxFragment;
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_inbox, container, false);
        }
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity = getActivity();
        context = getContext();
        // Publishes this instance for instance() before any data is loaded.
        inboxFragment = this;
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);
        return view;
    }

    private RecyclerView.OnScrollListener recyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Loads the next page when the last visible row reaches the end of the list. Example:
            // 6 children shown from position 14 of 20 items gives 6 + 14 >= 20, so a request
            // starts. The itemCount >= PAGE_SIZE test keeps a first page with fewer than 10 items
            // from paging at all.
            int childCount = linearLayoutManager.getChildCount();
            int itemCount = linearLayoutManager.getItemCount();
            int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();

            if (!isLoading && !isLastPage) {
                if ((childCount + firstVisibleItemPosition >= itemCount)
                        && firstVisibleItemPosition >= 0
                        && itemCount >= InboxFragment.PAGE_SIZE) {
                    loadMoreItems();
                }
            }
        }
    };

    private void loadMoreItems() {
        // isLoading is raised and the page advanced before the request, because getMessages reads
        // currentPage when it subscribes and in its callbacks.
        isLoading = true;
        currentPage++;
        getMessages();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewInboxFragment = view;

        // Paging state is reset here because a retained fragment instance can get a new view with
        // stale counters from a previous one.
        currentPage = 1;
        isLastPage = false;
        isLoading = false;

        linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addOnScrollListener(recyclerViewOnScrollListener);
        // The layout manager must be set first, because objectActions starts the first request and
        // the scroll listener reads linearLayoutManager.
        objectActions();
        viewChange(view);
        MainActivity.instance().getMessageCount();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() disposes pending requests so their callbacks do not touch views of a destroyed
        // layout. Unlike dispose(), it lets the same container accept new subscriptions when the
        // view is recreated.
        disposables.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only clears the static reference when it still points to this instance, so a newer
        // instance registered in onCreateView is not lost.
        if (inboxFragment == this)
            inboxFragment = null;
    }

    private void showLoader() {
        // INVISIBLE rather than GONE keeps the list's place in the layout while the shimmer
        // placeholder shows.
        recyclerView.setVisibility(View.INVISIBLE);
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
        recyclerView.setVisibility(View.INVISIBLE);
        parentShimmerLayout.setVisibility(View.GONE);
        linearEmptyView.setVisibility(View.GONE);
        linearConnectionFaild.setVisibility(View.VISIBLE);
    }

    private void showEmptyView() {
        txtEmpty.setText(getString(R.string.you_have_no_received_messages));
        imgEmpty.setImageResource(R.drawable.ic_inbox);
        recyclerView.setVisibility(View.INVISIBLE);
        parentShimmerLayout.setVisibility(View.GONE);
        linearEmptyView.setVisibility(View.VISIBLE);
        linearConnectionFaild.setVisibility(View.GONE);
    }

    private void viewChange(View view) {
        // Reconfigures MainActivity's shared toolbar for this screen. The two right-hand buttons
        // are hidden, and their listeners are removed so handlers set by another screen cannot
        // fire here.
        MainActivity.instance().lockDrawer();
        MainActivity.instance().toolbar.setVisibility(View.VISIBLE);
        MainActivity.instance().toolbarTitle.setText(R.string.inbox);
        MainActivity.instance().inboxPage();
        MainActivity.instance().imgViewLeftToolbar.setVisibility(View.VISIBLE);
        MainActivity.instance().imgViewRightSecond.setVisibility(View.GONE);
        MainActivity.instance().imgViewRightToolbar.setVisibility(View.GONE);
        MainActivity.instance().rippleRightToolbar.setDefaultRippleAlpha(0);
        MainActivity.instance().rippleRightSecond.setDefaultRippleAlpha(0);
        MainActivity.instance().rippleBack.setDefaultRippleAlpha(30);
        MainActivity.instance().rippleRightSecond.setOnClickListener(null);
        MainActivity.instance().rippleRightToolbar.setOnClickListener(null);

        MainActivity.instance().rippleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.instance().onBackPressed();
            }
        });
        MainActivity.instance().cardBottomBar.setVisibility(View.VISIBLE);
    }

    private void objectActions() {
        // Order matters: the loader appears first, then the stored notifications and the
        // unread-message notification are cleared, then the adapter is attached before page 1 is
        // requested.
        showLoader();
        notificationDao.deleteAll();
        NotificationManger.getInstance().clearUnreadMessageNotification();
        baseInboxMessageAdapter = new BaseInboxMessageAdapter(context, new BaseInboxMessageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Message_Object item, int position) {
                Message_Object object = baseInboxMessageAdapter.getItem(position);
                if (object != null) {
                    // Clicks are dropped when the helper's check against the previous click time
                    // is true. Otherwise the time is recorded before navigating.
                    if (Utility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                        return;

                    myLastClickTime = SystemClock.elapsedRealtime();
                    bundle.putString("messageId", object.getId());
                    Navigation.findNavController(viewInboxFragment).navigate(R.id.detailMessageFragment, bundle);
                }
            }


            @Override
            public void onItemDelete(Message_Object item, int position) {
                if (Utility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;

                myLastClickTime = SystemClock.elapsedRealtime();
                // Deletion only starts after the user confirms in the dialog.
                DeleteMessageDialog.getInstance().showDialog(context, activity, new DeleteMessageDialog.onClickDialogListener() {
                    @Override
                    public void onConfirm() {
                        DeleteMessageDialog.getInstance().dismissDialog();
                        onDeleteMessage(item);
                    }
                });
            }
        });
        recyclerView.setAdapter(baseInboxMessageAdapter);
        baseInboxMessageAdapter.setOnReloadClickListener(this);
        getMessages();
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                resetAdapterInbox();
                // The spinner is stopped at once because resetAdapterInbox already shows the
                // shimmer loader while page 1 reloads.
                swipeRefresh.setRefreshing(false);
            }
        });
        txtTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retries with the current page number. After a first-page failure, onError
                // replaces this listener with a full reset.
                getMessages();
            }
        });
    }

    private void resetAdapterInbox() {
        // Starts again from page 1 with an emptied adapter. isLoading is left unchanged here and
        // is reset when the response arrives.
        showLoader();
        currentPage = 1;
        isLastPage = false;
        baseInboxMessageAdapter.clear();
        getMessages();
    }

    private void getMessages() {
        APIClient.getInstance().getMessageInbox(currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Message_Object>>() {

                    @Override
                    public void onNext(List<Message_Object> message_objectArrayList) {

                        // hideLoader runs first, so on page 1 an empty result can still switch to
                        // the empty view just below.
                        hideLoader();

                        // For pages after the first, the loading footer from the previous page is
                        // removed before new rows are appended.
                        if (currentPage != 1)
                            baseInboxMessageAdapter.removeFooter();
                        else
                            if (message_objectArrayList.size() == 0)
                                showEmptyView();

                        isLoading = false;

                        if (message_objectArrayList.size() > 0)
                            baseInboxMessageAdapter.addAll(message_objectArrayList);

                        // A full page adds a footer and leaves paging open. A short one ends it.
                        // Example: page 3 returning 4 items removes the footer, appends 4 rows and
                        // sets isLastPage, so scrolling requests nothing more.
                        if (message_objectArrayList.size() >= InboxFragment.PAGE_SIZE)
                            baseInboxMessageAdapter.addFooter();
                        else
                            isLastPage = true;

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }


                    @Override
                    public void onError(Throwable e) {
                        // A first-page failure replaces the whole list with the failure view. A
                        // later-page failure only turns the footer into an error row and leaves
                        // isLoading true. Scrolling then stops requesting until onReloadClick or a
                        // refresh.
                        if (currentPage == 1) {
                            showFaildConnection();
                            txtTryAgain.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    resetAdapterInbox();
                                }
                            });
                        } else
                            baseInboxMessageAdapter.updateFooter(BaseAdapter.FooterType.ERROR);
                        // The retry offered by the error handler always restarts from page 1,
                        // whichever page failed.
                        ErrorUtility.getInstance().handleErrorConnection(e, new ErrorUtility.onClickListener() {
                            @Override
                            public void tryAgain() {
                                resetAdapterInbox();
                                CustomSnackbar.getInstance().dismisSnack();
                            }
                        });                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    private void onDeleteMessage(Message_Object object) {
        APIClient.getInstance().deleteMessage(object.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Boolean response) {
                        // Only an explicit true removes the row locally. False and null both show
                        // the same generic error snackbar, whose retry does nothing.
                        if (response != null) {
                            if (response)
                                baseInboxMessageAdapter.remove(object);
                            else
                                CustomSnackbar.getInstance().showSnack(activity, context, getString(R.string.an_error_has_occurred),
                                        new CustomSnackbar.onClickSnackListener() {
                                            @Override
                                            public void tryAgain() {
                                            }
                                        }, "fromCustomError", false);
                        } else
                            CustomSnackbar.getInstance().showSnack(activity, context, getString(R.string.an_error_has_occurred),
                                    new CustomSnackbar.onClickSnackListener() {
                                        @Override
                                        public void tryAgain() {
                                        }
                                    }, "fromCustomError", false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A connection error offers a retry of the same deletion.
                        ErrorUtility.getInstance().handleErrorConnection(e, new ErrorUtility.onClickListener() {
                            @Override
                            public void tryAgain() {
                                onDeleteMessage(object);
                                CustomSnackbar.getInstance().dismisSnack();
                            }
                        });                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * Opens the message detail, with the same click throttle and shared bundle as the adapter's
     * own click listener.
     */
    public IOnItemClick<Message_Object> onAdapterItemClickDetail = new IOnItemClick<Message_Object>() {
        @Override
        public void onItemClick(Message_Object model, View view) {
            if (Utility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;

            myLastClickTime = SystemClock.elapsedRealtime();
            bundle.putString("messageId", model.getId());
            Navigation.findNavController(viewInboxFragment).navigate(R.id.detailMessageFragment, bundle);
        }
    };

    /**
     * Asks for confirmation and then deletes, with the same click throttle as the adapter's delete
     * listener.
     */
    public IOnItemClick<Message_Object> onAdapterItemClickDelete = new IOnItemClick<Message_Object>() {
        @Override
        public void onItemClick(Message_Object model, View view) {
            if (Utility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;

            myLastClickTime = SystemClock.elapsedRealtime();
            DeleteMessageDialog.getInstance().showDialog(context, activity, new DeleteMessageDialog.onClickDialogListener() {
                @Override
                public void onConfirm() {
                    DeleteMessageDialog.getInstance().dismissDialog();
                    onDeleteMessage(model);
                }
            });
        }
    };

    /**
     * Called from the adapter's error footer. currentPage was already advanced by loadMoreItems,
     * so the same page is requested again.
     */
    @Override
    public void onReloadClick() {
        baseInboxMessageAdapter.updateFooter(BaseAdapter.FooterType.LOAD_MORE);
        getMessages();
    }
}
