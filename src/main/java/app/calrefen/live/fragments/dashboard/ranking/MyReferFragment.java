/*
 * Shows the signed-in user's referrals from the check_refer web service, one page at a time, in
 * two modes. The first is a searchable referral list. The second is a transaction list with a
 * bonus total and a today, week or overall period. Tab switches, period changes, pull to refresh,
 * typed or submitted searches and scrolling to the end all set the shared fields requesttype,
 * listtype and startIndex, then call getreferlist. Its callback parses the page and either clears
 * the adapter or removes its loading row, then hands the rows to setUpReferRecycler, which builds
 * the adapter and its load-more listener on the first non-empty page. showNoResult switches
 * between the list layout and an empty-state layout.
 */
package app.calrefen.live.fragments.dashboard.ranking;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.calrefen.live.Constants;
import app.calrefen.live.R;
import app.calrefen.live.adapters.reward.ReferAdapter;
import app.calrefen.live.fragments.abstracts.BaseFragment;
import app.calrefen.live.interfaces.AsyncResponseCallBack;
import app.calrefen.live.interfaces.OnLoadMoreListener;
import app.calrefen.live.items.ReferBO;
import app.calrefen.live.items.TaskItem;
import app.calrefen.live.items.UserBO;
import app.calrefen.live.tasks.WebServicesVolleyTask;
import app.calrefen.live.utils.AlertOP;
import app.calrefen.live.utils.EnumUtils;
import app.calrefen.live.utils.KeyboardOp;
import app.calrefen.live.utils.WebServiceUtils;
import app.calrefen.live.utils.customviews.CustomEditText;
import app.calrefen.live.utils.customviews.CustomTextView;
import app.calrefen.live.utils.sharedpreferences.ObjectSharedPreference;
import app.calrefen.live.utils.sharedpreferences.UserSharedPreference;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the back button and the empty-state refresh text registered
 * in initViews.
 */
public class MyReferFragment extends BaseFragment implements View.OnClickListener{
    private static String TAG = "EDM";

    @BindView(R.id.mreferToolbarTitle)
    TextView mToolbarTitle;

    @BindView(R.id.rv_swipe_refresh_tv)
    SwipeRefreshLayout rv_swipe_refresh_tv;
    @BindView(R.id.artistRecyclerView)
    RecyclerView artistRecyclerView;
    @BindView(R.id.noResultRefreshTextView)
    CustomTextView noResultRefreshTextView;
    @BindView(R.id.noResultTextView)
    CustomTextView noResultTextView;

    @BindView(R.id.noResultTextView_)
    CustomTextView noResultTextView_;
    @BindView(R.id.rv_swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.refertransaction)
    RadioButton refertransaction;
    @BindView(R.id.referlist)
    RadioButton referlist;
    @BindView(R.id.referbtnBack)
    ImageView referbtnBack;
    @BindView(R.id.ReferToggleParentFrame)
    RadioGroup ReferToggleParentFrame;
    @BindView(R.id.today)
    RadioButton today;
    @BindView(R.id.overall)
    RadioButton overall;
    @BindView(R.id.week)
    RadioButton week;
    @BindView(R.id.earningParentFrame)
    RadioGroup earningParentFrame;
    @BindView(R.id.bonusamount)
    TextView bonusamount;
    @BindView(R.id.bonus_layout)
    LinearLayout bonus_layout;
    /**
     * The typed text is read at request time by the refresh, search and load-more handlers, so
     * list-tab requests follow whatever is in the box then.
     */
    @BindView(R.id.SearchText)
    CustomEditText SearchText;
    @BindView(R.id.SearchName_layout)
    LinearLayout SearchName_layout;


