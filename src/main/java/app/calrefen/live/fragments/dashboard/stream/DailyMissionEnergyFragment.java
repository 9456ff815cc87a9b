/*
 * Shows today's energy against two chest thresholds and claims a chest's reward on tap.
 * onViewCreated reads the energy once from the stored progress record into the energy field and
 * draws it with showEnergy. claimChestNetworkCall checks that same field before posting
 * claim_mission. A successful claim stores the returned chips on the saved user and shows the
 * reward image in a popup.
 */
package app.calrefen.live.fragments.dashboard.stream;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.calrefen.live.R;
import app.calrefen.live.interfaces.AsyncResponseCallBack;
import app.calrefen.live.items.TaskItem;
import app.calrefen.live.items.UserBO;
import app.calrefen.live.items.UserProgressDetailBO;
import app.calrefen.live.tasks.WebServicesVolleyTask;
import app.calrefen.live.utils.AlertOP;
import app.calrefen.live.utils.EnumUtils;
import app.calrefen.live.utils.LogUtils;
import app.calrefen.live.utils.WebServiceUtils;
import app.calrefen.live.utils.customviews.CustomTextView;
import app.calrefen.live.utils.dialogs.RewardPopup;
import app.calrefen.live.utils.sharedpreferences.ObjectSharedPreference;
import app.calrefen.live.utils.sharedpreferences.UserSharedPreference;

import butterknife.BindView;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * The daily energy mission: today's energy on a bar up to 500, and the two chests, at 100 and at
 * 500 energy, lit once reached. A tap on a reached chest claims its reward.
 */
public class DailyMissionEnergyFragment extends BoundFragment implements View.OnClickListener {

    /**
     * Energy thresholds for the box and the tornado chest; the second is also the bar's maximum,
     * and the chosen value is sent to claim_mission as energy.
     */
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

    /**
     * Read once when the view is created and not updated by a claim; it stays 0 if no progress
     * record is stored or reading it fails.
     */
    private int energy = 0;

    public static DailyMissionEnergyFragment newInstance() {
        return new DailyMissionEnergyFragment();
    }

    @Override
    int layout() {
        return R.layout.fragment_daily_mission_energy;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        boxIV.setOnClickListener(this);
        tornadoIV.setOnClickListener(this);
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
        // The bar is clamped to 0..500 while the text shows the raw number. Energy 650 fills the
        // bar and reads 650; energy -5 shows an empty bar.
        energyProgressBar.setProgress(Math.min(Math.max(energy, 0), SECOND_CHEST_ENERGY));
        int reached = ContextCompat.getColor(getActivity(), R.color.colorPrimary);
        int notReached = ContextCompat.getColor(getActivity(), R.color.grey_dark);
        // Each chest is tinted primary once its threshold is met, otherwise dark grey; energy 230
        // lights the box and leaves the tornado grey.
        boxIV.setColorFilter(energy >= FIRST_CHEST_ENERGY ? reached : notReached);
        tornadoIV.setColorFilter(energy >= SECOND_CHEST_ENERGY ? reached : notReached);
    }

    @Override
    public void onClick(View view) {
        // Only boxIV and tornadoIV have this listener, so any id other than boxIV means the second
        // chest.
        claimChestNetworkCall(view.getId() == R.id.boxIV ? FIRST_CHEST_ENERGY : SECOND_CHEST_ENERGY);
    }

    /** claim_mission for the chest at chestEnergy; a chest not reached yet is refused. */
    private void claimChestNetworkCall(int chestEnergy) {
        // The check is local. With energy 230, tapping the tornado shows the energy_500 message
        // and sends nothing, while tapping the box posts energy 100.
        if (energy < chestEnergy) {
            AlertOP.showAlert(getActivity(), getString(R.string.mission_reward),
                    getString(chestEnergy == FIRST_CHEST_ENERGY ? R.string.energy_100 : R.string.energy_500));
            return;
        }
        HashMap<String, Object> body = new HashMap<>();
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("token", UserSharedPreference.readUserToken());
        body.put("energy", chestEnergy);
        new WebServicesVolleyTask(getActivity(), true, "", EnumUtils.ServiceName.claim_mission, EnumUtils.RequestMethod.POST, body, headers, new AsyncResponseCallBack() {
            @Override
            public void onTaskComplete(TaskItem taskItem) {
                if (taskItem == null || !isBound()) {
                    return;
                }
                if (taskItem.isError()) {
                    AlertOP.showAlert(getActivity(), getString(R.string.mission_reward), WebServiceUtils.getResponseMessage(taskItem));
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(taskItem.getResponse());
                    UserBO user = ObjectSharedPreference.getObject(UserBO.class, "userObject");
                    // Only the chips on the stored user are overwritten. A missing chips key
                    // throws before the save, so neither the user nor the popup changes.
                    user.chips = jsonObject.getDouble("chips");
                    ObjectSharedPreference.saveObject(user, "userObject");
                    // optString yields an empty string when image is absent, and RewardPopup
                    // receives that as is.
                    new RewardPopup(getActivity(), jsonObject.optString("image")).show();
                } catch (Exception e) {
                    LogUtils.e("claimChestNetworkCall", "" + e.getMessage());
                }
            }
        });
    }
}
