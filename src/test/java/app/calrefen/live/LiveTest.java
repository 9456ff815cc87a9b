/*
 * Drives the live-stream screen as a viewer under Robolectric: each test signs a new account in,
 * opens a host's stream from the Home tab, then acts on the screen while ChatOthers, joined to the
 * stream's channel, publishes the host's and other viewers' messages and records the app's own.
 * openStream must come first, since it sets the shared fields host, me and others that the other
 * helpers read; watch and start add the stream to the backend and tap its card, and closeOthers
 * shuts the app and the channel after every test. Assertions read the views on screen, what
 * ChatOthers heard from me by message flag, and the backend records held by HostApp.
 */
package app.calrefen.live;

import static app.calrefen.live.ChatOthers.from;
import static app.calrefen.live.DialogCells.cell;
import static app.calrefen.live.DialogCells.tapCell;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.calrefen.live.activities.Dashboard;
import app.calrefen.live.activities.LoginActivity;
import app.calrefen.live.fragments.dashboard.home.FeaturedFragment;
import app.calrefen.live.fragments.dashboard.home.broadcasters.BroadcastersFragment;
import app.calrefen.live.fragments.dashboard.profile.MyWalletFragment;
import app.calrefen.live.fragments.dashboard.profile.fanprofile.FanProfileViewFragment;
import app.calrefen.live.items.ConversationBO;
import app.calrefen.live.items.UserBO;
import app.calrefen.live.stream.GoLiveStreamActivity;
import app.calrefen.live.stream.widget.AliyunRenderView;
import app.calrefen.live.utils.GiftsUpdateUtils;
import app.calrefen.live.utils.sharedpreferences.ObjectSharedPreference;

