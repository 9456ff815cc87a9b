/*
 * Shows another user's profile, taken from a user object, a live stream or a moment, with that
 * user's stats, follow state and a paged list of their moments. From the same screen the viewer
 * can follow, report, block, message and act on each moment. newInstance puts one object plus the
 * type and fromStream flag into the arguments. onViewCreated reads them back into friendBO,
 * streamBO or momentBO and loads the signed-in user from preferences. initViews then wires the
 * listeners and posts the first page request, and populateUserProfileData fills the header.
 * viewType decides which object supplies the profile user, and most methods repeat that same
 * three-way choice. The paging state (startIndex, loadMoreStatus, totalMoments, momentsAdapter) is
 * shared by the scroll listener, the network callback and setUpFeaturedRecycler.
 */
package app.calrefen.live.fragments.dashboard.profile.fanprofile;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.calrefen.live.Constants;
import app.calrefen.live.R;
import app.calrefen.live.activities.LoginActivity;
import app.calrefen.live.adapters.dashboard.profile.MomentsAdapter;
import app.calrefen.live.adapters.dashboard.profile.MyProfileAdapter;
import app.calrefen.live.fragments.MainFragment;
import app.calrefen.live.fragments.abstracts.BaseFragment;
import app.calrefen.live.fragments.dashboard.home.broadcasters.BroadcastersFragment;
import app.calrefen.live.fragments.dashboard.home.broadcasters.MyRankingFragment;
import app.calrefen.live.fragments.dashboard.message.PrivateMessageFragment;
import app.calrefen.live.fragments.dashboard.profile.ProfileEditFragment;
import app.calrefen.live.fragments.dashboard.profile.UserActions;
import app.calrefen.live.fragments.dashboard.profile.moments.UserMoments;
import app.calrefen.live.fragments.dashboard.profile.moments.UserMomentsComments;
import app.calrefen.live.fragments.dashboard.profile.moments.UserMomentsImageView;
import app.calrefen.live.fragments.dashboard.ranking.RewardsFragment;
import app.calrefen.live.interfaces.AsyncResponseCallBack;
import app.calrefen.live.items.MomentBO;
import app.calrefen.live.items.StreamBO;
import app.calrefen.live.items.TaskItem;
import app.calrefen.live.items.UserBO;
import app.calrefen.live.items.UserProgressDetailBO;
import app.calrefen.live.tasks.WebServicesVolleyTask;
import app.calrefen.live.utils.AlertOP;
import app.calrefen.live.utils.EnumUtils;
import app.calrefen.live.utils.LogUtils;
import app.calrefen.live.utils.Utils;
import app.calrefen.live.utils.WebServiceUtils;
import app.calrefen.live.utils.customviews.CustomTextView;
import app.calrefen.live.utils.dialogs.EditDeleteMomentDialog;
import app.calrefen.live.utils.eventbus.Events;
import app.calrefen.live.utils.eventbus.GlobalBus;
import app.calrefen.live.utils.sharedpreferences.ObjectSharedPreference;
import app.calrefen.live.utils.sharedpreferences.UserSharedPreference;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.like.LikeButton;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.LinkProperties;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Header buttons arrive through onClick, and MyProfileAdapter row taps arrive through
 * onRowClick(int). The event bus subscriber getMessage gets edit or delete choices from
 * EditDeleteMomentDialog, and only while the fragment is registered, between onStart and onStop.
 */
public class FanProfileViewFragment extends BaseFragment implements View.OnClickListener, MyProfileAdapter.ClickListeners {

    /**
     * Set from the inflater in onCreateView and used for drawables, alerts, the block request and
     * the adapter, so it is only valid once a view has been created.
     */
    private Context context;

    /**
     * Only the one of streamBO, friendBO and momentBO that matches viewType is filled from the
     * arguments; the other two stay null unless code below assigns them, so every access has to
     * follow the same viewType choice.
     */
    private StreamBO streamBO;
    private UserBO friendBO;
    /**
     * The signed-in user read from shared preferences; its id is compared with the profile user to
     * hide the block button and is written into report emails.
     */
    private UserBO userBO;
    /**
     * For moment-based types this is the source of the profile user, but the edit action on a row
     * also overwrites it with the tapped moment, which getMessage then edits or deletes; after
     * that, lookups of momentBO.user_details read the tapped moment's user.
     */
    MomentBO momentBO;
    /**
     * Any type other than TYPE_USERBO or TYPE_STREAMBO is stored and read as a MomentBO, and its
     * user comes from momentBO.user_details. The post-block dialog acts only for the first three
     * types.
     */
    public static int TYPE_USERBO = 1;
    public static int TYPE_STREAMBO = 2;
    public static int TYPE_MOMENTBO=3;
    public static int TYPE_COMMENTBO=4;
    public static int TYPE_LIKEDBO=5;
    public static int TYPE_BLOCK_USERBO=6;

    /**
     * Opens a private message screen with whichever user the current viewType resolves to.
     */
    @BindView(R.id.messageParentFrame)
    LinearLayout messageParentFrame;

    private static final String TAG = "Yume";
    boolean firstLoad = true;
    private BillingProcessor bp;
    /**
     * Null until the first non-empty page arrives; whether it exists decides if a response clears
     * or appends and whether the scroll listener may request more pages.
     */
    private MomentsAdapter momentsAdapter;

    @BindView(R.id.rv_swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.momentsRecyclerView)
    RecyclerView momentsRecyclerView;

    @BindView(R.id.userProfileImageView)
    ImageView userProfileImageView;

    @BindView(R.id.levelCountTextView)
    TextView levelCountTextView;

    @BindView(R.id.fanBaseCountTextView)
    TextView fanBaseCountTextView;

    @BindView(R.id.followCountTextView)
    TextView followCountTextView;

    @BindView(R.id.dreamLevelTextView)
    TextView dreamLevelTextView;

    @BindView(R.id.ddearnedTextView)
    TextView ddearnedTextView;

    /**
     * The height of this header frame is the scroll distance over which the two backgrounds fade
     * from transparent to opaque.
     */
    @BindView(R.id.profile_image_parent_frame)
    LinearLayout profile_image_parent_frame;

    @BindView(R.id.wholeBackground)
    View wholeBackground;

    @BindView(R.id.toolbarBackground)
    View toolbarBackground;

    /**
     * Swaps between the added_follow and add_follow drawables to mirror the is_follow value of the
     * profile user.
     */
    @BindView(R.id.follow)
    ImageView follow;

    /**
     * Opens an email chooser with a prefilled report naming the profile user and the signed-in
     * user.
     */
    @BindView(R.id.flag)
    ImageView flagbtn;

