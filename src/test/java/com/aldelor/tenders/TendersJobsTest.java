/*
 * Runs Home's live tender list, its search, sort and saved-filter chips, favourites and sharing
 * through MainActivity as a user would, each test signed in under its own user name. Expected rows
 * are computed from Host.server().state. Several tests change that state, adding or removing
 * tenders, favourites, seen marks or filters, before a pull-to-refresh, retry or tap makes the app
 * ask again. Helpers find the list through LiveTendersFragment.instance(), read row texts and
 * drawable ids, count rows without the paging footer and drive the refresh gesture. Pages hold 10
 * rows; the seed holds 23 tenders, as the paging test shows.
 */
package com.aldelor.tenders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aldelor.tenders.controller.ui.activity.MainActivity;
import com.aldelor.tenders.controller.ui.adapter.listAdapter.BaseTenderListAdapter;
import com.aldelor.tenders.controller.ui.fragment.FavoriteTendersFragment;
import com.aldelor.tenders.controller.ui.fragment.LiveTendersFragment;
import com.aldelor.tenders.stubs.State;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import widget.com.countrypicker.World;

/** Live tenders, search, sort, saved filter, favourites and share, from Home as a user meets them. */
@RunWith(RobolectricTestRunner.class)
public class TendersJobsTest {

    static RecyclerView list(Fragment page) {
        // getView() is not null-checked here, so the fragment must already have a view.
        return page.getView().findViewById(R.id.recyclerViewLive);
    }

    /** Home's live list once its first answer is in. */
    static RecyclerView live(MainActivity activity) {
        // instance() is static, so the wait also checks that the fragment belongs to this activity
        // and has a view before the list is read.
        Host.waitFor(() -> LiveTendersFragment.instance() != null && LiveTendersFragment.instance().getActivity() == activity
                && LiveTendersFragment.instance().getView() != null);
        return list(LiveTendersFragment.instance());
    }

