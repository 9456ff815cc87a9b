/*
 * Shows the host ranking screen. onViewCreated looks the views up, reads the display type from the
 * arguments and loads the daily ranking at once. Every reload, whether from a pull, a period
 * choice or the retry text, POSTs the period and type to top_broadcasters. It then parses the
 * hosts and their amounts from the same array and builds a new BroadcasterAdapter. A tap on a
 * top-three image or a later row opens that host's profile. rankingPeriod holds the period last
 * chosen in the radio group, so pulls and retries reload it.
 */
package app.calrefen.live.fragments.dashboard.home.broadcasters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.calrefen.live.R;
import app.calrefen.live.adapters.dashboard.home.BroadcasterAdapter;
import app.calrefen.live.fragments.abstracts.BaseFragment;
import app.calrefen.live.fragments.dashboard.profile.fanprofile.FanProfileViewFragment;
import app.calrefen.live.interfaces.AsyncResponseCallBack;
import app.calrefen.live.items.TaskItem;
import app.calrefen.live.items.UserBO;
import app.calrefen.live.tasks.WebServicesVolleyTask;
import app.calrefen.live.utils.AlertOP;
import app.calrefen.live.utils.EnumUtils;
import app.calrefen.live.utils.WebServiceUtils;
import app.calrefen.live.utils.customviews.CustomTextView;
import app.calrefen.live.utils.sharedpreferences.UserSharedPreference;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Ranked hosts for a day, week or month: the top three together, then the others with their
 * amounts. The type from newInstance is BroadcasterAdapter's display mode: DISPLAY_AMOUNT shows
 * the amounts as they are, DISPLAY_HOURS reads them as milliseconds and shows hours.
 */
