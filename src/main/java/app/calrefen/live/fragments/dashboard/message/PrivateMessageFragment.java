/*
 * Shows and carries on a one-to-one chat. onCreateView reads the other user's id, name and
 * conversation id from the arguments, loads the signed-in user from shared preferences and works
 * out the PubNub channel. It then fetches the message history, and only when that history arrives
 * does it start a PubNub client that listens on the channel. A sent message goes to the server
 * first, is added to the list from the server's reply and is then published on the channel, while
 * incoming channel messages from the other side are added on the main thread. onDestroyView shuts
 * the client down before it unbinds the views.
 */
package app.calrefen.live.fragments.dashboard.message;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pubnub.api.PubNub;
import com.pubnub.api.callbacks.PNCallback;
import com.pubnub.api.callbacks.SubscribeCallback;
import com.pubnub.api.models.consumer.PNPublishResult;
import com.pubnub.api.models.consumer.PNStatus;
import com.pubnub.api.models.consumer.pubsub.PNMessageResult;
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult;

import org.json.JSONArray;
import org.json.JSONObject;

import app.calrefen.live.R;
import app.calrefen.live.WitKeyApplication;
import app.calrefen.live.adapters.dashboard.message.BroadcastAdapter;
import app.calrefen.live.fragments.abstracts.BaseFragment;
import app.calrefen.live.fragments.dashboard.PageRequest;
import app.calrefen.live.items.BroadcastBO;
import app.calrefen.live.items.ConversationBO;
import app.calrefen.live.items.UserBO;
import app.calrefen.live.utils.EnumUtils;
import app.calrefen.live.utils.KeyboardOp;
import app.calrefen.live.utils.customviews.CustomEditText;
import app.calrefen.live.utils.customviews.CustomTextView;
import app.calrefen.live.utils.sharedpreferences.ObjectSharedPreference;
import app.calrefen.live.utils.sharedpreferences.UserSharedPreference;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Private chat with one user, named in the toolbar: the conversation above, a text box below whose
 * send action sends the typed message. Back and close both leave the chat.
 */
