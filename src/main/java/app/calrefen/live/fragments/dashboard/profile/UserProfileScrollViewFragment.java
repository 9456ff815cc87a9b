/*
 * Shows the signed-in user's own profile from the user object stored under "userObject", reading
 * it again on every resume so edits made on other screens appear. onViewCreated binds the views,
 * attaches the shared ProfileMoments list, reads the stored user, wires clicks and the scroll
 * listener, and fills the header. It then posts the first moments load and the streaming-hours
 * request. Any click other than back or closing the earnings panel passes through
 * UserActions.askToSignIn first, so openEntry runs only for a signed-in user. Network callbacks
 * test unbinder, so they do nothing once the view has been destroyed.
 */
package app.calrefen.live.fragments.dashboard.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.calrefen.live.R;
import app.calrefen.live.adapters.HistoryAdapter;
import app.calrefen.live.fragments.MainFragment;
import app.calrefen.live.fragments.abstracts.BaseFragment;
import app.calrefen.live.fragments.dashboard.home.broadcasters.MyRankingFragment;
import app.calrefen.live.fragments.dashboard.profile.fanprofile.FanProfileScrollViewFragment;
import app.calrefen.live.fragments.dashboard.profile.moments.ProfileMoments;
import app.calrefen.live.fragments.dashboard.profile.moments.UserMoments;
import app.calrefen.live.fragments.dashboard.profile.profilesetting.ProfileSettingFragment;
import app.calrefen.live.fragments.dashboard.profile.systemsetting.FeedbackFragment;
import app.calrefen.live.fragments.dashboard.ranking.MyReferFragment;
import app.calrefen.live.fragments.dashboard.ranking.RewardsFragment;
import app.calrefen.live.fragments.dashboard.stream.DailyMissionEnergyFragment;
import app.calrefen.live.interfaces.AsyncResponseCallBack;
import app.calrefen.live.items.AppSettingsBO;
import app.calrefen.live.items.MomentBO;
import app.calrefen.live.items.StreamDetailsBO;
import app.calrefen.live.items.TaskItem;
import app.calrefen.live.items.UserBO;
import app.calrefen.live.tasks.WebServicesVolleyTask;
import app.calrefen.live.utils.EnumUtils;
import app.calrefen.live.utils.LogUtils;
import app.calrefen.live.utils.MomentShareUtils;
import app.calrefen.live.utils.Utils;
import app.calrefen.live.utils.customviews.CustomTextView;
import app.calrefen.live.utils.sharedpreferences.ObjectSharedPreference;
import app.calrefen.live.utils.sharedpreferences.UserSharedPreference;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * The signed-in user's own profile page: header with level, fans, following, diamonds and
 * broadcaster level, the entries to the profile's other screens (edit, settings, wallet, fans,
 * performance, rankings, referrals, broadcaster rank, feedback), and the user's own moments, which
 * can be added, edited, deleted, liked and opened. An anonymous user (id "77") is sent to sign in
 * instead of the entries.
 */
