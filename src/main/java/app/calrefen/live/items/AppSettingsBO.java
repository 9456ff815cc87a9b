/*
 * Plain Gson model: Gson fills its public fields, matched by their @SerializedName keys, from the
 * server's JSON, and each getter returns its field unchanged. Nothing here is computed or checked.
 * Most values stay Strings even where they hold numbers or flags, so callers parse or compare
 * them; is_force_update alone is an int. A key the reply lacks leaves its field null, or 0 for the
 * int.
 */
package app.calrefen.live.items;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "app-setting" object of app_setting: SDK keys, service addresses, the version gate and the
 * kill switch. Stored under "appSettingsObject".
 */
public class AppSettingsBO {

    @SerializedName("wowza_android_app_license_key")
    @Expose
    public String wowza_android_app_license_key;
    @SerializedName("pubnub_publish_key")
    @Expose
    public String pubnub_publish_key;
    @SerializedName("pubnub_subs_key")
    @Expose
    public String pubnub_subs_key;
    @SerializedName("payment_api_key")
    @Expose
    public String payment_api_key;
    @SerializedName("chat_signature")
    @Expose
    public String chat_signature;
    /**
     * The JSON key is exactly "strea_group_chat"; renaming the annotation value would stop it
     * matching the server's field.
     */
    @SerializedName("strea_group_chat")
    @Expose
    public String strea_group_chat;
    @SerializedName("live_stream_address")
    @Expose
    public String live_stream_address;
    @SerializedName("live_play_address")
    @Expose
    public String live_play_address;
    @SerializedName("record_play_address")
    @Expose
    public String record_play_address;
    @SerializedName("bucket_name")
    @Expose
    public String bucket_name;
    /**
     * These three keys are capitalized in the JSON, unlike the others, and the Java names follow
     * them as they stand.
     */
    @SerializedName("AccessKeyId")
    @Expose
    public String AccessKeyId;
    @SerializedName("SecretKeyId")
    @Expose
    public String SecretKeyId;
    @SerializedName("SecurityToken")
    @Expose
    public String SecurityToken;
    /**
     * android_version and is_lowest_accept_version arrive as strings, and comparing them with the
     * installed version is left to callers.
     */
    @SerializedName("android_version")
    @Expose
    public String android_version;
    @SerializedName("is_lowest_accept_version")
    @Expose
    public String is_lowest_accept_version;
    /**
     * is_force_update is a primitive int, so a missing key reads as 0 rather than null.
     */
    @SerializedName("is_force_update")
    @Expose
    public int is_force_update;
    /**
     * is_live and app_allow are strings, so callers compare text rather than numbers, and a
     * missing key gives null.
     */
    @SerializedName("is_live")
    @Expose
    public String is_live;
    @SerializedName("app_allow")
    @Expose
    public String app_allow;
    @SerializedName("paypal_return_url")
    @Expose
    public String paypal_return_url;
    @SerializedName("paypal_error_url")
    @Expose
    public String paypal_error_url;
    /** The rewards and gifts pages (RewardsFragment) and their titles. */
    @SerializedName("rewards_link")
    @Expose
    public String rewards_link;
    @SerializedName("rewards_title")
    @Expose
    public String rewards_title;
    /**
     * Like the rewards pair, gifts_link and gifts_title have no getters, so callers read the
     * public fields directly.
     */
    @SerializedName("gifts_link")
    @Expose
    public String gifts_link;
    @SerializedName("gifts_title")
    @Expose
    public String gifts_title;

    public String getWowza_android_app_license_key() {
        return wowza_android_app_license_key;
    }

    public String getPubnub_publish_key() {
        return pubnub_publish_key;
    }

    public String getPubnub_subs_key() {
        return pubnub_subs_key;
    }

    public String getPayment_api_key() {
        return payment_api_key;
    }

    public String getChat_signature() {
        return chat_signature;
    }

    public String getStrea_group_chat() {
        return strea_group_chat;
    }

    public String getLive_stream_address() {
        return live_stream_address;
    }

    public String getLive_play_address() {
        return live_play_address;
    }

    public String getRecord_play_address() {
        return record_play_address;
    }

    public String getBucket_name() {
        return bucket_name;
    }

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public String getSecretKeyId() {
        return SecretKeyId;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public String getAndroid_version() {
        return android_version;
    }

    /**
     * Getter names keep the JSON keys' underscores, and some drop the capital after "get"
     * (getis_lowest_accept_version, getpaypal_return_url), so search for these exact names.
     */
    public String getis_lowest_accept_version() {
        return is_lowest_accept_version;
    }

    public int getIs_force_update() {
        return is_force_update;
    }

    public String getIs_live() {
        return is_live;
    }

    public String getApp_allow() {
        return app_allow;
    }

    public String getpaypal_return_url() {
        return paypal_return_url;
    }

    public String getpaypal_error_url() {
        return paypal_error_url;
    }
}
