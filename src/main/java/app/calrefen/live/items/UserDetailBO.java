/*
 * Parcels a user as one Gson JSON string: writeToParcel writes it and CREATOR parses that same
 * string back, so both sides must agree.
 */
package app.calrefen.live.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * The user behind a like, as LikedUsersBO carries it.
 */
public class UserDetailBO extends UserBO {

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Gson also writes the fields declared in UserBO, so they all travel in this string.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Parcelable.Creator<UserDetailBO> CREATOR = new Parcelable.Creator<UserDetailBO>() {
        @Override
        public UserDetailBO createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), UserDetailBO.class);
        }

        @Override
        public UserDetailBO[] newArray(int size) {
            return new UserDetailBO[size];
        }
    };
}
