/*
 * Drives the messaging and favourites screens of the dashboard under Robolectric. Each test seeds
 * rows into the in-memory lists of HostApp.backend and then acts on views, which Host finds by
 * their id names. Every test starts with signIn, which sets host and me, and every helper after it
 * reads those fields. The row helpers read only the children attached to the view with id
 * recyclerView, and they poll with host.waitFor before asserting, so asynchronous loads have time
 * to finish. The checks cover row texts, the fragment in the dashboard container, dialogs and the
 * intents collected in host.outside.
 */
package app.calrefen.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.calrefen.live.activities.Dashboard;
import app.calrefen.live.fragments.dashboard.message.BroadcastFragment;
import app.calrefen.live.fragments.dashboard.message.MessageAdminFragment;
import app.calrefen.live.fragments.dashboard.message.MessageYourLittleHelperFragment;
import app.calrefen.live.fragments.dashboard.message.PrivateMessageFragment;
import app.calrefen.live.fragments.dashboard.profile.fanprofile.FanProfileViewFragment;
import app.calrefen.live.fragments.dashboard.ranking.GeneralWebViewFragment;
import app.calrefen.live.items.UserBO;
import app.calrefen.live.utils.sharedpreferences.ObjectSharedPreference;
import app.calrefen.live.utils.sharedpreferences.UserSharedPreference;

