/*
 * Holds a PK record for a stream: host and co-host user ids, profile URLs and gift totals, plus
 * the winner, creation time, duration and punish value. Gson fills it from the keys named in each
 * SerializedName, and it crosses Android component boundaries as a Parcelable. The fields are
 * boxed Integer, but every getter, setter, the full constructor and both Parcel methods work with
 * primitive int. writeToParcel and the Parcel constructor share one order that puts pk_duration
 * and pk_punish before winner, which is not the declaration order.
 */
package app.calrefen.live.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PkBO implements Parcelable {

    @Expose
    @SerializedName("id")
    public Integer id;

    @Expose
    @SerializedName("stream_id")
    public Integer stream_id;


    @Expose
    @SerializedName("host_user_id")
    public Integer host_user_id;

    @Expose
    @SerializedName("host_profile_url")
    public String host_profile_url;

    @Expose
    @SerializedName("host_gifts")
    public Integer host_gifts;

    @Expose
    @SerializedName("co_host_user_id")
    public Integer co_host_user_id;

    @Expose
    @SerializedName("co_host_profile_url")
    public String co_host_profile_url;

    @Expose
    @SerializedName("co_host_gifts")
    public Integer co_host_gifts;

    @Expose
    @SerializedName("winner")
    public Integer winner;

    @Expose
    @SerializedName("created_at")
    public String created_at;

    @Expose
    @SerializedName("pk_duration")
    public Integer pk_duration;

    @Expose
    @SerializedName("pk_punish")
    public Integer pk_punish;

    /**
     * Takes primitive ints, so every Integer field built here is non-null. The parameter
     * pk_Duration sets the field pk_duration.
     */
    public PkBO(int id,int stream_id,int host_user_id,String host_profile_url,int host_gifts,int co_host_user_id,String co_host_profile_url,int co_host_gifts,int winner,String created_at,int pk_Duration,int pk_punish) {
        this.id = id;
        this.stream_id = stream_id;
        this.host_user_id = host_user_id;
        this.host_profile_url = host_profile_url;
        this.host_gifts = host_gifts;
        this.co_host_user_id = co_host_user_id;
        this.co_host_profile_url = co_host_profile_url;
        this.co_host_gifts = co_host_gifts;
        this.winner = winner;
        this.created_at = created_at;
        this.pk_duration = pk_Duration;
        this.pk_punish = pk_punish;
    }

    /**
     * Unboxes co_host_gifts. Like every int getter here, it needs the field to be non-null. That
     * holds after the full or Parcel constructor, but not necessarily when a JSON key was absent.
     */
    public int getco_host_gifts() {
        return co_host_gifts;
    }

    public String getco_host_profile_url() {
        return co_host_profile_url;
    }

    public int getco_host_user_id() {
        return co_host_user_id;
    }

    public String getcreated_at() {
        return created_at;
    }

    public int gethost_gifts() {
        return host_gifts;
    }

    public String gethost_profile_url() {
        return host_profile_url;
    }

    public int gethost_user_id() {
        return host_user_id;
    }

    public int getid() {
        return id;
    }

    public int getstream_id() {
        return stream_id;
    }

    public int getwinner() {
        return winner;
    }

    public int getpk_duration() {
        return pk_duration;
    }

    public int getpk_punish() {
        return pk_punish;
    }

    public void setco_host_gifts(int co_host_gifts) {
        this.co_host_gifts = co_host_gifts;
    }

    public void setco_host_profile_url(String co_host_profile_url) {
        this.co_host_profile_url = co_host_profile_url;
    }

    public void setco_host_user_id(int co_host_user_id) {
        this.co_host_user_id = co_host_user_id;
    }

    public void setcreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void sethost_gifts(int host_gifts) {
        this.host_gifts = host_gifts;
    }

    public void sethost_profile_url(String host_profile_url) {
        this.host_profile_url = host_profile_url;
    }

    public void sethost_user_id(int host_user_id) {
        this.host_user_id = host_user_id;
    }

    public void setid(int id) {
        this.id = id;
    }

    public void setstream_id(int stream_id) {
        this.stream_id = stream_id;
    }

    public void setwinner(int winner) {
        this.winner = winner;
    }

    public void setpk_duration(int pk_Duration) {
        this.pk_duration = pk_Duration;
    }

    public void setpk_punish(int pk_punish) {
        this.pk_punish = pk_punish;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        // writeInt unboxes each Integer, so all nine Integer fields must be non-null before
        // writing. The three string fields may be null.
        parcel.writeInt(this.id);
        parcel.writeInt(this.stream_id);
        parcel.writeInt(this.host_user_id);
        parcel.writeString(this.host_profile_url);
        parcel.writeInt(this.host_gifts);
        parcel.writeInt(this.co_host_user_id);
        parcel.writeString(this.co_host_profile_url);
        parcel.writeInt(this.co_host_gifts);
        // pk_duration and pk_punish are written before winner. The Parcel constructor reads in the
        // same sequence, so any reordering must change both methods.
        parcel.writeInt(this.pk_duration);
        parcel.writeInt(this.pk_punish);
        parcel.writeInt(this.winner);
        parcel.writeString(this.created_at);
    }

    /**
     * Reads the twelve values in write order. Each readInt result is boxed into its Integer field,
     * so a rebuilt instance never holds a null number.
     */
    protected PkBO(Parcel in)
    {
        this.id =in.readInt();
        this.stream_id =in.readInt();
        this.host_user_id =in.readInt();
        this.host_profile_url =in.readString();
        this.host_gifts =in.readInt();
        this.co_host_user_id =in.readInt();
        this.co_host_profile_url =in.readString();
        this.co_host_gifts =in.readInt();
        this.pk_duration =in.readInt();
        this.pk_punish =in.readInt();
        this.winner =in.readInt();
        this.created_at =in.readString();
    }

    /**
     * The platform uses createFromParcel to rebuild a PkBO through the protected constructor, and
     * newArray to create typed arrays of the requested size.
     */
    public static final Creator<PkBO> CREATOR = new Creator<PkBO>() {
        @Override
        public PkBO createFromParcel(Parcel source) {
            return new PkBO(source);
        }

        @Override
        public PkBO[] newArray(int size) {
            return new PkBO[size];
        }
    };
}
