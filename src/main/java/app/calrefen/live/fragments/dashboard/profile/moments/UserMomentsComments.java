/*
 * Shows one moment and, under it, a list that holds either its comments or the users who liked it,
 * all inside one RecyclerView. onViewCreated reads the moment and the mode from the arguments and
 * fills the header through populateMoment. It then calls showListMode, which sets showComments and
 * starts the first load. showComments is the state the methods share: loadList reads it to pick
 * the request, and each reply checks it so that a late answer for the other mode does not replace
 * the rows. Posting a comment uses the same request path as loading comments, so its reply also
 * refreshes the list and the comment count. Each callback first checks unbinder, so a reply that
 * arrives after onDestroyView does nothing.
 */
package app.calrefen.live.fragments.dashboard.profile.moments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import app.calrefen.live.R;
import app.calrefen.live.adapters.dashboard.profile.MomentsAdapter;
import app.calrefen.live.adapters.dashboard.profile.MomentsSlideViewAdapter;
import app.calrefen.live.adapters.dashboard.profile.UserRowsAdapter;
import app.calrefen.live.fragments.abstracts.BaseFragment;
import app.calrefen.live.fragments.dashboard.profile.UserActions;
import app.calrefen.live.interfaces.AsyncResponseCallBack;
import app.calrefen.live.items.LikedUsersBO;
import app.calrefen.live.items.MomentBO;
import app.calrefen.live.items.TaskItem;
import app.calrefen.live.items.UserBO;
import app.calrefen.live.tasks.WebServicesVolleyTask;
import app.calrefen.live.utils.AlertOP;
import app.calrefen.live.utils.EnumUtils;
import app.calrefen.live.utils.KeyboardOp;
import app.calrefen.live.utils.LogUtils;
import app.calrefen.live.utils.MomentShareUtils;
import app.calrefen.live.utils.Utils;
import app.calrefen.live.utils.WebServiceUtils;
import app.calrefen.live.utils.customviews.CustomTextView;
import app.calrefen.live.utils.sharedpreferences.ObjectSharedPreference;
import app.calrefen.live.utils.sharedpreferences.UserSharedPreference;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.like.LikeButton;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * One moment with its poster, text, images, like/comment/share bar and, below, either its
 * comments (showComments true, with a box to add one) or the users who liked it.
 */