    /**
     * Opens the ranking screen, or the login screen for an anonymous viewer; the gift board tab
     * below does the same.
     */
    @BindView(R.id.profileParentFrame01)
    LinearLayout profileParentFrame01;

    @BindView(R.id.profileParentFrame04)
    LinearLayout profileParentFrame04;

    @BindView(R.id.dreamergiftboardtab)
    LinearLayout dreamergiftboardtab;

    @BindView(R.id.userProfileScrollView)
    ScrollView userProfileScrollView;

    @BindView(R.id.profileNameTextView)
    CustomTextView profileNameTextView;

    @BindView(R.id.profileIDTextView)
    CustomTextView profileIDTextView;

    /**
     * Hidden in initViews even though a click listener is still set, so its branch in onClick only
     * runs if something makes it visible.
     */
    @BindView(R.id.btnSettings)
    ImageView btnSettings;

    @BindView(R.id.btnBack)
    ImageView btnBack;

    @BindView(R.id.btnBackFront)
    LinearLayout btnBackFront;

    /**
     * Hidden when the profile user is the signed-in user, so a user cannot block themselves from
     * here.
     */
    @BindView(R.id.btnBlockUser)
    ImageView btnBlockUser;

    /**
     * Shown in place of the list when there are no moments to show.
     */
    @BindView(R.id.noMomentsParentFrame)
    RelativeLayout noMomentsParentFrame;

    /**
     * Gate for scroll paging: set false when a load-more starts or an empty later page arrives,
     * and set true again by showNoResult or by the OK button of the error alert.
     */
    private boolean loadMoreStatus = true;

    /**
     * True when the stored user id is "77"; such a viewer is sent to the login screen instead of
     * settings, rankings or rewards.
     */
    private boolean isAnonymousUser = false;

    /**
     * Page size sent as limit on every moments request.
     */
    private int maxItems = Constants.MAX_ITEMS_TO_LOAD;
    /**
     * Page counter sent as the offset parameter; it goes 0, 1, 2 rather than counting items, and 0
     * means the response replaces the list.
     */
    private int startIndex = 0;
    /**
     * Upper bound on loaded items for scroll paging; set on each successful response.
     */
    int totalMoments = 0;
    int scrollOffset = 0;
    /**
     * Defaults to TYPE_USERBO, but onViewCreated overwrites it from the arguments, where a missing
     * key reads as 0 and is then handled as a moment type.
     */
    int viewType = TYPE_USERBO;
    /**
     * Moment id of the last share tap, kept so onActivityResult can report that share once the
     * chooser returns.
     */
    int sharedMomentId = 0;
    /**
     * Request code that ties the share chooser result back to onActivityResult.
     */
    int shareRequestCode = 100;
    /**
     * Adapter position of the moment chosen for edit or delete, passed to the delete request so
     * the right row is removed on success.
     */
    private int selectedMomentPosition = 0;
    /**
     * Scroll position at the previous scroll event, used to measure the step that shows or hides
     * the bottom tab.
     */
    private int oldScrollY = 0;
    /**
     * Read from the arguments; decides whether back and the post-block dialog return to the live
     * screen through the bus or pop the back stack.
     */
    private Boolean fromStream=false;

    private String rewards_link = "";
    private String rewards_title = "";
    private String gifts_link = "";
    private String gifts_title = "";

    /**
     * All state travels in the arguments Bundle set by newInstance, so the framework can recreate
     * the fragment with this constructor and still restore its content.
     */
    public FanProfileViewFragment() {
        // Required empty public constructor
    }