public class UserProfileScrollViewFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Item ids for the popup built in showEntriesMenu, whose listener switches on them, so each
     * must stay distinct. Items appear in the order of the menu.add calls, not in the order of
     * these numbers.
     */
    private static final int MENU_EDIT_PROFILE = 1;
    private static final int MENU_PROFILE_SETTINGS = 2;
    private static final int MENU_WALLET = 3;
    private static final int MENU_REFERRALS = 4;
    private static final int MENU_BROADCASTER_RANK = 5;
    private static final int MENU_FEEDBACK = 6;
    private static final int MENU_SETTINGS = 7;
    private static final int MENU_REWARDS = 8;
    private static final int MENU_DAILY_MISSIONS = 9;

    @BindView(R.id.userProfileScrollView)
    ScrollView userProfileScrollView;
    @BindView(R.id.profileNameTextView)
    CustomTextView profileNameTextView;
    @BindView(R.id.profileIDTextView)
    CustomTextView profileIDTextView;
    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.btnSettings)
    ImageView btnSettings;
    @BindView(R.id.userProfileImageView)
    ImageView userProfileImageView;
    @BindView(R.id.wholeBackground)
    View wholeBackground;
    @BindView(R.id.toolbarBackground)
    View toolbarBackground;
    /**
     * Diamonds earned: witkeyDollar rounded to a whole number with " DD" appended; left unchanged
     * when witkeyDollar is null.
     */
    @BindView(R.id.ddearnedTextView)
    TextView ddearnedTextView;
    /**
     * Diamonds purchased: the user's chips rounded, e.g. 12.6 becomes "13 DD".
     */
    @BindView(R.id.ddpurchasedTextView)
    TextView ddpurchasedTextView;
    /**
     * Broadcaster level from userProgressDetailBO, shown as e.g. "4 LV".
     */
    @BindView(R.id.dreamLevelTextView)
    TextView dreamLevelTextView;
    @BindView(R.id.levelCountTextView)
    TextView levelCountTextView;
    /**
     * Follower and following counts, read from userProgressDetailBO, which
     * UserActions.storeMyCounts rewrites after a follow or unfollow.
     */
    @BindView(R.id.fanBaseCountTextView)
    TextView fanBaseCountTextView;
    @BindView(R.id.followCountTextView)
    TextView followCountTextView;
    /**
     * Its height is the scroll distance over which the toolbar background fades in.
     */
    @BindView(R.id.profile_image_parent_frame)
    LinearLayout profile_image_parent_frame;
    /** The earnings-history panel over the page, opened from the diamonds-earned row. */
    @BindView(R.id.bcearningview)
    RelativeLayout bcearningview;
    @BindView(R.id.bcearningRV)
    RecyclerView bcearningRV;
    @BindView(R.id.bcearningclose)
    ImageView bcearningclose;
    @BindView(R.id.momentsParentFrame)
    RelativeLayout momentsParentFrame;
    /** Button for a new moment. */
    @BindView(R.id.fabParent)
    LinearLayout fabParent;
    /** Total hours of the user's past streams; its row opens them. */
    @BindView(R.id.streaminghour)
    TextView streaminghour;
    /**
     * Entry rows: 01 and the gift-board tab open the ranking, 02 opens the earnings panel, and 04
     * opens the wallet.
     */
    @BindView(R.id.profileParentFrame04)
    LinearLayout profileParentFrame04;
    @BindView(R.id.profileParentFrame02)
    LinearLayout profileParentFrame02;
    @BindView(R.id.profileParentFrame01)
    LinearLayout profileParentFrame01;
    @BindView(R.id.dreamerperformancetab)
    LinearLayout dreamerperformancetab;
    @BindView(R.id.dreamergiftboardtab)
    LinearLayout dreamergiftboardtab;
    @BindView(R.id.noMomentsParentFrame)
    RelativeLayout noMomentsParentFrame;
    @BindView(R.id.momentsRecyclerView)
    RecyclerView momentsRecyclerView;
    /**
     * Handed to the moments list in onViewCreated; the first loads are posted to it so they run
     * after view creation has finished.
     */
    @BindView(R.id.rv_swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.fanBaseView)
    LinearLayout fanBaseView;
    @BindView(R.id.followCountView)
    LinearLayout followCountView;

    /**
     * Taken from the inflater in onCreateView and used for the popup, the adapters and every
     * network task.
     */
    private Context context;
    /**
     * Non-null only between onViewCreated and onDestroyView; populateUserProfileData and the
     * network callbacks test it to know whether the bound views still exist.
     */
    private Unbinder unbinder;
    /**
     * The stored user; it is null when nothing is stored, in which case the header stays empty and
     * no loads are started.
     */
    private UserBO userBO;
    private boolean isAnonymousUser = false;
    /**
     * Scroll position at the previous scroll event, used to tell the direction of the current
     * scroll.
     */
    private int oldScrollY = 0;

    /** The user's own moments; each row can be edited or deleted, none reported. */
    private final ProfileMoments moments = new ProfileMoments(this, true) {
        @Override
        protected UserBO user() {
            // Returns the field as it is at call time, because this object is built before
            // onViewCreated assigns userBO.
            return userBO;
        }

        @Override
        protected void onRowButton(View view, MomentBO moment, int position) {
        }
    };

    public UserProfileScrollViewFragment() {
        // Required empty public constructor
    }

    public static UserProfileScrollViewFragment newInstance() {
        UserProfileScrollViewFragment fragment = new UserProfileScrollViewFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so that code running outside the view callbacks has a context to use.
        context = inflater.getContext();
        return inflater.inflate(R.layout.fragment_user_profile_scroll_view, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before attach and initViews, since both use the bound views.
        unbinder = ButterKnife.bind(this, view);
        moments.attach(context, momentsRecyclerView, noMomentsParentFrame, swipeRefreshLayout);
        // A null result counts as anonymous, so without a stored user every entry click leads to
        // the sign-in screen.
        userBO = ObjectSharedPreference.getObject(UserBO.class, "userObject");
        isAnonymousUser = UserActions.isAnonymous(userBO);

        initViews();
        populateUserProfileData();
        if (userBO != null) {
            // Posting defers both requests until the current view setup has finished; they need
            // userBO, hence the null check around them.
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    moments.reload();
                    getStreamingHoursNetworkCall();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Edits made on the other profile screens are stored in "userObject".
        UserBO stored = ObjectSharedPreference.getObject(UserBO.class, "userObject");
        if (stored != null) {
            userBO = stored;
            populateUserProfileData();
        }
    }

    private void initViews() {
        btnBack.setOnClickListener(this);
        btnSettings.setOnClickListener(this);
        userProfileImageView.setOnClickListener(this);
        profileParentFrame01.setOnClickListener(this);
        profileParentFrame02.setOnClickListener(this);
        profileParentFrame04.setOnClickListener(this);
        dreamerperformancetab.setOnClickListener(this);
        dreamergiftboardtab.setOnClickListener(this);
        fanBaseView.setOnClickListener(this);
        followCountView.setOnClickListener(this);
        fabParent.setOnClickListener(this);
        // This row is looked up directly rather than bound; getView() is non-null here because
        // initViews runs from onViewCreated.
        getView().findViewById(R.id.streamingHoursRow).setOnClickListener(this);
        bcearningclose.setOnClickListener(this);
        // The earnings panel starts hidden; only profileParentFrame02 shows it.
        bcearningview.setVisibility(View.GONE);
        bcearningRV.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        userProfileScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (userProfileScrollView == null) {
                    return;
                }
                int scrollY = userProfileScrollView.getScrollY();
                // At the bottom, the next page of moments is asked for once.
                if (moments.canLoadMore()
                        && userProfileScrollView.getChildAt(0).getBottom() <= userProfileScrollView.getHeight() + scrollY) {
                    moments.loadMore();
                }
                // The toolbar background fades in over the height of the profile picture.
                int headerHeight = profile_image_parent_frame.getHeight();
                // Example: header height 400 and scrollY 100 give alpha 0.25; scrollY 400 or more
                // gives 1. A height of 0 before layout also gives 1, which avoids dividing by
                // zero.
                float alpha = headerHeight > 0 && scrollY < headerHeight ? (float) scrollY / headerHeight : 1.0f;
                wholeBackground.setAlpha(alpha);
                toolbarBackground.setAlpha(alpha);
                // Scrolling down hides the bottom tabs and scrolling up shows them again.
                if (scrollY > oldScrollY + 20) {
                    MainFragment.showHideBottomTab(false);
                } else if (scrollY < oldScrollY - 20) {
                    MainFragment.showHideBottomTab(true);
                }
                oldScrollY = scrollY;
            }
        });
    }

    private void populateUserProfileData() {
        // onResume also calls this method, so the header is filled only while a user is known and
        // the views are bound.
        if (userBO == null || unbinder == null) {
            return;
        }
        // An exception part-way through is logged and leaves the fields after it unchanged.
        try {
            // A null username shows as empty instead of throwing.
            profileNameTextView.setText(userBO.getUsername() != null ? userBO.getUsername().toUpperCase() : "");
            profileIDTextView.setText(getString(R.string.yume_id_no) + " " + userBO.getId());
            Utils.setImageRounded(userProfileImageView, userBO.getProfilePictureUrl(), context);
            ddpurchasedTextView.setText(Math.round(userBO.getChips()) + " DD");
            // When witkeyDollar is null, the earned text keeps its previous value.
            if (userBO.witkeyDollar != null) {
                ddearnedTextView.setText(Math.round(userBO.witkeyDollar.doubleValue()) + " DD");
            }
            if (userBO.userProgressDetailBO != null) {
                levelCountTextView.setText(userBO.userProgressDetailBO.getUser_level() + "");
                dreamLevelTextView.setText(userBO.userProgressDetailBO.getArtist_level() + " LV");
                fanBaseCountTextView.setText(userBO.userProgressDetailBO.getTotalFollowers() + "");
                followCountTextView.setText(userBO.userProgressDetailBO.getTotalFollowings() + "");
            }
        } catch (Exception e) {
            LogUtils.e("UserProfileScrollViewFragment", "" + e.getMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MomentShareUtils.onShareResult(getActivity(), requestCode, resultCode);
    }

    /**
     * Anchored to btnSettings and reached only through openEntry, so an anonymous user never sees
     * this menu.
     */
    private void showEntriesMenu() {
        PopupMenu popupMenu = new PopupMenu(context, btnSettings);
        Menu menu = popupMenu.getMenu();
        menu.add(Menu.NONE, MENU_EDIT_PROFILE, Menu.NONE, R.string.edit_profile);
        menu.add(Menu.NONE, MENU_PROFILE_SETTINGS, Menu.NONE, R.string.profile_settings);
        menu.add(Menu.NONE, MENU_WALLET, Menu.NONE, R.string.my_wallet);
        menu.add(Menu.NONE, MENU_REFERRALS, Menu.NONE, R.string.referrals);
        menu.add(Menu.NONE, MENU_REWARDS, Menu.NONE, R.string.rewards);
        menu.add(Menu.NONE, MENU_DAILY_MISSIONS, Menu.NONE, R.string.daily_missions);
        menu.add(Menu.NONE, MENU_BROADCASTER_RANK, Menu.NONE, R.string.broadcaster_rank);
        menu.add(Menu.NONE, MENU_FEEDBACK, Menu.NONE, R.string.feedback);
        menu.add(Menu.NONE, MENU_SETTINGS, Menu.NONE, R.string.advanced_setting);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case MENU_EDIT_PROFILE:
                        gotoNextFragment(ProfileEditFragment.newInstance());
                        return true;
                    case MENU_PROFILE_SETTINGS:
                        gotoNextFragment(ProfileSettingFragment.newInstance());
                        return true;
                    case MENU_WALLET:
                        gotoNextFragment(MyWalletFragment.newInstance(false));
                        return true;
                    case MENU_REFERRALS:
                        gotoNextFragment(MyReferFragment.newInstance());
                        return true;
                    case MENU_REWARDS:
                        // The pages come with the app settings.
                        AppSettingsBO settings = ObjectSharedPreference.getObject(AppSettingsBO.class, "appSettingsObject");
                        gotoNextFragment(RewardsFragment.newInstance(settings.rewards_link, settings.rewards_title, settings.gifts_link, settings.gifts_title));
                        return true;
                    case MENU_DAILY_MISSIONS:
                        gotoNextFragment(DailyMissionEnergyFragment.newInstance());
                        return true;
                    case MENU_BROADCASTER_RANK:
                        // The broadcaster rank is an activity, so it is started directly instead
                        // of being pushed with gotoNextFragment.
                        startActivity(new Intent(getActivity(), BroadcastRankActivity.class));
                        return true;
                    case MENU_FEEDBACK:
                        gotoNextFragment(FeedbackFragment.newInstance());
                        return true;
                    case MENU_SETTINGS:
                        gotoNextFragment(AdvanceSettingFragment.newInstance());
                        return true;
                }
                // Unknown ids are not consumed.
                return false;
            }
        });
        popupMenu.show();
    }

    /** Loads the user's earnings history into bcearningRV: when, and what was received. */
    private void getEarningsHistoryNetworkCall() {
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("token", UserSharedPreference.readUserToken());
        new WebServicesVolleyTask(context, true, "", EnumUtils.ServiceName.earning_history, EnumUtils.RequestMethod.GET, new HashMap<String, Object>(), headers, new AsyncResponseCallBack() {
            @Override
            public void onTaskComplete(TaskItem responseObject) {
                if (unbinder == null || responseObject == null || responseObject.isError() || responseObject.getResponse() == null) {
                    return;
                }
                try {
                    // Example: {"history":[{"title":"Gift","value":"50"}]} gives names ["Gift"]
                    // and values ["50"], one row.
                    JSONArray history = new JSONObject(responseObject.getResponse()).getJSONArray("history");
                    List<String> names = new ArrayList<>();
                    List<String> values = new ArrayList<>();
                    for (int i = 0; i < history.length(); i++) {
                        names.add(history.getJSONObject(i).getString("title"));
                        values.add(history.getJSONObject(i).getString("value"));
                    }
                    bcearningRV.setAdapter(new HistoryAdapter(context, names, values));
                } catch (Exception e) {
                    LogUtils.e("getEarningsHistoryNetworkCall", "" + e.getMessage());
                }
            }
        });
    }

    /** Sums the durations (ms) of the user's past streams into streaminghour. */
    private void getStreamingHoursNetworkCall() {
        HashMap<String, Object> body = new HashMap<>();
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("token", UserSharedPreference.readUserToken());
        body.put("user_id", userBO.getId());
        new WebServicesVolleyTask(context, false, "", EnumUtils.ServiceName.user_streams, EnumUtils.RequestMethod.GET, body, headers, new AsyncResponseCallBack() {
            @Override
            public void onTaskComplete(TaskItem responseObject) {
                if (unbinder == null || responseObject == null || responseObject.isError() || responseObject.getResponse() == null) {
                    return;
                }
                try {
                    List<StreamDetailsBO> streams = new Gson().fromJson(new JSONObject(responseObject.getResponse()).getJSONArray("streams").toString(),
                            new TypeToken<List<StreamDetailsBO>>() {
                            }.getType());
                    float ms = 0;
                    for (StreamDetailsBO stream : streams) {
                        // A duration that is null or not a number throws; the error is logged and
                        // the label keeps its previous text.
                        ms += Float.parseFloat(stream.getduration());
                    }
                    // Example: durations "1800000" and "5400000" total 7200000 ms, which is
                    // 7200000 / 3600000 = "2.00 hr". The default locale may use a comma as the
                    // decimal sign.
                    streaminghour.setText(String.format(Locale.getDefault(), "%.2f hr", ms / 3600000f));
                } catch (Exception e) {
                    LogUtils.e("getStreamingHoursNetworkCall", "" + e.getMessage());
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Back and closing the earnings panel work for anonymous users too; every other click goes
        // through the default branch.
        switch (view.getId()) {
            case R.id.btnBack:
                getActivity().onBackPressed();
                break;

            case R.id.bcearningclose:
                bcearningview.setVisibility(View.GONE);
                break;

            default:
                // askToSignIn opens LoginActivity and returns true for an anonymous user, so
                // openEntry runs only when it returns false.
                if (!UserActions.askToSignIn(this, isAnonymousUser)) {
                    openEntry(view.getId());
                }
                break;
        }
    }

    /**
     * Ids not listed here do nothing.
     */
    private void openEntry(int viewId) {
        switch (viewId) {
            case R.id.btnSettings:
                showEntriesMenu();
                break;

            case R.id.userProfileImageView:
                gotoNextFragment(ProfileEditFragment.newInstance());
                break;

            case R.id.profileParentFrame01:
            // Both rows open the same ranking for the signed-in user.
            case R.id.dreamergiftboardtab:
                gotoNextFragment(MyRankingFragment.newInstance(userBO, null, null, MyRankingFragment.TYPE_USERBO));
                break;

            case R.id.profileParentFrame02:
                // The panel becomes visible before the request is sent; rows appear when the
                // answer arrives.
                bcearningview.setVisibility(View.VISIBLE);
                getEarningsHistoryNetworkCall();
                break;

            case R.id.profileParentFrame04:
                gotoNextFragment(MyWalletFragment.newInstance(false));
                break;

            case R.id.dreamerperformancetab:
                gotoNextFragment(DreamPerformanceFragment.newInstance());
                break;

            case R.id.fanBaseView:
                gotoNextFragment(MyFansFragment.newInstance(MyFansFragment.TYPE_FANS));
                break;

            case R.id.followCountView:
                gotoNextFragment(MyFansFragment.newInstance(MyFansFragment.TYPE_FOLLOWING));
                break;

            case R.id.fabParent:
                // A null moment with MODE_ADD opens the editor for a new moment.
                gotoNextFragment(UserMoments.newInstance(null, UserMoments.MODE_ADD));
                break;

            case R.id.streamingHoursRow:
                // The user's own page, with the past streams.
                gotoNextFragment(FanProfileScrollViewFragment.newInstance(userBO));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The moments list is detached before unbinding, and unbinder is set to null so that late
        // network callbacks return early.
        moments.detach();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
