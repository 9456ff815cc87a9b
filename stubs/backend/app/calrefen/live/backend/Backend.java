/*
 * Stand-in for the app's backend server, which can't be had here: a small HTTPS server on
 * 127.0.0.1 that answers each service the app calls (POST form fields or GET query under
 * /api/<service name>, the user's token in the "token" header) from real in-memory state, seeded
 * from the files in stubs/backend/data. It also serves the images the data names (/images/<name>).
 * The areas' services are registered from the *Services classes beside it.
 */
package app.calrefen.live.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Backend {
    /** Where data/ and images/ lie; tests and the start run from the project folder. */
    static final Path HOME = Paths.get("stubs", "backend");
    /** The server's key and certificate. */
    public static final Path KEY_STORE = HOME.resolve("backend.p12");
    public static final String KEY_STORE_PASSWORD = "backend-local";

    /** A service: the request's fields and caller in, a JSON answer out (or an ApiError). */
    public interface Service {
        JsonObject handle(Call call) throws ApiError;
    }

    /** A refused call: its HTTP status and message. */
    public static class ApiError extends Exception {
        final int status;

        public ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One request: its fields, headers and, when its token is known, the calling user. */
    public static class Call {
        public final Map<String, String> params;
        public final Map<String, String> headers;
        public final JsonObject user;

        Call(Map<String, String> params, Map<String, String> headers, JsonObject user) {
            this.params = params;
            this.headers = headers;
            this.user = user;
        }

        public String param(String name) throws ApiError {
            String value = params.get(name);
            if (value == null) {
                throw new ApiError(400, "Missing " + name);
            }
            return value;
        }

        public String param(String name, String fallback) {
            return params.getOrDefault(name, fallback);
        }

        public int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(params.get(name));
            } catch (RuntimeException e) {
                return fallback;
            }
        }

        /** The calling user; the call is refused without a known token. */
        public JsonObject user() throws ApiError {
            if (user == null) {
                throw new ApiError(401, "Please sign in again.");
            }
            return user;
        }
    }

    public final Gson gson = new Gson();
    /** The whole state: the data files as loaded, changed in place by the services. */
    public final JsonObject data;
    /** Whether the payment page's Pay link takes the payment; payments answer unpaid unless a test sets this. */
    public boolean paymentsPaid;
    private final Map<String, Service> services = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final HttpServer server;

    public Backend(int port) throws IOException {
        HttpsServer secure = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        secure.setHttpsConfigurator(new HttpsConfigurator(serverContext()));
        server = secure;
        // Each area's seed data is a file in data/; lists of the same name are joined.
        // Addresses in the data are written "{server}..." and point here.
        data = new JsonObject();
        try (DirectoryStream<Path> files = Files.newDirectoryStream(HOME.resolve("data"), "*.json")) {
            for (Path file : files) {
                JsonObject part = JsonParser.parseString(new String(Files.readAllBytes(file),
                        StandardCharsets.UTF_8).replace("{server}", url())).getAsJsonObject();
                for (String key : part.keySet()) {
                    if (data.has(key) && data.get(key).isJsonArray()) {
                        data.getAsJsonArray(key).addAll(part.getAsJsonArray(key));
                    } else {
                        data.add(key, part.get(key));
                    }
                }
            }
        }
        server.createContext("/", this::serve);
        AccountServices.register(this);
        PubNubRelay.register(this);
        BranchServices.register(this);
        HomeServices.register(this);
        SettingsServices.register(this);
        MessageServices.register(this);
        WalletServices.register(this);
        ProfileServices.register(this);
        LiveServices.register(this);
        HostServices.register(this);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** The address the app is to be pointed at, ending in "/". */
    public String url() {
        return "https://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * TLS with the certificate in KEY_STORE, made for 127.0.0.1 (the link SDK talks to https
     * addresses only); the host trusts it.
     */
    private static SSLContext serverContext() throws IOException {
        try {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(KEY_STORE)) {
                keys.load(in, KEY_STORE_PASSWORD.toCharArray());
            }
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, KEY_STORE_PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(factory.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    /** Serves the paths under prefix with the handler, outside the /api/ services. */
    public void route(String prefix, HttpHandler handler) {
        server.createContext(prefix, handler);
    }

    public void register(String name, Service service) {
        services.put(name, service);
    }

    /** A new token that identifies the user in later calls. */
    public synchronized String issueToken(JsonObject user) {
        String token = "tok" + Long.toHexString(Double.doubleToLongBits(Math.random())) + user.get("id").getAsString();
        tokens.put(token, user.get("id").getAsString());
        return token;
    }

    public JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The element of the named list whose "id" is id, or null. */
    public JsonObject find(String listName, String id) {
        for (JsonElement element : list(listName)) {
            JsonObject object = element.getAsJsonObject();
            if (object.has("id") && object.get("id").getAsString().equals(id)) {
                return object;
            }
        }
        return null;
    }

    /** The next free numeric id in the named list. */
    public String nextId(String listName) {
        int max = 0;
        for (JsonElement element : list(listName)) {
            max = Math.max(max, element.getAsJsonObject().get("id").getAsInt());
        }
        return String.valueOf(max + 1);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/images/")) {
                Path file = HOME.resolve("images").resolve(Paths.get(path.substring("/images/".length())).getFileName());
                send(exchange, Files.exists(file) ? 200 : 404, "image/png", Files.exists(file) ? Files.readAllBytes(file) : new byte[0]);
                return;
            }
            Service service = path.startsWith("/api/") ? services.get(path.substring("/api/".length())) : null;
            if (service == null) {
                sendJson(exchange, 404, error("Unknown service " + path));
                return;
            }
            Map<String, String> params = parseForm(exchange.getRequestURI().getRawQuery());
            params.putAll(parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
            Map<String, String> headers = new HashMap<>();
            exchange.getRequestHeaders().forEach((key, values) -> headers.put(key.toLowerCase(), values.get(0)));
            JsonObject answer;
            synchronized (this) {
                String userId = tokens.get(headers.get("token"));
                answer = service.handle(new Call(params, headers, userId == null ? null : find("users", userId)));
            }
            sendJson(exchange, 200, answer);
        } catch (ApiError e) {
            sendJson(exchange, e.status, error(e.getMessage()));
        } catch (RuntimeException e) {
            sendJson(exchange, 500, error(String.valueOf(e)));
        }
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        return error;
    }

    private void sendJson(HttpExchange exchange, int status, JsonObject body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    static Map<String, String> parseForm(String form) {
        Map<String, String> fields = new HashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                fields.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }
}