    private UserBO userBO;
    private String authToken;
    /**
     * Total count the server reported for the current query. It is compared with the loaded item
     * count to decide whether scrolling asks for another page.
     */
    private int totalRecords = 0;
    /**
     * Page size, sent as limit on every request. It is also the minimum number of loaded items
     * before load-more will fire.
     */
    private int maxItems = Constants.MAX_ITEMS_TO_LOAD + 10;
    /**
     * A page number, not an item offset: it is sent as offset, reset to 0 for a new query, raised
     * by one per extra page and lowered again when that page fails.
     */
    private int startIndex = 0;
    private ReferAdapter referAdapter;
    /**
     * 0 selects the referral list tab and 1 the transaction tab. It is sent as the request type
     * and also decides whether the search box or the bonus row is shown.
     */
    private int requesttype = 0;
    /**
     * Period sent as list_type: 1 today, 2 week, 3 overall. Search requests send 0 instead of this
     * value.
     */
    private int listtype = 1;
    private int previoustype = 0;
    private Context context;
    /**
     * Main-thread handler and the pending delayed search. They are kept so that a newer keystroke,
     * or clearing the box, can cancel the search before it runs.
     */
    private Handler handler;
    private Runnable runnable;
    private Boolean isAnonymousUser = false;
    /**
     * Private and never reassigned in this class, so first-page and unsearched load-more requests
     * send an empty search.
     */
    private String userSearchString="";
    /**
     * Starts paging over at page 0 with the current tab and period.
     */
    private void firstNetworkCall() {
        startIndex = 0;
        getreferlist(requesttype, 0, maxItems, listtype, userSearchString);
    }

