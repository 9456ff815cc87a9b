package app.calrefen.live.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One inbox broadcast as the server sends it: title, text, time, icon and image, and an optional
 * link. The message lists show their rows in this form too. The Parcelable form is the same Gson
 * JSON.
 */
public class BroadcastBO implements Parcelable {

    public static final int TYPE_ADMIN = 2;
    public static final int TYPE_HELPER = 3;

    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("content")
    @Expose
    public String content;
    /** "yyyy-MM-dd HH:mm:ss"; the screens drop the seconds. */
    @SerializedName("created_at")
    @Expose
    public String created_at;
    @SerializedName("icon_url")
    @Expose
    public String icon_url;
    @SerializedName("inbox_image_url")
    @Expose
    public String inbox_image_url;
    /** Empty when the broadcast has no link. */
    @SerializedName("button_url")
    @Expose
    public String button_url = "";
    /** 0 opens button_url in the app's web view, any other value in an outside browser. */
    @SerializedName("external_browser")
    @Expose
    public int external_browser;
    /** In the notifications tab: 2 for the admin messages' row, 3 for the little helper's. */
    @SerializedName("type")
    @Expose
    public int type;
    /** In the messages tab: the user the conversation is with. */
    @SerializedName("user_id")
    @Expose
    public String user_id;

    public BroadcastBO() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<BroadcastBO> CREATOR = new Creator<BroadcastBO>() {
        @Override
        public BroadcastBO createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), BroadcastBO.class);
        }

        @Override
        public BroadcastBO[] newArray(int size) {
            return new BroadcastBO[size];
        }
    };
}
