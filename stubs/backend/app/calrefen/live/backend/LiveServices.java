/*
 * Part of the backend stand-in (see Backend): the live stream's services. The gift catalogue and
 * gifts, the bag (gifts received, rewards, bag items), lucky bags, system Ang Bao, treasure hunts
 * and number games, PK battles and recordings. A stream is named by its host's user id.
 */
package app.calrefen.live.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Random;

class LiveServices {
    /** The bag's tabs in the order of the gift_bag "type": gifts received, rewards, bag items. */
    private static final String[] BAG_TABS = {"gifts", "rewards", "bags"};
    private static final int LUCKY_BAG_TYPE = 1000;
    private static final Random RANDOM = new Random();

    static void register(Backend backend) {
        backend.register("all_gifts", call -> {
            JsonObject answer = new JsonObject();
            answer.add("gifts", backend.list("live_gifts"));
            answer.add("user_levels", backend.list("live_user_levels"));
            return answer;
        });
        // A gift costs price x count chips; the host keeps it among the gifts received. In a PK
        // 80% of the cost counts for the side in pkselectedid. Gift-out modes 2 and 3 open a
        // treasure hunt or a number game whose prize is the cost.
        backend.register("send_gift", call -> {
            JsonObject user = call.user();
            JsonObject gift = backend.find("live_gifts", call.param("gift_id"));
            if (gift == null || gift.get("is_active").getAsInt() != 1) {
                throw new Backend.ApiError(404, "This gift can't be sent.");
            }
            double cost = gift.get("price").getAsDouble() * Math.max(1, call.intParam("count", 1));
            pay(user, cost);
            JsonObject host = backend.find("users", call.param("user_id"));
            if (host != null) {
                bag(host, 0).add(gift.deepCopy());
            }
            JsonObject pk = runningPk(backend, call.param("user_id"));
            if (pk != null) {
                String side = call.param("pkselectedid", "").equals(pk.get("co_host_user_id").getAsString()) ? "co_host_gifts" : "host_gifts";
                pk.addProperty(side, pk.get(side).getAsInt() + (int) (cost * 80 / 100));
            }
            JsonObject answer = userAnswer(user);
            int mode = call.intParam("mode", 0);
            if (mode == 2 || mode == 3) {
                JsonObject game = new JsonObject();
                game.addProperty("id", backend.nextId("live_games"));
                game.addProperty("kind", mode == 2 ? "treasure" : "number");
                game.addProperty("prize", cost);
                game.addProperty("winning", 1 + RANDOM.nextInt(9));
                game.add("opened", new JsonArray());
                game.add("guessed", new JsonArray());
                game.addProperty("won", false);
                backend.list("live_games").add(game);
                answer.addProperty("game_id", game.get("id").getAsInt());
            }
            return answer;
        });
        backend.register("gift_bag", call -> {
            JsonObject answer = new JsonObject();
            answer.add("items", bag(call.user(), call.intParam("type", 0)));
            return answer;
        });
        // Using an item turns it into its price in chips.
        backend.register("use_item", call -> {
            JsonObject user = call.user();
            JsonArray items = bag(user, call.intParam("type", 0));
            JsonObject item = take(items, call.param("id"));
            if (item == null) {
                throw new Backend.ApiError(404, "That item is not in your bag.");
            }
            user.addProperty("chips", user.get("chips").getAsDouble() + item.get("price").getAsDouble());
            JsonObject answer = userAnswer(user);
            answer.add("items", items);
            return answer;
        });
        // A lucky bag from the bag is opened in the stream of user_id; each viewer may claim one
        // share until the shares run out.
        backend.register("send_luckybag", call -> {
            JsonObject user = call.user();
            JsonArray bags = bag(user, 2);
            JsonObject luckyBag = null;
            for (JsonElement element : bags) {
                if (element.getAsJsonObject().get("type").getAsInt() == LUCKY_BAG_TYPE) {
                    luckyBag = element.getAsJsonObject();
                }
            }
            if (luckyBag == null) {
                throw new Backend.ApiError(400, "There is no lucky bag in your bag.");
            }
            bags.remove(luckyBag);
            JsonObject open = backend.data.getAsJsonObject("live_lucky_bag").deepCopy();
            open.addProperty("stream", call.param("user_id"));
            open.add("claimed", new JsonArray());
            backend.list("live_open_lucky_bags").add(open);
            return userAnswer(user);
        });
        backend.register("claim_luckybag", call -> {
            JsonObject user = call.user();
            JsonObject open = null;
            for (JsonElement element : backend.list("live_open_lucky_bags")) {
                if (element.getAsJsonObject().get("stream").getAsString().equals(call.param("user_id"))) {
                    open = element.getAsJsonObject();
                }
            }
            if (open == null) {
                throw new Backend.ApiError(404, "There is no lucky bag in this stream.");
            }
            JsonArray claimed = open.getAsJsonArray("claimed");
            if (claimed.contains(user.get("id"))) {
                throw new Backend.ApiError(400, "You already have your share of this lucky bag.");
            }
            if (claimed.size() >= open.get("shares").getAsInt()) {
                throw new Backend.ApiError(400, "The lucky bag is empty.");
            }
            claimed.add(user.get("id"));
            return credit(user, open.get("amount").getAsDouble());
        });
        // Each viewer may snatch a stream's system Ang Bao of a level once.
        backend.register("snatch_angbao", call -> {
            JsonObject user = call.user();
            JsonObject angBao = null;
            for (JsonElement element : backend.list("live_angbao")) {
                if (element.getAsJsonObject().get("level").getAsString().equals(call.param("level"))) {
                    angBao = element.getAsJsonObject();
                }
            }
            if (angBao == null) {
                throw new Backend.ApiError(404, "This Ang Bao is gone.");
            }
            String key = call.param("user_id") + "/" + call.param("level") + "/" + user.get("id").getAsString();
            JsonArray snatched = backend.list("live_angbao_snatched");
            for (JsonElement element : snatched) {
                if (element.getAsString().equals(key)) {
                    throw new Backend.ApiError(400, "You already snatched this Ang Bao.");
                }
            }
            snatched.add(key);
            return credit(user, angBao.get("amount").getAsDouble());
        });
        backend.register("treasure_hunt", call -> {
            JsonObject game = game(backend, call.param("id"), "treasure");
            JsonObject answer = new JsonObject();
            answer.add("opened", game.get("opened"));
            return answer;
        });
        // A box opens once; the one hiding the treasure wins the prize and ends the hunt.
        backend.register("treasure_pick", call -> {
            JsonObject user = call.user();
            JsonObject game = game(backend, call.param("id"), "treasure");
            int box = call.intParam("box", 0);
            if (game.get("won").getAsBoolean()) {
                throw new Backend.ApiError(400, "The game is over.");
            }
            if (game.getAsJsonArray("opened").contains(new JsonPrimitive(box))) {
                throw new Backend.ApiError(400, "That box is open already.");
            }
            game.getAsJsonArray("opened").add(box);
            return pick(game, user, box);
        });
        // One guess per viewer; the lucky number wins the prize and ends the game.
        backend.register("number_pick", call -> {
            JsonObject user = call.user();
            JsonObject game = game(backend, call.param("id"), "number");
            if (game.getAsJsonArray("guessed").contains(user.get("id"))) {
                throw new Backend.ApiError(400, "You had your guess.");
            }
            game.getAsJsonArray("guessed").add(user.get("id"));
            return pick(game, user, call.intParam("number", 0));
        });
        // Action 1 starts a PK of user_id's stream against guest (none while one runs: no Multi);
        // action 0 ends it, the side with more gifts winning.
        backend.register("requestpk", call -> {
            call.user();
            String streamUser = call.param("user_id");
            JsonObject pk = runningPk(backend, streamUser);
            JsonObject answer = new JsonObject();
            if (call.intParam("action", 0) == 1) {
                if (pk != null) {
                    return answer;
                }
                pk = new JsonObject();
                pk.addProperty("id", Integer.parseInt(backend.nextId("live_pks")));
                pk.addProperty("stream_id", Integer.parseInt(streamUser));
                pk.addProperty("host_user_id", Integer.parseInt(streamUser));
                pk.addProperty("host_profile_url", picture(backend, streamUser));
                pk.addProperty("host_gifts", 0);
                pk.addProperty("co_host_user_id", Integer.parseInt(call.param("guest")));
                pk.addProperty("co_host_profile_url", picture(backend, call.param("guest")));
                pk.addProperty("co_host_gifts", 0);
                pk.addProperty("winner", 0);
                pk.addProperty("created_at", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
                pk.addProperty("pk_duration", call.intParam("timer", 0));
                pk.addProperty("pk_punish", call.intParam("extra", 0));
                pk.addProperty("running", true);
                backend.list("live_pks").add(pk);
                answer.add("Compete", pk);
            } else {
                if (pk == null) {
                    throw new Backend.ApiError(400, "No PK is running.");
                }
                pk.addProperty("running", false);
                int host = pk.get("host_gifts").getAsInt();
                int coHost = pk.get("co_host_gifts").getAsInt();
                String winner = host == coHost ? null : pk.get(host > coHost ? "host_user_id" : "co_host_user_id").getAsString();
                pk.addProperty("winner", winner == null ? 0 : Integer.parseInt(winner));
                JsonObject winnerUser = winner == null ? null : backend.find("users", winner);
                answer.add("Winner", winnerUser == null ? JsonNull.INSTANCE : winnerUser);
            }
            answer.addProperty("Multi", 1);
            answer.addProperty("multiguest_number", 2);
            return answer;
        });
        backend.register("callin", call -> {
            JsonObject callIn = new JsonObject();
            callIn.addProperty("user_id", call.param("user_id"));
            callIn.addProperty("guest", call.param("guest"));
            callIn.addProperty("type", call.intParam("type", 0));
            callIn.addProperty("winner", call.param("winner", ""));
            backend.list("live_callins").add(callIn);
            return new JsonObject();
        });
        // None: an empty RecordUrl; one: its RecordUrl; more: the index of them all.
        backend.register("record_stream", call -> {
            JsonArray found = new JsonArray();
            for (JsonElement element : backend.list("live_recordings")) {
                if (element.getAsJsonObject().get("user_id").getAsString().equals(call.param("user_id"))) {
                    found.add(element);
                }
            }
            JsonObject setting = new JsonObject();
            if (found.size() <= 1) {
                setting.addProperty("RecordUrl", found.size() == 0 ? "" : found.get(0).getAsJsonObject().get("RecordUrl").getAsString());
            } else {
                setting.addProperty("TotalNum", found.size());
                JsonObject index = new JsonObject();
                index.add("RecordIndexInfo", found);
                setting.add("RecordIndexInfoList", index);
            }
            JsonObject answer = new JsonObject();
            answer.add("Record_setting", setting);
            return answer;
        });
        // The start time comes as shown to the viewer, 8 hours after the stored UTC time.
        backend.register("selectedstream", call -> {
            for (JsonElement element : backend.list("live_recordings")) {
                JsonObject recording = element.getAsJsonObject();
                String shown = LocalDateTime.parse(recording.get("StartTime").getAsString().replace("Z", ""))
                        .plusHours(8).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
                if (recording.get("user_id").getAsString().equals(call.param("user_id")) && shown.equals(call.param("start_time"))) {
                    recording.addProperty("views", recording.has("views") ? recording.get("views").getAsInt() + 1 : 1);
                    return new JsonObject();
                }
            }
            throw new Backend.ApiError(404, "No such recording.");
        });
    }

    private static void pay(JsonObject user, double cost) throws Backend.ApiError {
        double chips = user.get("chips").getAsDouble();
        if (chips < cost) {
            throw new Backend.ApiError(400, "Not enough chips.");
        }
        user.addProperty("chips", chips - cost);
        JsonObject progress = user.has("user_progress_detail") ? user.getAsJsonObject("user_progress_detail") : new JsonObject();
        progress.addProperty("chips_spend", (progress.has("chips_spend") ? progress.get("chips_spend").getAsDouble() : 0) + cost);
        user.add("user_progress_detail", progress);
    }

    private static JsonObject credit(JsonObject user, double amount) {
        user.addProperty("chips", user.get("chips").getAsDouble() + amount);
        JsonObject answer = userAnswer(user);
        answer.addProperty("amount", (int) amount);
        return answer;
    }

    private static JsonObject userAnswer(JsonObject user) {
        JsonObject answer = new JsonObject();
        answer.add("User", user);
        return answer;
    }

    /** A guess or a box of a game not yet won: the winning one wins the prize. */
    private static JsonObject pick(JsonObject game, JsonObject user, int choice) throws Backend.ApiError {
        if (game.get("won").getAsBoolean()) {
            throw new Backend.ApiError(400, "The game is over.");
        }
        if (choice != game.get("winning").getAsInt()) {
            JsonObject answer = userAnswer(user);
            answer.addProperty("win", 0);
            return answer;
        }
        game.addProperty("won", true);
        JsonObject answer = credit(user, game.get("prize").getAsDouble());
        answer.addProperty("win", 1);
        return answer;
    }

    private static JsonObject game(Backend backend, String id, String kind) throws Backend.ApiError {
        JsonObject game = backend.find("live_games", id);
        if (game == null || !game.get("kind").getAsString().equals(kind)) {
            throw new Backend.ApiError(404, "This game is over.");
        }
        return game;
    }

    private static JsonObject runningPk(Backend backend, String streamUser) {
        for (JsonElement element : backend.list("live_pks")) {
            JsonObject pk = element.getAsJsonObject();
            if (pk.get("running").getAsBoolean() && pk.get("host_user_id").getAsString().equals(streamUser)) {
                return pk;
            }
        }
        return null;
    }

    private static String picture(Backend backend, String userId) {
        JsonObject user = backend.find("users", userId);
        return user == null || !user.has("profile_picture") ? "" : user.get("profile_picture").getAsString();
    }

    /** The user's items in a tab of the bag. */
    private static JsonArray bag(JsonObject user, int tab) {
        if (!user.has("gift_bag")) {
            user.add("gift_bag", new JsonObject());
        }
        JsonObject bag = user.getAsJsonObject("gift_bag");
        String name = BAG_TABS[Math.max(0, Math.min(BAG_TABS.length - 1, tab))];
        if (!bag.has(name)) {
            bag.add(name, new JsonArray());
        }
        return bag.getAsJsonArray(name);
    }

    /** Removes and returns the first item with that id. */
    private static JsonObject take(JsonArray items, String id) {
        for (JsonElement element : items) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                items.remove(element);
                return element.getAsJsonObject();
            }
        }
        return null;
    }
}
