/*
 * Wraps SharedPref with one named key per user setting. Callers save and read login state, tokens,
 * service keys, stream addresses, notification switches and the block list without handling key
 * strings. Each value lives under its own key. A read returns a fixed default when nothing was
 * saved: an empty string for text, false for switches and the text [] for the block list.
 */
package app.calrefen.live.utils.sharedpreferences;

/**
 * Named user settings, tokens and service keys in the default preferences, through SharedPref.
 */
public class UserSharedPreference {

    /**
     * These strings are the stored keys. Renaming one makes values saved under the old name
     * unreadable through this class, and two constants with the same text would overwrite each
     * other's values.
     */
    private static final String USER_TOKEN = "user_token";
    private static final String REG_TOKEN = "reg_token";
    private static final String REFRESHED_TOKEN = "refreshed_token";
    private static final String IS_USER_LOGGED_IN = "is_user_logged_in";
    private static final String USER_FIRST_VISIT = "user_first_visit";
    private static final String JUST_START = "just_start";
    private static final String REFERRER_ID = "referrer_id";
    private static final String APP_VERSION = "app_version";
    private static final String WOWZA_KEY = "wowza_key";
    private static final String PUBNUB_PUBLISH_KEY = "pubnub_publish_key";
    private static final String PUBNUB_SUBSCRIBE_KEY = "pubnub_subscribe_key";
    private static final String PAYMENT_KEY = "payment_key";
    private static final String PRIVATE_CHAT_KEY = "private_chat_key";
    private static final String STREAM_CHAT_KEY = "stream_chat_key";
    private static final String LIVE_STREAM_ADDRESS = "live_stream_address";
    private static final String LIVE_PLAY_ADDRESS = "live_play_address";
    private static final String RECORD_PLAY_ADDRESS = "record_play_address";
    private static final String BUCKET_NAME = "bucket_name";
    private static final String ACCESS_KEY_ID = "access_key_id";
    private static final String SECRET_KEY_ID = "secret_key_id";
    private static final String SECURITY_TOKEN = "security_token";
    private static final String AUTOSTART = "autostart";
    private static final String NOTIFICATION_STATUS = "notification_status";
    private static final String NOTIFICATION_FOLLOW_STATUS = "notification_follow_status";
    private static final String BLOCK_LIST = "block_list";

    /**
     * Sent as the "token" header on web-service requests, as the dollars sheet does; reads as
     * empty until something saves one.
     */
    public static void saveUserToken(String value) {
        SharedPref.save(USER_TOKEN, value);
    }

    public static String readUserToken() {
        return SharedPref.read(USER_TOKEN, "");
    }

    public static void saveRegToken(String value) {
        SharedPref.save(REG_TOKEN, value);
    }

    public static String readRegToken() {
        return SharedPref.read(REG_TOKEN, "");
    }

    public static void saveRefreshedToken(boolean value) {
        SharedPref.save(REFRESHED_TOKEN, value);
    }

    /**
     * Start-up opens the dashboard when this is true and a user object is stored. The
     * forced-update and switched-off paths in the start-up tests expect it to be false afterwards.
     */
    public static void saveIsUserLoggedIn(boolean value) {
        SharedPref.save(IS_USER_LOGGED_IN, value);
    }

    /**
     * Defaults to false, so a device that never signed in reads as signed out.
     */
    public static boolean readIsUserLoggedIn() {
        return SharedPref.read(IS_USER_LOGGED_IN, false);
    }

    public static void saveUserFirstVisit(boolean value) {
        SharedPref.save(USER_FIRST_VISIT, value);
    }

    public static void saveJustStart(boolean value) {
        SharedPref.save(JUST_START, value);
    }

    public static void saveReferrerId(String value) {
        SharedPref.save(REFERRER_ID, value);
    }

    public static void saveAppVersion(String value) {
        SharedPref.save(APP_VERSION, value);
    }

    public static void saveUserWowzaKey(String value) {
        SharedPref.save(WOWZA_KEY, value);
    }

