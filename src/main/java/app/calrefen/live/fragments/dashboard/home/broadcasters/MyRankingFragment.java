/*
 * Shows a paged ranking of top spenders for one user, for a daily, weekly or monthly period, with
 * pull-to-refresh and a retry link on the empty state. Arguments from newInstance choose whose
 * ranking is shown: a friend, a stream's owner or a moment's owner, and that id goes into every
 * request. About 250 ms after the view is created, the listeners are attached and the first page
 * is requested. Each reply fills or extends a MyRankingAdapter, whose load-more callback asks for
 * the next page. The fields rankingAdapter, startIndex, rankingPeriod and totalRecords are shared
 * by the listeners and the reply callback, and together they decide whether a reply replaces the
 * list, extends it or is dropped.
 */
package app.calrefen.live.fragments.dashboard.home.broadcasters;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.calrefen.live.Constants;
import app.calrefen.live.R;
import app.calrefen.live.adapters.dashboard.home.MyRankingAdapter;
import app.calrefen.live.fragments.abstracts.BaseFragment;
import app.calrefen.live.fragments.dashboard.profile.fanprofile.FanProfileViewFragment;
import app.calrefen.live.interfaces.AsyncResponseCallBack;
import app.calrefen.live.interfaces.OnLoadMoreListener;
import app.calrefen.live.items.MomentBO;
import app.calrefen.live.items.SimpleUserBO;
import app.calrefen.live.items.StreamBO;
import app.calrefen.live.items.TaskItem;
import app.calrefen.live.items.UserBO;
import app.calrefen.live.tasks.WebServicesVolleyTask;
import app.calrefen.live.utils.AlertOP;
import app.calrefen.live.utils.EnumUtils;
import app.calrefen.live.utils.WebServiceUtils;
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

public class MyRankingFragment extends BaseFragment implements View.OnClickListener {

