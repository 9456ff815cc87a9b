package app.calrefen.live;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import com.google.firebase.FirebaseApp;
import com.pubnub.api.PNConfiguration;

import app.calrefen.live.tasks.WebServicesVolleyTask;
import app.calrefen.live.utils.sharedpreferences.UserSharedPreference;
import io.branch.referral.Branch;

/**
 * Holds the app-wide context that the preference helpers use, and starts Firebase (options from
 * the settings resources) and Branch (its API pointed at the backend); the chat SDK's settings come
 * from here too.
 */
public class WitKeyApplication extends Application {
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        FirebaseApp.initializeApp(this);
        Branch.setAPIUrl(WebServicesVolleyTask.serverUrl(this) + "branch/");
        Branch.getAutoInstance(this, getString(R.string.branch_key));
    }

    /** The chat SDK's settings for the user: the stored keys, and the backend's host as origin. */
    public static PNConfiguration pubNubConfiguration(String uuid) {
        Uri server = Uri.parse(WebServicesVolleyTask.serverUrl(context));
        PNConfiguration config = new PNConfiguration();
        config.setPublishKey(UserSharedPreference.readUserPubNubKey());
        config.setSubscribeKey(UserSharedPreference.readUserPubNubSubKey());
        config.setOrigin(server.getAuthority());
        config.setSecure("https".equals(server.getScheme()));
        if (uuid != null) {
            config.setUuid(uuid);
        }
        return config;
    }
}
