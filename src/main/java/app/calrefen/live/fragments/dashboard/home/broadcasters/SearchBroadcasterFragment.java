/*
 * Runs a host name search and lists the matches, each row opening that user's profile. The
 * keyboard's search action, a pull to refresh and a tap on the refresh text all go through
 * searchAgain, which trims the box text and, when it is not blank, posts it with the stored user
 * token. The reply's users array becomes UserBO rows for a fresh MyFansAdapter, while an error
 * reply or an unreadable body falls back to the no-result layout. Answers that arrive after
 * onDestroyView are dropped, because unbinding clears the bound views that the callback checks.
 */
package app.calrefen.live.fragments.dashboard.home.broadcasters;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.calrefen.live.R;
import app.calrefen.live.adapters.dashboard.profile.MyFansAdapter;
import app.calrefen.live.fragments.abstracts.BaseFragment;
import app.calrefen.live.fragments.dashboard.ListOrNoResult;
import app.calrefen.live.fragments.dashboard.profile.fanprofile.FanProfileViewFragment;
import app.calrefen.live.interfaces.AsyncResponseCallBack;
import app.calrefen.live.items.TaskItem;
import app.calrefen.live.items.UserBO;
import app.calrefen.live.tasks.WebServicesVolleyTask;
import app.calrefen.live.utils.AlertOP;
import app.calrefen.live.utils.EnumUtils;
import app.calrefen.live.utils.KeyboardOp;
import app.calrefen.live.utils.WebServiceUtils;
import app.calrefen.live.utils.customviews.CustomEditText;
import app.calrefen.live.utils.customviews.CustomTextView;
import app.calrefen.live.utils.sharedpreferences.UserSharedPreference;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Searches hosts by name. The keyboard's search action sends the query; until results arrive, or
 * when there are none, the no-result view is shown.
 */