    /**
     * saveUserPubNubKey and readUserPubNubKey work on the publish key; the subscribe key has its
     * own pair below.
     */
    public static void saveUserPubNubKey(String value) {
        SharedPref.save(PUBNUB_PUBLISH_KEY, value);
    }

    public static String readUserPubNubKey() {
        return SharedPref.read(PUBNUB_PUBLISH_KEY, "");
    }

    public static void saveUserPubNubSubKey(String value) {
        SharedPref.save(PUBNUB_SUBSCRIBE_KEY, value);
    }

    public static String readUserPubNubSubKey() {
        return SharedPref.read(PUBNUB_SUBSCRIBE_KEY, "");
    }

    public static void saveUserPaymentKey(String value) {
        SharedPref.save(PAYMENT_KEY, value);
    }

    public static String readUserPaymentKey() {
        return SharedPref.read(PAYMENT_KEY, "");
    }

    public static void saveUserPrivateChatKey(String value) {
        SharedPref.save(PRIVATE_CHAT_KEY, value);
    }

    public static String readUserPrivateChatKey() {
        return SharedPref.read(PRIVATE_CHAT_KEY, "");
    }

    public static void saveUserStreamChatKey(String value) {
        SharedPref.save(STREAM_CHAT_KEY, value);
    }

    public static String readUserStreamChatKey() {
        return SharedPref.read(STREAM_CHAT_KEY, "");
    }

    /**
     * The start-up tests expect the live play address to be filled from the app settings reply
     * during start-up.
     */
    public static void saveLiveStreamAddress(String value) {
        SharedPref.save(LIVE_STREAM_ADDRESS, value);
    }

    public static String readLiveStreamAddress() {
        return SharedPref.read(LIVE_STREAM_ADDRESS, "");
    }

    public static void saveLivePlayAddress(String value) {
        SharedPref.save(LIVE_PLAY_ADDRESS, value);
    }

    public static String readLivePlayAddress() {
        return SharedPref.read(LIVE_PLAY_ADDRESS, "");
    }

    public static void saveRecordPlayAddress(String value) {
        SharedPref.save(RECORD_PLAY_ADDRESS, value);
    }

    public static void saveBucketName(String value) {
        SharedPref.save(BUCKET_NAME, value);
    }

    public static String readBucketName() {
        return SharedPref.read(BUCKET_NAME, "");
    }

    public static void saveAccessKeyId(String value) {
        SharedPref.save(ACCESS_KEY_ID, value);
    }

    public static void saveSecretKeyId(String value) {
        SharedPref.save(SECRET_KEY_ID, value);
    }

    public static void saveSecurityToken(String value) {
        SharedPref.save(SECURITY_TOKEN, value);
    }

    /**
     * Stored as a boolean switch; reads as false when never saved.
     */
    public static void saveAutostart(boolean value) {
        SharedPref.save(AUTOSTART, value);
    }

    public static boolean readAutostart() {
        return SharedPref.read(AUTOSTART, false);
    }

    /**
     * The two notification switches are read through notificationOn and notificationFollowOn, each
     * false until a value is saved.
     */
    public static void saveNotificationStatus(boolean value) {
        SharedPref.save(NOTIFICATION_STATUS, value);
    }

    public static boolean notificationOn() {
        return SharedPref.read(NOTIFICATION_STATUS, false);
    }

    public static void saveNotificationFollowStatus(boolean value) {
        SharedPref.save(NOTIFICATION_FOLLOW_STATUS, value);
    }

    public static boolean notificationFollowOn() {
        return SharedPref.read(NOTIFICATION_FOLLOW_STATUS, false);
    }

    /**
     * Kept as one string. The reader's default of [] means that an unsaved list reads as an empty
     * JSON array rather than an empty string.
     */
    public static void saveBlockList(String value) {
        SharedPref.save(BLOCK_LIST, value);
    }

    public static String readBlockList() {
        return SharedPref.read(BLOCK_LIST, "[]");
    }
}
