/*
 * Whenever the fragment resumes, a list button or the refresh text is clicked, or a list is
 * pulled, loadFavorites requests the list named by selectedList from the favorites service. Each
 * reply builds a fresh MyFansAdapter for the returned users. PageRequest is given a guard, a
 * Runnable that shows the no-result view, and the reply handler, and the guard drops stale
 * replies. ListOrNoResult wires both swipe layouts to the same reload. Views are bound by
 * ButterKnife in onCreateView and unbound in onDestroyView.
 */
package app.calrefen.live.fragments.dashboard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;

import app.calrefen.live.R;
import app.calrefen.live.adapters.dashboard.profile.MyFansAdapter;
import app.calrefen.live.fragments.abstracts.BaseFragment;
import app.calrefen.live.fragments.dashboard.profile.fanprofile.FanProfileViewFragment;
import app.calrefen.live.items.UserBO;
import app.calrefen.live.utils.EnumUtils;
import app.calrefen.live.utils.customviews.CustomTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The favourites tab: the hosts the user follows, as friends or unread, in a pull-to-refresh
 * list; a row opens that host's profile. Exactly one of two refresh layouts is visible, the
 * list or the no-result view.
 */
public class FavoritesFragment extends BaseFragment implements View.OnClickListener {

    /**
     * These values are sent as list_type, and selectedList always holds one of them.
     */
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
    /**
     * Friends is shown first. onResume and every refresh reload whichever list is selected here.
     */
    private int selectedList = LIST_FRIENDS;

    public static FavoritesFragment newInstance() {
        FavoritesFragment fragment = new FavoritesFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorites, container, false);
        // The inflater's context is kept for the request and the adapter and is taken again for
        // each new view.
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
        // Both swipe layouts reload the list selected when the refresh fires, not the one selected
        // at setup.
        ListOrNoResult.setUp(mRecyclerView, swipeRefreshLayout, rv_swipe_refresh_tv, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFavorites(selectedList);
            }
        });
    }

    /**
     * Fetches the followed hosts of the chosen list (friends, or those whose messages are unread)
     * and shows them; a row opens that user's profile.
     */
    private void loadFavorites(final int list) {
        HashMap<String, Object> params = new HashMap<>();
        // 0 asks for friends and 1 for unread.
        params.put("list_type", list);
        // A reply that comes after the view is gone, or for the other list, is dropped.
        PageRequest.send(this, context, EnumUtils.ServiceName.favorites, EnumUtils.RequestMethod.GET, params, new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // ButterKnife sets bound fields to null on unbind, so a null mRecyclerView shows a
                // late reply that the view is gone. The selectedList check drops a reply for a
                // list the user has switched away from, for example friends still loading after
                // unread is tapped.
                return mRecyclerView != null && list == selectedList;
            }
        }, new Runnable() {
            @Override
            public void run() {
                showNoResult(true);
            }
        }, new PageRequest.Answer() {
            @Override
            public void accept(JSONObject response) throws Exception {
                // getJSONArray throws JSONException when the users key is missing, and accept lets
                // it propagate to PageRequest.
                JSONArray array = response.getJSONArray("users");
                List<UserBO> users = new Gson().fromJson(array.toString(), new TypeToken<List<UserBO>>() {
                }.getType());
                // An empty array shows the no-result view, but the new adapter is still set, so an
                // old list does not stay behind it.
                showNoResult(users.isEmpty());
                final MyFansAdapter adapter = new MyFansAdapter(users, context, mRecyclerView);
                adapter.setClickListener(new MyFansAdapter.ClickListeners() {
                    @Override
                    public void onRowClick(View v, int position) {
                        // Negative positions are ignored, so a tap without a valid row opens no
                        // profile.
                        if (position >= 0) {
                            // The user comes from this reply's adapter, so the profile matches the
                            // row as it was loaded.
                            gotoNextFragment(FanProfileViewFragment.newInstance(adapter.getItem(position), null, null, FanProfileViewFragment.TYPE_USERBO, false));
                        }
                    }
                });
                mRecyclerView.setAdapter(adapter);
            }
        });
    }

    /** Stops both refresh indicators and leaves exactly one of the two layouts visible. */
    private void showNoResult(boolean noResult) {
        ListOrNoResult.show(swipeRefreshLayout, rv_swipe_refresh_tv, noResult);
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
                // Starts the no-result layout's spinner by hand because this refresh does not come
                // from a pull; showNoResult stops it when the reply arrives.
                rv_swipe_refresh_tv.setRefreshing(true);
                loadFavorites(selectedList);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume covers the first display and keeps the list current whenever
        // the tab comes back to the front.
        loadFavorites(selectedList);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // After unbind the bound fields are null, which the request guard relies on.
            unbinder.unbind();
        }
    }
}
