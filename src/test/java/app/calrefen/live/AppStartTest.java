/*
 * Launches the app under Robolectric against the test backend held by HostApp and checks where
 * start-up lands: the login screen, the dashboard or an update dialog. The outcome depends on
 * sign-in state, the app settings the backend returns and the network. Helpers either change the
 * backend's app_setting object or store a signed-in user before launching. Each test then waits,
 * through the Host helper, for a given activity, dialog or stored value.
 */
package app.calrefen.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.calrefen.live.activities.Dashboard;
import app.calrefen.live.activities.LoginActivity;
import app.calrefen.live.activities.SplashActivity;
import app.calrefen.live.backend.Backend;
import app.calrefen.live.fragments.MainFragment;
import app.calrefen.live.items.AppSettingsBO;
import app.calrefen.live.items.UserBO;
import app.calrefen.live.utils.sharedpreferences.ObjectSharedPreference;
import app.calrefen.live.utils.sharedpreferences.UserSharedPreference;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Changes one field of the backend's app_setting reply. It must run before Host.launch,
     * because start-up fetches the settings.
     */
    private static void settings(String key, String value) {
        HostApp.backend.data.getAsJsonObject("app_setting").addProperty(key, value);
    }

    /**
     * A stored user object with id 1 plus the logged-in flag, which is enough for start-up to open
     * the dashboard instead of login.
     */
    private static void signedIn() {
        UserBO user = new UserBO();
        user.id = "1";
        ObjectSharedPreference.saveObject(user, "userObject");
        UserSharedPreference.saveIsUserLoggedIn(true);
    }

    @Test
    public void signedOutLaunchStoresSettingsAndOpensLogin() {
        Host host = Host.launch();
        host.waitForActivity(LoginActivity.class);
        AppSettingsBO settings = ObjectSharedPreference.getObject(AppSettingsBO.class, "appSettingsObject");
        // These are the backend's default settings, so both checks prove that the settings reply
        // was saved.
        assertEquals("1.0.0", settings.getAndroid_version());
        assertEquals("rtmp://127.0.0.1/AppName/StreamName", UserSharedPreference.readLivePlayAddress());
    }

    @Test
    public void aFailedSettingsCallWithCachedSettingsOrNoNetworkStillOpensLogin() {
        Host.launch().waitForActivity(LoginActivity.class);
        // The first launch above leaves settings stored. From here every settings call fails with
        // 500, and login must still open.
        HostApp.backend.register("app_setting", call -> {
            throw new Backend.ApiError(500, "down");
        });
        Host.launch().waitForActivity(LoginActivity.class);

        // With no active network at all, start-up must also reach login.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        Host.launch().waitForActivity(LoginActivity.class);
    }

    @Test
    public void signedInLaunchOpensDashboardUnlessTheAppIsSwitchedOff() {
        signedIn();
        Host.launch().waitForActivity(Dashboard.class);

        // An app_allow of 0 switches the app off: the signed-in user is sent to login and signed
        // out.
        settings("app_allow", "0");
        Host.launch().waitForActivity(LoginActivity.class);
        assertFalse(UserSharedPreference.readIsUserLoggedIn());
    }

    @Test
    public void versionsCompareByPartAndAVersionThatIsNoNumberGoesOn() {
        // A server version of 0.12.0 must lead straight to login with no update dialog.
        settings("android_version", "0.12.0");
        Host host = Host.launch();
        host.waitForActivity(LoginActivity.class);
        assertNull(host.dialog());

        // A version with a part that is not a number must not stop start-up.
        settings("android_version", "1.0.0-beta");
        Host.launch().waitForActivity(LoginActivity.class);
    }

    @Test
    public void optionalUpdateCanBeCancelled() {
        // 1.0.1 brings the optional update dialog; both cancel and Back dismiss it and continue to
        // login.
        settings("android_version", "1.0.1");
        Host host = Host.launch();
        assertTrue(host.waitFor(() -> host.dialog() != null, 10000));
        host.tap("btncancel");
        host.waitForActivity(LoginActivity.class);
        assertNull(host.dialog());

        Host again = Host.launch();
        assertTrue(again.waitFor(() -> again.dialog() != null, 10000));
        again.back();
        again.waitForActivity(LoginActivity.class);
        // A second Back leaves login, so login is no longer the top activity.
        again.back();
        assertFalse(again.top() instanceof LoginActivity);
    }

    @Test
    public void forcedUpdateSignsOutAndOnlyOpensTheStore() {
        signedIn();
        settings("android_version", "2.0.0");
        // With these values the update is forced: the user is signed out, cancel is hidden and
        // Back leaves the dialog showing.
        settings("is_lowest_accept_version", "1.5.0");
        Host host = Host.launch();
        assertTrue(host.waitFor(() -> host.dialog() != null, 10000));
        assertFalse(UserSharedPreference.readIsUserLoggedIn());
        assertEquals(View.GONE, host.view("btncancel").getVisibility());
        host.back();
        assertTrue(host.dialog() != null);
        host.tap("btnupdate");
        // The update button fires one outside VIEW intent naming the app's package, and the splash
        // screen stays on top.
        assertEquals(Intent.ACTION_VIEW, host.outside.get(0).getAction());
        assertTrue(host.outside.get(0).getData().toString().contains(RuntimeEnvironment.getApplication().getPackageName()));
        assertTrue(host.top() instanceof SplashActivity);
    }

    @Test
    public void guestWithStreamDataGetsAnAnonymousAccount() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("type", "1").putExtra("json_data", "5");
        Dashboard dashboard = Host.launch(intent).waitForActivity(Dashboard.class);
        assertEquals("5", dashboard.getIntent().getStringExtra("JSON_DATA"));
        assertEquals("1", dashboard.getIntent().getStringExtra("TYPE"));
        // The anonymous account is stored with id 77, and a non-empty token is saved with it.
        assertEquals("77", ObjectSharedPreference.getObject(UserBO.class, "userObject").getId());
        assertFalse(UserSharedPreference.readUserToken().isEmpty());
    }

    @Test
    public void signInStoresTheAccountAndOpensTheMainScreen() {
        Host host = Host.launch();
        host.waitForActivity(LoginActivity.class);
        host.tap("btnSignIn");
        Dashboard dashboard = host.waitForActivity(Dashboard.class);
        assertTrue(UserSharedPreference.readIsUserLoggedIn());
        UserBO user = ObjectSharedPreference.getObject(UserBO.class, "userObject");
        // The stored user must match the newest entry in the backend's users list.
        assertEquals(user.getId(), HostApp.backend.list("users").get(HostApp.backend.list("users").size() - 1).getAsJsonObject().get("id").getAsString());
        assertTrue(dashboard.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof MainFragment);

        // showHideBottomTab is called statically and must toggle the bottomTabs view of the shown
        // main screen.
        MainFragment.showHideBottomTab(false);
        assertEquals(View.GONE, host.view("bottomTabs").getVisibility());
        MainFragment.showHideBottomTab(true);
        assertEquals(View.VISIBLE, host.view("bottomTabs").getVisibility());
    }
}
