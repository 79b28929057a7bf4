/*
 * Builds a filter screen of option groups (categories id 2, trade marks id 3, ratings id 4) and
 * hands the user's choices back to the host. Depending on the arguments, it either fetches
 * categories and trade marks for one category id, or, in category mode, starts from a single main
 * category and fetches only its trade marks. Tapping a group sends it out through callback 34. The
 * edited group comes back as an OptionFilter posted on EventBus and replaces the group with the
 * same id. Apply sends the keyword and all groups through callback 42.
 */
package sa.eldarel.matajer.fragments.HomeTabFragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import sa.eldarel.matajer.R;
import sa.eldarel.matajer.activites.MainActivity;
import sa.eldarel.matajer.adapters.filterAdapters.FilterAdapter;
import sa.eldarel.matajer.fragments.MyCallBackBasicFragment;
import sa.eldarel.matajer.models.Category;
import sa.eldarel.matajer.models.ProductDetails.OptionContentFilter;
import sa.eldarel.matajer.models.ProductDetails.OptionFilter;
import sa.eldarel.matajer.models.TradeMark;
import sa.eldarel.matajer.utility.Utility;
import sa.eldarel.matajer.webConnection.InternetConnectionChecker;
import sa.eldarel.matajer.webConnection.WebServiceFunctions;
import sa.eldarel.matajer.webConnection.interfaces.OnFetchDataListener;
import sa.eldarel.matajer.webConnection.interfaces.OnInternetConnectionListener;

import timber.log.Timber;

public class FilterFragment extends MyCallBackBasicFragment {
    View rootView;
    FilterAdapter adapter;
    /**
     * Groups shown by the adapter, in display order. It is saved across recreation, rebuilt by
     * setupFilters, and updated slot by slot by onMessageEvent.
     */
    ArrayList<OptionFilter> allFilters;
    LinearLayout btnMakeFilter;
    RecyclerView rv_filter;
    TextView btnReset;
    ArrayList<OptionContentFilter> categories = new ArrayList<>();
    /**
     * Option lists filled from the web responses. They outlive resets, so reset rebuilds groups
     * over options already fetched instead of fetching again.
     */
    ArrayList<OptionContentFilter> main_categories = new ArrayList<>();
    ArrayList<OptionContentFilter> rating = new ArrayList<>();
    ArrayList<OptionContentFilter> tradeMarks = new ArrayList<>();
    private boolean isFromSearch;
    private String searhKeyword;
    private int categoryId;
    private boolean needMarksRequest;
    /**
     * The trade-marks group object, kept so a later trade-mark fetch can swap its contents without
     * rebuilding the whole list.
     */
    private OptionFilter marks;
    private static final String FILTERS_STATE_KEY = "com.example.extra_my_object";
    private int mainCategoryId;
    /**
     * Category ids sent when fetching trade marks. In category mode it is seeded with
     * mainCategoryId, and it is replaced whenever a categories selection arrives.
     */
    ArrayList<Integer> categoriesIds = new ArrayList<>();

