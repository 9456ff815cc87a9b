/*
 * Exercises the profile screens of the dashboard under Robolectric. These cover the signed-in
 * user's own profile and its settings menu, other users' profiles, following, blocking and
 * reporting, and moments with their likes, comments, shares, posts and photos. The fans, streams
 * and broadcaster rank screens are covered too. Each test calls signIn first, which sets host and
 * me, seeds JSON into the lists of HostApp.backend with add, and drives the app through Host by
 * view id names. Backend lists are read back directly, through follows, find or list, to check
 * what the app stored. openMia and openLeo each seed one follow and reach that user's profile from
 * the fans or following list; entry opens a screen and walks back to the profile tab.
 */
package app.calrefen.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.like.LikeButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.calrefen.live.activities.Dashboard;
import app.calrefen.live.fragments.dashboard.home.broadcasters.MyRankingFragment;
import app.calrefen.live.fragments.dashboard.profile.AdvanceSettingFragment;
import app.calrefen.live.fragments.dashboard.profile.BroadcastRankActivity;
import app.calrefen.live.fragments.dashboard.profile.DreamPerformanceFragment;
import app.calrefen.live.fragments.dashboard.profile.MyFansFragment;
import app.calrefen.live.fragments.dashboard.profile.MyWalletFragment;
import app.calrefen.live.fragments.dashboard.profile.ProfileEditFragment;
import app.calrefen.live.fragments.dashboard.profile.fanprofile.FanProfileScrollViewFragment;
import app.calrefen.live.fragments.dashboard.profile.fanprofile.FanProfileViewFragment;
import app.calrefen.live.fragments.dashboard.profile.moments.UserMoments;
import app.calrefen.live.fragments.dashboard.profile.moments.UserMomentsComments;
import app.calrefen.live.fragments.dashboard.profile.moments.UserMomentsImageView;
import app.calrefen.live.fragments.dashboard.profile.systemsetting.BlockListFragment;
import app.calrefen.live.fragments.dashboard.ranking.MyReferFragment;
import app.calrefen.live.fragments.dashboard.ranking.RewardsFragment;
import app.calrefen.live.items.UserBO;
import app.calrefen.live.items.UserProgressDetailBO;
import app.calrefen.live.utils.dialogs.GoLiveHomeProfileDialog;
import app.calrefen.live.utils.sharedpreferences.ObjectSharedPreference;
import app.calrefen.live.utils.sharedpreferences.UserSharedPreference;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private Host host;
    private String me;

    /** Signs in as a new account; "Mia" (1) and "Leo" (2) come from the seed data. */
    private void signIn() {
        host = Host.signIn();
        me = ObjectSharedPreference.getObject(UserBO.class, "userObject").getId();
        UserSharedPreference.saveAutostart(true);
    }

    /**
     * Parses json and appends it to the named backend list with no app request, so screens see it
     * only on their next load.
     */
    private static void add(String list, String json) {
        HostApp.backend.list(list).add(JsonParser.parseString(json));
    }

    /**
     * Compares whole JSON values, so it matches only an entry with exactly these two fields
     * holding these ids as strings; an entry with more fields or numeric ids does not count.
     */
    private static boolean follows(String follower, String followed) {
        return HostApp.backend.list("follows").contains(JsonParser.parseString(
                "{\"user_id\":\"" + follower + "\",\"follow_user_id\":\"" + followed + "\"}"));
    }

    /**
     * Resolves a string resource, so menu items are picked by the text the app shows.
     */
    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private Fragment screen() {
        return ((Dashboard) host.top()).getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    private void waitForScreen(Class<? extends Fragment> type) {
        // Polls for up to ten seconds until the container's fragment has the given type, and on
        // failure reports host.screen() as the message.
        assertTrue(host.screen(), host.waitFor(() -> type.isInstance(screen()), 10000));
    }

    private String text(String id) {
        return ((TextView) host.view(id)).getText().toString();
    }

    private RecyclerView list(String id) {
        return (RecyclerView) host.view(id);
    }

    private View row(String listId, int position, int viewId) {
        // The row at position must already be laid out; otherwise findViewByPosition gives null
        // and this line throws.
        return list(listId).getLayoutManager().findViewByPosition(position).findViewById(viewId);
    }

    private void tap(View view) {
        // Clicks a view found by position rather than by id name, then settles the host.
        view.performClick();
        host.settle();
    }

    private boolean rows(String listId, int count) {
        // True once the list has an adapter holding exactly count items, checked for up to ten
        // seconds; before the first load there may be no adapter at all.
        return host.waitFor(() -> list(listId).getAdapter() != null && list(listId).getAdapter().getItemCount() == count, 10000);
    }

    /** Profile tab, then the fans (or following) count, then the first row's user. */
    private void openFirstUserOf(String countView) {
        host.tap("profileTab");
        host.tap(countView);
        waitForScreen(MyFansFragment.class);
        // The seeded follow is the only one, so the list must hold one row before its name is
        // tapped.
        assertTrue(rows("artistRecyclerView", 1));
        host.tap("fanNameCustomTextView");
        waitForScreen(FanProfileViewFragment.class);
    }

    private void openMia() {
        // Makes user 1 a follower of the signed-in user, so Mia is the single row of the fans
        // list.
        add("follows", "{\"user_id\":\"1\",\"follow_user_id\":\"" + me + "\"}");
        openFirstUserOf("fanBaseView");
        // Mia's profile loads a first page of ten moments.
        assertTrue(rows("momentsRecyclerView", 10));
    }

    private void openLeo() {
        // Makes the signed-in user follow user 2, so Leo is the single row of the following list.
        add("follows", "{\"user_id\":\"" + me + "\",\"follow_user_id\":\"2\"}");
        openFirstUserOf("followCountView");
    }

    private void ok() {
        // Presses the current dialog's positive button, whose id is button1.
        host.dialog().findViewById(android.R.id.button1).performClick();
        host.settle();
    }

    private void choose(int item) {
        AlertDialog dialog = (AlertDialog) host.dialog();
        // Clicks the dialog's list item at index item, with no view and the index passed as its
        // id.
        dialog.getListView().performItemClick(null, item, item);
        host.settle();
    }

    private void entry(Runnable open, Class<? extends Fragment> type) {
        open.run();
        waitForScreen(type);
        // Screens of other areas may alert that their services are missing.
        for (int i = 0; i < 10 && type.isInstance(screen()); i++) {
            if (host.dialog() != null && host.dialog().findViewById(android.R.id.button1) != null) {
                ok();
            } else {
                host.back();
            }
        }
        // Each entry ends on the profile tab, so the next one starts from the same place.
        host.tap("profileTab");
    }

    @Test
    public void myProfileShowsMeAndOpensItsEntries() {
        signIn();
        // A transfer of 30 chips from user 2 to the signed-in user, which feeds the earnings list.
        add("transfers", "{\"id\":\"9\",\"send_user_id\":\"2\",\"receive_user_id\":\"" + me + "\",\"created_at\":\"2024-06-01 10:00:00\",\"chips\":30}");
        host.tap("profileTab");
        // A fresh account is named USER followed by its id, and its id text ends with that id.
        assertEquals("USER " + me, text("profileNameTextView"));
        assertTrue(text("profileIDTextView").endsWith(me));
        assertEquals("0", text("fanBaseCountTextView"));

        host.tap("profileParentFrame02");
        assertTrue(rows("bcearningRV", 1));
        // The earnings row shows the amount with a plus sign and the sender's name.
        assertTrue(text("itemValueTextView").contains("+30 DD Leo"));
        host.tap("bcearningclose");

        entry(() -> host.tap("userProfileImageView"), ProfileEditFragment.class);
        entry(() -> host.tap("dreamerperformancetab"), DreamPerformanceFragment.class);
        entry(() -> host.tap("dreamergiftboardtab"), MyRankingFragment.class);
        entry(() -> host.tap("fanBaseView"), MyFansFragment.class);
        entry(() -> host.tap("profileParentFrame04"), MyWalletFragment.class);
        entry(() -> host.tap("fabParent"), UserMoments.class);
        // Pairs each settings menu item's string resource with the fragment it should open; the
        // cast of item[1] below is unchecked.
        Object[][] menu = {{R.string.advanced_setting, AdvanceSettingFragment.class},
                {R.string.referrals, MyReferFragment.class}, {R.string.rewards, RewardsFragment.class}};
        for (Object[] item : menu) {
            entry(() -> {
                host.tap("btnSettings");
                host.pick(string((Integer) item[0]));
            }, (Class<? extends Fragment>) item[1]);
        }
    }

    @Test
    public void aUsersProfileShowsTheUserAndPagesAndRefreshesMoments() throws Exception {
        signIn();
        openMia();
        assertEquals("MIA", text("profileNameTextView"));
        // The level and the first moment come from the seed data for user 1.
        assertEquals("12", text("levelCountTextView"));
        assertEquals("See you live tonight", text("momentTextView"));

        // A page that fails keeps the moments and is asked for again after OK on the alert.
        String token = UserSharedPreference.readUserToken();
        UserSharedPreference.saveUserToken("expired");
        // Swiping to the end asks for the next page, which the expired token makes the server
        // refuse.
        host.swipe("userProfileScrollView");
        assertTrue(host.waitFor(() -> host.dialog() != null, 10000));
        ok();
        // The failed page leaves the ten moments already loaded.
        assertEquals(10, list("momentsRecyclerView").getAdapter().getItemCount());
        UserSharedPreference.saveUserToken(token);
        host.swipe("userProfileScrollView");
        // With the token restored, the next page adds two moments: ten plus two makes twelve.
        assertTrue(rows("momentsRecyclerView", 12));
        host.swipe("userProfileScrollView");
        // A further swipe adds nothing, so twelve are all of Mia's moments.
        assertEquals(12, list("momentsRecyclerView").getAdapter().getItemCount());
        // The list must stay shown for the full three seconds, so the wait is expected to time
        // out.
        assertFalse(host.waitFor(() -> !list("momentsRecyclerView").isShown(), 3000));

        // Moment 20 is newer than the seeded ones, so after the pull-to-refresh it is expected in
        // row 0.
        add("moments", "{\"id\":\"20\",\"user_id\":\"1\",\"user_status_text\":\"Fresh news\",\"image_arrsy\":[],\"created_at\":\"2024-06-02 10:00:00\",\"likes\":[]}");
        host.swipe("rv_swipe_refresh");
        assertTrue(host.waitFor(() -> "Fresh news".equals(((TextView) row("momentsRecyclerView", 0, R.id.momentTextView)).getText().toString()), 10000));

        // The picture opens the user's whole page.
        host.tap("userProfileImageView");
        waitForScreen(FanProfileScrollViewFragment.class);
        assertEquals("MIA", text("profileNameTextView"));
        assertTrue(rows("momentsRecyclerView", 10));
        // The gift count comes from the seed data.
        assertEquals("4", text("giftsCountTextView"));
        // The third button of the toggle group switches from moments to streams; Mia has two.
        tap(((android.widget.RadioGroup) host.view("momentsProfileToggleParentFrame")).getChildAt(2));
        assertTrue(rows("myStreamsRecyclerView", 2));
    }

    @Test
    public void followOnTheProfileAndTheCardTogglesEachTap() {
        signIn();
        openLeo();
        ImageView follow = (ImageView) host.view("follow");
        // openLeo has already made the user follow Leo, so the icon starts as the followed
        // drawable; each tap flips both the stored follow and the icon.
        assertEquals(R.drawable.added_follow, shadowOf(follow.getDrawable()).getCreatedFromResId());
        host.tap("follow");
        assertFalse(follows(me, "2"));
        assertEquals(R.drawable.add_follow, shadowOf(follow.getDrawable()).getCreatedFromResId());
        host.tap("follow");
        assertTrue(follows(me, "2"));
        assertEquals(R.drawable.added_follow, shadowOf(follow.getDrawable()).getCreatedFromResId());

        // The stream's profile card, as the live screen shows it for Mia.
        UserBO mia = new UserBO();
        mia.id = "1";
        mia.username = "Mia";
        // Not followed yet, so the first tap on the card follows Mia and the second unfollows her.
        mia.is_follow = "0";
        // The card is opened directly, with a null first argument, on the dashboard's fragment
        // manager.
        GoLiveHomeProfileDialog.newInstance(null, mia, GoLiveHomeProfileDialog.TYPE_USERBO)
                .show(((Dashboard) host.top()).getSupportFragmentManager(), "card");
        host.settle();
        host.tap("followArtistParent");
        assertTrue(follows(me, "1"));
        assertEquals(string(R.string.following), text("followTextView"));
        host.tap("followArtistParent");
        assertFalse(follows(me, "1"));
        assertEquals(string(R.string.follow), text("followTextView"));
    }

    @Test
    public void blockingAUserStoresItAlertsLeavesAndListsThem() {
        signIn();
        openLeo();
        host.tap("btnBlockUser");
        // Waits for the alert whose message says the user is being blocked; checking for a message
        // view first skips dialogs that have none.
        assertTrue(host.waitFor(() -> host.dialog() != null && host.dialog().findViewById(android.R.id.message) != null
                && ((TextView) host.dialog().findViewById(android.R.id.message)).getText().toString().contains("is being blocked"), 10000));
        ok();
        // After OK the profile closes, and the fans list is back.
        waitForScreen(MyFansFragment.class);
        // The stored block list is JSON text holding Leo's id as the number 2.
        assertTrue(UserSharedPreference.readBlockList().contains("\"friend_user_id\":2"));

        host.back();
        host.tap("profileTab");
        host.tap("btnSettings");
        host.pick(string(R.string.advanced_setting));
        host.tap("blacklisttab");
        waitForScreen(BlockListFragment.class);
        assertTrue(rows("blockListRecyclerView", 1));
        // The block list, reached through advanced settings, holds Leo alone.
        assertEquals("Leo", text("rowUserNameTextView"));
    }

    @Test
    public void reportingAUserOrAMomentMailsTheAdmin() {
        signIn();
        openMia();
        host.tap("flag");
        // The last intent sent out is a chooser; the mail intent is read from its EXTRA_INTENT.
        Intent mail = host.outside.get(host.outside.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("admin@support.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("mailto", mail.getScheme());
        // Reporting the user puts the reported user's id into the mail text.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Live Streamer ID:1"));

        tap(row("momentsRecyclerView", 0, R.id.flagbtn));
        mail = host.outside.get(host.outside.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("admin@support.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("mailto", mail.getScheme());
        // Reporting a moment puts the reporter's own id into the mail text.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("From UserID:" + me));
    }

    @Test
    public void likeThenUnlikeChangesTheCountTheHeartAndTheStoredProgress() {
        signIn();
        openMia();
        // Row 0 is moment 12, which starts with one like.
        LikeButton heart = (LikeButton) row("momentsRecyclerView", 0, R.id.heart_button);
        tap(heart);
        // Liking raises the count from 1 to 2 and adds the signed-in user's id to the moment's
        // likes in the backend.
        assertTrue(host.waitFor(() -> "2".equals(((TextView) row("momentsRecyclerView", 0, R.id.likeCountShow)).getText().toString()), 10000));
        assertTrue(((LikeButton) row("momentsRecyclerView", 0, R.id.heart_button)).isLiked());
        assertTrue(HostApp.backend.find("moments", "12").getAsJsonArray("likes").toString().contains("\"" + me + "\""));
        // The like also leaves the user's progress detail stored.
        assertNotNull(ObjectSharedPreference.getObject(UserProgressDetailBO.class, "user_progress_detail"));

        tap(row("momentsRecyclerView", 0, R.id.heart_button));
        // Unliking brings the count back from 2 to 1.
        assertTrue(host.waitFor(() -> "1".equals(((TextView) row("momentsRecyclerView", 0, R.id.likeCountShow)).getText().toString()), 10000));
        assertFalse(((LikeButton) row("momentsRecyclerView", 0, R.id.heart_button)).isLiked());
    }

    @Test
    public void aLikeTheServerRefusesPutsTheHeartBack() {
        signIn();
        openMia();
        // Removing moment 12 from the backend makes the like request fail.
        HostApp.backend.list("moments").remove(HostApp.backend.find("moments", "12"));
        tap(row("momentsRecyclerView", 0, R.id.heart_button));
        // After the failure the heart goes back to unliked, and the count stays at 1.
        assertTrue(host.waitFor(() -> !((LikeButton) row("momentsRecyclerView", 0, R.id.heart_button)).isLiked(), 10000));
        assertEquals("1", ((TextView) row("momentsRecyclerView", 0, R.id.likeCountShow)).getText().toString());
    }

    @Test
    public void sharingAMomentSendsItsLinkThenCountsTheShare() {
        signIn();
        // A moment of the signed-in user, so it shows on the user's own profile.
        add("moments", "{\"id\":\"30\",\"user_id\":\"" + me + "\",\"user_status_text\":\"Mine to share\",\"image_arrsy\":[],\"created_at\":\"2024-06-02 10:00:00\",\"likes\":[]}");
        host.tap("profileTab");
        assertTrue(rows("momentsRecyclerView", 1));
        host.tap("shareCountLV");
        assertTrue(host.waitFor(() -> !host.outside.isEmpty(), 10000));
        Intent chooser = host.outside.get(host.outside.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The shared text holds the moment's text and a link under the backend's branch/l/ path.
        assertTrue(text, text.contains("Mine to share") && text.contains(HostApp.backend.url() + "branch/l/"));

        // Answering the chooser with RESULT_OK makes the app count the share, so the backend's
        // moment gets shares set to 1.
        host.answer(chooser, Activity.RESULT_OK, null);
        assertTrue(host.waitFor(() -> HostApp.backend.find("moments", "30").has("shares"), 10000));
        assertEquals(1, HostApp.backend.find("moments", "30").get("shares").getAsInt());

        // A shared moment reaches the app as its type "5" and id, and shows on its poster's profile.
        host = Host.launch(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("type", "5").putExtra("json_data", "30"));
        // This launch lands on the dashboard and then on the poster's profile, which holds just
        // that moment.
        host.waitForActivity(Dashboard.class);
        waitForScreen(FanProfileViewFragment.class);
        assertTrue(rows("momentsRecyclerView", 1));
        assertEquals("Mine to share", text("momentTextView"));
    }

    @Test
    public void commentsLikersAndTheFullImageOfAMoment() {
        signIn();
        openMia();
        tap(row("momentsRecyclerView", 0, R.id.commentCountLV));
        waitForScreen(UserMomentsComments.class);
        assertTrue(rows("recyclerViewComments", 1));
        // The one seeded comment of moment 12.
        assertEquals("Can't wait!", text("rowTextView"));

        host.type("commentsChatEDT", "See you there");
        host.tap("btnCheck");
        // Sending adds the comment to the list, two in all, and updates the count label.
        assertTrue(rows("recyclerViewComments", 2));
        assertEquals("2", text("commentCountTV"));

        host.tap("likeCountLV");
        // The likers reuse the same list view; moment 12 has one liker, Leo.
        assertTrue(rows("recyclerViewComments", 1));
        assertEquals("Leo", text("rowUserNameTextView"));

        host.back();
        waitForScreen(FanProfileViewFragment.class);
        assertTrue(rows("momentsRecyclerView", 10));
        // Back on the profile, row 0 shows the new comment count of 2.
        assertEquals("2", ((TextView) row("momentsRecyclerView", 0, R.id.commentCountShow)).getText().toString());
        host.tap("im_slider");
        waitForScreen(UserMomentsImageView.class);
        // The zoom view holds a loaded image.
        assertNotNull(((ImageView) host.view("imageViewZoom")).getDrawable());
    }

    @Test
    public void postEditAndDeleteMyMoment() {
        signIn();
        host.tap("profileTab");
        host.tap("fabParent");
        waitForScreen(UserMoments.class);
        host.type("momentsText", "Hello moments");
        host.tap("btnCheck");
        host.tap("profileTab");
        assertTrue(rows("momentsRecyclerView", 1));
        assertEquals("Hello moments", text("momentTextView"));

        host.tap("mEditMoment");
        // Item 0 of the moment menu edits; it reopens the post screen with the current text.
        choose(0);
        waitForScreen(UserMoments.class);
        assertEquals("Hello moments", text("momentsText"));
        host.type("momentsText", "Hello again");
        host.tap("btnCheck");
        host.tap("profileTab");
        assertTrue(host.waitFor(() -> "Hello again".equals(text("momentTextView")), 10000));

        // My whole page deletes it.
        host.tap("streamingHoursRow");
        waitForScreen(FanProfileScrollViewFragment.class);
        assertTrue(rows("momentsRecyclerView", 1));
        host.tap("mEditMoment");
        // Item 1 deletes; the list empties, its empty view shows, and the backend keeps no moment
        // of the signed-in user.
        choose(1);
        assertTrue(host.waitFor(() -> host.view("noMomentsParentFrame").getVisibility() == View.VISIBLE, 10000));
        assertEquals(0, list("momentsRecyclerView").getAdapter().getItemCount());
        for (var moment : HostApp.backend.list("moments")) {
            assertFalse(((JsonObject) moment).get("user_id").getAsString().equals(me));
        }
    }

    @Test
    public void postAMomentWithAPhotoFromTheGallery() {
        signIn();
        host.tap("profileTab");
        host.tap("fabParent");
        waitForScreen(UserMoments.class);
        // The add tile asks for the storage permission; once it is allowed the gallery shows.
        host.tap("imageIV");
        // Tapping the add tile requests permissions, with storage read first among them.
        String[] asked = shadowOf(host.top()).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked[0]);
        // Puts one image into the photo store before the permission is granted, so the gallery has
        // something to list.
        Host.photoStoreHolds(new File("stubs/backend/images/user1.png").getAbsolutePath());
        host.allow();
        assertEquals(View.VISIBLE, host.view("imageGalleryLayout").getVisibility());
        // Picks the gallery row at index 1, which closes the gallery.
        host.tapRow("imageGalleryRV", 1);
        assertEquals(View.GONE, host.view("imageGalleryLayout").getVisibility());
        assertEquals(2, list("recyclerViewMomentsImages").getAdapter().getItemCount());

        host.type("momentsText", "Sunset");
        host.tap("btnCheck");
        // Posting waits for the photo upload, so leaving the post screen may take up to fifteen
        // seconds.
        assertTrue(host.waitFor(() -> !(screen() instanceof UserMoments), 15000));
        host.tap("profileTab");
        assertTrue(rows("momentsRecyclerView", 1));
        assertEquals("Sunset", text("momentTextView"));
        assertEquals(View.VISIBLE, host.view("imageParent").getVisibility());
        // The photo itself, in place of the placeholder the slide shows until it loads.
        assertTrue(host.waitFor(() -> ((ImageView) host.view("im_slider")).getDrawable() != null
                && shadowOf(((ImageView) host.view("im_slider")).getDrawable()).getCreatedFromResId() != R.drawable.place_holder_videos, 15000));

        // The uploaded image sits under moment_images, with a name that starts with the user's id
        // and an underscore.
        String prefix = "https://firebasestorage.googleapis.com/v0/b/media/o/moment_images%2F" + me + "_";
        JsonObject moment = (JsonObject) HostApp.backend.list("moments").get(HostApp.backend.list("moments").size() - 1);
        String url = moment.getAsJsonArray("image_arrsy").get(0).getAsString();
        assertTrue(url, url.startsWith(prefix));
        // The object name runs from the end of the prefix up to the query string.
        String object = url.substring(prefix.length(), url.indexOf('?'));
        // The upload wrote a file with that name under the temporary directory's firebase-storage
        // folder.
        assertTrue(new File(System.getProperty("java.io.tmpdir"), "firebase-storage/moment_images/" + me + "_" + object).isFile());
    }

    @Test
    public void anEmptyMomentIsNotPosted() {
        signIn();
        host.tap("profileTab");
        host.tap("fabParent");
        host.tap("btnCheck");
        // Posting with no text and no photo shows a dialog and stays on the post screen.
        assertTrue(host.dialog() != null);
        assertTrue(screen() instanceof UserMoments);
        // The backend still holds 13 moments, so nothing was posted.
        assertEquals(13, HostApp.backend.list("moments").size());
    }

    @Test
    public void myFansFollowBackMyStreamsAndMyBroadcasterRank() {
        signIn();
        add("past_streams", "{\"id\":\"201\",\"user_id\":\"" + me + "\",\"name\":\"My first stream\",\"created_at\":\"2024-06-01 20:00:00\",\"duration\":\"5400000\"}");
        add("follows", "{\"user_id\":\"1\",\"follow_user_id\":\"" + me + "\"}");
        host.tap("profileTab");
        // The seeded stream, with a duration of 5400000, makes the streaming-hours text start with
        // 1.
        assertTrue(host.waitFor(() -> text("streaminghour").startsWith("1"), 10000));
        host.tap("fanBaseView");
        assertTrue(rows("artistRecyclerView", 1));
        assertEquals("Mia", text("fanNameCustomTextView"));
        // Following back from the fans list stores the follow and swaps the button's icon.
        host.tap("btnFanFollow");
        assertTrue(follows(me, "1"));
        assertEquals(R.drawable.added_follow, shadowOf(((ImageView) host.view("btnFanFollow")).getDrawable()).getCreatedFromResId());

        host.back();
        host.tap("profileTab");
        // The following count includes the follow just made.
        assertEquals("1", text("followCountTextView"));
        host.tap("streamingHoursRow");
        waitForScreen(FanProfileScrollViewFragment.class);
        tap(((android.widget.RadioGroup) host.view("momentsProfileToggleParentFrame")).getChildAt(2));
        // The streams tab lists the one seeded stream.
        assertTrue(rows("myStreamsRecyclerView", 1));
        assertEquals("My first stream", text("stream_name"));

        host.back();
        host.tap("profileTab");
        host.tap("btnSettings");
        host.pick(string(R.string.broadcaster_rank));
        // The broadcaster rank item opens its own activity rather than a fragment in the
        // dashboard.
        host.waitForActivity(BroadcastRankActivity.class);
        // That screen lists three ways to raise the rank.
        assertEquals(3, list("howToIncreaseRankingRecyclerView").getAdapter().getItemCount());
    }
}
