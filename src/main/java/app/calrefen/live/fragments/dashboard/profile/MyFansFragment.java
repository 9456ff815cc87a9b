/*
 * Shows a list of users loaded from the follow_list service and filters it on the device as the
 * search text changes. onViewCreated reads the list type from the arguments and sets up the
 * toolbar, the refresh layouts through ListOrNoResult, the adapter and the search watcher, then
 * starts the load. getUsersNetworkCall hands the parsed users to setUsers, which refills allUsers
 * and calls showFiltered. Each text change also calls showFiltered, which rebuilds the adapter's
 * contents as the users in allUsers that match the query. A row tap opens FanProfileViewFragment;
 * the follow button goes through UserActions.follow and redraws the list once it reports back.
 */
package app.calrefen.live.fragments.dashboard.profile;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import app.calrefen.live.utils.EnumUtils;
import app.calrefen.live.utils.LogUtils;
import app.calrefen.live.utils.customviews.CustomEditText;
import app.calrefen.live.utils.customviews.CustomTextView;
import app.calrefen.live.utils.sharedpreferences.UserSharedPreference;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * The signed-in user's fans (TYPE_FANS) or the users they follow (TYPE_FOLLOWING), with a search
 * box that filters the loaded list by name. A row opens that user's profile; its button follows or
 * unfollows them.
 */
