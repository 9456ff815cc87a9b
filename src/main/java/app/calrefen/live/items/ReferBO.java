/*
 * Describes one referral record that Gson decodes from JSON and that Android passes between
 * components as a Parcel. The Parcel layout differs from the declaration order: it is id, user_id,
 * referrer_id, coins, created_at, username, profile_url, and the constructor and writeToParcel
 * both follow it.
 */
package app.calrefen.live.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReferBO implements Parcelable
{

    @SerializedName("id")
    @Expose
    public int id;
    /**
     * These defaults stay in place when the no-arg constructor is used and a key is missing, but
     * the Parcel constructor overwrites every one of them.
     */
    @SerializedName("user_id")
    @Expose
    public int user_id = 0;
    @SerializedName("username")
    @Expose
    public String username = "";
    /**
     * The Java name differs from the JSON key "profile_picture", and only the annotation links the
     * two.
     */
    @SerializedName("profile_picture")
    @Expose
    public String profile_url = "";
    @SerializedName("referrer_id")
    @Expose
    public int referrer_id = 0;
    @SerializedName("coins")
    @Expose
    public int coins = 0;
    @SerializedName("created_at")
    @Expose
    public String created_at = "";



    protected ReferBO(Parcel in)
    {
        id = in.readInt();
        user_id = in.readInt();
        referrer_id = in.readInt();
        coins = in.readInt();
        created_at = in.readString();
        username = in.readString();
        profile_url = in.readString();
    }

    /**
     * Android finds this static field by name when it rebuilds referral records or arrays of them
     * from a Parcel.
     */
    public static final Creator<ReferBO> CREATOR = new Creator<ReferBO>()
    {
        @Override
        public ReferBO createFromParcel(Parcel in)
        {
            return new ReferBO(in);
        }

        @Override
        public ReferBO[] newArray(int size)
        {
            return new ReferBO[size];
        }
    };

    public ReferBO()
    {

    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(id);
        dest.writeInt(user_id);
        dest.writeInt(referrer_id);
        dest.writeInt(coins);
        dest.writeString(created_at);
        dest.writeString(username);
        dest.writeString(profile_url);

    }
}
