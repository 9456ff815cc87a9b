/*
 * Holds one chat channel message. Gson reads and writes its private fields by their
 * @SerializedName keys, and toString returns the serialized form, so printing or concatenating an
 * instance yields JSON rather than a debug string. Outgoing messages are built with the all-fields
 * constructor, and incoming ones come through the no-argument constructor Gson uses. Only the type
 * flag is guarded against null; a key missing from a received message leaves a String null and a
 * number 0.
 */
package app.calrefen.live.items;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One message on a stream's PubNub chat channel, sent and received as Gson JSON.
 * conversationTypeFlag says what kind of message it is (0 chat text, 1 user entered, 2 gift, 4
 * user left, 14 big gift, 31 entrance, ...); the other fields are read according to that kind.
 */
public class ConversationBO {

    @SerializedName("dpUrl")
    @Expose
    private String dpUrl;
    /** For some kinds a second value: the PK target ("pkselectedid=<id>"), a sound URL, "0" to start a treasure hunt. */
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("senderName")
    @Expose
    private String senderName;
    @SerializedName("senderId")
    @Expose
    private String senderId;
    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("conversationTypeFlag")
    @Expose
    private int conversationTypeFlag;
    @SerializedName("socialGiftID")
    @Expose
    private int socialGiftID;
    /**
     * giftPrice is a double, so a fractional price survives the JSON round trip unchanged.
     */
    @SerializedName("giftPrice")
    @Expose
    private double giftPrice;
    @SerializedName("socialGiftCount")
    @Expose
    private int socialGiftCount;
    @SerializedName("giftURL")
    @Expose
    private String giftURL;
    /**
     * type is separate from conversationTypeFlag; both travel in the JSON, and this class never
     * relates one to the other.
     */
    @SerializedName("type")
    @Expose
    private int type;
    @SerializedName("badgeUrl")
    @Expose
    private String badgeUrl;
    /**
     * Two level-and-badge pairs travel side by side: level with levelBadgeUrl, and artist_Level
     * with artist_LevelBadgeUrl, under keys of that exact mixed case.
     */
    @SerializedName("level")
    @Expose
    private int level;
    @SerializedName("levelBadgeUrl")
    @Expose
    private String levelBadgeUrl;
    @SerializedName("artist_Level")
    @Expose
    private int artist_Level;
    @SerializedName("artist_LevelBadgeUrl")
    @Expose
    private String artist_LevelBadgeUrl;
    /**
     * user_details nests a whole UserBO, written with UserBO's own keys inside this message's
     * JSON.
     */
    @SerializedName("user_details")
    @Expose
    private UserBO user_details;

    public ConversationBO() {
    }

    /**
     * Takes every field in declaration order. Only conversationTypeFlag is boxed, so a caller may
     * pass null for it.
     */
    public ConversationBO(String dpUrl, String date, String senderName, String senderId, String text,
                          String username, Integer conversationTypeFlag, int socialGiftID,
                          double giftPrice, int socialGiftCount, String giftURL, int type,
                          String badgeUrl, int level, String levelBadgeUrl, int artist_Level,
                          String artist_LevelBadgeUrl, UserBO user_details) {
        this.dpUrl = dpUrl;
        this.date = date;
        this.senderName = senderName;
        this.senderId = senderId;
        this.text = text;
        this.username = username;
        // Unboxing a null Integer would throw, so null becomes 0, the chat-text kind; a call with
        // conversationTypeFlag null builds a plain chat message.
        this.conversationTypeFlag = conversationTypeFlag == null ? 0 : conversationTypeFlag;
        this.socialGiftID = socialGiftID;
        this.giftPrice = giftPrice;
        this.socialGiftCount = socialGiftCount;
        this.giftURL = giftURL;
        this.type = type;
        this.badgeUrl = badgeUrl;
        this.level = level;
        this.levelBadgeUrl = levelBadgeUrl;
        this.artist_Level = artist_Level;
        this.artist_LevelBadgeUrl = artist_LevelBadgeUrl;
        this.user_details = user_details;
    }

    public String getDpUrl() {
        return dpUrl;
    }

    public String getDate() {
        return date;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getText() {
        return text;
    }

    public String getUsername() {
        return username;
    }

    public int getConversationTypeFlag() {
        return conversationTypeFlag;
    }

    public int getSocialGiftID() {
        return socialGiftID;
    }

    public double getGiftPrice() {
        return giftPrice;
    }

    public int getSocialGiftCount() {
        return socialGiftCount;
    }

    /** The number of gifts sent in one go; the same value as getSocialGiftCount. */
    public int getCount() {
        return socialGiftCount;
    }

    public String getGiftURL() {
        return giftURL;
    }

    public int getType() {
        return type;
    }

    public String getBadgeUrl() {
        return badgeUrl;
    }

    public int getLevel() {
        return level;
    }

    public String getLevelBadgeUrl() {
        return levelBadgeUrl;
    }

    /**
     * These two getters drop the capital after "get", matching the artist_Level field names as
     * they stand.
     */
    public int getartist_Level() {
        return artist_Level;
    }

    public String getartist_LevelBadgeUrl() {
        return artist_LevelBadgeUrl;
    }

    public UserBO getUser_details() {
        return user_details;
    }

    /** The message as the JSON that goes over the channel. */
    @Override
    public String toString() {
        // A plain new Gson() ignores @Expose and writes every non-static, non-transient field,
        // nested user_details included. By default it leaves null fields out of the output.
        return new Gson().toJson(this);
    }
}
