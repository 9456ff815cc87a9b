package app.calrefen.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.calrefen.live.activities.Dashboard;
import app.calrefen.live.activities.LoginActivity;
import app.calrefen.live.activities.SplashActivity;
import app.calrefen.live.fragments.MainFragment;
import app.calrefen.live.items.AppSettingsBO;
import app.calrefen.live.items.UserBO;
import app.calrefen.live.utils.sharedpreferences.ObjectSharedPreference;
import app.calrefen.live.utils.sharedpreferences.UserSharedPreference;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void signedOutLaunchStoresSettingsAndOpensLogin() {
        Host host = Host.launch();
        host.waitForActivity(LoginActivity.class);
        AppSettingsBO settings = ObjectSharedPreference.getObject(AppSettingsBO.class, "appSettingsObject");
        assertEquals("1.0.0", settings.getAndroid_version());
        assertEquals("rtmp://127.0.0.1/live/", UserSharedPreference.readLivePlayAddress());
    }
}
