/*
 * Part of the backend stand-in (see Backend): settings, the anonymous account and sign-in.
 */
package app.calrefen.live.backend;

import com.google.gson.JsonObject;

class AccountServices {

    static void register(Backend backend) {
        // A signed-in device's push token is kept on its user.
        backend.register("app_setting", call -> {
            JsonObject user = backend.find("users", call.param("user_id", ""));
            if (user != null) {
                user.addProperty("registration_id", call.param("registration_id", ""));
            }
            JsonObject answer = new JsonObject();
            answer.add("app-setting", backend.data.get("app_setting"));
            return answer;
        });
        backend.register("getAnonymousAccount", call -> {
            JsonObject answer = new JsonObject();
            answer.add("Anonymous", withToken(backend, backend.find("users", "77")));
            return answer;
        });
        // The sign-in service's account id names the user; a new id makes a new account.
        backend.register("login", call -> {
            String socialId = call.param("social_id");
            JsonObject user = null;
            for (var element : backend.list("users")) {
                JsonObject candidate = element.getAsJsonObject();
                if (candidate.has("social_id") && candidate.get("social_id").getAsString().equals(socialId)) {
                    user = candidate;
                }
            }
            if (user == null) {
                user = new JsonObject();
                user.addProperty("id", backend.nextId("users"));
                user.addProperty("username", "User " + user.get("id").getAsString());
                user.addProperty("social_id", socialId);
                user.addProperty("email", "");
                user.addProperty("chips", 0);
                user.add("user_progress_detail", new JsonObject());
                backend.list("users").add(user);
            }
            user.addProperty("registration_id", call.param("registration_id", ""));
            JsonObject answer = new JsonObject();
            answer.add("User", withToken(backend, user));
            return answer;
        });
    }

    /** A copy of the user with a new token for it. */
    static JsonObject withToken(Backend backend, JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.addProperty("token", backend.issueToken(user));
        return copy;
    }
}