    static View row(RecyclerView list, int position) {
        // Idles first so the list can lay out; findViewHolderForAdapterPosition returns null for a
        // position that is not bound, and this method would then throw a NullPointerException.
        Host.idle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static int drawn(View view, int id) {
        // Icons are compared as R.drawable ids, read from the drawable's shadow.
        return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Count of tender rows, the footer left out. */
    static int rows(RecyclerView list) {
        // For example, 10 tenders plus the footer give 11 items and 10 rows; a last page without a
        // footer counts every item.
        return list.getAdapter().getItemCount() - (hasFooter(list) ? 1 : 0);
    }

    static boolean hasFooter(RecyclerView list) {
        // View type 2 is taken as the footer; the n > 0 check keeps an empty list from asking for
        // position -1.
        int n = list.getAdapter().getItemCount();
        return n > 0 && list.getAdapter().getItemViewType(n - 1) == 2;
    }

    static State.Tender tender(long id) {
        // findFirst().get() throws NoSuchElementException when no tender has that id.
        return Host.server().state.tenders.stream().filter(t -> t.id == id).findFirst().get();
    }

    /** Seed tenders in the server's default order: newest publish date first. */
    static List<State.Tender> newestFirst() {
        // reversed() applies to the whole comparator, so publish dates, compared as strings, run
        // newest first, and tenders with equal dates put the higher id first.
        return Host.server().state.tenders.stream().sorted(Comparator.comparing((State.Tender t) -> t.publishDate)
                .thenComparingLong(t -> t.id).reversed()).collect(Collectors.toList());
    }

    static ChipGroup chips() {
        return LiveTendersFragment.instance().getView().findViewById(R.id.searchChipGroup);
    }

    static String chipTexts() {
        // Chip texts joined by commas in child order; an empty group gives "".
        ChipGroup group = chips();
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < group.getChildCount(); i++)
            names.append(i == 0 ? "" : ",").append(((Chip) group.getChildAt(i)).getText());
        return names.toString();
    }

    /**
     * A user's pull-down on the list. The spinner's animation, which ends in the refresh listener,
     * is not drawn here, so the listener is called as that animation's end does.
     */
    static void pull(SwipeRefreshLayout swipe) throws ReflectiveOperationException {
        long t = SystemClock.uptimeMillis();
        // The touch goes down at y=20, moves in 40-pixel steps through 20 events to y=800 and
        // lifts 900 ms after the start; the assertion below checks the drag was long enough to
        // start refreshing.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int y = 40; y <= 800; y += 40)
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, 100, 800, 0));
        assertTrue(swipe.isRefreshing());
        // Reads the private listener field by reflection, which throws if the library has no field
        // of that name, hence the throws clause.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        Host.idle(100);
    }

    static void search(MainActivity activity, String keyword) {
        EditText box = activity.findViewById(R.id.edtSearchCode);
        box.setText(keyword);
        // Sends the search action straight to the box, as the keyboard's search key would, then
        // idles so the request can start.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.idle(200);
    }

    @Test
    public void liveTendersShowRowsPageByPageAndRefresh() throws Exception {
        MainActivity activity = Host.launchSignedIn("live1");
        RecyclerView list = live(activity);
        // First page: 10 rows, with a footer while more pages remain.
        Host.waitFor(() -> rows(list) == 10);
        assertTrue(hasFooter(list));
        State.Tender first = newestFirst().get(0);
        View row = row(list, 0);
        assertEquals(first.title, text(row, R.id.txtDesc));
        // The expected country name comes from the server's country list and the flag from World,
        // both by the tender's country code.
        assertEquals(Host.server().state.countries.stream().filter(c -> c.code == first.countryCode).findFirst().get().name,
                text(row, R.id.txtCountry));
        assertEquals(World.getFlagOf(first.countryCode), drawn(row, R.id.imgCountry));
        assertEquals(first.publishDate, text(row, R.id.publishDate));
        assertEquals(first.closingDate, text(row, R.id.closingDate));
        // The category cell starts with the first category's name followed by a newline.
        assertTrue(text(row, R.id.txtCpvCtegory).startsWith(Host.server().state.categories.stream()
                .filter(c -> c.code.equals(first.categories.get(0))).findFirst().get().name + "\n"));
        // Before it is seen or starred, the row shows no seen mark and an outline star.
        assertEquals(View.GONE, row.findViewById(R.id.linearSeen).getVisibility());
        assertEquals(R.drawable.ic_star_outline, drawn(row, R.id.imgStar));

        // Scrolling to the last item, the footer, loads the next page: 10, then 20, then 23 rows,
        // where the footer goes because no page follows.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Host.waitFor(() -> rows(list) == 20);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Host.waitFor(() -> rows(list) == 23 && !hasFooter(list));

        State.User user = Host.server().state.users.get("live1");
        // The marks are made on the server only; the refresh must bring them in, as the seen mark
        // and the filled star on row 0.
        user.seen.add(first.id);
        user.favorites.add(first.id);
        list.scrollToPosition(0);
        Host.idle(300);
        pull(LiveTendersFragment.instance().getView().findViewById(R.id.swipeRefresh));
        // A refresh starts over at page one: 10 rows with a footer again.
        Host.waitFor(() -> rows(list) == 10 && hasFooter(list));
        row = row(list, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.linearSeen).getVisibility());
        assertEquals(R.drawable.ic_star, drawn(row, R.id.imgStar));
    }

    @Test
    public void searchWhileTheNextPageLoadsShowsOnlyTheSearchResult() {
        MainActivity activity = Host.launchSignedIn("liveRace");
        RecyclerView list = live(activity);
        Host.waitFor(() -> rows(list) == 10);
        // Lets the first page settle before the scroll asks for more.
        Host.idle(300);
        // The scroll asks for page 2; the search starts over before that answer is in
        list.scrollBy(0, 100000);
        search(activity, "cold chain");
        Host.waitFor(() -> rows(list) > 0);
        // The extra second gives a late page-2 answer time to land; the count must still be the
        // single search hit.
        Host.idle(1000);
        assertEquals(1, rows(list));
        assertEquals(tender(100022).title, text(row(list, 0), R.id.txtDesc));
    }

    @Test
    public void refreshedCardOfTenderWithoutTitleShowsNoOldTitle() throws Exception {
        MainActivity activity = Host.launchSignedIn("live_untitled");
        RecyclerView list = live(activity);
        Host.waitFor(() -> rows(list) == 10);
        State.Tender first = newestFirst().get(0);
        assertEquals(first.title, text(row(list, 0), R.id.txtDesc));

        // A newer tender that the server sends without a title takes the first card
        State.Tender untitled = new State.Tender();
        // With the same publish date and ties going to the higher id, 999001 is expected at row 0
        // and the old first tender at row 1; its title is left unset.
        untitled.id = 999001;
        untitled.countryCode = first.countryCode;
        untitled.categories = first.categories;
        untitled.publishDate = first.publishDate;
        untitled.closingDate = first.closingDate;
        Host.server().state.tenders.add(untitled);
        try {
            pull(LiveTendersFragment.instance().getView().findViewById(R.id.swipeRefresh));
            Host.waitFor(() -> rows(list) == 10 && hasFooter(list));
            // The card must show an empty title, not text left from an earlier binding of the same
            // view.
            assertEquals("", text(row(list, 0), R.id.txtDesc));
            assertEquals(first.title, text(row(list, 1), R.id.txtDesc));
        } finally {
            // Runs even when an assertion fails, so the extra tender leaves the server state.
            Host.server().state.tenders.remove(untitled);
        }
    }

    @Test
    public void searchAddsChipAndClosingItShowsAll() {
        MainActivity activity = Host.launchSignedIn("search1");
        RecyclerView list = live(activity);
        Host.waitFor(() -> rows(list) == 10);
        search(activity, "cold chain");
        Host.waitFor(() -> rows(list) == 1);
        assertEquals("cold chain", chipTexts());
        assertEquals(tender(100022).title, text(row(list, 0), R.id.txtDesc));
        // The search box is emptied once the keyword becomes a chip.
        assertEquals("", ((EditText) activity.findViewById(R.id.edtSearchCode)).getText().toString());

        ((Chip) chips().getChildAt(0)).performCloseIconClick();
        Host.waitFor(() -> rows(list) == 10);
        // Closing the only chip hides the filter bar and reloads the full first page.
        assertEquals(View.GONE, LiveTendersFragment.instance().getView().findViewById(R.id.linearSearchFilter).getVisibility());
    }

    @Test
    public void sortSheetOrdersByClosingDateAscending() {
        MainActivity activity = Host.launchSignedIn("sort1");
        RecyclerView list = live(activity);
        Host.waitFor(() -> rows(list) == 10);
        Host.tap(activity.findViewById(R.id.imgSort));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        Host.tap(sheet.findViewById(R.id.rbClosingDate));
        Host.tap(sheet.findViewById(R.id.rbAsc));
        Host.tap(sheet.findViewById(R.id.rippleSubmit));
        Host.waitFor(() -> !sheet.isShowing());
        // Sorting adds two chips, field then direction.
        assertEquals("ClosingDate,Asc", chipTexts());
        // The earliest closing date over all tenders, compared as strings.
        State.Tender earliest = Host.server().state.tenders.stream().min(Comparator.comparing(t -> t.closingDate)).get();
        Host.waitFor(() -> rows(list) == 10);
        assertEquals(earliest.title, text(row(list, 0), R.id.txtDesc));
    }

    @Test
    public void savedFilterSheetFiltersTheList() {
        MainActivity activity = Host.launchSignedIn("filter1");
        // The filter exists only on the server, holding one country, code 25.
        State.Filter filter = new State.Filter();
        filter.id = "f-filter1";
        filter.name = "Kenya roads";
        filter.countries.add(25);
        Host.server().state.users.get("filter1").filters.put(filter.id, filter);
        // The sheet reads the saved filters when Home is built: back to Home from the bottom bar.
        Host.tap(activity.rippleHome);
        RecyclerView list = live(activity);
        Host.waitFor(() -> rows(list) == 10);

        Host.tap(activity.findViewById(R.id.imgFilter));
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView filters = sheet.findViewById(R.id.recyclerViewFilter);
        // The sheet's list fills after it opens, so the wait is on its item count before its first
        // view holder is read.
        Host.waitFor(() -> filters.getAdapter().getItemCount() == 1);
        Host.idle(200);
        View item = filters.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Kenya roads", text(item, R.id.txtSelectFilter));
        Host.tap(item);
        Host.waitFor(() -> !sheet.isShowing());
        assertEquals("Kenya roads", chipTexts());
        // The expected row count is the number of seed tenders with country code 25; rows returns
        // an int, widened to long for the comparison.
        long kenya = Host.server().state.tenders.stream().filter(t -> t.countryCode == 25).count();
        Host.waitFor(() -> rows(list) == kenya);
        assertEquals("Kenya", text(row(list, 0), R.id.txtCountry));

        Host.tap(activity.findViewById(R.id.imgFilter));
        Host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.rippleFilter));
        // Checked without a wait, so the manage entry must switch the screen straight away.
        assertEquals(R.id.manageFiltersFragment, Host.screen(activity));
    }

    @Test
    public void starSetsFavouriteAndFavouriteTabListsAndUnstars() {
        MainActivity activity = Host.launchSignedIn("fav1");
        RecyclerView list = live(activity);
        Host.waitFor(() -> rows(list) == 10);
        State.Tender first = newestFirst().get(0);
        State.User user = Host.server().state.users.get("fav1");
        // Starring sends a request; the wait is on the server's state, then an idle lets the row
        // rebind before the icon is checked.
        Host.tap(row(list, 0).findViewById(R.id.imgStar));
        Host.waitFor(() -> user.favorites.contains(first.id));
        Host.idle(200);
        assertEquals(R.drawable.ic_star, drawn(row(list, 0), R.id.imgStar));

        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // Tab 1 is the favourites page; Host.draw lays it out so its fragment has a view for
        // list().
        Host.tap(tabs.getTabAt(1).view);
        Host.draw(activity);
        RecyclerView favourites = list(FavoriteTendersFragment.instance());
        Host.waitFor(() -> rows(favourites) == 1);
        assertEquals(first.title, text(row(favourites, 0), R.id.txtDesc));
        // Unstarring on the favourites page removes the tender on the server and from the list,
        // which then shows the empty view with its text.
        Host.tap(row(favourites, 0).findViewById(R.id.imgStar));
        Host.waitFor(() -> !user.favorites.contains(first.id));
        Host.waitFor(() -> rows(favourites) == 0);
        View page = FavoriteTendersFragment.instance().getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.linearEmptyView).getVisibility());
        assertEquals("You have no favorite tenders", text(page, R.id.txtEmpty));
    }

    @Test
    public void shareSendsTheTendersLabelledLines() {
        MainActivity activity = Host.launchSignedIn("share1");
        RecyclerView list = live(activity);
        Host.waitFor(() -> rows(list) == 10);
        State.Tender first = newestFirst().get(0);
        Host.tap(row(list, 0).findViewById(R.id.imgShare));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(first.title, send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The text is labelled lines ending in a comma and newline, the last one ending only in a
        // newline; the subject is the title alone.
        assertEquals("Tender title: " + first.title + ",\nTender type: " + first.tenderType + ",\nPublish date: "
                + first.publishDate + ",\nClosing date: " + first.closingDate + ",\nSite link: " + first.siteUrl + "\n",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    static State.Tender broken() {
        // Per the comment in the test below, a tender with country code -1 makes the server fail
        // the whole list request.
        State.Tender t = new State.Tender();
        t.id = 999999;
        t.title = "broken";
        t.countryCode = -1;
        return t;
    }

    @Test
    public void failedPagesOfferRetryAndEmptyResultShowsEmptyView() throws Exception {
        MainActivity activity = Host.launchSignedIn("paging1");
        RecyclerView list = live(activity);
        Host.waitFor(() -> rows(list) == 10);
        View page = LiveTendersFragment.instance().getView();
        // A tender the server cannot list makes it answer 500
        State.Tender broken = broken();
        Host.server().state.tenders.add(broken);
        // Refreshing with the broken tender present replaces the list with the failed view;
        // removing it and tapping Try again reloads page one.
        pull(page.findViewById(R.id.swipeRefresh));
        Host.waitFor(() -> page.findViewById(R.id.linearConnectionFaild).getVisibility() == View.VISIBLE);
        Host.server().state.tenders.remove(broken);
        Host.tap(page.findViewById(R.id.txtTryAgain));
        Host.waitFor(() -> rows(list) == 10);
        assertEquals(View.VISIBLE, list.getVisibility());

        Host.server().state.tenders.add(broken);
        // Position 10 is the footer after the first page; page two fails, the footer shows
        // error_rl and the 10 rows stay.
        list.scrollToPosition(10);
        Host.waitFor(() -> {
            RecyclerView.ViewHolder footer = list.findViewHolderForAdapterPosition(10);
            return footer != null && footer.itemView.findViewById(R.id.error_rl).getVisibility() == View.VISIBLE;
        });
        assertEquals(10, rows(list));
        Host.server().state.tenders.remove(broken);
        // The footer's reload button asks for page two again, giving 20 rows.
        Host.tap(list.findViewHolderForAdapterPosition(10).itemView.findViewById(R.id.reload_btn));
        Host.waitFor(() -> rows(list) == 20);
        // Index 10 is the first tender of page two, the eleventh newest.
        assertEquals(newestFirst().get(10).title, ((BaseTenderListAdapter) list.getAdapter()).getItem(10).getTitle());

        search(activity, "no such tender anywhere");
        // A keyword with no match gives the empty view with its text and no rows.
        Host.waitFor(() -> page.findViewById(R.id.linearEmptyView).getVisibility() == View.VISIBLE);
        assertEquals("No tenders to show", text(page, R.id.txtEmpty));
        assertEquals(0, rows(list));
    }

    @Test
    public void chipsKeepOnePerKindAndEachCloseReloads() {
        MainActivity activity = Host.launchSignedIn("chips1");
        RecyclerView list = live(activity);
        Host.waitFor(() -> rows(list) == 10);
        search(activity, "");
        // An empty search adds no chip.
        assertEquals("", chipTexts());
        search(activity, "road");
        search(activity, "hospital");
        // A second keyword replaces the first chip: one chip per kind.
        assertEquals("hospital", chipTexts());
        // Expected hits: tenders whose title, details and buyer, joined and lowercased, contain
        // "hospital".
        List<State.Tender> hospital = Host.server().state.tenders.stream()
                .filter(t -> (t.title + " " + t.details + " " + t.buyer).toLowerCase().contains("hospital")).collect(Collectors.toList());
        Host.waitFor(() -> rows(list) == hospital.size());

        Host.tap(activity.findViewById(R.id.imgSort));
        Dialog sheet = ShadowDialog.getLatestDialog();
        Host.tap(sheet.findViewById(R.id.rbClosingDate));
        Host.tap(sheet.findViewById(R.id.rbAsc));
        Host.tap(sheet.findViewById(R.id.rippleSubmit));
        assertEquals("hospital,ClosingDate,Asc", chipTexts());
        // Without the sort field the list is by publish date, still ascending
        ((Chip) chips().getChildAt(1)).performCloseIconClick();
        assertEquals("hospital,Asc", chipTexts());
        // Child 1 was ClosingDate; with Asc kept, the oldest hospital tender by publish date comes
        // first.
        State.Tender oldest = hospital.stream().min(Comparator.comparing(t -> t.publishDate)).get();
        Host.waitFor(() -> rows(list) == hospital.size());
        assertEquals(oldest.title, text(row(list, 0), R.id.txtDesc));
        ((Chip) chips().getChildAt(0)).performCloseIconClick();
        // With only Asc left, the whole list runs oldest first: row 0 is newestFirst().get(22),
        // the last of the 23 tenders.
        Host.waitFor(() -> rows(list) == 10);
        assertEquals(newestFirst().get(22).title, text(row(list, 0), R.id.txtDesc));
        ((Chip) chips().getChildAt(0)).performCloseIconClick();
        View page = LiveTendersFragment.instance().getView();
        // Closing the last chip hides the bar and restores the default newest-first order.
        assertEquals(View.GONE, page.findViewById(R.id.linearSearchFilter).getVisibility());
        Host.waitFor(() -> rows(list) == 10);
        assertEquals(newestFirst().get(0).title, text(row(list, 0), R.id.txtDesc));

        // With no saved filter the sheet offers to create one
        Host.tap(activity.findViewById(R.id.imgFilter));
        Dialog filters = ShadowDialog.getLatestDialog();
        Host.idle(300);
        // With no saved filter the filter list section is hidden and only the create entry is
        // offered.
        assertEquals(View.GONE, filters.findViewById(R.id.linearFilter).getVisibility());
        Host.tap(filters.findViewById(R.id.rippleCreateFilter));
        assertEquals(R.id.addFilterFragment, Host.screen(activity));
    }

    @Test
    public void favouriteRefusedKeepsRowUnstarringRemovesAndFavouritesPage() throws Exception {
        MainActivity activity = Host.launchSignedIn("fav2");
        RecyclerView list = live(activity);
        Host.waitFor(() -> rows(list) == 10);
        State.User user = Host.server().state.users.get("fav2");
        List<State.Tender> newest = newestFirst();
        // The server refuses a tender it no longer holds
        int index = Host.server().state.tenders.indexOf(newest.get(0));
        Host.server().state.tenders.remove(index);
        Host.tap(row(list, 0).findViewById(R.id.imgStar));
        Host.waitFor(() -> activity.findViewById(R.id.txtMessage) != null);
        // The refused favourite shows an error message and leaves the star outlined.
        assertEquals("An error has occurred", text(activity.getWindow().getDecorView(), R.id.txtMessage));
        assertEquals(R.drawable.ic_star_outline, drawn(row(list, 0), R.id.imgStar));
        Host.server().state.tenders.add(index, newest.get(0));

        // Twelve newest tenders become favourites on the server; the refresh brings the filled
        // star to row 0.
        for (int i = 0; i < 12; i++) user.favorites.add(newest.get(i).id);
        pull(LiveTendersFragment.instance().getView().findViewById(R.id.swipeRefresh));
        Host.waitFor(() -> rows(list) == 10);
        assertEquals(R.drawable.ic_star, drawn(row(list, 0), R.id.imgStar));
        Host.tap(row(list, 0).findViewById(R.id.imgStar));
        // Unstarring row 0 leaves 11 favourites on the server.
        Host.waitFor(() -> !user.favorites.contains(newest.get(0).id));
        Host.idle(200);
        assertEquals(R.drawable.ic_star_outline, drawn(row(list, 0), R.id.imgStar));

        Host.tap(((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).view);
        Host.draw(activity);
        RecyclerView favourites = list(FavoriteTendersFragment.instance());
        // 11 favourites: the first page shows 10 with a footer, and scrolling to the footer loads
        // the eleventh and drops it.
        Host.waitFor(() -> rows(favourites) == 10 && hasFooter(favourites));
        favourites.scrollToPosition(10);
        Host.waitFor(() -> rows(favourites) == 11 && !hasFooter(favourites));
    }
}
