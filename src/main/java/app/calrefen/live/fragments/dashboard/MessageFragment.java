/*
 * Shows the messages screen: two tabs, messages and notifications, with a friends or unread choice
 * under messages, over one pull-to-refresh list. The tab and list choices are kept in selectedTab
 * and selectedList. Each click updates them, then loadList fetches from the conversations or inbox
 * service through PageRequest. The answer fills a fresh adapter whose row taps open a chat, an
 * admin or helper message, or a broadcast. onResume reloads the open list, so returning from a
 * pushed screen shows fresh data.
 */
package app.calrefen.live.fragments.dashboard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;

import app.calrefen.live.R;
import app.calrefen.live.adapters.dashboard.message.BroadcastAdapter;
import app.calrefen.live.fragments.abstracts.BaseFragment;
import app.calrefen.live.fragments.dashboard.message.BroadcastFragment;
import app.calrefen.live.fragments.dashboard.message.MessageAdminFragment;
import app.calrefen.live.fragments.dashboard.message.MessageYourLittleHelperFragment;
import app.calrefen.live.fragments.dashboard.message.PrivateMessageFragment;
import app.calrefen.live.items.BroadcastBO;
import app.calrefen.live.utils.EnumUtils;
import app.calrefen.live.utils.customviews.CustomTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The messages tab with two tabs: messages (split into friends and unread) and notifications. The
 * underline marks the open tab; the list below is pull-to-refresh, and an empty list shows the
 * no-result view instead.
 */
