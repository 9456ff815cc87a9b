/*
 * Drives the app's profile and settings screens end to end under Robolectric, using a Host that
 * taps views by id name, types, picks menu entries and waits, against an in-memory backend reached
 * through HostApp.backend. Each test starts with signIn, which makes a fresh account and returns
 * that account's backend record. Later reads of that record therefore see what the app saved.
 * Results are checked in three places: the backend record, the user object cached in shared
 * preferences, and the views on screen. Intents the host collects in its outside list stand in for
 * other apps, and alerts are read and dismissed through shared helpers.
 */
package app.calrefen.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import app.calrefen.live.activities.Dashboard;
import app.calrefen.live.activities.LoginActivity;
import app.calrefen.live.fragments.dashboard.profile.AdvanceSettingFragment;
import app.calrefen.live.fragments.dashboard.profile.profilesetting.ChangePasswordFragment;
import app.calrefen.live.fragments.dashboard.profile.profilesetting.PhoneConnectedFragment;
import app.calrefen.live.fragments.dashboard.profile.profilesetting.ProfileSettingFragment;
import app.calrefen.live.fragments.dashboard.profile.systemsetting.BlockListFragment;
import app.calrefen.live.fragments.dashboard.profile.systemsetting.FeedbackFragment;
import app.calrefen.live.fragments.dashboard.profile.systemsetting.NotificationsFragment;
import app.calrefen.live.items.UserBO;
import app.calrefen.live.utils.sharedpreferences.ObjectSharedPreference;
import app.calrefen.live.utils.sharedpreferences.UserSharedPreference;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Prefix of every stored profile picture URL. assertNewPicture expects the user id and an
     * underscore right after it, and takes the storage object name from the end of this prefix up
     * to the query mark.
     */
    private static final String PICTURES = "https://firebasestorage.googleapis.com/v0/b/media/o/profile_images%2F";

    /**
     * Set by signIn and used by every helper, so signIn must run first in each test.
     */
    private Host host;

    /** Signs in as a new account and opens the profile tab; returns the account in the backend. */
    private JsonObject signIn() {
        host = Host.signIn();
        host.tap("profileTab");
        // The id comes from the user object cached under "userObject", so the returned record
        // belongs to the signed-in account.
        return HostApp.backend.find("users", ObjectSharedPreference.getObject(UserBO.class, "userObject").getId());
    }

    private void openMenu(String title) {
        // The settings button opens a menu, and the title must match a menu entry exactly.
        host.tap("btnSettings");
        host.pick(title);
    }

    private Fragment shown() {
        // Casts the top activity to Dashboard, so any other activity on top fails here.
        return ((Dashboard) host.top()).getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    private Intent lastOutside() {
        // Newest intent the app sent outside itself; it throws when none has been sent yet.
        return host.outside.get(host.outside.size() - 1);
    }

    private String text(String idName) {
        return ((TextView) host.view(idName)).getText().toString();
    }

    private String alert() {
        // Waits up to ten seconds for an AlertDialog. The lookup below still runs if none appears,
        // so a missing alert surfaces as an exception, not as an assertion.
        host.waitFor(() -> host.dialog() instanceof AlertDialog, 10000);
        return ((TextView) host.dialog().findViewById(android.R.id.message)).getText().toString();
    }

    private void okAlert() {
        ((AlertDialog) host.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Settling lets the positive button's handler and any screen change finish before the next
        // step.
        host.settle();
    }

    private static String string(JsonObject user, String field) {
        // A missing field reads as an empty string, so an unset field fails a comparison with a
        // real value instead of throwing.
        return user.has(field) ? user.get(field).getAsString() : "";
    }

    private static File picture() throws Exception {
        File file = File.createTempFile("photo", ".png");
        // REPLACE_EXISTING is needed because createTempFile has already made an empty file at that
        // path; without it Files.copy throws FileAlreadyExistsException.
        Files.copy(Paths.get("stubs/backend/images/user1.png"), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return file;
    }

    /** The stored picture is the new upload: its URL on the user, its file in storage, shown in the view. */
    private void assertNewPicture(JsonObject user, String imageView) {
        // Polls the backend record until the upload writes its URL. For user id 7, the URL must
        // start with the prefix followed by "7_".
        assertTrue(host.waitFor(() -> string(user, "profile_picture").startsWith(PICTURES + user.get("id").getAsString() + "_"), 15000));
        String url = string(user, "profile_picture");
        assertEquals(url, ObjectSharedPreference.getObject(UserBO.class, "userObject").getProfilePictureUrl());
        // The object name is the text between the prefix and the query. For example, the prefix
        // plus "7_a.png?x" gives "7_a.png", which must exist as a file under the local storage
        // folder in the temp directory.
        String object = url.substring(PICTURES.length(), url.indexOf('?'));
        assertTrue(new File(System.getProperty("java.io.tmpdir"), "firebase-storage/profile_images/" + object).isFile());
        // The image view only gets a drawable once loading finishes, hence the second wait.
        assertTrue(host.waitFor(() -> ((ImageView) host.view(imageView)).getDrawable() != null, 15000));
    }

    @Test
    public void editProfileSavesNicknameStatusAndGender() {
        JsonObject user = signIn();
        openMenu("Edit profile");
        // Clears the nickname first, so the first save must be refused with the nickname alert.
        host.tap("nicknameTextView");
        host.type("textcontent", "");
        host.tap("okbtn");
        // On the edit screen this same id saves the form.
        host.tap("btnSettings");
        assertEquals("Please enter nickname", alert());
        okAlert();

        host.tap("nicknameTextView");
        host.type("textcontent", "Nova");
        host.tap("okbtn");
        host.tap("statusTextView");
        host.type("textcontent", "Late shows");
        host.tap("okbtn");
        // This frame selects female, as the gender check below confirms.
        host.tap("profileParentFrame03");
        host.tap("btnSettings");
        assertEquals("You have successfully update your profile", alert());
        // These checks run after the success alert, so the save has reached both the backend and
        // the cached user.
        assertEquals("Nova", string(user, "username"));
        assertEquals("Late shows", string(user, "status_text"));
        assertEquals("female", string(user, "gender"));
        assertEquals("Nova", ObjectSharedPreference.getObject(UserBO.class, "userObject").getUsername());
    }

    @Test
    public void pictureFromTheGalleryIsUploadedAndShown() throws Exception {
        // Granting storage read up front makes the gallery option send ACTION_GET_CONTENT straight
        // away. The next test leaves the permission ungranted to take the request path instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        JsonObject user = signIn();
        openMenu("Edit profile");
        host.tap("mProfileImageView");
        host.tap("tv_photo_gallery");
        Intent gallery = lastOutside();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // Hands the copied image back as the picker's result, which starts the upload.
        host.photo(picture().getPath());
        assertNewPicture(user, "mProfileImageView");
    }

    @Test
    public void pictureFromTheInAppGridOnceStorageIsAllowed() throws Exception {
        JsonObject user = signIn();
        openMenu("Edit profile");
        host.tap("mProfileImageView");
        host.tap("tv_photo_gallery");
        // Without the permission, the gallery tap requests it, and the request is the last
        // outgoing intent.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, lastOutside().getAction());
        String[] asked = shadowOf(host.top()).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked[0]);

        // The photo store must hold the image before allow(), because granting is what fills the
        // in-app grid.
        Host.photoStoreHolds(picture().getPath());
        host.allow();
        assertEquals(View.VISIBLE, host.view("imageGalleryLayout").getVisibility());
        // Picking a grid cell hides the grid and uploads that image.
        host.tap("imageIV");
        assertEquals(View.GONE, host.view("imageGalleryLayout").getVisibility());
        assertNewPicture(user, "mProfileImageView");
    }

    @Test
    public void profileSettingsSaveSloganGenderBirthdayAndCountryAndTakeAPicture() throws Exception {
        JsonObject user = signIn();
        openMenu("Profile settings");
        // The login id field shows the account's backend id.
        assertEquals(user.get("id").getAsString(), text("tvLoginId"));
        host.tap("userGenderProfile");
        host.type("userSloganProfile", "Night owl");
        host.tap("editProfileDOB");
        DatePickerDialog date = (DatePickerDialog) host.dialog();
        // Months are zero-based here, so 4 is May and the stored date is 1995-05-17.
        date.updateDate(1995, 4, 17);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        host.tap("editProfileCountry");
        AlertDialog countries = (AlertDialog) host.dialog();
        int japan = 0;
        // Scans the country list for Japan. If the entry were absent, the index would run past the
        // adapter and getItem would throw.
        while (!"Japan".equals(countries.getListView().getAdapter().getItem(japan))) {
            japan++;
        }
        countries.getListView().performItemClick(null, japan, japan);
        host.settle();
        // btnCheck saves gender, slogan, birthday and country from this page.
        host.tap("btnCheck");
        assertEquals("Your profile has been updated.", alert());
        okAlert();
        assertEquals("female", string(user, "gender"));
        assertEquals("Night owl", string(user, "status_text"));
        assertEquals("1995-05-17", string(user, "dob"));
        assertEquals("Japan", string(user, "country"));
        assertEquals("Japan", ObjectSharedPreference.getObject(UserBO.class, "userObject").country);
        // The page shows the date in the same yyyy-MM-dd form the backend stores.
        assertEquals("1995-05-17", text("userDobProfile"));

        host.tap("mProfileImageView");
        // Camera path: the app sends ACTION_IMAGE_CAPTURE and host.photo supplies the captured
        // file.
        host.tap("tv_take_photo");
        Intent camera = lastOutside();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        host.photo(picture().getPath());
        assertNewPicture(user, "mProfileImageView");
        // After the upload the user stays on the profile settings page.
        assertTrue(shown() instanceof ProfileSettingFragment);
    }

    @Test
    public void changePasswordRefusesEmptyOrMismatchedFieldsAndChecksTheCurrentOne() {
        JsonObject user = signIn();
        openMenu("Profile settings");
        // The login id row leads to the phone page, and back returns to profile settings.
        host.tap("tvLoginId");
        assertTrue(shown() instanceof PhoneConnectedFragment);
        assertEquals("Phone number", text("mToolbarTitle"));
        host.tap("btnBack");

        host.tap("resetPasswordParentFrame");
        assertTrue(shown() instanceof ChangePasswordFragment);
        // Only the new password is filled, so the first refusal is about the missing current
        // password.
        host.type("edtAddNewPassword", "secret1");
        host.tap("btnCheck");
        assertEquals("Please enter your current password.", alert());
        okAlert();
        // The current password is now set but the confirmation differs, so the mismatch is
        // reported next.
        host.type("edtCurrentPassword", "anything");
        host.type("edtConfirmNewPassword", "secret2");
        host.tap("btnCheck");
        assertEquals("The new passwords do not match.", alert());
        okAlert();
        host.type("edtConfirmNewPassword", "secret1");
        host.tap("btnCheck");
        // Once all three fields are filled and the new ones match, the change goes through and the
        // page returns to profile settings.
        assertEquals("Your password has been changed.", alert());
        okAlert();
        assertEquals("secret1", string(user, "password"));
        assertTrue(shown() instanceof ProfileSettingFragment);

        host.tap("resetPasswordParentFrame");
        // A second change with a wrong current password is refused, and the stored password stays
        // secret1.
        host.type("edtCurrentPassword", "wrong");
        host.type("edtAddNewPassword", "secret3");
        host.type("edtConfirmNewPassword", "secret3");
        host.tap("btnCheck");
        assertEquals("The current password is wrong.", alert());
        assertEquals("secret1", string(user, "password"));
    }

    @Test
    public void settingsHubOpensItsPagesAndShowsTheVersion() {
        JsonObject user = signIn();
        openMenu("Advanced Settings");
        assertTrue(shown() instanceof AdvanceSettingFragment);
        // The version label must read 1.0.0.
        assertEquals("1.0.0", text("version"));
        host.tap("blacklisttab");
        assertTrue(shown() instanceof BlockListFragment);
        // back() returns to the hub so the next tab can be tapped.
        host.back();
        host.tap("notificationtab");
        assertTrue(shown() instanceof NotificationsFragment);
        host.back();

        host.tap("customerservicetab");
        // Customer service sends a wrapper intent whose EXTRA_INTENT holds the mail. Its first
        // recipient and its subject, which ends with the account id, are checked.
        Intent mail = lastOutside().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith(user.get("id").getAsString()));
        // Terms and privacy each open an intent whose data string is the page address.
        host.tap("termstab");
        assertEquals("https://www.site.example/termsofuse", lastOutside().getDataString());
        host.tap("privacytab");
        assertEquals("https://www.site.example/privacypolicy", lastOutside().getDataString());
    }

    @Test
    public void notificationSwitchesUpdateTheBackendAndTheStoredFlags() {
        JsonObject user = signIn();
        openMenu("Advanced Settings");
        host.tap("notificationtab");
        SwitchButton message = (SwitchButton) host.view("switchMessageNotification");
        SwitchButton live = (SwitchButton) host.view("switchLiveNotification");
        // A new account starts with message notifications off.
        assertFalse(message.isChecked());

        host.tap("switchMessageNotification");
        // Polls the stored flag for up to ten seconds, then checks that the backend status is 1.
        assertTrue(host.waitFor(UserSharedPreference::notificationOn, 10000));
        assertEquals(1, user.get("message_notification_status").getAsInt());
        host.tap("switchLiveNotification");
        assertTrue(host.waitFor(UserSharedPreference::notificationFollowOn, 10000));
        assertEquals(1, user.get("live_notification_status").getAsInt());

        // Messages off also turns live notifications off on this device.
        host.tap("switchMessageNotification");
        assertTrue(host.waitFor(() -> !UserSharedPreference.notificationOn(), 10000));
        assertEquals(0, user.get("message_notification_status").getAsInt());
        // The live flag is cleared in local storage and on its switch, while only the message
        // status is checked in the backend.
        assertFalse(UserSharedPreference.notificationFollowOn());
        assertFalse(live.isChecked());
    }

    @Test
    public void feedbackNeedsATypeAndATextThenReachesTheBackend() {
        JsonObject user = signIn();
        openMenu("Feedback");
        // Validation order: the type is checked before the text.
        host.tap("btnSubmit");
        assertEquals("Choose a type", alert());
        okAlert();
        host.tap("typeGift");
        // The label of the chosen type is the value the backend must store.
        String gift = text("typeGift");
        host.tap("btnSubmit");
        assertEquals("Describe your feedback", alert());
        okAlert();
        host.type("feedbackEditText", "The gift panel is slow");
        host.type("emailContactEditText", "me@example.com");
        host.tap("btnSubmit");
        assertEquals("Thank you, your feedback has been sent.", alert());
        // The first entry of the backend's feedback list must be this submission.
        JsonObject sent = HostApp.backend.list("feedback").get(0).getAsJsonObject();
        assertEquals(user.get("id").getAsString(), string(sent, "user_id"));
        assertEquals(gift, string(sent, "type"));
        assertEquals("The gift panel is slow", string(sent, "feedback"));
        assertEquals("me@example.com", string(sent, "email"));
        // After a successful send, the feedback page is no longer shown.
        assertFalse(shown() instanceof FeedbackFragment);
    }

    @Test
    public void logOutSignsOutAndTheNextLaunchOpensLogin() {
        JsonObject user = signIn();
        // Sign-in leaves a registration_id on the account, and logging out must remove it.
        assertTrue(user.has("registration_id"));
        openMenu("Advanced Settings");
        host.tap("btnLogOut");
        host.tap("btnLogOutYes");
        // Logout ends on the login screen with the logged-in flag cleared.
        host.waitForActivity(LoginActivity.class);
        assertFalse(UserSharedPreference.readIsUserLoggedIn());
        assertTrue(host.waitFor(() -> !user.has("registration_id"), 10000));

        Host.signIn();
        // Signed out of the sign-in service, so signing in again makes another account.
        assertNotEquals(user.get("id").getAsString(), ObjectSharedPreference.getObject(UserBO.class, "userObject").getId());
    }

    @Test
    public void hostPerformanceShowsFiguresArrowsTargetsAndBars() {
        JsonObject user = signIn();
        // Performance figures keyed by the account id. Each metric is compared with its "last"
        // value to pick an arrow.
        JsonObject figures = new JsonObject();
        figures.addProperty("id", user.get("id").getAsString());
        // 151,445,000 ms is 151,445 s. Forty-two hours is 151,200 s, leaving 245 s, which is 4 min
        // 5 s, so the screen shows 42:4:5.
        figures.addProperty("hours", 151_445_000);
        figures.addProperty("lasthours", 100_000_000);
        // 8 days against 9 before, and 3 senders against 4, give red down arrows. Equal earnings
        // of 5000 give a green up arrow.
        figures.addProperty("count", 8);
        figures.addProperty("lastcount", 9);
        figures.addProperty("earnings", 5000);
        figures.addProperty("lastearnings", 5000);
        figures.addProperty("uniqueSenders", 3);
        figures.addProperty("lastuniqueSenders", 4);
        HostApp.backend.list("host_performance").add(figures);
        // The figures must be in the backend before the tab opens. The update time text appears
        // once they have loaded.
        host.tap("dreamerperformancetab");
        assertTrue(host.waitFor(() -> !text("updatetime").isEmpty(), 10000));

        assertEquals("42:4:5", text("effectiveTimeTextView"));
        // The targets are 40 hours and 10 days. 42 hours meets 40, so the time tick is a hit; 8
        // days is short of 10, so the days tick shows not reached.
        assertEquals("40", text("effectiveTimeTextViewNext"));
        assertEquals("8", text("effectiveDays"));
        assertEquals("10", text("effectiveDaysNext"));
        assertEquals("5000", text("effectiveDiamonds"));
        assertEquals("20", text("uniqueSendersNextDiamonds"));
        assertImage(R.drawable.green_up, "effectiveTimeIndicatorArrow");
        assertImage(R.drawable.target_hit_tick, "effectiveTimeIndicatorTick");
        assertImage(R.drawable.red_down, "effectiveDaysIndicatorArrow");
        assertImage(R.drawable.target_not_reach, "effectiveDaysIndicatorTick");
        assertImage(R.drawable.green_up, "effectiveDiamondsIndicatorArrow");
        assertImage(R.drawable.target_hit_tick, "effectiveDiamondsIndicatorTick");
        assertImage(R.drawable.red_down, "uniqueSendersIndicatorArrow");
        // The days bar uses the 10-day target as its max and the 8 days as its progress.
        ProgressBar days = (ProgressBar) host.view("daysprogress");
        assertEquals(10, days.getMax());
        assertEquals(8, days.getProgress());
        assertEquals(40, ((ProgressBar) host.view("timeprogress")).getProgress());
    }

    private void assertImage(int drawable, String idName) {
        // Compares the resource id Robolectric records for the drawable, so the view must have
        // been given a resource drawable.
        assertEquals(drawable, shadowOf(((ImageView) host.view(idName)).getDrawable()).getCreatedFromResId());
    }
}
