/*
 * Holds one level entry (an id, a level and a start and end amount), filled by Gson from the JSON
 * keys named in each SerializedName and passed between Android components as a Parcelable, with
 * CREATOR rebuilding it through the Parcel constructor.
 */
package app.calrefen.live.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserLevelUpBO implements Parcelable {
    @Expose
    @SerializedName("id")
    public Integer id;
    @Expose
    @SerializedName("user_level")
    public Integer user_level;
    @Expose
    @SerializedName("start_amount")
    public Integer start_amount;
    @Expose
    @SerializedName("end_amount")
    public Integer end_amount;

    public UserLevelUpBO() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag ahead of each value, so null Integers survive the round
        // trip; the order here must match the reads in the Parcel constructor.
        dest.writeValue(this.id);
        dest.writeValue(this.user_level);
        dest.writeValue(this.start_amount);
        dest.writeValue(this.end_amount);
    }

    protected UserLevelUpBO(Parcel in) {
        // Reads in the same order as writeToParcel; swapping either side would put values into the
        // wrong fields.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.user_level = (Integer) in.readValue(Integer.class.getClassLoader());
        this.start_amount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.end_amount = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android finds this static field by the name CREATOR when unparcelling.
     */
    public static final Creator<UserLevelUpBO> CREATOR = new Creator<UserLevelUpBO>() {
        @Override
        public UserLevelUpBO createFromParcel(Parcel source) {
            return new UserLevelUpBO(source);
        }

        @Override
        public UserLevelUpBO[] newArray(int size) {
            return new UserLevelUpBO[size];
        }
    };
}
