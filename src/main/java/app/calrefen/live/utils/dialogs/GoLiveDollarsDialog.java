/*
 * Shows, in a bottom sheet, a host's dollar transfers and their total for one of three periods,
 * fetched from the dollars web service. setupDialog inflates and binds the layout, reads the
 * host's id from the arguments, and wires the list, pull-to-refresh, the three tabs and the empty
 * view's refresh text. It then loads the starting period. Every load goes through selectPeriod,
 * which stores the chosen period in a field that the response callback also reads. The callback
 * drops any reply whose period no longer matches, so only the latest selection fills the list.
 */
package app.calrefen.live.utils.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.calrefen.live.R;
import app.calrefen.live.fragments.dashboard.stream.TransfersList;
import app.calrefen.live.interfaces.AsyncResponseCallBack;
import app.calrefen.live.items.TaskItem;
import app.calrefen.live.tasks.WebServicesVolleyTask;
import app.calrefen.live.utils.EnumUtils;
import app.calrefen.live.utils.LogUtils;
import app.calrefen.live.utils.customviews.CustomTextView;
import app.calrefen.live.utils.sharedpreferences.UserSharedPreference;

import butterknife.BindView;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Bottom sheet with a host's dollars for today, this month or overall, picked by three tabs, with
 * pull-to-refresh and a tap-to-refresh view when the list is empty. The host's user id comes in the
 * "USERID" argument.
 */
@SuppressLint("ValidFragment")
public class GoLiveDollarsDialog extends BoundBottomSheetDialog implements View.OnClickListener {

    /**
     * Sent as the request's "type" value, so these numbers must match what the dollars service
     * expects; selectPeriod also uses them to choose which underline shows.
     */
    public static final int PERIOD_TODAY = 1;
    public static final int PERIOD_MONTH = 2;
    public static final int PERIOD_OVERALL = 3;

    @BindView(R.id.goLiveDollerDialogRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.selectorOne)
    LinearLayout selectorOne;
    @BindView(R.id.selectorTwo)
    LinearLayout selectorTwo;
    @BindView(R.id.selectorThree)
    LinearLayout selectorThree;
    @BindView(R.id.todayUnderLine)
    View todayUnderLine;
    @BindView(R.id.monthUnderLine)
    View monthUnderLine;
    @BindView(R.id.overallUnderLine)
    View overallUnderLine;
    @BindView(R.id.goLiveDollerDialogMore)
    ImageView goLiveDollerDialogMore;
    @BindView(R.id.overallTextView)
    CustomTextView overallTextView;
    @BindView(R.id.currentMonthTextView)
    CustomTextView currentMonthTextView;
    @BindView(R.id.todayTextView)
    CustomTextView todayTextView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.noResultView)
    LinearLayout noResultView;
    @BindView(R.id.noResultRefreshTextView)
    CustomTextView noResultRefreshTextView;
    @BindView(R.id.goLiveDollerDialogTextView)
    CustomTextView goLiveDollerDialogTextView;

    /**
     * Host whose dollars are fetched; keeps its empty default when the arguments carry no
     * "USERID".
     */
    String userId = "";
    /**
     * Latest selected period. A refresh reloads it, and the response callback compares against it
     * to drop stale replies.
     */
    int period = PERIOD_TODAY;

    public GoLiveDollarsDialog() {
    }

    /**
     * Use this to create the sheet: the id travels in the arguments bundle and is read back in
     * setupDialog.
     */
    public static GoLiveDollarsDialog newInstance(String userId) {
        Bundle args = new Bundle();
        args.putString("USERID", userId);
        GoLiveDollarsDialog fragment = new GoLiveDollarsDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.dialog_go_live_dollars, null);
        dialog.setContentView(contentView);
        // Binding must come before the lines below, which all use the bound views.
        bind(contentView);

        if (getArguments() != null && getArguments().getString("USERID") != null) {
            userId = getArguments().getString("USERID");
        }
        // Pull-to-refresh reads the field when the gesture fires, so it reloads whichever period
        // is selected at that moment.
        TransfersList.setUp(getActivity(), mRecyclerView, swipeRefreshLayout, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                selectPeriod(period);
            }
        });
        selectorOne.setOnClickListener(this);
        selectorTwo.setOnClickListener(this);
        selectorThree.setOnClickListener(this);
        noResultRefreshTextView.setOnClickListener(this);
        // First load, for today unless the field was changed before setup.
        selectPeriod(period);

        // Needs the content's parent, which exists only after setContentView above has placed the
        // content in the sheet.
        dismissWhenHidden((View) contentView.getParent());
    }

    /**
     * Moves the underline to the period's tab and loads the dollars the host received in it, with
     * their total in the title.
     */
    private void selectPeriod(final int period) {
        // Stored before the request is sent, so a reply to an earlier selection that arrives later
        // no longer matches and is ignored.
        this.period = period;
        todayUnderLine.setVisibility(period == PERIOD_TODAY ? View.VISIBLE : View.INVISIBLE);
        monthUnderLine.setVisibility(period == PERIOD_MONTH ? View.VISIBLE : View.INVISIBLE);
        overallUnderLine.setVisibility(period == PERIOD_OVERALL ? View.VISIBLE : View.INVISIBLE);
        HashMap<String, Object> body = new HashMap<>();
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("token", UserSharedPreference.readUserToken());
        body.put("user_id", userId);
        body.put("type", period);
        // A GET with the saved user token in the "token" header and user_id and type as
        // parameters; the reply comes back on the callback below.
        new WebServicesVolleyTask(getActivity(), false, "", EnumUtils.ServiceName.dollars, EnumUtils.RequestMethod.GET, body, headers, new AsyncResponseCallBack() {
            @Override
            public void onTaskComplete(TaskItem taskItem) {
                // The parameter period is the one this request was made for, and the field is the
                // latest selection. Pick month, then today quickly: the month reply arrives with 2
                // against a field of 1 and is dropped. A null item or an unbound dialog also ends
                // here.
                if (taskItem == null || !isBound() || period != GoLiveDollarsDialog.this.period) {
                    return;
                }
                if (!taskItem.isError()) {
                    try {
                        JSONObject jsonObject = new JSONObject(taskItem.getResponse());
                        TransfersList.fill(getActivity(), mRecyclerView, jsonObject);
                        // With totalsum 40 the title reads the dollars string, a space, 40 and DD.
                        // If the reply lacks totalsum, getInt throws after the list is filled, so
                        // the list shows but the title keeps its earlier text.
                        goLiveDollerDialogTextView.setText(getString(R.string.dollars) + " " + jsonObject.getInt("totalsum") + " DD");
                    } catch (Exception e) {
                        LogUtils.e("GoLiveDollarsDialog", "" + e.getMessage());
                    }
                }
                // Gets the list, the refresh layout and the empty view after every reply that was
                // not dropped, error replies and parse failures included.
                TransfersList.show(mRecyclerView, swipeRefreshLayout, noResultView);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.selectorOne:
                selectPeriod(PERIOD_TODAY);
                break;

            case R.id.selectorTwo:
                selectPeriod(PERIOD_MONTH);
                break;

            case R.id.selectorThree:
                selectPeriod(PERIOD_OVERALL);
                break;

            // Reloads the current period without changing tabs.
            case R.id.noResultRefreshTextView:
                selectPeriod(period);
                break;
        }
    }
}
