/*
 * Carries a short user summary that Gson decodes and that Android passes between components as a
 * Parcel. Reading and writing share one order: id, username, new_user_level, chips,
 * profile_picture, amount_spent. A new field must go in at the same position on both sides.
 */
package app.calrefen.live.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SimpleUserBO implements Parcelable
{

    @SerializedName("id")
    @Expose
    public int id;
    @SerializedName("username")
    @Expose
    public String username;
    /**
     * The JSON key is "user_level", the Java name differs, and only the annotation joins them.
     */
    @SerializedName("user_level")
    @Expose
    public int new_user_level;
    @SerializedName("chips")
    @Expose
    public int chips;
    @SerializedName("profile_picture")
    @Expose
    public String profile_picture;
    @SerializedName("amount_spent")
    @Expose
    public int amount_spent;


    protected SimpleUserBO(Parcel in)
    {
        id = in.readInt();
        username = in.readString();
        new_user_level = in.readInt();
        chips = in.readInt();
        profile_picture = in.readString();
        amount_spent = in.readInt();
    }

    /**
     * Android finds this static field by name to rebuild single users and arrays of them when
     * unparcelling.
     */
    public static final Creator<SimpleUserBO> CREATOR = new Creator<SimpleUserBO>()
    {
        @Override
        public SimpleUserBO createFromParcel(Parcel in)
        {
            return new SimpleUserBO(in);
        }

        @Override
        public SimpleUserBO[] newArray(int size)
        {
            return new SimpleUserBO[size];
        }
    };

    public SimpleUserBO()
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
        dest.writeString(username);
        dest.writeInt(new_user_level);
        dest.writeInt(chips);
        dest.writeString(profile_picture);
        dest.writeInt(amount_spent);
    }
}
