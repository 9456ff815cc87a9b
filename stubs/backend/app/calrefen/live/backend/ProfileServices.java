/*
 * Part of the backend stand-in (see Backend): profiles and moments. Follows, blocks, and moments
 * with their likes, shares and comments live in the data's lists "follows", "blocks", "moments"
 * and "moment_comments"; a user's transfers and earnings come from "transfers".
 */
package app.calrefen.live.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class ProfileServices {

    static void register(Backend backend) {
        backend.register("all_moments", call -> {
            call.user();
            String owner = call.param("user_id");
            List<JsonObject> moments = new ArrayList<>();
            for (JsonElement element : backend.list("moments")) {
                if (element.getAsJsonObject().get("user_id").getAsString().equals(owner)) {
                    moments.add(0, element.getAsJsonObject());
                }
            }
            int limit = call.intParam("limit", 10);
            int from = call.intParam("offset", 0) * limit;
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(moments.size(), from + limit); i++) {
                page.add(moment(backend, moments.get(i), call.user()));
            }
            JsonObject answer = new JsonObject();
            answer.add("moments", page);
            return answer;
        });
        // A shared moment, as its link opens it.
        backend.register("moment_detail", call -> {
            JsonObject answer = new JsonObject();
            answer.add("Moment", moment(backend, find(backend, "moments", call.param("moment_id")), call.user()));
            return answer;
        });
        // 60 likes, 70 unlikes, 50 counts a share; the caller's progress comes back.
        backend.register("moment_action", call -> {
            JsonObject moment = find(backend, "moments", call.param("moment_id"));
            JsonArray likes = moment.getAsJsonArray("likes");
            JsonElement me = call.user().get("id");
            switch (call.param("type")) {
                case "60":
                    if (!likes.contains(me)) {
                        likes.add(me);
                    }
                    break;
                case "70":
                    likes.remove(me);
                    break;
                case "50":
                    moment.addProperty("shares", moment.has("shares") ? moment.get("shares").getAsInt() + 1 : 1);
                    break;
                default:
                    throw new Backend.ApiError(400, "Unknown action");
            }
            JsonObject answer = new JsonObject();
            answer.add("user_progress_detail", call.user().get("user_progress_detail"));
            return answer;
        });
        backend.register("follow_user", call -> follow(backend, call.user(), target(backend, call.param("follow_user_id")), true));
        backend.register("unfollow_user", call -> follow(backend, call.user(), target(backend, call.param("unfollow_user")), false));
        // type 1: the caller's fans, 2: the users the caller follows.
        backend.register("follow_list", call -> {
            boolean fans = "1".equals(call.param("type", "1"));
            String me = call.user().get("id").getAsString();
            JsonArray users = new JsonArray();
            for (JsonElement element : backend.list("follows")) {
                JsonObject follow = element.getAsJsonObject();
                if (follow.get(fans ? "follow_user_id" : "user_id").getAsString().equals(me)) {
                    users.add(HomeServices.person(backend, call.user(), backend.find("users", follow.get(fans ? "user_id" : "follow_user_id").getAsString())));
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("users", users);
            return answer;
        });
        // Creates a moment, with its image URLs (image_arrsy, a JSON array) if any; with id,
        // changes its text; with is_deleted "1", deletes it.
        backend.register("add_moments", call -> {
            JsonObject me = call.user();
            JsonObject answer = new JsonObject();
            if (call.params.containsKey("id")) {
                JsonObject moment = find(backend, "moments", call.param("id"));
                if (!moment.get("user_id").equals(me.get("id"))) {
                    throw new Backend.ApiError(403, "This is not your moment.");
                }
                if ("1".equals(call.param("is_deleted", "0"))) {
                    backend.list("moments").remove(moment);
                    return answer;
                }
                moment.addProperty("user_status_text", call.param("user_status_text"));
                answer.add("moment", moment(backend, moment, me));
                return answer;
            }
            JsonObject moment = new JsonObject();
            moment.addProperty("id", backend.nextId("moments"));
            moment.add("user_id", me.get("id"));
            moment.addProperty("user_status_text", call.param("user_status_text"));
            moment.add("image_arrsy", imageUrls(call.param("image_arrsy", "[]")));
            moment.addProperty("created_at", now());
            moment.add("likes", new JsonArray());
            backend.list("moments").add(moment);
            answer.add("moment", moment(backend, moment, me));
            return answer;
        });
        backend.register("block_user", call -> {
            JsonObject blocked = target(backend, call.param("block_user"));
            JsonObject block = new JsonObject();
            block.add("user_id", call.user().get("id"));
            block.add("block_user_id", blocked.get("id"));
            if (!backend.list("blocks").contains(block)) {
                backend.list("blocks").add(block);
            }
            JsonArray personal = new JsonArray();
            for (JsonObject user : blocked(backend, call.user())) {
                JsonObject entry = new JsonObject();
                entry.addProperty("friend_user_id", user.get("id").getAsInt());
                personal.add(entry);
            }
            JsonObject answer = new JsonObject();
            answer.add("personal_block", personal);
            return answer;
        });
        backend.register("block_list", call -> {
            JsonArray users = new JsonArray();
            for (JsonObject user : blocked(backend, call.user())) {
                users.add(HomeServices.person(backend, call.user(), user));
            }
            JsonObject answer = new JsonObject();
            answer.add("block_list", users);
            return answer;
        });
        // Comments come in the moment's shape: the commenter in user_details, the text in
        // user_status_text.
        backend.register("moment_comments", call -> {
            call.user();
            JsonObject answer = new JsonObject();
            answer.add("comments", comments(backend, find(backend, "moments", call.param("moment_id")), call.user()));
            return answer;
        });
        backend.register("add_comment", call -> {
            JsonObject moment = find(backend, "moments", call.param("moment_id"));
            JsonObject comment = new JsonObject();
            comment.addProperty("id", backend.nextId("moment_comments"));
            comment.add("moment_id", moment.get("id"));
            comment.add("user_id", call.user().get("id"));
            comment.addProperty("comment", call.param("comment"));
            comment.addProperty("created_at", now());
            backend.list("moment_comments").add(comment);
            JsonObject answer = new JsonObject();
            answer.add("comments", comments(backend, moment, call.user()));
            return answer;
        });
        backend.register("moment_likes", call -> {
            JsonArray likers = new JsonArray();
            for (JsonElement id : find(backend, "moments", call.param("moment_id")).getAsJsonArray("likes")) {
                JsonObject liker = new JsonObject();
                liker.addProperty("user_id", id.getAsInt());
                liker.add("user_details", HomeServices.person(backend, call.user(), backend.find("users", id.getAsString())));
                likers.add(liker);
            }
            JsonObject answer = new JsonObject();
            answer.add("liked_users", likers);
            return answer;
        });
        // The chips the caller received, one row each: when, and how much from whom.
        backend.register("earning_history", call -> {
            JsonArray history = new JsonArray();
            for (JsonObject transfer : transfers(backend, call.user().get("id").getAsString(), true)) {
                JsonObject sender = backend.find("users", transfer.get("send_user_id").getAsString());
                JsonObject row = new JsonObject();
                row.add("title", transfer.get("created_at"));
                row.addProperty("value", "+" + transfer.get("chips").getAsInt() + " DD "
                        + (sender != null ? sender.get("username").getAsString() : ""));
                history.add(row);
            }
            JsonObject answer = new JsonObject();
            answer.add("history", history);
            return answer;
        });
        backend.register("transfer_history", call -> {
            call.user();
            JsonArray list = new JsonArray();
            for (JsonObject transfer : transfers(backend, call.param("user_id"), false)) {
                list.add(transfer);
            }
            JsonObject answer = new JsonObject();
            answer.add("transfers", list);
            return answer;
        });
    }

    private static JsonObject followOf(JsonObject follower, JsonObject followed) {
        JsonObject follow = new JsonObject();
        follow.add("user_id", follower.get("id"));
        follow.add("follow_user_id", followed.get("id"));
        return follow;
    }

    /** Follows or unfollows; both users' counts change with it, and the answer gives my progress detail. */
    private static JsonObject follow(Backend backend, JsonObject me, JsonObject other, boolean follow) throws Backend.ApiError {
        if (me.get("id").equals(other.get("id"))) {
            throw new Backend.ApiError(400, "You can't follow yourself.");
        }
        JsonObject relation = followOf(me, other);
        if (backend.list("follows").contains(relation) != follow) {
            if (follow) {
                backend.list("follows").add(relation);
            } else {
                backend.list("follows").remove(relation);
            }
            count(me, "totalFollowings", follow ? 1 : -1);
            count(other, "totalFollowers", follow ? 1 : -1);
        }
        JsonObject answer = new JsonObject();
        answer.add("user_progress_detail", me.get("user_progress_detail"));
        return answer;
    }

    private static void count(JsonObject user, String name, int change) {
        if (!user.has("user_progress_detail")) {
            user.add("user_progress_detail", new JsonObject());
        }
        JsonObject progress = user.getAsJsonObject("user_progress_detail");
        progress.addProperty(name, Math.max(0, (progress.has(name) ? progress.get(name).getAsInt() : 0) + change));
    }

    private static List<JsonObject> blocked(Backend backend, JsonObject me) {
        List<JsonObject> users = new ArrayList<>();
        for (JsonElement element : backend.list("blocks")) {
            if (element.getAsJsonObject().get("user_id").equals(me.get("id"))) {
                users.add(backend.find("users", element.getAsJsonObject().get("block_user_id").getAsString()));
            }
        }
        return users;
    }

    /** The transfers to the user, or (received false) to and from the user. */
    private static List<JsonObject> transfers(Backend backend, String userId, boolean received) {
        List<JsonObject> transfers = new ArrayList<>();
        for (JsonElement element : backend.list("transfers")) {
            JsonObject transfer = element.getAsJsonObject();
            if (transfer.get("receive_user_id").getAsString().equals(userId)
                    || !received && transfer.get("send_user_id").getAsString().equals(userId)) {
                transfers.add(transfer);
            }
        }
        return transfers;
    }

    /** The image URLs of a moment as sent: a JSON array of strings. */
    private static JsonArray imageUrls(String json) throws Backend.ApiError {
        try {
            JsonArray urls = JsonParser.parseString(json).getAsJsonArray();
            for (JsonElement url : urls) {
                if (!url.isJsonPrimitive() || !url.getAsJsonPrimitive().isString()) {
                    throw new IllegalArgumentException("not a URL: " + url);
                }
            }
            return urls;
        } catch (RuntimeException e) {
            throw new Backend.ApiError(400, "image_arrsy must be a list of image URLs.");
        }
    }

    private static JsonObject moment(Backend backend, JsonObject moment, JsonObject viewer) {
        JsonObject answer = new JsonObject();
        answer.addProperty("moment_id", moment.get("id").getAsInt());
        answer.add("user_id", moment.get("user_id"));
        answer.add("user_details", HomeServices.person(backend, viewer, backend.find("users", moment.get("user_id").getAsString())));
        answer.add("image_arrsy", moment.get("image_arrsy"));
        answer.add("user_status_text", moment.get("user_status_text"));
        answer.addProperty("total_likes", moment.getAsJsonArray("likes").size());
        answer.addProperty("total_comments", comments(backend, moment, viewer).size());
        answer.addProperty("is_like", moment.getAsJsonArray("likes").contains(viewer.get("id")) ? 1 : 0);
        answer.add("created_at", moment.get("created_at"));
        return answer;
    }

    private static JsonArray comments(Backend backend, JsonObject moment, JsonObject viewer) {
        JsonArray comments = new JsonArray();
        for (JsonElement element : backend.list("moment_comments")) {
            JsonObject comment = element.getAsJsonObject();
            if (comment.get("moment_id").equals(moment.get("id"))) {
                JsonObject row = new JsonObject();
                row.addProperty("moment_id", comment.get("id").getAsInt());
                row.add("user_id", comment.get("user_id"));
                row.add("user_details", HomeServices.person(backend, viewer, backend.find("users", comment.get("user_id").getAsString())));
                row.add("user_status_text", comment.get("comment"));
                row.add("created_at", comment.get("created_at"));
                comments.add(row);
            }
        }
        return comments;
    }

    private static JsonObject find(Backend backend, String list, String id) throws Backend.ApiError {
        JsonObject found = backend.find(list, id);
        if (found == null) {
            throw new Backend.ApiError(404, "It is no longer there.");
        }
        return found;
    }

    private static JsonObject target(Backend backend, String id) throws Backend.ApiError {
        return find(backend, "users", id);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
