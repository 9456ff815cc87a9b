/*
 * Part of the backend stand-in (see Backend): stands in for the link service the served Branch
 * SDK calls (its API address is set to <server>branch/), which can't be had here. It creates
 * short links (v1/url) that keep their data, serves each link as a redirect into the app's link
 * scheme carrying the link's click id, and answers the SDK's session calls (v1/install, v1/open)
 * with the data of the link that opened the app.
 */
package app.calrefen.live.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

class BranchServices {

    static void register(Backend backend) {
        backend.route("/branch/", exchange -> serve(backend, exchange));
    }

    private static void serve(Backend backend, HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/branch/".length());
        if (path.startsWith("l/")) {
            // The link itself: the browser is sent on into the app, as the link service does.
            exchange.getResponseHeaders().set("Location", "calrefenlive://open?link_click_id=" + path.substring(2));
            Backend.send(exchange, 302, "text/plain", new byte[0]);
            return;
        }
        String body = new String(Backend.readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        JsonObject request = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        JsonObject answer = new JsonObject();
        synchronized (backend) {
            JsonObject links = backend.data.has("branch_links") ? backend.data.getAsJsonObject("branch_links") : new JsonObject();
            backend.data.add("branch_links", links);
            if (path.equals("v1/url")) {
                String id = String.valueOf(links.size() + 1);
                JsonObject data = request.has("data") ? request.getAsJsonObject("data") : new JsonObject();
                links.add(id, data);
                answer.addProperty("url", backend.url() + "branch/l/" + id);
            } else if (path.equals("v1/install") || path.equals("v1/open")) {
                String clicked = request.has("link_identifier") ? request.get("link_identifier").getAsString() : "";
                JsonObject data = links.has(clicked) ? links.getAsJsonObject(clicked).deepCopy() : new JsonObject();
                data.addProperty("+clicked_branch_link", links.has(clicked));
                data.addProperty("+is_first_session", path.equals("v1/install"));
                answer.addProperty("session_id", String.valueOf(System.nanoTime()));
                answer.addProperty("identity_id", "identity");
                answer.addProperty("device_fingerprint_id", "device");
                answer.addProperty("link", links.has(clicked) ? backend.url() + "branch/l/" + clicked : "");
                answer.addProperty("data", data.toString());
            }
        }
        Backend.send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }
}