    private String TAG = "Yume";

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.rv_swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.broadcasterRankingSelection)
    RadioGroup broadcasterRankingSelection;

    @BindView(R.id.noResultTextView)
    CustomTextView noResultTextView;

    @BindView(R.id.noResultRefreshTextView)
    CustomTextView noResultRefreshTextView;

    @BindView(R.id.noResultParent)
    LinearLayout noResultParent;

    @BindView(R.id.mToolbarTitle)
    CustomTextView mToolbarTitle;

    private Context context;

    /**
     * Kinds of object that can be passed under "OBJECT". Only TYPE_USERBO and TYPE_STREAMBO are
     * told apart; every other value is read as a moment.
     */
    public static int TYPE_USERBO = 1;
    public static int TYPE_STREAMBO = 2;
    public static int TYPE_MOMENTBO = 3;
    public static int TYPE_COMMENTBO = 4;
    public static int TYPE_LIKEDBO = 5;
    public static int TYPE_BLOCK_USERBO = 6;


    private UserBO userBO;

    private UserBO friendBO;

    private StreamBO streamBO;

    private MomentBO selectedMoment;

    /**
     * Stays TYPE_USERBO when the fragment has no arguments.
     */
    private int type = TYPE_USERBO;

    MyRankingAdapter rankingAdapter;

    /**
     * Period codes sent as the "type" request parameter. rankingPeriod holds the current one, and
     * a reply whose period no longer matches it is ignored.
     */
    int dailyRankingType = 1;
    int weeklyRankingType = 2;
    int monthlyRankingType = 3;

    int rankingPeriod = 1;

    /**
     * Page size. Load-more only fires once the list holds at least this many rows, so a first page
     * shorter than this never asks for more.
     */
    private int maxItems = Constants.MAX_ITEMS_TO_LOAD;
    /**
     * A page number, not a row offset. It is zero for the first page, goes up by one per load-more
     * and goes back down when a later page fails.
     */
    private int startIndex = 0;

    /**
     * The "total_records" value from the latest reply. Once the adapter holds this many rows, no
     * further pages are requested.
     */
    int totalRecords = 0;
    /** The spenders of the rows loaded so far, by id, as their profile page shows them. */
    private final HashMap<String, UserBO> spenders = new HashMap<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_myranking, container, false);

        // Kept for the layout manager and the adapter built later in setUpRankingRecycler.
        context = inflater.getContext();

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        userBO = ObjectSharedPreference.getObject(UserBO.class, "userObject");

        // newInstance stores only the object that matches "type", so the same test picks which
        // field receives "OBJECT".
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            if (type == TYPE_USERBO) {
                friendBO = getArguments().getParcelable("OBJECT");
            } else if (type == TYPE_STREAMBO) {
                streamBO = getArguments().getParcelable("OBJECT");
            } else {
                selectedMoment = getArguments().getParcelable("OBJECT");
            }
        }

        // The listeners and the first request run 250 ms later on this thread's Handler.
        // ButterKnife.bind must already have run, because initView and setSelectionListener use
        // the bound views.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                initView();

                setSelectionListener();

            }
        }, 250);
    }

    private void initView() {

        btnBack.setOnClickListener(this);
        noResultRefreshTextView.setOnClickListener(this);

        mToolbarTitle.setText(R.string.my_ranking);

    }


    /**
     * Only the object matching type is stored, so callers may pass null for the other two. Any
     * type other than user or stream stores the moment.
     */
    public static MyRankingFragment newInstance(UserBO friendBO, StreamBO streamBO, MomentBO selectedMoment, int type) {

        Bundle args = new Bundle();
        args.putInt("type", type);
        if (type == TYPE_USERBO) {
            args.putParcelable("OBJECT", friendBO);
        } else if (type == TYPE_STREAMBO) {
            args.putParcelable("OBJECT", streamBO);
        } else {
            args.putParcelable("OBJECT", selectedMoment);
        }

        MyRankingFragment fragment = new MyRankingFragment();
        fragment.setArguments(args);
        return fragment;
    }


    private void setSelectionListener() {

        // Each period change sets rankingPeriod and restarts from page zero. The old adapter is
        // discarded, so the reply builds a fresh list.
        broadcasterRankingSelection.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.dailyRanking:
                        rankingPeriod = dailyRankingType;
                        makeFirstTopSpendersCall();

                        break;

                    case R.id.weeklyRanking:
                        rankingPeriod = weeklyRankingType;
                        makeFirstTopSpendersCall();
                        break;

                    case R.id.monthlyRanking:
                        rankingPeriod = monthlyRankingType;
                        makeFirstTopSpendersCall();
                        break;
                }
            }
        });


        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary,
                R.color.colorPrimary);

        // Pull-to-refresh reloads the current period from page zero. Any period value other than
        // daily or weekly is requested as monthly.
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Dropping the adapter makes setUpRankingRecycler build a new one and
                        // replace the list rather than append to it.
                        startIndex = 0;
                        if (rankingAdapter != null) {
                            rankingAdapter = null;
                        }
                        if (rankingPeriod == dailyRankingType)
                            getTopSpendersListNetworkCall(getActivity(), startIndex, maxItems, dailyRankingType);
                        else if (rankingPeriod == weeklyRankingType)
                            getTopSpendersListNetworkCall(getActivity(), startIndex, maxItems, weeklyRankingType);
                        else
                            getTopSpendersListNetworkCall(getActivity(), startIndex, maxItems, monthlyRankingType);
                    }
                }
        );


        // The first load uses rankingPeriod, which starts at the daily code.
        makeFirstTopSpendersCall();

    }


    /**
     * Drops the adapter so the next reply builds a new list instead of appending. The request is
     * posted to the refresh layout so it runs after the spinner is switched on. Unlike refresh, a
     * period outside the three codes sends no request.
     */
    private void makeFirstTopSpendersCall() {
        if (rankingAdapter != null) {
            rankingAdapter = null;
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(true);
                    startIndex = 0;
                    if (rankingPeriod == dailyRankingType)
                        getTopSpendersListNetworkCall(getActivity(), startIndex, maxItems, dailyRankingType);
                    else if (rankingPeriod == weeklyRankingType)
                        getTopSpendersListNetworkCall(getActivity(), startIndex, maxItems, weeklyRankingType);
                    else if (rankingPeriod == monthlyRankingType)
                        getTopSpendersListNetworkCall(getActivity(), startIndex, maxItems, monthlyRankingType);
                }
            });
        }
    }

    /**
     * Loads one page of the top spenders ranking
     *
     * @param context
     */
    private void getTopSpendersListNetworkCall(Context context, int offset, int limit, int period) {

        // The page, page size, period and owner id go in the POST body; the saved user token goes
        // in the header.
        HashMap<String, Object> paramsMap = new HashMap<>();

        HashMap<String, Object> headerMap = new HashMap<>();
        Log.d(TAG, "off: " + offset + " limit" + limit + "listType" + period);
        headerMap.put("token", UserSharedPreference.readUserToken());

        paramsMap.put("page", offset);
        paramsMap.put("items", limit);
        paramsMap.put("type", period);
        // The owner id comes from whichever object newInstance stored. For example, type 2 sends
        // the id from streamBO.user_details, and types 3 to 6 send the id from
        // selectedMoment.user_details.
        paramsMap.put("user_id", (this.type == TYPE_USERBO) ? friendBO.id : (this.type == TYPE_STREAMBO) ? streamBO.user_details.id : selectedMoment.user_details.id);


        new WebServicesVolleyTask(context, false, "",
                EnumUtils.ServiceName.myranking, EnumUtils.RequestMethod.POST, paramsMap, headerMap,
                new AsyncResponseCallBack() {
                    @Override
                    public void onTaskComplete(TaskItem taskItem) {

                        // A late reply for a period the user has since left is dropped.
                        if (taskItem != null && period == rankingPeriod) {
                            if (taskItem.isError()) {
                                // A later page that fails takes back its loading row and page
                                // number; after OK on the alert the next scroll asks for it again.
                                boolean laterPage = startIndex != 0 && rankingAdapter != null;
                                if (laterPage) {
                                    rankingAdapter.removeLoadingItem();
                                    startIndex -= 1;
                                }
                                // While the fragment is not visible, the error is neither shown
                                // nor turned into the empty state; a later page keeps the list.
                                if (getUserVisibleHint()) {
                                    // For a later page, pressing OK calls setLoaded so the adapter
                                    // will fire load-more again. A failed first page has no OK
                                    // action and switches to the empty state.
                                    AlertOP.showAlert(context, null, WebServiceUtils.getResponseMessage(taskItem), laterPage ? (dialog, which) -> rankingAdapter.setLoaded() : null);
                                    showNoResult(!laterPage);
                                }
                            } else {
                                try {
                                    if (taskItem.getResponse() != null) {

                                        // The "top-spender" array is parsed twice. Once as
                                        // SimpleUserBO rows for the adapter, and once as full
                                        // UserBO objects stored in spenders by id so a row click
                                        // can open that spender's profile.
                                        JSONObject jsonObject = new JSONObject(taskItem.getResponse());
                                        JSONArray jsonArray = jsonObject.getJSONArray("top-spender");
                                        Gson gson = new Gson();
                                        Type listType = new TypeToken<List<SimpleUserBO>>() {
                                        }.getType();
                                        List<SimpleUserBO> simpleUserBOList;
                                        simpleUserBOList = gson.fromJson(jsonArray.toString(), listType);
                                        for (UserBO spender : gson.fromJson(jsonArray.toString(), UserBO[].class)) {
                                            spenders.put(spender.getId(), spender);
                                        }
                                        totalRecords = jsonObject.getInt("total_records");
                                        // A total of zero shows the empty state and leaves the
                                        // adapter untouched.
                                        if (totalRecords == 0) {
                                            showNoResult(true);
                                        } else {
                                            // With an adapter present, page zero clears the old
                                            // rows before the new ones go in, while a later page
                                            // only removes the loading row. When the adapter was
                                            // dropped, setUpRankingRecycler builds a new one
                                            // instead.
                                            if (rankingAdapter != null) {
                                                if (startIndex != 0) {
                                                    rankingAdapter.removeLoadingItem();
                                                } else {
                                                    rankingAdapter.clearItems();
                                                }
                                            }
                                            showNoResult(false);
                                            setUpRankingRecycler(simpleUserBOList);
                                        }
                                    }
                                } catch (Exception e) {
                                    // Any parse failure, such as a missing "top-spender" or
                                    // "total_records" key, ends in the empty state.
                                    showNoResult(true);
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
    }


    /**
     * Builds the adapter and its listeners on the first non-empty page; later pages are appended
     * and the adapter is marked loaded. An empty or null list shows the empty state.
     */
    private void setUpRankingRecycler(List<SimpleUserBO> simpleUserBOList) {

        if (simpleUserBOList != null && simpleUserBOList.size() > 0) {
            if (rankingAdapter == null) {
                mRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                rankingAdapter = new MyRankingAdapter(simpleUserBOList, context, mRecyclerView);
                mRecyclerView.setAdapter(rankingAdapter);
                rankingAdapter.setClickListener(new MyRankingAdapter.ClickListeners() {
                    @Override
                    public void onRowClick(View view, int pos) {
                        if (view.getId() == R.id.IndexBottom) {

                            // The profile of the spender in the row at pos.
                            UserBO spender = spenders.get(String.valueOf(rankingAdapter.getItem(pos).id));
                            gotoNextFragment(FanProfileViewFragment.newInstance(spender, null, null, TYPE_USERBO, false));

                        }
                    }

                });
                rankingAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {

                        // For example, with a page size of 10 and totalRecords of 25: at 10 rows
                        // page 1 is requested, at 20 rows page 2, and at 25 rows nothing more. The
                        // loading row is added before the request, and the reply removes it.
                        if (rankingAdapter != null && rankingAdapter.getItems().size() >= maxItems &&
                                rankingAdapter.getItems().size() < totalRecords) {
                            rankingAdapter.addLoadingItem();
                            startIndex += 1;

                            if (rankingPeriod == dailyRankingType)
                                getTopSpendersListNetworkCall(getActivity(), startIndex, maxItems, dailyRankingType);
                            else if (rankingPeriod == weeklyRankingType)
                                getTopSpendersListNetworkCall(getActivity(), startIndex, maxItems, weeklyRankingType);
                            else
                                getTopSpendersListNetworkCall(getActivity(), startIndex, maxItems, monthlyRankingType);

                        }
                    }
                });
            } else {
                rankingAdapter.addItems(simpleUserBOList);
                rankingAdapter.setLoaded();
            }
        } else {
            showNoResult(true);

        }
    }


    /**
     * Both branches stop the refresh spinner. With noResult set, the list container is hidden
     * entirely.
     */
    private void showNoResult(boolean noResult) {
        if (noResult) {
            noResultParent.setVisibility(View.VISIBLE);
            // The spinner is stopped before the list container is hidden.
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setVisibility(View.GONE);
        } else {
            noResultParent.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onClick(View view) {
        // Back leaves the screen; the retry link reloads the current period from page zero.
        switch (view.getId()) {
            case R.id.btnBack:
                getActivity().onBackPressed();
                break;
            case R.id.noResultRefreshTextView:
                makeFirstTopSpendersCall();
                break;
        }
    }
}
