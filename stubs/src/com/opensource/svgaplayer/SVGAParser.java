// Stand-in for the unserved SVGAPlayer library: only the members this app calls, written from its
// callers (ConversationRunnable's big-gift and entrance animations).
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Downloads an animation file into an {@link SVGAVideoEntity}. */
public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private static final ExecutorService DOWNLOADS = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "svga-download");
        t.setDaemon(true);
        return t;
    });

    private final Handler main;

    public SVGAParser(Context context) {
        main = new Handler(context.getMainLooper());
    }

    /**
     * Fetches {@code url} on a background thread, then calls back on the main thread: onComplete
     * with the bytes, or onError for a null URL, a failed or non-2xx fetch, or an empty body.
     */
    public void decodeFromURL(final URL url, final ParseCompletion callback) {
        if (url == null) {
            main.post(callback::onError);
            return;
        }
        DOWNLOADS.execute(() -> {
            byte[] data = null;
            try {
                data = fetch(url);
            } catch (IOException | RuntimeException e) {
                // reported through onError below
            }
            final byte[] result = data;
            main.post(() -> {
                if (result == null || result.length == 0) {
                    callback.onError();
                } else {
                    callback.onComplete(new SVGAVideoEntity(result));
                }
            });
        });
    }

    private static byte[] fetch(URL url) throws IOException {
        URLConnection connection = url.openConnection();
        connection.setConnectTimeout(15_000);
        connection.setReadTimeout(30_000);
        try {
            if (connection instanceof HttpURLConnection) {
                int code = ((HttpURLConnection) connection).getResponseCode();
                if (code < 200 || code > 299) throw new IOException("HTTP " + code + " for " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
                return out.toByteArray();
            }
        } finally {
            if (connection instanceof HttpURLConnection) ((HttpURLConnection) connection).disconnect();
        }
    }
}