/**
 * The live screen as a viewer reaches it: signed in, a stream opened the way the home lists open
 * one. A second chat client stands for the other people in the stream (host and viewers): it hears
 * what the app publishes and publishes their messages.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {
    /** A PK started from the stream runs 180 seconds; a little more lets it end. */
    private static final int PK_SECONDS_PLUS = 183;
    /**
     * The running app, set by openStream and closed after each test.
     */
    private Host host;
    /**
     * Joined to the stream's channel only when the opened stream is live, so it stays null in
     * tests that open ended streams.
     */
    private ChatOthers others;
    /**
     * The viewer's user id, taken from the backend before the account is added, so messages the
     * app publishes can be picked out with heardFrom(me, flag).
     */
    private String me;
    /**
     * "stream" followed by the host id, for example "stream1" for host "1".
     */
    private String channel;

    @After
    public void closeOthers() {
        // Either field is still null if a test failed before setting it.
        if (host != null) {
            host.close();
        }
        if (others != null) {
            others.close();
        }
    }

    /**
     * Signs in to an account holding chips and a bag, and opens the stream of hostId from its card
     * on the Home tab.
     */
    private GoLiveStreamActivity openStream(String hostId, int chips, String bag, int isLive) {
        host = Host.launch();
        host.waitForActivity(LoginActivity.class);
        // bag is spliced into the JSON as raw text, so it must be a JSON object such as "{}" or
        // one with "gifts" and "bags" arrays; chips sets the balance the gift tests spend from.
        JsonObject user = JsonParser.parseString("{\"username\": \"Vera\", \"chips\": " + chips
                + ", \"profile_picture\": \"" + HostApp.backend.url() + "images/guest.png\""
                + ", \"user_progress_detail\": {\"user_level\": 1}, \"gift_bag\": " + bag + "}").getAsJsonObject();
        me = HostApp.backend.nextId("users");
        user.addProperty("id", me);
        // getResult() is read at once, so the anonymous sign-in task must already be complete; its
        // uid becomes the record's social_id.
        user.addProperty("social_id", FirebaseAuth.getInstance().signInAnonymously().getResult().getUser().getUid());
        // Added before btnSignIn is tapped, so the record exists when the app signs in.
        HostApp.backend.list("users").add(user);
        host.tap("btnSignIn");
        host.waitForActivity(Dashboard.class);
        return watch(hostId, isLive);
    }

    /** Opens the stream of hostId from the Dashboard on top. */
    private GoLiveStreamActivity watch(String hostId, int isLive) {
        start(hostId, isLive);
        GoLiveStreamActivity activity = host.waitForActivity(GoLiveStreamActivity.class);
        // Only a live stream has a channel to be heard on; an ended one returns as soon as its
        // activity is up.
        if (isLive == 1) {
            // The app's own subscription is up by the time the others hear it enter.
            assertTrue(host.waitFor(() -> others.heardFrom(me, 1) != null, 15000));
            host.waitFor(() -> false, 500);
        }
        return activity;
    }

    /** Features the stream of hostId on the home lists and taps its card, the last on Featured. */
    private void start(String hostId, int isLive) {
        host.waitForActivity(Dashboard.class);
        JsonObject stream = new JsonObject();
        // For host "1" the stream id is "51".
        stream.addProperty("stream_id", "5" + hostId);
        stream.addProperty("stream_name", "public");
        stream.addProperty("user_id", hostId);
        stream.addProperty("viewers", 0);
        stream.addProperty("featured", 1);
        stream.addProperty("multiguest_number", 0);
        stream.addProperty("is_live", isLive);
        HostApp.backend.list("streams").add(stream);
        channel = "stream" + hostId;
        // The channel is joined before the card is tapped, so the app's entry message is not
        // missed.
        if (isLive == 1) {
            listen();
        }
        // Back on the Home tab, its lists load again.
        host.tap("favoritesTab");
        host.tap("homeTab");
        // Home shows one card per featured stream in the backend, so the sum of the flags is the
        // expected row count; if the backend held two featured streams before, rows is 3 and the
        // new card sits at index 2.
        int featured = 0;
        for (JsonElement element : HostApp.backend.list("streams")) {
            featured += element.getAsJsonObject().get("featured").getAsInt();
        }
        // A final copy of the count, since the lambda below cannot read featured, which the loop
        // changes.
        int rows = featured;
        RecyclerView list = featuredList();
        // Waiting for the exact count means the reloaded list already includes the new stream.
        assertTrue(host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows, 10000));
        // Scrolling and settling lay the last row out; findViewHolderForAdapterPosition returns
        // null for a row that is not laid out.
        list.scrollToPosition(rows - 1);
        host.settle();
        assertTrue(list.findViewHolderForAdapterPosition(rows - 1).itemView.performClick());
    }

    /** The Featured page's list of the Home tab on screen. */
    private RecyclerView featuredList() {
        // A breadth-first walk: each fragment's children are appended while i advances, so a
        // Featured page nested inside the Home tab's fragments is still reached; only one with a
        // view counts.
        List<Fragment> fragments = new ArrayList<>(((FragmentActivity) host.top()).getSupportFragmentManager().getFragments());
        for (int i = 0; i < fragments.size(); i++) {
            if (fragments.get(i) instanceof FeaturedFragment && fragments.get(i).getView() != null) {
                return fragments.get(i).getView().findViewById(R.id.recyclerView);
            }
            fragments.addAll(fragments.get(i).getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no Featured page on screen:\n" + host.screen());
    }

    private void listen() {
        others = new ChatOthers(channel);
        assertTrue(host.waitFor(others::connected, 10000));
    }

    /** The chat lines on screen, oldest first. */
    private List<String> chat() {
        // Only rows attached to the list are read, so lines scrolled out of view are missing; each
        // row must be a TextView.
        RecyclerView list = (RecyclerView) host.view("recyclerView");
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            lines.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return lines;
    }

    private boolean chatShows(String line) {
        return host.waitFor(() -> chat().contains(line), 10000);
    }

    private String text(String idName) {
        return ((TextView) host.view(idName)).getText().toString();
    }

    /**
     * The balance the backend holds for me, not the one the app keeps locally.
     */
    private double chips() {
        return HostApp.backend.find("users", me).get("chips").getAsDouble();
    }

    private String alertText() {
        // An empty string when no dialog is shown, so checks can compare text without a null test.
        return host.dialog() == null ? "" : String.valueOf(((TextView) host.dialog().findViewById(android.R.id.message)).getText());
    }

    private Fragment overStream(GoLiveStreamActivity activity) {
        // Null when nothing is shown over the stream, which the back-from-profile check relies on.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /** Sends the gift from the gift panel, in a gift-out mode when mode is set. */
    private void sendGift(String name, String count, String mode) {
        // The gift list must be stored before the panel opens, so tapCell has cells to find by
        // name.
        assertTrue(host.waitFor(() -> !GiftsUpdateUtils.readGiftsJson().isEmpty(), 10000));
        host.tap("giftIconImageView");
        tapCell(host, "mGiftPanelParentFrame", name);
        // what the count and gift-out menus set
        ((TextView) host.view("giftCountTV")).setText(count);
        // Without a mode the gift is sent plainly; with one it goes out through btngiftangbao,
        // where "2" starts the treasure hunt and "3" the number game in the tests below.
        if (mode == null) {
            host.tap("btnSubmit");
        } else {
            ((TextView) host.view("giftoutModeTV")).setText(mode);
            host.tap("btngiftangbao");
        }
    }

    private void tapChatLine(String line) {
        RecyclerView list = (RecyclerView) host.view("recyclerView");
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each attached row with exactly this text is clicked, then the screen settles.
            if (((TextView) list.getChildAt(i)).getText().toString().equals(line)) {
                list.getChildAt(i).performClick();
            }
        }
        host.settle();
    }

    private JsonObject lastOf(String listName) {
        JsonArray list = HostApp.backend.list(listName);
        // The newest record of the list; an empty list throws IndexOutOfBoundsException.
        return list.get(list.size() - 1).getAsJsonObject();
    }

    @Test
    public void watchingShowsTheHostTheChatAndWhoComesAndGoesUntilKicked() {
        GoLiveStreamActivity activity = openStream("1", 0, "{}", 1);
        AliyunRenderView player = (AliyunRenderView) host.view("aliyunRenderView");
        // Host "1" plays from this RTMP address and shows the name Mia.
        assertEquals("rtmp://127.0.0.1/live/1.flv", player.getDataSource());
        assertTrue(player.isPlaying());
        assertEquals("Mia", text("userNameTextView"));

        // Leo (user "2") entering adds a chat line, raises the viewer count to 1 and fills the
        // newest-entrant line.
        others.publish(from("2", 1, "entered the stream"));
        assertTrue(chatShows("Leo: entered the stream"));
        assertEquals("1", text("viewtime"));
        assertEquals("Leo: entered the stream", text("newUserEntered"));

        others.publish(from("1", 15, "Welcome to the show"));
        assertTrue(host.waitFor(() -> text("tvbanner").equals("Welcome to the show"), 10000));

        others.publish(from("2", 31, "", 0, 0, 0, HostApp.backend.url() + "images/gift_crown.png", "", 0));
        assertTrue(host.waitFor(() -> text("entranceusername").equals("Leo"), 10000));

        // Flag 4 from the same user brings the count back to 0.
        others.publish(from("2", 4, ""));
        assertTrue(host.waitFor(() -> text("viewtime").equals("0"), 10000));

        // A kick names the user: another viewer's kick leaves this one watching.
        others.publish(from("1", 16, "2"));
        others.publish(from("1", 15, "after the kick"));
        assertTrue(host.waitFor(() -> text("tvbanner").equals("after the kick"), 10000));
        assertFalse(activity.isFinishing());
        // A kick naming me closes the stream back to the Dashboard, stops the player, and the app
        // publishes its own flag 4.
        others.publish(from("1", 16, me));
        host.waitForActivity(Dashboard.class);
        assertFalse(player.isPlaying());
        assertTrue(host.waitFor(() -> others.heardFrom(me, 4) != null, 10000));
    }

    @Test
    public void chatSendsTypedLinesShowsOthersAndHidesBlockedSenders() {
        openStream("1", 0, "{}", 1);
        host.tap("chat_icon");
        // A line of spaces is submitted first; the count of flag-0 messages from me below must
        // still be 1, so the blank line is not published.
        host.type("goLiveChatViewerEDT", "   ");
        ((TextView) host.view("goLiveChatViewerEDT")).onEditorAction(EditorInfo.IME_ACTION_SEND);
        host.type("goLiveChatViewerEDT", "hello Mia");
        ((TextView) host.view("goLiveChatViewerEDT")).onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertTrue(chatShows("Vera: hello Mia"));
        assertTrue(host.waitFor(() -> others.heardFrom(me, 0) != null, 10000));
        int sent = 0;
        for (ConversationBO bo : others.heard) {
            sent += me.equals(bo.getSenderId()) && bo.getConversationTypeFlag() == 0 ? 1 : 0;
        }
        assertEquals(1, sent);
        assertEquals("hello Mia", others.heardFrom(me, 0).getText());

        others.publish(from("2", 0, "hi all"));
        assertTrue(chatShows("Leo: hi all"));
        // Blocking Leo from his line's profile card hides what he says next.
        tapChatLine("Leo: hi all");
        host.tap("btnBlockUser");
        // Waits until the backend holds a block of user "2".
        assertTrue(host.waitFor(() -> HostApp.backend.list("blocks").toString().contains("\"block_user_id\":\"2\""), 10000));
        others.publish(from("2", 0, "can you see me"));
        // Mia's line is published after Leo's, so once it shows Leo's would have arrived too, and
        // its absence means it was hidden.
        others.publish(from("1", 0, "thanks for coming"));
        assertTrue(chatShows("Mia: thanks for coming"));
        assertFalse(chat().contains("Leo: can you see me"));
    }

    @Test
    public void giftsAreSentWithEnoughChipsAndOtherwiseLeadToBuyingCoins() {
        GoLiveStreamActivity activity = openStream("1", 100, "{}", 1);
        // Three Roses: the published gift carries id 1, price 30 and count 3, and the backend
        // balance drops from 100 to 70.
        sendGift("Rose", "3", null);
        assertTrue(host.waitFor(() -> ((ViewGroup) host.view("giftBulletView")).getChildCount() > 0, 10000));
        assertTrue(host.waitFor(() -> others.heardFrom(me, 2) != null, 10000));
        ConversationBO gift = others.heardFrom(me, 2);
        assertEquals(1, gift.getSocialGiftID());
        assertEquals(30, gift.getGiftPrice(), 0);
        assertEquals(3, gift.getSocialGiftCount());
        assertEquals(70, chips(), 0);
        // The Rose lands in the gift bag of host "1" in the backend.
        assertEquals("Rose", HostApp.backend.find("users", "1").getAsJsonObject("gift_bag").getAsJsonArray("gifts").get(0).getAsJsonObject().get("name").getAsString());
        assertTrue(chatShows("Vera: sent Rose x3"));

        // The panel shows what is left, with no levels stored; a gift costing more leads to buying coins.
        ObjectSharedPreference.saveObject(null, "user_progress_detail");
        host.tap("giftIconImageView");
        assertEquals("70", text("rechargeTV"));
        tapCell(host, "mGiftPanelParentFrame", "Crown");
        host.tap("btnSubmit");
        assertTrue(host.waitFor(() -> overStream(activity) instanceof MyWalletFragment, 10000));
        // The refused Crown leaves the balance at 70.
        assertEquals(70, chips(), 0);

        // Another viewer's gift shows as a chat line too.
        others.publish(from("2", 2, "Heart", 2, 50, 2, HostApp.backend.url() + "images/gift_heart.png", "", 0));
        assertTrue(chatShows("Leo: sent Heart x1"));
    }

    @Test
    public void systemAngBaoCanBeSnatchedOnceAfterItsCountdown() {
        openStream("1", 0, "{}", 1);
        others.publish(from("1", 33, "", 0, 0, 1, "", "", 1));
        // The packet shows before it can be taken: a click returns false until the countdown gives
        // the view its listener.
        assertTrue(host.waitFor(() -> host.view("systemAngBaoView").getVisibility() == View.VISIBLE, 10000));
        assertFalse(host.view("systemAngBaoView").performClick());
        assertTrue(host.waitFor(() -> host.view("systemAngBaoView").hasOnClickListeners(), 10000));
        host.tap("systemAngBaoView");
        // One snatch adds 10 chips both in the backend and in the stored user, and hides the
        // packet.
        assertTrue(host.waitFor(() -> chips() == 10, 10000));
        assertEquals(10, ObjectSharedPreference.getObject(UserBO.class, "userObject").getChips(), 0);
        assertEquals(View.GONE, host.view("systemAngBaoView").getVisibility());

        // A second packet shows the same way, but snatching it brings an "already snatched" alert
        // and the balance stays at 10.
        others.publish(from("1", 33, "", 0, 0, 1, "", "", 1));
        assertTrue(host.waitFor(() -> host.view("systemAngBaoView").getVisibility() == View.VISIBLE, 10000));
        assertTrue(host.waitFor(() -> host.view("systemAngBaoView").hasOnClickListeners(), 10000));
        host.tap("systemAngBaoView");
        assertTrue(host.waitFor(() -> alertText().contains("already snatched"), 10000));
        assertEquals(10, chips(), 0);
    }

    @Test
    public void treasureHuntAndNumberGameStartWithGiftsAndEndWithTheFirstWin() {
        openStream("1", 500, "{}", 1);
        sendGift("Heart", "1", "2");
        assertTrue(host.waitFor(() -> host.view("treasureView").getVisibility() == View.VISIBLE, 10000));
        // The winning number is read from the backend's newest game; winning % 9 + 1 is always
        // another number from 1 to 9, e.g. 4 gives 5 and 9 gives 1.
        int winning = lastOf("live_games").get("winning").getAsInt();
        int wrong = winning % 9 + 1;
        host.tap("gamebtn" + wrong);
        // A wrong guess disables its button, and the app publishes it as flag 11 with the guess in
        // the date field.
        assertTrue(host.waitFor(() -> !host.view("gamebtn" + wrong).isEnabled(), 10000));
        assertEquals("" + wrong, others.heardFrom(me, 11).getDate());
        host.tap("gamebtn" + winning);
        assertTrue(host.waitFor(() -> host.view("treasureView").getVisibility() == View.GONE, 10000));
        // A win in the treasure hunt is published as flag 12 with price 50, while the backend
        // balance reads 500.
        assertEquals(500, chips(), 0);
        assertEquals(50, others.heardFrom(me, 12).getGiftPrice(), 0);

        // The number game takes one guess per viewer; another viewer's win ends it.
        sendGift("Heart", "1", "3");
        assertTrue(host.waitFor(() -> host.view("treasureView").getVisibility() == View.VISIBLE, 10000));
        JsonObject game = lastOf("live_games");
        int number = game.get("winning").getAsInt();
        // A wrong guess brings the toast; the right number after it is not accepted, since the
        // game record stays unwon.
        host.tap("gamebtn" + (number % 9 + 1));
        assertTrue(host.waitFor(() -> "Not the lucky number".equals(ShadowToast.getTextOfLatestToast()), 10000));
        host.tap("gamebtn" + number);
        host.waitFor(() -> false, 1000);
        assertFalse(game.get("won").getAsBoolean());
        // Leo's flag 18 names the game by its id; it hides the game, and the balance reads 450, 50
        // below the 500 read after the treasure hunt.
        others.publish(from("2", 18, "guessed the lucky number", 0, 50, 0, "", "", game.get("id").getAsInt()));
        assertTrue(host.waitFor(() -> host.view("treasureView").getVisibility() == View.GONE, 10000));
        assertEquals(450, chips(), 0);
    }

    @Test
    public void luckyBagFromTheBagIsClaimedByShaking() {
        // The bag holds one lucky bag of type 1000 and price 100; the viewer has 0 chips.
        openStream("1", 0, "{\"bags\": [{\"id\": 6, \"name\": \"Lucky bag\", \"price\": 100, \"type\": 1000, \"is_active\": 1, \"sound\": \"\"}]}", 1);
        host.tap("userCashParentFrame");
        host.tap("bagsTextView");
        tapCell(host, "mGiftPanelParentFrame", "Lucky bag");
        // Using it from the bags tab publishes flag 21.
        assertTrue(host.waitFor(() -> others.heardFrom(me, 21) != null, 10000));
        host.back();
        assertTrue(host.waitFor(() -> host.view("lucky_bag_view").getVisibility() == View.VISIBLE, 10000));
        // Twenty shakes leave the balance at 0; the next one claims 20 chips and hides the bag.
        host.shake(20);
        host.waitFor(() -> false, 500);
        assertEquals(0, chips(), 0);
        host.shake(1);
        assertTrue(host.waitFor(() -> chips() == 20, 10000));
        assertEquals(View.GONE, host.view("lucky_bag_view").getVisibility());

        // Another bag may be claimed again, and the server refuses a second share of this one.
        others.publish(from("2", 21, "opened a lucky bag"));
        assertTrue(host.waitFor(() -> host.view("lucky_bag_view").getVisibility() == View.VISIBLE, 10000));
        // Twenty-one shakes on another user's bag bring the "already have your share" alert, and
        // the balance stays at 20.
        host.shake(21);
        assertTrue(host.waitFor(() -> alertText().contains("already have your share"), 10000));
        assertEquals(20, chips(), 0);
    }

    @Test
    public void pkWithTheHostCountsGiftsForTheChosenSideAndEndsWithTheWinner() {
        openStream("1", 500, "{}", 1);
        host.tap("startcallin");
        // The first tap on startcallin publishes a flag-13 request; the host's flag-13 reply names
        // me.
        assertTrue(host.waitFor(() -> others.heardFrom(me, 13) != null, 10000));
        others.publish(from("1", 13, "", Integer.parseInt(me), 0, 1, "", "", 0));
        // Seeing the host's own message come back confirms it went through the channel before the
        // second tap.
        assertTrue(host.waitFor(() -> others.heardFrom("1", 13) != null, 10000));
        host.waitFor(() -> false, 1000);
        host.tap("startcallin");
        assertTrue(host.waitFor(() -> host.view("pkView").getVisibility() == View.VISIBLE, 10000));
        // The PK view shows with its timer at 2 : 59.
        assertTrue(host.waitFor(() -> text("pktimer").equals("2 : 59"), 10000));

        sendGift("Rose", "1", null);
        assertTrue(host.waitFor(() -> text("hostgiftsamount").equals("8"), 10000));
        // Tapping the co-host picture chooses my side, so the Heart counts 40 there and the
        // published gift's date field reads pkselectedid=<me>.
        host.tap("cohostImageView");
        sendGift("Heart", "1", null);
        assertTrue(host.waitFor(() -> text("cohostgiftsamount").equals("40"), 10000));
        assertEquals("pkselectedid=" + me, others.heardFrom(me, 2).getDate());
        // Leo's Rose marked for host "1" raises the host's total from 8 to 16.
        others.publish(from("2", 2, "Rose", 1, 10, 1, "", "pkselectedid=1", 0));
        assertTrue(host.waitFor(() -> text("hostgiftsamount").equals("16"), 10000));

        // One second at a time, at most PK_SECONDS_PLUS steps, stopping as soon as a result shows.
        for (int second = 0; second < PK_SECONDS_PLUS && text("pkresulttv").isEmpty(); second++) {
            host.step(1000);
        }
        assertTrue(host.waitFor(() -> text("pkresulttv").equals("Winner: Vera"), 10000));
        // The backend's newest link record names me as winner.
        assertEquals(me, lastOf("live_callins").get("winner").getAsString());
    }

    @Test
    public void endedStreamPlaysItsRecordingOrLetsTheViewerPickOne() {
        // Not live: no channel is joined, and a recording of host "1" plays.
        openStream("1", 0, "{}", 0);
        AliyunRenderView player = (AliyunRenderView) host.view("aliyunRenderView");
        assertTrue(host.waitFor(() -> player.getDataSource().endsWith("records/mia-0501.flv"), 10000));

        host.back();
        watch("2", 0);
        // Host "2" has recordings to choose from, listed in recordLV.
        assertTrue(host.waitFor(() -> host.view("recordLV").getVisibility() == View.VISIBLE, 10000));
        ListView list = (ListView) host.view("recordLV");
        assertEquals("2024-05-10 02:15:00", list.getAdapter().getItem(1));
        // tapRow counts from 1, so row 2 is adapter item 1; it plays that recording, hides the
        // list, and the backend counts a view.
        host.tapRow("recordLV", 2);
        assertTrue(((AliyunRenderView) host.view("aliyunRenderView")).getDataSource().endsWith("records/leo-0509.flv"));
        assertEquals(View.GONE, list.getVisibility());
        assertTrue(host.waitFor(() -> lastOf("live_recordings").has("views"), 10000));

        // Without recordings the screen closes.
        host.back();
        start("77", 0);
        // Up to 15 seconds for the screen to close back to the Dashboard.
        assertTrue(host.waitFor(() -> host.top() instanceof Dashboard, 15000));
    }

    @Test
    public void profileCardFollowsAndOpensTheProfileAndTopSpendersOverTheStream() {
        GoLiveStreamActivity activity = openStream("1", 0, "{}", 1);
        host.tap("userImageIV");
        // The card shows the host's name upper-cased.
        assertEquals("MIA", text("profileNameTextView"));
        host.tap("followArtistParent");
        assertTrue(host.waitFor(() -> HostApp.backend.list("follows").toString().contains("\"user_id\":\"" + me + "\""), 10000));
        // the prompt to allow starting automatically, shown after a follow
        assertTrue(host.waitFor(() -> host.dialog() instanceof AlertDialog, 10000));
        ((AlertDialog) host.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After the prompt is accepted the card reads Following.
        host.settle();
        assertEquals("Following", text("followTextView"));
        host.back();
        // Opened again, the card knows the host is followed, so a tap unfollows.
        host.tap("userImageIV");
        assertEquals("Following", text("followTextView"));
        host.tap("followArtistParent");
        assertTrue(host.waitFor(() -> !HostApp.backend.list("follows").toString().contains("\"user_id\":\"" + me + "\""), 10000));

        // The profile and top spenders open as fragments over the stream; btnBackFront removes the
        // profile so the container is empty again.
        host.tap("profileParent");
        assertTrue(host.waitFor(() -> overStream(activity) instanceof FanProfileViewFragment, 10000));
        host.tap("btnBackFront");
        assertTrue(host.waitFor(() -> overStream(activity) == null, 10000));
        host.tap("userImageIV");
        host.tap("topSpenderIV");
        assertTrue(host.waitFor(() -> overStream(activity) instanceof BroadcastersFragment, 10000));
    }

    @Test
    public void linkRequestsTicklesAndTheBagOfGiftsRewardsAndItems() {
        openStream("1", 0, "{\"gifts\": [{\"id\": 1, \"name\": \"Rose\", \"price\": 10, \"type\": 1, \"is_active\": 1, \"sound\": \"\"}],"
                + " \"bags\": [{\"id\": 2, \"name\": \"Heart\", \"price\": 50, \"type\": 2, \"is_active\": 1, \"sound\": \"\"}]}", 1);
        // The request publishes flag 13 with gift id 1 and type 0; the host's reply below brings
        // the rejection toast.
        host.tap("startcallin");
        assertTrue(host.waitFor(() -> others.heardFrom(me, 13) != null, 10000));
        assertEquals(1, others.heardFrom(me, 13).getSocialGiftID());
        assertEquals(0, others.heardFrom(me, 13).getType());
        others.publish(from("1", 13, "", Integer.parseInt(me), 0, 2, "", "", 0));
        assertTrue(host.waitFor(() -> "Your request rejected".equals(ShadowToast.getTextOfLatestToast()), 10000));

        // Leo asks to link with this user; accepting answers him.
        others.publish(from("2", 13, "", Integer.parseInt(me), 0, 0, "", "", 0));
        assertTrue(host.waitFor(() -> host.dialog() instanceof AlertDialog, 10000));
        ((AlertDialog) host.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Accepting answers Leo with flag 13 carrying gift id 2 and type 1.
        assertTrue(host.waitFor(() -> others.heardFrom(me, 13) != null && others.heardFrom(me, 13).getSocialGiftID() == 2, 10000));
        assertEquals(1, others.heardFrom(me, 13).getType());

        // A tickle for someone else shows nothing; one for everyone reaches this viewer.
        others.publish(from("1", 32, "", 0, 0, 0, "999", "", 0));
        // The banner line, published after the tickle, shows the tickle was handled before the
        // empty alert is checked.
        others.publish(from("1", 15, "tickle time"));
        assertTrue(host.waitFor(() -> text("tvbanner").equals("tickle time"), 10000));
        assertEquals("", alertText());
        others.publish(from("1", 32, "", 0, 0, 0, "All", "", 0));
        assertTrue(host.waitFor(() -> alertText().equals("The host tickled you!"), 10000));
        host.back();

        host.tap("userCashParentFrame");
        // The gifts tab lists Rose from the account's gift_bag, and the rewards tab is empty.
        assertTrue(host.waitFor(() -> cell(host, "mGiftPanelParentFrame", "Rose") != null, 10000));
        host.tap("rewardsTextView");
        assertTrue(host.waitFor(() -> host.view("noGiftMessageTextView").getVisibility() == View.VISIBLE, 10000));
        host.tap("bagsTextView");
        tapCell(host, "mGiftPanelParentFrame", "Heart");
        assertTrue(host.view("btnUse").isEnabled());
        // Using the Heart from the bags tab credits its price, 50 chips, in the backend and in the
        // stored user, and leaves the bags tab empty.
        host.tap("btnUse");
        assertTrue(host.waitFor(() -> chips() == 50, 10000));
        assertTrue(host.waitFor(() -> host.view("noGiftMessageTextView").getVisibility() == View.VISIBLE, 10000));
        assertEquals(50, ObjectSharedPreference.getObject(UserBO.class, "userObject").getChips(), 0);
    }
}
