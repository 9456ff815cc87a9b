/*
 * Each tab change sends a gift_bag GET request with the tab index as its type. Its reply and the
 * reply of use_item both pass through reply and then showItems, so both requests end with the open
 * tab redrawn from the server's items array. The pick is held in the static
 * GiftsSlideViewAdapter.giftPanelBO: showItems clears it and useItem reads it. btnUse is turned
 * off after every redraw. Each request's token header is read from stored user data when the
 * request is made.
 */
package app.calrefen.live.utils.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.calrefen.live.R;
import app.calrefen.live.adapters.dashboard.stream.GiftPanelAdapter;
import app.calrefen.live.adapters.dashboard.stream.GiftsSlideViewAdapter;
import app.calrefen.live.interfaces.AsyncResponseCallBack;
import app.calrefen.live.items.GiftPanelItemBO;
import app.calrefen.live.items.UserBO;
import app.calrefen.live.items.TaskItem;
import app.calrefen.live.tasks.WebServicesVolleyTask;
import app.calrefen.live.utils.AlertOP;
import app.calrefen.live.utils.EnumUtils;
import app.calrefen.live.utils.WebServiceUtils;
import app.calrefen.live.utils.customviews.CustomTextView;
import app.calrefen.live.utils.sharedpreferences.ObjectSharedPreference;
import app.calrefen.live.utils.sharedpreferences.UserSharedPreference;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Bottom sheet with three tabs, the gifts received, the rewards and the bag, and a use button for
 * the picked item. A tab with nothing in it shows the empty picture and message. Using an item
 * turns it into its worth in chips; a lucky bag in the bag is opened in the stream by a tap.
 */
@SuppressLint("ValidFragment")
public class GoLiveBroadcastGiftReceivedDialog extends BoundBottomSheetDialog implements View.OnClickListener {

    /**
     * The tab constants are also sent as the "type" value of both requests, so they must keep
     * these numbers.
     */
    public static final int TAB_GIFTS = 0;
    public static final int TAB_REWARDS = 1;
    public static final int TAB_BAGS = 2;

    @BindView(R.id.giftsRecyclerView)
    RecyclerView giftsRecyclerView;
    @BindView(R.id.noGiftImageView)
    ImageView noGiftImageView;
    @BindView(R.id.noGiftMessageTextView)
    CustomTextView noGiftMessageTextView;
    @BindView(R.id.btnUse)
    Button btnUse;
    @BindView(R.id.giftsRecyclerViewParentFrame)
    RelativeLayout giftsRecyclerViewParentFrame;
    @BindView(R.id.giftTextView)
    CustomTextView giftTextView;
    @BindView(R.id.rewardsTextView)
    CustomTextView rewardsTextView;
    @BindView(R.id.bagsTextView)
    CustomTextView bagsTextView;

    /**
     * Every setupDialog starts on the gifts tab; useItem sends the current value as the item's
     * type.
     */
    int selectedTab = TAB_GIFTS;

    public GoLiveBroadcastGiftReceivedDialog() {
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.dialog_go_live_broadcast_gift_received, null);
        dialog.setContentView(contentView);
        bind(contentView);

        giftTextView.setOnClickListener(this);
        rewardsTextView.setOnClickListener(this);
        bagsTextView.setOnClickListener(this);
        btnUse.setOnClickListener(this);
        // Items are laid out five to a row.
        giftsRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        // Loads the first tab as soon as the sheet is built.
        showTab(selectedTab);

