/*
 * Builds and sends a saved search filter: a name, an email-alert flag, one or more categories and
 * one or more countries or continents. After the view is created, objectActions loads an existing
 * filter through getFilter when arguments carry a filterId, and in either case the continent list
 * and then the country list, so the picker is filled only after any edited selection is known.
 * Selected regions live in countryList and are mirrored as chips in countryChipGroup in the same
 * order. Selected categories live in cateryObjectList and are mirrored by categoryFilterAdapter.
 * checkValidation turns both lists into id lists for postAddFilter.
 */
package com.aldelor.tenders.controller.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.aldelor.tenders.MyApplication;
import com.aldelor.tenders.R;
import com.aldelor.tenders.controller.ui.activity.MainActivity;
import com.aldelor.tenders.controller.ui.adapter.listAdapter.BaseCountryAdapter;
import com.aldelor.tenders.controller.ui.adapter.listAdapter.CategoryFilterAdapter;
import com.aldelor.tenders.controller.ui.adapter.listAdapter.CategoryListAdapter;
import com.aldelor.tenders.controller.ui.adapter.listAdapter.TendersListAdapter;
import com.aldelor.tenders.controller.ui.snackBar.CustomSnackbar;
import com.aldelor.tenders.database.roomDao.CountryDao;
import com.aldelor.tenders.domParser.APIClient;
import com.aldelor.tenders.model.api_object.APIGetDetailFilterResponse;
import com.aldelor.tenders.model.api_object.APIPostAddFilterRequest;
import com.aldelor.tenders.model.base_object.Category_object;
import com.aldelor.tenders.model.base_object.Country;
import com.aldelor.tenders.utility.Utility;
import com.aldelor.tenders.utility.connectivity.ErrorUtility;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import widget.com.countrypicker.World;

/**
 * Fragment whose bound views exist only after ButterKnife.bind in onCreateView, and whose adapters
 * exist only after objectActions. Every network callback is observed on the main thread, so
 * callbacks can touch views and the shared selection lists directly.
 */
public class AddFilterFragment extends Fragment {
    @BindView(R.id.imgCountrySearch)
    ImageView imgCountrySearch;
    @BindView(R.id.txtsubmit)
    TextView txtsubmit;
    @BindView(R.id.rippleSubmit)
    MaterialRippleLayout rippleSubmit;
    @BindView(R.id.txtReset)
    TextView txtReset;
    @BindView(R.id.imgArrowCountry)
    ImageView imgArrowCountry;
    @BindView(R.id.edtFilterCategory)
    EditText edtFilterCategory;
    @BindView(R.id.linearLoader)
    LinearLayout linearLoader;
    @BindView(R.id.linearLoaderCategory)
    LinearLayout linearLoaderCategory;
    @BindView(R.id.imgArrowCategory)
    ImageView imgArrowCategory;
    @BindView(R.id.imgCategorySearch)
    ImageView imgCategorySearch;
    @BindView(R.id.edtFilterName)
    EditText edtFilterName;
    @BindView(R.id.linearChipCategory)
    LinearLayout linearChipCategory;
    @BindView(R.id.countryChipGroup)
    ChipGroup countryChipGroup;
    @BindView(R.id.categoryFram)
    FrameLayout categoryFram;
    @BindView(R.id.edtCountry)
    TextView edtCountry;
    @BindView(R.id.framCountry)
    FrameLayout framCountry;
    @BindView(R.id.relFilter)
    RelativeLayout relFilter;
    @BindView(R.id.linearEdtCountry)
    LinearLayout linearEdtCountry;
    @BindView(R.id.addFilterScrollView)
    NestedScrollView addFilterScrollView;
    @BindView(R.id.recyclerViewCountry)
    RecyclerView recyclerViewCountry;
    @BindView(R.id.recyclerViewCategory)
    RecyclerView recyclerViewCategory;
    @BindView(R.id.recyclerViewCGroup)
    RecyclerView recyclerViewCGroup;

