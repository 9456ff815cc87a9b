package app.calrefen.live;

import android.app.Application;
import android.content.Context;

import com.google.firebase.FirebaseApp;

import app.calrefen.live.tasks.WebServicesVolleyTask;
import io.branch.referral.Branch;

/**
 * Holds the app-wide context that the preference helpers use, and starts Firebase (options from
 * the settings resources) and Branch (its API pointed at the backend).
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
}
