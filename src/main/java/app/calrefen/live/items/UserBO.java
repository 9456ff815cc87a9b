/*
 * Gson model for a user. @SerializedName maps each JSON key to a public field, and writeToParcel
 * and CREATOR pass the whole object through a Parcel as one JSON string, so a Parcel round trip
 * equals a Gson round trip. A new field needs only its annotation to travel both ways. A key
 * absent from the JSON leaves its field null, or 0 for primitives, except isArtist, which keeps
 * its initializer 0.
 */
package app.calrefen.live.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A user as the server sends it. The Parcelable form is the same Gson JSON that is stored under
 * "userObject".
 */
public class UserBO implements Parcelable {

    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("username")
    @Expose
    public String username;
    @SerializedName("email")
    @Expose
    public String email;
    @SerializedName("gender")
    @Expose
    public String gender;
    @SerializedName("status_text")
    @Expose
    public String statusText;
    @SerializedName("profile_picture")
    @Expose
    public String profilePictureUrl;
    @SerializedName("is_follow")
    @Expose
    public String is_follow;
    @SerializedName("token")
    @Expose
    public String token;
    /**
     * chips is a double while setChips takes an int, so an int passed in widens to a double with
     * no loss.
     */
    @SerializedName("chips")
    @Expose
    public double chips;
    /**
     * witkeyDollar is a boxed Double, so an absent key gives null rather than 0, and unboxing it
     * then would throw.
     */
    @SerializedName("witkeyDollar")
    @Expose
    public Double witkeyDollar;
    @SerializedName("live_notification_status")
    @Expose
    public int live_notification_status;
    @SerializedName("message_notification_status")
    @Expose
    public int message_notification_status;
    /**
     * The nested progress detail is mapped by its own class's keys and travels inside this user's
     * JSON and Parcel string.
     */
    @SerializedName("user_progress_detail")
    @Expose
    public UserProgressDetailBO userProgressDetailBO;
    /** 1 when the user is a host (artist). */
    @SerializedName("is_artist")
    @Expose
    public Integer isArtist = 0;
    /** Date of birth as yyyy-MM-dd. */
    @SerializedName("dob")
    @Expose
    public String dob;
    @SerializedName("country")
    @Expose
    public String country;

    public UserBO() {
    }

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getProfilePictureUrl() {
        return profilePictureUrl;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public double getChips() {
        return chips;
    }

    /**
     * Only whole amounts can be set this way: setChips(120) stores 120.0.
     */
    public void setChips(int chips) {
        this.chips = chips;
    }

    public int getLive_notification_status() {
        return live_notification_status;
    }

    public int getMessage_notification_status() {
        return message_notification_status;
    }

    public UserProgressDetailBO getUserProgressDetailBO() {
        return userProgressDetailBO;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The user, nested objects included, goes out as a single string, which the CREATOR below
        // reads back with Gson.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<UserBO> CREATOR = new Creator<UserBO>() {
        @Override
        public UserBO createFromParcel(Parcel in) {
            // Gson builds the user through the no-argument constructor, so isArtist stays 0 when
            // the string has no is_artist key.
            return new Gson().fromJson(in.readString(), UserBO.class);
        }

        @Override
        public UserBO[] newArray(int size) {
            return new UserBO[size];
        }
    };
}