    /**
     * Posts one page request with the given type, page, size, period and search. The result
     * arrives later in the callback, which reads startIndex at completion time, so page 0 and
     * later pages are told apart by its value then, not when the call was made.
     */
    private void getreferlist(int type, int offset, int limit, int period, String search) {
        Log.d(TAG, "type: " + type + "offset: " + offset + "limit" + limit + "listType " + period + "searchstr" + search);
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> headers = new HashMap<>();
        params.put("user_id", userBO.getId());
        params.put("type", type);
        params.put("offset", offset);
        params.put("limit", limit);
        params.put("list_type", period);
        params.put("search", search);
        headers.put("token", UserSharedPreference.readUserToken());
        // A null TaskItem is ignored, so neither spinner is stopped in that case.
        new WebServicesVolleyTask(getContext(), false, "", EnumUtils.ServiceName.check_refer, EnumUtils.RequestMethod.POST, params, headers, new AsyncResponseCallBack() {
            @Override
            public void onTaskComplete(TaskItem taskItem) {

                if (taskItem != null) {
                    if (taskItem.isError()) {
                        // The spinners stop. A later page gives back its loading row and page
                        // number; after OK on the alert the next scroll asks for it again.
                        boolean laterPage = startIndex != 0 && referAdapter != null;
                        if (laterPage) {
                            referAdapter.removeLoadingItem();
                            startIndex -= 1;
                        }
                        swipeRefreshLayout.setRefreshing(false);
                        rv_swipe_refresh_tv.setRefreshing(false);
                        AlertOP.showAlert(getActivity(), null, WebServiceUtils.getResponseMessage(taskItem), laterPage ? (dialog, which) -> referAdapter.setLoaded() : null);
                    } else {
                        try {
                            if (taskItem.getResponse() != null) {
                                List<ReferBO> referrals;
                                Log.d(TAG, taskItem.getResponse());
                                JSONObject jsonObject = new JSONObject(taskItem.getResponse());
                                Gson gson = new Gson();
                                // The response must contain a userlist array and an integer
                                // totalRecords; otherwise the JSON parser throws, the catch below
                                // logs it, and the list stays as it was.
                                JSONArray array = jsonObject.getJSONArray("userlist");
                                Type listType = new TypeToken<List<ReferBO>>() {
                                }.getType();
                                referrals = gson.fromJson(array.toString(), listType);
                                // The bonus label changes only when the response carries
                                // total_coins; otherwise it keeps its earlier text.
                                if (jsonObject.has("total_coins")) {
                                    bonusamount.setText("Total Bonus: " +jsonObject.getInt("total_coins"));
                                }
                                totalRecords = jsonObject.getInt("totalRecords");
                                // A zero total shows the empty state whatever page was asked for.
                                if (totalRecords == 0) {
                                    showNoResult(true);
                                } else {
                                    if (referAdapter != null) {
                                        // Page 0 replaces the old rows, so a new tab, period or
                                        // search does not mix with earlier results. A later page
                                        // first removes the loading row that load-more added. With
                                        // no adapter yet, setUpReferRecycler creates one.
                                        if (startIndex != 0) {
                                            referAdapter.removeLoadingItem();
                                        } else {
                                            referAdapter.clearItems();
                                        }
                                    }
                                    showNoResult(false);
                                    setUpReferRecycler(referrals);
                                }
                            }

                        } catch (	Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        });

    }

    private void initViews() {
        userBO = ObjectSharedPreference.getObject(UserBO.class, "userObject");
        if(userBO.id.equals("77")){
            isAnonymousUser = true;
        }

        // Dropping any adapter left from an earlier view makes setUpReferRecycler build a new one
        // and attach it to the RecyclerView bound for this view.
        if (referAdapter != null) {
            referAdapter = null;
        }
        // Switching tabs empties the list at once and reloads page 0 of the chosen type. It also
        // swaps the search box and bonus row and recolors the two buttons to mark the selection.
        ReferToggleParentFrame.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.referlist) {
                    requesttype = 0;
                    startIndex=0;
                    if(referAdapter!=null){
                        referAdapter.clearItems();
                    }
                    firstNetworkCall();
                    bonus_layout.setVisibility(View.GONE);
                    SearchName_layout.setVisibility(View.VISIBLE);
                    referlist.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    referlist.setTextColor(getResources().getColor(R.color.white));
                    refertransaction.setBackgroundColor(getResources().getColor(R.color.white));
                    refertransaction.setTextColor(getResources().getColor(R.color.colorPrimary));
                } else if (checkedId == R.id.refertransaction) {
                    requesttype = 1;
                    startIndex=0;
                    if(referAdapter!=null){
                        referAdapter.clearItems();
                    }
                    firstNetworkCall();
                    bonus_layout.setVisibility(View.VISIBLE);
                    SearchName_layout.setVisibility(View.GONE);
                    refertransaction.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    refertransaction.setTextColor(getResources().getColor(R.color.white));
                    referlist.setBackgroundColor(getResources().getColor(R.color.white));
                    referlist.setTextColor(getResources().getColor(R.color.colorPrimary));
                }
            }

        });
        // Choosing a period reloads page 0 with an empty search on either tab. Old rows stay until
        // the response clears them. For example, picking week on the transaction tab sends type 1,
        // offset 0, limit maxItems, list_type 2 and an empty search.
        earningParentFrame.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.today) {
                    listtype = 1;
                    startIndex = 0;
                    getreferlist(requesttype, startIndex, maxItems, listtype, "");
                    today.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    today.setTextColor(getResources().getColor(R.color.white));
                    week.setBackgroundColor(getResources().getColor(R.color.white));
                    week.setTextColor(getResources().getColor(R.color.colorPrimary));
                    overall.setBackgroundColor(getResources().getColor(R.color.white));
                    overall.setTextColor(getResources().getColor(R.color.colorPrimary));
                } else if (checkedId == R.id.week) {
                    listtype = 2;
                    startIndex = 0;
                    getreferlist(requesttype, startIndex, maxItems, listtype, "");
                    week.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    week.setTextColor(getResources().getColor(R.color.white));
                    today.setBackgroundColor(getResources().getColor(R.color.white));
                    today.setTextColor(getResources().getColor(R.color.colorPrimary));
                    overall.setBackgroundColor(getResources().getColor(R.color.white));
                    overall.setTextColor(getResources().getColor(R.color.colorPrimary));
                } else if (checkedId == R.id.overall) {
                    listtype = 3;
                    startIndex = 0;
                    getreferlist(requesttype, startIndex, maxItems, listtype, "");
                    overall.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    overall.setTextColor(getResources().getColor(R.color.white));
                    week.setBackgroundColor(getResources().getColor(R.color.white));
                    week.setTextColor(getResources().getColor(R.color.colorPrimary));
                    today.setBackgroundColor(getResources().getColor(R.color.white));
                    today.setTextColor(getResources().getColor(R.color.colorPrimary));
                }
            }
        });
        // Created on the main thread, since initViews runs from onViewCreated, so the debounced
        // search runs on the UI thread.
        handler = new Handler();
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                String name = SearchText.getText().toString().trim();
                if (requesttype==0) {
                    if (!name.isEmpty()) {
                        startIndex = 0;
                        getreferlist(requesttype, startIndex, maxItems, 0, name);
                    } else {
                        firstNetworkCall();
                    }

                } else {
                    getreferlist(requesttype, startIndex, maxItems, listtype, "");
                }

            }
        });

        rv_swipe_refresh_tv.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);
        // Refresh for the empty-state layout. On the list tab it restarts at page 0, with the
        // typed search if there is one. On the transaction tab it resends the current startIndex
        // with the chosen period.
        rv_swipe_refresh_tv.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (requesttype==0) {
                    String name = SearchText.getText().toString().trim();
                    if (!name.isEmpty()) {
                        startIndex = 0;
                        getreferlist(requesttype, startIndex, maxItems, listtype, name);
                    } else {
                        firstNetworkCall();
                    }
                } else {
                    getreferlist(requesttype, startIndex, maxItems, listtype, "");
                }

            }
        });

        // Handles only the keyboard's search action. An empty box sends nothing, but the action is
        // still reported as handled.
        SearchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String search = SearchText.getText().toString().trim();
                    if (!TextUtils.isEmpty(search)) {
                        startIndex = 0;
                        KeyboardOp.hide(context, SearchText);
                        // Hides the keyboard before the request and sends period 0, not listtype.
                        getreferlist(requesttype, startIndex, maxItems, 0, search);
                    }
                    handled = true;
                }
                return handled;
            }
        });

        SearchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                final String text = s.toString().trim();
                // Clearing the box drops a pending search and reloads the first page at once,
                // without the 500 ms delay below.
                if(text.isEmpty()){
                    handler.removeCallbacks(runnable);
                    firstNetworkCall();
                }
                // For example, typing "a" then "b" within 500 ms posts a runnable for "a", removes
                // it on "b" and posts one for "ab", so a single request for "ab" goes out.
                if (text.length() > 0) {
                    // Debounce the search so only the last input within 500 ms triggers a request
                    if (runnable != null) {
                        handler.removeCallbacks(runnable);
                        runnable = null;
                    }
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            // The text was captured when the runnable was posted, so the request
                            // uses the box content at that keystroke.
                            if (!text.isEmpty()) {
                                startIndex = 0;
                                getreferlist(requesttype, startIndex, maxItems, 0, text);
                            }
                        }
                    };
                    handler.postDelayed(runnable, 500);
                }
            }
        });
        referbtnBack.setOnClickListener(this);
        noResultRefreshTextView.setOnClickListener(this);
        // Posting defers the spinner and the first load until the layout is attached, so
        // setRefreshing(true) shows the indicator. The response path stops it through showNoResult
        // or the error branch.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(true);
                    firstNetworkCall();
                }
            });
        }

    }


    /**
     * Creates the fragment with an empty argument bundle; nothing here reads arguments.
     */
    public static MyReferFragment newInstance() {
        Bundle args = new Bundle();
        MyReferFragment fragment = new MyReferFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept for KeyboardOp.hide in the search action handler.
        context = inflater.getContext();
        return inflater.inflate(R.layout.fragment_refer_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first: every later call uses the @BindView fields, which are null
        // until bound.
        ButterKnife.bind(this, view);
        Log.d(TAG, "refer fragment called");
        setTitleBarData();
        showHideView();
        initViews();
        // This replaces the refresh listener that initViews set on swipeRefreshLayout, because a
        // SwipeRefreshLayout keeps only one listener. Pulling the list restarts at page 0 with the
        // selected period and, on the referral list, the typed search.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                startIndex=0;
                getreferlist(requesttype, startIndex, maxItems, listtype, requesttype == 0 ? SearchText.getText().toString().trim() : "");
            }
        });

    }

    /**
     * Sets the fixed toolbar title.
     */
    private void setTitleBarData() {
                mToolbarTitle.setText("AFFILIATE REWARDS");
    }

    /**
     * Appends a parsed page to the list. The first non-empty page creates the adapter with the
     * current requesttype and the load-more listener. Later pages go through addItems, which
     * passes the requesttype current at that time.
     */
    private void setUpReferRecycler(List<ReferBO> referList) {
        if (referList != null && referList.size() > 0) {
            if (referAdapter == null) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
                artistRecyclerView.setItemAnimator(new DefaultItemAnimator());
                artistRecyclerView.setLayoutManager(linearLayoutManager);
                referAdapter = new ReferAdapter(referList, getContext(), artistRecyclerView,requesttype);
                artistRecyclerView.setAdapter(referAdapter);
                referAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        // Asks for more only when at least a full page is loaded and fewer rows
                        // than totalRecords. For example, with maxItems 30 and 45 records, 30 rows
                        // fetch page 1; once 45 rows are loaded the check fails and paging stops.
                        // A first page shorter than maxItems never pages.
                        if (referAdapter != null && referAdapter.getItems().size() >= maxItems
                                && referAdapter.getItems().size() < totalRecords) {
                            referAdapter.addLoadingItem();
                            startIndex = startIndex + 1;
                            // On the list tab the typed search, or else userSearchString, is sent
                            // with period 0. On the transaction tab the chosen period is sent with
                            // no search.
                            if (requesttype==0) {
                                String name = SearchText.getText().toString().trim();
                                if (!name.isEmpty()) {
                                    getreferlist(requesttype, startIndex, maxItems, 0, name);
                                }else {
                                    getreferlist(requesttype, startIndex, maxItems, 0, userSearchString);
                                }
                            } else {
                                getreferlist(requesttype, startIndex, maxItems, listtype, "");
                            }
                        }
                    }
                });
            } else {
                // setLoaded re-enables load-more once the page is in place; without it, scrolling
                // would not request further pages.
                referAdapter.addItems(referList, requesttype);
                referAdapter.setLoaded();
            }
        } else {
            // An empty page shows the empty state even when totalRecords was non-zero.
            showNoResult(true);
        }
    }

    private void showHideView() {
        referbtnBack.setVisibility(View.VISIBLE);
        mToolbarTitle.setVisibility(View.VISIBLE);
    }

    /**
     * Shows either the list layout or the empty-state layout and hides the other. Both spinners
     * are stopped either way, so whichever layout started a refresh stops spinning. The empty
     * state also sets its two message strings.
     */
    private void showNoResult(boolean noResult) {
        if (noResult) {
            swipeRefreshLayout.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            rv_swipe_refresh_tv.setRefreshing(false);
            rv_swipe_refresh_tv.setVisibility(View.VISIBLE);
            noResultTextView.setVisibility(View.VISIBLE);
            noResultTextView.setText(R.string.no_artist);
            noResultTextView_.setText(R.string.popular_artist_here);
        } else {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            noResultTextView.setVisibility(View.GONE);

            rv_swipe_refresh_tv.setRefreshing(false);
            rv_swipe_refresh_tv.setVisibility(View.GONE);
        }
    }



    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // The back button hands control to the activity's back handling; other clicks do nothing
        // here.
        if (id == R.id.referbtnBack) {
            getActivity().onBackPressed();
        }

    }



}