/** A tall screen, so that every row of the lists here is laid out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class MessagesTest {

    /**
     * Set by signIn and null until then, so every helper that touches the screen needs signIn
     * first.
     */
    private Host host;
    /**
     * Id of the signed-in account, read back from the stored user object; used as sender, receiver
     * or follower when seeding.
     */
    private String me;

    /** Launches the app, signs in with a fresh account and waits for the main screen. */
    private void signIn() {
        host = Host.signIn();
        me = ObjectSharedPreference.getObject(UserBO.class, "userObject").getId();
    }

    /** A private message in the backend, as the sender's app leaves it. */
    private static void message(String from, String to, String text, String time, boolean read) {
        JsonObject message = new JsonObject();
        // The id comes from the backend's counter for this list, so seeded messages take ids from
        // the same sequence as the ones the app posts.
        message.addProperty("id", HostApp.backend.nextId("private_messages"));
        message.addProperty("sender_id", from);
        message.addProperty("receiver_id", to);
        message.addProperty("message", text);
        message.addProperty("created_at", time);
        message.addProperty("read", read);
        // Appended straight to the backend list with no app request, so a screen shows it only on
        // its next load or refresh.
        HostApp.backend.list("private_messages").add(message);
    }

    /**
     * Records that the signed-in user follows userId, in the field names the favourites list
     * reads; me must already be set.
     */
    private void follow(String userId) {
        JsonObject follow = new JsonObject();
        follow.addProperty("user_id", me);
        follow.addProperty("follow_user_id", userId);
        HostApp.backend.list("follows").add(follow);
    }

    /** The text of the view idName in each row of the list on screen. */
    private List<String> rows(String idName) {
        RecyclerView list = (RecyclerView) host.view("recyclerView");
        // Resolves the id name at run time in the app's package; a name with no match gives 0, and
        // the row lookup below then fails.
        int id = list.getResources().getIdentifier(idName, "id", list.getContext().getPackageName());
        List<String> texts = new ArrayList<>();
        // Walks only the attached children, in their on-screen order, not the adapter's positions.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Waits for the list's rows to show expected in their views idName. */
    private void assertRows(String idName, List<String> expected) {
        // The wait's result is ignored; the assertEquals after it reports the rows last seen if
        // they never matched within five seconds.
        host.waitFor(() -> rows(idName).equals(expected), 5000);
        assertEquals(expected, rows(idName));
    }

    private void assertShown(String idName) {
        // Same wait-then-assert pattern as assertRows, so a timeout fails with the actual
        // visibility.
        host.waitFor(() -> host.view(idName).getVisibility() == View.VISIBLE, 5000);
        assertEquals(View.VISIBLE, host.view(idName).getVisibility());
    }

    /** Taps the view tapIdName of the row whose view textIdName shows text. */
    private void tapRow(String textIdName, String text, String tapIdName) {
        host.waitFor(() -> rows(textIdName).contains(text), 5000);
        RecyclerView list = (RecyclerView) host.view("recyclerView");
        // The child index matches the index in rows, since both walk the same attached children in
        // the same order.
        int index = rows(textIdName).indexOf(text);
        assertTrue(text + " not in " + rows(textIdName), index >= 0);
        // Clicks a view inside the row, not the row itself, then settles the host so the resulting
        // screen change has been applied.
        list.getChildAt(index).findViewById(list.getResources().getIdentifier(tapIdName, "id", list.getContext().getPackageName())).performClick();
        host.settle();
    }

    private Fragment screen() {
        // The fragment that fills the dashboard's container; tests check its type to see which
        // screen a tap opened.
        return ((Dashboard) host.top()).getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /**
     * Types into the chat box and submits it through the host, with no send button tap.
     */
    private void send(String text) {
        host.type("privateChatEDT", text);
        host.submit("privateChatEDT");
    }

    @Test
    public void messagesTabListsConversationsAndUnreadAndNotificationsTabTheInbox() {
        signIn();
        message(me, "1", "See you tonight", "2024-06-05 20:00:00", true);
        message("2", me, "Are you live today?", "2024-06-06 09:00:00", false);
        host.tap("messageTab");
        // Mia is user 1 and Leo user 2; Leo's message of June 6 is newer than the one to Mia of
        // June 5, so his conversation comes first, and each row shows its latest message whoever
        // sent it.
        assertRows("titleTextView", List.of("Leo", "Mia"));
        assertRows("contentTextView", List.of("Are you live today?", "See you tonight"));

        host.tap("messageUnread_LL");
        assertTrue(host.view("messageUnread_LL").isSelected());
        // Only Leo's message has read false, so the unread filter keeps him alone.
        assertRows("titleTextView", List.of("Leo"));
        // Reading the chat leaves no unread conversation; refreshing then shows that.
        tapRow("titleTextView", "Leo", "mParentFrame");
        assertTrue(screen() instanceof PrivateMessageFragment);
        assertTrue(host.waitFor(() -> rows("contentTextView").contains("Are you live today?"), 5000));
        host.back();
        host.tap("messageTab");
        host.tap("messageUnread_LL");
        // Once Leo's message has been read, the unread filter finds nothing and shows the empty
        // view's refresh text.
        assertShown("rv_swipe_refresh_tv");
        message("1", me, "Thanks!", "2024-06-06 10:00:00", false);
        host.tap("noResultRefreshTextView");
        // The new unread message from user 1 exists only in the backend; the refresh reloads, and
        // the unread list then holds Mia alone.
        assertRows("titleTextView", List.of("Mia"));

        host.tap("notificationtab");
        // The all/unread selector is hidden on the notifications tab.
        assertEquals(View.GONE, host.view("messageSelection").getVisibility());
        // Two fixed entries come first, followed by the seeded broadcasts in this order.
        assertRows("titleTextView", List.of("Admin messages", "Little helper", "New gifts", "Summer stage", "Community rules"));
    }

    @Test
    public void broadcastShowsItselfAndItsLinkOpensInTheAppOrTheBrowser() {
        signIn();
        host.tap("messageTab");
        host.tap("notificationtab");
        tapRow("titleTextView", "Summer stage", "mParentFrame");
        assertTrue(screen() instanceof BroadcastFragment);
        assertEquals("Summer stage", ((TextView) host.view("title")).getText().toString());
        assertEquals("Go live this week and win a place on the summer stage.", ((TextView) host.view("content")).getText().toString());
        // The broadcast's time shows as the date and the time on two lines.
        assertEquals("2024-06-01\n10:00", ((TextView) host.view("datetime")).getText().toString());
        assertTrue(host.waitFor(() -> ((ImageView) host.view("inbox_image")).getDrawable() != null, 10000));
        // The content view must be at least partly within the visible area.
        assertTrue(host.view("content").getGlobalVisibleRect(new android.graphics.Rect()));
        host.tap("btnlink");
        assertTrue(screen() instanceof GeneralWebViewFragment);
        host.back();
        // Two backs: one leaves the web view, the other leaves the broadcast.
        host.back();

        host.tap("notificationtab");
        tapRow("titleTextView", "Community rules", "mParentFrame");
        host.tap("btnlink");
        // This broadcast's link leaves the app as a view intent instead of opening in the in-app
        // web view.
        assertEquals(Intent.ACTION_VIEW, host.outside.get(0).getAction());
        assertEquals(HostApp.backend.url() + "news/rules", host.outside.get(0).getData().toString());
        host.back();

        host.tap("notificationtab");
        tapRow("titleTextView", "New gifts", "mParentFrame");
        // A broadcast with no link hides the link button.
        assertEquals(View.GONE, host.view("btnlink").getVisibility());
    }

    @Test
    public void adminAndHelperMessagesListTheUsersOwnAndOpenOne() {
        signIn();
        // A copy of inbox item 5 addressed to user 1, which the signed-in user's admin list must
        // not show.
        JsonObject other = HostApp.backend.find("inbox", "5").deepCopy();
        other.addProperty("id", "99");
        other.addProperty("title", "For Mia only");
        other.addProperty("user_id", "1");
        HostApp.backend.list("inbox").add(other);
        host.tap("messageTab");
        host.tap("notificationtab");
        tapRow("titleTextView", "Admin messages", "mParentFrame");
        assertTrue(screen() instanceof MessageAdminFragment);
        // The "For Mia only" copy is absent, so the list holds only the signed-in user's own admin
        // messages.
        assertRows("titleTextView", List.of("Maintenance", "Welcome"));
        tapRow("titleTextView", "Welcome", "mParentFrame");
        assertTrue(screen() instanceof BroadcastFragment);
        assertEquals("Welcome! Be kind in the chats and enjoy the streams.", ((TextView) host.view("content")).getText().toString());
        host.back();
        host.back();

        host.tap("notificationtab");
        tapRow("titleTextView", "Little helper", "mParentFrame");
        assertTrue(screen() instanceof MessageYourLittleHelperFragment);
        assertRows("titleTextView", List.of("Daily missions"));
        // With one helper message listed, the empty view of this list stays hidden.
        assertEquals(View.GONE, host.view("noMomentsParentFrame").getVisibility());
        tapRow("titleTextView", "Daily missions", "mParentFrame");
        assertEquals("Finish your daily missions to earn energy.", ((TextView) host.view("content")).getText().toString());
    }

    @Test
    public void privateChatFromAProfileSendsAndReceivesOverTheChatNetwork() {
        signIn();
        follow("2");
        // The channel joins both ids with the smaller one by string comparison first; with me as
        // "10", "2".compareTo("10") is positive, so the channel is chat_10_2.
        String channel = "chat_" + ("2".compareTo(me) < 0 ? "2_" + me : me + "_2");
        ChatOthers leo = new ChatOthers(channel);
        // The second chat client must be connected before the app sends, so that it hears the
        // first message.
        assertTrue(host.waitFor(leo::connected, 10000));

        host.tap("favoritesTab");
        tapRow("fanNameCustomTextView", "Leo", "fanParentFrame");
        assertTrue(screen() instanceof FanProfileViewFragment);
        host.tap("messageParentFrame");
        assertTrue(screen() instanceof PrivateMessageFragment);
        assertEquals("Leo", ((TextView) host.view("mToolbarTitle")).getText().toString());
        // A conversation with no messages yet shows the empty text.
        assertShown("noResultTextView");

        int stored = HostApp.backend.list("private_messages").size();
        send("   ");
        // A message of only spaces adds nothing to the backend.
        assertEquals(stored, HostApp.backend.list("private_messages").size());
        send("Hello Leo");
        assertTrue(host.waitFor(() -> leo.heardFrom(me, 0) != null, 10000));
        assertEquals("Hello Leo", leo.heardFrom(me, 0).getText());
        assertRows("contentTextView", List.of("Hello Leo"));
        assertEquals(View.GONE, host.view("noResultTextView").getVisibility());
        // The sent message is appended after the existing ones, at index stored, and addressed to
        // user 2.
        assertEquals("2", HostApp.backend.list("private_messages").get(stored).getAsJsonObject().get("receiver_id").getAsString());

        // The condition never holds, so this is a fixed one-second pause before Leo's reply is
        // published.
        host.waitFor(() -> false, 1000);
        leo.publish(ChatOthers.from("2", 0, "Hi there"));
        assertTrue(host.waitFor(() -> rows("contentTextView").contains("Hi there"), 10000));
        // The reply comes over the chat network and is listed after the sent message.
        assertRows("contentTextView", List.of("Hello Leo", "Hi there"));
        leo.close();

        host.back();
        host.back();
        host.tap("messageTab");
        assertRows("titleTextView", List.of("Leo"));
        // The conversation row shows "Hello Leo" as its latest message, not the reply that came
        // over the chat network.
        assertRows("contentTextView", List.of("Hello Leo"));
    }

    @Test
    public void favouritesListFollowedUsersFriendsOrUnreadAndOpenTheirProfile() {
        signIn();
        host.tap("favoritesTab");
        // A fresh account follows nobody, so the favourites list starts empty.
        assertShown("noResultTextView");
        follow("1");
        follow("2");
        message("2", me, "Come to my stream", "2024-06-06 09:00:00", false);
        host.tap("noResultRefreshTextView");
        // Both follows exist only in the backend, so the refresh is needed to list them, with Mia
        // before Leo.
        assertRows("fanNameCustomTextView", List.of("Mia", "Leo"));

        host.tap("unread_RB");
        // Only Leo has sent an unread message, so the unread filter keeps him alone.
        assertRows("fanNameCustomTextView", List.of("Leo"));
        host.tap("friends_RB");
        assertRows("fanNameCustomTextView", List.of("Mia", "Leo"));

        tapRow("fanNameCustomTextView", "Mia", "fanParentFrame");
        assertTrue(screen() instanceof FanProfileViewFragment);
        // The profile shows the user's name in capitals.
        assertEquals("MIA", ((TextView) host.view("profileNameTextView")).getText().toString());
    }

    @Test
    public void refusedListsShowTheServersMessageAndTheEmptyView() {
        signIn();
        follow("1");
        host.tap("favoritesTab");
        assertRows("fanNameCustomTextView", List.of("Mia"));
        // Replacing the stored token makes the next list request fail.
        UserSharedPreference.saveUserToken("expired");
        host.tap("unread_RB");
        host.waitFor(() -> host.dialog() != null, 5000);
        assertNotNull(host.dialog());
        // The dialog shows the text of the server's refusal.
        assertEquals("Please sign in again.", ((TextView) host.dialog().findViewById(android.R.id.message)).getText().toString());
        // Next to the dialog, the list falls back to its empty view.
        assertShown("rv_swipe_refresh_tv");
        host.dialog().dismiss();

        host.tap("messageTab");
        host.waitFor(() -> host.dialog() != null, 5000);
        assertNotNull(host.dialog());
        // The messages tab, with the same refused token, also shows a dialog and its empty view.
        assertShown("rv_swipe_refresh_tv");
    }
}