public class MessageFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Tab values, kept in selectedTab and compared in selectTab, loadList and the row clicks.
     */
    private static final int TAB_MESSAGES = 0;
    private static final int TAB_NOTIFICATIONS = 1;
    /**
     * List values; for the messages tab, loadList sends the chosen one as list_type.
     */
    private static final int LIST_FRIENDS = 0;
    private static final int LIST_UNREAD = 1;

    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.messageOptions)
    LinearLayout messageOptions;
    @BindView(R.id.messageFriends_LL)
    LinearLayout messageFriends_LL;
    @BindView(R.id.messageUnread_LL)
    LinearLayout messageUnread_LL;
    @BindView(R.id.mToolbarTitle)
    TextView mToolbarTitle;
    @BindView(R.id.messageSelection)
    RadioGroup messageSelection;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @BindView(R.id.rv_swipe_refresh_tv)
    SwipeRefreshLayout rv_swipe_refresh_tv;
    @BindView(R.id.noResultRefreshTextView)
    CustomTextView noResultRefreshTextView;
    @BindView(R.id.notificationtab)
    TextView notificationtab;
    @BindView(R.id.notificationUnderline)
    View notificationUnderline;
    @BindView(R.id.messagetab)
    TextView messagetab;
    @BindView(R.id.messageUnderline)
    View messageUnderline;
    @BindView(R.id.btnBackFront)
    LinearLayout btnBackFront;

    private Unbinder unbinder;
    /**
     * Taken from the inflater in onCreateView; used for the requests and the adapter.
     */
    private Context context;
    /**
     * Starts on messages and friends; initView applies these values to the views.
     */
    private int selectedTab = TAB_MESSAGES;
    private int selectedList = LIST_FRIENDS;

    public static MessageFragment newInstance() {
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        context = inflater.getContext();
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        mToolbarTitle.setText(R.string.messages);
        messageOptions.setVisibility(View.GONE);
        btnBack.setOnClickListener(this);
        btnBackFront.setOnClickListener(this);
        messagetab.setOnClickListener(this);
        notificationtab.setOnClickListener(this);
        messageFriends_LL.setOnClickListener(this);
        messageUnread_LL.setOnClickListener(this);
        noResultRefreshTextView.setOnClickListener(this);
        ListOrNoResult.setUp(mRecyclerView, swipe_refresh, rv_swipe_refresh_tv, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadList();
            }
        });
        // Applies the starting choice to the views. No request is sent here, because onResume
        // loads the list.
        selectTab(selectedTab);
        selectList(selectedList);
    }

    /** Marks the tab with its underline; the friends / unread choice belongs to messages only. */
    private void selectTab(int tab) {
        selectedTab = tab;
        messageUnderline.setVisibility(tab == TAB_MESSAGES ? View.VISIBLE : View.INVISIBLE);
        notificationUnderline.setVisibility(tab == TAB_NOTIFICATIONS ? View.VISIBLE : View.INVISIBLE);
        // GONE takes the friends / unread bar out of the layout on the notifications tab, while
        // the underlines use INVISIBLE and keep their space.
        messageSelection.setVisibility(tab == TAB_MESSAGES ? View.VISIBLE : View.GONE);
    }

    private void selectList(int list) {
        selectedList = list;
        // The selected state marks the chosen list; exactly one of the two is selected.
        messageFriends_LL.setSelected(list == LIST_FRIENDS);
        messageUnread_LL.setSelected(list == LIST_UNREAD);
    }

    /**
     * Fetches the list of the open tab (messages: friends or unread; notifications) and shows it.
     */
    private void loadList() {
        // The choice is copied at send time so the wanted check below can tell whether the user
        // switched tab or list before the answer came. For example, if a friends request is sent
        // and then unread is tapped, the answer carries list 0 against selectedList 1 and is
        // dropped.
        final int tab = selectedTab;
        final int list = selectedList;
        HashMap<String, Object> params = new HashMap<>();
        if (tab == TAB_MESSAGES) {
            // Friends sends list_type 0 and unread sends 1.
            params.put("list_type", list);
        } else {
            // Notifications send a fixed type of 1 and no list choice.
            params.put("type", 1);
        }
        // A reply that comes after the view is gone, or for a list no longer open, is dropped.
        PageRequest.send(this, context, tab == TAB_MESSAGES ? EnumUtils.ServiceName.conversations : EnumUtils.ServiceName.inbox, EnumUtils.RequestMethod.GET, params, new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // mRecyclerView is null once onDestroyView has unbound the views.
                return mRecyclerView != null && tab == selectedTab && list == selectedList;
            }
        }, new Runnable() {
            @Override
            public void run() {
                // On an error the no-result view is shown before PageRequest shows the server's
                // message.
                showNoResult(true);
            }
        }, new PageRequest.Answer() {
            @Override
            public void accept(JSONObject response) throws Exception {
                // Both tabs parse their rows into BroadcastBO; only the array key differs. A
                // missing key throws, and PageRequest prints the exception, which leaves the views
                // and the refresh indicator as they were.
                JSONArray array = response.getJSONArray(tab == TAB_MESSAGES ? "conversations" : "broadcasts");
                List<BroadcastBO> rows = new Gson().fromJson(array.toString(), new TypeToken<List<BroadcastBO>>() {
                }.getType());
                // An empty array shows the no-result view but still sets an empty adapter.
                showNoResult(rows.isEmpty());
                setUpRecycler(rows, tab);
            }
        });
    }

    /**
     * A conversation opens the private chat; in notifications the admin and little helper rows
     * open their messages and a broadcast opens itself.
     */
    private void setUpRecycler(List<BroadcastBO> list, final int tab) {
        // A new adapter is built on each load and replaces the old list.
        final BroadcastAdapter adapter = new BroadcastAdapter(list, context, mRecyclerView);
        adapter.setClickListener(new BroadcastAdapter.ClickListeners() {
            @Override
            public void onRowClick(View v, int position) {
                // A negative position has no item and is ignored.
                if (position < 0) {
                    return;
                }
                BroadcastBO item = adapter.getItem(position);
                if (tab == TAB_MESSAGES) {
                    // Opens the chat with the conversation's user, titled with the row's title.
                    gotoNextFragment(PrivateMessageFragment.newInstance(item.user_id, false, "", item.title));
                } else if (item.type == BroadcastBO.TYPE_ADMIN) {
                    gotoNextFragment(MessageAdminFragment.newInstance());
                } else if (item.type == BroadcastBO.TYPE_HELPER) {
                    gotoNextFragment(MessageYourLittleHelperFragment.newInstance());
                } else {
                    // Any other type opens the broadcast itself.
                    gotoNextFragment(BroadcastFragment.newInstance(item));
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    /** Stops both refresh indicators and leaves exactly one of the two layouts visible. */
    private void showNoResult(boolean noResult) {
        ListOrNoResult.show(swipe_refresh, rv_swipe_refresh_tv, noResult);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
            case R.id.btnBackFront:
                // Both back buttons go to the activity's back handling.
                getActivity().onBackPressed();
                break;
            case R.id.messagetab:
                // Switching tab reloads at once; the friends / unread choice is kept for when
                // messages is opened again.
                selectTab(TAB_MESSAGES);
                loadList();
                break;
            case R.id.notificationtab:
                selectTab(TAB_NOTIFICATIONS);
                loadList();
                break;
            case R.id.messageFriends_LL:
                selectList(LIST_FRIENDS);
                loadList();
                break;
            case R.id.messageUnread_LL:
                selectList(LIST_UNREAD);
                loadList();
                break;
            case R.id.noResultRefreshTextView:
                // Shows the no-result layout's indicator until the answer stops it.
                rv_swipe_refresh_tv.setRefreshing(true);
                loadList();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads on every resume, including the first, so the list fills without a pull.
        loadList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // Clears the bound fields, which makes the wanted check in loadList drop late answers.
            unbinder.unbind();
        }
    }
}
