/*
 * Shows the signed-in host's earnings for a chosen period and lets them cash out that period's
 * total. onViewCreated wires the buttons, hands the list and swipe layout to TransfersList, fills
 * the header from the stored user and loads the current period. selectPeriod records the period,
 * recolors the three tabs and calls account_summary. Its reply fills the list and sets amount,
 * availableEarning and withdrawLimit, the shared state that cashOutNetworkCall checks before
 * posting cash_out. A successful cash-out closes the cash panel and reloads the same period.
 * Replies that arrive after unbinding, or for a period no longer selected, are dropped.
 */
package app.calrefen.live.fragments.dashboard.stream;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.calrefen.live.R;
import app.calrefen.live.fragments.dashboard.profile.MyWalletFragment;
import app.calrefen.live.interfaces.AsyncResponseCallBack;
import app.calrefen.live.items.TaskItem;
import app.calrefen.live.items.UserBO;
import app.calrefen.live.items.UserProgressDetailBO;
import app.calrefen.live.stream.GoLiveStreamActivity;
import app.calrefen.live.tasks.WebServicesVolleyTask;
import app.calrefen.live.utils.AlertOP;
import app.calrefen.live.utils.EnumUtils;
import app.calrefen.live.utils.LogUtils;
import app.calrefen.live.utils.Utils;
import app.calrefen.live.utils.WebServiceUtils;
import app.calrefen.live.utils.customviews.CustomTextView;
import app.calrefen.live.utils.eventbus.Events;
import app.calrefen.live.utils.eventbus.GlobalBus;
import app.calrefen.live.utils.sharedpreferences.ObjectSharedPreference;
import app.calrefen.live.utils.sharedpreferences.UserSharedPreference;

import butterknife.BindView;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * The host's account summary: the profile header with levels and dollars, the earnings for today,
 * this month or this year, buy chips, and the cash-out panel.
 */
public class AccountSummaryFragment extends BoundFragment implements View.OnClickListener {

