package app.calrefen.live.tasks;

import io.branch.referral.BranchError;
import io.branch.referral.network.BranchRemoteInterface;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Branch's network calls for a Branch API reached over plain http, which the SDK's own layer
 * (https only, and so its API address setting) refuses: each call goes to the same path under api.
 */
public class BranchHttpInterface extends BranchRemoteInterface {

    private final String api;

    public BranchHttpInterface(String api) {
        this.api = api;
    }

    @Override
    public BranchResponse doRestfulGet(String url) throws BranchRemoteException {
        return call(url, null);
    }

    @Override
    public BranchResponse doRestfulPost(String url, JSONObject payload) throws BranchRemoteException {
        return call(url, payload);
    }

    private BranchResponse call(String url, JSONObject payload) throws BranchRemoteException {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(api + url.replaceFirst("^https?://[^/]+/", "")).openConnection();
            if (payload != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(payload.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                byte[] buffer = new byte[4096];
                for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            connection.disconnect();
            return new BranchResponse(body.toString("UTF-8"), code);
        } catch (IOException e) {
            throw new BranchRemoteException(BranchError.ERR_BRANCH_NO_CONNECTIVITY);
        }
    }
}
