/*
 * Drives the tender detail screen through MainActivity the way a user reaches it. Each test signs
 * in through Host, taps a live-list row by its title and waits until the detail card is visible,
 * then reads views and the intents the screen starts. Expected values come from the tender records
 * in Host.server().state. Tests that change a record put the old value back in a finally block.
 * open, tapRow, loaded and tender are package-visible static helpers built on the private row and
 * text lookups.
 */
package com.aldelor.tenders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldelor.tenders.controller.NotificationCenter.NotificationCenter;
import com.aldelor.tenders.controller.NotificationCenter.Notifications.NotificationAttachment;
import com.aldelor.tenders.controller.ui.activity.MainActivity;
import com.aldelor.tenders.controller.ui.fragment.DetailTenderFragment;
import com.aldelor.tenders.model.base_object.Attachment;
import com.aldelor.tenders.stubs.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;

import widget.com.countrypicker.World;

/** Tender detail (J16–J18): opened from a live-list row, as a new user does. */
@RunWith(RobolectricTestRunner.class)
public class TenderDetailJobsTest {

    @Test
    public void detailShowsTheTenderAndItsActions() {
        // Tender 100022 is the record every assertion below compares against; its detailsUrl is
        // pointed at a file the stub server serves, so the web view has a real URL to load.
        State.Tender tender = tender(100022);
        tender.detailsUrl = Host.server().fileUrl("details-100022.html");
        try {
            MainActivity activity = Host.launchSignedIn("detail_open");
            View detail = open(activity, tender.title);

            assertEquals("India", text(detail, R.id.txtCountry));
            // The flag is compared by the resource id the drawable was created from, as recorded
            // by its Robolectric shadow, against World's flag for code 69.
            assertEquals(World.getFlagOf(69), shadowOf(((ImageView) detail.findViewById(R.id.imgCountry)).getDrawable()).getCreatedFromResId());
            assertEquals(tender.title, text(detail, R.id.txtTitle));
            assertEquals("Medical equipment\nMedical equipment and pharmaceuticals\n", text(detail, R.id.txtDesc));
            // The list holds label then value for each field, in this fixed order: seven pairs
            // give fourteen strings.
            assertEquals(List.of("Publish Date", tender.publishDate, "Closing Date", tender.closingDate, "Buyer", tender.buyer,
                    "Funding Agency", tender.fundingAgency, "Language", tender.language, "Reference No.", tender.referenceNo,
                    "Tender Type", tender.tenderType), rows(detail.findViewById(R.id.recyclerView)));
            // The web view is expected to have loaded the tender's detailsUrl, read back through
            // the WebView shadow.
            assertEquals(tender.detailsUrl, shadowOf((android.webkit.WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl());
            assertEquals(View.GONE, detail.findViewById(R.id.linearContact).getVisibility());

            // The site link starts an ACTION_VIEW activity whose data is siteUrl, which the
            // application shadow hands back as the next started activity.
            Host.tap(detail.findViewById(R.id.linearSite));
            Intent site = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, site.getAction());
            assertEquals(tender.siteUrl, site.getDataString());

            Host.tap(activity.rippleRightToolbar);
            // The L suffix matters: favourites hold boxed Long ids, and an int literal would box
            // to Integer and never match. The wait ends once the server has stored the favourite,
            // before the toolbar star is checked.
            Host.waitFor(() -> Host.server().state.users.get("detail_open").favorites.contains(100022L));
            assertEquals(R.drawable.ic_star, shadowOf(activity.imgViewRightToolbar.getDrawable()).getCreatedFromResId());

            Host.tap(activity.rippleRightSecond);
            // Share goes through a chooser, so the text sits in the wrapped EXTRA_INTENT; body is
            // also the assertion message, so a failure prints the text that was sent.
            Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, share.getAction());
            String body = ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
            assertTrue(body, body.contains(tender.title) && body.contains(tender.closingDate) && body.contains(tender.siteUrl));
        } finally {
            // Runs even when an assertion above fails, so the record goes back to an empty
            // detailsUrl.
            tender.detailsUrl = "";
        }
    }

    @Test
    public void attachmentNewsBeforeTheDetailIsInLeavesTheScreenWorking() {
        State.Tender tender = tender(100022);
        // Saved so the finally block can restore the record's country code.
        int country = tender.countryCode;
        try {
            MainActivity activity = Host.launchSignedIn("detail_early");
            // Changed only after launch, so the detail request sees code -1 and fails; the wait
            // below looks for the connection-failed view instead of the card.
            tender.countryCode = -1;
            tapRow(activity, tender.title);
            Host.waitFor(() -> Host.screen(activity) == R.id.detailTenderFragment && DetailTenderFragment.instance().getView() != null
                    && DetailTenderFragment.instance().getView().findViewById(R.id.linearConnectionFaild).getVisibility() == View.VISIBLE);
            // A download started on another tender's screen ends now
            NotificationCenter.getInstance().broadcastNotification(new NotificationAttachment()
                    .setPayload(new Attachment(Host.server().fileUrl("notice.pdf"), "notice.pdf"))
                    .AddEvent(NotificationAttachment.EVENT_CHANGE_COMPLETE));
            // Gives the broadcast time to reach the screen while it is in its failed state; the
            // test then passes only if Try again still loads the tender.
            Host.idle(300);
            tender.countryCode = country;
            Host.tap(DetailTenderFragment.instance().getView().findViewById(R.id.txtTryAgain));
            assertEquals(tender.title, text(loaded(activity), R.id.txtTitle));
        } finally {
            tender.countryCode = country;
        }
    }