    @BindView(R.id.emailCheckBox)
    CheckBox emailCheckBox;
    @BindView(R.id.linearConnectionFaild)
    LinearLayout linearConnectionFaild;
    @BindView(R.id.txtTryAgain)
    TextView txtTryAgain;
    @BindView(R.id.viewStubCategory)
    ViewStub viewStubCategory;
    @BindView(R.id.txtFilterValidation)
    TextView txtFilterValidation;
    @BindView(R.id.linearLottieLoader)
    LinearLayout animLottieLoader;
    private Context context;
    private Activity activity;
    private View viewAddFilterFragment;
    private TendersListAdapter tendersListAdapter;
    private CategoryListAdapter categoryListAdapter;
    BaseCountryAdapter baseCountryAdapter;
    CategoryFilterAdapter categoryFilterAdapter;
    private LinearLayoutManager linearLayoutManager;
    private LinearLayoutManager linearLayoutManagerCategory;
    private LinearLayoutManager linearLayoutManagerCGroup;
    /**
     * Every region offered in the picker: continents first, then countries, appended in that order
     * by getFlagsContinents and getFlags.
     */
    private ArrayList<Country> countris = new ArrayList<>();
    private ArrayList<Category_object> categoryList = new ArrayList<>();
    /**
     * Categories the user has chosen. checkValidation reads it, and
     * categoryListAdapter.selectedItem receives it to redraw check marks.
     */
    private ArrayList<Category_object> cateryObjectList = new ArrayList<>();
    /**
     * Regions the user has chosen. Entry i matches chip i in countryChipGroup, because each add
     * here is followed by adding its chip.
     */
    private ArrayList<Country> countryList = new ArrayList<>();
    /**
     * Set by resetFilterPage just before it clears the text fields, so the next text-change
     * callback on each field is skipped once and the flag is cleared.
     */
    private boolean isReset = false;
    private boolean isResetCategory = false;
    /**
     * Backing list handed to categoryFilterAdapter, which shows the chosen categories.
     */
    private ArrayList<Category_object> categoryFilterlist = new ArrayList<>();
    /**
     * SystemClock.elapsedRealtime of the last accepted submit click, used by the debounced submit
     * listener.
     */
    private long myLastClickTime = 0;
    //database
    CountryDao countryDao = MyApplication.getInstance().database.countryDao();
    Bundle bundle = new Bundle();
    /**
     * An empty string means a new filter. A non-empty value is sent as the request id, so the
     * server updates that filter.
     */
    String filterId = "";
    /**
     * Debounce timer of the category search; cancelled with the view, so no search runs after it.
     */
    private Timer timer = new Timer();

    public AddFilterFragment() {

    }

    /**
     * Cancelling here stops a pending category search from touching views that are already
     * destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        timer.cancel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        @SuppressLint("InflateParams") View view;
        view = inflater.inflate(R.layout.fragment_add_filter, container, false);
        // Clears the fullscreen window flag, so the status bar shows while this screen is open.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity = getActivity();
        context = getContext();
        MainActivity.instance().getWindow();
        // Binds the annotated view fields. Any use of them before this line would see null.
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);
        viewAddFilterFragment = view;
        return view;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Installs the debounced submit listener and shows the submit text instead of the loader
        // animation.
        hideLoaderAddFilter();
        viewChange(view);
        objectActions();
    }

    /**
     * These three methods each show exactly one of the form, the page loader or the
     * connection-failure panel.
     */
    private void showLoader() {
        addFilterScrollView.setVisibility(View.GONE);
        linearLoader.setVisibility(View.VISIBLE);
        linearConnectionFaild.setVisibility(View.GONE);
    }

    private void hideLoader() {
        addFilterScrollView.setVisibility(View.VISIBLE);
        linearLoader.setVisibility(View.GONE);
        linearConnectionFaild.setVisibility(View.GONE);
    }

    private void showFaildConnection() {
        addFilterScrollView.setVisibility(View.GONE);
        linearLoader.setVisibility(View.GONE);
        linearConnectionFaild.setVisibility(View.VISIBLE);
    }

    /**
     * These three methods each show exactly one of the category loader, the empty-state stub or
     * the category results list.
     */
    private void showLoaderCategory() {
        linearLoaderCategory.setVisibility(View.VISIBLE);
        viewStubCategory.setVisibility(View.GONE);
        recyclerViewCategory.setVisibility(View.GONE);
    }

