package app.calrefen.live.fragments.dashboard.stream;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.calrefen.live.R;
import app.calrefen.live.fragments.abstracts.BaseFragment;
import app.calrefen.live.items.UserProgressDetailBO;
import app.calrefen.live.utils.LogUtils;
import app.calrefen.live.utils.customviews.CustomTextView;
import app.calrefen.live.utils.sharedpreferences.ObjectSharedPreference;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The daily energy mission: today's energy on a bar up to 500, and the two chests, at 100 and at
 * 500 energy, lit once reached.
 */
public class DailyMissionEnergyFragment extends BaseFragment {

    public static final int FIRST_CHEST_ENERGY = 100;
    public static final int SECOND_CHEST_ENERGY = 500;

    @BindView(R.id.dailyEnergyMissionLinearLayout)
    LinearLayout dailyEnergyMissionLinearLayout;
    @BindView(R.id.energyProgressBar)
    SeekBar energyProgressBar;
    @BindView(R.id.complete100EnergyTextView)
    CustomTextView complete100EnergyTextView;
    @BindView(R.id.energyValueTextView)
    CustomTextView energyValueTextView;
    @BindView(R.id.levelPreviousTextView)
    CustomTextView levelPreviousTextView;
    @BindView(R.id.complete500EnergyTextView)
    CustomTextView complete500EnergyTextView;
    @BindView(R.id.boxIV)
    ImageView boxIV;
    @BindView(R.id.tornadoIV)
    ImageView tornadoIV;

    private Unbinder unbinder;

    public static DailyMissionEnergyFragment newInstance() {
        return new DailyMissionEnergyFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_daily_mission_energy, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int energy = 0;
        try {
            UserProgressDetailBO progress = ObjectSharedPreference.getObject(UserProgressDetailBO.class, "user_progress_detail");
            if (progress != null) energy = progress.getUser_enegry();
        } catch (Exception e) {
            LogUtils.e("DailyMissionEnergyFragment", "" + e.getMessage());
        }
        showEnergy(energy);
    }

    private void showEnergy(int energy) {
        energyValueTextView.setText("" + energy);
        levelPreviousTextView.setText("0");
        energyProgressBar.setMax(SECOND_CHEST_ENERGY);
        energyProgressBar.setProgress(Math.min(Math.max(energy, 0), SECOND_CHEST_ENERGY));
        int reached = ContextCompat.getColor(getActivity(), R.color.colorPrimary);
        int notReached = ContextCompat.getColor(getActivity(), R.color.grey_dark);
        boxIV.setColorFilter(energy >= FIRST_CHEST_ENERGY ? reached : notReached);
        tornadoIV.setColorFilter(energy >= SECOND_CHEST_ENERGY ? reached : notReached);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
