package app.calrefen.live;

import android.preference.PreferenceManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import org.greenrobot.eventbus.EventBus;

import java.io.InputStream;
import java.lang.reflect.Field;

import app.calrefen.live.backend.Backend;
import app.calrefen.live.utils.eventbus.GlobalBus;

/**
 * The app's Application as the host starts it here: the backend stand-in is started first on a
 * free port of this machine, and the app's server_url setting is pointed at it.
 */
public class HostApp extends WitKeyApplication {
    public static Backend backend;
    /** The storage service's address, which this machine's network sends to the backend stand-in. */
    private static final String STORAGE = "https://firebasestorage.googleapis.com/";
    private static boolean storageRouted;

    @Override
    public void onCreate() {
        // The host trusts the backend's certificate, as a device with it installed would.
        System.setProperty("javax.net.ssl.trustStore", Backend.KEY_STORE.toAbsolutePath().toString());
        System.setProperty("javax.net.ssl.trustStorePassword", Backend.KEY_STORE_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        try {
            if (backend != null) {
                backend.stop();
            }
            backend = new Backend(0);
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("server_url", backend.url()).commit();
        // A fresh process has a fresh event bus: screens an earlier test left open don't hear this one's.
        try {
            Field bus = GlobalBus.class.getDeclaredField("sBus");
            bus.setAccessible(true);
            bus.set(null, EventBus.builder().build());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
        if (!storageRouted) {
            storageRouted = true;
            Glide.get(this).getRegistry().prepend(String.class, InputStream.class, new ModelLoaderFactory<String, InputStream>() {
                @Override
                public ModelLoader<String, InputStream> build(MultiModelLoaderFactory loaders) {
                    ModelLoader<GlideUrl, InputStream> http = loaders.build(GlideUrl.class, InputStream.class);
                    return new ModelLoader<String, InputStream>() {
                        @Override
                        public LoadData<InputStream> buildLoadData(String url, int width, int height, Options options) {
                            return http.buildLoadData(new GlideUrl(backend.url() + url.substring(STORAGE.length())), width, height, options);
                        }

                        @Override
                        public boolean handles(String url) {
                            return url.startsWith(STORAGE);
                        }
                    };
                }

                @Override
                public void teardown() {
                }
            });
        }
    }
}