    /**
     * Sent as the account_summary type value; selectPeriod compares against them to choose which
     * tab is highlighted.
     */
    public static final int PERIOD_TODAY = 1;
    public static final int PERIOD_MONTH = 2;
    public static final int PERIOD_YEAR = 3;

    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.messageOptions)
    LinearLayout messageOptions;
    @BindView(R.id.mToolbarTitle)
    TextView mToolbarTitle;
    @BindView(R.id.accountSummaryRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.profileNameTextView)
    CustomTextView profileNameTextView;
    @BindView(R.id.profileIDTextView)
    CustomTextView profileIDTextView;
    @BindView(R.id.mProfileImageView)
    ImageView mProfileImageView;
    @BindView(R.id.userRankIV)
    ImageView userRankIV;
    @BindView(R.id.artistRankIV)
    ImageView artistRankIV;
    @BindView(R.id.userLevelBoxTextView)
    CustomTextView userLevelBoxTextView;
    @BindView(R.id.diamondsCountBoxTextView)
    CustomTextView diamondsCountBoxTextView;
    @BindView(R.id.artistViewParent)
    RelativeLayout artistViewParent;
    @BindView(R.id.noResultView)
    LinearLayout noResultView;
    @BindView(R.id.yearBTN)
    LinearLayout yearBTN;
    @BindView(R.id.todayBTN)
    LinearLayout todayBTN;
    @BindView(R.id.monthBTN)
    LinearLayout monthBTN;
    @BindView(R.id.bottomViewParent)
    LinearLayout bottomViewParent;
    @BindView(R.id.bottomViewCashParent)
    LinearLayout bottomViewCashParent;
    @BindView(R.id.cashOutNowCancelBTN)
    CustomTextView cashOutNowCancelBTN;
    @BindView(R.id.buyChipsBTN)
    CustomTextView buyChipsBTN;
    @BindView(R.id.cashOutBTN)
    CustomTextView cashOutBTN;
    @BindView(R.id.monthTV)
    CustomTextView monthTV;
    @BindView(R.id.todayTV)
    CustomTextView todayTV;
    @BindView(R.id.yearTV)
    CustomTextView yearTV;
    @BindView(R.id.noResultRefreshTextView)
    CustomTextView noResultRefreshTextView;
    @BindView(R.id.detailTitleTV)
    CustomTextView detailTitleTV;
    @BindView(R.id.cashOutNowBTN)
    CustomTextView cashOutNowBTN;
    @BindView(R.id.witkeyDollarsTV)
    CustomTextView witkeyDollarsTV;
    @BindView(R.id.availableEarningTV)
    CustomTextView availableEarningTV;
    @BindView(R.id.withdrawLimitTV)
    CustomTextView withdrawLimitTV;
    @BindView(R.id.amountTV)
    CustomTextView amountTV;
    @BindView(R.id.totalsum)
    TextView totalsum;

    /**
     * Kept on the fragment, not the view, so a view rebuilt from the back stack reloads the period
     * last chosen rather than today.
     */
    int period = PERIOD_TODAY;
    /** From the last account_summary: what may be cashed out, the most per cash-out, and the period's total. */
    double availableEarning = 0;
    double withdrawLimit = 0;
    /**
     * Whole DD parsed from totalsum and sent as amount on cash-out; it stays 0 until a summary
     * reply has parsed.
     */
    int amount = 0;

    public static AccountSummaryFragment newInstance() {
        return new AccountSummaryFragment();
    }

    @Override
    int layout() {
        return R.layout.fragment_account_summary;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btnBack.setOnClickListener(this);
        todayBTN.setOnClickListener(this);
        monthBTN.setOnClickListener(this);
        yearBTN.setOnClickListener(this);
        buyChipsBTN.setOnClickListener(this);
        cashOutBTN.setOnClickListener(this);
        cashOutNowCancelBTN.setOnClickListener(this);
        cashOutNowBTN.setOnClickListener(this);
        noResultRefreshTextView.setOnClickListener(this);
        // A pull to refresh reloads whichever period is selected at that moment, because the
        // listener reads the field when it runs.
        TransfersList.setUp(getActivity(), mRecyclerView, swipeRefreshLayout, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                selectPeriod(period);
            }
        });
        // The header comes only from stored preferences, so it is filled once here and period
        // reloads do not touch it.
        populateUserData();
        selectPeriod(period);
    }

    /**
     * Fills the header from the stored user: name, id, picture, user level, artist level and
     * dollars.
     */
    private void populateUserData() {
        try {
            UserBO user = ObjectSharedPreference.getObject(UserBO.class, "userObject");
            UserProgressDetailBO progress = ObjectSharedPreference.getObject(UserProgressDetailBO.class, "user_progress_detail");
            // Without a stored user the whole header keeps its layout defaults; a missing stored
            // progress record falls back to the one held inside the user.
            if (user == null) return;
            if (progress == null) progress = user.getUserProgressDetailBO();
            profileNameTextView.setText(user.getUsername() == null ? "" : user.getUsername().toUpperCase());
            profileIDTextView.setText(getString(R.string.yume_id_no) + " " + user.getId());
            Utils.setImageRounded(mProfileImageView, user.getProfilePictureUrl(), getActivity());
            if (user.witkeyDollar != null) {
                // Math.round rounds half up, so 12.5 shows as 13 DD and 12.4 as 12 DD.
                witkeyDollarsTV.setText(Math.round(user.witkeyDollar.doubleValue()) + " DD");
            }
            if (progress != null) {
                userLevelBoxTextView.setText("" + progress.getUser_level());
                diamondsCountBoxTextView.setText("" + progress.getArtist_level());
            }
        } catch (Exception e) {
            // Any failure is only logged, leaving the fields set so far, so the header can end up
            // partly filled.
            LogUtils.e("AccountSummaryFragment", "" + e.getMessage());
        }
    }

    /**
     * Highlights the period's button and loads its list, totals, available earnings and withdraw
     * limit; the amount to cash out is the period's total.
     */
    private void selectPeriod(int period) {
        this.period = period;
        // The selected tab gets the primary background and white text, the other two the reverse;
        // for PERIOD_MONTH only monthBTN is primary and only monthTV is white.
        int primary = ContextCompat.getColor(getActivity(), R.color.colorPrimary);
        int white = ContextCompat.getColor(getActivity(), R.color.white);
        todayBTN.setBackgroundColor(period == PERIOD_TODAY ? primary : white);
        monthBTN.setBackgroundColor(period == PERIOD_MONTH ? primary : white);
        yearBTN.setBackgroundColor(period == PERIOD_YEAR ? primary : white);
        todayTV.setTextColor(period == PERIOD_TODAY ? white : primary);
        monthTV.setTextColor(period == PERIOD_MONTH ? white : primary);
        yearTV.setTextColor(period == PERIOD_YEAR ? white : primary);
        getAccountSummaryNetworkCall(period);
    }

    private void getAccountSummaryNetworkCall(final int period) {
        HashMap<String, Object> body = new HashMap<>();
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("token", UserSharedPreference.readUserToken());
        body.put("type", period);
        new WebServicesVolleyTask(getActivity(), false, "", EnumUtils.ServiceName.account_summary, EnumUtils.RequestMethod.GET, body, headers, new AsyncResponseCallBack() {
            @Override
            public void onTaskComplete(TaskItem taskItem) {
                // Drops a reply for a period that is no longer selected. Tapping Today then Month
                // sends type 1 and then 2; if the type 1 reply comes last, 1 != 2 and it is
                // ignored, so the Month figures stay. A reply after the views are unbound is
                // dropped too.
                if (taskItem == null || !isBound() || period != AccountSummaryFragment.this.period) {
                    return;
                }
                if (taskItem.isError()) {
                    AlertOP.showAlert(getActivity(), null, WebServiceUtils.getResponseMessage(taskItem));
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(taskItem.getResponse());
                        // The list is filled before the totals are read. If a total key is
                        // missing, the JSONException still leaves the new list shown while amount
                        // and the limits keep their previous values.
                        TransfersList.fill(getActivity(), mRecyclerView, jsonObject);
                        // getInt takes the total as whole DD; this is the figure the cash-out
                        // panel shows and cashOutNetworkCall sends.
                        amount = jsonObject.getInt("totalsum");
                        availableEarning = jsonObject.getDouble("available_earnings");
                        withdrawLimit = jsonObject.getDouble("withdraw_limit");
                        totalsum.setText(amount + " DD");
                        amountTV.setText(amount + " DD");
                        availableEarningTV.setText(Math.round(availableEarning) + " DD");
                        withdrawLimitTV.setText(Math.round(withdrawLimit) + " DD");
                    } catch (Exception e) {
                        LogUtils.e("getAccountSummaryNetworkCall", "" + e.getMessage());
                    }
                }
                // Reached on both the error and success paths, so TransfersList.show runs after
                // every reply that passed the checks above.
                TransfersList.show(mRecyclerView, swipeRefreshLayout, noResultView);
            }
        });
    }

    /** Cashes out the period's total, refused above the available earnings or the withdraw limit. */
    private void cashOutNetworkCall() {
        // Both checks use the figures from the last parsed reply, comparing the int amount with
        // the doubles. Amount 120 with 100.5 available is refused here. Amount 80 with 100
        // available and a limit of 50 passes this check and is refused by the next.
        if (amount > availableEarning) {
            AlertOP.showAlert(getActivity(), getString(R.string.cash_out), "The amount is above your available earnings");
            return;
        }
        if (amount > withdrawLimit) {
            AlertOP.showAlert(getActivity(), getString(R.string.cash_out), "The amount is above the withdrawal limit");
            return;
        }
        HashMap<String, Object> body = new HashMap<>();
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("token", UserSharedPreference.readUserToken());
        body.put("amount", amount);
        // The reply body is not parsed; success means only that the task reports no error.
        new WebServicesVolleyTask(getActivity(), true, "", EnumUtils.ServiceName.cash_out, EnumUtils.RequestMethod.POST, body, headers, new AsyncResponseCallBack() {
            @Override
            public void onTaskComplete(TaskItem taskItem) {
                if (taskItem == null || !isBound()) {
                    return;
                }
                if (taskItem.isError()) {
                    AlertOP.showAlert(getActivity(), getString(R.string.cash_out), WebServiceUtils.getResponseMessage(taskItem));
                    return;
                }
                showCashOut(false);
                // amount still holds the value just cashed out, because the reload that replaces
                // it only starts on the next line.
                AlertOP.showAlert(getActivity(), getString(R.string.cash_out), amount + " DD cashed out");
                // Reloads the same period to fetch fresh totals and limits after the cash-out.
                selectPeriod(period);
            }
        });
    }

    private void showCashOut(boolean show) {
        // The cash panel and the normal bottom bar are never shown together; each call shows
        // exactly one of them.
        bottomViewCashParent.setVisibility(show ? View.VISIBLE : View.GONE);
        bottomViewParent.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // Only the views given this listener in onViewCreated reach here; any other id falls
        // through the switch.
        switch (view.getId()) {
            case R.id.btnBack:
                getActivity().onBackPressed();
                break;

            case R.id.todayBTN:
                selectPeriod(PERIOD_TODAY);
                break;

            case R.id.monthBTN:
                selectPeriod(PERIOD_MONTH);
                break;

            case R.id.yearBTN:
                selectPeriod(PERIOD_YEAR);
                break;

            case R.id.noResultRefreshTextView:
                // The empty view's refresh retries the selected period rather than resetting to
                // today.
                selectPeriod(period);
                break;

            case R.id.buyChipsBTN:
                // Inside the live screen the stream shows its own purchase view; elsewhere the wallet opens.
                if (getActivity() instanceof GoLiveStreamActivity) {
                    GlobalBus.getBus().post(new Events.FragmentToGoLiveUpActivityMessage("SHOW_PURCHASE_COINS"));
                } else {
                    gotoNextFragment(MyWalletFragment.newInstance(false));
                }
                break;

            case R.id.cashOutBTN:
                // Opening the panel sends nothing; only cashOutNowBTN posts the cash-out, using
                // the amount from the last summary.
                showCashOut(true);
                break;

            case R.id.cashOutNowCancelBTN:
                showCashOut(false);
                break;

            case R.id.cashOutNowBTN:
                cashOutNetworkCall();
                break;
        }
    }
}
