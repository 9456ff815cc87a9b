/*
 * Handles PubNub subscribe events for the live stream. Status changes are logged, and three
 * connection-loss categories trigger a reconnect. Messages on the activity's chatChannel are
 * parsed with Gson into a ConversationBO and passed to a ConversationRunnable on the UI thread.
 * Presence events are ignored.
 */
package app.calrefen.live.stream;

import android.util.Log;

import app.calrefen.live.items.ConversationBO;

import com.google.gson.Gson;
import com.pubnub.api.PubNub;
import com.pubnub.api.callbacks.SubscribeCallback;
import com.pubnub.api.models.consumer.PNStatus;
import com.pubnub.api.models.consumer.pubsub.PNMessageResult;
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult;

class ChatChannelListener extends SubscribeCallback {
    final GoLiveStreamActivity this$0;
    /**
     * Holds the same activity as this$0, since both are set from the one constructor argument.
     */
    final GoLiveStreamActivity activity;

    ChatChannelListener(GoLiveStreamActivity activity) {
        this.this$0 = activity;
        this.activity = activity;
    }

    public void status(PubNub pubnub, PNStatus status) {
        switch(status.getCategory()) {
        // Timeout, unexpected disconnect and network issues each call reconnect. Every other
        // category is only logged.
        case PNTimeoutCategory:
            Log.d("Yume", "Pubnub Timeout");
            pubnub.reconnect();
            break;
        case PNUnexpectedDisconnectCategory:
            Log.d("Yume", "Pubnub Unexcpected disconnect");
            pubnub.reconnect();
            break;
        case PNNetworkIssuesCategory:
            Log.d("Yume", "Pubnub Network Issue");
            pubnub.reconnect();
            break;
        case PNConnectedCategory:
            Log.d("Yume", "Pubnub Connected");
            break;
        case PNReconnectedCategory:
            Log.d("Yume", "Pubnub reconnected");
            break;
        case PNDisconnectedCategory:
            Log.d("Yume", "Pubnub disconnected");
            break;
        default:
            Log.d("Yume", "Pubnub " + status.getCategory().name());
        }

    }

    public void message(PubNub pubnub, PNMessageResult message) {
        Gson gson = new Gson();
        // Messages from any other subscribed channel are dropped here.
        if (message.getChannel().equals(this.this$0.chatChannel)) {
            try {
                // A payload Gson cannot map throws and is only logged below, so one bad message is
                // skipped without stopping later ones.
                ConversationBO b = (ConversationBO)gson.fromJson(message.getMessage(), ConversationBO.class);
                if (b != null) {
                    // runOnUiThread moves the work onto the main thread, where view updates must
                    // happen.
                    this.this$0.runOnUiThread(new ConversationRunnable(this, message, b));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void presence(PubNub pubnub, PNPresenceEventResult presence) {
    }
}