public class UserMomentsComments extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.btnCheck)
    ImageView btnCheck;
    @BindView(R.id.messageOptions)
    LinearLayout messageOptions;
    @BindView(R.id.mToolbarTitle)
    TextView mToolbarTitle;
    @BindView(R.id.imageParent)
    LinearLayout imageParent;
    @BindView(R.id.momentsImagesVP)
    ViewPager momentsImagesVP;
    @BindView(R.id.pageIndicators)
    LinearLayout pageIndicators;
    @BindView(R.id.likeCountTV)
    CustomTextView likeCountTV;
    @BindView(R.id.commentCountTV)
    CustomTextView commentCountTV;
    @BindView(R.id.likeButton)
    LikeButton likeButton;
    @BindView(R.id.message_button)
    ImageView message_button;
    @BindView(R.id.share_button)
    ImageView share_button;
    @BindView(R.id.flagbtn)
    ImageView flagbtn;
    @BindView(R.id.shareCountLV)
    LinearLayout shareCountLV;
    @BindView(R.id.mUserProfileImage)
    ImageView mUserProfileImage;
    /** A plain heart kept hidden; likeButton is the one in use. */
    @BindView(R.id.like_button)
    ImageView like_button;
    @BindView(R.id.mUserNameTextView)
    CustomTextView mUserNameTextView;
    @BindView(R.id.mLastSeenTextView)
    CustomTextView mLastSeenTextView;
    @BindView(R.id.mViewsTextView)
    CustomTextView mViewsTextView;
    @BindView(R.id.mFeaturedCardTextView)
    CustomTextView mFeaturedCardTextView;
    @BindView(R.id.recyclerViewComments)
    RecyclerView recyclerViewComments;
    @BindView(R.id.noResultCommentsFrame)
    LinearLayout noResultCommentsFrame;
    @BindView(R.id.commentCountLV)
    LinearLayout commentCountLV;
    @BindView(R.id.likeCountLV)
    LinearLayout likeCountLV;
    @BindView(R.id.likeParent)
    LinearLayout likeParent;
    @BindView(R.id.commentsChatEDT)
    EditText commentsChatEDT;
    @BindView(R.id.noResultRefreshTextView)
    CustomTextView noResultRefreshTextView;
    @BindView(R.id.noResultTitle)
    CustomTextView noResultTitle;
    @BindView(R.id.noResultBody)
    CustomTextView noResultBody;
    @BindView(R.id.rv_swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Taken from the inflater in onCreateView, before any view or request needs it, and passed to
     * adapters, image loading and every web request.
     */
    private Context context;
    /**
     * Non-null only between onViewCreated and onDestroyView; network callbacks test it to learn
     * whether the bound views still exist.
     */
    private Unbinder unbinder;
    /**
     * The moment shown, read from the "OBJECT" argument; each successful comments reply overwrites
     * its total_comments.
     */
    private MomentBO momentBO;
    /**
     * The signed-in user, read from shared preferences; used to hide the report button on the
     * user's own moment and passed along when reporting.
     */
    private UserBO userBO;
    /** True: the list shows comments; false: the users who liked the moment. */
    private boolean showComments = true;

    public UserMomentsComments() {
        // Required empty public constructor
    }

    /**
     * Both values travel in the arguments Bundle under "OBJECT" and "showComments", so they are
     * kept when the fragment is recreated and are read back in onViewCreated.
     */
    public static UserMomentsComments newInstance(MomentBO momentBO, boolean showComments) {
        Bundle args = new Bundle();
        args.putParcelable("OBJECT", momentBO);
        args.putBoolean("showComments", showComments);
        UserMomentsComments fragment = new UserMomentsComments();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = inflater.getContext();
        return inflater.inflate(R.layout.fragment_user_moments_comments, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before any @BindView field is used; every view call below depends on it.
        unbinder = ButterKnife.bind(this, view);
        if (getArguments() != null) {
            momentBO = getArguments().getParcelable("OBJECT");
            // Without the key, the screen opens in comments mode.
            showComments = getArguments().getBoolean("showComments", true);
        }
        userBO = ObjectSharedPreference.getObject(UserBO.class, "userObject");

        btnBack.setVisibility(View.VISIBLE);
        messageOptions.setVisibility(View.VISIBLE);
        like_button.setVisibility(View.GONE);
        recyclerViewComments.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerViewComments.setNestedScrollingEnabled(false);

        btnBack.setOnClickListener(this);
        btnCheck.setOnClickListener(this);
        likeButton.setOnClickListener(this);
        likeCountLV.setOnClickListener(this);
        commentCountLV.setOnClickListener(this);
        message_button.setOnClickListener(this);
        share_button.setOnClickListener(this);
        shareCountLV.setOnClickListener(this);
        flagbtn.setOnClickListener(this);
        noResultRefreshTextView.setOnClickListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // A swipe reloads whichever list the current mode shows.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadList();
            }
        });

        // The header is filled first; showListMode then sets the title and texts for the mode and
        // starts the first load.
        populateMoment();
        showListMode(showComments);
    }

    private void populateMoment() {
        if (momentBO == null) {
            return;
        }
        UserBO poster = momentBO.getUser_details();
        if (poster != null) {
            Utils.setImageRounded(mUserProfileImage, poster.getProfilePictureUrl(), context);
            mUserNameTextView.setText(poster.getUsername());
        }
        // A null time or status becomes empty text, not "null".
        mLastSeenTextView.setText(momentBO.getCreated_at() != null ? momentBO.getCreated_at() : "");
        mFeaturedCardTextView.setText(momentBO.getUser_status_text() != null ? momentBO.getUser_status_text() : "");
        // TextUtils.isEmpty treats null and "" alike, so the status line is hidden in both cases.
        mFeaturedCardTextView.setVisibility(TextUtils.isEmpty(momentBO.getUser_status_text()) ? View.GONE : View.VISIBLE);
        // The poster does not report on their own moment.
        boolean mine = userBO != null && poster != null && userBO.getId() != null && userBO.getId().equals(poster.getId());
        // If either user or either id is null, mine is false and the report button stays visible.
        flagbtn.setVisibility(mine ? View.GONE : View.VISIBLE);

        // Three images give a pager of three pages and three dots, one image shows the pager
        // without dots, and none hides the whole image block.
        final String[] images = momentBO.getImage_arrsy();
        if (images.length == 0) {
            imageParent.setVisibility(View.GONE);
        } else {
            imageParent.setVisibility(View.VISIBLE);
            // The array is copied into an ArrayList because the adapter takes a list.
            MomentsSlideViewAdapter slideViewAdapter = new MomentsSlideViewAdapter(context, new ArrayList<>(Arrays.asList(images)));
            slideViewAdapter.setClickListener(new MomentsSlideViewAdapter.ClickListeners() {
                @Override
                public void onItemClick(View v, int position) {
                    // position comes from the adapter built on this same array, so it indexes
                    // images directly; the tapped image opens full screen.
                    gotoNextFragment(UserMomentsImageView.newInstance(images[position]));
                }
            });
            momentsImagesVP.setAdapter(slideViewAdapter);
            // Indicators are first drawn with page 0 current; the listener below redraws them each
            // time the pager settles on another page.
            MomentsAdapter.showPageIndicators(context, pageIndicators, images.length, 0);
            pageIndicators.setVisibility(images.length > 1 ? View.VISIBLE : View.GONE);
            momentsImagesVP.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int page) {
                    MomentsAdapter.showPageIndicators(context, pageIndicators, images.length, page);
                }
            });
        }
        // Counts and the like state come from the moment's own fields; they are re-read here after
        // each comments reply and each like request.
        showCounts();
    }

    private void showCounts() {
        likeCountTV.setText(String.valueOf(momentBO.getTotal_likes()));
        commentCountTV.setText(String.valueOf(momentBO.getTotal_comments()));
        // Only is_like equal to 1 shows the button as liked; any other value shows it unliked.
        likeButton.setLiked(momentBO.getIs_like() == 1);
    }

    /** Switches the list between comments (with the comment box) and likers, then loads it. */
    private void showListMode(boolean comments) {
        // Stored before loadList, which reads the field to choose the request.
        showComments = comments;
        mToolbarTitle.setText(comments ? R.string.comments : R.string.likes);
        commentsChatEDT.setVisibility(comments ? View.VISIBLE : View.GONE);
        btnCheck.setVisibility(comments ? View.VISIBLE : View.GONE);
        noResultTitle.setText(comments ? R.string.no_comments : R.string.no_likes);
        // The empty-state body text is shown only in comments mode.
        noResultBody.setVisibility(comments ? View.VISIBLE : View.GONE);
        loadList();
    }

    private void loadList() {
        // The empty state shows while the request runs; showRows replaces it once rows arrive, and
        // on an error or a parse failure it stays.
        showNoResult(true);
        if (showComments) {
            getCommentsNetworkCall();
        } else {
            getLikedUsersNetworkCall();
        }
    }

    private void showNoResult(boolean show) {
        // Called at the start of every load, so the swipe spinner stops at once rather than when
        // the reply comes.
        swipeRefreshLayout.setRefreshing(false);
        noResultCommentsFrame.setVisibility(show ? View.VISIBLE : View.GONE);
        recyclerViewComments.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /** Loads the moment's comments into recyclerViewComments, or leaves the empty state. */
    private void getCommentsNetworkCall() {
        // With a null comment, no "comment" field is sent and the task's second flag is false;
        // only posting passes a comment.
        commentsNetworkCall(EnumUtils.ServiceName.moment_comments, EnumUtils.RequestMethod.GET, null);
    }

    /**
     * Loads the users who liked the moment into recyclerViewComments, each with the time of the
     * like, or leaves the empty state.
     */
    private void getLikedUsersNetworkCall() {
        HashMap<String, Object> body = new HashMap<>();
        HashMap<String, Object> headers = new HashMap<>();
        // The stored user token goes in the "token" header, and the moment id is sent as a string.
        headers.put("token", UserSharedPreference.readUserToken());
        body.put("moment_id", "" + momentBO.getMoment_id());
        new WebServicesVolleyTask(context, false, "", EnumUtils.ServiceName.moment_likes, EnumUtils.RequestMethod.GET, body, headers, new AsyncResponseCallBack() {
            @Override
            public void onTaskComplete(TaskItem responseObject) {
                // If the user switched to comments while this request ran, the reply is dropped so
                // the comments list is not overwritten; failed or empty replies also leave the
                // empty state.
                if (unbinder == null || showComments || responseObject == null || responseObject.isError() || responseObject.getResponse() == null) {
                    return;
                }
                try {
                    // The reply's "liked_users" array is parsed with Gson into LikedUsersBO
                    // objects.
                    List<LikedUsersBO> likers = new Gson().fromJson(new JSONObject(responseObject.getResponse()).getJSONArray("liked_users").toString(),
                            new TypeToken<List<LikedUsersBO>>() {
                            }.getType());
                    List<UserBO> users = new ArrayList<>();
                    List<String> texts = new ArrayList<>();
                    // users and texts are built in step, so index i of each describes the same
                    // row: the liker and the time of the like.
                    for (LikedUsersBO liker : likers) {
                        users.add(liker.getUser_details());
                        texts.add(liker.getCreated_at());
                    }
                    showRows(users, texts);
                } catch (Exception e) {
                    LogUtils.e("getLikedUsersNetworkCall", "" + e.getMessage());
                }
            }
        });
    }

    /** Adds the typed comment to the moment; the answer holds the comments, the new one with them. */
    private void postCommentNetworkCall(String comment) {
        commentsNetworkCall(EnumUtils.ServiceName.add_comment, EnumUtils.RequestMethod.POST, comment);
    }

    /**
     * moment_comments, or add_comment with a comment. The comments come as moments: the commenter
     * in user_details and the words in user_status_text.
     */
    private void commentsNetworkCall(final EnumUtils.ServiceName service, EnumUtils.RequestMethod method, final String comment) {
        HashMap<String, Object> body = new HashMap<>();
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("token", UserSharedPreference.readUserToken());
        body.put("moment_id", "" + momentBO.getMoment_id());
        // Only a post carries a "comment" field; a plain load sends just the moment id.
        if (comment != null) {
            body.put("comment", comment);
        }
        new WebServicesVolleyTask(context, comment != null, "", service, method, body, headers, new AsyncResponseCallBack() {
            @Override
            public void onTaskComplete(TaskItem responseObject) {
                if (unbinder == null || responseObject == null) {
                    return;
                }
                // An error is shown as an alert only when posting; a failed load stays silent and
                // keeps the empty state.
                if (responseObject.isError()) {
                    if (comment != null) {
                        AlertOP.showAlert(context, null, WebServiceUtils.getResponseMessage(responseObject));
                    }
                    return;
                }
                try {
                    List<MomentBO> comments = new Gson().fromJson(new JSONObject(responseObject.getResponse()).getJSONArray("comments").toString(),
                            new TypeToken<List<MomentBO>>() {
                            }.getType());
                    // The count comes from the size of the returned list: a reply with 4 comments
                    // sets total_comments to 4 and shows "4", whatever the old value was.
                    momentBO.total_comments = comments.size();
                    showCounts();
                    if (comment != null) {
                        // The box is cleared only after a successful reply, so the typed text is
                        // kept when the post fails.
                        commentsChatEDT.setText("");
                    }
                    // If the user moved to the likers list meanwhile, the count still updates but
                    // the likers rows are left in place.
                    if (showComments) {
                        List<UserBO> users = new ArrayList<>();
                        List<String> texts = new ArrayList<>();
                        for (MomentBO row : comments) {
                            users.add(row.getUser_details());
                            texts.add(row.getUser_status_text());
                        }
                        showRows(users, texts);
                    }
                } catch (Exception e) {
                    LogUtils.e("commentsNetworkCall", "" + e.getMessage());
                }
            }
        });
    }

    private void showRows(List<UserBO> users, List<String> texts) {
        // A new adapter replaces the old rows each time, whichever mode produced them.
        recyclerViewComments.setAdapter(new UserRowsAdapter(context, users, texts));
        // An empty list brings back the no-result frame; otherwise the list is shown.
        showNoResult(users.isEmpty());
    }

    /** Shares a link to the moment; after a share, moment_action type "50" is sent. */
    private void shareMoment() {
        MomentShareUtils.share(this, momentBO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded so MomentShareUtils can act on its own request code after a
        // share.
        MomentShareUtils.onShareResult(getActivity(), requestCode, resultCode);
    }

    /**
     * Sends like ("60") or unlike ("70") for the moment; user_id is the moment's owner, as on the
     * profile list. On success the count is updated and the returned progress details stored.
     */
    private void setUserLikeDislikeNetworkCall(String type) {
        // The owner id comes from user_details when present, otherwise from the moment's user_id.
        String ownerId = momentBO.getUser_details() != null ? momentBO.getUser_details().getId() : momentBO.getUser_id();
        MomentShareUtils.like(context, type, momentBO, ownerId, new Runnable() {
            @Override
            public void run() {
                // On an error the button goes back to the unchanged is_like.
                if (unbinder != null) {
                    // Re-reads the like count and is_like from the moment into the bar.
                    showCounts();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                // The keyboard is hidden before leaving so it does not stay open over the previous
                // screen.
                KeyboardOp.hide(getActivity());
                getActivity().onBackPressed();
                break;

            case R.id.btnCheck:
                // The text is trimmed, so a box holding only spaces posts nothing.
                String comment = commentsChatEDT.getText().toString().trim();
                if (!comment.isEmpty()) {
                    KeyboardOp.hide(getActivity());
                    postCommentNetworkCall(comment);
                }
                break;

            case R.id.likeButton:
                if (momentBO != null) {
                    setUserLikeDislikeNetworkCall(likeButton.isLiked() ? "60" : "70");
                }
                break;

            case R.id.likeCountLV:
                // Switching happens only when needed, so tapping the count of the list already
                // shown does not reload it.
                if (showComments) {
                    showListMode(false);
                }
                break;

            case R.id.commentCountLV:
            case R.id.message_button:
                if (!showComments) {
                    showListMode(true);
                }
                // In comments mode the box is visible, so focus moves to it ready for typing.
                commentsChatEDT.requestFocus();
                break;

            case R.id.share_button:
            case R.id.shareCountLV:
                shareMoment();
                break;

            case R.id.flagbtn:
                // An e-mail to the admin reports the moment's poster, as the profile screen does.
                UserActions.reportUser(this, momentBO != null ? momentBO.getUser_id() : "", userBO);
                break;

            case R.id.noResultRefreshTextView:
                // Retry from the empty state reloads the list for the current mode.
                loadList();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so that replies arriving later see null and return without touching the
            // unbound views.
            unbinder = null;
        }
    }
}
