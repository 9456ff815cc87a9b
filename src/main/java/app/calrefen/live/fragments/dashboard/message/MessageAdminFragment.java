package app.calrefen.live.fragments.dashboard.message;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;

import app.calrefen.live.R;
import app.calrefen.live.adapters.dashboard.message.BroadcastAdapter;
import app.calrefen.live.fragments.abstracts.BaseFragment;
import app.calrefen.live.interfaces.AsyncResponseCallBack;
import app.calrefen.live.items.BroadcastBO;
import app.calrefen.live.items.TaskItem;
import app.calrefen.live.tasks.WebServicesVolleyTask;
import app.calrefen.live.utils.AlertOP;
import app.calrefen.live.utils.EnumUtils;
import app.calrefen.live.utils.WebServiceUtils;
import app.calrefen.live.utils.customviews.CustomTextView;
import app.calrefen.live.utils.sharedpreferences.UserSharedPreference;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.HashMap;
import java.util.List;

/**
 * The admin messages: the inbox broadcasts in a pull-to-refresh list; a row opens the broadcast.
 * With no broadcasts only the refresh text is shown.
 */
public class MessageAdminFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.mToolbarTitle)
    CustomTextView mToolbarTitle;
    @BindView(R.id.messageOptions)
    LinearLayout messageOptions;
    @BindView(R.id.rv_swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.noResultRefreshTextView)
    CustomTextView noResultRefreshTextView;

    private Unbinder unbinder;
    private Context context;
    private BroadcastAdapter broadcastAdapter;

    public static MessageAdminFragment newInstance() {
        MessageAdminFragment fragment = new MessageAdminFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_admin, container, false);
        context = inflater.getContext();
        unbinder = ButterKnife.bind(this, view);
        initView();
        loadBroadcasts();
        return view;
    }

    private void initView() {
        mToolbarTitle.setText(R.string.admin_messages);
        messageOptions.setVisibility(View.GONE);
        btnBack.setOnClickListener(this);
        noResultRefreshTextView.setOnClickListener(this);
        // BroadcastAdapter needs the LinearLayoutManager in place before it is built.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(this::loadBroadcasts);
    }

    /** Fetches the inbox broadcasts and shows them. */
    private void loadBroadcasts() {
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> headers = new HashMap<>();
        params.put("type", BroadcastBO.TYPE_ADMIN);
        headers.put("token", UserSharedPreference.readUserToken());
        new WebServicesVolleyTask(context, false, "", EnumUtils.ServiceName.inbox, EnumUtils.RequestMethod.GET, params, headers, new AsyncResponseCallBack() {
            @Override
            public void onTaskComplete(TaskItem taskItem) {
                if (taskItem == null || mRecyclerView == null) {
                    return;
                }
                if (taskItem.isError()) {
                    swipeRefreshLayout.setRefreshing(false);
                    AlertOP.showAlert(getActivity(), null, WebServiceUtils.getResponseMessage(taskItem));
                    return;
                }
                try {
                    JSONArray array = new JSONObject(taskItem.getResponse()).getJSONArray("broadcasts");
                    setUpBroadcastRecycler(new Gson().fromJson(array.toString(), new TypeToken<List<BroadcastBO>>() {
                    }.getType()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /** Shows the broadcasts, or the refresh text when there are none; a row opens its broadcast. */
    private void setUpBroadcastRecycler(List<BroadcastBO> broadcasts) {
        swipeRefreshLayout.setRefreshing(false);
        if (broadcasts == null || broadcasts.isEmpty()) {
            noResultRefreshTextView.setVisibility(View.VISIBLE);
            mRecyclerView.setAdapter(null);
            return;
        }
        noResultRefreshTextView.setVisibility(View.GONE);
        broadcastAdapter = new BroadcastAdapter(broadcasts, context, mRecyclerView);
        broadcastAdapter.setClickListener((v, position) -> {
            if (position >= 0 && broadcastAdapter.getItem(position) != null) {
                gotoNextFragment(BroadcastFragment.newInstance(broadcastAdapter.getItem(position)));
            }
        });
        mRecyclerView.setAdapter(broadcastAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                getActivity().onBackPressed();
                break;
            case R.id.noResultRefreshTextView:
                swipeRefreshLayout.setRefreshing(true);
                loadBroadcasts();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
