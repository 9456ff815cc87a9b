/*
 * Part of the backend stand-in (see Backend): the host's side of a live stream. go_live puts the
 * caller's stream on the home lists; end_live takes it off and keeps how long it ran.
 */
package app.calrefen.live.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class HostServices {

    static void register(Backend backend) {
        // A host has one live stream: going live again replaces the earlier one. A private stream
        // is named "private" and costs price chips to watch.
        backend.register("go_live", call -> {
            JsonObject user = call.user();
            String userId = user.get("id").getAsString();
            JsonObject earlier = live(backend, userId);
            if (earlier != null) {
                backend.list("streams").remove(earlier);
            }
            String id = call.param("stream_id", "");
            JsonObject stream = new JsonObject();
            stream.addProperty("stream_id", id.isEmpty() ? nextStreamId(backend) : id);
            stream.addProperty("stream_name", call.param("stream_name", ""));
            stream.addProperty("title", call.param("title", ""));
            stream.addProperty("user_id", userId);
            stream.addProperty("viewers", 0);
            stream.addProperty("featured", 0);
            stream.addProperty("multiguest_number", 0);
            stream.addProperty("is_live", 1);
            stream.addProperty("price", call.intParam("price", 0));
            stream.addProperty("video_call", call.intParam("video_call", 0));
            stream.addProperty("ar_effects", call.intParam("ar_effects", 0));
            stream.addProperty("started_at", System.currentTimeMillis());
            backend.list("streams").add(stream);
            JsonObject copy = stream.deepCopy();
            copy.add("user_details", HomeServices.person(backend, user, user));
            JsonObject answer = new JsonObject();
            answer.add("Stream", copy);
            return answer;
        });
        backend.register("end_live", call -> {
            JsonObject user = call.user();
            JsonObject stream = live(backend, user.get("id").getAsString());
            if (stream == null) {
                throw new Backend.ApiError(404, "You are not live.");
            }
            backend.list("streams").remove(stream);
            long now = System.currentTimeMillis();
            JsonObject record = new JsonObject();
            record.add("user_id", user.get("id"));
            record.addProperty("duration", now - stream.get("started_at").getAsLong());
            record.addProperty("created_at", now);
            backend.list("stream_records").add(record);
            return new JsonObject();
        });
    }

    /** The stream the user went live with, or null. */
    private static JsonObject live(Backend backend, String userId) {
        for (JsonElement element : backend.list("streams")) {
            JsonObject stream = element.getAsJsonObject();
            if (stream.get("user_id").getAsString().equals(userId) && stream.has("started_at")) {
                return stream;
            }
        }
        return null;
    }

    private static String nextStreamId(Backend backend) {
        int max = 0;
        for (JsonElement element : backend.list("streams")) {
            try {
                max = Math.max(max, Integer.parseInt(element.getAsJsonObject().get("stream_id").getAsString()));
            } catch (NumberFormatException e) {
                // ids the host typed need not be numbers
            }
        }
        return String.valueOf(max + 1);
    }
}
