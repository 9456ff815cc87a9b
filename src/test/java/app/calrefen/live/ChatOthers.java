package app.calrefen.live;

import com.google.gson.Gson;
import com.pubnub.api.PubNub;
import com.pubnub.api.callbacks.SubscribeCallback;
import com.pubnub.api.enums.PNStatusCategory;
import com.pubnub.api.models.consumer.PNStatus;
import com.pubnub.api.models.consumer.pubsub.PNMessageResult;
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.calrefen.live.items.ConversationBO;
import app.calrefen.live.items.UserBO;

/**
 * A second chat client on a stream's channel, standing for the other people in the stream: it
 * keeps what it hears on the channel and publishes their messages there.
 */
class ChatOthers {
    private static final Gson GSON = new Gson();
    /** What was heard on the channel, oldest first. */
    final List<ConversationBO> heard = new CopyOnWriteArrayList<>();
    private final PubNub pubnub;
    final String channel;
    private volatile boolean connected;

    /** Subscribes to the channel; connected() tells when the subscription is up. */
    ChatOthers(String channel) {
        this.channel = channel;
        pubnub = new PubNub(WitKeyApplication.pubNubConfiguration("others"));
        pubnub.addListener(new SubscribeCallback() {
            @Override
            public void status(PubNub pubnub, PNStatus status) {
                connected |= status.getCategory() == PNStatusCategory.PNConnectedCategory;
            }

            @Override
            public void message(PubNub pubnub, PNMessageResult message) {
                heard.add(GSON.fromJson(message.getMessage(), ConversationBO.class));
            }

            @Override
            public void presence(PubNub pubnub, PNPresenceEventResult presence) {
            }
        });
        pubnub.subscribe().channels(Collections.singletonList(channel)).execute();
    }

    boolean connected() {
        return connected;
    }

    /** The last message of that kind heard from sender, or null. */
    ConversationBO heardFrom(String sender, int flag) {
        ConversationBO found = null;
        for (ConversationBO bo : heard) {
            if (sender.equals(bo.getSenderId()) && bo.getConversationTypeFlag() == flag) {
                found = bo;
            }
        }
        return found;
    }

    /** A message from the user with that id, as their app sends it. */
    static ConversationBO from(String userId, int flag, String text, int giftId, double price, int type, String giftUrl, String date, int level) {
        UserBO user = GSON.fromJson(HostApp.backend.find("users", userId), UserBO.class);
        user.is_follow = "0";
        return new ConversationBO(user.profilePictureUrl, date, user.username, userId, text, user.username, flag, giftId,
                price, 1, giftUrl, type, "", level, "", 0, "", user);
    }

    static ConversationBO from(String userId, int flag, String text) {
        return from(userId, flag, text, 0, 0, 0, "", "", 0);
    }

    void publish(ConversationBO bo) {
        try {
            pubnub.publish().channel(channel).message(bo).sync();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Leaves the channel and stops the client. */
    void close() {
        pubnub.unsubscribeAll();
        pubnub.destroy();
    }
}
