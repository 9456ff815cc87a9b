/*
 * Part of the backend stand-in (see Backend): chip packages and top-ups, paid private streams, host
 * earnings and cash-out, rewards, referrals and daily missions. PayPal can't be had: its payment
 * page is served here (/paypal/checkout). Payments answer unpaid: its Pay link, like its Cancel
 * link, redirects to app_setting's paypal_error_url, unless a test has set Backend.paymentsPaid;
 * then it credits the chosen package to the user named in "custom" (<user id>_<package id>) and
 * redirects to paypal_return_url with the user's new chip total. The rewards and gifts pages are served under
 * /rewards/, and their links are added to app_setting.
 */
package app.calrefen.live.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

class WalletServices {
    private static final long DAY_MS = 24L * 3600 * 1000;

    static void register(Backend backend) {
        // Seed rows give their date as days before now.
        for (String name : new String[]{"transfers", "refers"}) {
            for (JsonElement element : backend.list(name)) {
                JsonObject row = element.getAsJsonObject();
                if (row.has("days_ago")) {
                    row.addProperty("created_at", date(System.currentTimeMillis() - row.remove("days_ago").getAsInt() * DAY_MS));
                }
            }
        }
        JsonObject settings = backend.data.getAsJsonObject("app_setting");
        settings.addProperty("rewards_link", backend.url() + "rewards/rewards");
        settings.addProperty("rewards_title", "Rewards");
        settings.addProperty("gifts_link", backend.url() + "rewards/gifts");
        settings.addProperty("gifts_title", "Gifts");

        backend.register("packages", call -> {
            call.user();
            JsonObject answer = new JsonObject();
            answer.add("packages", backend.list("packages"));
            return answer;
        });
        backend.register("new_txn", call -> {
            JsonObject txn = new JsonObject();
            txn.addProperty("id", backend.nextId("transactions"));
            txn.addProperty("user_id", call.param("user_id"));
            txn.addProperty("payment_gateway", call.param("payment_gateway"));
            txn.addProperty("status", "pending");
            backend.list("transactions").add(txn);
            JsonObject answer = new JsonObject();
            answer.addProperty("txn_id", txn.get("id").getAsString());
            return answer;
        });
        backend.route("/paypal/", exchange -> paypal(backend, exchange));

        // A private stream's price in chips is its stream id, as the app reads it.
        backend.register("check_purchase", call -> {
            JsonObject stream = stream(backend, call.param("stream_id"));
            JsonObject answer = new JsonObject();
            answer.addProperty("Purchase", !"private".equals(stream.get("name").getAsString())
                    || bought(backend, call.user(), stream) ? 1 : 0);
            return answer;
        });
        backend.register("purchase_stream", call -> {
            JsonObject user = call.user();
            JsonObject stream = stream(backend, call.param("stream_id"));
            if ("private".equals(stream.get("name").getAsString()) && !bought(backend, user, stream)) {
                int price = stream.get("id").getAsInt();
                if (user.get("chips").getAsDouble() < price) {
                    throw new Backend.ApiError(400, "Not enough chips");
                }
                add(user, "chips", -price);
                JsonObject purchase = new JsonObject();
                purchase.addProperty("user_id", user.get("id").getAsString());
                purchase.addProperty("stream_id", stream.get("id").getAsString());
                backend.list("stream_purchases").add(purchase);
                JsonObject transfer = new JsonObject();
                transfer.addProperty("id", backend.nextId("transfers"));
                transfer.addProperty("send_user_id", user.get("id").getAsInt());
                transfer.addProperty("receive_user_id", stream.get("user_id").getAsInt());
                transfer.addProperty("created_at", date(System.currentTimeMillis()));
                transfer.addProperty("chips", price);
                backend.list("transfers").add(transfer);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("Purchase", 1);
            answer.add("chips", user.get("chips"));
            return answer;
        });
        backend.register("user_streams", call -> {
            call.user();
            JsonArray streams = new JsonArray();
            for (JsonElement element : backend.list("past_streams")) {
                if (element.getAsJsonObject().get("user_id").getAsString().equals(call.param("user_id"))) {
                    streams.add(element);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("streams", streams);
            return answer;
        });

        // Earnings are the transfers a host received: type 1 today, 2 this month, 3 this year
        // (account_summary) or overall (dollars).
        backend.register("account_summary", call -> {
            JsonObject user = call.user();
            JsonObject answer = earnings(backend, user.get("id").getAsString(), call.intParam("type", 1), false);
            answer.addProperty("available_earnings", available(backend, user));
            answer.add("withdraw_limit", backend.data.get("withdraw_limit"));
            return answer;
        });
        backend.register("dollars", call -> {
            call.user();
            return earnings(backend, call.param("user_id"), call.intParam("type", 1), true);
        });
        backend.register("cash_out", call -> {
            JsonObject user = call.user();
            double amount = Double.parseDouble(call.param("amount"));
            if (amount <= 0) {
                throw new Backend.ApiError(400, "Nothing to cash out");
            }
            if (amount > available(backend, user)) {
                throw new Backend.ApiError(400, "The amount is above your available earnings");
            }
            if (amount > backend.data.get("withdraw_limit").getAsDouble()) {
                throw new Backend.ApiError(400, "The amount is above the withdrawal limit");
            }
            JsonObject cashOut = new JsonObject();
            cashOut.addProperty("user_id", user.get("id").getAsString());
            cashOut.addProperty("amount", amount);
            cashOut.addProperty("created_at", date(System.currentTimeMillis()));
            backend.list("cash_outs").add(cashOut);
            JsonObject answer = new JsonObject();
            answer.addProperty("available_earnings", available(backend, user));
            return answer;
        });

        backend.register("claimrewards", call -> {
            JsonObject user = call.user();
            JsonObject reward = backend.find("rewards", call.param("id"));
            if (reward == null) {
                throw new Backend.ApiError(404, "No such reward");
            }
            return claim(backend, user, "reward_claims", reward.get("id").getAsString(), reward, "This reward is already claimed");
        });
        backend.register("claim_mission", call -> {
            JsonObject user = call.user();
            int energy = call.intParam("energy", 0);
            JsonObject chest = backend.data.getAsJsonObject("mission_chests").getAsJsonObject(String.valueOf(energy));
            if (chest == null) {
                throw new Backend.ApiError(404, "No such chest");
            }
            JsonObject progress = user.getAsJsonObject("user_progress_detail");
            if (progress == null || !progress.has("user_enegry") || progress.get("user_enegry").getAsInt() < energy) {
                throw new Backend.ApiError(400, "Reach " + energy + " energy first");
            }
            return claim(backend, user, "mission_claims", energy + " " + date(System.currentTimeMillis()).substring(0, 10), chest, "Today's chest is already claimed");
        });

        backend.register("check_refer", call -> {
            call.user();
            int type = call.intParam("type", 0);
            int listType = call.intParam("list_type", 1);
            String search = call.param("search", "").toLowerCase();
            JsonArray rows = new JsonArray();
            int coins = 0;
            for (JsonElement element : backend.list("refers")) {
                JsonObject row = element.getAsJsonObject();
                boolean match = row.get("referrer_id").getAsString().equals(call.param("user_id"))
                        && (type == 0 ? row.get("username").getAsString().toLowerCase().contains(search)
                        : listType == 3 || age(row) < (listType == 1 ? 1 : 7));
                if (match) {
                    rows.add(row);
                    coins += row.get("coins").getAsInt();
                }
            }
            int limit = Math.max(1, call.intParam("limit", 20));
            int from = call.intParam("offset", 0) * limit;
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(rows.size(), from + limit); i++) {
                page.add(rows.get(i));
            }
            JsonObject answer = new JsonObject();
            answer.add("userlist", page);
            answer.addProperty("totalRecords", rows.size());
            if (type == 1) {
                answer.addProperty("total_coins", coins);
            }
            return answer;
        });
        backend.route("/rewards/", exchange -> rewardsPage(backend, exchange));
    }

    /** Credits item's chips to the user once per key, recorded in the named list. */
    private static JsonObject claim(Backend backend, JsonObject user, String listName, String key, JsonObject item, String refusal) throws Backend.ApiError {
        for (JsonElement element : backend.list(listName)) {
            JsonObject claim = element.getAsJsonObject();
            if (claim.get("user_id").getAsString().equals(user.get("id").getAsString()) && claim.get("key").getAsString().equals(key)) {
                throw new Backend.ApiError(400, refusal);
            }
        }
        JsonObject claim = new JsonObject();
        claim.addProperty("user_id", user.get("id").getAsString());
        claim.addProperty("key", key);
        backend.list(listName).add(claim);
        add(user, "chips", item.get("chips").getAsInt());
        JsonObject answer = new JsonObject();
        answer.addProperty("Claim", 1);
        answer.add("chips", user.get("chips"));
        answer.add("image", item.get("image"));
        return answer;
    }

    private static JsonObject earnings(Backend backend, String userId, int type, boolean overall) {
        String now = date(System.currentTimeMillis());
        String prefix = type == 1 ? now.substring(0, 10) : type == 2 ? now.substring(0, 7) : overall ? "" : now.substring(0, 4);
        JsonArray rows = new JsonArray();
        int sum = 0;
        for (JsonElement element : backend.list("transfers")) {
            JsonObject row = element.getAsJsonObject();
            if (row.get("receive_user_id").getAsString().equals(userId) && row.get("created_at").getAsString().startsWith(prefix)) {
                rows.add(row);
                sum += row.get("chips").getAsInt();
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("transfers", rows);
        answer.addProperty("totalsum", sum);
        return answer;
    }

    private static JsonObject stream(Backend backend, String id) throws Backend.ApiError {
        JsonObject stream = backend.find("past_streams", id);
        if (stream == null) {
            throw new Backend.ApiError(404, "No such stream");
        }
        return stream;
    }

    private static boolean bought(Backend backend, JsonObject user, JsonObject stream) {
        if (stream.get("user_id").getAsString().equals(user.get("id").getAsString())) {
            return true;
        }
        for (JsonElement element : backend.list("stream_purchases")) {
            JsonObject purchase = element.getAsJsonObject();
            if (purchase.get("user_id").getAsString().equals(user.get("id").getAsString())
                    && purchase.get("stream_id").getAsString().equals(stream.get("id").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** What a host received in all, less what they cashed out. */
    private static double available(Backend backend, JsonObject user) {
        String id = user.get("id").getAsString();
        double sum = 0;
        for (JsonElement element : backend.list("transfers")) {
            sum += element.getAsJsonObject().get("receive_user_id").getAsString().equals(id) ? element.getAsJsonObject().get("chips").getAsDouble() : 0;
        }
        for (JsonElement element : backend.list("cash_outs")) {
            sum -= element.getAsJsonObject().get("user_id").getAsString().equals(id) ? element.getAsJsonObject().get("amount").getAsDouble() : 0;
        }
        return sum;
    }

    private static double number(JsonObject object, String name) {
        return object.has(name) ? object.get(name).getAsDouble() : 0;
    }

    private static void add(JsonObject object, String name, double amount) {
        double value = number(object, name) + amount;
        object.addProperty(name, value == Math.rint(value) ? (Number) (long) value : (Number) value);
    }

    private static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** Whole days since the row's date. */
    private static long age(JsonObject row) {
        try {
            return (System.currentTimeMillis() - new SimpleDateFormat("yyyy-MM-dd").parse(row.get("created_at").getAsString()).getTime()) / DAY_MS;
        } catch (Exception e) {
            return Long.MAX_VALUE;
        }
    }

    /** The payment page, its Pay link (unpaid, or credits when paid, then back to the app) and the return pages. */
    private static void paypal(Backend backend, HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = Backend.parseForm(exchange.getRequestURI().getRawQuery());
        JsonObject settings = backend.data.getAsJsonObject("app_setting");
        String errorUrl = settings.get("paypal_error_url").getAsString();
        String[] custom = query.getOrDefault("custom", "").split("_");
        synchronized (backend) {
            JsonObject user = custom.length == 2 ? backend.find("users", custom[0]) : null;
            JsonObject item = custom.length == 2 ? backend.find("packages", custom[1]) : null;
            int chips = item == null ? 0 : item.get("DDiamond").getAsInt()
                    + (item.get("allow_promotion").getAsInt() == 1 ? item.get("promotion").getAsInt() : 0);
            if (path.equals("/paypal/checkout") && user != null && item != null) {
                html(exchange, "<h3>PayPal</h3><p>" + chips + " DD for S$" + item.get("amount").getAsString() + "</p>"
                        + "<p><a id=\"pay\" href=\"" + backend.url() + "paypal/pay?custom=" + custom[0] + "_" + custom[1] + "\">Pay</a></p>"
                        + "<p><a id=\"cancel\" href=\"" + errorUrl + "\">Cancel</a></p>");
            } else if (path.equals("/paypal/pay")) {
                String location = errorUrl;
                if (backend.paymentsPaid && user != null && item != null) {
                    add(user, "chips", chips);
                    for (JsonElement element : backend.list("transactions")) {
                        JsonObject txn = element.getAsJsonObject();
                        if (txn.get("user_id").getAsString().equals(custom[0])) {
                            txn.addProperty("status", "paid");
                        }
                    }
                    location = settings.get("paypal_return_url").getAsString() + "?chips=" + user.get("chips").getAsInt();
                }
                exchange.getResponseHeaders().set("Location", location);
                Backend.send(exchange, 302, "text/plain", new byte[0]);
            } else {
                html(exchange, "<p>Returning to the app.</p>");
            }
        }
    }

    /** The rewards or gifts page: each item's Claim button calls the app's Android.showToast. */
    private static void rewardsPage(Backend backend, HttpExchange exchange) throws IOException {
        String kind = exchange.getRequestURI().getPath().endsWith("gifts") ? "gift" : "reward";
        StringBuilder page = new StringBuilder("<h3>" + (kind.equals("gift") ? "Gifts" : "Rewards") + "</h3>");
        synchronized (backend) {
            for (JsonElement element : backend.list("rewards")) {
                JsonObject item = element.getAsJsonObject();
                if (item.get("kind").getAsString().equals(kind)) {
                    page.append("<p><img src=\"").append(item.get("image").getAsString()).append("\" width=\"48\"> ")
                            .append(item.get("title").getAsString()).append(" (").append(item.get("chips").getAsInt())
                            .append(" DD) <button onclick=\"Android.showToast('rewards://").append(item.get("id").getAsString())
                            .append("')\">Claim</button></p>");
                }
            }
        }
        html(exchange, page.toString());
    }

    private static void html(HttpExchange exchange, String body) throws IOException {
        Backend.send(exchange, 200, "text/html; charset=utf-8",
                ("<html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }
}
