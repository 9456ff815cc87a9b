package app.calrefen.live.fragments.dashboard.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.calrefen.live.R;
import app.calrefen.live.fragments.abstracts.BaseFragment;
import app.calrefen.live.items.StreamBO;
import app.calrefen.live.stream.GoLiveStreamActivity;
import app.calrefen.live.utils.customviews.CustomTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The "New goddess / macho" page of the home pager: a pull-to-refresh list of the streams of new
 * hosts; a stream opens in the live screen. Exactly one of two refresh layouts is visible, the
 * list or the no-result view.
 */
public class NewGoddessMachoFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rv_swipe_refresh)
    SwipeRefreshLayout rvSwipeRefreshLayout;
    @BindView(R.id.noResultTextView)
    CustomTextView noResultTextView;
    @BindView(R.id.rv_swipe_refresh_TV)
    SwipeRefreshLayout rv_swipe_refresh_TV;
    @BindView(R.id.noResultRefreshTextView)
    CustomTextView noResultRefreshTextView;

    private Unbinder unbinder;
    private Context context;

    public static NewGoddessMachoFragment newInstance() {
        NewGoddessMachoFragment fragment = new NewGoddessMachoFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_goddess_macho, container, false);
        context = inflater.getContext();
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);
        rvSwipeRefreshLayout.setOnRefreshListener(this::loadStreams);
        rv_swipe_refresh_TV.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);
        rv_swipe_refresh_TV.setOnRefreshListener(this::loadStreams);
        noResultRefreshTextView.setOnClickListener(this);
    }

    /** Fetches the streams of new hosts from the first page and shows them. */
    private void loadStreams() {
        LiveStreams.load(this, LiveStreams.NEW_GODDESS_MACHO, mRecyclerView, this::showNoResult, this::openStream);
    }

    /** Opens the stream in the live screen as a viewer. */
    private void openStream(StreamBO streamBO) {
        startActivity(new Intent(getActivity(), GoLiveStreamActivity.class)
                .putExtra(GoLiveStreamActivity.ARG_TYPE, GoLiveStreamActivity.ARG_PARAM_2)
                .putExtra(GoLiveStreamActivity.ARG_PARAM_3, streamBO));
    }

    /** Stops both refresh indicators and leaves exactly one of the two layouts visible. */
    private void showNoResult(boolean noResult) {
        rvSwipeRefreshLayout.setRefreshing(false);
        rv_swipe_refresh_TV.setRefreshing(false);
        rvSwipeRefreshLayout.setVisibility(noResult ? View.GONE : View.VISIBLE);
        rv_swipe_refresh_TV.setVisibility(noResult ? View.VISIBLE : View.GONE);
        noResultTextView.setVisibility(noResult ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.noResultRefreshTextView) {
            rv_swipe_refresh_TV.setRefreshing(true);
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
