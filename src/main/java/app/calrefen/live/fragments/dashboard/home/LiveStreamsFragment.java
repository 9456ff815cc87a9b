package app.calrefen.live.fragments.dashboard.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.calrefen.live.R;
import app.calrefen.live.fragments.abstracts.BaseFragment;
import app.calrefen.live.fragments.dashboard.ListOrNoResult;
import app.calrefen.live.items.StreamBO;
import app.calrefen.live.stream.GoLiveStreamActivity;
import app.calrefen.live.utils.customviews.CustomTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.function.Consumer;

/**
 * A live stream page of the home pager: a pull-to-refresh list of the streams of one list_type; a
 * stream opens in the live screen. Exactly one of two refresh layouts is visible, the list or the
 * no-result view. Each page gives its layout and list_type; its binding fills the fields below.
 */
abstract class LiveStreamsFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rv_swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.noResultTextView)
    CustomTextView noResultTextView;
    /** The no-result view's refresh layout; its id is rv_swipe_refresh_tv or, for new hosts, rv_swipe_refresh_TV. */
    SwipeRefreshLayout rv_swipe_refresh_tv;
    @BindView(R.id.noResultRefreshTextView)
    CustomTextView noResultRefreshTextView;

    private final int layout;
    private final String listType;
    private Unbinder unbinder;

    /** A page that inflates layout and lists the streams of listType (one of LiveStreams' types). */
    LiveStreamsFragment(int layout, String listType) {
        this.layout = layout;
        this.listType = listType;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        ListOrNoResult.setUp(mRecyclerView, swipeRefreshLayout, rv_swipe_refresh_tv, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadStreams();
            }
        });
        noResultRefreshTextView.setOnClickListener(this);
    }

    /** Fetches the page's streams from the first page and shows them. */
    private void loadStreams() {
        LiveStreams.load(this, listType, mRecyclerView, new Consumer<Boolean>() {
            @Override
            public void accept(Boolean noResult) {
                showNoResult(noResult);
            }
        }, new Consumer<StreamBO>() {
            @Override
            public void accept(StreamBO streamBO) {
                openStream(streamBO);
            }
        });
    }

    /** Opens the stream in the live screen as a viewer. */
    private void openStream(StreamBO streamBO) {
        startActivity(new Intent(getActivity(), GoLiveStreamActivity.class)
                .putExtra(GoLiveStreamActivity.ARG_TYPE, GoLiveStreamActivity.ARG_PARAM_2)
                .putExtra(GoLiveStreamActivity.ARG_PARAM_3, streamBO));
    }

    /** Stops both refresh indicators and leaves exactly one of the two layouts visible. */
    private void showNoResult(boolean noResult) {
        ListOrNoResult.show(swipeRefreshLayout, rv_swipe_refresh_tv, noResult);
        noResultTextView.setVisibility(noResult ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.noResultRefreshTextView) {
            rv_swipe_refresh_tv.setRefreshing(true);
            loadStreams();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadStreams();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
