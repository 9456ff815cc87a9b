/*
 * Shows the host's performance screen. After the layout is inflated and its widgets are bound, it
 * sets the toolbar, wires the back button and sends one GET request for host performance, with the
 * stored user token as the "token" header. The callback parses the JSON reply and fills four rows:
 * time, days, earnings and unique senders. Each row gets a current value, a target from the nested
 * "target_diamonds" object, an arrow comparing the value with its "last"-prefixed counterpart, a
 * reached/not-reached tick and a progress bar. The reply is written straight into the views and is
 * not kept.
 */
package app.calrefen.live.fragments.dashboard.profile;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.calrefen.live.R;
import app.calrefen.live.fragments.abstracts.BaseFragment;
import app.calrefen.live.interfaces.AsyncResponseCallBack;
import app.calrefen.live.items.TaskItem;
import app.calrefen.live.items.UserBO;
import app.calrefen.live.tasks.WebServicesVolleyTask;
import app.calrefen.live.utils.AlertOP;
import app.calrefen.live.utils.EnumUtils;
import app.calrefen.live.utils.WebServiceUtils;
import app.calrefen.live.utils.sharedpreferences.ObjectSharedPreference;
import app.calrefen.live.utils.sharedpreferences.UserSharedPreference;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Back clicks go through this fragment's own View.OnClickListener implementation, which initViews
 * registers on the back button.
 */
public class DreamPerformanceFragment extends BaseFragment implements View.OnClickListener {

