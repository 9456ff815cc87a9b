package app.calrefen.live.fragments.dashboard.profile.moments;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.calrefen.live.Constants;
import app.calrefen.live.R;
import app.calrefen.live.adapters.dashboard.profile.MomentsAdapter;
import app.calrefen.live.fragments.abstracts.BaseFragment;
import app.calrefen.live.interfaces.AsyncResponseCallBack;
import app.calrefen.live.items.MomentBO;
import app.calrefen.live.items.TaskItem;
import app.calrefen.live.items.UserBO;
import app.calrefen.live.tasks.WebServicesVolleyTask;
import app.calrefen.live.utils.EnumUtils;
import app.calrefen.live.utils.LogUtils;
import app.calrefen.live.utils.MomentShareUtils;
import app.calrefen.live.utils.dialogs.EditDeleteMomentDialog;
import app.calrefen.live.utils.eventbus.Events;
import app.calrefen.live.utils.eventbus.GlobalBus;
import app.calrefen.live.utils.sharedpreferences.UserSharedPreference;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.like.LikeButton;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The moments list of a profile page (the signed-in user's own page and another user's): all_moments
 * for the page's user, page by page, into the page's recycler with pull-to-refresh, and the rows'
 * taps: like/unlike, the comments or likers, share, an image, and the edit button of the user's own
 * moment (edit or delete). A row's report button is left to the page. It lives as long as its
 * fragment; attach and detach follow the fragment's view.
 */
public abstract class ProfileMoments {

    private final BaseFragment fragment;
    /** True for the signed-in user's own moments, so every row can be edited. */
    private final boolean ownMoments;
    private final int maxItems = Constants.MAX_ITEMS_TO_LOAD;

    private Context context;
    private RecyclerView momentsRecyclerView;
    private View noMomentsParentFrame;
    private SwipeRefreshLayout swipeRefreshLayout;
    private MomentsAdapter momentsAdapter;
    /** Page counter sent as "offset"; 0 replaces the list, later pages append. */
    private int startIndex = 0;
    /** Cleared while a page request runs, so the bottom of the scroll starts only one. */
    private boolean loadMoreStatus = true;
    /** Whether the last page came back full, so another may follow. */
    private boolean hasMoreMoments = false;
    /** The moment the edit/delete dialog was opened for, and its row. */
    private MomentBO selectedMoment;
    private int selectedMomentPosition = 0;

    protected ProfileMoments(BaseFragment fragment, boolean ownMoments) {
        this.fragment = fragment;
        this.ownMoments = ownMoments;
    }

    /** The user whose moments these are, or null when there is none to load. */
    protected abstract UserBO user();

    /** A tap on a row's report (flagbtn) button. */
    protected abstract void onRowButton(View view, MomentBO moment, int position);

