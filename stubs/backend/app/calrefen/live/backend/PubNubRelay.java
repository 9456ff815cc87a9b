/*
 * Part of the backend stand-in (see Backend): stands in for the chat network the app reaches
 * through the served pubnub-gson SDK, whose servers can't be had here. It answers the SDK's
 * publish, subscribe (long poll), leave, heartbeat and time calls: a message published on a
 * channel is delivered to every client subscribed to that channel, the publisher included.
 */
package app.calrefen.live.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

class PubNubRelay {
    /** How long a subscribe waits for a message before it answers with none. */
    private static final long POLL_MS = 5000;

    /** Every message published, in order. */
    private final List<JsonObject> messages = new ArrayList<>();
    private long lastTimetoken;

    static void register(Backend backend) {
        PubNubRelay relay = new PubNubRelay();
        backend.route("/publish/", relay::publish);
        backend.route("/v2/subscribe/", relay::subscribe);
        backend.route("/v2/presence/", exchange -> relay.send(exchange, "{\"status\":200,\"message\":\"OK\",\"service\":\"Presence\"}"));
        backend.route("/time/0", exchange -> relay.send(exchange, "[" + relay.timetoken() + "]"));
    }

    /** A timetoken later than every earlier one. */
    private synchronized long timetoken() {
        lastTimetoken = Math.max(lastTimetoken + 1, System.currentTimeMillis() * 10000);
        return lastTimetoken;
    }

    /** /publish/{pubKey}/{subKey}/0/{channel}/0/{message}, or the message as the POST body. */
    private void publish(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getRawPath().split("/");
        String body = path.length > 7 ? URLDecoder.decode(path[7], StandardCharsets.UTF_8)
                : new String(Backend.readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        String publisher = Backend.parseForm(exchange.getRequestURI().getRawQuery()).getOrDefault("uuid", "");
        long timetoken;
        synchronized (this) {
            timetoken = timetoken();
            JsonObject message = new JsonObject();
            message.addProperty("c", URLDecoder.decode(path[5], StandardCharsets.UTF_8));
            message.add("d", JsonParser.parseString(body));
            message.addProperty("i", publisher);
            message.addProperty("k", path[3]);
            JsonObject published = new JsonObject();
            published.addProperty("t", String.valueOf(timetoken));
            published.addProperty("r", 1);
            message.add("p", published);
            messages.add(message);
            notifyAll();
        }
        send(exchange, "[1,\"Sent\",\"" + timetoken + "\"]");
    }

    /**
     * /v2/subscribe/{subKey}/{channels}/0?tt=...: with tt 0 it answers at once with the current
     * timetoken; otherwise with the messages on those channels published after tt, waiting for
     * one when there are none yet.
     */
    private void subscribe(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getRawPath().split("/");
        List<String> channels = Arrays.asList(URLDecoder.decode(path[4], StandardCharsets.UTF_8).split(","));
        Map<String, String> query = Backend.parseForm(exchange.getRequestURI().getRawQuery());
        long since = Long.parseLong(query.getOrDefault("tt", "0"));
        JsonArray found = new JsonArray();
        long next;
        synchronized (this) {
            if (since == 0) {
                next = timetoken();
            } else {
                long deadline = System.currentTimeMillis() + POLL_MS;
                next = since;
                while (true) {
                    for (JsonObject message : messages) {
                        long tt = Long.parseLong(message.getAsJsonObject("p").get("t").getAsString());
                        if (tt > since && channels.contains(message.get("c").getAsString())) {
                            found.add(message);
                            next = Math.max(next, tt);
                        }
                    }
                    long left = deadline - System.currentTimeMillis();
                    if (found.size() > 0 || left <= 0) {
                        break;
                    }
                    try {
                        wait(left);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        break;
                    }
                }
            }
        }
        JsonObject envelope = new JsonObject();
        JsonObject metadata = new JsonObject();
        metadata.addProperty("t", String.valueOf(next));
        metadata.addProperty("r", 1);
        envelope.add("t", metadata);
        envelope.add("m", found);
        send(exchange, envelope.toString());
    }

    private void send(HttpExchange exchange, String json) throws IOException {
        Backend.send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }
}
