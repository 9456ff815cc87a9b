/*
 * Shows another user's profile, passed in as the parcelable "OBJECT" argument, next to the
 * signed-in user read from "userObject" into scrollOffset. onViewCreated binds the views, attaches
 * the moments list, reads both users, wires the clicks, tabs and scroll fade, and fills the
 * header, then posts the first moments load and the transfers request. Choosing the streams tab
 * loads the streams. A stream row opens that stream directly, or, when it is named "private",
 * first asks check_purchase, whose answer goes to PurchaseResponseCallback and can lead on to
 * makePurchase. Following goes through UserActions.follow, and both follow and message first pass
 * through UserActions.askToSignIn.
 */
package app.calrefen.live.fragments.dashboard.profile.fanprofile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.calrefen.live.R;
import app.calrefen.live.adapters.dashboard.profile.MyStreamDetailsAdapter;
import app.calrefen.live.adapters.dashboard.profile.TransferDetailsAdapter;
import app.calrefen.live.fragments.abstracts.BaseFragment;
import app.calrefen.live.fragments.dashboard.message.PrivateMessageFragment;
import app.calrefen.live.fragments.dashboard.profile.UserActions;
import app.calrefen.live.fragments.dashboard.profile.moments.ProfileMoments;
import app.calrefen.live.fragments.dashboard.profile.profilesetting.ProfileSettingFragment;
import app.calrefen.live.interfaces.AsyncResponseCallBack;
import app.calrefen.live.items.MomentBO;
import app.calrefen.live.items.StreamBO;
import app.calrefen.live.items.StreamDetailsBO;
import app.calrefen.live.items.TaskItem;
import app.calrefen.live.items.TransferDetails;
import app.calrefen.live.items.UserBO;
import app.calrefen.live.stream.GoLiveStreamActivity;
import app.calrefen.live.tasks.WebServicesVolleyTask;
import app.calrefen.live.utils.AlertOP;
import app.calrefen.live.utils.EnumUtils;
import app.calrefen.live.utils.LogUtils;
import app.calrefen.live.utils.MomentShareUtils;
import app.calrefen.live.utils.WebServiceUtils;
import app.calrefen.live.utils.customviews.CustomTextView;
import app.calrefen.live.utils.sharedpreferences.ObjectSharedPreference;
import app.calrefen.live.utils.sharedpreferences.UserSharedPreference;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

/**
 * Another user's profile as one scrolling page: picture, name, status, fans, gifts and coins, a
 * follow and a message button, and three tabs: their moments, their profile details and their
 * past streams. The more button opens their transfers. A private stream of theirs is bought
 * through makePurchase after PurchaseResponseCallback has checked the price against the
 * signed-in user's chips.
 */
public class FanProfileScrollViewFragment extends BaseFragment implements View.OnClickListener {

    static final String TAG = "Yume";

