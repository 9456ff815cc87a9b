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
 * The "little helper" messages in a pull-to-refresh list; with none, the empty view is shown
 * instead.
 */
public class MessageYourLittleHelperFragment extends BaseFragment implements View.OnClickListener {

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
    @BindView(R.id.noMomentsParentFrame)
    LinearLayout noMomentsParentFrame;

    private Unbinder unbinder;
    private Context context;

    public static MessageYourLittleHelperFragment newInstance() {
        MessageYourLittleHelperFragment fragment = new MessageYourLittleHelperFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_your_little_helper, container, false);
        context = inflater.getContext();
        unbinder = ButterKnife.bind(this, view);
        initView();
        loadMessages();
        return view;
    }

    private void initView() {
        mToolbarTitle.setText(R.string.little_helper);
        messageOptions.setVisibility(View.GONE);
        btnBack.setOnClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(this::loadMessages);
    }

    /** Fetches the little helper's messages and shows them; a row opens its message. */
    private void loadMessages() {
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> headers = new HashMap<>();
        params.put("type", BroadcastBO.TYPE_HELPER);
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
                    List<BroadcastBO> messages = new Gson().fromJson(array.toString(), new TypeToken<List<BroadcastBO>>() {
                    }.getType());
                    showNoResult(messages.isEmpty());
                    final BroadcastAdapter adapter = new BroadcastAdapter(messages, context, mRecyclerView);
                    adapter.setClickListener((v, position) -> {
                        if (position >= 0) {
                            gotoNextFragment(BroadcastFragment.newInstance(adapter.getItem(position)));
                        }
                    });
                    mRecyclerView.setAdapter(adapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showNoResult(boolean noResult) {
        swipeRefreshLayout.setRefreshing(false);
        noMomentsParentFrame.setVisibility(noResult ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(noResult ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnBack) {
            getActivity().onBackPressed();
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