public class SearchBroadcasterFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.messageOptions)
    LinearLayout messageOptions;
    @BindView(R.id.mToolbarTitle)
    TextView mToolbarTitle;
    @BindView(R.id.rv_swipe_refresh_tv)
    SwipeRefreshLayout rv_swipe_refresh_tv;
    @BindView(R.id.rv_swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.artistRecyclerView)
    RecyclerView artistRecyclerView;
    @BindView(R.id.broadcasterSearchEditText)
    CustomEditText broadcasterSearchEditText;
    @BindView(R.id.noResultTextView)
    CustomTextView noResultTextView;
    @BindView(R.id.noResultTextView_)
    CustomTextView noResultTextView_;
    @BindView(R.id.noResultRefreshTextView)
    CustomTextView noResultRefreshTextView;

    private Unbinder unbinder;
    private Context context;

    /**
     * The arguments stay empty because the screen starts blank and needs nothing passed in.
     */
    public static SearchBroadcasterFragment newInstance() {
        SearchBroadcasterFragment fragment = new SearchBroadcasterFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_broadcaster, container, false);
        // The inflater's context is kept for the keyboard helper, the alerts, the request and the
        // adapter, all of which run after onCreateView returns.
        context = inflater.getContext();
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        mToolbarTitle.setText(R.string.search);
        messageOptions.setVisibility(View.GONE);
        btnBack.setOnClickListener(this);
        noResultRefreshTextView.setOnClickListener(this);
        // The refresh listener reruns whatever query is in the box, so a pull repeats the last
        // typed search and, with a blank box, only stops the spinner.
        ListOrNoResult.setUp(artistRecyclerView, swipeRefreshLayout, rv_swipe_refresh_tv, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                searchAgain();
            }
        });
        broadcasterSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled and consumed; other actions return false so
                // the text view treats them as usual. The keyboard is hidden first so it does not
                // cover the results.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardOp.hide(context, broadcasterSearchEditText);
                    searchAgain();
                    return true;
                }
                return false;
            }
        });
        // The screen opens on the no-result layout, since no query has been sent yet.
        showNoResult(true);
    }

    /** Repeats the search for the text in the box; with an empty box only the spinners stop. */
    private void searchAgain() {
        // getText may be null before any input, so it is read as empty; trimming turns a query of
        // only spaces, such as "   ", into the empty string and so into no request.
        String query = broadcasterSearchEditText.getText() == null ? "" : broadcasterSearchEditText.getText().toString().trim();
        if (TextUtils.isEmpty(query)) {
            // With nothing to send, no answer will come to stop the spinner, so it is stopped
            // here; otherwise a pull or a tap on the refresh text would leave it turning.
            ListOrNoResult.stopRefreshing(swipeRefreshLayout, rv_swipe_refresh_tv);
            return;
        }
        searchBroadcasters(query);
    }

    /** Sends the name search and shows the hosts found, or the no-result view. */
    private void searchBroadcasters(String query) {
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> headers = new HashMap<>();
        // The session token goes in the headers and the query in the body of a POST to the
        // search_broadcasters service.
        headers.put("token", UserSharedPreference.readUserToken());
        params.put("search", query);
        new WebServicesVolleyTask(context, false, "", EnumUtils.ServiceName.search_broadcasters, EnumUtils.RequestMethod.POST,
                params, headers, new AsyncResponseCallBack() {
            @Override
            public void onTaskComplete(TaskItem taskItem) {
                if (artistRecyclerView == null) {
                    // The screen was closed before the answer came.
                    return;
                }
                // An error reply is shown in an alert and puts the no-result layout up; the
                // adapter from an earlier search is not replaced.
                if (taskItem.isError()) {
                    AlertOP.showAlert(context, null, WebServiceUtils.getResponseMessage(taskItem));
                    showNoResult(true);
                    return;
                }
                try {
                    // The body must be an object holding a users array; a missing key or bad JSON
                    // throws and lands in the catch below.
                    List<UserBO> broadcasters = new Gson().fromJson(new JSONObject(taskItem.getResponse()).getJSONArray("users").toString(),
                            new TypeToken<List<UserBO>>() {
                            }.getType());
                    // An empty array still gets an empty adapter, so rows from an earlier search
                    // are cleared while the no-result layout shows.
                    showNoResult(broadcasters.isEmpty());
                    MyFansAdapter adapter = new MyFansAdapter(broadcasters, context, artistRecyclerView);
                    adapter.setClickListener(new MyFansAdapter.ClickListeners() {
                        @Override
                        public void onRowClick(View v, int position) {
                            // position indexes the list from this very reply, which the listener
                            // captures, so each later search's adapter brings its own list.
                            gotoNextFragment(FanProfileViewFragment.newInstance(
                                    broadcasters.get(position), null, null, FanProfileViewFragment.TYPE_USERBO, false));
                        }
                    });
                    artistRecyclerView.setAdapter(adapter);
                } catch (Exception e) {
                    // A parse failure shows the no-result layout without an alert.
                    showNoResult(true);
                }
            }
        });
    }

    /** Stops both refresh indicators and leaves exactly one of the two layouts visible. */
    private void showNoResult(boolean noResult) {
        ListOrNoResult.show(swipeRefreshLayout, rv_swipe_refresh_tv, noResult);
        noResultTextView.setVisibility(noResult ? View.VISIBLE : View.GONE);
        // Both texts are set on every call, but only noResultTextView's visibility follows
        // noResult; noResultTextView_ keeps the visibility the layout gives it.
        noResultTextView.setText(R.string.no_artist);
        noResultTextView_.setText(R.string.popular_artist_here);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                KeyboardOp.hide(context, broadcasterSearchEditText);
                // The activity is assumed to be attached while the view can be clicked.
                getActivity().onBackPressed();
                break;
            case R.id.noResultRefreshTextView:
                // The spinner is started by hand for the tap. searchAgain stops it at once when
                // the box is blank; otherwise the answer's showNoResult stops it.
                rv_swipe_refresh_tv.setRefreshing(true);
                searchAgain();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null only when onCreateView never bound the view.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
