/*
 * Builds the broadcaster rank screen from the user object cached in shared preferences under
 * "userObject", with no network call. onCreate binds the views, sets up the toolbar, fills the
 * tips list from a string array resource and then hands the cached user to populateRank.
 * populateRank fills the diamond count, the level badge and texts, and the band bar. The badge
 * image for a level comes from ProfileSettingFragment.hostLevelBadge. onDestroy releases the view
 * binding.
 */
package app.calrefen.live.fragments.dashboard.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.calrefen.live.R;
import app.calrefen.live.adapters.dashboard.profile.MyProfileAdapter;
import app.calrefen.live.fragments.dashboard.profile.profilesetting.ProfileSettingFragment;
import app.calrefen.live.items.ProfileItemsBO;
import app.calrefen.live.items.UserBO;
import app.calrefen.live.utils.customviews.CustomTextView;
import app.calrefen.live.utils.sharedpreferences.ObjectSharedPreference;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's broadcaster rank: the badge of the current broadcaster level, the diamonds
 * earned, and where the level stands within its band of ten (from the band's first level to the
 * next band's), plus the ways to raise it.
 */
public class BroadcastRankActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.smallIcon)
    ImageView smallIcon;
    @BindView(R.id.broadcasterRankImageView)
    ImageView broadcasterRankImageView;
    @BindView(R.id.messageOptions)
    LinearLayout messageOptions;
    @BindView(R.id.mToolbarTitle)
    TextView mToolbarTitle;
    @BindView(R.id.levelCurrentTextView)
    CustomTextView levelCurrentTextView;
    @BindView(R.id.broadcasterRankCustomTextView)
    CustomTextView broadcasterRankCustomTextView;
    @BindView(R.id.diamondsCountBoxTextView)
    CustomTextView diamondsCountBoxTextView;
    @BindView(R.id.levelPreviousTextView)
    CustomTextView levelPreviousTextView;
    @BindView(R.id.goldLevelNextTextView)
    CustomTextView goldLevelNextTextView;
    @BindView(R.id.broadcastRankingProgressBar)
    SeekBar broadcastRankingProgressBar;
    @BindView(R.id.howToIncreaseRankingRecyclerView)
    RecyclerView howToIncreaseRankingRecyclerView;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_broadcast_rank);
        // The bind has to follow setContentView, because it looks up every @BindView id in the
        // layout just set; each field use below depends on it.
        unbinder = ButterKnife.bind(this);

        mToolbarTitle.setText(R.string.broadcaster_rank);
        btnBack.setVisibility(View.VISIBLE);
        messageOptions.setVisibility(View.GONE);
        btnBack.setOnClickListener(this);
        // The bar only shows progress; it does not take input.
        broadcastRankingProgressBar.setEnabled(false);
        howToIncreaseRankingRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        List<ProfileItemsBO> tips = new ArrayList<>();
        // Each string of the resource array becomes one row of the list, in array order.
        for (String tip : getResources().getStringArray(R.array.how_to_increase_rank_tips)) {
            tips.add(new ProfileItemsBO(tip, 0, ""));
        }
        howToIncreaseRankingRecyclerView.setAdapter(new MyProfileAdapter(tips, this));

        // When no user is cached, populateRank returns at once and every view keeps its layout
        // value.
        populateRank(ObjectSharedPreference.getObject(UserBO.class, "userObject"));
    }

    private void populateRank(UserBO user) {
        if (user == null) {
            return;
        }
        // The diamond count is filled before the progress check, so it still shows for a user
        // without progress details. Math.round rounds half up, so 12.5 shows as 13.
        if (user.witkeyDollar != null) {
            diamondsCountBoxTextView.setText(String.valueOf(Math.round(user.witkeyDollar.doubleValue())));
        }
        // Without progress details, the badges, level texts and bar keep their layout values.
        if (user.userProgressDetailBO == null) {
            return;
        }
        int level = user.userProgressDetailBO.getArtist_level();
        int badge = ProfileSettingFragment.hostLevelBadge(level);
        broadcasterRankImageView.setImageResource(badge);
        smallIcon.setImageResource(badge);
        broadcasterRankCustomTextView.setText("LV " + level);
        levelCurrentTextView.setText("LV " + level);
        // Level 25 sits in the band 20 to 30: the bar runs from LV 20 to LV 30 and stands at 5.
        int bandStart = Math.max(0, level / 10 * 10);
        levelPreviousTextView.setText("LV " + bandStart);
        goldLevelNextTextView.setText("LV " + (bandStart + 10));
        // The maximum equals the band width, so progress runs from 0 to 9 inside a band. Level 30
        // starts the next band at 0 rather than filling this one.
        broadcastRankingProgressBar.setMax(10);
        // The clamp covers negative levels: -15 gives progress 0 rather than -15.
        broadcastRankingProgressBar.setProgress(Math.max(0, level - bandStart));
    }

    @Override
    public void onClick(View view) {
        // The back button is the only view given this listener.
        if (view.getId() == R.id.btnBack) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            // Nulling the field makes a repeated call skip the unbind.
            unbinder.unbind();
            unbinder = null;
        }
    }
}
