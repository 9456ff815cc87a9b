/*
 * Carries a member record of seven string fields, filled by Gson from the keys named in each
 * SerializedName and passable between Android components as a Parcelable. Every field is kept as
 * text, including the chip and experience counts, so callers parse them if they need numbers. The
 * Parcel constructor must read values in exactly the order writeToParcel writes them, and that
 * order is not the declaration order.
 */
package app.calrefen.live.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MemberBO implements Parcelable {

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("status")
    public String status;

    @Expose
    @SerializedName("user_id")
    public String user_id;

    @Expose
    @SerializedName("member_chips")
    public String member_chips;

    @Expose
    @SerializedName("member_exp")
    public String member_exp;

    @Expose
    @SerializedName("created_at")
    public String created_at;

    @Expose
    @SerializedName("updated_at")
    public String updated_at;


    /**
     * Used by Gson and by other callers. Every field stays null until it is set.
     */
    public MemberBO(){}

    public String getcreated_at() {
        return created_at;
    }

    public String getid() {
        return id;
    }

    public String getmember_chips() {
        return member_chips;
    }

    public String getmember_exp() {
        return member_exp;
    }

    public String getstatus() {
        return status;
    }

    public String getupdated_at() {
        return updated_at;
    }

    public String getuser_id() {
        return user_id;
    }

    public void setcreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setid(String id) {
        this.id = id;
    }

    public void setmember_chips(String member_chips) {
        this.member_chips = member_chips;
    }

    public void setmember_exp(String member_exp) {
        this.member_exp = member_exp;
    }

    public void setstatus(String status) {
        this.status = status;
    }

    public void setupdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setuser_id(String user_id) {
        this.user_id = user_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.id);
        parcel.writeString(this.user_id);
        parcel.writeString(this.member_chips);
        parcel.writeString(this.status);
        parcel.writeString(this.member_exp);
        parcel.writeString(this.status);
        parcel.writeString(this.created_at);
        parcel.writeString(this.updated_at);
    }

    /**
     * Reads strings strictly in write order. Because every field is a String, a mismatch would not
     * fail; it would quietly put values into the wrong fields.
     */
    protected MemberBO(Parcel in)
    {
        id=in.readString();
        user_id=in.readString();
        member_chips=in.readString();
        status=in.readString();
        member_exp=in.readString();
        status=in.readString();
        created_at=in.readString();
        updated_at=in.readString();
    }

    /**
     * The platform looks this up to rebuild MemberBO instances through the protected Parcel
     * constructor.
     */
    public static final Creator<MemberBO> CREATOR = new Creator<MemberBO>() {
        @Override
        public MemberBO createFromParcel(Parcel source) {
            return new MemberBO(source);
        }

        @Override
        public MemberBO[] newArray(int size) {
            return new MemberBO[size];
        }
    };



}
