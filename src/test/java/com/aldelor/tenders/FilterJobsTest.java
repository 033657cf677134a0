/*
 * Robolectric tests that drive MainActivity through the Host helper and check each filter screen
 * against the in-process server state that Host.server() exposes. Each test signs in under its own
 * user name, seeds stored filters straight into that state, moves between screens by tapping
 * views, and waits with Host.waitFor or Host.idle until the asynchronous loads settle before
 * asserting. Assertions read both the rendered rows and the server's stored filter objects, so a
 * test fails on a wrong request as well as on a wrong screen. The server state outlives a single
 * test, which is why user names are unique and added regions are removed afterwards.
 */
package com.aldelor.tenders;

import static com.aldelor.tenders.InboxJobsTest.dialogWith;
import static com.aldelor.tenders.InboxJobsTest.text;
import static com.aldelor.tenders.InboxJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aldelor.tenders.controller.ui.activity.MainActivity;
import com.aldelor.tenders.controller.ui.adapter.listAdapter.BaseCountryAdapter;
import com.aldelor.tenders.controller.ui.adapter.listAdapter.BaseFilterAdapter;
import com.aldelor.tenders.controller.ui.fragment.ManageFiltersFragment;
import com.aldelor.tenders.model.base_object.Country;
import com.aldelor.tenders.model.base_object.Filter_Object;
import com.aldelor.tenders.stubs.State;
import com.google.android.material.chip.Chip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import widget.com.countrypicker.World;

/** Manage, add, edit and delete saved filters, as a signed-in user reaches them from the bottom bar. */
@RunWith(RobolectricTestRunner.class)
public class FilterJobsTest {

    @Test
    public void manageFiltersListsThemShowsEmptyViewAndOpensAddOrEdit() {
        MainActivity activity = Host.launchSignedIn("filterManage");
        openFilters(activity);
        // The user has no filters yet, so the first load ends on the empty view rather than the
        // list.
        Host.waitFor(() -> activity.findViewById(R.id.linearEmptyView).getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.you_have_no_filter), text(activity.findViewById(R.id.linearEmptyView), R.id.txtEmpty));

        // Seeded after the screen has already loaded empty, so the list is only refreshed by
        // leaving for home and reopening the filters screen.
        State.Filter roads = filter("filterManage", "Roads", false, Arrays.asList(45230000, 71300000), Arrays.asList(25), Arrays.asList(1001));
        Host.tap(activity.rippleHome);
        RecyclerView list = openFilters(activity);
        Host.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Gives the rows time to bind so findViewHolderForAdapterPosition(0) is not null.
        Host.idle(200);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Roads", text(row, R.id.txtTitle));
        // Each category description is followed by a newline, the last one included, in the order
        // the codes were stored.
        assertEquals("Construction work for pipelines and roads\nEngineering services\n", text(row, R.id.txtSavedDesc));
        // Continent 1001 and country 25 render as "Africa , Kenya": continents come before
        // countries, joined by " , ".
        assertEquals("Africa , Kenya", text(row, R.id.txtCountries));

        Host.tap(activity.rippleRightToolbar);
        assertEquals(R.id.addFilterFragment, Host.screen(activity));
        // Adding opens the form with no arguments; editing (below) passes the filter's server id
        // under "filterId".
        assertEquals(null, current(activity).getArguments());
        Host.tap(activity.rippleBack);
        assertEquals(R.id.manageFiltersFragment, Host.screen(activity));
        RecyclerView again = activity.findViewById(R.id.recyclerView);
        Host.waitFor(() -> again.getAdapter().getItemCount() == 1);
        Host.idle(200);
        Host.tap(again.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(R.id.addFilterFragment, Host.screen(activity));
        assertEquals(roads.id, current(activity).getArguments().getString("filterId"));
    }

