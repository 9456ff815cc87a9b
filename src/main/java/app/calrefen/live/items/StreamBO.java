package app.calrefen.live.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A live or recorded stream as the server sends it, with the host in user_details. The Parcelable
 * form is the same Gson JSON, so it can travel in Bundles and Intents.
 */
public class StreamBO implements Parcelable {

    @SerializedName("stream_id")
    @Expose
    public String streamID;
    /** "private" for a paid private stream. */
    @SerializedName("stream_name")
    @Expose
    public String stream_name;
    /** The host's user id. */
    @SerializedName("user_id")
    @Expose
    public String userId;
    @SerializedName("user_details")
    @Expose
    public UserBO user_details;
    /** How many guests share the stream; 2 during a PK battle. */
    @SerializedName("multiguest_number")
    @Expose
    public Integer multiguest_number = 0;

    /** 0 once the stream has ended: its recordings are shown instead. */
    @SerializedName("is_live")
    @Expose
    public Integer is_live = 1;

    public StreamBO() {
    }

    public Integer getmultiguest_number() {
        return multiguest_number;
    }

    public void setmultiguest_number(int multiguest_number) {
        this.multiguest_number = multiguest_number;
    }

    public String getStreamID() {
        return streamID;
    }

    public UserBO getUser_details() {
        return user_details;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<StreamBO> CREATOR = new Creator<StreamBO>() {
        @Override
        public StreamBO createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), StreamBO.class);
        }

        @Override
        public StreamBO[] newArray(int size) {
            return new StreamBO[size];
        }
    };
}