    /**
     * Stores exactly one object under "OBJECT": userbo for TYPE_USERBO, streamBO for
     * TYPE_STREAMBO, and momentBO for any other type, so a caller passing TYPE_LIKEDBO must supply
     * a non-null momentBO. The other two parameters are ignored.
     */
    public static FanProfileViewFragment newInstance(UserBO userbo, StreamBO streamBO, MomentBO momentBO, int type, Boolean fromStream) {
        Bundle args = new Bundle();
        if (type == TYPE_USERBO) {
            args.putParcelable("OBJECT", userbo);
        }
        else if (type == TYPE_STREAMBO) {
            args.putParcelable("OBJECT", streamBO);
        }
        else {
            args.putParcelable("OBJECT", momentBO);
        }
        // Stored so the back button and the block dialog can tell whether this screen was opened
        // over a live stream.
        args.putBoolean("fromStream",fromStream);
        args.putInt("type", type);
        FanProfileViewFragment fragment = new FanProfileViewFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Needs userBO and the object matching viewType to be non-null; a null one throws at the id
     * comparison before any listener below is set. The first page is requested from here, so it
     * must run after onViewCreated has read the arguments.
     */
    private void initViews() {

        // Drops any adapter left from an earlier view, so the first response builds a new one
        // bound to the freshly inflated RecyclerView.
        if (momentsAdapter != null) {
            momentsAdapter = null;
        }

        flagbtn.setOnClickListener(this);
        follow.setOnClickListener(this);
        btnSettings.setVisibility(View.GONE);
        btnSettings.setOnClickListener(this);
        profileParentFrame04.setOnClickListener(this);
        profileParentFrame01.setOnClickListener(this);
        dreamergiftboardtab.setOnClickListener(this);
        btnBackFront.setOnClickListener(this);
        btnBlockUser.setOnClickListener(this);
        messageParentFrame.setOnClickListener(this);
        userProfileImageView.setOnClickListener(this);
        Log.d(TAG, "Type: " + viewType);
        // The block button is shown only when the profile user id differs from the signed-in user
        // id; the comparison uses equals on the ids, so a null profile id throws.
        if (viewType == TYPE_USERBO) {
            if (friendBO.id.equals(userBO.id)) {
                btnBlockUser.setVisibility(View.GONE);
            } else {
                btnBlockUser.setVisibility(View.VISIBLE);
            }
        }
        else if (viewType == TYPE_STREAMBO) {
            if (streamBO.user_details.id.equals(userBO.id)) {
                btnBlockUser.setVisibility(View.GONE);

            } else {
                btnBlockUser.setVisibility(View.VISIBLE);
            }
        }
        else {
            if (momentBO.user_details.id.equals(userBO.id)) {
                btnBlockUser.setVisibility(View.GONE);

            } else {
                btnBlockUser.setVisibility(View.VISIBLE);
            }
        }

        // Load the first page once the layout is ready
        if (swipeRefreshLayout != null) {
            // Posting to the refresh layout runs the request after the current layout pass;
            // startIndex is reset first so the response clears any items rather than appending.
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    startIndex = 0;
                    // The user id is chosen by viewType: friendBO for users, the stream's
                    // user_details for streams, and the moment's user_details for every other
                    // type.
                    getUserMomentsListNetworkCall(getActivity(), startIndex, maxItems, viewType==TYPE_USERBO?friendBO.id:viewType==TYPE_STREAMBO?streamBO.user_details.id:momentBO.user_details.id);
                }
            });
        }

        swipeRefreshLayout.setColorSchemeResources(
                R.color.colorPrimary,
                R.color.colorPrimary,
                R.color.colorPrimary);
        // Pull to refresh reloads from page 0; because startIndex is 0 when the reply arrives, the
        // adapter is cleared and refilled with the first page.
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        startIndex = 0;
                        getUserMomentsListNetworkCall(getActivity(), startIndex, maxItems, viewType==TYPE_USERBO?friendBO.id:viewType==TYPE_STREAMBO?streamBO.user_details.id:momentBO.user_details.id);
                    }
                }
        );

        // One listener does three jobs on each scroll event: it starts the next page at the
        // bottom, fades the toolbar backgrounds over the header height, and shows or hides the
        // bottom tab based on direction.
        userProfileScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Read before the null check; the check below guards only the paging and fading,
                // not this call or the bottom tab toggle.
                int scrollY = userProfileScrollView.getScrollY();

                if (userProfileScrollView != null && momentsAdapter != null) {
                    // Load more items when the bottom of the scroll view is reached
                    if (userProfileScrollView.getChildAt(0).getBottom() <= (userProfileScrollView.getHeight() + userProfileScrollView.getScrollY()) // when reach last
                            && loadMoreStatus) {

                        // More is requested only when at least a full page is loaded and the total
                        // is not reached; with a page size of 10 and a total of 25, pages are
                        // requested at 10 and 20 items, and none at 30.
                        if (momentsAdapter != null && momentsAdapter.getItems().size() >= maxItems && momentsAdapter.getItems().size() < totalMoments) {
                            // on bottom reached
                            loadMoreStatus = false;

                            // The loading row is added and startIndex incremented before the
                            // request, so the response handler sees a non-zero page and removes
                            // that row instead of clearing the list.
                            momentsAdapter.addLoadingItem();
                            startIndex++;
                            getUserMomentsListNetworkCall(getActivity(), startIndex, maxItems, viewType==TYPE_USERBO?friendBO.getId():viewType==TYPE_STREAMBO?streamBO.user_details.getId():momentBO.user_details.getId());
                        }

                    }

                    // The backgrounds fade in linearly across the header: with a header 400 pixels
                    // tall and scrollY 100, alpha is 100 / 400 = 0.25; from 400 on it stays at 1.
                    if (scrollY < profile_image_parent_frame.getHeight()) {
                        float alphaValue = (float) scrollY / profile_image_parent_frame.getHeight();
                        wholeBackground.setAlpha(alphaValue);
                        toolbarBackground.setAlpha(alphaValue);
                    } else {
                        wholeBackground.setAlpha(1.0f);
                        toolbarBackground.setAlpha(1.0f);
                    }
                }
                // A step of more than 20 pixels since the previous event hides the bottom tab when
                // scrolling down and shows it when scrolling up; smaller steps change nothing, and
                // oldScrollY is updated on every event.
                if (scrollY > oldScrollY + 20) {
                    MainFragment.showHideBottomTab(false);
                } else if (scrollY < oldScrollY - 20) {
                    MainFragment.showHideBottomTab(true);
                }
                oldScrollY = scrollY;
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_fan_profile_view, container, false);

        // The inflater's context is kept here because onViewCreated and the callbacks use this
        // field rather than calling getContext each time.
        context = inflater.getContext();

        return view;
    }


    /**
     * The order matters: views are bound first, then the signed-in user and the profile object are
     * read, then initViews wires listeners and requests data, and only then is the header filled.
     * An exception while reading is logged and swallowed, leaving the fields it did not reach
     * null.
     */
    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        ButterKnife.bind(this, v);

        try {
            userBO = ObjectSharedPreference.getObject(UserBO.class, "userObject");
            if (userBO.id.equals("77")) {
                isAnonymousUser = true;
            }

            if (getArguments() != null) {
                // getInt returns 0 when the key is absent, and 0 falls into the moment branch
                // below.
                viewType = getArguments().getInt("type");
                fromStream = getArguments().getBoolean("fromStream");
                if (viewType == TYPE_USERBO) {
                    friendBO = getArguments().getParcelable("OBJECT");
                }
                else if (viewType == TYPE_STREAMBO) {
                    streamBO = getArguments().getParcelable("OBJECT");
                }
                else {
                    momentBO = getArguments().getParcelable("OBJECT");
                }
            }
        } catch (Exception e) {
            LogUtils.e("UserProfileScrollViewFragment", "" + e.getMessage());
        }

        initViews();

        // populate earlier data
        populateUserProfileData();
    }

    /**
     * Fetches one page of moments for userId and shows it. Whether the response clears the list or
     * appends to it depends on the startIndex field when the response arrives, not on the offset
     * this request sent. A page 0 response clears the adapter; a later page removes the loading
     * row and appends. An error shows an alert; a null response changes nothing here.
     */
    private void getUserMomentsListNetworkCall(Context context, final int offset, final int limit, String userId) {
        HashMap<String, Object> body = new HashMap<>();
        HashMap<String, Object> headers = new HashMap<>();

        // Every request here sends the saved user token as a "token" header; the parameters go in
        // the body map.
        headers.put("token", UserSharedPreference.readUserToken());
        // Put parameters in request
        body.put("offset", offset);
        body.put("limit", limit);
        body.put("user_id", userId);
        // Put request on queue
        new WebServicesVolleyTask(context, false, "", EnumUtils.ServiceName.all_moments, EnumUtils.RequestMethod.GET, body, headers, new AsyncResponseCallBack() {
            @Override
            public void onTaskComplete(TaskItem responseObject) {
                if (responseObject != null && !responseObject.isError()) {
                    try {
                        // Parse results list
                        if (responseObject.getResponse() != null) {
                            JSONObject jsonObject = new JSONObject(responseObject.getResponse());
                            // A response without a "moments" array throws, which is caught below
                            // and shows the empty state.
                            JSONArray jsonArray = jsonObject.getJSONArray("moments");
                            Gson gson = new Gson();
                            Type listType = new TypeToken<List<MomentBO>>() {
                            }.getType();
                            List<MomentBO> momentList = gson.fromJson(jsonArray.toString(), listType);
                            // Paging treats 25 as the total, so scroll loading stops once the
                            // adapter holds 25 or more items.
                            totalMoments = 25;
                            if (totalMoments == 0) {
                                showNoResult(true);
                            } else {
                                if (momentsAdapter != null) {
                                    // Remove loading item
                                    if (startIndex != 0) {
                                        momentsAdapter.removeLoadingItem();
                                    } else {
                                        momentsAdapter.clearItems();
                                    }
                                }
                                showNoResult(false);
                                // set up for recycler adapter
                                setUpFeaturedRecycler(momentList);
                            }
                            // Stops the pull-to-refresh spinner only when the response had a body;
                            // a success with a null body leaves it running.
                            swipeRefreshLayout.setRefreshing(false);

                        }
                    } catch (Exception e) {
                        showNoResult(true);
                        e.printStackTrace();
                    }
                } else if (responseObject != null) {
                    // A failed page gives back its loading row and page number and stops the
                    // spinner; after OK on the alert the next scroll asks for it again.
                    if (startIndex != 0 && momentsAdapter != null) {
                        momentsAdapter.removeLoadingItem();
                        startIndex--;
                    }
                    swipeRefreshLayout.setRefreshing(false);
                    // The alert's OK button re-enables paging, so a failed page is retried on the
                    // next scroll to the bottom.
                    AlertOP.showAlert(context, null, WebServiceUtils.getResponseMessage(responseObject), (dialog, which) -> loadMoreStatus = true);
                }
            }
        });
    }

    /**
     * Fills the header from whichever user the viewType selects. Everything runs inside one try
     * block, so a null field, such as a missing is_follow, logs an error and skips the remaining
     * steps instead of crashing.
     */
    private void populateUserProfileData() {
        try {
            if (viewType == TYPE_USERBO) {
                if (friendBO != null) {
                    // The name is shown upper-cased and the id is prefixed with a localized label.
                    profileNameTextView.setText(friendBO.getUsername().toUpperCase());
                    profileIDTextView.setText(getString(R.string.yume_id_no) + " " + friendBO.getId());

                    if (friendBO.userProgressDetailBO != null) {
                        // witkeyDollar is rounded to a whole number before display, so 12.5 shows
                        // as "13 DD" and 12.4 as "12 DD".
                        ddearnedTextView.setText(Math.round(friendBO.witkeyDollar.doubleValue())+" DD");
                        dreamLevelTextView.setText(friendBO.userProgressDetailBO.getArtist_level() + " LV");
                        levelCountTextView.setText(friendBO.userProgressDetailBO.getUser_level() + "");
                        fanBaseCountTextView.setText(friendBO.userProgressDetailBO.getTotalFollowers() + "");
                        followCountTextView.setText(friendBO.userProgressDetailBO.getTotalFollowings() + "");
                        // In this branch the follow icon and the picture are set only when
                        // progress details exist, while the stream and moment branches set the
                        // icon in all cases.
                        if (friendBO.is_follow.equals("1")) {
                            follow.setImageDrawable(context.getResources().getDrawable(R.drawable.added_follow));
                        } else {
                            follow.setImageDrawable(context.getResources().getDrawable(R.drawable.add_follow));
                        }
                        Log.d(TAG, "profileurl" + friendBO.profilePictureUrl);
                        Utils.setImageRounded(userProfileImageView, friendBO.getProfilePictureUrl(), getActivity());
                    }
                }
            }
            else if (viewType == TYPE_STREAMBO) {
                // A null streamBO throws here and is caught below, leaving the header empty.
                if (streamBO.user_details != null) {
                    profileNameTextView.setText(streamBO.user_details.getUsername().toUpperCase());
                    profileIDTextView.setText(getString(R.string.yume_id_no) + " " + streamBO.user_details.getId());
                    if (streamBO.user_details.is_follow.equals("1")) {
                        follow.setImageDrawable(context.getResources().getDrawable(R.drawable.added_follow));
                    } else {
                        follow.setImageDrawable(context.getResources().getDrawable(R.drawable.add_follow));
                    }


                    if (streamBO.user_details.userProgressDetailBO != null) {
                        ddearnedTextView.setText(Math.round(streamBO.user_details.witkeyDollar.doubleValue())+" DD");
                        dreamLevelTextView.setText(streamBO.user_details.userProgressDetailBO.getArtist_level() + " LV");
                        levelCountTextView.setText(streamBO.user_details.userProgressDetailBO.getUser_level() + "");
                        fanBaseCountTextView.setText(streamBO.user_details.userProgressDetailBO.getTotalFollowers() + "");
                        followCountTextView.setText(streamBO.user_details.userProgressDetailBO.getTotalFollowings() + "");

                        Log.d(TAG, "profileurl" + streamBO.user_details.profilePictureUrl);

                        Utils.setImageRounded(userProfileImageView, streamBO.user_details.getProfilePictureUrl(), getActivity());
                    }
                }
            }
            else {
                // The moment branch covers every type other than user and stream, and reads the
                // moment's user_details the same way as the stream branch.
                if (momentBO.user_details != null) {
                    profileNameTextView.setText(momentBO.user_details.getUsername().toUpperCase());
                    profileIDTextView.setText(getString(R.string.yume_id_no) + " " + momentBO.user_details.getId());
                    if (momentBO.user_details.is_follow.equals("1")) {
                        follow.setImageDrawable(context.getResources().getDrawable(R.drawable.added_follow));
                    } else {
                        follow.setImageDrawable(context.getResources().getDrawable(R.drawable.add_follow));
                    }


                    if (momentBO.user_details.userProgressDetailBO != null) {
                        ddearnedTextView.setText(Math.round(momentBO.user_details.witkeyDollar.doubleValue())+" DD");
                        dreamLevelTextView.setText(momentBO.user_details.userProgressDetailBO.getArtist_level() + " LV");
                        levelCountTextView.setText(momentBO.user_details.userProgressDetailBO.getUser_level() + "");
                        fanBaseCountTextView.setText(momentBO.user_details.userProgressDetailBO.getTotalFollowers() + "");
                        followCountTextView.setText(momentBO.user_details.userProgressDetailBO.getTotalFollowings() + "");

                        Log.d(TAG, "profileurl" + momentBO.user_details.profilePictureUrl);

                        Utils.setImageRounded(userProfileImageView, momentBO.user_details.getProfilePictureUrl(), getActivity());


                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e("populateUserProfileData", "" + e.getMessage());
        }

    }


    private void setUpFeaturedRecycler(final List<MomentBO> moments) {
        // The first non-empty page builds the adapter and its click handling; later pages are
        // appended and the adapter marked loaded. A null or empty first page shows the empty
        // state; an empty later page ends the paging and the loaded moments stay.
        if (moments != null && moments.size() > 0) {

            // Building the adapter happens once; nested scrolling is turned off so the list
            // scrolls with the outer ScrollView, which is why paging is driven by that
            // ScrollView's listener rather than by the RecyclerView.
            if (momentsAdapter == null) {
                momentsRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                momentsRecyclerView.setItemAnimator(new DefaultItemAnimator());
                momentsAdapter = new MomentsAdapter(moments, context, momentsRecyclerView, false);
                momentsRecyclerView.setAdapter(momentsAdapter);
                momentsRecyclerView.setNestedScrollingEnabled(false);
                // The row handlers read moments.get(position) from the list passed when the
                // adapter was built, and they resolve the profile user by viewType at click time.
                momentsAdapter.setClickListener(new MomentsAdapter.ClickListeners() {
                    @Override
                    public void onRowClick(View view, int position) {
                        switch (view.getId()) {
                            case R.id.mEditMoment:
                                // The tapped moment and its position are remembered, then the
                                // dialog reports edit or delete back through the event bus to
                                // getMessage.
                                momentBO = moments.get(position);
                                selectedMomentPosition = position;
                                new EditDeleteMomentDialog().show(getActivity().getSupportFragmentManager(), "EditMoments");
                                break;

                            case R.id.flagbtn:
                                // Builds a report email naming the moment's owner and the
                                // signed-in user; without an email app the chooser throws
                                // ActivityNotFoundException and a toast is shown instead.
                                String[] to = {"admin@support.example"};

                                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                                emailIntent.setData(Uri.parse("mailto:"));
                                emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
                                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Flag/report Objectionable Content");
                                emailIntent.putExtra(Intent.EXTRA_TEXT, "Hi Admin,\n\nI would like to flag/report\n\nUserID:\n\nFlag Reason:\n\nLive Streamer ID:"+moments.get(position).user_id+"\n\nFrom UserID:"+userBO.id+"\nUsername:"+userBO.username);

                                try {
                                    startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                                } catch (ActivityNotFoundException ex) {
                                    Toast.makeText(getActivity(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                                }
                                break;

                            case R.id.heart_button:
                                try {
                                    // Add like or dislike
                                    LikeButton likeButton = (LikeButton) view;
                                    // "60" is sent when the button reports liked and "70"
                                    // otherwise, and the callback adds or removes one like to
                                    // match; the user id sent is the profile user's, not the
                                    // moment's owner.
                                    String type = likeButton.isLiked() ? "60" : "70";
                                    setUserLikeDislikeNetworkCall(getActivity(), type, "" + moments.get(position).getMoment_id(), viewType==TYPE_USERBO?friendBO.getId():viewType==TYPE_STREAMBO?streamBO.user_details.getId():momentBO.user_details.getId(), position);
                                } catch (Exception e) {
                                    LogUtils.e("setUpFeaturedRecycler", "" + e.getMessage());
                                }
                                break;

                            case R.id.shareCountLV:
                                // Saved so onActivityResult can report the share for this moment
                                // once the chooser returns.
                                sharedMomentId = moments.get(position).getMoment_id();
                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                shareIntent.setType("text/plain");
                                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.yume_moment));

                                //  Create a branch link and add to text
                                BranchUniversalObject buo = new BranchUniversalObject()
                                        .setCanonicalIdentifier("content/" + (viewType==TYPE_USERBO?friendBO.id:viewType==TYPE_STREAMBO?streamBO.user_details.getId():momentBO.user_details.id))
                                        .setTitle("Example App - "+moments.get(position).getUser_details().getUsername())
                                        .setContentDescription((moments.get(position).getUser_status_text()!=null)?moments.get(position).getUser_status_text():"")
                                        .setContentImageUrl((moments.get(position).getImage_arrsy().length>0)?moments.get(position).getImage_arrsy()[0]:"http://media.example/public/images-notifications/witkey.png")
                                        .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                                        .setLocalIndexMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                                        .setContentMetadata(new ContentMetadata()
                                                .addCustomMetadata("type", "5")
                                                .addCustomMetadata("type_", "5")
                                                .addCustomMetadata("stream_id", String.valueOf(sharedMomentId))
                                                .addCustomMetadata("json_data_", String.valueOf(sharedMomentId))
                                                .addCustomMetadata("referrer_id", viewType==TYPE_USERBO?friendBO.id:viewType==TYPE_STREAMBO?streamBO.user_details.getId():momentBO.user_details.id));

                                // The link properties repeat the same type, moment id and referrer
                                // values as control parameters, so both the metadata and the link
                                // itself carry them.
                                LinkProperties lp = new LinkProperties()
                                        .setChannel("facebook")
                                        .setFeature("sharing")
                                        .setCampaign("content 123 launch")
                                        .setStage("new user")
                                        .addControlParameter("type_", "5")
                                        .addControlParameter("type", "5")
                                        .addControlParameter("json_data_", String.valueOf(sharedMomentId))
                                        .addControlParameter("stream_id", String.valueOf(sharedMomentId))
                                        .addControlParameter("referrer_id", viewType==TYPE_USERBO?friendBO.id:viewType==TYPE_STREAMBO?streamBO.user_details.getId():momentBO.user_details.id);

                                // Link creation is asynchronous; the share chooser opens only when
                                // it succeeds, and on an error nothing is shown to the user.
                                buo.generateShortUrl(getContext(), lp, new Branch.BranchLinkCreateListener() {
                                    @Override
                                    public void onLinkCreate(String url, BranchError error) {
                                        if (error == null) {
                                            Log.d("BRANCH SDK", "got my Branch link to share: " + url);
                                            shareIntent.putExtra(Intent.EXTRA_TEXT, ""+ (viewType==TYPE_USERBO?friendBO.username:viewType==TYPE_STREAMBO?streamBO.user_details.username:momentBO.user_details.username) + " " + getString(R.string.shared_this_moment) + " \n" + moments.get(position).getUser_status_text() + " \n" + url);
                                            // Started for a result with shareRequestCode so a
                                            // completed share can be reported in onActivityResult.
                                            startActivityForResult(Intent.createChooser(shareIntent, "Share via"), shareRequestCode);
                                        }
                                    }
                                });
                                break;


                            // The post, image, comment count and comment label taps open the
                            // comments screen with true, while the two like taps below open it
                            // with false.
                            case R.id.postLV:
                                gotoNextFragment(UserMomentsComments.newInstance(moments.get(position),true));
                                break;

                            case R.id.imageParent:
                                gotoNextFragment(UserMomentsComments.newInstance(moments.get(position),true));
                                break;

                            case R.id.commentCountLV:
                                gotoNextFragment(UserMomentsComments.newInstance(moments.get(position),true));
                                break;

                            case R.id.commentCountShow:
                                gotoNextFragment(UserMomentsComments.newInstance(moments.get(position),true));
                                break;

                            case R.id.likeCountShow:
                                gotoNextFragment(UserMomentsComments.newInstance(moments.get(position),false));
                                break;

                            case R.id.customTextView5:
                                gotoNextFragment(UserMomentsComments.newInstance(moments.get(position),false));
                                break;

                        }
                    }

                    @Override
                    public void onRowClick(View view, int position, int imgIndex) {

                        switch (view.getId()) {
                            // imgIndex picks the tapped slide from the moment's image array, which
                            // is opened on its own screen.
                            case R.id.im_slider:
                                gotoNextFragment(UserMomentsImageView.newInstance(moments.get(position).getImage_arrsy()[imgIndex]));
                                break;
                        }
                    }
                });
            } else {
                // you have items new. so set them up
                momentsAdapter.addItems(moments);
                momentsAdapter.setLoaded();
            }
        } else if (startIndex == 0) {
            showNoResult(true);
        } else {
            // An empty later page stops further scroll loading; the loading row has already been
            // removed by the response handler.
            loadMoreStatus = false;
        }
    }

    /**
     * Adjusts the like count and is_like of the adapter item at position, then redraws all rows.
     * Removing never goes below zero: with 0 likes, a dislike leaves 0 and sets is_like to 0. A
     * position out of range throws and is logged.
     */
    private void addRemoveLikeCount(boolean isAdd, int position) {
        try {
            if (momentsAdapter != null && momentsAdapter.getItemCount() > 0) {
                int totalLikes = momentsAdapter.getItem(position).getTotal_likes();
                if (isAdd) {
                    momentsAdapter.getItem(position).setTotal_likes(totalLikes + 1);
                    momentsAdapter.getItem(position).setIs_like(1);
                } else {
                    if (totalLikes > 0) {
                        momentsAdapter.getItem(position).setTotal_likes(totalLikes - 1);
                    }
                    momentsAdapter.getItem(position).setIs_like(0);
                }
                momentsAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            LogUtils.e("addRemoveLikeCount", "" + e.getMessage());
        }
    }

    /**
     * Posts a moment action with the given type code. On an error it only redraws the rows, so
     * they match the stored counts. On success it adjusts the local like count for "60" or "70"
     * and saves the user_progress_detail from the response in preferences.
     */
    private void setUserLikeDislikeNetworkCall(Context context, final String type, final String momentId, String friendId, final int position) {
        HashMap<String, Object> body = new HashMap<>();
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("token", UserSharedPreference.readUserToken());

        // Put parameters in request
        body.put("type", type);
        body.put("moment_id", momentId);
        body.put("user_id", friendId);
        // Put request on queue
        new WebServicesVolleyTask(context, false, "", EnumUtils.ServiceName.moment_action, EnumUtils.RequestMethod.POST, body, headers, new AsyncResponseCallBack() {
            @Override
            public void onTaskComplete(TaskItem responseObject) {
                if (responseObject != null) {
                    if (responseObject.isError()) {
                        if (momentsAdapter != null) {
                            momentsAdapter.notifyDataSetChanged();
                        }
                    } else {
                        try {
                            if (responseObject.getResponse() != null) {
                                // The local count is changed before the JSON is parsed, so a
                                // response missing user_progress_detail still keeps the updated
                                // count and only the saving step fails.
                                if (type.equals("70")) {
                                    addRemoveLikeCount(false, position);
                                } else if (type.equals("60")) {
                                    addRemoveLikeCount(true, position);
                                }
                                JSONObject jsonObject = new JSONObject(responseObject.getResponse());
                                Gson gson = new Gson();
                                UserProgressDetailBO userProgressDetailBO = gson.fromJson(jsonObject.get("user_progress_detail").toString(), UserProgressDetailBO.class);
                                ObjectSharedPreference.saveObject(userProgressDetailBO, "user_progress_detail");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }


    /**
     * followFlag picks both the body key, follow_user_id or unfollow_user, and the service name.
     * On success the in-memory is_follow is flipped, the counts are stored, the notification topic
     * for that user is joined or left, and the icon is swapped. The token sent is read again from
     * preferences.
     */
    private void fanFollowNetworkCall(final Context context, final String friendId, final boolean followFlag, String userToken) {
        HashMap<String, Object> body = new HashMap<>();
        HashMap<String, Object> headers = new HashMap<>();
        // Put parameters in request
        if (followFlag) {
            body.put("follow_user_id", friendId);
        } else {
            body.put("unfollow_user", friendId);
        }
        // Put token in request
        headers.put("token", UserSharedPreference.readUserToken());
        // Put request on queue
        new WebServicesVolleyTask(context, true, "", followFlag ? EnumUtils.ServiceName.follow_user : EnumUtils.ServiceName.unfollow_user, EnumUtils.RequestMethod.POST, body, headers, new AsyncResponseCallBack() {
            @Override
            public void onTaskComplete(TaskItem responseObject) {
                if (responseObject != null) {
                    if (responseObject.isError()) {
                        AlertOP.showAlert(context, null, WebServiceUtils.getResponseMessage(responseObject));
                    } else {
                        try {
                            if (responseObject.getResponse() != null) {
                                (viewType==TYPE_USERBO?friendBO:viewType==TYPE_STREAMBO?streamBO.user_details:momentBO.user_details).is_follow = followFlag ? "1" : "0";
                                UserActions.storeMyCounts(responseObject);
                                if(followFlag){
                                    // Subscribes to the push topic named after the followed user's
                                    // id; unfollowing below leaves the same topic.
                                    FirebaseMessaging.getInstance().subscribeToTopic("/topics/" + friendId);
                                    follow.setImageDrawable(context.getResources().getDrawable(R.drawable.added_follow));
                                    // After a follow, the autostart prompt keeps appearing until
                                    // the user presses its button, which opens the device's
                                    // autostart settings and saves the flag.
                                    if(!UserSharedPreference.readAutostart()) {
                                        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface arg0, int arg1) {
                                                addAutoStartup();
                                                UserSharedPreference.saveAutostart(true);
                                            }
                                        };
                                        AlertOP.showAlert(context, getString(R.string.autostart_permission), getString(R.string.autostart_text_permission), onClickListener);
                                    }
                                }else{
                                    FirebaseMessaging.getInstance().unsubscribeFromTopic("/topics/" + friendId);
                                    follow.setImageDrawable(context.getResources().getDrawable(R.drawable.add_follow));

                                }


                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }


    /**
     * A delete is sent to the add_moments service with is_deleted set to "1". Only a successful
     * response with a body removes the row, at the position remembered when the edit menu was
     * opened; a failure leaves the list unchanged and shows nothing.
     */
    private void deleteUserMomentNetworkCall(Context context, String momentId, String userId, final int position) {
        HashMap<String, Object> body = new HashMap<>();
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("token", UserSharedPreference.readUserToken());

        // Put parameters in request
        body.put("is_deleted", "1");
        body.put("id", momentId);
        body.put("user_id", userId);
        // Put request on queue
        new WebServicesVolleyTask(context, false, "", EnumUtils.ServiceName.add_moments, EnumUtils.RequestMethod.POST, body, headers, new AsyncResponseCallBack() {
            @Override
            public void onTaskComplete(TaskItem responseObject) {
                if (responseObject != null) {
                    if (!responseObject.isError()) {
                        try {
                            if (responseObject.getResponse() != null && momentsAdapter != null && momentsAdapter.getItemCount() > 0) {
                                momentsAdapter.removeItems(position);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Both branches re-enable scroll paging, so a later successful page can start loading more
     * again.
     */
    private void showNoResult(boolean show) {
        loadMoreStatus = true;
        if (show) {
            momentsRecyclerView.setVisibility(View.GONE);
            noMomentsParentFrame.setVisibility(View.VISIBLE);
        } else {
            noMomentsParentFrame.setVisibility(View.GONE);
            momentsRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On success the block list from personal_block, when present, is saved to preferences, and an
     * alert is shown whose button leaves the screen. A user opened from a stream goes back to the
     * live screen through the bus, otherwise the back stack is popped.
     */
    private void setUserBlockNetworkCall(Context context, final String userId) {
        HashMap<String, Object> body = new HashMap<>();
        HashMap<String, Object> headers = new HashMap<>();
        // Put token in request
        headers.put("token", UserSharedPreference.readUserToken());
        body.put("block_user", userId);
        // Put request on queue
        new WebServicesVolleyTask(context, false, "", EnumUtils.ServiceName.block_user, EnumUtils.RequestMethod.POST, body, headers, new AsyncResponseCallBack() {
            @Override
            public void onTaskComplete(TaskItem responseObject) {
                if (responseObject != null) {
                    if (responseObject.isError()) {
                        AlertOP.showAlert(context, null, WebServiceUtils.getResponseMessage(responseObject));
                    } else {
                        try {
                            if (responseObject.getResponse() != null) {
                                JSONObject jsonObject = new JSONObject(responseObject.getResponse());
                                if (jsonObject.has("personal_block")) {
                                    UserSharedPreference.saveBlockList(jsonObject.getJSONArray("personal_block").toString());
                                }
                                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        if (viewType == TYPE_USERBO) {
                                            Log.d(TAG, "fromStream:"+fromStream);
                                            if(fromStream) {

                                                GlobalBus.getBus().post(new Events.FragmentToGoLiveUpActivityMessage("BACKTOLIVE"));
                                            } else{
                                                Log.d(TAG, "Activity:"+getActivity().toString());
                                                getActivity().getSupportFragmentManager().popBackStack();
                                            }
                                        }
                                        else if (viewType == TYPE_STREAMBO) {
                                            GlobalBus.getBus().post(new Events.FragmentToGoLiveUpActivityMessage("BACKTOLIVE"));
                                        }
                                        else if (viewType == TYPE_MOMENTBO) {
                                            getActivity().getSupportFragmentManager().popBackStack();
                                        }
                                    }
                                };
                                // The navigation runs only when the alert's button is pressed, not
                                // when the block succeeds.
                                AlertOP.showAlert(context, "Block", "User ID: " + userId + " is being blocked", listener);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Receives the choice from EditDeleteMomentDialog. EDIT opens the moment in edit mode, and any
     * other message deletes it. Nothing happens when no moment has been selected and momentBO is
     * null.
     */
    @Subscribe
    public void getMessage(Events.FragmentToUserProfileScrollViewMessage fragmentMessage) {
        if (momentBO != null) {
            if (fragmentMessage.getMessage().equals(EditDeleteMomentDialog.EDIT)) {
                gotoNextFragment(UserMoments.newInstance(momentBO,UserMoments.MODE_EDIT));
            } else {
                // The delete uses selectedMomentPosition, set when the edit menu was opened, so
                // the removed row is the one that was tapped.
                deleteUserMomentNetworkCall(getActivity(), "" + momentBO.getMoment_id(), viewType==TYPE_USERBO?friendBO.id:viewType==TYPE_STREAMBO?streamBO.user_details.getId():momentBO.user_details.id, selectedMomentPosition);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means dialog results are delivered
        // only while the fragment is visible.
        GlobalBus.getBus().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        GlobalBus.getBus().unregister(this);
    }
    /**
     * For five manufacturer names, compared without case, the intent targets a vendor settings
     * activity; for any other device it has no component. The activity is started only when the
     * package manager resolves a match, so a device without that screen does nothing, and any
     * exception is logged.
     */
    private void addAutoStartup() {

        try {
            Intent intent = new Intent();
            String manufacturer = Build.MANUFACTURER;
            if ("xiaomi".equalsIgnoreCase(manufacturer)) {
                intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
            } else if ("oppo".equalsIgnoreCase(manufacturer)) {
                intent.setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"));
            } else if ("vivo".equalsIgnoreCase(manufacturer)) {
                intent.setComponent(new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"));
            } else if ("Letv".equalsIgnoreCase(manufacturer)) {
                intent.setComponent(new ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"));
            } else if ("Honor".equalsIgnoreCase(manufacturer)) {
                intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"));
            }

            List<ResolveInfo> list = getContext().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (list.size() > 0) {
                startActivity(intent);
            }
        } catch (Exception e) {
            Log.e("exc", String.valueOf(e));
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("EDM", "activity: " + requestCode + resultCode + data);
        super.onActivityResult(requestCode, resultCode, data);
        // A share chooser that returns RESULT_OK sends action "50" for the shared moment with
        // position 0; since counts change only for "60" and "70", this only saves the returned
        // progress details.
        if (requestCode == shareRequestCode && resultCode == Activity.RESULT_OK) {
            setUserLikeDislikeNetworkCall(getActivity(), "50", "" + sharedMomentId, viewType==TYPE_USERBO?friendBO.id:viewType==TYPE_STREAMBO?streamBO.user_details.getId():momentBO.user_details.id, 0);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Reads is_follow of the profile user: "1" sends an unfollow and anything else sends a
            // follow; the callback then flips the value so the next tap does the opposite.
            case R.id.follow:

                if (viewType == TYPE_USERBO) {
                    if (friendBO.getIs_follow().equals("1")) {
                        fanFollowNetworkCall(getActivity(), friendBO.id, false, UserSharedPreference.readUserToken());
                    } else {
                        fanFollowNetworkCall(getActivity(), friendBO.id, true, UserSharedPreference.readUserToken());
                    }
                }
                else if (viewType == TYPE_STREAMBO) {
                    if (streamBO.user_details.getIs_follow().equals("1")) {
                        fanFollowNetworkCall(getActivity(), streamBO.user_details.id, false, UserSharedPreference.readUserToken());
                    } else {
                        fanFollowNetworkCall(getActivity(), streamBO.user_details.id, true, UserSharedPreference.readUserToken());
                    }
                }
                else {
                    if (momentBO.user_details.getIs_follow().equals("1")) {
                        fanFollowNetworkCall(getActivity(), momentBO.user_details.id, false, UserSharedPreference.readUserToken());
                    } else {
                        fanFollowNetworkCall(getActivity(), momentBO.user_details.id, true, UserSharedPreference.readUserToken());
                    }
                }
                break;

            case R.id.flag:
                String[] to = {"admin@support.example"};

                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Flag/report Objectionable Content");
                // The report body names the profile user chosen by viewType as the reported id,
                // followed by the signed-in user's id and name.
                if (viewType == TYPE_USERBO) {
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "Hi Admin,\n\nI would like to flag/report\n\nUserID:\n\nFlag Reason:\n\nLive Streamer ID:" + friendBO.id+"\n\nFrom UserID:"+userBO.id+"\nUsername:"+userBO.username);

                }
                else if (viewType == TYPE_STREAMBO) {
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "Hi Admin,\n\nI would like to flag/report\n\nUserID:\n\nFlag Reason:\n\nLive Streamer ID:" + streamBO.user_details.id+"\n\nFrom UserID:"+userBO.id+"\nUsername:"+userBO.username);
                }
                else {
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "Hi Admin,\n\nI would like to flag/report\n\nUserID:\n\nFlag Reason:\n\nLive Streamer ID:" + momentBO.user_details.id+"\n\nFrom UserID:"+userBO.id+"\nUsername:"+userBO.username);
                }
                try {
                    startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getActivity(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
                break;

            // An anonymous viewer is sent to the login screen with empty extras; others open the
            // profile editor.
            case R.id.btnSettings:
                if (isAnonymousUser) {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("TYPE", "").putExtra("referrer_id", "").putExtra("JSON_DATA", ""));
                } else {
                    gotoNextFragment(ProfileEditFragment.newInstance());
                }
                break;

            case R.id.diamondBoxParentFrame:
                gotoNextFragment(BroadcastersFragment.newInstance(2));
                break;

            case R.id.dreamergiftboardtab:
                if (isAnonymousUser) {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("TYPE", "").putExtra("referrer_id", "").putExtra("JSON_DATA", ""));
                } else {
                    // The ranking screen gets all three objects and viewType, so it can resolve
                    // the profile user the same way this screen does.
                    gotoNextFragment(MyRankingFragment.newInstance(friendBO,streamBO,momentBO,viewType));
                }
                break;

            case R.id.profileParentFrame01:
                if (isAnonymousUser) {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("TYPE", "").putExtra("referrer_id", "").putExtra("JSON_DATA", ""));
                } else {
                    gotoNextFragment(MyRankingFragment.newInstance(friendBO,streamBO,momentBO,viewType));
                }
                break;

            case R.id.btnBackFront:
                Log.d(TAG, "backpress");
                // For a user profile, fromStream returns to the live screen through the bus and
                // otherwise pops the back stack; for a stream profile the two cases are swapped,
                // with fromStream calling the activity's back handling.
                if (viewType == TYPE_USERBO) {
                    Log.d(TAG, "fromStream:"+fromStream);
                    if(fromStream)
                    {

                        GlobalBus.getBus().post(new Events.FragmentToGoLiveUpActivityMessage("BACKTOLIVE"));
                    }
                    else{
                        Log.d(TAG, "Activity:"+getActivity().toString());
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                }
                else if (viewType == TYPE_STREAMBO) {

                    if(fromStream){
                        getActivity().onBackPressed();
                    }
                    else {
                        GlobalBus.getBus().post(new Events.FragmentToGoLiveUpActivityMessage("BACKTOLIVE"));
                    }
                }
                else {
                    // Every moment-based type falls back to the base fragment's back handling.
                    super.onBackPressed();
                }
                break;

            // The block request is sent without a confirmation step; the alert appears only after
            // the server accepts it.
            case R.id.btnBlockUser:
                if (viewType == TYPE_USERBO) {
                    setUserBlockNetworkCall(context, friendBO.id);
                }
                else if (viewType == TYPE_STREAMBO) {
                    setUserBlockNetworkCall(context, streamBO.user_details.id);
                }
                else {
                    setUserBlockNetworkCall(context, momentBO.user_details.id);
                }
                break;

            case R.id.userProfileImageView:
                // The user's whole page: details, past streams and transfers.
                gotoNextFragment(FanProfileScrollViewFragment.newInstance(viewType==TYPE_USERBO?friendBO:viewType==TYPE_STREAMBO?streamBO.user_details:momentBO.user_details));
                break;

            case R.id.messageParentFrame:
                // Each branch checks the object as well as the type, so a null stream or user
                // object falls through to the moment branch.
                if (streamBO != null  && viewType==TYPE_STREAMBO) {
                    gotoNextFragment(PrivateMessageFragment.newInstance(streamBO.getUser_details().getId(), true, "",streamBO.getUser_details().getUsername()));
                }

                else if (friendBO != null  && viewType==TYPE_USERBO) {
                    gotoNextFragment(PrivateMessageFragment.newInstance(friendBO.getId(), true, "",friendBO.getUsername()));
                }

                else
                {
                    gotoNextFragment(PrivateMessageFragment.newInstance(momentBO.getUser_details().getId(), true, "", momentBO.getUser_details().getUsername()));
                }
                break;


        }
    }

    @Override
    public void onRowClick(int position) {

        switch (position) {
            case 0:
                gotoNextFragment(BroadcastersFragment.newInstance(2));
                break;

            case 2:
                // rewards
                if (isAnonymousUser) {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("TYPE", "").putExtra("referrer_id", "").putExtra("JSON_DATA", ""));
                } else {
                    // The rewards screen receives the four link and title fields, which are not
                    // assigned anywhere else in this class.
                    gotoNextFragment(RewardsFragment.newInstance(rewards_link, rewards_title, gifts_link, gifts_title));
                }
                break;
        }
    }
}