    @Test
    public void addFilterPostsTheFormAndTheFilterIsListedAndOfferedAtHome() {
        MainActivity activity = Host.launchSignedIn("filterAdd");
        openFilters(activity);
        RecyclerView regions = openAdd(activity);
        View africa = region(activity, regions, "Africa");
        // Guards the next comparison, which would also pass if both flag lookups came back as
        // zero.
        assertNotEquals(0, World.getFlagOf("Africa"));
        assertEquals(World.getFlagOf("Africa"), flag(africa));
        View kenya = region(activity, regions, "Kenya");
        assertEquals(World.getFlagOf(25), flag(kenya));
        Host.tap(kenya);
        Host.tap(region(activity, regions, "Africa"));
        Host.tap(region(activity, regions, "Ghana"));
        // Chips follow the order of the taps, not the order of the list.
        assertEquals(Arrays.asList("Kenya", "Africa", "Ghana"), chips(activity));
        ((Chip) ((ViewGroup) activity.findViewById(R.id.countryChipGroup)).getChildAt(2)).performCloseIconClick();
        Host.idle(200);
        assertEquals(Arrays.asList("Kenya", "Africa"), chips(activity));
        assertFalse(((CheckBox) region(activity, regions, "Ghana").findViewById(R.id.itemCheckBox)).isChecked());

        ((EditText) activity.findViewById(R.id.edtFilterCategory)).setText("road");
        // Typing alone starts this search; the second search is started by tapping the search
        // icon.
        pickCategory(activity, "45230000 - Construction work for pipelines and roads");
        ((EditText) activity.findViewById(R.id.edtFilterCategory)).setText("IT");
        Host.tap(activity.findViewById(R.id.imgCategorySearch));
        pickCategory(activity, "72000000 - IT services");
        RecyclerView picked = activity.findViewById(R.id.recyclerViewCGroup);
        assertEquals(2, picked.getAdapter().getItemCount());
        // Removes the second picked category, IT services, so only 45230000 reaches the server.
        Host.tap(picked.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imgDeleteCategory));
        assertEquals(1, picked.getAdapter().getItemCount());