        dismissWhenHidden((View) contentView.getParent());
    }

    /**
     * Highlights the tab and loads its list.
     */
    private void showTab(int tab) {
        // selectedTab is set before the request goes out, so a use tapped while the list is still
        // loading already sends the new tab.
        selectedTab = tab;
        int selected = ContextCompat.getColor(getActivity(), R.color.colorPrimary);
        int unselected = ContextCompat.getColor(getActivity(), R.color.grey_dark);
        giftTextView.setBackgroundColor(tab == TAB_GIFTS ? selected : unselected);
        rewardsTextView.setBackgroundColor(tab == TAB_REWARDS ? selected : unselected);
        bagsTextView.setBackgroundColor(tab == TAB_BAGS ? selected : unselected);
        HashMap<String, Object> body = new HashMap<>();
        body.put("type", tab);
        // The reply can arrive after the sheet's view is gone; showItems checks isBound for that
        // case.
        new WebServicesVolleyTask(getActivity(), false, "", EnumUtils.ServiceName.gift_bag, EnumUtils.RequestMethod.GET, body, headers(), new AsyncResponseCallBack() {
            @Override
            public void onTaskComplete(TaskItem taskItem) {
                showItems(taskItem);
            }
        });
    }

    /**
     * Shows the reply's items in the open tab, nothing picked, or the empty state when there are
     * none.
     */
    private void showItems(TaskItem taskItem) {
        JSONObject json = reply(taskItem);
        // Skipping an unbound sheet keeps a late reply away from views that onDestroyView has
        // already released.
        if (json == null || !isBound()) {
            return;
        }
        List<GiftPanelItemBO> items = new Gson().fromJson(json.optJSONArray("items").toString(), new TypeToken<List<GiftPanelItemBO>>() {
        }.getType());
        // Clears the static pick so that a pick left from an earlier list is not used on this one.
        GiftsSlideViewAdapter.giftPanelBO = null;
        giftsRecyclerView.setAdapter(new GiftPanelAdapter(items, getActivity(), giftsRecyclerView, null, btnUse));
        // An empty items array hides the grid and shows the empty picture and message instead.
        boolean empty = giftsRecyclerView.getAdapter() == null || giftsRecyclerView.getAdapter().getItemCount() == 0;
        giftsRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        noGiftImageView.setVisibility(empty ? View.VISIBLE : View.GONE);
        noGiftMessageTextView.setVisibility(empty ? View.VISIBLE : View.GONE);
        btnUse.setEnabled(false);
    }

    /** Uses the picked item of the open tab; the tab then shows what is left. */
    private void useItem() {
        // With nothing picked, no request is sent.
        GiftPanelItemBO item = GiftsSlideViewAdapter.giftPanelBO;
        if (item == null) {
            return;
        }
        HashMap<String, Object> body = new HashMap<>();
        // Worked example: using item 7 in the bag tab sends type 2 and id 7.
        body.put("type", selectedTab);
        body.put("id", item.getId());
        new WebServicesVolleyTask(getActivity(), false, "", EnumUtils.ServiceName.use_item, EnumUtils.RequestMethod.POST, body, headers(), new AsyncResponseCallBack() {
            @Override
            public void onTaskComplete(TaskItem taskItem) {
                showItems(taskItem);
            }
        });
    }

    private HashMap<String, Object> headers() {
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("token", UserSharedPreference.readUserToken());
        return headers;
    }

    /** The reply as JSON, or null after showing the server's message; a "User" in it updates the stored chips. */
    private JSONObject reply(TaskItem taskItem) {
        // A null task or a detached fragment gives null without any alert.
        if (taskItem == null || getActivity() == null) {
            return null;
        }
        // On a failed request the server's message is shown as an alert, and the list is left as
        // it was.
        if (taskItem.isError()) {
            AlertOP.showAlert(getActivity(), null, WebServiceUtils.getResponseMessage(taskItem));
            return null;
        }
        try {
            JSONObject json = new JSONObject(taskItem.getResponse());
            // Only chips is copied from the reply's User into the stored user; its other stored
            // fields are kept.
            if (json.has("User")) {
                UserBO user = ObjectSharedPreference.getObject(UserBO.class, "userObject");
                user.chips = new Gson().fromJson(json.get("User").toString(), UserBO.class).chips;
                ObjectSharedPreference.saveObject(user, "userObject");
            }
            return json;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onClick(View v) {
        // The three tab labels reload their tab, and btnUse uses the picked item.
        switch (v.getId()) {
            case R.id.giftTextView:
                showTab(TAB_GIFTS);
                break;

            case R.id.rewardsTextView:
                showTab(TAB_REWARDS);
                break;

            case R.id.bagsTextView:
                showTab(TAB_BAGS);
                break;

            case R.id.btnUse:
                useItem();
                break;
        }
    }
}
