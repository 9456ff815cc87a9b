package app.calrefen.live.fragments.dashboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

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
 * The favourites tab: the hosts the user follows, as friends or unread, in a pull-to-refresh
 * list; a live host opens in the live screen. Exactly one of two refresh layouts is visible, the
 * list or the no-result view.
 */
public class FavoritesFragment extends BaseFragment implements View.OnClickListener {

    private static final int LIST_FRIENDS = 0;
    private static final int LIST_UNREAD = 1;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rv_swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_swipe_refresh_tv)
    SwipeRefreshLayout rv_swipe_refresh_tv;
    @BindView(R.id.noResultTextView)
    CustomTextView noResultTextView;
    @BindView(R.id.noResultRefreshTextView)
    CustomTextView noResultRefreshTextView;
    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.mToolbarTitle)
    CustomTextView mToolbarTitle;
    @BindView(R.id.messageOptions)
    LinearLayout messageOptions;
    @BindView(R.id.friends_RB)
    RadioButton friends_RB;
    @BindView(R.id.unread_RB)
    RadioButton unread_RB;

    private Unbinder unbinder;
    private Context context;
    private int selectedList = LIST_FRIENDS;

    public static FavoritesFragment newInstance() {
        FavoritesFragment fragment = new FavoritesFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorites, container, false);
        context = inflater.getContext();
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        mToolbarTitle.setText(R.string.favorites);
        messageOptions.setVisibility(View.GONE);
        btnBack.setOnClickListener(this);
        friends_RB.setOnClickListener(this);
        unread_RB.setOnClickListener(this);
        noResultRefreshTextView.setOnClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(() -> loadFavorites(selectedList));
        rv_swipe_refresh_tv.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);
        rv_swipe_refresh_tv.setOnRefreshListener(() -> loadFavorites(selectedList));
    }

    /** Fetches the followed hosts of the chosen list (friends or unread) and shows them. */
    private void loadFavorites(int list) {
    }

    /** Opens the stream in the live screen as a viewer. */
    private void openStream(StreamBO streamBO) {
        startActivity(new Intent(getActivity(), GoLiveStreamActivity.class)
                .putExtra(GoLiveStreamActivity.ARG_TYPE, GoLiveStreamActivity.ARG_PARAM_2)
                .putExtra(GoLiveStreamActivity.ARG_PARAM_3, streamBO));
    }

    /** Stops both refresh indicators and leaves exactly one of the two layouts visible. */
    private void showNoResult(boolean noResult) {
        swipeRefreshLayout.setRefreshing(false);
        rv_swipe_refresh_tv.setRefreshing(false);
        swipeRefreshLayout.setVisibility(noResult ? View.GONE : View.VISIBLE);
        rv_swipe_refresh_tv.setVisibility(noResult ? View.VISIBLE : View.GONE);
        noResultTextView.setVisibility(noResult ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                getActivity().onBackPressed();
                break;
            case R.id.friends_RB:
                selectedList = LIST_FRIENDS;
                loadFavorites(selectedList);
                break;
            case R.id.unread_RB:
                selectedList = LIST_UNREAD;
                loadFavorites(selectedList);
                break;
            case R.id.noResultRefreshTextView:
                rv_swipe_refresh_tv.setRefreshing(true);
                loadFavorites(selectedList);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadFavorites(selectedList);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