    private static String TAG = "EDM";
    /**
     * The annotated fields below stay null until ButterKnife.bind runs in onViewCreated. Any use
     * before then throws NullPointerException, so they must not be touched in onCreate or
     * onCreateView.
     */
    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.mToolbarTitle)
    TextView mToolbarTitle;
    @BindView(R.id.messageOptions)
    LinearLayout messageOptions;
    @BindView(R.id.updatetime)
    TextView updatetime;
    @BindView(R.id.balancedays)
    TextView balancedays;
    @BindView(R.id.balancetime)
    TextView balancetime;
    @BindView(R.id.balanceDiamonds)
    TextView balanceDiamonds;
    @BindView(R.id.effectiveTimeTextView)
    TextView effectiveTimeTextView;
    @BindView(R.id.effectiveTimeIndicatorArrow)
    ImageView effectiveTimeIndicatorArrow;
    @BindView(R.id.effectiveTimeIndicatorTick)
    ImageView effectiveTimeIndicatorTick;
    @BindView(R.id.effectiveTimeTextViewNext)
    TextView effectiveTimeTextViewNext;
    @BindView(R.id.timeprogress)
    ProgressBar timeprogress;
    @BindView(R.id.effectiveDays)
    TextView effectiveDays;
    @BindView(R.id.effectiveDaysNext)
    TextView effectiveDaysNext;
    @BindView(R.id.effectiveDaysIndicatorArrow)
    ImageView effectiveDaysIndicatorArrow;
    @BindView(R.id.effectiveDaysIndicatorTick)
    ImageView effectiveDaysIndicatorTick;
    @BindView(R.id.daysprogress)
    ProgressBar daysprogress;
    @BindView(R.id.effectiveDiamonds)
    TextView effectiveDiamonds;
    @BindView(R.id.effectiveNextDiamonds)
    TextView effectiveNextDiamonds;
    @BindView(R.id.effectiveDiamondsIndicatorArrow)
    ImageView effectiveDiamondsIndicatorArrow;
    @BindView(R.id.effectiveDiamondsIndicatorTick)
    ImageView effectiveDiamondsIndicatorTick;
    @BindView(R.id.diamondsprogress)
    ProgressBar diamondsprogress;
    @BindView(R.id.uniqueSendersDiamonds)
    TextView uniqueSendersDiamonds;
    @BindView(R.id.uniqueSendersNextDiamonds)
    TextView uniqueSendersNextDiamonds;
    @BindView(R.id.uniqueSenders)
    TextView uniqueSenders;
    @BindView(R.id.uniqueSendersIndicatorArrow)
    ImageView uniqueSendersIndicatorArrow;
    @BindView(R.id.uniqueSendersIndicatorTick)
    ImageView uniqueSendersIndicatorTick;
    @BindView(R.id.uniqueSendersprogress)
    ProgressBar uniqueSendersprogress;
    private String authToken;
    /**
     * Read from shared preferences under the key "userObject" each time initViews runs.
     */
    private UserBO userBO;
    /**
     * Taken from the inflater in onCreateView; the request itself passes getContext() instead.
     */
    private Context context;

    /**
     * Builds the fragment with an empty argument Bundle, since nothing in this fragment reads
     * arguments.
     */
    public static DreamPerformanceFragment newInstance() {
        Bundle args = new Bundle();
        DreamPerformanceFragment fragment = new DreamPerformanceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = inflater.getContext();
        // Inflate the layout fragment
        return inflater.inflate(R.layout.fragment_dream_performance, container, false);
    }

    /**
     * The order is required. ButterKnife.bind must come first because the three helpers after it
     * dereference bound fields. initViews goes last because it starts the request whose callback
     * writes into those same views.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        Log.d(TAG, "Performance fragment called");
        setTitleBarData();
        showHideView();
        initViews();

    }

    private void setTitleBarData() {
        mToolbarTitle.setText(this.getString(R.string.dreamer_performance));
    }

    private void showHideView() {
        btnBack.setVisibility(View.VISIBLE);
        mToolbarTitle.setVisibility(View.VISIBLE);
        messageOptions.setVisibility(View.GONE);
    }

    /**
     * Only the back button is registered with this listener, and clicks with any other ID are
     * ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnBack) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Runs once per view creation, so each new view for this fragment registers the listener again
     * and issues a fresh request.
     */
    private void initViews() {
        userBO = ObjectSharedPreference.getObject(UserBO.class, "userObject");
        btnBack.setOnClickListener(this);
        getHostPerformance();
    }

    /**
     * Sends an empty parameter map with only the token header. A null task does nothing, and an
     * error task shows an alert with the message extracted from the task. Otherwise the body is
     * parsed, and any failure while parsing or reading keys is only printed, with no message to
     * the user.
     */
    private void getHostPerformance() {

        HashMap<String, Object> params = new HashMap<>();

        HashMap<String, Object> headerparams = new HashMap<>();
        headerparams.put("token", UserSharedPreference.readUserToken());

        new WebServicesVolleyTask(getContext(), true, "", EnumUtils.ServiceName.gethostperformance, EnumUtils.RequestMethod.GET, params, headerparams, new AsyncResponseCallBack() {
            @Override
            public void onTaskComplete(TaskItem task) {
                if (task != null) {
                    if (task.isError()) {
                        AlertOP.showAlert(getActivity(), null, WebServiceUtils.getResponseMessage(task));
                    } else {
                        try {
                            if (task.getResponse() != null) {
                                Log.d(TAG, task.getResponse());
                                String response = task.getResponse();
                                // A body that is not valid JSON throws here and lands in the outer
                                // catch, so no view changes, including the update time.
                                JSONObject jsonObject = new JSONObject(response);

                                // The update time is the device clock when the response arrives,
                                // formatted in the default locale and time zone with a 24-hour
                                // clock.
                                Date myDate = new Date();
                                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                // Views are updated strictly in order. A missing key or a
                                // non-integer value throws JSONException at that point and is
                                // caught below, which leaves the earlier rows updated and the
                                // later rows showing their old content.
                                try {
                                    String date = dateFormat.format(myDate);
                                    updatetime.setText(date);
                                    // "hours" holds milliseconds; split into h:m:s
                                    int totalSeconds = jsonObject.getInt("hours") / 1000;
                                    int totalMillis = jsonObject.getInt("hours");
                                    // Worked example: 3,725,000 ms gives totalSeconds 3725 and
                                    // hours 1. Subtracting 3,600,000 ms leaves 125,000 ms, so
                                    // minute is 2. Removing another 120,000 ms leaves 5,000 ms, so
                                    // seconds is 5 and the text is "1:2:5", with no zero padding.
                                    int hours = totalSeconds / 3600;

                                    int hoursMillis = hours * 3600 * 1000;
                                    int afterHoursMillis = totalMillis - hoursMillis;
                                    int afterHoursSeconds = afterHoursMillis / 1000;

                                    int minute = afterHoursSeconds / 60;

                                    int secondsMillis = totalMillis - hoursMillis - (minute * 60 * 1000);
                                    int seconds = secondsMillis / 1000;
                                    effectiveTimeTextView.setText(hours + ":" + minute + ":" + seconds);

                                    effectiveTimeTextViewNext.setText(jsonObject.getJSONObject("target_diamonds").getInt("min_hours") + "");
                                    // Equal values count as up, and only a strictly smaller value
                                    // shows the red arrow. The comparison uses the raw "hours"
                                    // value against "lasthours", not the split hours.
                                    if (jsonObject.getInt("hours") >= jsonObject.getInt("lasthours")) {
                                        effectiveTimeIndicatorArrow.setImageResource(R.drawable.green_up);
                                    } else {
                                        effectiveTimeIndicatorArrow.setImageResource(R.drawable.red_down);
                                    }

                                    // The bar's maximum is the target and its progress is the
                                    // truncated whole hours. For example, 1:59:59 against a target
                                    // of 2 shows 1 of 2 and gets the not-reached tick below.
                                    timeprogress.setMax(jsonObject.getJSONObject("target_diamonds").getInt("min_hours"));
                                    timeprogress.setProgress(hours);
                                    if (hours >= jsonObject.getJSONObject("target_diamonds").getInt("min_hours")) {
                                        effectiveTimeIndicatorTick.setImageResource(R.drawable.target_hit_tick);
                                    } else {
                                        effectiveTimeIndicatorTick.setImageResource(R.drawable.target_not_reach);
                                    }

                                    // Days, earnings and unique senders repeat the same pattern
                                    // with no unit conversion. The current value and the target
                                    // from target_diamonds are shown, the arrow is green when
                                    // current is at least the "last" value, the tick shows when
                                    // current is at least the target, and the bar runs from
                                    // current to target.
                                    effectiveDays.setText(jsonObject.getInt("count") + "");
                                    effectiveDaysNext.setText(jsonObject.getJSONObject("target_diamonds").getInt("min_days") + "");
                                    if (jsonObject.getInt("count") >= jsonObject.getInt("lastcount")) {
                                        effectiveDaysIndicatorArrow.setImageResource(R.drawable.green_up);
                                    } else {
                                        effectiveDaysIndicatorArrow.setImageResource(R.drawable.red_down);
                                    }
                                    if (jsonObject.getInt("count") >= jsonObject.getJSONObject("target_diamonds").getInt("min_days")) {
                                        effectiveDaysIndicatorTick.setImageResource(R.drawable.target_hit_tick);
                                    } else {
                                        effectiveDaysIndicatorTick.setImageResource(R.drawable.target_not_reach);
                                    }
                                    daysprogress.setMax(jsonObject.getJSONObject("target_diamonds").getInt("min_days"));
                                    daysprogress.setProgress(jsonObject.getInt("count"));

                                    effectiveDiamonds.setText(jsonObject.getInt("earnings") + "");
                                    effectiveNextDiamonds.setText(jsonObject.getJSONObject("target_diamonds").getInt("diamonds") + "");
                                    if (jsonObject.getInt("earnings") >= jsonObject.getInt("lastearnings")) {
                                        effectiveDiamondsIndicatorArrow.setImageResource(R.drawable.green_up);
                                    } else {
                                        effectiveDiamondsIndicatorArrow.setImageResource(R.drawable.red_down);
                                    }
                                    if (jsonObject.getInt("earnings") >= jsonObject.getJSONObject("target_diamonds").getInt("diamonds")) {
                                        effectiveDiamondsIndicatorTick.setImageResource(R.drawable.target_hit_tick);
                                    } else {
                                        effectiveDiamondsIndicatorTick.setImageResource(R.drawable.target_not_reach);
                                    }
                                    diamondsprogress.setMax(jsonObject.getJSONObject("target_diamonds").getInt("diamonds"));
                                    diamondsprogress.setProgress(jsonObject.getInt("earnings"));

                                    uniqueSendersDiamonds.setText(jsonObject.getInt("uniqueSenders") + "");
                                    uniqueSendersNextDiamonds.setText(jsonObject.getJSONObject("target_diamonds").getInt("unique_senders") + "");
                                    if (jsonObject.getInt("uniqueSenders") >= jsonObject.getInt("lastuniqueSenders")) {
                                        uniqueSendersIndicatorArrow.setImageResource(R.drawable.green_up);
                                    } else {
                                        uniqueSendersIndicatorArrow.setImageResource(R.drawable.red_down);
                                    }
                                    if (jsonObject.getInt("uniqueSenders") >= jsonObject.getJSONObject("target_diamonds").getInt("unique_senders")) {
                                        uniqueSendersIndicatorTick.setImageResource(R.drawable.target_hit_tick);
                                    } else {
                                        uniqueSendersIndicatorTick.setImageResource(R.drawable.target_not_reach);
                                    }
                                    uniqueSendersprogress.setMax(jsonObject.getJSONObject("target_diamonds").getInt("unique_senders"));
                                    uniqueSendersprogress.setProgress(jsonObject.getInt("uniqueSenders"));

                                } catch (Exception e) {
                                    // This catch only logs, so a partial update is left on screen
                                    // exactly as far as it got.
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            // This outer catch handles JSON parse failures that happen before the
                            // inner block starts.
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

}