public class BroadcastersFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Display types passed to newInstance, then sent as list_type and handed to
     * BroadcasterAdapter.
     */
    public static final int DISPLAY_AMOUNT = 1;
    public static final int DISPLAY_HOURS = 2;

    /** Ranking periods, as MyRankingFragment sends them. */
    private static final int PERIOD_DAILY = 1;
    /**
     * Sent as the request's type; the radio group picks among them.
     */
    private static final int PERIOD_WEEKLY = 2;
    private static final int PERIOD_MONTHLY = 3;

    /**
     * Looked up in onViewCreated; initView and the first load need all of them.
     */
    private ImageView btnBack;
    private CustomTextView mToolbarTitle;
    private RadioGroup broadcasterRankingSelection;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private LinearLayout noResultParent;
    private CustomTextView noResultRefreshTextView;

    /**
     * The inflater's context, used for the layout manager, the requests, the alerts and the
     * adapter.
     */
    private Context context;
    /**
     * Falls back to DISPLAY_AMOUNT when the arguments hold no type.
     */
    private int type = DISPLAY_AMOUNT;
    /**
     * Starts at daily, which the first load in onViewCreated uses.
     */
    private int rankingPeriod = PERIOD_DAILY;
    /**
     * Replaced on each load that returns hosts.
     */
    private BroadcasterAdapter broadcasterAdapter;

    /**
     * type should be DISPLAY_AMOUNT or DISPLAY_HOURS. It is stored in the arguments, and
     * onViewCreated reads it back from there.
     */
    public static BroadcastersFragment newInstance(int type) {
        BroadcastersFragment fragment = new BroadcastersFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = inflater.getContext();
        // The views are looked up in onViewCreated, after this returns.
        return inflater.inflate(R.layout.fragment_myranking, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btnBack = view.findViewById(R.id.btnBack);
        mToolbarTitle = view.findViewById(R.id.mToolbarTitle);
        broadcasterRankingSelection = view.findViewById(R.id.broadcasterRankingSelection);
        swipeRefreshLayout = view.findViewById(R.id.rv_swipe_refresh);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        noResultParent = view.findViewById(R.id.noResultParent);
        noResultRefreshTextView = view.findViewById(R.id.noResultRefreshTextView);

        // Read here, before initView and the first load, so the first request already carries the
        // right list_type.
        if (getArguments() != null) {
            type = getArguments().getInt("type", DISPLAY_AMOUNT);
        }
        initView();
        // Loads the current period right away; loadBroadcasters turns the refresh indicator on
        // itself.
        loadBroadcasters(rankingPeriod);
    }

    private void initView() {
        mToolbarTitle.setText(R.string.broadcaster_rank);
        btnBack.setOnClickListener(this);
        noResultRefreshTextView.setOnClickListener(this);
        // BroadcasterAdapter needs the LinearLayoutManager in place before it is built.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadBroadcasters(rankingPeriod);
            }
        });
        broadcasterRankingSelection.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Sets the period from the checked button, then reloads. An id that matches none
                // of the buttons keeps the last period and reloads it.
                switch (checkedId) {
                    case R.id.dailyRanking:
                        rankingPeriod = PERIOD_DAILY;
                        break;
                    case R.id.weeklyRanking:
                        rankingPeriod = PERIOD_WEEKLY;
                        break;
                    case R.id.monthlyRanking:
                        rankingPeriod = PERIOD_MONTHLY;
                        break;
                }
                loadBroadcasters(rankingPeriod);
            }
        });
    }

    /** Fetches the host ranking for the period (1 day, 2 week, 3 month) and shows it. */
    private void loadBroadcasters(int period) {
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("token", UserSharedPreference.readUserToken());
        params.put("type", period);
        // What the amounts are: diamonds received, or with DISPLAY_HOURS the time streamed in ms.
        params.put("list_type", type);
        // The indicator is shown for every load, including radio and retry loads. Every outcome
        // ends in showNoResult, which turns it off.
        swipeRefreshLayout.setRefreshing(true);
        new WebServicesVolleyTask(context, false, "", EnumUtils.ServiceName.top_broadcasters, EnumUtils.RequestMethod.POST,
                params, headers, new AsyncResponseCallBack() {
            @Override
            public void onTaskComplete(TaskItem taskItem) {
                // On an error the server's message is shown and the no-result view replaces the
                // list.
                if (taskItem.isError()) {
                    AlertOP.showAlert(context, null, WebServiceUtils.getResponseMessage(taskItem));
                    showNoResult(true);
                    return;
                }
                try {
                    // The same array feeds both lists, so hosts and amounts line up by index; for
                    // example, the third object gives broadcasters[2] and amounts[2].
                    JSONArray jsonArray = new JSONObject(taskItem.getResponse()).getJSONArray("broadcasters");
                    List<UserBO> broadcasters = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<UserBO>>() {
                    }.getType());
                    List<Integer> amounts = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // An entry without an integer amount throws, and the catch shows the
                        // no-result view.
                        amounts.add(jsonArray.getJSONObject(i).getInt("amount"));
                    }
                    setUpBroadcasterRecycler(broadcasters, amounts);
                } catch (Exception e) {
                    showNoResult(true);
                }
            }
        });
    }

    /**
     * Shows the ranked hosts with their amounts; both lists are in rank order and of the same
     * length. An empty list shows the no-result view.
     */
    private void setUpBroadcasterRecycler(List<UserBO> broadcasters, List<Integer> amounts) {
        // When the period has no hosts, the no-result view is shown and the old adapter stays in
        // place behind it.
        if (broadcasters == null || broadcasters.isEmpty()) {
            showNoResult(true);
            return;
        }
        showNoResult(false);
        // The adapter gets the display type to decide how to show each amount.
        broadcasterAdapter = new BroadcasterAdapter(broadcasters, context, mRecyclerView, type, amounts);
        broadcasterAdapter.setClickListener(new BroadcasterAdapter.ClickListeners() {
            @Override
            public void onRowClick(View view, int position) {
                // The top three are told apart by the id of the tapped view, either their number
                // or their image; any other view uses the row position.
                int index;
                switch (view.getId()) {
                    case R.id.firstIndex:
                    case R.id.broadcasterImageFirst_IV:
                        index = 0;
                        break;
                    case R.id.secondIndex:
                    case R.id.broadcasterImageSecond_IV:
                        index = 1;
                        break;
                    case R.id.thirdIndex:
                    case R.id.broadcasterImageThird_IV:
                        index = 2;
                        break;
                    default:
                        // A row below the top three shows the host at its position + 2 (the adapter's topCount).
                        index = position + 2;
                }
                // Opens the chosen host's profile, built from its UserBO.
                gotoNextFragment(FanProfileViewFragment.newInstance(broadcasters.get(index), null, null,
                        FanProfileViewFragment.TYPE_USERBO, false));
            }
        });
        mRecyclerView.setAdapter(broadcasterAdapter);
    }

    /**
     * Ends the refresh and shows either the no-result view or the list's refresh layout, never
     * both.
     */
    private void showNoResult(boolean noResult) {
        swipeRefreshLayout.setRefreshing(false);
        noResultParent.setVisibility(noResult ? View.VISIBLE : View.GONE);
        swipeRefreshLayout.setVisibility(noResult ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                // Leaves through the activity's back handling.
                getActivity().onBackPressed();
                break;
            case R.id.noResultRefreshTextView:
                // Retries the period that was last chosen.
                loadBroadcasters(rankingPeriod);
                break;
        }
    }
}
