/*
 * Part of the backend stand-in (see Backend): the home tab's event banners and live stream lists,
 * the host leaderboards, the host search and the top spenders of a user.
 */
package app.calrefen.live.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class HomeServices {
    private static final long DAY = 24L * 60 * 60 * 1000;

    static void register(Backend backend) {
        // Seed records give their age in days; records added later carry the time they were made.
        long now = System.currentTimeMillis();
        for (String name : new String[]{"sent_gifts", "stream_records"}) {
            for (JsonElement element : backend.list(name)) {
                JsonObject record = element.getAsJsonObject();
                if (record.has("days_ago")) {
                    record.addProperty("created_at", now - (long) (record.remove("days_ago").getAsDouble() * DAY));
                }
            }
        }
        // list_type 0: event banners; 1 featured, 2 hottest (most viewers first), 3 new hosts.
        backend.register("all_streams", call -> {
            JsonObject caller = call.user();
            String listType = call.param("list_type");
            List<JsonObject> items = new ArrayList<>();
            if (listType.equals("0")) {
                backend.list("events").forEach(event -> items.add(event.getAsJsonObject()));
            } else {
                for (JsonElement element : backend.list("streams")) {
                    JsonObject stream = element.getAsJsonObject();
                    JsonObject host = backend.find("users", stream.get("user_id").getAsString());
                    boolean newHost = progress(host, "artist_level") <= 1;
                    if (listType.equals("2") || listType.equals("1") && stream.get("featured").getAsInt() == 1
                            || listType.equals("3") && newHost) {
                        JsonObject copy = stream.deepCopy();
                        copy.add("user_details", person(backend, caller, host));
                        items.add(copy);
                    }
                }
                if (listType.equals("2")) {
                    items.sort((a, b) -> b.get("viewers").getAsInt() - a.get("viewers").getAsInt());
                }
            }
            JsonObject answer = new JsonObject();
            answer.add(listType.equals("0") ? "images_array" : "streams",
                    page(items, call.intParam("offset", 0), call.intParam("limit", 15)));
            return answer;
        });
        // One stream by id, as a push or a shared link names it.
        backend.register("stream_detail", call -> {
            for (JsonElement element : backend.list("streams")) {
                JsonObject stream = element.getAsJsonObject();
                if (stream.get("stream_id").getAsString().equals(call.param("stream_id"))) {
                    JsonObject copy = stream.deepCopy();
                    copy.add("user_details", person(backend, call.user(),
                            backend.find("users", stream.get("user_id").getAsString())));
                    JsonObject answer = new JsonObject();
                    answer.add("Stream", copy);
                    return answer;
                }
            }
            throw new Backend.ApiError(404, "This stream has ended.");
        });
        // Hosts ranked by diamonds received (list_type 2: by time streamed, in ms) in the period.
        backend.register("top_broadcasters", call -> {
            JsonObject caller = call.user();
            long since = since(call.intParam("type", 1));
            Map<String, Long> totals = call.param("list_type", "1").equals("2")
                    ? totals(backend, "stream_records", "user_id", "duration", null, null, since)
                    : totals(backend, "sent_gifts", "receiver_id", "amount", null, null, since);
            JsonArray hosts = new JsonArray();
            totals.forEach((id, amount) -> {
                JsonObject host = person(backend, caller, backend.find("users", id));
                host.addProperty("amount", amount);
                hosts.add(host);
            });
            JsonObject answer = new JsonObject();
            answer.add("broadcasters", hosts);
            return answer;
        });
        // Hosts whose name holds the search text, in any case.
        backend.register("search_broadcasters", call -> {
            JsonObject caller = call.user();
            String search = call.param("search").toLowerCase();
            JsonArray hosts = new JsonArray();
            for (JsonElement element : backend.list("users")) {
                JsonObject user = element.getAsJsonObject();
                if (user.has("is_artist") && user.get("is_artist").getAsInt() == 1
                        && user.get("username").getAsString().toLowerCase().contains(search)) {
                    hosts.add(person(backend, caller, user));
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("users", hosts);
            return answer;
        });
        // Who sent the user the most in gifts in the period (type 1 day, 2 week, 3 month), a page;
        // each row is the spender as others see them, with the level and the amount spent.
        backend.register("myranking", call -> {
            JsonObject caller = call.user();
            Map<String, Long> totals = totals(backend, "sent_gifts", "sender_id", "amount", "receiver_id",
                    call.param("user_id"), since(call.intParam("type", 1)));
            List<JsonObject> spenders = new ArrayList<>();
            totals.forEach((id, amount) -> {
                JsonObject spender = person(backend, caller, backend.find("users", id));
                spender.addProperty("user_level", progress(spender, "user_level"));
                spender.addProperty("amount_spent", amount);
                spenders.add(spender);
            });
            JsonObject answer = new JsonObject();
            answer.add("top-spender", page(spenders, call.intParam("page", 0), call.intParam("items", 10)));
            answer.addProperty("total_records", spenders.size());
            return answer;
        });
        // The in-app pages the event banners link to.
        backend.route("/events/", exchange -> Backend.send(exchange, 200, "text/html; charset=utf-8",
                "<html><body><h1>Event</h1><p>Gifts sent during the event count double.</p></body></html>"
                        .getBytes(StandardCharsets.UTF_8)));
    }

    /** Start of the period: 1 the last day, 2 the last week, else the last 30 days. */
    private static long since(int period) {
        return System.currentTimeMillis() - (period == 1 ? 1 : period == 2 ? 7 : 30) * DAY;
    }

    /** Sums of value per key over the records since then (where field equals match), highest first. */
    private static Map<String, Long> totals(Backend backend, String list, String key, String value,
                                            String field, String match, long since) {
        Map<String, Long> sums = new LinkedHashMap<>();
        for (JsonElement element : backend.list(list)) {
            JsonObject record = element.getAsJsonObject();
            if (record.get("created_at").getAsLong() >= since
                    && (field == null || record.get(field).getAsString().equals(match))) {
                sums.merge(record.get(key).getAsString(), record.get(value).getAsLong(), Long::sum);
            }
        }
        Map<String, Long> sorted = new LinkedHashMap<>();
        sums.entrySet().stream().sorted((a, b) -> Long.compare(b.getValue(), a.getValue()))
                .forEach(entry -> sorted.put(entry.getKey(), entry.getValue()));
        return sorted;
    }

    /** A figure of the user's progress detail, 0 when it has none. */
    private static int progress(JsonObject user, String name) {
        JsonObject detail = user.getAsJsonObject("user_progress_detail");
        return detail != null && detail.has(name) ? detail.get(name).getAsInt() : 0;
    }

    /** A user as others see them: no sign-in fields, and is_follow for the caller. */
    static JsonObject person(Backend backend, JsonObject caller, JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("social_id");
        copy.remove("token");
        boolean follows = false;
        for (JsonElement element : backend.list("follows")) {
            JsonObject follow = element.getAsJsonObject();
            follows |= follow.get("user_id").getAsString().equals(caller.get("id").getAsString())
                    && follow.get("follow_user_id").getAsString().equals(user.get("id").getAsString());
        }
        copy.addProperty("is_follow", follows ? "1" : "0");
        return copy;
    }

    /** The page-th slice of size items (page counts from 0). */
    private static JsonArray page(List<JsonObject> all, int page, int size) {
        JsonArray slice = new JsonArray();
        for (int i = page * size; i < Math.min(all.size(), (page + 1) * size); i++) {
            slice.add(all.get(i));
        }
        return slice;
    }
}
