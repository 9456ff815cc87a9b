/*
 * Holds one liked-user record parsed by Gson (a user id, two timestamps and a nested UserDetailBO)
 * and lets Android pass it between components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the fields in the same order. CREATOR is how the platform rebuilds
 * instances.
 */
package app.calrefen.live.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LikedUsersBO implements Parcelable {

    @Expose
    @SerializedName("user_id")
    public Integer user_id=0;

    @Expose
    @SerializedName("updated_at")
    public String updated_at;

    @Expose
    @SerializedName("created_at")
    public String created_at;

    @Expose
    @SerializedName("user_details")
    public UserDetailBO user_details;


    /**
     * Sets only these three fields, so created_at stays null.
     */
    public LikedUsersBO(int user_id,String updated_at,UserDetailBO user_details) {
        this.user_id =user_id;
        this.updated_at =updated_at;
        this.user_details =user_details;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public UserDetailBO getUser_details() {
        return user_details;
    }

    public Integer getUser_id() {
        return user_id;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setUser_details(UserDetailBO user_details) {
        this.user_details = user_details;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeValue is used because user_id is a boxed Integer, so a null survives the round
        // trip. The Parcel constructor reads the same four values in this order, using readValue
        // for the id and readParcelable with UserDetailBO's class loader for the nested object.
        parcel.writeValue(this.user_id);
        parcel.writeString(this.updated_at);
        parcel.writeString(this.created_at);
        parcel.writeParcelable(this.user_details,i);
    }

    public LikedUsersBO(){}

    protected LikedUsersBO(Parcel in)
    {
        this.user_id =(Integer) in.readValue(Integer.class.getClassLoader());
        this.updated_at =in.readString();
        this.created_at =in.readString();
        this.user_details =in.readParcelable(UserDetailBO.class.getClassLoader());
    }

    public static final Creator<LikedUsersBO> CREATOR = new Creator<LikedUsersBO>() {
        @Override
        public LikedUsersBO createFromParcel(Parcel source) {
            return new LikedUsersBO(source);
        }

        @Override
        public LikedUsersBO[] newArray(int size) {
            return new LikedUsersBO[size];
        }
    };
}
