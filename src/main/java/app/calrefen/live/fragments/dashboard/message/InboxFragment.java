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
import app.calrefen.live.fragments.abstracts.BaseFragment;
import app.calrefen.live.fragments.dashboard.PageRequest;
import app.calrefen.live.items.BroadcastBO;
import app.calrefen.live.utils.EnumUtils;
import app.calrefen.live.utils.customviews.CustomTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * An inbox page of the messages: the broadcasts of one inbox type in a pull-to-refresh list under
 * a toolbar with a back button. Each page gives its layout, title and type, and shows the
 * broadcasts its own way; its binding fills the fields below.
 */
abstract class InboxFragment extends BaseFragment implements View.OnClickListener {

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

    Context context;
    private final int layout;
    private final int title;
    private final int type;
    private Unbinder unbinder;

    /** A page that inflates layout, shows title and lists the inbox broadcasts of type. */
    InboxFragment(int layout, int title, int type) {
        this.layout = layout;
        this.title = title;
        this.type = type;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layout, container, false);
        context = inflater.getContext();
        unbinder = ButterKnife.bind(this, view);
        initView();
        loadBroadcasts();
        return view;
    }

    void initView() {
        mToolbarTitle.setText(title);
        messageOptions.setVisibility(View.GONE);
        btnBack.setOnClickListener(this);
        // BroadcastAdapter needs the LinearLayoutManager in place before it is built.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadBroadcasts();
            }
        });
    }

    /** Fetches the inbox broadcasts of the page's type and shows them. */
    void loadBroadcasts() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        PageRequest.send(this, context, EnumUtils.ServiceName.inbox, EnumUtils.RequestMethod.GET, params, new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return mRecyclerView != null;
            }
        }, new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
            }
        }, new PageRequest.Answer() {
            @Override
            public void accept(JSONObject response) throws Exception {
                JSONArray array = response.getJSONArray("broadcasts");
                List<BroadcastBO> broadcasts = new Gson().fromJson(array.toString(), new TypeToken<List<BroadcastBO>>() {
                }.getType());
                swipeRefreshLayout.setRefreshing(false);
                showBroadcasts(broadcasts);
            }
        });
    }

    /** Shows the fetched broadcasts; the refresh indicator has stopped. */
    abstract void showBroadcasts(List<BroadcastBO> broadcasts);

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
