package app.calrefen.live.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A moment (a post of text and images on a user's profile) as the all_moments service sends it.
 * The Parcelable form is the same Gson JSON.
 */
public class MomentBO implements Parcelable {

    @SerializedName("moment_id")
    @Expose
    public int moment_id;
    @SerializedName("user_id")
    @Expose
    public String user_id;
    @SerializedName("user_details")
    @Expose
    public UserBO user_details;
    @SerializedName("image_arrsy")
    @Expose
    public String[] image_arrsy;
    @SerializedName("user_status_text")
    @Expose
    public String user_status_text;
    @SerializedName("total_likes")
    @Expose
    public int total_likes;
    @SerializedName("total_comments")
    @Expose
    public int total_comments;
    @SerializedName("is_like")
    @Expose
    public int is_like;
    @SerializedName("created_at")
    @Expose
    public String created_at;

    public MomentBO() {
    }

    public int getMoment_id() {
        return moment_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public UserBO getUser_details() {
        return user_details;
    }

    /** The image URLs of the moment; never null, an empty array when it has no images. */
    public String[] getImage_arrsy() {
        return image_arrsy != null ? image_arrsy : new String[0];
    }

    public String getUser_status_text() {
        return user_status_text;
    }

    public int getTotal_likes() {
        return total_likes;
    }

    public void setTotal_likes(int total_likes) {
        this.total_likes = total_likes;
    }

    public int getTotal_comments() {
        return total_comments;
    }

    /** 1 when the signed-in user likes this moment, 0 otherwise. */
    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public String getCreated_at() {
        return created_at;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<MomentBO> CREATOR = new Creator<MomentBO>() {
        @Override
        public MomentBO createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), MomentBO.class);
        }

        @Override
        public MomentBO[] newArray(int size) {
            return new MomentBO[size];
        }
    };
}
