/*
 * Checks under Robolectric what the app does with pushes and links: the notification a push posts,
 * the stream its tap opens, where a new push token is kept and sent, and the screen a shared link
 * leads to. streamPush supplies the push data each test starts from, and notifications reads back
 * what the app posted. Each test brings the app up through Host (signIn, launch or openLink), acts
 * through it, and checks the result on screen, in the app's stored preferences or in the backend
 * held by HostApp.
 */
package app.calrefen.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.calrefen.live.activities.Dashboard;
import app.calrefen.live.activities.LoginActivity;
import app.calrefen.live.fragments.dashboard.profile.fanprofile.FanProfileViewFragment;
import app.calrefen.live.items.MomentBO;
import app.calrefen.live.items.StreamBO;
import app.calrefen.live.items.UserBO;
import app.calrefen.live.stream.GoLiveStreamActivity;
import app.calrefen.live.utils.sharedpreferences.ObjectSharedPreference;
import app.calrefen.live.utils.sharedpreferences.SharedPref;
import app.calrefen.live.utils.sharedpreferences.UserSharedPreference;

@RunWith(RobolectricTestRunner.class)
public class LinksTest {

    /**
     * Built anew on each call, so a test may change title, type or stream_id without affecting
     * another push; type "1" with stream_id "501" is what the first test expects its tap to open.
     */
    private static Map<String, String> streamPush() {
        Map<String, String> data = new HashMap<>();
        data.put("title", "Aria is live");
        data.put("body", "Come and sing along");
        // An image the backend serves; the tests expect the app to turn it into the notification's
        // large icon.
        data.put("imageurl", HostApp.backend.url() + "images/user1.png");
        data.put("type", "1");
        data.put("stream_id", "501");
        return data;
    }

    /**
     * Every notification the app has posted, as recorded by Robolectric's shadow of the
     * notification manager.
     */
    private static List<Notification> notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void pushShowsANotificationThatOpensItsStream() throws Exception {
        Host host = Host.signIn();

        host.push(streamPush());
        Notification notification = notifications().get(0);
        assertEquals("Aria is live", shadowOf(notification).getContentTitle().toString());
        assertEquals("Come and sing along", shadowOf(notification).getContentText().toString());
        assertTrue(notification.getLargeIcon() != null);

        host.tapNotification();
        GoLiveStreamActivity stream = host.waitForActivity(GoLiveStreamActivity.class);
        StreamBO streamBO = stream.getIntent().getParcelableExtra(GoLiveStreamActivity.ARG_PARAM_3);
        assertEquals("501", streamBO.getStreamID());
        // The push names only the stream, so the host id 101 checked here is not taken from the
        // push data.
        assertEquals("101", streamBO.getUser_details().getId());
    }

    /**
     * Native graphics mode lets the pushed image decode to a real bitmap, whose width is checked
     * below.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void laterPushesReplaceTheNotificationWithTheirImageAndStream() throws Exception {
        Host host = Host.signIn();
        host.push(streamPush());
        Map<String, String> again = streamPush();
        again.put("title", "Aria is live again");
        host.push(again);
        // After a second push with the same stream and a new title, notification 0 carries the new
        // title.
        assertEquals("Aria is live again", shadowOf(notifications().get(0)).getContentTitle().toString());
        assertTrue(notifications().get(0).getLargeIcon() != null);

        Map<String, String> picture = streamPush();
        // Type "4" with another stream id: the app shows the image as the big picture, and tapping
        // opens stream 502.
        picture.put("type", "4");
        picture.put("stream_id", "502");
        host.push(picture);
        Bitmap shown = notifications().get(0).extras.getParcelable(Notification.EXTRA_PICTURE);
        assertTrue(shown.getWidth() > 60);
        host.tapNotification();
        StreamBO stream = host.waitForActivity(GoLiveStreamActivity.class).getIntent().getParcelableExtra(GoLiveStreamActivity.ARG_PARAM_3);
        assertEquals("502", stream.getStreamID());
    }

    @Test
    public void pushesWaitForASignedInUser() throws Exception {
        // Launched without signing in; the login screen is awaited so the push arrives while no
        // user is signed in.
        Host host = Host.launch();
        host.waitForActivity(LoginActivity.class);
        host.push(streamPush());
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void aNewPushTokenIsStoredAndRegisteredAtTheNextStart() {
        Host host = Host.signIn();
        String me = ObjectSharedPreference.getObject(UserBO.class, "userObject").getId();

        host.newPushToken("device-token-2");
        // Up to 15 seconds for the token to be stored locally; it reaches the backend only at the
        // next start.
        assertTrue(host.waitFor(() -> "device-token-2".equals(UserSharedPreference.readRegToken()), 15000));

        Host.launch().waitForActivity(Dashboard.class);
        assertEquals("device-token-2", HostApp.backend.find("users", me).get("registration_id").getAsString());
    }

    @Test
    public void aSharedLinkOpensItsMomentAfterSignInAndKeepsTheReferrer() throws Exception {
        JsonObject links = new JsonObject();
        // The record is keyed "1", the last segment of the branch/l/1 link below; its json_data_
        // becomes the login screen's JSON_DATA extra and its referrer_id is kept in SharedPref.
        links.add("1", JsonParser.parseString("{\"type_\":\"5\",\"json_data_\":\"2\",\"referrer_id\":\"102\"}"));
        HostApp.backend.data.add("branch_links", links);

        Host host = Host.openLink(HostApp.backend.url() + "branch/l/1");
        LoginActivity login = host.waitForActivity(LoginActivity.class);
        assertEquals("2", login.getIntent().getStringExtra("JSON_DATA"));
        assertEquals("102", SharedPref.read("referrer_id", ""));
        host.tap("btnSignIn");
        Dashboard dashboard = host.waitForActivity(Dashboard.class);
        // After sign-in the linked moment opens as a FanProfileViewFragment in the Dashboard's
        // container, allowed up to 10 seconds.
        assertTrue(host.waitFor(() -> dashboard.getSupportFragmentManager()
                .findFragmentById(R.id.fragmentContainer) instanceof FanProfileViewFragment, 10000));
        MomentBO moment = dashboard.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer)
                .getArguments().getParcelable("OBJECT");
        assertEquals(2, moment.getMoment_id());
        assertEquals("Thank you for all the gifts!", moment.user_status_text);
    }
}