    /**
     * Stores the groups, as they stand with any selections, so onCreate can restore them after
     * recreation. The restored list stays in use until setupFilters replaces it.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(FILTERS_STATE_KEY, allFilters);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            allFilters = (ArrayList<OptionFilter>) savedInstanceState.getSerializable(FILTERS_STATE_KEY);
        }
        // When an activity is attached, it is cast to MainActivity, so this fragment expects that
        // host. The toolbar is shown only while that activity reports it is running.
        if (getActivity() != null && ((MainActivity) getActivity()).mIsRunning)
            ((MainActivity) getActivity()).showToolbar();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_filter, container, false);
        // Arguments must be present because getArguments is dereferenced directly. Missing int
        // keys read as 0, so a missing mainCategoryId selects the fetch path below.
        searhKeyword = getArguments().getString("DATA");
        needMarksRequest = getArguments().getBoolean("need_marks");
        categoryId = getArguments().getInt("ID");
        mainCategoryId = getArguments().getInt("mainCategoryId");
        rv_filter = rootView.findViewById(R.id.rv_filter);
        btnReset = rootView.findViewById(R.id.btn_reset);
        btnMakeFilter = rootView.findViewById(R.id.btn_make_filter);
        btnMakeFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getCallBackListener() != null) {
                    // In category mode the selected category ids are sent as an extra id-2 group
                    // named "categories", since no main_categories group is shown for the user to
                    // fill. It goes into a copy, so the shown list and later applies keep one.
                    ArrayList<OptionFilter> options = new ArrayList<>(allFilters);
                    if (needMarksRequest && mainCategoryId > 0) {
                        OptionFilter f=new OptionFilter(2,getString(R.string.lbl_filter_type2),null,"categories");
                        f.setSelectedOptionContent(new OptionContentFilter(categoriesIds));
                        options.add(f);
                    }
                    Intent in = new Intent();
                    in.putExtra("searhKeyword", searhKeyword);
                    in.putExtra("options", options);
                    // Request code 42 marks an apply: the host receives the search keyword and
                    // every group, each carrying the options picked so far.
                    getCallBackListener().onCallBack(42, in);
                }
            }
        });
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset makes new group objects over the current option lists and disables apply
                // until a new selection arrives; nothing is requested from the server.
                setupFilters();
            }
        });
        // In category mode no categories group exists: the groups are built at once, so the
        // trade-marks group and adapter exist before its fetch fills them. Otherwise the option
        // lists are fetched first and the groups are built on success. needMarksRequest with
        // mainCategoryId 0 also takes this second path.
        if (needMarksRequest && mainCategoryId > 0) {
            categoriesIds.add(mainCategoryId);
            setupFilters();
            getCategoriesTradeMarks();

        } else {

            getFilterItems();
        }
        return rootView;
    }

    /**
     * Rebuilds allFilters in the order categories (only when some were fetched), trade marks,
     * ratings, and attaches a new adapter. Apply is disabled here and is re-enabled only by
     * onMessageEvent.
     */
    private void setupFilters() {
        btnMakeFilter.setEnabled(false);
        rating = new ArrayList<>();
        // Ratings are fixed: five options whose ids and labels run from 1 to 5.
        for (int i = 1; i <= 5; i++) {
            rating.add(new OptionContentFilter(i, "" + i));
        }
        allFilters = new ArrayList<>();
        if (main_categories != null && main_categories.size() > 0) {
            OptionFilter f1 = new OptionFilter(2, getString(R.string.lbl_filter_type2), main_categories, "main_categories");
            allFilters.add(f1);
        }

        // marks is reassigned to the group placed in the list, so updateTradmarks changes what the
        // adapter actually shows.
        marks = new OptionFilter(3, getString(R.string.lbl_filter_type3), tradeMarks, "tradeMarks");
        allFilters.add(marks);

        OptionFilter f3 = new OptionFilter(4, getString(R.string.lbl_filter_type4), rating, "ratings");
        allFilters.add(f3);

        rv_filter.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new FilterAdapter(getActivity(), R.layout.row_filter_option, allFilters);
        rv_filter.setAdapter(adapter);
        adapter.setListener(new FilterAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {

                if (getCallBackListener() != null) {
                    // Code 34 passes the tapped group as it is now in allFilters, so a group
                    // already replaced by onMessageEvent is reopened with its selections.
                    getCallBackListener().onCallBack(34, allFilters.get(position));
                }
            }
        });
    }

    /**
     * Swaps the trade-mark options in place and redraws the whole list. It relies on adapter
     * having been created by setupFilters, which runs before each fetch path reaches here.
     */
    private void updateTradmarks(ArrayList<OptionContentFilter> trades) {
        if (marks != null) {
            marks.setContents(trades);
        } else {
            marks = new OptionFilter(3, getString(R.string.lbl_filter_type3), trades, "tradeMarks");
        }
        adapter.notifyDataSetChanged();
    }

    // =====================================================  get filter data =====================================================

    private void getFilterItems() {
        // The dialog opened here is dismissed in every branch below: no connection, failure, and
        // success even when parsing throws.
        showDialog();
        InternetConnectionChecker.isConnectedToInternet(getActivity(), new OnInternetConnectionListener() {
            @Override
            public void internetConnectionStatus(boolean isConnected) {
                if (isConnected) {
                    WebServiceFunctions.getFilterItems(categoryId, getActivity(), new OnFetchDataListener() {
                        @Override
                        public void onSuccess(String obj) {
                            Timber.d("getFilterItems %s", obj);
                            try {
                                JSONObject json = new JSONObject(obj);
                                // The expected success shape is status true with an items object
                                // holding main_categories and tradeMarks arrays. A false status
                                // shows the server message instead.
                                if (json.getBoolean("status")) {
                                    JSONObject itemsJson = json.getJSONObject("items");
                                    Gson gson = new Gson();
                                    JSONArray jsonArrayCat = itemsJson.getJSONArray("main_categories");
                                    JSONArray jsonArrayTrades = itemsJson.getJSONArray("tradeMarks");
                                    ArrayList<Category> categorys = gson.fromJson(jsonArrayCat.toString(), new TypeToken<List<Category>>() {
                                    }.getType());
                                    ArrayList<TradeMark> trades = gson.fromJson(jsonArrayTrades.toString(), new TypeToken<List<TradeMark>>() {
                                    }.getType());

                                    // Each category becomes an option whose children are its
                                    // subcategories. A category without subcategories gets an
                                    // empty child list rather than null. Results are appended to
                                    // main_categories and tradeMarks.
                                    for (int i = 0; i < categorys.size(); i++) {
                                        ArrayList<OptionContentFilter> sub = new ArrayList<>();
                                        List<Category> s = categorys.get(i).getSubCategory();
                                        if (s != null) {
                                            for (int j = 0; j < s.size(); j++) {
                                                sub.add(new OptionContentFilter(s.get(j).getId(), s.get(j).getName()));
                                            }
                                        }
                                        main_categories.add(new OptionContentFilter(categorys.get(i).getId(), categorys.get(i).getName(), sub));
                                    }
                                    Timber.d("main_categories %s", main_categories);
                                    for (int i = 0; i < trades.size(); i++) {
                                        tradeMarks.add(new OptionContentFilter(trades.get(i).getId(), trades.get(i).getName()));
                                    }
                                    // Groups are built only after both lists are filled, so the
                                    // categories group appears only when at least one category
                                    // came back.
                                    setupFilters();
                                } else {
                                    String msg = json.getString("message");
                                    Utility.showAlertDialog(getActivity(), "" + msg);
                                }
                            } catch (Exception e) {
                                // A malformed response is only logged. The dialog is still
                                // dismissed below, and the screen keeps whatever groups it had.
                                e.printStackTrace();
                            }


                            progressDialog.dismiss();
                        }

                        @Override
                        public void onFail(String msg) {
                            Utility.showAlertDialog(getActivity(), "" + msg);
                            progressDialog.dismiss();
                        }
                    });
                } else {
                    progressDialog.dismiss();
                    Utility.showAlertDialog(getActivity(), getString(R.string.lbl_no_internet));
                }
            }
        });
    }

    /**
     * Fetches trade marks for every id in categoriesIds. Unlike getFilterItems, here items is the
     * trade-mark array itself.
     */
    private void getCategoriesTradeMarks() {
        showDialog();
        InternetConnectionChecker.isConnectedToInternet(getActivity(), new OnInternetConnectionListener() {
            @Override
            public void internetConnectionStatus(boolean isConnected) {
                if (isConnected) {
                    WebServiceFunctions.getCategoriesTradeMarks(categoriesIds, getActivity(), new OnFetchDataListener() {
                        @Override
                        public void onSuccess(String response) {
                            Timber.d("getTradeMarks_onSuccess %s", response);
                            try {
                                JSONObject json = new JSONObject(response);
                                if (json.getBoolean("status")) {
                                    Gson gson = new Gson();
                                    JSONArray jsonArrayTrades = json.getJSONArray("items");
                                    ArrayList<TradeMark> trades = gson.fromJson(jsonArrayTrades.toString(), new TypeToken<List<TradeMark>>() {
                                    }.getType());
                                    Timber.d("trades %s", trades);
                                    // A fresh list replaces the old one, so marks from earlier
                                    // categories do not accumulate. Updating the field also lets a
                                    // later reset show only the latest set.
                                    tradeMarks = new ArrayList<>();
                                    for (int i = 0; i < trades.size(); i++) {
                                        tradeMarks.add(new OptionContentFilter(trades.get(i).getId(), trades.get(i).getName()));
                                    }

                                    updateTradmarks(tradeMarks);
                                } else {
                                    String msg = json.getString("message");
                                    Utility.showAlertDialog(getActivity(), "" + msg);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            progressDialog.dismiss();
                        }

                        @Override
                        public void onFail(String msg) {
                            Utility.showAlertDialog(getActivity(), "" + msg);
                            progressDialog.dismiss();
                        }
                    });
                } else {
                    progressDialog.dismiss();
                    Utility.showAlertDialog(getActivity(), getString(R.string.lbl_no_internet));
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Posted groups are received only between onStart and onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    // Called on the main thread when an OptionFilter is posted
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OptionFilter data) {
        // Replaces only the first group whose id matches the posted one and enables apply. A
        // posted id that is not in the list leaves the groups unchanged.
        if (data != null) {
            btnMakeFilter.setEnabled(true);
            for (int i = 0; i < allFilters.size(); i++) {
                if (allFilters.get(i).getId().equals(data.getId())) {
                    allFilters.set(i, data);
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
            // Choosing categories narrows the trade marks. For example, selecting categories 5 and
            // 9 sets categoriesIds to [5, 9], dropping earlier ids, and refetches trade marks for
            // those two.
            if (data.getId() == 2 && needMarksRequest) {
                categoriesIds = new ArrayList<>();
                for (int i = 0; i < data.getSelectedOptionContents().size(); i++) {
                    categoriesIds.add(data.getSelectedOptionContents().get(i).getId());
                }
                Timber.d("onMessageEvent %s", categoriesIds);
                getCategoriesTradeMarks();


            }
        }
    }
}