    private void hideLoaderCategory() {
        linearLoaderCategory.setVisibility(View.GONE);
        viewStubCategory.setVisibility(View.GONE);
        recyclerViewCategory.setVisibility(View.VISIBLE);
    }

    private void showViewStubCategory() {
        linearLoaderCategory.setVisibility(View.GONE);
        viewStubCategory.setVisibility(View.VISIBLE);
        recyclerViewCategory.setVisibility(View.GONE);
    }


    /**
     * Starts the data loads before the adapters are built. This works because the observers
     * deliver results on the main thread, which runs them only after this method has returned.
     */
    private void objectActions() {
        bundle = getArguments();
        showLoader();
        showViewStubCategory();
        // With arguments, the filter is loaded first, and preaperFilterPage then calls
        // getContinents. Without arguments, the continent and country loads start directly.
        if (bundle != null) {
            filterId = bundle.getString("filterId");
            getFilter();
        } else {
            getContinents();
        }
        linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManagerCategory = new LinearLayoutManager(context);
        linearLayoutManagerCGroup = new LinearLayoutManager(context);

        recyclerViewCountry.setHasFixedSize(true);
        recyclerViewCountry.setLayoutManager(linearLayoutManager);
        recyclerViewCountry.setItemAnimator(new DefaultItemAnimator());
        recyclerViewCountry.setVerticalScrollBarEnabled(true);
        recyclerViewCountry.setVerticalFadingEdgeEnabled(false);

        recyclerViewCategory.setHasFixedSize(true);
        recyclerViewCategory.setLayoutManager(linearLayoutManagerCategory);
        recyclerViewCategory.setItemAnimator(new DefaultItemAnimator());
        recyclerViewCategory.setVerticalScrollBarEnabled(true);
        recyclerViewCategory.setVerticalFadingEdgeEnabled(false);


        recyclerViewCGroup.setHasFixedSize(true);
        recyclerViewCGroup.setLayoutManager(linearLayoutManagerCGroup);
        recyclerViewCGroup.setItemAnimator(new DefaultItemAnimator());
        recyclerViewCGroup.setVerticalScrollBarEnabled(true);
        recyclerViewCGroup.setVerticalFadingEdgeEnabled(false);

        // Clicking an unselected region appends it to countryList before setTag adds its chip,
        // which keeps list and chip indexes aligned. Clicking a selected region lets setTag remove
        // both.
        baseCountryAdapter = new BaseCountryAdapter(context, true, new BaseCountryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Country item, int pos) {
                if (item.isSelected()) {
                    setTag(item, pos);
                } else {
                    countryList.add(item);
                    setTag(item, pos);
                }
            }
        });
        // Removing a category chip drops it from the selected list, refreshes the check marks in
        // the results list and removes it from the chip adapter.
        categoryFilterAdapter = new CategoryFilterAdapter(context, activity, categoryFilterlist, new CategoryFilterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Category_object item) {

            }

            @Override
            public void onItemDelete(Category_object item) {
                cateryObjectList.remove(item);
                categoryListAdapter.selectedItem(cateryObjectList);
                categoryFilterAdapter.removeItem(item);

            }
        });
        recyclerViewCGroup.setAdapter(categoryFilterAdapter);
        recyclerViewCountry.setAdapter(baseCountryAdapter);
        // Created with the empty categoryList and its size 0. Results arrive later through
        // getCategories.
        categoryListAdapter = new CategoryListAdapter(context, activity, categoryList, categoryList.size(), new CategoryListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final Category_object item) {
                if (item.isSelected()) {
                    setTagInCategory(item);
                } else {
                    // Added before setTagInCategory, so selectedItem already sees the new category
                    // when it redraws the check marks.
                    cateryObjectList.add(item);
                    setTagInCategory(item);
                }
            }
        });
        recyclerViewCategory.setAdapter(categoryListAdapter);

        // Re-validates the name on each edit, so the error text appears or clears as the user
        // types.
        edtFilterName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkValidationFilterName();
            }
        });
        // Debounces the category search. Typing "a" at 0 ms and "ab" at 400 ms cancels the first
        // timer, so a single search for "ab" runs at about 1400 ms.
        edtFilterCategory.addTextChangedListener(new TextWatcher() {
            private final long DELAY = 1000; // milliseconds

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable editable) {
                // A reset clears this field, and that change must not start a search for an empty
                // term.
                if (isResetCategory) {
                    isResetCategory = false;
                } else {
                    // A cancelled java.util.Timer cannot take new tasks, so a fresh Timer replaces
                    // it on each keystroke.
                    timer.cancel();
                    timer = new Timer();
                    timer.schedule(
                            new TimerTask() {
                                @Override
                                public void run() {
                                    // TimerTask runs on the timer's own thread, so the view work
                                    // is posted to the UI thread.
                                    activity.runOnUiThread(new Runnable() {
                                        public void run() {
                                            showLoaderCategory();
                                            // Reads the field's current text when the timer fires,
                                            // not the text at the keystroke that scheduled it.
                                            getCategories(edtFilterCategory.getText().toString());
                                            setVisibilityCategory(true);
                                        }
                                    });
                                }
                            },
                            DELAY
                    );
                }
            }
        });
        txtReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetFilterPage();
            }
        });
        rippleSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkValidation();
            }
        });
        // Searches at once with the current text, skipping both the debounce delay and the
        // category loader.
        imgCategorySearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCategories(edtFilterCategory.getText().toString());
                setVisibilityCategory(true);
            }
        });
        // Toggles the category dropdown. setVisibilityCategory also closes the country dropdown.
        imgArrowCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setVisibilityCategory(categoryFram.getVisibility() != View.VISIBLE);
            }
        });
        imgCountrySearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeVisibiltyCountry(true);
            }
        });
        imgArrowCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeVisibiltyCountry(framCountry.getVisibility() != View.VISIBLE);
            }
        });
        linearEdtCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeVisibiltyCountry(framCountry.getVisibility() != View.VISIBLE);
            }
        });
        // A tap on the background closes the country dropdown.
        relFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeVisibiltyCountry(false);
            }
        });

    }

    /**
     * Clears the name, the category term, both selections and the region chips, unchecks every
     * picker entry and redraws the category check marks with the now empty list.
     */
    private void resetFilterPage() {
        // Both flags are set before setText, so each text watcher skips the change this reset
        // causes.
        isReset = true;
        isResetCategory = true;
        edtFilterName.setText("");
        edtFilterCategory.setText("");
        countryList.clear();
        cateryObjectList.clear();
        categoryFilterAdapter.removeItems();
        countryChipGroup.removeAllViews();
        // Deselects each picker entry by index and notifies that row, so the checked state
        // redraws.
        if (baseCountryAdapter.getAll() != null) {
            for (int i = 0; i < baseCountryAdapter.getAll().size(); i++) {
                baseCountryAdapter.getItem(i).setSelected(false);
                baseCountryAdapter.notifyItemChanged(i);
            }
        }
        categoryListAdapter.selectedItem(cateryObjectList);
    }

    /**
     * Returns true only when the name is non-empty. Just after a reset it returns false once
     * without changing the message and clears isReset.
     */
    private boolean checkValidationFilterName() {
        if (isReset) {
            isReset = false;
            return false;
        } else {
            if (edtFilterName.getText().toString().isEmpty()) {
                txtFilterValidation.setText(context.getString(R.string.please_enter_filter_name));
                return false;
            } else {
                txtFilterValidation.setText("");
                return true;
            }
        }
    }

    /**
     * Adapts the activity's shared toolbar for this screen: drawer locked, the filter title shown,
     * only the back button active and the bottom bar hidden.
     */
    private void viewChange(@NonNull View view) {
        MainActivity.instance().lockDrawer();

        MainActivity.instance().toolbar.setVisibility(View.VISIBLE);
        MainActivity.instance().toolbarTitle.setText(R.string.filter);
        MainActivity.instance().imgViewLeftToolbar.setVisibility(View.VISIBLE);
        MainActivity.instance().imgViewRightSecond.setVisibility(View.GONE);
        MainActivity.instance().imgViewRightToolbar.setVisibility(View.GONE);

        // Alpha 0 removes the press ripple from the two right-hand buttons, whose click listeners
        // are also cleared.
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

        MainActivity.instance().cardBottomBar.setVisibility(View.GONE);
    }

    /**
     * Shows or hides the category results panel and swaps its arrow between close and down icons.
     * The country panel is always closed first.
     */
    private void setVisibilityCategory(boolean isVisible) {
        changeVisibiltyCountry(false);
        if (isVisible) {
            categoryFram.setVisibility(View.VISIBLE);
            imgArrowCategory.setImageResource(R.drawable.ic_close);
        } else {
            categoryFram.setVisibility(View.GONE);
            imgArrowCategory.setImageResource(R.drawable.ic_arrow_down);
        }


    }

    /**
     * Opening shows the country panel with a close icon. Closing hides it and restores the down
     * arrow.
     */
    private void changeVisibiltyCountry(boolean isVisible) {
        if (!isVisible) {
            imgArrowCountry.setImageResource(R.drawable.ic_arrow_down);
            framCountry.setVisibility(View.GONE);
        } else {
            imgArrowCountry.setImageResource(R.drawable.ic_close);
            framCountry.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Either removes a region's chip and selection, when item is already selected, or adds a chip
     * for it. pos is the item's row in baseCountryAdapter, or -1 when the caller has no row, such
     * as regions from an edited filter.
     */
    private void setTag(final Country item, int pos) {
        // In this branch item is already selected, so the matching countryList entry and its chip
        // are removed, and the picker row is unchecked only when pos is known.
        if (item.isSelected()) {
            // Finds the last entry with the same code and kind (country or continent ids may be
            // equal). Its index is also the index of its chip, because chips are added in
            // countryList order.
            int a = 0;
            for (int i = 0; i < countryList.size(); i++) {
                if (countryList.get(i).getCode() == item.getCode() && countryList.get(i).isCountry() == item.isCountry())
                    a = i;
            }

            Log.i("biddingAp", String.valueOf(a));
            countryList.remove(a);
            if (countryChipGroup.getChildAt(a) != null) {
                countryChipGroup.removeViewAt(a);
            }
            if (pos != -1) {
                baseCountryAdapter.getItem(pos).setSelected(false);
                baseCountryAdapter.notifyItemChanged(pos);
            }

        } else {
            // Inflated with the chip group as parent for layout params but not attached. addView
            // below attaches it.
            @SuppressLint("InflateParams") Chip chip = LayoutInflater.from(context).inflate(R.layout.item_filter_chip, countryChipGroup,
                    false).findViewById(R.id.chips_item_filter);
            // A drawable id of 0 means no flag was found, so the chip keeps no icon.
            if (item.getDrawbleId() != 0)
                chip.setChipIcon(context.getResources().getDrawable(item.getDrawbleId()));
            // 10 dp converted to pixels for the current screen; at density 2.0 this gives 20 px of
            // padding on each side.
            int i = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                    getResources().getDisplayMetrics());
            chip.setPadding(i, i, i, i);
            chip.setText(item.getName());
            chip.setCloseIconResource(R.drawable.ic_close);
            chip.setCloseIconEnabled(true);
            // The close icon removes this region from countryList by equality and unchecks its
            // picker row. The row is pos when known, otherwise the index the adapter's
            // selectedItem returns for the item.
            chip.setOnCloseIconClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //remove chip


                    countryList.remove(item);
                    if (pos != -1) {
                        Log.i("biddingAppCountry", String.valueOf(pos));
                        baseCountryAdapter.getItem(pos).setSelected(false);
                        baseCountryAdapter.notifyItemChanged(pos);
                    } else {
                        Log.i("biddingAppCountry", String.valueOf(baseCountryAdapter.selectedItem(item)));
                        baseCountryAdapter.getItem(baseCountryAdapter.selectedItem(item)).setSelected(false);
                        baseCountryAdapter.notifyItemChanged(baseCountryAdapter.selectedItem(item));
                    }
                    countryChipGroup.removeView(chip);
                }
            });

            // Appended last, matching the countryList append made by the caller.
            countryChipGroup.addView(chip);
            // Looks up the item's row in the picker. When one is found (not -1), that entry is
            // marked selected.
            int x = baseCountryAdapter.getItemObject(item);
            if (x != -1) {
                baseCountryAdapter.getItem(baseCountryAdapter.getItemObject(item)).setSelected(true);
                baseCountryAdapter.notifyItemChanged(pos);
            }
        }

    }

    /**
     * Mirrors one category choice. A selected item is removed from cateryObjectList and the chip
     * adapter. An unselected one is added to the chip adapter, because callers add it to
     * cateryObjectList themselves.
     */
    private void setTagInCategory(Category_object item) {
        if (item.isSelected()) {
            // a ends as the index of the last entry whose code equals the item's code.
            int a = 0;
            for (int i = 0; i < cateryObjectList.size(); i++) {
                if (cateryObjectList.get(i).getCode().equals(item.getCode())) {
                    a = i;
                }
            }
            Log.i("biddingAp", String.valueOf(a));
            cateryObjectList.remove(a);
            categoryFilterAdapter.removeItem(item);
            categoryListAdapter.selectedItem(cateryObjectList);

        } else {
            // Only the chip adapter gets the item here. The list adapter then redraws check marks
            // from cateryObjectList.
            categoryFilterAdapter.addNew(item);
            categoryListAdapter.selectedItem(cateryObjectList);
        }

    }

    /**
     * Locks the submit button, checks that a name, at least one category and at least one region
     * are present, then either sends the request or unlocks the button.
     */
    private void checkValidation() {
        showLoaderAddFilter();
        final ArrayList<Integer> categoryId = new ArrayList<>();
        final ArrayList<Integer> countryId = new ArrayList<>();
        final ArrayList<Integer> continentId = new ArrayList<>();
        boolean status = true;
        // Called apart from the condition below so the name message is always refreshed and
        // isReset consumed. In the condition, an empty selection list short-circuits the call.
        checkValidationFilterName();
        if (countryList.size() == 0 || cateryObjectList.size() == 0 || !checkValidationFilterName()) {
            // A snackbar appears only when a selection list is empty. A missing name is reported
            // only by the inline validation text.
            if (countryList.size() > 0 && cateryObjectList.size() > 0) {
            } else {
                CustomSnackbar.getInstance().showSnack(activity, context, getString(R.string.no_category_or_region_selected), new CustomSnackbar.onClickSnackListener() {
                    @Override
                    public void tryAgain() {

                    }
                }, "fromCustomError", false);
            }

            status = false;
        }
        if (status) {
            for (Category_object item : cateryObjectList) {
                // Category codes are strings and are parsed to Integer here. A non-numeric code
                // throws NumberFormatException.
                categoryId.add(Integer.valueOf(item.getCode()));
            }
            // One pass collects country codes and the next collects continent codes, split by
            // isCountry.
            for (Country item : countryList) {
                if (item.isCountry())
                    countryId.add(item.getCode());
            }
            for (Country item : countryList) {
                if (!item.isCountry())
                    continentId.add(item.getCode());
            }
            final APIPostAddFilterRequest apiPostAddFilterRequest = new APIPostAddFilterRequest();
            if (!filterId.isEmpty()) apiPostAddFilterRequest.setId(filterId);
            apiPostAddFilterRequest.setEmailAlert(emailCheckBox.isChecked());
            apiPostAddFilterRequest.setName(edtFilterName.getText().toString());
            apiPostAddFilterRequest.setCategoriesIDs(categoryId);
            apiPostAddFilterRequest.setCountryIDs(countryId);
            apiPostAddFilterRequest.setContinentsIDs(continentId);
            postAddFilter(apiPostAddFilterRequest);
        } else {
            hideLoaderAddFilter();
        }
    }

    /**
     * Clearing the listener blocks further submits while the request runs. hideLoaderAddFilter
     * installs a new listener afterwards.
     */
    private void showLoaderAddFilter() {
        rippleSubmit.setOnClickListener(null);
        animLottieLoader.setVisibility(View.VISIBLE);
        txtsubmit.setVisibility(View.GONE);
    }

    /**
     * Each submit re-enters through this listener. A click that Utility's last-click check rejects
     * returns at once, and an accepted one records its time before validating.
     */
    private void hideLoaderAddFilter() {
        rippleSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                checkValidation();
            }
        });
        animLottieLoader.setVisibility(View.GONE);
        txtsubmit.setVisibility(View.VISIBLE);

    }


    /**
     * Sends the filter and restores the submit button on every outcome. Only a true result shows
     * the success message and leaves the screen. False or null shows a generic error.
     */
    private void postAddFilter(final APIPostAddFilterRequest apiPostAddFilterRequest) {
        APIClient.getInstance().postAddFilter(apiPostAddFilterRequest).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean status) {
                hideLoaderAddFilter();
                if (status != null) {
                    if (status) {
                        CustomSnackbar.getInstance().showSnack(activity, context, getString(R.string.filter_was_successfully_add), new CustomSnackbar.onClickSnackListener() {
                            @Override
                            public void tryAgain() {

                            }
                        }, "fromSuccess", false);
                        MainActivity.instance().onBackPressed();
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
                hideLoaderAddFilter();
                ErrorUtility.getInstance().handleErrorConnection(e, new ErrorUtility.onClickListener() {
                    @Override
                    public void tryAgain() {
                        // Retry resends the same request object built by checkValidation.
                        postAddFilter(apiPostAddFilterRequest);
                        CustomSnackbar.getInstance().dismisSnack();
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        });
    }


    private void preaperCategoryList(ArrayList<Category_object> items) {
        categoryListAdapter.addNewItems(items);
    }

    /**
     * Loads the countries, hides the page loader and hands them to getFlags. On failure, both the
     * panel's try-again text and the error snackbar retry this call with the loader shown.
     */
    private void getCountries() {
        APIClient.getInstance().getCountries(true).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ArrayList<Country>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ArrayList<Country> _countryList) {
                hideLoader();
                getFlags(_countryList);
            }

            @Override
            public void onError(Throwable e) {
                showFaildConnection();
                txtTryAgain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showLoader();
                        getCountries();
                    }
                });
                ErrorUtility.getInstance().handleErrorConnection(e, new ErrorUtility.onClickListener() {
                    @Override
                    public void tryAgain() {
                        showLoader();
                        getCountries();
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
     * Loads the continents first. Only on success does it store them and start getCountries, so
     * countris always holds continents before countries.
     */
    private void getContinents() {
        APIClient.getInstance().getContinents(true).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ArrayList<Country>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ArrayList<Country> _countryList) {
                getFlagsContinents(_countryList);
                getCountries();
            }

            @Override
            public void onError(Throwable e) {
                showFaildConnection();
                txtTryAgain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showLoader();
                        getContinents();
                    }
                });
                ErrorUtility.getInstance().handleErrorConnection(e, new ErrorUtility.onClickListener() {
                    @Override
                    public void tryAgain() {
                        showLoader();
                        getContinents();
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
     * Gives each continent a flag looked up by name, marks it as a continent, replaces the stored
     * continents in countryDao and appends it to countris.
     */
    private void getFlagsContinents(ArrayList<Country> list) {
        World.init(MyApplication.getInstance());
        ArrayList<Country> arrayList = new ArrayList<>();
        // Removes previously stored continents before the new ones are inserted.
        countryDao.deleteAllCountaintes();
        for (Country item : list) {
            final int drawableId = World.getFlagOf(item.getName());
            item.setDrawbleId(drawableId);
            item.setCountry(false);
            countryDao.insert(item);
            countris.add(item);
            Log.i("flagCountry", String.valueOf(drawableId));

        }
    }

    /**
     * Stores the countries, appends them after the continents, and marks as selected every entry
     * whose code and kind are already in countryList, such as regions from a filter being edited. The
     * adapter then receives the full list at once.
     */
    private void getFlags(ArrayList<Country> list) {
        World.init(MyApplication.getInstance());
        ArrayList<Country> arrayList = new ArrayList<>();
        countryDao.deleteAllCountry();
        for (Country item : list) {
            // Countries look up their flag by code, while continents and edited-filter regions use
            // their name.
            final int drawableId = World.getFlagOf(item.getCode());
            item.setDrawbleId(drawableId);
            item.setCountry(true);
            countryDao.insert(item);
            countris.add(item);
            Log.i("flagCountry", String.valueOf(drawableId));

        }
        for (int i = 0; i < countryList.size(); i++) {
            for (int i2 = 0; i2 < countris.size(); i2++) {
                if (countryList.get(i).getCode() == countris.get(i2).getCode() && countryList.get(i).isCountry() == countris.get(i2).isCountry()) {
                    countris.get(i2).setSelected(true);
                }
            }
        }
        baseCountryAdapter.addAll(countris);
    }

    /**
     * Fetches categories matching term. On success it replaces the results, re-marks those already
     * chosen and shows the list. On error the error handler can retry with the same term.
     */
    private void getCategories(final String term) {
        APIClient.getInstance().getCategories(term).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ArrayList<Category_object>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ArrayList<Category_object> _categoryList) {
                // Clears old results before adding the new ones, so each search shows only its own
                // matches.
                categoryListAdapter.removeItems();
                preaperCategoryList(_categoryList);
                // Results are fresh objects, so their selected state is rebuilt from
                // cateryObjectList after each search.
                categoryListAdapter.selectedItem(cateryObjectList);
                hideLoaderCategory();
            }

            @Override
            public void onError(Throwable e) {
                ErrorUtility.getInstance().handleErrorConnection(e, new ErrorUtility.onClickListener() {
                    @Override
                    public void tryAgain() {
                        getCategories(term);
                        CustomSnackbar.getInstance().dismisSnack();
                    }
                });
            }

            @Override
            public void onComplete() {
            }
        });
    }


    private void searchInCountry(String search) {

        ArrayList<Country> arrayList = new ArrayList<>();

        List<Country> list = countryDao.getAllWithName(search);
        arrayList.addAll(list);
        for (int i = 0; i < countryList.size(); i++) {
            for (int i2 = 0; i2 < arrayList.size(); i2++) {
                if (countryList.get(i).getName().equals(arrayList.get(i2).getName()))
                    arrayList.remove(i2);
            }
        }
        framCountry.setVisibility(View.VISIBLE);

    }
    /**
     * Loads the filter named by filterId. On success it shows the form and fills it through
     * preaperFilterPage. On failure it offers the same two retry paths as the region loads.
     */
    private void getFilter() {
        APIClient.getInstance().getDetailFilter(filterId).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<APIGetDetailFilterResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(APIGetDetailFilterResponse response) {
                hideLoader();
                preaperFilterPage(response);
            }

            @Override
            public void onError(Throwable e) {
                showFaildConnection();
                txtTryAgain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showLoader();
                        getFilter();
                    }
                });
                ErrorUtility.getInstance().handleErrorConnection(e, new ErrorUtility.onClickListener() {
                    @Override
                    public void tryAgain() {
                        showLoader();
                        getFilter();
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
     * Fills the form from a loaded filter, then always starts the region loads, even for a null
     * response. Regions are added to countryList first, so getFlags can later mark them selected
     * in the picker.
     */
    private void preaperFilterPage(APIGetDetailFilterResponse filterResponse) {
        if (filterResponse != null) {
            if (filterResponse.getName() != null)
                edtFilterName.setText(filterResponse.getName());
            if (filterResponse.isEmailAlert())
                emailCheckBox.setChecked(true);
            else
                emailCheckBox.setChecked(false);
            // Each category gets its chip before being added to cateryObjectList, so the
            // chip-adding branch of setTagInCategory runs.
            if (filterResponse.getCategories().size() > 0) {
                for (Category_object item : filterResponse.getCategories()) {
                    setTagInCategory(item);
                    cateryObjectList.add(item);
                }

            }
            if (filterResponse.getCountries().size() > 0) {
                for (Country item : filterResponse.getCountries()) {
                    final int drawableId = World.getFlagOf(item.getName());
                    item.setCountry(true);
                    item.setDrawbleId(drawableId);
                    // pos -1 because the picker list may not be loaded yet. setTag runs before the
                    // append, so it takes the chip-adding branch only while the item is not
                    // selected.
                    setTag(item, -1);
                    countryList.add(item);
                }
            }
            if (filterResponse.getContinents().size() > 0) {
                for (Country item : filterResponse.getContinents()) {
                    final int drawableId = World.getFlagOf(item.getName());
                    item.setCountry(false);
                    item.setDrawbleId(drawableId);
                    setTag(item, -1);
                    countryList.add(item);
                }
            }
        }
        // Starts continents, then countries. getFlags then checks every picker entry whose code
        // and kind match a loaded region.
        getContinents();
    }
}