    /**
     * Its height is the scroll distance over which titleBarBackground fades in.
     */
    @BindView(R.id.imageFrame)
    RelativeLayout imageFrame;
    @BindView(R.id.titleBarParentFrame)
    RelativeLayout titleBarParentFrame;
    /** Toolbar background, faded in while the header image scrolls away. */
    @BindView(R.id.titleBarBackground)
    ImageView titleBarBackground;
    @BindView(R.id.fanProfileScrollView)
    ScrollView fanProfileScrollView;
    @BindView(R.id.profileNameTextView)
    CustomTextView profileNameTextView;
    @BindView(R.id.profileIDTextView)
    CustomTextView profileIDTextView;
    /**
     * Shows following or follow, depending on the profile user's is_follow value.
     */
    @BindView(R.id.fanFollowStatus)
    CustomTextView fanFollowStatus;
    /**
     * Number of transfers in which the profile user is the receiver, counted in
     * getTransfersNetworkCall.
     */
    @BindView(R.id.giftsCountTextView)
    CustomTextView giftsCountTextView;
    @BindView(R.id.btnBack)
    ImageView btnBack;
    /** Opens the transfers panel. */
    @BindView(R.id.btnFilter)
    ImageView btnFilter;
    @BindView(R.id.momentsParentFrame)
    RelativeLayout momentsParentFrame;
    /**
     * Profile details, the second tab.
     */
    @BindView(R.id.profileParentFrame)
    ScrollView profileParentFrame;
    /** Moments, profile and streams tabs, in this order. */
    @BindView(R.id.momentsProfileToggleParentFrame)
    RadioGroup momentsProfileToggleParentFrame;
    @BindView(R.id.noMomentsParentFrame)
    RelativeLayout noMomentsParentFrame;
    @BindView(R.id.momentsRecyclerView)
    RecyclerView momentsRecyclerView;
    @BindView(R.id.messageParentFrame)
    LinearLayout messageParentFrame;
    @BindView(R.id.followParentFrame)
    LinearLayout followParentFrame;
    /**
     * Past streams, the third tab; its list is loaded each time the tab is chosen.
     */
    @BindView(R.id.myStreamsParentFrame)
    RelativeLayout myStreamsParentFrame;
    @BindView(R.id.myStreamsRecyclerView)
    RecyclerView myStreamsRecyclerView;
    @BindView(R.id.myStreamProgress)
    ProgressBar myStreamProgress;
    @BindView(R.id.userProfileImageView)
    ImageView userProfileImageView;
    @BindView(R.id.userLevelBoxIV)
    ImageView userLevelBoxIV;
    /**
     * The user level as a number, next to the badge that ProfileSettingFragment.userLevelBadge
     * picks for it.
     */
    @BindView(R.id.userLevelBoxTextView)
    CustomTextView userLevelBoxTextView;
    /** Broadcaster-level badge next to the user level. */
    @BindView(R.id.imageView2)
    ImageView hostLevelIV;
    @BindView(R.id.fanProfileMessage)
    ImageView fanProfileMessage;
    @BindView(R.id.userStatusTextView)
    CustomTextView userStatusTextView;
    @BindView(R.id.fanBaseCountTextView)
    CustomTextView fanBaseCountTextView;
    /**
     * The profile user's chips, rounded to a whole number.
     */
    @BindView(R.id.userChipsTV)
    CustomTextView userChipsTV;
    @BindView(R.id.yumeIdTV)
    CustomTextView yumeIdTV;
    @BindView(R.id.ageTV)
    CustomTextView ageTV;
    @BindView(R.id.userLevelTV)
    CustomTextView userLevelTV;
    @BindView(R.id.birthdayTV)
    CustomTextView birthdayTV;
    @BindView(R.id.userCityTV)
    CustomTextView userCityTV;
    @BindView(R.id.userStarTV)
    CustomTextView userStarTV;
    @BindView(R.id.userLevelIV)
    ImageView userLevelIV;
    /**
     * Transfers panel, hidden in initViews and shown by btnFilter.
     */
    @BindView(R.id.transferview)
    RelativeLayout transferview;
    @BindView(R.id.transferclose)
    ImageView transferclose;
    @BindView(R.id.rvtransfer)
    RecyclerView rvtransfer;
    @BindView(R.id.rv_swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The signed-in user as stored under "userObject"; PurchaseResponseCallback compares its chips
     * with a stream's price.
     */
    UserBO scrollOffset;

    private Context context;
    /**
     * Non-null only while the views are bound; the callbacks test it before touching any view.
     */
    private Unbinder unbinder;
    /** The user whose profile this is. */
    private UserBO friendBO;
    /**
     * Derived from scrollOffset, so an empty "userObject" also counts as anonymous.
     */
    private boolean isAnonymousUser = false;

    /** The profile user's moments; a row's flag reports the user. */
    private final ProfileMoments moments = new ProfileMoments(this, false) {
        @Override
        protected UserBO user() {
            // Reads the field at call time, because this object is built before onViewCreated
            // assigns friendBO.
            return friendBO;
        }

        @Override
        protected void onRowButton(View view, MomentBO moment, int position) {
            if (view.getId() == R.id.flagbtn) {
                // Only the flag button acts: it reports the profile user's id with the signed-in
                // user as sender. reportUser writes empty id and name when that sender is null.
                UserActions.reportUser(FanProfileScrollViewFragment.this, friendBO.getId(), scrollOffset);
            }
        }
    };

    public FanProfileScrollViewFragment() {
        // Required empty public constructor
    }

    /**
     * The user is passed as a Parcelable argument, so it is restored together with the fragment's
     * arguments.
     */
    public static FanProfileScrollViewFragment newInstance(UserBO friendBO) {
        Bundle args = new Bundle();
        args.putParcelable("OBJECT", friendBO);
        FanProfileScrollViewFragment fragment = new FanProfileScrollViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = inflater.getContext();
        return inflater.inflate(R.layout.fragment_fan_profile_scroll_view, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        moments.attach(context, momentsRecyclerView, noMomentsParentFrame, swipeRefreshLayout);
        // Must be read before initViews, which compares it with friendBO to hide follow and
        // message.
        scrollOffset = ObjectSharedPreference.getObject(UserBO.class, "userObject");
        isAnonymousUser = UserActions.isAnonymous(scrollOffset);
        if (getArguments() != null) {
            friendBO = getArguments().getParcelable("OBJECT");
        }

        initViews();
        populateUserProfileData();
        // Without a profile user there is nothing to load, so the moments and transfers requests
        // are skipped.
        if (friendBO != null) {
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    moments.reload();
                    getTransfersNetworkCall();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The balance may have changed in the wallet.
        UserBO stored = ObjectSharedPreference.getObject(UserBO.class, "userObject");
        if (stored != null) {
            scrollOffset = stored;
        }
    }

    private void initViews() {
        btnBack.setOnClickListener(this);
        btnFilter.setOnClickListener(this);
        followParentFrame.setOnClickListener(this);
        messageParentFrame.setOnClickListener(this);
        fanProfileMessage.setOnClickListener(this);
        transferclose.setOnClickListener(this);
        transferview.setVisibility(View.GONE);
        rvtransfer.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        myStreamsRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Lets the streams list move with the outer ScrollView instead of scrolling by itself.
        myStreamsRecyclerView.setNestedScrollingEnabled(false);

        // Hide follow and message on the signed-in user's own page.
        boolean ownProfile = friendBO != null && scrollOffset != null && friendBO.getId() != null && friendBO.getId().equals(scrollOffset.getId());
        followParentFrame.setVisibility(ownProfile ? View.GONE : View.VISIBLE);
        messageParentFrame.setVisibility(ownProfile ? View.GONE : View.VISIBLE);

        momentsProfileToggleParentFrame.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The index of the checked button picks the tab: first child 0, second 1, third 2.
                // A cleared selection gives -1, which hides all three panels.
                showTab(group.indexOfChild(group.findViewById(checkedId)));
            }
        });
        if (momentsProfileToggleParentFrame.getChildCount() > 0) {
            // check() can fire the listener, and showTab(0) is still called afterwards so the
            // first tab is shown even when there is no child or it was already checked. A second
            // showTab(0) does no harm, because tab 0 starts no request.
            momentsProfileToggleParentFrame.check(momentsProfileToggleParentFrame.getChildAt(0).getId());
        }
        showTab(0);

        fanProfileScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (fanProfileScrollView == null) {
                    return;
                }
                int scrollY = fanProfileScrollView.getScrollY();
                // More moments are loaded only while the moments tab is visible, since only then
                // is the bottom of the page the end of that list.
                if (moments.canLoadMore() && momentsParentFrame.getVisibility() == View.VISIBLE
                        && fanProfileScrollView.getChildAt(0).getBottom() <= fanProfileScrollView.getHeight() + scrollY) {
                    moments.loadMore();
                }
                int headerHeight = imageFrame.getHeight();
                // Example: header height 500 and scrollY 250 give alpha 0.5; a height of 0 gives 1
                // and avoids dividing by zero.
                titleBarBackground.setAlpha(headerHeight > 0 && scrollY < headerHeight ? (float) scrollY / headerHeight : 1.0f);
            }
        });
    }

    /** 0 moments, 1 profile details, 2 past streams. */
    private void showTab(int tab) {
        // Every switch to tab 2 sends the request again, so returning to the streams tab reloads
        // the list.
        momentsParentFrame.setVisibility(tab == 0 ? View.VISIBLE : View.GONE);
        profileParentFrame.setVisibility(tab == 1 ? View.VISIBLE : View.GONE);
        myStreamsParentFrame.setVisibility(tab == 2 ? View.VISIBLE : View.GONE);
        if (tab == 2) {
            getStreamsNetworkCall();
        }
    }

    private void populateUserProfileData() {
        if (friendBO == null) {
            return;
        }
        // An exception part-way through is logged and leaves the remaining fields unset.
        try {
            profileNameTextView.setText(friendBO.getUsername() != null ? friendBO.getUsername().toUpperCase() : "");
            profileIDTextView.setText(getString(R.string.yume_id_no) + " " + friendBO.getId());
            yumeIdTV.setText(friendBO.getId());
            userStatusTextView.setText(friendBO.statusText != null ? friendBO.statusText : "");
            // Math.round rounds halves up, so 99.5 shows as "100".
            userChipsTV.setText(String.valueOf(Math.round(friendBO.getChips())));
            showFollowState();
            // The same placeholder is shown while the picture loads and when it fails.
            Glide.with(context).load(friendBO.getProfilePictureUrl()).centerCrop()
                    .placeholder(R.drawable.place_holder_videos).error(R.drawable.place_holder_videos)
                    .into(userProfileImageView);
            if (friendBO.userProgressDetailBO != null) {
                int userLevel = friendBO.userProgressDetailBO.getUser_level();
                // The same badge is used in the header box and in the details tab.
                userLevelBoxIV.setImageResource(ProfileSettingFragment.userLevelBadge(userLevel));
                userLevelBoxTextView.setText(userLevel + "");
                userLevelIV.setImageResource(ProfileSettingFragment.userLevelBadge(userLevel));
                userLevelTV.setText(userLevel + "");
                hostLevelIV.setImageResource(ProfileSettingFragment.hostLevelBadge(friendBO.userProgressDetailBO.getArtist_level()));
                fanBaseCountTextView.setText(friendBO.userProgressDetailBO.getTotalFollowers() + "");
            }
        } catch (Exception e) {
            LogUtils.e("FanProfileScrollViewFragment", "" + e.getMessage());
        }
    }

    private void showFollowState() {
        // Only "1" counts as following; null or any other value shows follow.
        fanFollowStatus.setText("1".equals(friendBO.getIs_follow()) ? R.string.following : R.string.follow);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MomentShareUtils.onShareResult(getActivity(), requestCode, resultCode);
    }

    /** follow_user or unfollow_user for the profile's user; on success the state and push topic change. */
    private void fanFollowNetworkCall(boolean follow) {
        // UserActions.follow runs this only on success, after updating is_follow. The view may be
        // gone by then, hence the unbinder check.
        UserActions.follow(context, friendBO, follow, new Runnable() {
            @Override
            public void run() {
                if (unbinder != null) {
                    showFollowState();
                }
            }
        });
    }

    /** Loads the profile user's past streams into myStreamsRecyclerView, showing myStreamProgress meanwhile. */
    private void getStreamsNetworkCall() {
        if (friendBO == null) {
            return;
        }
        // The progress bar is hidden on any answer that arrives while the view exists, including
        // an error.
        myStreamProgress.setVisibility(View.VISIBLE);
        HashMap<String, Object> body = new HashMap<>();
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("token", UserSharedPreference.readUserToken());
        body.put("user_id", friendBO.getId());
        new WebServicesVolleyTask(context, false, "", EnumUtils.ServiceName.user_streams, EnumUtils.RequestMethod.GET, body, headers, new AsyncResponseCallBack() {
            @Override
            public void onTaskComplete(TaskItem responseObject) {
                // Returns before touching the progress bar, since after onDestroyView the views
                // are no longer bound.
                if (unbinder == null) {
                    return;
                }
                myStreamProgress.setVisibility(View.GONE);
                if (responseObject == null || responseObject.isError() || responseObject.getResponse() == null) {
                    return;
                }
                try {
                    final List<StreamDetailsBO> streams = new Gson().fromJson(new JSONObject(responseObject.getResponse()).getJSONArray("streams").toString(),
                            new TypeToken<List<StreamDetailsBO>>() {
                            }.getType());
                    MyStreamDetailsAdapter adapter = new MyStreamDetailsAdapter(streams, context);
                    adapter.setClickListener(new MyStreamDetailsAdapter.ClickListeners() {
                        @Override
                        public void onRowClick(int position) {
                            // The final streams list is indexed by the adapter position, and
                            // NO_POSITION is skipped.
                            if (position != RecyclerView.NO_POSITION) {
                                openStream(streams.get(position));
                            }
                        }
                    });
                    myStreamsRecyclerView.setAdapter(adapter);
                } catch (Exception e) {
                    LogUtils.e("getStreamsNetworkCall", "" + e.getMessage());
                }
            }
        });
    }

    /** A private stream ("private" as its name) goes through the purchase check; others open at once. */
    private void openStream(StreamDetailsBO stream) {
        // The profile user is both the stream's owner id and its user details.
        StreamBO bo = new StreamBO();
        bo.streamID = stream.getid();
        bo.stream_name = stream.getName();
        bo.userId = friendBO.getId();
        bo.user_details = friendBO;
        // Only an exact "private" name takes the purchase path.
        if ("private".equals(bo.stream_name)) {
            checkPurchaseNetworkCall(bo);
        } else {
            watchStream(bo);
        }
    }

    private void watchStream(StreamBO bo) {
        startActivity(new Intent(getActivity(), GoLiveStreamActivity.class)
                .putExtra(GoLiveStreamActivity.ARG_TYPE, GoLiveStreamActivity.ARG_PARAM_2)
                .putExtra(GoLiveStreamActivity.ARG_PARAM_3, bo));
    }

    /** check_purchase: whether the signed-in user owns the stream; PurchaseResponseCallback answers. */
    private void checkPurchaseNetworkCall(StreamBO bo) {
        HashMap<String, Object> body = new HashMap<>();
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("token", UserSharedPreference.readUserToken());
        body.put("stream_id", bo.getStreamID());
        // This fragment is handed to the callback so that it can call makePurchase and read
        // scrollOffset.
        new WebServicesVolleyTask(context, true, "", EnumUtils.ServiceName.check_purchase, EnumUtils.RequestMethod.POST, body, headers, new PurchaseResponseCallback(this, bo));
    }

    /** Loads the profile user's chip transfers into rvtransfer; the ones received count as gifts. */
    private void getTransfersNetworkCall() {
        if (friendBO == null) {
            return;
        }
        HashMap<String, Object> body = new HashMap<>();
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("token", UserSharedPreference.readUserToken());
        body.put("user_id", friendBO.getId());
        new WebServicesVolleyTask(context, false, "", EnumUtils.ServiceName.transfer_history, EnumUtils.RequestMethod.GET, body, headers, new AsyncResponseCallBack() {
            @Override
            public void onTaskComplete(TaskItem responseObject) {
                if (unbinder == null || responseObject == null || responseObject.isError() || responseObject.getResponse() == null) {
                    return;
                }
                try {
                    List<TransferDetails> transfers = new Gson().fromJson(new JSONObject(responseObject.getResponse()).getJSONArray("transfers").toString(),
                            new TypeToken<List<TransferDetails>>() {
                            }.getType());
                    // receiver is compared after String.valueOf, so a numeric 123 matches the id
                    // "123", and a null receiver becomes the text "null".
                    int gifts = 0;
                    for (TransferDetails transfer : transfers) {
                        if (String.valueOf(transfer.receiver).equals(friendBO.getId())) {
                            gifts++;
                        }
                    }
                    giftsCountTextView.setText(String.valueOf(gifts));
                    // The panel lists all transfers, both sent and received, while the count
                    // covers only received ones.
                    rvtransfer.setAdapter(new TransferDetailsAdapter(transfers, context));
                } catch (Exception e) {
                    LogUtils.e("getTransfersNetworkCall", "" + e.getMessage());
                }
            }
        });
    }

    /**
     * Buys the private stream bo for the signed-in user (its price in chips is bo's stream id, as
     * PurchaseResponseCallback reads it), then opens it.
     */
    public void makePurchase(final StreamBO bo) {
        HashMap<String, Object> body = new HashMap<>();
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("token", UserSharedPreference.readUserToken());
        body.put("stream_id", bo.getStreamID());
        new WebServicesVolleyTask(context, true, "", EnumUtils.ServiceName.purchase_stream, EnumUtils.RequestMethod.POST, body, headers, new AsyncResponseCallBack() {
            @Override
            public void onTaskComplete(TaskItem responseObject) {
                // A null activity means the fragment is detached, so neither the alert nor the
                // stream is opened.
                if (responseObject == null || getActivity() == null) {
                    return;
                }
                if (responseObject.isError()) {
                    AlertOP.showAlert(context, null, WebServiceUtils.getResponseMessage(responseObject));
                    return;
                }
                try {
                    // The new balance from "chips" is saved to "userObject", so later screens and
                    // the next price check see it. If parsing fails the error is logged and the
                    // stream still opens.
                    scrollOffset.chips = new JSONObject(responseObject.getResponse()).getDouble("chips");
                    ObjectSharedPreference.saveObject(scrollOffset, "userObject");
                } catch (Exception e) {
                    LogUtils.e("makePurchase", "" + e.getMessage());
                }
                watchStream(bo);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                getActivity().onBackPressed();
                break;

            case R.id.btnFilter:
                // The panel is shown first, and the transfers and gift count are then loaded
                // again.
                transferview.setVisibility(View.VISIBLE);
                getTransfersNetworkCall();
                break;

            case R.id.transferclose:
                transferview.setVisibility(View.GONE);
                break;

            case R.id.followParentFrame:
                if (friendBO != null && !UserActions.askToSignIn(this, isAnonymousUser)) {
                    // Sends unfollow when is_follow is "1"; any other value sends follow.
                    fanFollowNetworkCall(!"1".equals(friendBO.getIs_follow()));
                }
                break;

            case R.id.messageParentFrame:
            case R.id.fanProfileMessage:
                if (friendBO != null && !UserActions.askToSignIn(this, isAnonymousUser)) {
                    // Opens a private chat with the profile user's id and name.
                    gotoNextFragment(PrivateMessageFragment.newInstance(friendBO.getId(), true, "", friendBO.getUsername()));
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The moments list is detached before unbinding, and unbinder is set to null so that
        // pending callbacks stop early.
        moments.detach();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
