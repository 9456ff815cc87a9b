/*
 * Loads a list of programmes from the all_streams web service and shows it in a pull-to-refresh
 * RecyclerView, or an empty-state view when there is nothing to show. A load can start from
 * onResume, from setUserVisibleHint when the static callServerForResult flag is set, from a swipe
 * on either refresh layout, or from a tap on the no-result text; each of these first drops the
 * adapter reference and resets startIndex to 0. The response's "images_array" is parsed with Gson
 * and passed to setUpEventsRecycler, which builds a fresh adapter, while showNoResult switches
 * between the list layout and the empty-state layout. Views must be bound in onViewCreated before
 * initView attaches listeners to them.
 */
package app.calrefen.live.fragments.dashboard.home;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.calrefen.live.Constants;
import app.calrefen.live.R;
import app.calrefen.live.activities.EventPosterDetailActivity;
import app.calrefen.live.adapters.dashboard.home.EventsAdapter;
import app.calrefen.live.fragments.abstracts.BaseFragment;
import app.calrefen.live.fragments.dashboard.ranking.GeneralWebViewFragment;
import app.calrefen.live.interfaces.AsyncResponseCallBack;
import app.calrefen.live.items.ProgrammeBO;
import app.calrefen.live.items.TaskItem;
import app.calrefen.live.items.UserBO;
import app.calrefen.live.tasks.WebServicesVolleyTask;
import app.calrefen.live.utils.AlertOP;
import app.calrefen.live.utils.EnumUtils;
import app.calrefen.live.utils.GiftsUpdateUtils;
import app.calrefen.live.utils.LogUtils;
import app.calrefen.live.utils.MarshMallowPermission;
import app.calrefen.live.utils.WebServiceUtils;
import app.calrefen.live.utils.customviews.CustomTextView;
import app.calrefen.live.utils.sharedpreferences.UserSharedPreference;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventsFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "Yume";

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rv_swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Refresh layout for the empty state; showNoResult makes it visible together with
     * noResultTextView whenever the list layout is hidden.
     */
    @BindView(R.id.rv_swipe_refresh_tv)
    SwipeRefreshLayout rv_swipe_refresh_tv;
    @BindView(R.id.noResultRefreshTextView)
    CustomTextView noResultRefreshTextView;
    @BindView(R.id.noResultTextView)
    CustomTextView noResultTextView;


    private Context context;
    /**
     * Static, so its value is shared by every instance; it only gates the load in
     * setUserVisibleHint, not the one in onResume.
     */
    public static boolean callServerForResult = true;
    private UserBO userBO;
    private ProgressDialog progressDialog;


    private EventsAdapter eventsAdapter;
    /**
     * Replaced as a whole by each successful parse rather than appended to.
     */
    private ArrayList<ProgrammeBO> programmeBOs = new ArrayList<>();
    public static final int REQUEST_STORAGE_PERMISSION = 200;

    /**
     * Sent as the request's "limit", five more than Constants.MAX_ITEMS_TO_LOAD.
     */
    private int maxItems = Constants.MAX_ITEMS_TO_LOAD + 5;
    /**
     * Each caller resets this to 0 before a request, so the "offset" sent is 0 in every call made
     * here.
     */
    private int startIndex = 0;

    public static EventsFragment newInstance() {
        EventsFragment fragment = new EventsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater's context is kept for building the LinearLayoutManager later.
        View view = inflater.inflate(R.layout.fragment_hottest, container, false);
        context = inflater.getContext();
        return view;
    }

    /**
     * @Desc sets up the refresh layouts and the click listener of the bound views.
     */
    private void initView() {

        // A null adapter is what the error path checks to decide whether to show the empty state.
        if (eventsAdapter != null) {
            eventsAdapter = null;
        }

        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                R.color.colorPrimary, R.color.colorPrimary);

        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {

                        if (eventsAdapter != null) {
                            eventsAdapter = null;
                        }
                        // Setting the adapter to null before reloading means a failed request
                        // falls back to the empty state, even if a list was on screen.
                        startIndex = 0;
                        getEventListNetworkCall(getActivity(), startIndex, maxItems, "0");
                    }
                }
        );
        rv_swipe_refresh_tv.setColorSchemeResources(R.color.colorPrimary,
                R.color.colorPrimary, R.color.colorPrimary);
        rv_swipe_refresh_tv.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        if (eventsAdapter != null) {
                            eventsAdapter = null;
                        }
                        startIndex = 0;
                        getEventListNetworkCall(getActivity(), startIndex, maxItems, "0");
                    }
                }
        );
        noResultRefreshTextView.setOnClickListener(this);
    }

    private void getEventListNetworkCall(final Context ctx, int offset, int limit, String listType) {
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> headers = new HashMap<>();
        // The stored user token goes in a "token" header; offset, limit and list_type go in the
        // request parameters.
        headers.put("token", UserSharedPreference.readUserToken());
        params.put("offset", offset);
        params.put("limit", limit);
        params.put("list_type", listType);

        new WebServicesVolleyTask(ctx, false,
                "", EnumUtils.ServiceName.all_streams, EnumUtils.RequestMethod.GET, params,
                headers, new AsyncResponseCallBack() {
            @Override
            public void onTaskComplete(TaskItem taskItem) {
                if (taskItem != null) {
                    Log.d("Test", "" + taskItem.isError());
                    if (taskItem.isError()) {
                        // The error alert appears only while the fragment's user-visible hint is
                        // true, so a tab that is not visible stays silent.
                        if (getUserVisibleHint())
                            AlertOP.showAlert(ctx, null, WebServiceUtils.getResponseMessage(taskItem));
                        // Every caller nulls the adapter before requesting, so in practice an
                        // error always leads here to the empty state.
                        if (eventsAdapter == null) {
                            showNoResult(true);
                        }
                        Log.d(TAG, WebServiceUtils.getResponseMessage(taskItem));
                    } else {
                        try {
                            // A successful task with a null response leaves the views as they
                            // were.
                            if (taskItem.getResponse() != null) {
                                JSONObject response = new JSONObject(taskItem.getResponse());
                                // getJSONArray throws if "images_array" is missing. That
                                // exception, like a Gson parse failure, lands in the catch below
                                // and shows the empty state.
                                JSONArray array = response.getJSONArray("images_array");
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<ProgrammeBO>>() {
                                }.getType();
                                programmeBOs = gson.fromJson(array.toString(), type);
                                // The list layout is shown first; setUpEventsRecycler switches
                                // back to the empty state if the parsed list turns out to be
                                // empty.
                                showNoResult(false);
                                setUpEventsRecycler(programmeBOs);
                            }
                        } catch (Exception e) {
                            showNoResult(true);
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }


    private void setUpEventsRecycler(final ArrayList<ProgrammeBO> programmes) {

        // A null or empty list shows the empty-state view and leaves the RecyclerView unchanged.
        if (programmes == null || programmes.size() <= 0) {
            showNoResult(true);
            return;
        }

        Log.d("Test", "" + 10);
        // A new layout manager and adapter are created on each successful load, replacing whatever
        // the RecyclerView held before.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false);

        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        eventsAdapter = new EventsAdapter(getContext(), programmes);
        Log.d("Test", "" + 11 + programmes);
        mRecyclerView.setAdapter(eventsAdapter);
        eventsAdapter.notifyDataSetChanged();
        Log.d("Test", "" + 12);

        // The listener reads from the captured programmes list, so it matches the adapter it was
        // attached to, even if the field is later replaced.
        eventsAdapter.setClickListener(new EventsAdapter.ClickListeners() {
            @Override
            public void onRowClick(View view, int rowIndex) {
                // Only taps on the event image are handled; other views in the row do nothing
                // here.
                if (view.getId() == R.id.imageEvent) {

                    if (programmes == null || programmes.size() <= 0) {
                        return;
                    }

                    // Without a banner link, the poster detail screen opens with the tapped index
                    // and the full list, so it can show that entry among the rest.
                    if (programmes.get(rowIndex).banner_image_link.isEmpty()) {
                        startActivity(new Intent(getActivity(), EventPosterDetailActivity.class).putExtra("listIndex", rowIndex).putExtra("programmeList", programmes));
                    } else {
                        // An external_browser value of 0 opens the link inside the app's web view
                        // fragment; any other value hands it to an ACTION_VIEW intent.
                        if (programmes.get(rowIndex).external_browser == 0) {
                            gotoNextFragment(GeneralWebViewFragment.newInstance(programmes.get(rowIndex).banner_image_link, programmes.get(rowIndex).banner_title, Boolean.FALSE));
                        } else {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(programmes.get(rowIndex).banner_image_link));
                            startActivity(browserIntent);
                        }
                    }
                }
            }
        });
    }


    /**
     * Both branches stop both refresh spinners, so a finished load never leaves either indicator
     * spinning, whichever layout ends up visible.
     */
    private void showNoResult(boolean noResult) {
        if (noResult) {
            rv_swipe_refresh_tv.setRefreshing(false);
            rv_swipe_refresh_tv.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setRefreshing(false);
            noResultTextView.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        } else {
            noResultTextView.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            rv_swipe_refresh_tv.setVisibility(View.GONE);
            rv_swipe_refresh_tv.setRefreshing(false);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * If storage permission is held, the gift update runs now. Otherwise permission is requested
     * with code 200, and a grant comes back through onRequestPermissionsResult, which calls this
     * method again.
     */
    private void updateGifts() {
        MarshMallowPermission mPermission = new MarshMallowPermission(getActivity());
        if (mPermission.checkPermissionForExternalStorage()) {
            GiftsUpdateUtils.checkForGiftUpdated(getActivity());
        } else {
            mPermission.requestPermissionForExternalStorage(REQUEST_STORAGE_PERMISSION, this);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.noResultRefreshTextView) {
            // A tap does not start the spinner on its own, so it is turned on by hand before the
            // request.
            rv_swipe_refresh_tv.setRefreshing(true);
            if (eventsAdapter != null) {
                eventsAdapter = null;
            }
            startIndex = 0;
            getEventListNetworkCall(getActivity(), startIndex, maxItems, "0");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first grant result is checked. On a grant, updateGifts finds the permission
        // present and runs the update.
        if (requestCode == REQUEST_STORAGE_PERMISSION && (grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            updateGifts();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because initView uses the bound views straight away.
        ButterKnife.bind(this, view);
        initView();
    }

    int unusedCounter = 0;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before the view exists, which is why swipeRefreshLayout is checked
        // for null. If it is null, no load starts here, and onResume covers the first load.
        if (isVisibleToUser && callServerForResult) {
            if (swipeRefreshLayout != null) {
                // Posting puts the work on the view's message queue, so the spinner is set once
                // the layout is attached.
                swipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(true);
                        if (eventsAdapter != null) {
                            eventsAdapter = null;
                        }
                        startIndex = 0;
                        getEventListNetworkCall(getActivity(), startIndex, maxItems, "0");
                    }
                });
            }
        } else {
            // Also reached when the fragment is visible but callServerForResult is false.
            LogUtils.e(TAG, "IS NOT VISIBLE");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs whatever callServerForResult holds, so every resume reloads the list from
        // offset 0.
        if (eventsAdapter != null) {
            eventsAdapter = null;
        }
        startIndex = 0;
        getEventListNetworkCall(getActivity(), startIndex, maxItems, "0");

    }

    private String popout_link = "";
    private String isPopoutLinkTitle = "";

}
