/*
 * Drives the host's path through the app under Robolectric, from sign-in to going live, using the
 * live stream, and ending it. openGoLive signs into Firebase anonymously, ties that uid to backend
 * user "1", signs in through Host, connects a ChatOthers client to "stream1" and opens the go-live
 * tab. goLive then starts a public stream and waits until the viewers hear it. Host drives the
 * screens and polls with waitFor, ChatOthers records and publishes channel messages, and
 * HostApp.backend is read to check stored streams, records and users. The host and others fields
 * are set during a test and closed after it.
 */
package app.calrefen.live;

import static app.calrefen.live.DialogCells.tapCell;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.taobao.android.libqueen.util.DefaultEngineObserver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.calrefen.live.activities.Dashboard;
import app.calrefen.live.fragments.MainFragment;
import app.calrefen.live.fragments.dashboard.profile.MyWalletFragment;
import app.calrefen.live.items.ConversationBO;
import app.calrefen.live.stream.GoLiveStreamActivity;
import app.calrefen.live.stream.MyCanvas;
import app.calrefen.live.stream.widget.AliyunRenderView;
import app.calrefen.live.stream.widget.LivePushView;
import app.calrefen.live.stream.widget.PenLinesView;
import app.calrefen.live.utils.GiftsUpdateUtils;

/**
 * The live screen as its host reaches it: signed in as Mia, the Go live tab, then live. A second
 * chat client stands for the viewers on Mia's channel: it hears what the host publishes and
 * publishes the viewers' messages.
 */
@RunWith(RobolectricTestRunner.class)
public class HostTest {
    /**
     * Null until openGoLive runs; a test that fails earlier leaves it null, which is why
     * closeOthers checks it.
     */
    private Host host;
    /**
     * Created by listen only after the host has signed in.
     */
    private ChatOthers others;

    /**
     * Runs after every test, passed or failed, and clears the beauty engine observer, a
     * process-wide singleton that would otherwise carry one test's observer into the next.
     */
    @After
    public void closeOthers() {
        if (host != null) {
            host.close();
        }
        if (others != null) {
            others.close();
        }
        DefaultEngineObserver.EngineObserverManager.getInstance().setEngineObserver(null);
    }

    /** Signs in as Mia, with the viewers listening on her channel, and opens the go-live overlay. */
    private void openGoLive() {
        // getResult is read at once, so the anonymous sign-in task must already be complete here
        // or the call throws; its uid becomes backend user "1"'s social_id before Host.signIn.
        String uid = FirebaseAuth.getInstance().signInAnonymously().getResult().getUser().getUid();
        HostApp.backend.find("users", "1").addProperty("social_id", uid);
        host = Host.signIn();
        // The viewers connect after sign-in but before the go-live tab opens, so they are already
        // listening when the host first publishes.
        listen();
        host.tap("goLiveTab");
    }

    /** Goes live with a public stream; the viewers hear the host start. */
    private GoLiveStreamActivity goLive() {
        openGoLive();
        host.type("goLiveTitleTV", "Evening songs");
        host.tap("goLiveBTN");
        GoLiveStreamActivity activity = host.waitForActivity(GoLiveStreamActivity.class);
        // goLive returns only after the viewers heard a kind-1 message from the host, so each
        // caller starts with the stream already announced.
        assertTrue(host.waitFor(() -> heardFrom(1) != null, 15000));
        return activity;
    }

    private void listen() {
        others = new ChatOthers("stream1");
        // A false result fails the test at this point rather than later as a missing message.
        assertTrue(host.waitFor(others::connected, 10000));
    }

    /** The last message of that kind the viewers heard from the host, or null. */
    private ConversationBO heardFrom(int flag) {
        // Only messages whose sender id is "1" count, so the viewers' own published messages never
        // match.
        return others.heardFrom("1", flag);
    }

    /** Publishes a message from the user with that id on Mia's channel, as their app sends it. */
    private void publish(String userId, int flag, int giftId, int type) {
        // Only sender, kind, gift id and type vary; the other fields go out empty or zero, e.g.
        // publish("2", 13, 1, 1) sends kind 13 from user "2" with gift id 1 and type 1.
        others.publish(ChatOthers.from(userId, flag, "", giftId, 0, type, "", "", 0));
    }

    private String text(String idName) {
        // Throws ClassCastException when that id is not a TextView.
        return ((TextView) host.view(idName)).getText().toString();
    }

