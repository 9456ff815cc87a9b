/*
 * Loads the signed-in user's block list from the block_list service and shows each user in a
 * RecyclerView, or an empty state when nothing can be shown. ListOrNoResult connects the list's
 * and the empty state's refresh layouts to one refresh listener. A pull and a tap on the refresh
 * text both rerun getBlockListNetworkCall. Each load starts from the empty state and switches to
 * the list only after a reply parses. The unbinder field is null after onDestroyView, and the
 * callback returns early then, so it never touches released views.
 */
package app.calrefen.live.fragments.dashboard.profile.systemsetting;

import android.os.Bundle;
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
import app.calrefen.live.adapters.dashboard.profile.UserRowsAdapter;
import app.calrefen.live.fragments.abstracts.BaseFragment;
import app.calrefen.live.fragments.dashboard.ListOrNoResult;
import app.calrefen.live.fragments.dashboard.profile.ProfileScreens;
import app.calrefen.live.interfaces.AsyncResponseCallBack;
import app.calrefen.live.items.TaskItem;
import app.calrefen.live.items.UserBO;
import app.calrefen.live.tasks.WebServicesVolleyTask;
import app.calrefen.live.utils.EnumUtils;
import app.calrefen.live.utils.LogUtils;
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

/**
 * The users the signed-in user has blocked, opened from the settings hub. Pull-to-refresh, or a
 * tap on the empty state, loads the list again.
 */
public class BlockListFragment extends BaseFragment implements View.OnClickListener {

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
    @BindView(R.id.noResultTextView)
    CustomTextView noResultTextView;
    @BindView(R.id.noResultTextView_)
    CustomTextView noResultTextView_;
    @BindView(R.id.noResultRefreshTextView)
    CustomTextView noResultRefreshTextView;
    @BindView(R.id.blockListRecyclerView)
    RecyclerView blockListRecyclerView;

    private Unbinder unbinder;

    public BlockListFragment() {
        // Required empty public constructor
    }

    public static BlockListFragment newInstance() {
        BlockListFragment fragment = new BlockListFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_block_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        ProfileScreens.showToolbar(mToolbarTitle, R.string.block_list, btnBack, messageOptions, null, this);
        noResultRefreshTextView.setOnClickListener(this);

        // Both refresh layouts share this listener, so pulling on the list or on the empty state
        // starts the same load.
        ListOrNoResult.setUp(blockListRecyclerView, swipeRefreshLayout, rv_swipe_refresh_tv, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getBlockListNetworkCall();
            }
        });

        // The empty state shows until the first reply arrives.
        showNoResult(true);
        getBlockListNetworkCall();
    }

    /** Loads the blocked users into blockListRecyclerView, or shows the empty state. */
    private void getBlockListNetworkCall() {
        HashMap<String, Object> headers = new HashMap<>();
        // The request has no parameters, only the user token as a header.
        headers.put("token", UserSharedPreference.readUserToken());
        new WebServicesVolleyTask(getContext(), false, "", EnumUtils.ServiceName.block_list, EnumUtils.RequestMethod.GET, new HashMap<String, Object>(), headers, new AsyncResponseCallBack() {
            @Override
            public void onTaskComplete(TaskItem responseObject) {
                // A reply that arrives after the view was destroyed is dropped.
                if (unbinder == null) {
                    return;
                }
                // Resetting to the empty state first means that an error, a null reply or a parse
                // failure leaves the empty state showing rather than an old list.
                showNoResult(true);
                if (responseObject == null || responseObject.isError() || responseObject.getResponse() == null) {
                    return;
                }
                try {
                    // Reads the reply's block_list array into UserBO objects. A missing array
                    // throws and ends in the catch below.
                    List<UserBO> users = new Gson().fromJson(new JSONObject(responseObject.getResponse()).getJSONArray("block_list").toString(),
                            new TypeToken<List<UserBO>>() {
                            }.getType());
                    // ids holds one label per user, in the same order: the yume_id_no text, a
                    // space, then the id. It is passed to the adapter along with users.
                    List<String> ids = new ArrayList<>();
                    for (UserBO user : users) {
                        ids.add(getString(R.string.yume_id_no) + " " + user.getId());
                    }
                    blockListRecyclerView.setAdapter(new UserRowsAdapter(getContext(), users, ids));
                    // An empty array keeps the empty state; one or more users switch to the list.
                    showNoResult(users.isEmpty());
                } catch (Exception e) {
                    LogUtils.e("getBlockListNetworkCall", "" + e.getMessage());
                }
            }
        });
    }

    /**
     * true shows the empty state and false shows the list. Both refresh layouts go to
     * ListOrNoResult.show together.
     */
    private void showNoResult(boolean show) {
        ListOrNoResult.show(swipeRefreshLayout, rv_swipe_refresh_tv, show);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                getActivity().onBackPressed();
                break;

            case R.id.noResultRefreshTextView:
                // Tapping the refresh text on the empty state reloads, the same as a pull.
                getBlockListNetworkCall();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // Nulled here so that a pending callback sees the view is gone.
            unbinder.unbind();
            unbinder = null;
        }
    }
}
