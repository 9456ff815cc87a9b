/*
 * Part of the backend stand-in (see Backend): messages. The data's list "inbox" holds the system
 * broadcasts (type 1), admin messages (2) and little helper messages (3), each for everyone or,
 * with user_id, for that user only; "private_messages" the users' private chats, each marked read
 * once its receiver opens the chat; "follows" who follows whom (user_id follows follow_user_id).
 */
package app.calrefen.live.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

class MessageServices {

    static void register(Backend backend) {
        // type 1 (the notifications tab): the admin and helper folders, each shown with its
        // latest message, then the system broadcasts; type 2 or 3: that folder's messages.
        backend.register("inbox", call -> {
            String me = call.user().get("id").getAsString();
            String type = call.param("type");
            JsonArray broadcasts = new JsonArray();
            if (type.equals("1")) {
                folder(inbox(backend, me, "2"), "Admin messages", broadcasts);
                folder(inbox(backend, me, "3"), "Little helper", broadcasts);
            }
            inbox(backend, me, type).forEach(broadcasts::add);
            JsonObject answer = new JsonObject();
            answer.add("broadcasts", broadcasts);
            return answer;
        });
        // One row per user the caller chats with, newest first, showing the last message;
        // list_type 1 keeps only those with messages the caller has not read.
        backend.register("conversations", call -> {
            String me = call.user().get("id").getAsString();
            Map<String, JsonObject> last = new LinkedHashMap<>();
            Set<String> unread = new TreeSet<>();
            for (JsonElement element : backend.list("private_messages")) {
                JsonObject message = element.getAsJsonObject();
                String other = partner(message, me);
                if (other != null) {
                    last.remove(other);
                    last.put(other, message);
                    if (isUnread(message, me)) {
                        unread.add(other);
                    }
                }
            }
            boolean unreadOnly = "1".equals(call.param("list_type", "0"));
            List<Map.Entry<String, JsonObject>> newestFirst = new ArrayList<>(last.entrySet());
            Collections.reverse(newestFirst);
            JsonArray conversations = new JsonArray();
            for (Map.Entry<String, JsonObject> entry : newestFirst) {
                if (!unreadOnly || unread.contains(entry.getKey())) {
                    JsonObject row = row(backend.find("users", entry.getKey()), entry.getValue());
                    row.addProperty("user_id", entry.getKey());
                    conversations.add(row);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("conversations", conversations);
            return answer;
        });
        // The chat with user_id, oldest first; the caller has now read what that user sent.
        backend.register("private_messages", call -> {
            String me = call.user().get("id").getAsString();
            String other = call.param("user_id");
            JsonArray messages = new JsonArray();
            for (JsonElement element : backend.list("private_messages")) {
                JsonObject message = element.getAsJsonObject();
                if (other.equals(partner(message, me))) {
                    if (isUnread(message, me)) {
                        message.addProperty("read", true);
                    }
                    messages.add(row(backend.find("users", message.get("sender_id").getAsString()), message));
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("messages", messages);
            return answer;
        });
        backend.register("send_message", call -> {
            JsonObject me = call.user();
            JsonObject receiver = backend.find("users", call.param("receiver_id"));
            if (receiver == null) {
                throw new Backend.ApiError(404, "No such user.");
            }
            JsonObject message = new JsonObject();
            message.addProperty("id", backend.nextId("private_messages"));
            message.add("sender_id", me.get("id"));
            message.add("receiver_id", receiver.get("id"));
            message.addProperty("message", call.param("message"));
            message.addProperty("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            message.addProperty("read", false);
            backend.list("private_messages").add(message);
            JsonObject answer = new JsonObject();
            answer.add("message", row(me, message));
            return answer;
        });
        // The users the caller follows; list_type 1 keeps those whose messages are unread.
        backend.register("favorites", call -> {
            String me = call.user().get("id").getAsString();
            Set<String> unread = new TreeSet<>();
            for (JsonElement element : backend.list("private_messages")) {
                if (isUnread(element.getAsJsonObject(), me)) {
                    unread.add(element.getAsJsonObject().get("sender_id").getAsString());
                }
            }
            boolean unreadOnly = "1".equals(call.param("list_type", "0"));
            JsonArray users = new JsonArray();
            for (JsonElement element : backend.list("follows")) {
                JsonObject follow = element.getAsJsonObject();
                String followed = follow.get("follow_user_id").getAsString();
                if (follow.get("user_id").getAsString().equals(me) && (!unreadOnly || unread.contains(followed))) {
                    JsonObject user = backend.find("users", followed).deepCopy();
                    user.remove("social_id");
                    user.remove("email");
                    user.addProperty("is_follow", "1");
                    users.add(user);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("users", users);
            return answer;
        });
    }

    /** The inbox messages of that type the user may see, newest first. */
    private static List<JsonObject> inbox(Backend backend, String me, String type) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : backend.list("inbox")) {
            JsonObject item = element.getAsJsonObject();
            if (item.get("type").getAsString().equals(type) && (!item.has("user_id") || item.get("user_id").getAsString().equals(me))) {
                found.add(item);
            }
        }
        found.sort((a, b) -> b.get("created_at").getAsString().compareTo(a.get("created_at").getAsString()));
        return found;
    }

    /** A folder row: the folder's name over its latest message, when it has one. */
    private static void folder(List<JsonObject> items, String name, JsonArray into) {
        if (!items.isEmpty()) {
            JsonObject row = items.get(0).deepCopy();
            row.addProperty("title", name);
            into.add(row);
        }
    }

    /** The other user of a private message the user sent or received, else null. */
    private static String partner(JsonObject message, String me) {
        if (message.get("sender_id").getAsString().equals(me)) {
            return message.get("receiver_id").getAsString();
        }
        return message.get("receiver_id").getAsString().equals(me) ? message.get("sender_id").getAsString() : null;
    }

    private static boolean isUnread(JsonObject message, String me) {
        return message.get("receiver_id").getAsString().equals(me) && !message.get("read").getAsBoolean();
    }

    /** A private message as a list row: the user's name and picture, the text and its time. */
    private static JsonObject row(JsonObject user, JsonObject message) {
        JsonObject row = new JsonObject();
        row.add("title", user.get("username"));
        row.add("content", message.get("message"));
        row.add("created_at", message.get("created_at"));
        row.add("icon_url", user.get("profile_picture"));
        return row;
    }
}