        ((EditText) activity.findViewById(R.id.edtFilterName)).setText("Roads in Kenya");
        // The box starts unchecked, so one tap sets the email alert to true.
        Host.tap(activity.findViewById(R.id.emailCheckBox));
        Host.tap(activity.findViewById(R.id.rippleSubmit));
        Host.waitFor(() -> Host.screen(activity) == R.id.manageFiltersFragment);
        // The user has only this one filter, so the first value of the map is the one just posted.
        State.Filter saved = Host.server().state.users.get("filterAdd").filters.values().iterator().next();
        assertEquals("Roads in Kenya", saved.name);
        assertTrue(saved.emailAlert);
        assertEquals(Arrays.asList(45230000), saved.categories);
        // Kenya goes to the countries list and Africa to the continents list, each as its numeric
        // code.
        assertEquals(Arrays.asList(25), saved.countries);
        assertEquals(Arrays.asList(1001), saved.continents);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Host.waitFor(() -> list.getAdapter().getItemCount() == 1);
        Host.idle(200);
        assertEquals("Roads in Kenya", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.txtTitle));

        Host.tap(activity.rippleHome);
        Host.waitFor(() -> Host.screen(activity) == R.id.homeFragment);
        // Lets the home screen load its filters before its filter icon is tapped.
        Host.idle(1000);
        Host.tap(current(activity).getView().findViewById(R.id.imgFilter));
        // The sheet is found by the view it contains, not by a reference kept when it was opened.
        Dialog sheet = dialogWith(R.id.recyclerViewFilter);
        assertTrue(sheet.isShowing());
        assertTrue(texts(sheet.findViewById(R.id.recyclerViewFilter)).contains("Roads in Kenya"));
    }

    @Test
    public void editFilterFillsTheFormAndSavesUnderItsId() {
        MainActivity activity = Host.launchSignedIn("filterEdit");
        State.Filter stored = filter("filterEdit", "Health", true, Arrays.asList(33100000), Arrays.asList(22), Arrays.asList(1001));
        RecyclerView list = openFilters(activity);
        Host.waitFor(() -> list.getAdapter().getItemCount() == 1);
        Host.idle(200);
        Host.tap(list.findViewHolderForAdapterPosition(0).itemView);
        RecyclerView regions = activity.findViewById(R.id.recyclerViewCountry);
        // The form fields are checked only once the region list has loaded, since the chips and
        // checkboxes are matched against it.
        Host.waitFor(() -> regions.getAdapter().getItemCount() == 236);
        assertEquals("Health", ((EditText) activity.findViewById(R.id.edtFilterName)).getText().toString());
        assertTrue(((CheckBox) activity.findViewById(R.id.emailCheckBox)).isChecked());
        assertEquals("33100000 - Medical equipment",
                text(((RecyclerView) activity.findViewById(R.id.recyclerViewCGroup)).findViewHolderForAdapterPosition(0).itemView, R.id.txtCategoryFilter));
        // Country chips come before continent chips here, following the stored countries then
        // continents.
        assertEquals(Arrays.asList("Ghana", "Africa"), chips(activity));
        Host.tap(activity.findViewById(R.id.linearEdtCountry));
        assertTrue(((CheckBox) region(activity, regions, "Ghana").findViewById(R.id.itemCheckBox)).isChecked());
        assertTrue(((CheckBox) region(activity, regions, "Africa").findViewById(R.id.itemCheckBox)).isChecked());

        ((EditText) activity.findViewById(R.id.edtFilterName)).setText("Health in Ghana");
        ((Chip) ((ViewGroup) activity.findViewById(R.id.countryChipGroup)).getChildAt(1)).performCloseIconClick();
        Host.tap(activity.findViewById(R.id.rippleSubmit));
        Host.waitFor(() -> Host.screen(activity) == R.id.manageFiltersFragment);
        // Still one filter: the edit replaces the stored filter under its id instead of adding a
        // second.
        assertEquals(1, Host.server().state.users.get("filterEdit").filters.size());
        // These reads go through the object the test seeded, so they expect that same entry to be
        // updated in place.
        assertEquals("Health in Ghana", stored.name);
        assertEquals(Arrays.asList(22), stored.countries);
        assertEquals(Arrays.asList(), stored.continents);
        RecyclerView again = activity.findViewById(R.id.recyclerView);
        Host.waitFor(() -> again.getAdapter().getItemCount() == 1);
        Host.idle(200);
        assertEquals("Health in Ghana", text(again.findViewHolderForAdapterPosition(0).itemView, R.id.txtTitle));
        assertEquals("Ghana", text(again.findViewHolderForAdapterPosition(0).itemView, R.id.txtCountries));
    }

    @Test
    public void deleteFilterConfirmRemovesItCancelKeepsItAndTheLastLeavesTheEmptyView() {
        MainActivity activity = Host.launchSignedIn("filterDelete");
        filter("filterDelete", "Roads", false, Arrays.asList(45230000), Arrays.asList(25), Arrays.asList());
        filter("filterDelete", "Health", false, Arrays.asList(33100000), Arrays.asList(22), Arrays.asList());
        RecyclerView list = openFilters(activity);
        Host.waitFor(() -> list.getAdapter().getItemCount() == 2);
        Host.idle(200);
        Host.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linearDelete));
        // Cancel must leave both the server and the list unchanged.
        Host.tap(dialogWith(R.id.linearCancel).findViewById(R.id.linearCancel));
        assertEquals(2, Host.server().state.users.get("filterDelete").filters.size());
        assertEquals(2, list.getAdapter().getItemCount());

        Host.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linearDelete));
        // The confirmed delete removes row 0, Roads, the first filter seeded.
        Host.tap(dialogWith(R.id.rippleDelete).findViewById(R.id.rippleDelete));
        Host.waitFor(() -> list.getAdapter().getItemCount() == 1);
        Host.idle(300);
        assertEquals("Health", Host.server().state.users.get("filterDelete").filters.values().iterator().next().name);
        assertEquals("Health", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.txtTitle));

        Host.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linearDelete));
        Host.tap(dialogWith(R.id.rippleDelete).findViewById(R.id.rippleDelete));
        // Deleting the last filter swaps the list for the empty view.
        Host.waitFor(() -> activity.findViewById(R.id.linearEmptyView).getVisibility() == View.VISIBLE);
        assertTrue(Host.server().state.users.get("filterDelete").filters.isEmpty());
    }

    @Test
    public void deleteFailedOnTheServerRetriesFromTheFailedViewAndTheSnackbar() throws ReflectiveOperationException {
        MainActivity activity = Host.launchSignedIn("filterDeleteFails");
        filter("filterDeleteFails", "Roads", false, Arrays.asList(45230000), Arrays.asList(25), Arrays.asList());
        filter("filterDeleteFails", "Health", false, Arrays.asList(33100000), Arrays.asList(22), Arrays.asList());
        // Set before the screen opens, so every delete the test triggers goes through the wrapping
        // map.
        AtomicBoolean fail = failingDelete("filterDeleteFails");
        RecyclerView list = openFilters(activity);
        Host.waitFor(() -> list.getAdapter().getItemCount() == 2);
        deleteFirstFails(activity, list, fail);
        // Retrying from the failed view reloads without deleting again, so both filters are back
        // in the list.
        Host.tap(activity.findViewById(R.id.txtTryAgain));
        Host.waitFor(() -> list.getVisibility() == View.VISIBLE);
        Host.idle(300);
        assertEquals(2, list.getAdapter().getItemCount());

        deleteFirstFails(activity, list, fail);
        // The snackbar's action repeats the delete, which now succeeds because the flag was reset
        // by the first failure.
        Host.tap(activity.findViewById(R.id.linearAction));
        Host.waitFor(() -> Host.server().state.users.get("filterDeleteFails").filters.size() == 1);
        Host.idle(300);
        assertEquals(View.VISIBLE, list.getVisibility());
        // After that successful retry the failed view is hidden again and the list is shown.
        assertEquals(View.GONE, activity.findViewById(R.id.linearConnectionFaild).getVisibility());
        assertEquals("Health", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.txtTitle));
    }

    /** The user's filters on the server, whose next delete fails (an answer 500) while the flag is set. */
    private static AtomicBoolean failingDelete(String user) throws ReflectiveOperationException {
        // Replaces the user's filter map with a wrapping copy; both must already exist, so call
        // this after the user is signed in and seeded.
        State.User owner = Host.server().state.users.get(user);
        AtomicBoolean fail = new AtomicBoolean();
        // The field is looked up by name through reflection, so renaming it in State.User breaks
        // this helper at runtime.
        Field filters = State.User.class.getField("filters");
        filters.setAccessible(true);
        // A LinkedHashMap copy keeps the stored order, so "the first row" still means the first
        // filter seeded.
        filters.set(owner, new LinkedHashMap<String, State.Filter>(owner.filters) {
            @Override
            public State.Filter remove(Object key) {
                // getAndSet(false) makes one set of the flag fail exactly one remove; later
                // removes go through to the real map.
                if (fail.getAndSet(false)) throw new IllegalStateException("store unavailable");
                return super.remove(key);
            }
        });
        return fail;
    }

    /** Confirms the delete of the first row while the server fails it: the failed view shows. */
    private static void deleteFirstFails(MainActivity activity, RecyclerView list, AtomicBoolean fail) {
        // Lets the rows bind before row 0 is looked up.
        Host.idle(200);
        // Set just before the tap so that this delete, and only this delete, fails.
        fail.set(true);
        Host.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linearDelete));
        Host.tap(dialogWith(R.id.rippleDelete).findViewById(R.id.rippleDelete));
        Host.waitFor(() -> activity.findViewById(R.id.linearConnectionFaild).getVisibility() == View.VISIBLE);
    }

    @Test
    public void thePublicDeleteHandlerDeletesOnConfirm() {
        MainActivity activity = Host.launchSignedIn("filterDeleteHandler");
        filter("filterDeleteHandler", "Roads", false, Arrays.asList(45230000), Arrays.asList(25), Arrays.asList());
        RecyclerView list = openFilters(activity);
        Host.waitFor(() -> list.getAdapter().getItemCount() == 1);
        Host.idle(200);
        Filter_Object roads = ((BaseFilterAdapter) list.getAdapter()).getItem(0);
        // Calls the fragment's public delete handler directly with the first item and row view,
        // skipping the row's delete button.
        ManageFiltersFragment.instance().onAdapterItemClickDelete.onItemClick(roads, list.getChildAt(0));
        Host.tap(dialogWith(R.id.rippleDelete).findViewById(R.id.rippleDelete));
        Host.waitFor(() -> activity.findViewById(R.id.linearEmptyView).getVisibility() == View.VISIBLE);
        assertTrue(Host.server().state.users.get("filterDeleteHandler").filters.isEmpty());
    }

    @Test
    public void submitNeedsNameRegionAndCategoryAndResetClearsTheForm() {
        MainActivity activity = Host.launchSignedIn("filterCheck");
        openFilters(activity);
        RecyclerView regions = openAdd(activity);
        Host.tap(region(activity, regions, "Kenya"));
        ((EditText) activity.findViewById(R.id.edtFilterCategory)).setText("road");
        pickCategory(activity, "45230000 - Construction work for pipelines and roads");

        Host.tap(activity.findViewById(R.id.rippleSubmit));
        // With a region and a category already picked, the empty name is the only message shown.
        assertEquals(activity.getString(R.string.please_enter_filter_name), text(activity.getWindow().getDecorView(), R.id.txtFilterValidation));
        assertFalse(texts(activity.getWindow().getDecorView()).contains(activity.getString(R.string.no_category_or_region_selected)));

        ((EditText) activity.findViewById(R.id.edtFilterName)).setText("Roads");
        // Typing a name clears the validation text at once, without another submit.
        assertEquals("", text(activity.getWindow().getDecorView(), R.id.txtFilterValidation));
        // Reset clears the name, chips, picked categories and region checkboxes, as the following
        // assertions check.
        Host.tap(activity.findViewById(R.id.txtReset));
        assertEquals("", ((EditText) activity.findViewById(R.id.edtFilterName)).getText().toString());
        assertEquals("", text(activity.getWindow().getDecorView(), R.id.txtFilterValidation));
        assertEquals(Arrays.asList(), chips(activity));
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recyclerViewCGroup)).getAdapter().getItemCount());
        assertFalse(((CheckBox) region(activity, regions, "Kenya").findViewById(R.id.itemCheckBox)).isChecked());

        ((EditText) activity.findViewById(R.id.edtFilterName)).setText("Roads");
        Host.tap(activity.findViewById(R.id.rippleSubmit));
        // A name with no region or category shows this message somewhere in the window, so the
        // whole decor view is searched.
        Host.waitFor(() -> texts(activity.getWindow().getDecorView()).contains(activity.getString(R.string.no_category_or_region_selected)));
        Host.idle(500);
        // The form stays open and nothing reaches the server.
        assertEquals(R.id.addFilterFragment, Host.screen(activity));
        assertTrue(Host.server().state.users.get("filterCheck").filters.isEmpty());
    }

    @Test
    public void tappingAPickedRegionAgainDropsItAndTheRequestSplitsCountriesFromContinents() {
        MainActivity activity = Host.launchSignedIn("filterToggle");
        openFilters(activity);
        RecyclerView regions = openAdd(activity);
        // Kenya is tapped twice, so its second tap removes it: chips end as Europe, Africa and
        // Ghana.
        for (String name : Arrays.asList("Europe", "Kenya", "Africa", "Ghana", "Kenya"))
            Host.tap(region(activity, regions, name));
        assertEquals(Arrays.asList("Europe", "Africa", "Ghana"), chips(activity));
        assertFalse(((CheckBox) region(activity, regions, "Kenya").findViewById(R.id.itemCheckBox)).isChecked());
        ((EditText) activity.findViewById(R.id.edtFilterCategory)).setText("IT");
        pickCategory(activity, "72000000 - IT services");
        ((EditText) activity.findViewById(R.id.edtFilterName)).setText("Regions");
        Host.tap(activity.findViewById(R.id.rippleSubmit));
        Host.waitFor(() -> Host.screen(activity) == R.id.manageFiltersFragment);
        State.Filter saved = Host.server().state.users.get("filterToggle").filters.values().iterator().next();
        // Only Ghana (22) is left as a country; Europe (1003) and Africa (1001) go to continents
        // in tap order.
        assertEquals(Arrays.asList(22), saved.countries);
        assertEquals(Arrays.asList(1003, 1001), saved.continents);
        assertEquals(Arrays.asList(72000000), saved.categories);
        // The email box was never tapped, so the alert stays off.
        assertFalse(saved.emailAlert);
    }

    @Test
    public void aCountryWithAContinentsIdIsDroppedApartFromTheContinent() {
        State state = Host.server().state;
        // A country whose own code equals Africa's continent code 1001, used to check that the two
        // are told apart.
        State.Region twin = new State.Region();
        twin.name = "Twinland";
        twin.code = 1001;
        twin.continent = 1001;
        state.countries.add(twin);
        // The finally block removes the added country, because the state is shared with the other
        // tests in this class.
        try {
            MainActivity activity = Host.launchSignedIn("filterTwin");
            openFilters(activity);
            Host.tap(activity.rippleRightToolbar);
            RecyclerView regions = activity.findViewById(R.id.recyclerViewCountry);
            // One more than the usual 236 rows because of the added country.
            Host.waitFor(() -> regions.getAdapter().getItemCount() == 237);
            Host.tap(activity.findViewById(R.id.linearEdtCountry));
            // The second Africa tap must drop only Africa, not Twinland, even though both carry
            // 1001.
            for (String name : Arrays.asList("Africa", "Twinland", "Africa"))
                Host.tap(region(activity, regions, name));
            assertEquals(Arrays.asList("Twinland"), chips(activity));
            assertTrue(((CheckBox) region(activity, regions, "Twinland").findViewById(R.id.itemCheckBox)).isChecked());
        } finally {
            state.countries.remove(twin);
        }
    }

    /** A filter the server holds for the user, as if saved earlier. */
    private static State.Filter filter(String user, String name, boolean emailAlert, List<Integer> categories, List<Integer> countries, List<Integer> continents) {
        // Stored straight into the server state, so the app only sees it on its next load.
        State state = Host.server().state;
        State.Filter f = new State.Filter();
        // Ids come from a shared counter kept as strings, so filters never share an id even across
        // users.
        f.id = String.valueOf(state.nextFilterId++);
        f.name = name;
        f.emailAlert = emailAlert;
        f.categories = categories;
        f.countries = countries;
        f.continents = continents;
        // The user must already exist in the state, or get returns null and this line throws a
        // NullPointerException.
        state.users.get(user).filters.put(f.id, f);
        return f;
    }

    private static RecyclerView openFilters(MainActivity activity) {
        // Taps the bottom-bar filter button and checks that it landed on the manage screen.
        Host.tap(activity.rippleFilter);
        assertEquals(R.id.manageFiltersFragment, Host.screen(activity));
        return activity.findViewById(R.id.recyclerView);
    }

    /** "+" on the filters screen; waits for continents and countries and opens their list. */
    private static RecyclerView openAdd(MainActivity activity) {
        Host.tap(activity.rippleRightToolbar);
        assertEquals(R.id.addFilterFragment, Host.screen(activity));
        RecyclerView regions = activity.findViewById(R.id.recyclerViewCountry);
        // 236 is the full region list the server sends; the list is opened only after it has
        // loaded.
        Host.waitFor(() -> regions.getAdapter().getItemCount() == 236);
        Host.tap(activity.findViewById(R.id.linearEdtCountry));
        return regions;
    }

    /** The row of a continent or country in the open list, scrolled into view. */
    private static View region(MainActivity activity, RecyclerView regions, String name) {
        // A linear search over the adapter's items; a name not in the list runs past the end and
        // throws IndexOutOfBoundsException.
        List<Country> all = ((BaseCountryAdapter) regions.getAdapter()).getAll();
        int position = 0;
        while (!all.get(position).getName().equals(name)) position++;
        // Scrolling and idling first makes sure the holder at this position is bound, so
        // findViewHolderForAdapterPosition does not return null.
        regions.scrollToPosition(position);
        Host.idle(100);
        View row = regions.findViewHolderForAdapterPosition(position).itemView;
        assertEquals(name, text(row, R.id.txtCountry));
        return row;
    }

    /** Waits for the category search to answer and picks the row with the given text. */
    private static void pickCategory(MainActivity activity, String row) {
        RecyclerView found = activity.findViewById(R.id.recyclerViewCategory);
        // Waits until the results list is shown and one of its rows carries the wanted text.
        Host.waitFor(() -> found.getVisibility() == View.VISIBLE && texts(found).contains(row));
        // Only attached children are scanned, and the first matching row is tapped.
        for (int i = 0; i < found.getChildCount(); i++)
            if (texts(found.getChildAt(i)).contains(row)) {
                Host.tap(found.getChildAt(i));
                break;
            }
        // Checks that the pick landed in the chosen-categories list.
        assertTrue(texts(activity.findViewById(R.id.recyclerViewCGroup)).contains(row));
    }

    private static List<String> chips(MainActivity activity) {
        ViewGroup group = activity.findViewById(R.id.countryChipGroup);
        List<String> names = new ArrayList<>();
        // Chip labels in the order they appear in the group, which follows the order they were
        // picked.
        for (int i = 0; i < group.getChildCount(); i++) names.add(((Chip) group.getChildAt(i)).getText().toString());
        return names;
    }

    private static int flag(View row) {
        // Robolectric's shadow reports the resource id the drawable was built from, so flags can
        // be compared as resource ids.
        return shadowOf(((ImageView) row.findViewById(R.id.imgCountry)).getDrawable()).getCreatedFromResId();
    }

    private static Fragment current(MainActivity activity) {
        // The fragment the navigation host shows now, taken as the first child of its fragment
        // manager.
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host).getChildFragmentManager().getFragments().get(0);
    }
}
