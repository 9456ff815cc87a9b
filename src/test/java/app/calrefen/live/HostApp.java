package app.calrefen.live;

import android.preference.PreferenceManager;

import app.calrefen.live.backend.Backend;

/**
 * The app's Application as the host starts it here: the backend stand-in is started first on a
 * free port of this machine, and the app's server_url setting is pointed at it.
 */
public class HostApp extends WitKeyApplication {
    public static Backend backend;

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
        super.onCreate();
    }
}