    /** Takes the fragment's new views; a pull on swipeRefreshLayout loads the first page again. */
    public void attach(Context context, RecyclerView momentsRecyclerView, View noMomentsParentFrame, SwipeRefreshLayout swipeRefreshLayout) {
        this.context = context;
        this.momentsRecyclerView = momentsRecyclerView;
        this.noMomentsParentFrame = noMomentsParentFrame;
        this.swipeRefreshLayout = swipeRefreshLayout;
        momentsAdapter = null;
        GlobalBus.getBus().register(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }
        });
    }

    /** Drops the views, when the fragment's view is destroyed; answers after that are ignored. */
    public void detach() {
        GlobalBus.getBus().unregister(this);
        momentsAdapter = null;
        momentsRecyclerView = null;
        noMomentsParentFrame = null;
        swipeRefreshLayout = null;
    }

    /** Loads the first page, replacing the list. */
    public void reload() {
        startIndex = 0;
        getUserMomentsListNetworkCall();
    }

    /** Whether a next page may be asked for: the list is shown, no page is loading, the last was full. */
    public boolean canLoadMore() {
        return momentsAdapter != null && loadMoreStatus && hasMoreMoments;
    }

    /** Asks for the next page, with a loading row at the end meanwhile. */
    public void loadMore() {
        loadMoreStatus = false;
        momentsAdapter.addLoadingItem();
        startIndex++;
        getUserMomentsListNetworkCall();
    }

    /**
     * Answer from EditDeleteMomentDialog: "EDIT" opens the editor for the chosen moment, anything
     * else deletes it. Events arrive only while the page's view is up.
     */
    @Subscribe
    public void getMessage(Events.FragmentToUserProfileScrollViewMessage fragmentMessage) {
        if (selectedMoment == null) {
            return;
        }
        if (EditDeleteMomentDialog.EDIT.equals(fragmentMessage.getMessage())) {
            fragment.gotoNextFragment(UserMoments.newInstance(selectedMoment, UserMoments.MODE_EDIT));
        } else {
            deleteUserMomentNetworkCall(selectedMoment, selectedMomentPosition);
        }
    }

    /** add_moments with is_deleted "1"; the row goes once the server accepts. */
    private void deleteUserMomentNetworkCall(MomentBO moment, final int position) {
        HashMap<String, Object> body = new HashMap<>();
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("token", UserSharedPreference.readUserToken());
        body.put("is_deleted", "1");
        body.put("id", "" + moment.getMoment_id());
        body.put("user_id", user().getId());
        new WebServicesVolleyTask(context, false, "", EnumUtils.ServiceName.add_moments, EnumUtils.RequestMethod.POST, body, headers, new AsyncResponseCallBack() {
            @Override
            public void onTaskComplete(TaskItem responseObject) {
                if (responseObject != null && !responseObject.isError() && momentsAdapter != null) {
                    momentsAdapter.removeItems(position);
                    showEmptyState();
                }
            }
        });
    }

    /** all_moments for user(), page startIndex. */
    private void getUserMomentsListNetworkCall() {
        if (user() == null) {
            return;
        }
        HashMap<String, Object> body = new HashMap<>();
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("token", UserSharedPreference.readUserToken());
        body.put("offset", startIndex);
        body.put("limit", maxItems);
        body.put("user_id", user().getId());
        new WebServicesVolleyTask(context, false, "", EnumUtils.ServiceName.all_moments, EnumUtils.RequestMethod.GET, body, headers, new AsyncResponseCallBack() {
            @Override
            public void onTaskComplete(TaskItem responseObject) {
                if (swipeRefreshLayout == null) {
                    return;
                }
                swipeRefreshLayout.setRefreshing(false);
                loadMoreStatus = true;
                if (momentsAdapter != null && startIndex != 0) {
                    momentsAdapter.removeLoadingItem();
                }
                if (responseObject == null || responseObject.isError() || responseObject.getResponse() == null) {
                    return;
                }
                try {
                    JSONArray jsonArray = new JSONObject(responseObject.getResponse()).getJSONArray("moments");
                    Type listType = new TypeToken<List<MomentBO>>() {
                    }.getType();
                    List<MomentBO> moments = new Gson().fromJson(jsonArray.toString(), listType);
                    hasMoreMoments = moments != null && moments.size() >= maxItems;
                    showMoments(moments);
                } catch (Exception e) {
                    LogUtils.e("getUserMomentsListNetworkCall", "" + e.getMessage());
                }
            }
        });
    }

    private void showMoments(List<MomentBO> moments) {
        if (momentsAdapter == null) {
            momentsRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            momentsRecyclerView.setItemAnimator(new DefaultItemAnimator());
            momentsRecyclerView.setNestedScrollingEnabled(false);
            momentsAdapter = new MomentsAdapter(new ArrayList<MomentBO>(), context, momentsRecyclerView, ownMoments);
            momentsAdapter.setClickListener(momentClickListener);
            momentsRecyclerView.setAdapter(momentsAdapter);
        }
        if (startIndex == 0) {
            momentsAdapter.clearItems();
        }
        if (moments != null) {
            momentsAdapter.addItems(moments);
        } else {
            momentsAdapter.notifyDataSetChanged();
        }
        momentsAdapter.setLoaded();
        showEmptyState();
    }

    private void showEmptyState() {
        boolean empty = momentsAdapter.getItemCount() == 0;
        noMomentsParentFrame.setVisibility(empty ? View.VISIBLE : View.GONE);
        momentsRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    private final MomentsAdapter.ClickListeners momentClickListener = new MomentsAdapter.ClickListeners() {
        @Override
        public void onRowClick(View view, int position) {
            MomentBO moment = momentsAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.mEditMoment:
                    // The dialog answers through getMessage on the event bus.
                    selectedMoment = moment;
                    selectedMomentPosition = position;
                    new EditDeleteMomentDialog().show(fragment.getActivity().getSupportFragmentManager(), "EditMoments");
                    break;

                case R.id.flagbtn:
                    onRowButton(view, moment, position);
                    break;

                case R.id.heart_button:
                    setUserLikeDislikeNetworkCall(((LikeButton) view).isLiked() ? "60" : "70", moment, position);
                    break;

                case R.id.postLV:
                case R.id.imageParent:
                case R.id.commentCountLV:
                case R.id.commentCountShow:
                    fragment.gotoNextFragment(UserMomentsComments.newInstance(moment, true));
                    break;

                case R.id.likeCountShow:
                case R.id.customTextView5:
                    fragment.gotoNextFragment(UserMomentsComments.newInstance(moment, false));
                    break;

                case R.id.shareCountLV:
                    // After a share, moment_action type "50" is sent from the fragment's onActivityResult.
                    MomentShareUtils.share(fragment, moment);
                    break;
            }
        }

        @Override
        public void onRowClick(View view, int position, int imgIndex) {
            if (view.getId() == R.id.im_slider) {
                fragment.gotoNextFragment(UserMomentsImageView.newInstance(momentsAdapter.getItem(position).getImage_arrsy()[imgIndex]));
            }
        }
    };

    /**
     * moment_action "60" (like) or "70" (unlike), with user_id the page's user; afterwards the row
     * is redrawn, from its unchanged moment after an error.
     */
    private void setUserLikeDislikeNetworkCall(String type, MomentBO moment, final int position) {
        MomentShareUtils.like(context, type, moment, user().getId(), new Runnable() {
            @Override
            public void run() {
                if (momentsAdapter != null && position < momentsAdapter.getItemCount()) {
                    momentsAdapter.notifyItemChanged(position);
                }
            }
        });
    }
}