public class MyFansFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Stored in the arguments under "type" and sent as the "type" field of the follow_list
     * request. TYPE_FOLLOWING also chooses the following_count title.
     */
    public static final int TYPE_FANS = 1;
    public static final int TYPE_FOLLOWING = 2;

    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.messageOptions)
    LinearLayout messageOptions;
    @BindView(R.id.mToolbarTitle)
    TextView mToolbarTitle;
    /** Wraps the empty state, so it can be pulled to refresh too. */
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

    private Context context;
    private Unbinder unbinder;
    /**
     * Stays TYPE_FANS when the arguments are missing or hold no "type".
     */
    private int listType = TYPE_FANS;
    /** Everything loaded; the adapter shows the part that matches the search text. */
    private final List<UserBO> allUsers = new ArrayList<>();
    /**
     * Created in onViewCreated before the search watcher is added and before the first
     * showFiltered, because showFiltered writes to it.
     */
    private MyFansAdapter fansAdapter;

    public MyFansFragment() {
        // Required empty public constructor
    }

    /** listType is TYPE_FANS or TYPE_FOLLOWING. */
    public static MyFansFragment newInstance(int listType) {
        Bundle args = new Bundle();
        args.putInt("type", listType);
        MyFansFragment fragment = new MyFansFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept for the adapter and the network task, which are created later.
        context = inflater.getContext();
        return inflater.inflate(R.layout.fragment_search_broadcaster, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        if (getArguments() != null) {
            listType = getArguments().getInt("type", TYPE_FANS);
        }
        ProfileScreens.showToolbar(mToolbarTitle, listType == TYPE_FOLLOWING ? R.string.following_count : R.string.fans, btnBack, messageOptions, null, this);
        noResultRefreshTextView.setOnClickListener(this);

        // The refresh listener given here reloads the whole list from the server.
        ListOrNoResult.setUp(artistRecyclerView, swipeRefreshLayout, rv_swipe_refresh_tv, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getUsersNetworkCall();
            }
        });
        fansAdapter = new MyFansAdapter(new ArrayList<UserBO>(), context, artistRecyclerView);
        fansAdapter.setClickListener(new MyFansAdapter.ClickListeners() {
            @Override
            public void onRowClick(View v, int position) {
                // A row with no adapter position reports NO_POSITION (-1). Such a tap is ignored
                // so that getItem never receives -1.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                UserBO user = fansAdapter.getItem(position);
                if (v.getId() == R.id.btnFanFollow) {
                    // An is_follow of "1" counts as already followed, so the tap unfollows. Any
                    // other value, null included, makes the tap follow.
                    fanFollowNetworkCall(user, !"1".equals(user.getIs_follow()));
                } else {
                    // The row's own UserBO is handed over with TYPE_USERBO; the other two
                    // arguments are null and the last is false.
                    gotoNextFragment(FanProfileViewFragment.newInstance(user, null, null, FanProfileViewFragment.TYPE_USERBO, false));
                }
            }
        });
        artistRecyclerView.setAdapter(fansAdapter);

        broadcasterSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showFiltered();
            }
        });

        // The first pass runs on an empty allUsers, so the empty state shows until the response
        // arrives.
        showFiltered();
        getUsersNetworkCall();
    }

    /** Loads the fans or followings of the signed-in user (follow_list type 1 or 2) and hands them to setUsers. */
    private void getUsersNetworkCall() {
        HashMap<String, Object> body = new HashMap<>();
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("token", UserSharedPreference.readUserToken());
        body.put("type", listType);
        new WebServicesVolleyTask(context, false, "", EnumUtils.ServiceName.follow_list, EnumUtils.RequestMethod.GET, body, headers, new AsyncResponseCallBack() {
            @Override
            public void onTaskComplete(TaskItem responseObject) {
                // A null unbinder means the view was destroyed before the answer came; the answer
                // is dropped so no unbound view is touched.
                if (unbinder == null || responseObject == null) {
                    return;
                }
                if (responseObject.isError()) {
                    // On an error the old rows are cleared and the empty state is shown.
                    setUsers(null);
                    return;
                }
                try {
                    // The body is read as a JSON object whose "users" array Gson turns into a
                    // List<UserBO>. A parse failure is only logged and leaves the previous list on
                    // screen.
                    setUsers(new Gson().<List<UserBO>>fromJson(new JSONObject(responseObject.getResponse()).getJSONArray("users").toString(),
                            new TypeToken<List<UserBO>>() {
                            }.getType()));
                } catch (Exception e) {
                    LogUtils.e("getUsersNetworkCall", "" + e.getMessage());
                }
            }
        });
    }

    /** Replaces the loaded users and shows the ones matching the search text. */
    private void setUsers(List<UserBO> users) {
        // Clearing first makes a reload replace the list rather than append to it; null leaves it
        // empty.
        allUsers.clear();
        if (users != null) {
            allUsers.addAll(users);
        }
        showFiltered();
    }

    private void showFiltered() {
        // The query and each name are both lowercased in the default locale, so the match is a
        // case-insensitive substring test. For example " Ann" trims to "ann" and matches "Joanna".
        // An empty query keeps every user, and users with a null name show only then.
        String query = broadcasterSearchEditText.getText() != null
                ? broadcasterSearchEditText.getText().toString().trim().toLowerCase(Locale.getDefault()) : "";
        List<UserBO> shown = new ArrayList<>();
        for (UserBO user : allUsers) {
            String name = user.getUsername() != null ? user.getUsername().toLowerCase(Locale.getDefault()) : "";
            if (query.isEmpty() || name.contains(query)) {
                shown.add(user);
            }
        }
        // The adapter is emptied and refilled on each pass, so rows left over from an earlier
        // query never remain.
        fansAdapter.clearItems();
        fansAdapter.addItems(shown);
        // The list is shown when there are matches, and the empty state otherwise.
        ListOrNoResult.show(swipeRefreshLayout, rv_swipe_refresh_tv, shown.isEmpty());
    }

    /** follow_user or unfollow_user; on success the row's follow state and push topic change. */
    private void fanFollowNetworkCall(UserBO user, boolean follow) {
        UserActions.follow(context, user, follow, new Runnable() {
            @Override
            public void run() {
                if (fansAdapter != null) {
                    // Redraws every row, so the follow button of the user UserActions changed
                    // shows its new state.
                    fansAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                // Back goes through the activity's own back handling.
                getActivity().onBackPressed();
                break;

            case R.id.noResultRefreshTextView:
                getUsersNetworkCall();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // Nulling unbinder is what the network callback checks before it touches any view.
            unbinder.unbind();
            unbinder = null;
        }
    }
}