    private JsonObject streamOf(String userId) {
        // Linear scan returning the first stream whose user_id matches, or null when the user has
        // none, which tests use to show a stream was never stored or was removed.
        for (JsonElement element : HostApp.backend.list("streams")) {
            if (element.getAsJsonObject().get("user_id").getAsString().equals(userId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void goingLivePrivatelyPushesTheCameraAndTellsTheViewers() {
        openGoLive();
        assertTrue(((LivePushView) host.view("camerapreview")).isPreviewing());
        host.type("goLiveTitleTV", "Evening songs");
        host.tap("privateBTN");
        // Proceeding before a price is typed must show the "Price in chips" toast and keep
        // privateView open; only the second proceed, with 50, goes through.
        host.tap("proceedBTN");
        assertEquals("Price in chips", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, host.view("privateView").getVisibility());
        host.type("tokenEDT", "50");
        host.tap("proceedBTN");
        // The switch is turned on here, which the stored stream later shows as video_call 1.
        host.tap("vcswitch");
        host.tap("goLiveBTN");

        host.waitForActivity(GoLiveStreamActivity.class);
        LivePushView pusher = (LivePushView) host.view("alipush_surface_view");
        // The push URL ends in the host's user id, "1".
        assertEquals("rtmp://127.0.0.1/live/1", pusher.getPushUrl());
        assertEquals("Live at rtmp://127.0.0.1/live/1", text("liveDataTextView"));
        assertTrue(host.waitFor(() -> heardFrom(1) != null, 15000));
        assertEquals("started the live stream", heardFrom(1).getText());
        JsonObject stream = streamOf("1");
        assertEquals("private", stream.get("stream_name").getAsString());
        assertEquals(50, stream.get("price").getAsInt());
        assertEquals(1, stream.get("video_call").getAsInt());
        assertEquals(0, stream.get("ar_effects").getAsInt());
        assertEquals(View.VISIBLE, host.view("goLiveBottomTabParent").getVisibility());
        assertEquals(View.GONE, host.view("userbottomoptions").getVisibility());
        assertEquals("Mia", text("userNameTextView"));
        // The elapsed-time label leaving 00:00:00 shows the timer runs.
        assertTrue(host.waitFor(() -> !"00:00:00".equals(text("livetime")), 10000));
    }

    @Test
    public void closingTheOverlayReturnsAndAPublicStreamKeepsItsTitleAndNoPrice() {
        openGoLive();
        // Cancelling must bring back MainFragment without any stream stored for the host.
        host.tap("goLiveCancelBTN");
        assertTrue(host.waitFor(() -> ((FragmentActivity) host.top()).getSupportFragmentManager()
                .findFragmentById(R.id.fragmentContainer) instanceof MainFragment, 10000));
        assertNull(streamOf("1"));

        host.tap("goLiveTab");
        // A price of 30 is typed and accepted before switching to public; the stored stream must
        // still have price 0 and the title typed afterwards.
        host.tap("privateBTN");
        host.type("tokenEDT", "30");
        host.tap("proceedBTN");
        host.tap("publicBTN");
        host.type("goLiveTitleTV", "Morning talk");
        host.tap("goLiveBTN");
        host.waitForActivity(GoLiveStreamActivity.class);
        assertEquals("Morning talk", streamOf("1").get("stream_name").getAsString());
        assertEquals(0, streamOf("1").get("price").getAsInt());
    }

    @Test
    public void aFilterOnAnyPageGoesToTheBeautyEngineWhichChecksItsLicenceFirst() {
        // A copy-on-write list, so the observer's adds and the test's reads inside waitFor need no
        // lock whatever thread the callbacks run on.
        List<String> engine = new CopyOnWriteArrayList<>();
        DefaultEngineObserver.EngineObserverManager.getInstance().setEngineObserver(new DefaultEngineObserver() {
            @Override
            public void beforeInit(android.content.Context context, com.taobao.android.libqueen.QueenConfig config) {
                engine.add("init");
            }

            @Override
            public void afterSetFilter(String path, boolean supportHD) {
                engine.add(path);
            }
        });
        goLive();
        host.tap("goLiveBottomOpt1");
        ViewPager pages = (ViewPager) host.view("filtersVP");
        // Three filter pages with one indicator per page.
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(3, ((ViewGroup) host.view("indicators")).getChildCount());
        // Jumping without animation and then settling lets the page's cells lay out before tapCell
        // searches for them.
        pages.setCurrentItem(2, false);
        host.settle();
        tapCell(host, "mFilterPanelParentFrame", "ELEGANCE");
        assertTrue(host.waitFor(() -> engine.contains("filters/elegance.png"), 10000));
        pages.setCurrentItem(0, false);
        host.settle();
        tapCell(host, "mFilterPanelParentFrame", "WHITEN");
        assertTrue(host.waitFor(() -> engine.contains("filters/whiten.png"), 10000));
        // One engine, started (and its licence asked for) before the first filter.
        assertEquals(List.of("init", "filters/elegance.png", "filters/whiten.png"), engine);
    }

    @Test
    public void aStickerWithItsTextGoesToTheViewersWhereItSitsAndCanBeRemoved() {
        goLive();
        host.tap("goLiveBottomOpt3");
        host.tap("option1DialogSticker2");
        assertEquals(View.VISIBLE, host.view("targetsticker").getVisibility());
        // No text, nothing sent.
        host.submit("targetstickerET");
        host.type("targetstickerET", "Happy birthday");
        host.submit("targetstickerET");
        // The sticker arrives as comma-separated text: the typed words, two fractions close to 0.1
        // and 0.33 (within 0.01), and "2".
        assertTrue(host.waitFor(() -> heardFrom(29) != null, 10000));
        String[] sticker = heardFrom(29).getText().split(",");
        assertEquals("Happy birthday", sticker[0]);
        assertEquals(0.1, Float.parseFloat(sticker[1]), 0.01);
        assertEquals(0.33, Float.parseFloat(sticker[2]), 0.01);
        assertEquals("2", sticker[3]);
        // Counting every kind-29 message heard proves the empty submit sent nothing and the second
        // submit sent exactly once.
        int sent = 0;
        for (ConversationBO bo : others.heard) {
            sent += bo.getConversationTypeFlag() == 29 ? 1 : 0;
        }
        assertEquals(1, sent);

        host.tap("closesticker");
        assertEquals(View.GONE, host.view("targetsticker").getVisibility());
        // Closing the sticker must make the host publish a kind-30 message.
        assertTrue(host.waitFor(() -> heardFrom(30) != null, 10000));
    }

    @Test
    public void theFilterAndStickerSheetsComeBackWhenTheScreenIsMadeAgain() {
        goLive();
        host.tap("goLiveBottomOpt1");
        // The top activity is rebuilt with the sheet open; after settling, the sheet must still
        // have its three pages.
        host.top().recreate();
        host.settle();
        assertEquals(3, ((ViewPager) host.view("filtersVP")).getAdapter().getCount());
        // Back closes the filter sheet before the sticker sheet is opened and rebuilt the same
        // way.
        host.back();
        host.tap("goLiveBottomOpt3");
        host.top().recreate();
        host.settle();
        host.tap("option1DialogSticker2");
        assertEquals(View.VISIBLE, host.view("targetsticker").getVisibility());
    }

    @Test
    public void thePenDrawsInItsColourOrStampsTheChipAndBackPutsItDown() {
        goLive();
        host.tap("goLiveBottomOpt4");
        host.tap("goLiveBottomOpt7");
        // The pen offers nine choices; the row tapped next must yield a red line.
        assertEquals(9, ((RecyclerView) host.view("recyclerViewFilterImages")).getAdapter().getItemCount());
        host.tapRow("recyclerViewFilterImages", 3);
        View pen = host.view("PenView");
        host.stroke(pen, 40, 200, 120, 260);
        PenLinesView lines = (PenLinesView) host.view("penLines");
        assertEquals(1, lines.getLineCount());
        assertEquals(Color.RED, lines.getLineColour(0));

        // With the pen down the drawing stays and touches no longer draw.
        host.back();
        assertTrue(host.top() instanceof GoLiveStreamActivity);
        host.stroke(pen, 60, 60, 90, 90);
        // The second stroke, made after back, must leave the line count at one while the pen view
        // stays visible.
        assertEquals(1, lines.getLineCount());
        assertEquals(View.VISIBLE, pen.getVisibility());

        host.tap("goLiveBottomOpt7");
        host.tapRow("recyclerViewFilterImages", 9);
        host.stroke(pen, 150, 150, 150, 150);
        // Stamps are counted as MyCanvas children of the pen view; exactly one, with still only
        // one line, shows the stamp added no line.
        int stamps = 0;
        for (int i = 0; i < ((ViewGroup) pen).getChildCount(); i++) {
            stamps += ((ViewGroup) pen).getChildAt(i) instanceof MyCanvas ? 1 : 0;
        }
        assertEquals(1, stamps);
        assertEquals(1, lines.getLineCount());
    }

    @Test
    public void theHostSeesViewersTicklesThemInvitesOneAndAnswersLinkRequests() {
        GoLiveStreamActivity activity = goLive();
        publish("2", 1, 0, 0);
        // The viewer count reads "1" once Leo's kind-1 message is heard, and the viewers sheet
        // lists one viewer.
        assertTrue(host.waitFor(() -> text("viewtime").equals("1"), 10000));
        host.tap("userViewImageView");
        assertEquals("Viewers (1)", text("currentViewersTextView"));
        tapCell(host, "goLiveInviteListParent", "Leo");
        assertEquals("LEO", text("profileNameTextView"));
        host.back();
        host.tap("tickleallImageview");
        assertTrue(host.waitFor(() -> heardFrom(32) != null, 10000));
        // The tickle-all message carries "All" in its gift URL field; afterwards the toast shows
        // and the fragment tagged "viewers" must be gone.
        assertEquals("All", heardFrom(32).getGiftURL());
        assertTrue(host.waitFor(() -> "Tickle Sent".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(host.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("viewers") == null, 10000));

        // Leo is invited to link and accepts: his stream plays on the host's screen.
        host.tap("goLiveBottomOpt4");
        host.tap("goLiveBottomOpt5");
        tapCell(host, "goLiveInviteListParent", "Leo");
        // The invite carries Leo's id 2 in its social gift id field and type 0; his kind-13 reply
        // with gift id 1 and type 1 must make the player load his stream.
        assertTrue(host.waitFor(() -> heardFrom(13) != null, 10000));
        assertEquals(2, heardFrom(13).getSocialGiftID());
        assertEquals(0, heardFrom(13).getType());
        publish("2", 13, 1, 1);
        AliyunRenderView player = (AliyunRenderView) host.view("aliyunRenderView");
        assertTrue(host.waitFor(() -> "rtmp://127.0.0.1/live/2.flv".equals(player.getDataSource()), 10000));

        // Leo asks to link; the host refuses.
        others.heard.clear();
        publish("2", 13, 1, 0);
        assertTrue(host.waitFor(() -> host.dialog() instanceof AlertDialog, 10000));
        ((AlertDialog) host.dialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(host.waitFor(() -> heardFrom(13) != null, 10000));
        assertEquals(2, heardFrom(13).getSocialGiftID());
        // The negative button's reply must carry type 2, against 0 for the invite.
        assertEquals(2, heardFrom(13).getType());
    }

    @Test
    public void theHostSeesEarningsAndBuysAFrameForTheStream() {
        goLive();
        host.tap("goLiveBottomOpt4");
        host.tap("goLiveBottomOpt6");
        // Earnings read 55 first and 315 after the third selector is chosen.
        assertTrue(host.waitFor(() -> host.screen().contains("Dollars 55 DD"), 10000));
        host.tap("selectorThree");
        assertTrue(host.waitFor(() -> host.screen().contains("Dollars 315 DD"), 10000));
        host.back();

        // The gift list must be loaded before the gift panel opens, or "Gold frame" has no cell to
        // tap.
        assertTrue(host.waitFor(() -> !GiftsUpdateUtils.readGiftsJson().isEmpty(), 10000));
        host.tap("goLiveBottomOpt2");
        host.tap("framebox");
        tapCell(host, "mGiftPanelParentFrame", "Gold frame");
        host.tap("btnSubmit");
        assertTrue(host.waitFor(() -> heardFrom(2) != null, 10000));
        assertEquals(101, heardFrom(2).getType());
        assertEquals(200, heardFrom(2).getGiftPrice(), 0);
        // Buying the frame sends a kind-2 message with type 101 and price 200, and the backend
        // stores 300 chips for the host.
        assertEquals(300, HostApp.backend.find("users", "1").get("chips").getAsInt());
    }

    @Test
    public void endingTheStreamTellsTheViewersTakesItOffTheListsAndCloses() {
        GoLiveStreamActivity activity = goLive();
        LivePushView pusher = (LivePushView) host.view("alipush_surface_view");
        // Counted before ending, so exactly one new record can be checked afterwards.
        int records = HostApp.backend.list("stream_records").size();
        // Back with a screen over the stream closes that screen only.
        assertTrue(host.waitFor(() -> !GiftsUpdateUtils.readGiftsJson().isEmpty(), 10000));
        host.tap("goLiveBottomOpt2");
        host.tap("coinsParentTV");
        assertTrue(host.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof MyWalletFragment, 10000));
        // Back closes the wallet's promotion first, then the wallet.
        host.back();
        host.back();
        assertTrue(host.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) == null, 10000));
        assertNotNull(streamOf("1"));

        host.tap("userCancelImageView");
        host.waitForActivity(Dashboard.class);
        // Both the kind-15 and kind-4 messages must arrive; the stream then leaves the list, one
        // record is added, and the pusher captured earlier has no URL and no preview.
        assertTrue(host.waitFor(() -> heardFrom(15) != null && heardFrom(4) != null, 10000));
        assertEquals("Mia ended the live stream", heardFrom(15).getText());
        assertNull(streamOf("1"));
        assertEquals(records + 1, HostApp.backend.list("stream_records").size());
        assertNull(pusher.getPushUrl());
        assertFalse(pusher.isPreviewing());
    }
}
