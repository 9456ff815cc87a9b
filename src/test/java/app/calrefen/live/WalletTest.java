/*
 * Drives the wallet, payment, private stream, earnings, rewards, daily mission and referral
 * screens under Robolectric against the in-memory backend. It signs in as seeded users rather than
 * fresh accounts. signInAs links an anonymous Firebase Auth user to a seeded record so the login
 * flow picks that record. Tests then check chips and lists both in the backend and in the cached
 * user. Payment pages run in a WebView whose client the tests drive through host.web or call
 * directly, and the backend's paymentsPaid flag decides whether a payment is credited. The counts
 * and totals asserted come from the seeded data plus what each test adds.
 */
package app.calrefen.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import app.calrefen.live.activities.Dashboard;
import app.calrefen.live.fragments.abstracts.BaseFragment;
import app.calrefen.live.fragments.dashboard.payment.WebviewFragment;
import app.calrefen.live.fragments.dashboard.profile.MyWalletFragment;
import app.calrefen.live.fragments.dashboard.profile.fanprofile.FanProfileScrollViewFragment;
import app.calrefen.live.fragments.dashboard.ranking.MyReferFragment;
import app.calrefen.live.fragments.dashboard.stream.DailyMissionEnergyFragment;
import app.calrefen.live.items.AppSettingsBO;
import app.calrefen.live.items.StreamBO;
import app.calrefen.live.items.UserBO;
import app.calrefen.live.utils.dialogs.GoLiveDollarsDialog;
import app.calrefen.live.utils.dialogs.PromoPopup;
import app.calrefen.live.utils.dialogs.RewardPopup;
import app.calrefen.live.stream.GoLiveStreamActivity;
import app.calrefen.live.utils.sharedpreferences.ObjectSharedPreference;
import app.calrefen.live.utils.sharedpreferences.UserSharedPreference;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /** Signs in through the login screen as the backend's user of that id. */
    private static Host signInAs(String userId) {
        // The result is read at once, so the anonymous sign-in task must already be complete;
        // Task.getResult throws otherwise.
        String uid = FirebaseAuth.getInstance().signInAnonymously().getResult().getUser().getUid();
        // Writing the uid into social_id before Host.signIn makes the login pick this seeded user
        // instead of creating a new one.
        HostApp.backend.find("users", userId).addProperty("social_id", uid);
        return Host.signIn();
    }

    private static JsonObject user(String id) {
        // Returns the backend's own record, so reads after an action see its changes.
        return HostApp.backend.find("users", id);
    }

    private static Fragment screen(Host host) {
        return ((FragmentActivity) host.top()).getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    private static String text(Host host, String id) {
        return ((TextView) host.view(id)).getText().toString();
    }

    private static int rows(Host host, String id) {
        RecyclerView list = (RecyclerView) host.view(id);
        // A list with no adapter yet counts as empty, so polling before loading does not throw.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static void press(Host host, int button) {
        ((AlertDialog) host.dialog()).getButton(button).performClick();
        // Settling lets the button's handler and any screen change finish.
        host.settle();
    }

    private static double storedChips() {
        // Chips as cached in the signed-in user object, which the tests compare with the backend's
        // count.
        return ObjectSharedPreference.getObject(UserBO.class, "userObject").getChips();
    }

    private static Host openWallet(String userId) {
        Host host = signInAs(userId);
        host.tap("profileTab");
        // This frame opens the wallet, and three rows mean the packages have loaded.
        host.tap("profileParentFrame04");
        assertTrue(host.waitFor(() -> rows(host, "walletRecyclerView") == 3, 10000));
        return host;
    }

    /** Opens the PayPal page for the first package, as the wallet's card option does. */
    private static WebView payByCard(Host host) {
        // Selecting a package shows the extra pay options, where the card icon leads to the PayPal
        // page.
        host.tap("packagebackground");
        host.tap("visamasteriv");
        // Also waits for the WebView client to be set, since URL handling and host.web go through
        // it.
        assertTrue(host.waitFor(() -> screen(host) instanceof WebviewFragment
                && shadowOf((WebView) host.view("web_view")).getWebViewClient() != null, 10000));
        return (WebView) host.view("web_view");
    }

    @Test
    public void walletShowsTheCoinsAndPackagesAndItsPromotion() {
        Host host = openWallet("1");
        assertTrue(screen(host) instanceof MyWalletFragment);
        // Seeded user 1 starts with 500 chips.
        assertEquals("500", text(host, "currentChipsTextView"));
        assertEquals("Mia", text(host, "userNameTextView"));
        // The wallet opens with a promo popup over it, and back() dismisses it before the packages
        // are read.
        assertTrue(host.dialog() instanceof PromoPopup);
        assertTrue(text(host, "tv_promo").contains("700 DD + 70 DD free"));
        host.back();
        // The first package is 100 DD for S$1.99.
        assertTrue(host.screen().contains("\"100 DD\"") && host.screen().contains("S$1.99"));

        host.tap("packagebackground");
        assertEquals(View.VISIBLE, host.view("extrapayview").getVisibility());
        // Cancel hides the extra pay view again.
        host.tap("cancelbtn");
        assertEquals(View.GONE, host.view("extrapayview").getVisibility());
    }

    @Test
    public void unpaidPayPalPaymentFailsAndLeavesTheChips() throws Exception {
        Host host = openWallet("1");
        // back() closes the promo popup before paying.
        host.back();
        payByCard(host);
        // paymentsPaid is still false, so the payment counts as unpaid and nothing is credited.
        host.web("Pay", 1);
        assertTrue(host.screen().contains("Payment Failed"));
        assertEquals(500.0, storedChips(), 0);
        assertEquals(500, user("1").get("chips").getAsInt());
    }

    @Test
    public void payPalTopUpAddsThePackageChipsAndShowsTheSuccess() throws Exception {
        Host host = openWallet("1");
        host.back();
        payByCard(host);
        // Waits for the transaction record created when the page opens, then marks payments paid
        // so confirming it credits the chips.
        assertTrue(host.waitFor(() -> HostApp.backend.list("transactions").size() == 1, 10000));
        HostApp.backend.paymentsPaid = true;
        host.web("Pay", 1);

        // 500 plus the first package's 100 DD gives 600, both cached and in the backend.
        assertEquals(600.0, storedChips(), 0);
        assertEquals(600, user("1").get("chips").getAsInt());
        assertTrue(host.screen().contains("100 DD added"));
        press(host, DialogInterface.BUTTON_POSITIVE);
        assertTrue(screen(host) instanceof MyWalletFragment);
        assertEquals("600", text(host, "currentChipsTextView"));
    }

    @Test
    public void cancelledPayPalAndUnavailableGooglePlayLeaveTheChips() throws Exception {
        Host host = openWallet("1");
        host.back();
        payByCard(host);
        // Cancelling on the payment page is treated as a failure.
        host.web("Cancel", 1);
        assertTrue(host.screen().contains("Payment Failed"));
        press(host, DialogInterface.BUTTON_POSITIVE);
        assertTrue(screen(host) instanceof MyWalletFragment);

        // A return without chips is a failed payment too.
        WebView webView = payByCard(host);
        // Sends the configured return URL with a status that is not a success straight to the
        // page's client, which reports a failure.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                HostApp.backend.data.getAsJsonObject("app_setting").get("paypal_return_url").getAsString() + "?status=x");
        host.settle();
        assertTrue(host.screen().contains("Payment Failed"));
        press(host, DialogInterface.BUTTON_POSITIVE);

        host.tap("packagebackground");
        // The Google Play option also ends in the failure message, and no chips change.
        host.tap("googlepayiv");
        assertTrue(host.screen().contains("Payment Failed"));
        assertEquals(500.0, storedChips(), 0);
        assertEquals(500, user("1").get("chips").getAsInt());
    }

    /**
     * Opens host Mia's profile page (favourites, her row, her picture), shows her streams and taps
     * the private one, whose price is 300 chips.
     */
    private static void tapPrivateStream(Host host) {
        // The follow record puts user 1 among the signed-in user's favourites.
        JsonObject follow = new JsonObject();
        follow.addProperty("user_id", ObjectSharedPreference.getObject(UserBO.class, "userObject").getId());
        follow.addProperty("follow_user_id", "1");
        HostApp.backend.list("follows").add(follow);
        host.tap("favoritesTab");
        assertTrue(host.waitFor(() -> rows(host, "recyclerView") > 0, 10000));
        RecyclerView favourites = (RecyclerView) host.view("recyclerView");
        // Only rows already laid out are scanned, and each one with the matching name is clicked.
        for (int i = 0; i < favourites.getChildCount(); i++) {
            if (((TextView) favourites.getChildAt(i).findViewById(R.id.fanNameCustomTextView)).getText().toString().equals("Mia")) {
                favourites.getChildAt(i).findViewById(R.id.fanParentFrame).performClick();
                host.settle();
            }
        }
        host.tap("userProfileImageView");
        assertTrue(screen(host) instanceof FanProfileScrollViewFragment);
        host.tapText("Streams");
        // Two streams are listed, and the second row is the private one.
        assertTrue(host.waitFor(() -> rows(host, "myStreamsRecyclerView") == 2, 10000));
        assertEquals("private", text(host, "stream_name"));
        host.tapRow("myStreamsRecyclerView", 1);
        // Either a purchase prompt appears or, once bought, the stream opens directly. The result
        // is not asserted here, so callers check which one happened.
        host.waitFor(() -> host.dialog() != null || host.top() instanceof GoLiveStreamActivity, 10000);
    }

    @Test
    public void privateStreamIsBoughtWithEnoughChipsThenOpensWithoutPaying() {
        // 450 chips cover the 300 price, leaving 150.
        user("2").addProperty("chips", 450);
        Host host = signInAs("2");
        tapPrivateStream(host);
        assertTrue(host.screen().contains("$2.00"));
        press(host, DialogInterface.BUTTON_POSITIVE);
        GoLiveStreamActivity stream = host.waitForActivity(GoLiveStreamActivity.class);
        // The opened stream carries id 300.
        StreamBO bo = stream.getIntent().getParcelableExtra(GoLiveStreamActivity.ARG_PARAM_3);
        assertEquals("300", bo.getStreamID());
        assertEquals(150, user("2").get("chips").getAsInt());
        assertEquals(150.0, storedChips(), 0);
        // Exactly one purchase is recorded.
        assertEquals(1, HostApp.backend.list("stream_purchases").size());

        // Finishing the stream and tapping the row again must open it without another charge, so
        // chips stay at 150.
        stream.finish();
        host.waitForActivity(Dashboard.class);
        host.tapRow("myStreamsRecyclerView", 1);
        host.waitForActivity(GoLiveStreamActivity.class);
        assertEquals(150, user("2").get("chips").getAsInt());
    }

    @Test
    public void privateStreamWithTooFewChipsOffersTheWalletAndBuysNothing() {
        // User 2 keeps its seeded 80 chips, below the 300 price.
        Host host = signInAs("2");
        tapPrivateStream(host);
        // Confirming the purchase leads to the not-enough-chips alert, and its OK opens the
        // wallet.
        press(host, DialogInterface.BUTTON_POSITIVE);
        assertTrue(host.screen().contains("enough chips"));
        press(host, DialogInterface.BUTTON_POSITIVE);
        assertTrue(screen(host) instanceof MyWalletFragment);
        assertEquals(80, user("2").get("chips").getAsInt());
        assertEquals(0, HostApp.backend.list("stream_purchases").size());
    }

    private static Host openAccountSummary() {
        Host host = signInAs("1");
        // The account summary sits under the go-live tab, and a total of 55 DD for today marks
        // that it has loaded.
        host.tap("goLiveTab");
        host.tap("accountSummaryBTN");
        assertTrue(host.waitFor(() -> "55 DD".equals(text(host, "totalsum")), 10000));
        return host;
    }

    @Test
    public void hostSeesEarningsByPeriodAndCashesOut() {
        Host host = openAccountSummary();
        assertEquals(2, rows(host, "accountSummaryRecyclerView"));
        // Available earnings are all seeded earnings: 55 + 60 + 200 = 315.
        assertEquals("315 DD", text(host, "availableEarningTV"));
        // Seeded earnings: 55 today, 60 forty days ago, 200 four hundred days ago.
        boolean fortyDaysAgoThisYear = LocalDate.now().minusDays(40).getYear() == LocalDate.now().getYear();
        // The year total includes the 60 only when forty days ago falls in the current year; early
        // in January it stays 55 with two rows.
        host.tap("yearBTN");
        assertTrue(host.waitFor(() -> text(host, "totalsum").equals(fortyDaysAgoThisYear ? "115 DD" : "55 DD")
                && rows(host, "accountSummaryRecyclerView") == (fortyDaysAgoThisYear ? 3 : 2), 10000));
        host.tap("monthBTN");
        assertTrue(host.waitFor(() -> text(host, "totalsum").equals("55 DD"), 10000));

        host.tap("cashOutBTN");
        // Cash-out offers today's 55 DD against the default limit of 250 DD.
        assertEquals("55 DD", text(host, "amountTV"));
        assertEquals("250 DD", text(host, "withdrawLimitTV"));
        host.tap("cashOutNowBTN");
        assertTrue(host.screen().contains("55 DD cashed out"));
        assertEquals(1, HostApp.backend.list("cash_outs").size());
        press(host, DialogInterface.BUTTON_POSITIVE);
        // 315 minus the 55 cashed out leaves 260 DD available.
        assertTrue(host.waitFor(() -> "260 DD".equals(text(host, "availableEarningTV")), 10000));
        assertEquals(View.VISIBLE, host.view("buyChipsBTN").getVisibility());

        // The live screen's dollars sheet for the host: today's and overall earnings.
        GoLiveDollarsDialog.newInstance("1").show(((FragmentActivity) host.top()).getSupportFragmentManager(), "dollars");
        assertTrue(host.waitFor(() -> host.screen().contains("Dollars 55 DD"), 10000));
        host.tap("selectorThree");
        // The third selector switches to overall earnings: 315 DD across four rows.
        assertTrue(host.waitFor(() -> host.screen().contains("Dollars 315 DD") && rows(host, "goLiveDollerDialogRecyclerView") == 4, 10000));
    }

    @Test
    public void cashOutIsRefusedAboveTheLimitOrTheAvailableEarnings() {
        // A limit of 50 makes the 55 DD cash-out too large.
        HostApp.backend.data.addProperty("withdraw_limit", 50);
        Host host = openAccountSummary();
        host.tap("cashOutBTN");
        host.tap("cashOutNowBTN");
        assertTrue(host.screen().contains("above the withdrawal limit"));
        press(host, DialogInterface.BUTTON_POSITIVE);

        // Restores the 250 limit and seeds an earlier 300 cash-out, so 315 - 300 = 15 DD remains.
        HostApp.backend.data.addProperty("withdraw_limit", 250);
        JsonObject earlier = new JsonObject();
        earlier.addProperty("user_id", "1");
        earlier.addProperty("amount", 300);
        HostApp.backend.list("cash_outs").add(earlier);
        host.tap("cashOutNowCancelBTN");
        host.tap("todayBTN");
        // Tapping today reloads the summary, and available earnings drop to 15 DD.
        assertTrue(host.waitFor(() -> "15 DD".equals(text(host, "availableEarningTV")), 10000));
        host.tap("cashOutBTN");
        host.tap("cashOutNowBTN");
        // 55 exceeds 15, so the request is refused; the only stored cash-out is the seeded one.
        assertTrue(host.screen().contains("above your available earnings"));
        assertEquals(1, HostApp.backend.list("cash_outs").size());

        press(host, DialogInterface.BUTTON_POSITIVE);
        host.tap("cashOutNowCancelBTN");
        // Buy chips leads to the wallet.
        host.tap("buyChipsBTN");
        assertTrue(screen(host) instanceof MyWalletFragment);
    }

    @Test
    public void rewardsPageClaimsEachRewardOnceShowsItAndReloads() throws Exception {
        Host host = signInAs("1");
        host.tap("profileTab");
        host.tap("btnSettings");
        host.pick("Rewards");
        // Both links come from the app settings cached under "appSettingsObject".
        AppSettingsBO settings = ObjectSharedPreference.getObject(AppSettingsBO.class, "appSettingsObject");
        WebView webView = (WebView) host.view("web_view");
        assertEquals(settings.rewards_link, shadowOf(webView).getLastLoadedUrl());
        // The gifts tab loads the gifts link in the same WebView.
        host.view("gifts").performClick();
        host.settle();
        assertEquals(settings.gifts_link, shadowOf(webView).getLastLoadedUrl());

        // A claim adds 30 chips (500 to 530), shows the reward popup and reloads the page once.
        host.web("Claim", 1);
        assertTrue(host.waitFor(() -> host.dialog() instanceof RewardPopup, 10000));
        assertEquals(530, user("1").get("chips").getAsInt());
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        host.tap("btnclaim");
        assertEquals(null, host.dialog());

        // A refused claim does not block the next one.
        host.web("Claim", 1);
        assertTrue(host.waitFor(() -> host.screen().contains("already claimed"), 10000));
        press(host, DialogInterface.BUTTON_POSITIVE);
        host.view("rewards").performClick();
        host.settle();
        host.web("Claim", 1);
        assertTrue(host.waitFor(() -> host.dialog() instanceof RewardPopup, 10000));
        assertEquals(550, user("1").get("chips").getAsInt());
    }

    @Test
    public void dailyMissionClaimsAReachedChestOnceAndRefusesOneNotReached() {
        // The energy is set before sign-in so the signed-in user carries 150.
        user("1").getAsJsonObject("user_progress_detail").addProperty("user_enegry", 150);
        Host host = signInAs("1");
        host.tap("profileTab");
        host.tap("btnSettings");
        host.pick("Daily missions");
        assertTrue(screen(host) instanceof DailyMissionEnergyFragment);
        assertEquals("150", text(host, "energyValueTextView"));
        assertEquals(150, ((SeekBar) host.view("energyProgressBar")).getProgress());

        // The tornado chest needs 500 energy, so with 150 it is refused and no claim is stored.
        host.tap("tornadoIV");
        assertTrue(host.screen().contains("Reach 500 energy"));
        press(host, DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, HostApp.backend.list("mission_claims").size());

        // The box chest is within reach and adds 10 chips, 500 to 510, in both stores.
        host.tap("boxIV");
        assertTrue(host.waitFor(() -> host.dialog() instanceof RewardPopup, 10000));
        assertEquals(510, user("1").get("chips").getAsInt());
        assertEquals(510.0, storedChips(), 0);
        host.tap("btnclaim");
        // A second tap on the same chest is refused, and the chips stay at 510.
        host.tap("boxIV");
        assertTrue(host.waitFor(() -> host.screen().contains("already claimed"), 10000));
        assertEquals(510, user("1").get("chips").getAsInt());
    }

    @Test
    public void referralsListSearchPeriodsBonusAndPaging() {
        // Seeds 25 referrals of user 1 before sign-in, alongside the backend's own entries.
        for (int i = 1; i <= 25; i++) {
            JsonObject fan = new JsonObject();
            fan.addProperty("id", 100 + i);
            fan.addProperty("user_id", 200 + i);
            fan.addProperty("username", "Fan " + i);
            fan.addProperty("referrer_id", 1);
            fan.addProperty("coins", 1);
            fan.addProperty("created_at", "2020-01-01 10:00:00");
            HostApp.backend.list("refers").add(fan);
        }
        Host host = signInAs("1");
        host.tap("profileTab");
        host.tap("btnSettings");
        host.pick("Referrals");
        assertTrue(screen(host) instanceof MyReferFragment);
        // The first page holds 20 rows.
        assertTrue(host.waitFor(() -> rows(host, "artistRecyclerView") == 20, 10000));
        // A page that fails keeps the list and is asked for again after OK on the alert.
        String token = UserSharedPreference.readUserToken();
        // An invalid token makes the next page request fail.
        UserSharedPreference.saveUserToken("expired");
        ((RecyclerView) host.view("artistRecyclerView")).scrollBy(0, 100000);
        assertTrue(host.waitFor(() -> host.dialog() != null, 10000));
        press(host, DialogInterface.BUTTON_POSITIVE);
        // The failed page leaves the 20 loaded rows in place.
        assertEquals(20, rows(host, "artistRecyclerView"));
        // With the token restored, scrolling up and back down asks for the page again, and all 29
        // rows then load.
        UserSharedPreference.saveUserToken(token);
        ((RecyclerView) host.view("artistRecyclerView")).scrollBy(0, -100000);
        ((RecyclerView) host.view("artistRecyclerView")).scrollBy(0, 100000);
        assertTrue(host.waitFor(() -> rows(host, "artistRecyclerView") == 29, 10000));
        // A tab change empties the list at once: a scroll before the answer comes finds no old rows.
        RecyclerView list = (RecyclerView) host.view("artistRecyclerView");
        // Switches tabs and back with a scroll in between, which must find the emptied list rather
        // than old rows.
        host.view("refertransaction").performClick();
        list.scrollBy(0, -100000);
        host.view("referlist").performClick();

        // Searching "le" narrows the list to two rows.
        host.type("SearchText", "le");
        assertTrue(host.waitFor(() -> rows(host, "artistRecyclerView") == 2, 10000));
        assertTrue(host.screen().contains("Leo") && host.screen().contains("Lena"));
        // A pull keeps the search; clearing the box drops a search still pending.
        host.swipe("rv_swipe_refresh");
        // A false result means the count never left 2 within two seconds, so the refresh kept the
        // search.
        assertFalse(host.waitFor(() -> rows(host, "artistRecyclerView") != 2, 2000));
        ((EditText) host.view("SearchText")).setText("le");
        // Setting "le" and then clearing the box brings back the first 20 rows, and the pending
        // search does not replace them.
        host.type("SearchText", "");
        assertTrue(host.waitFor(() -> rows(host, "artistRecyclerView") == 20, 10000));
        assertFalse(host.waitFor(() -> rows(host, "artistRecyclerView") != 20, 2000));

        // The transactions tab shows one row and a total bonus of 30.
        host.view("refertransaction").performClick();
        host.settle();
        assertTrue(host.waitFor(() -> rows(host, "artistRecyclerView") == 1 && text(host, "bonusamount").equals("Total Bonus: 30"), 10000));
        // The name column must be visible on screen.
        assertTrue(host.view("refername").getGlobalVisibleRect(new android.graphics.Rect()));
        // The week period shows two rows totalling 50, and a refresh keeps that total.
        host.view("week").performClick();
        host.settle();
        assertTrue(host.waitFor(() -> rows(host, "artistRecyclerView") == 2 && text(host, "bonusamount").equals("Total Bonus: 50"), 10000));
        host.swipe("rv_swipe_refresh");
        assertFalse(host.waitFor(() -> !text(host, "bonusamount").equals("Total Bonus: 50"), 2000));
        // The overall period totals 90.
        host.view("overall").performClick();
        host.settle();
        assertTrue(host.waitFor(() -> text(host, "bonusamount").equals("Total Bonus: 90"), 10000));
    }
}