public class PrivateMessageFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.closeChatTab)
    CustomTextView closeChatTab;
    @BindView(R.id.mToolbarTitle)
    CustomTextView mToolbarTitle;
    @BindView(R.id.messageOptions)
    LinearLayout messageOptions;
    @BindView(R.id.noResultTextView)
    CustomTextView noResultTextView;
    @BindView(R.id.privateChatEDT)
    CustomEditText privateChatEDT;

    private Unbinder unbinder;
    private Context context;
    private UserBO userBO;
    /** The PubNub channel both users of this chat follow. */
    private String channel;
    private PubNub pubnub;
    /**
     * This is the only list of rows, holding history, sent and received messages alike. It is
     * cleared and appended to in place but never replaced, and it is the list handed to the
     * adapter in initView.
     */
    private final List<BroadcastBO> messages = new ArrayList<>();
    /** A reply that comes after the view is gone is dropped; a failed request changes nothing. */
    private final BooleanSupplier shown = new BooleanSupplier() {
        @Override
        public boolean getAsBoolean() {
            return recyclerView != null;
        }
    };
    /**
     * Fills PageRequest.send's Runnable slot, which the inbox pages use to stop their refresh
     * indicator; this chat has no indicator to stop.
     */
    private final Runnable nothing = new Runnable() {
        @Override
        public void run() {
        }
    };
    private BroadcastAdapter adapter;

    /**
     * These default to empty strings rather than null, so the channel choice and the request
     * parameters still work when no arguments are given.
     */
    private String userId = "";
    private boolean fromProfile = false;
    private String conversationId = "";
    private String username = "";

    /**
     * userId and username are the other user's; fromProfile is true when opened from that user's
     * profile; conversationId names the chat's PubNub channel, or is empty for the channel named
     * after the two users.
     */
    public static PrivateMessageFragment newInstance(String userId, boolean fromProfile, String conversationId, String username) {
        PrivateMessageFragment fragment = new PrivateMessageFragment();
        Bundle args = new Bundle();
        args.putString("user_id", userId);
        args.putBoolean("fromProfile", fromProfile);
        args.putString("conversation_id", conversationId);
        args.putString("username", username);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_private_message, container, false);
        context = inflater.getContext();
        unbinder = ButterKnife.bind(this, view);
        if (getArguments() != null) {
            userId = getArguments().getString("user_id", "");
            fromProfile = getArguments().getBoolean("fromProfile");
            conversationId = getArguments().getString("conversation_id", "");
            username = getArguments().getString("username", "");
        }
        // The signed-in user must be stored under userObject. Its id names the channel, configures
        // the PubNub client and tells own messages apart from the other side's.
        userBO = ObjectSharedPreference.getObject(UserBO.class, "userObject");
        // Without a conversation id, the name is the private chat key followed by the two ids in
        // string order, so the pair gives the same name whichever of them is userBO. For key k,
        // own id "12" and other id "7", "12".compareTo("7") is negative because '1' sorts before
        // '7', giving k_12_7; from the other side the same pair also gives k_12_7.
        channel = !TextUtils.isEmpty(conversationId) ? conversationId : UserSharedPreference.readUserPrivateChatKey() + "_"
                + (userBO.getId().compareTo(userId) < 0 ? userBO.getId() + "_" + userId : userId + "_" + userBO.getId());
        // initView must run before loadConversation because the reply's showMessages uses the
        // adapter built there.
        initView();
        loadConversation();
        return view;
    }

    private void initView() {
        mToolbarTitle.setText(username);
        messageOptions.setVisibility(View.GONE);
        btnBack.setOnClickListener(this);
        closeChatTab.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The adapter is built once, over messages, and kept; later changes only notify it.
        adapter = new BroadcastAdapter(messages, context, recyclerView);
        recyclerView.setAdapter(adapter);
        privateChatEDT.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    // Blank or spaces-only text is not sent, yet the send action is still consumed
                    // so that no other handler acts on it.
                    String text = privateChatEDT.getText() == null ? "" : privateChatEDT.getText().toString().trim();
                    if (!TextUtils.isEmpty(text)) {
                        sendMessage(text);
                        // The box is cleared as soon as the request is queued, not when the reply
                        // comes.
                        privateChatEDT.setText("");
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Loads the messages exchanged with userId and shows them, or noResultTextView when none; then
     * follows the chat's channel for new ones.
     */
    private void loadConversation() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        PageRequest.send(this, context, EnumUtils.ServiceName.private_messages, EnumUtils.RequestMethod.GET, params, shown, nothing, new PageRequest.Answer() {
            @Override
            public void accept(JSONObject response) throws Exception {
                JSONArray array = response.getJSONArray("messages");
                // The history replaces whatever the list held, so a repeated load does not double
                // the rows.
                messages.clear();
                messages.addAll(new Gson().fromJson(array.toString(), new TypeToken<List<BroadcastBO>>() {
                }.getType()));
                showMessages();
                // Subscribing only after the history is in keeps live messages from arriving ahead
                // of it; no channel is followed until the history has loaded.
                subscribe();
            }
        });
    }

    /** Follows the chat's channel; the other user's messages on it are added to the conversation. */
    private void subscribe() {
        // The client is configured with the signed-in user's id.
        pubnub = new PubNub(WitKeyApplication.pubNubConfiguration(userBO.getId()));
        pubnub.addListener(new SubscribeCallback() {
            @Override
            public void status(PubNub pubnub, PNStatus status) {
            }

            @Override
            public void message(PubNub pubnub, PNMessageResult message) {
                // Each channel message is read from its JSON payload as a ConversationBO.
                final ConversationBO bo = new Gson().fromJson(message.getMessage(), ConversationBO.class);
                // Messages whose sender id is this user's are dropped, because own messages are
                // already in the list from the send reply; this keeps them from appearing twice.
                // getActivity is checked because the fragment may be detached when a message
                // comes.
                if (bo != null && !userBO.getId().equals(bo.getSenderId()) && getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The view may be destroyed between posting and running, so the bound
                            // list is checked again before the rows change.
                            if (recyclerView != null) {
                                messages.add(row(bo));
                                showMessages();
                            }
                        }
                    });
                }
            }

            @Override
            public void presence(PubNub pubnub, PNPresenceEventResult presence) {
            }
        });
        // Only this chat's channel is followed.
        pubnub.subscribe().channels(Collections.singletonList(channel)).execute();
    }

    /** Sends text to userId and adds it to the conversation; the other user gets it on the channel. */
    private void sendMessage(String text) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("receiver_id", userId);
        params.put("message", text);
        PageRequest.send(this, context, EnumUtils.ServiceName.send_message, EnumUtils.RequestMethod.POST, params, shown, nothing, new PageRequest.Answer() {
            @Override
            public void accept(JSONObject response) throws Exception {
                // The row shown is the one the server returns, not the typed text, so its time and
                // picture come from the reply.
                BroadcastBO sent = new Gson().fromJson(response.getJSONObject("message").toString(), BroadcastBO.class);
                messages.add(sent);
                showMessages();
                // pubnub is null until the history has loaded and again after onDestroyView; in
                // those cases the message is saved on the server but not published.
                if (pubnub != null) {
                    // The published payload carries this user's id as sender, so the other side's
                    // listener accepts it and this side's listener drops it. The publish result is
                    // not checked.
                    pubnub.publish().channel(channel).message(new ConversationBO(sent.icon_url, sent.created_at, sent.title, userBO.getId(), sent.content,
                            sent.title, 0, 0, 0, 0, "", 0, "", 0, "", 0, "", null)).async(new PNCallback<PNPublishResult>() {
                        @Override
                        public void onResponse(PNPublishResult result, PNStatus status) {
                        }
                    });
                }
            }
        });
    }

    /** A chat message as a row: the sender's name and picture, the text and its time. */
    private static BroadcastBO row(ConversationBO bo) {
        // Only name, text, time and picture are copied; the other BroadcastBO fields keep their
        // defaults.
        BroadcastBO row = new BroadcastBO();
        row.title = bo.getSenderName();
        row.content = bo.getText();
        row.created_at = bo.getDate();
        row.icon_url = bo.getDpUrl();
        return row;
    }

    private void showMessages() {
        // The whole list is redrawn because the history load replaces every row, not just the last
        // one.
        adapter.notifyDataSetChanged();
        noResultTextView.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
        if (!messages.isEmpty()) {
            // Scrolls to the newest row at the end of the list; with 5 messages that is position
            // 4.
            recyclerView.scrollToPosition(messages.size() - 1);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
            case R.id.closeChatTab:
                // Back and close take the same path; the keyboard is hidden first so it does not
                // stay over the previous screen.
                KeyboardOp.hide(context, privateChatEDT);
                getActivity().onBackPressed();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The client is stopped before the views are unbound and is set to null, so a send reply
        // that arrives after this point skips publishing.
        if (pubnub != null) {
            pubnub.unsubscribeAll();
            pubnub.destroy();
            pubnub = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
