/*
 * Part of the backend stand-in (see Backend): the signed-in user's profile, picture, password,
 * notification switches, feedback, logout and host performance. It also serves the files the
 * storage stand-in keeps (com.google.firebase.storage) under the storage service's URL layout,
 * /v0/b/<bucket>/o/<object name>.
 */
package app.calrefen.live.backend;

import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

class SettingsServices {
    /** Where the storage stand-in keeps its objects. */
    static final Path STORAGE = Paths.get(System.getProperty("java.io.tmpdir"), "firebase-storage");

    static void register(Backend backend) {
        backend.register("updateprofile", call -> {
            JsonObject user = call.user();
            for (String field : new String[]{"username", "status_text", "gender", "dob", "country"}) {
                if (call.params.containsKey(field)) {
                    user.addProperty(field, call.params.get(field));
                }
            }
            return withUser(user, "Profile updated");
        });
        backend.register("updateProfileImage", call -> {
            JsonObject user = call.user();
            user.addProperty("profile_picture", call.param("profile_picture"));
            return withUser(user, "Picture updated");
        });
        // A user without a password yet (a new account) sets one without giving the current one.
        backend.register("change_password", call -> {
            JsonObject user = call.user();
            if (user.has("password") && !user.get("password").getAsString().equals(call.param("old_password"))) {
                throw new Backend.ApiError(400, "The current password is wrong.");
            }
            user.addProperty("password", call.param("new_password"));
            return success("success", "Password changed");
        });
        // Type 1 is message notifications, type 2 live ones; status 1 is on.
        backend.register("updateNotification", call -> {
            JsonObject user = call.user();
            int status = call.intParam("status", 0);
            switch (call.param("type")) {
                case "1":
                    user.addProperty("message_notification_status", status);
                    break;
                case "2":
                    user.addProperty("live_notification_status", status);
                    break;
                default:
                    throw new Backend.ApiError(400, "Unknown notification type");
            }
            return success("Success", "Notification updated");
        });
        backend.register("feedback", call -> {
            JsonObject feedback = new JsonObject();
            feedback.addProperty("id", backend.nextId("feedback"));
            feedback.addProperty("user_id", call.user().get("id").getAsString());
            feedback.addProperty("type", call.param("type"));
            feedback.addProperty("feedback", call.param("feedback"));
            feedback.addProperty("email", call.param("email", ""));
            backend.list("feedback").add(feedback);
            return success("success", "Thank you for your feedback");
        });
        // Sent without a token: the push registration that sign-in stored is taken off the user.
        backend.register("logout", call -> {
            JsonObject user = backend.find("users", call.param("user_id"));
            if (user == null) {
                throw new Backend.ApiError(404, "Unknown user");
            }
            user.remove("registration_id");
            return success("success", "Logged out");
        });
        // This period's figures of the calling host (zeros for one who has none) against the targets.
        backend.register("gethostperformance", call -> {
            JsonObject figures = backend.find("host_performance", call.user().get("id").getAsString());
            JsonObject answer = new JsonObject();
            for (String field : new String[]{"hours", "lasthours", "count", "lastcount", "earnings",
                    "lastearnings", "uniqueSenders", "lastuniqueSenders"}) {
                answer.addProperty(field, figures != null && figures.has(field) ? figures.get(field).getAsLong() : 0);
            }
            answer.add("target_diamonds", backend.data.get("performance_targets"));
            return answer;
        });
        backend.route("/v0/b/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            Path file = STORAGE.resolve(path.substring(path.indexOf("/o/") + 3)).normalize();
            boolean found = file.startsWith(STORAGE) && Files.isRegularFile(file);
            Backend.send(exchange, found ? 200 : 404, "image/jpeg", found ? Files.readAllBytes(file) : new byte[0]);
        });
    }

    private static JsonObject withUser(JsonObject user, String message) {
        JsonObject answer = success("success", message);
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        answer.add("User", copy);
        return answer;
    }

    private static JsonObject success(String key, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty(key, message);
        return answer;
    }
}