    @Test
    public void aTenderOfLaosShowsItsOwnFlag() {
        State.Tender tender = tender(100022);
        int country = tender.countryCode;
        // Set before launch; the detail is expected to show the flag_la drawable for code 76.
        tender.countryCode = 76;
        try {
            View detail = open(Host.launchSignedIn("detail_laos"), tender.title);
            assertEquals(R.drawable.flag_la, shadowOf(((ImageView) detail.findViewById(R.id.imgCountry)).getDrawable()).getCreatedFromResId());
        } finally {
            tender.countryCode = country;
        }
    }

    @Test
    public void restrictedTenderLeadsToContactAndUpgrade() {
        MainActivity activity = Host.launchSignedIn("detail_restricted");
        State.Tender tender = tender(100007);
        EditText search = activity.findViewById(R.id.edtSearchCode);
        // Tender 100007 is brought onto the live list by searching "Data centre", so its row can
        // be tapped.
        search.setText("Data centre");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View detail = open(activity, tender.title);

        // A restricted tender shows only the two date pairs, its access message and the upgrade
        // block, with the details section gone.
        assertEquals(List.of("Publish Date", tender.publishDate, "Closing Date", tender.closingDate), rows(detail.findViewById(R.id.recyclerView)));
        assertEquals(tender.accessMessage, text(detail, R.id.txtAccessMsg));
        assertEquals(View.GONE, detail.findViewById(R.id.linearDetail).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layoutUpgrade).getVisibility());

        // The web item leads to Contact us with the subject filled in from accessSubject.
        Host.tap(detail.findViewById(R.id.rippleItemWeb));
        Host.waitFor(() -> Host.screen(activity) == R.id.contactUsFragment);
        assertEquals(tender.accessSubject, ((EditText) activity.findViewById(R.id.edtMessageSubject)).getText().toString());

        activity.onBackPressed();
        // Back returns to the detail screen; loaded waits for the card again before the rows are
        // read once more.
        detail = loaded(activity);
        assertEquals(List.of("Publish Date", tender.publishDate, "Closing Date", tender.closingDate), rows(detail.findViewById(R.id.recyclerView)));

        // The upgrade button leads to the subscription status screen.
        Host.tap(detail.findViewById(R.id.rippleUpgrade));
        Host.waitFor(() -> Host.screen(activity) == R.id.subscriptionStatusFragment);
    }

    /** Taps the live-list row with that title and waits for its detail to load. */
    static View open(MainActivity activity, String title) {
        tapRow(activity, title);
        return loaded(activity);
    }

    static void tapRow(MainActivity activity, String title) {
        // Waits until the row is bound, then looks it up again for the tap, since row returns only
        // views currently attached.
        Host.waitFor(() -> row(activity.findViewById(R.id.recyclerViewLive), title) != null);
        Host.tap(row(activity.findViewById(R.id.recyclerViewLive), title));
    }

    /** Waits until the detail screen shows its loaded tender. */
    static View loaded(MainActivity activity) {
        // getView() is checked for null before findViewById, so the wait keeps polling while the
        // fragment has no view; a visible card marks a finished load, not only the screen change.
        Host.waitFor(() -> Host.screen(activity) == R.id.detailTenderFragment && DetailTenderFragment.instance().getView() != null
                && DetailTenderFragment.instance().getView().findViewById(R.id.cardTender).getVisibility() == View.VISIBLE);
        return DetailTenderFragment.instance().getView();
    }

    /**
     * A linear search; an unknown id fails the test with the id as the message.
     */
    static State.Tender tender(long id) {
        for (State.Tender t : Host.server().state.tenders)
            if (t.id == id) return t;
        throw new AssertionError(id);
    }

    private static View row(RecyclerView list, String title) {
        // The null check in the loop condition turns a list not yet inflated into a null result,
        // so waitFor polls again. Only attached children are searched, and contentEquals matches
        // the title against the row's CharSequence.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView txt = list.getChildAt(i).findViewById(R.id.txtDesc);
            if (txt != null && title.contentEquals(txt.getText())) return list.getChildAt(i);
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Texts of the list's rows, label then value. */
    private static List<String> rows(RecyclerView list) {
        // Reads only the children currently attached, two strings per row: two rows give four
        // strings.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(text(list.getChildAt(i), R.id.txtDetailTitle));
            texts.add(text(list.getChildAt(i), R.id.txtDetailValue));
        }
        return texts;
    }
}
