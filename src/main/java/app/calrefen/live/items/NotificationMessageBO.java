/*
 * Holds a notification's id, name and text, filled by Gson from the keys named in each
 * SerializedName and passed between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor share one field order, and it differs from the declaration order.
 */
package app.calrefen.live.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationMessageBO implements Parcelable {

    @Expose
    @SerializedName("id")
    int id;

    @Expose
    @SerializedName("name")
    String name;

    @Expose
    @SerializedName("notification_text")
    String notification_text;

    public NotificationMessageBO(){}

    public int getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public String getNotification_text()
    {
        return  notification_text;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotification_text(String notification_text) {
        this.notification_text = notification_text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        // Writes name, then text, then id. The Parcel constructor must read in this same order, or
        // values land in the wrong fields.
        parcel.writeString(this.name);
        parcel.writeString(this.notification_text);
        parcel.writeInt(this.id);

    }

    protected NotificationMessageBO(Parcel in)
    {
        this.name =in.readString();
        this.notification_text =in.readString();
        this.id=in.readInt();
    }

    public static final Creator<NotificationMessageBO> CREATOR = new Creator<NotificationMessageBO>() {
        @Override
        public NotificationMessageBO createFromParcel(Parcel source) {
            return new NotificationMessageBO(source);
        }

        @Override
        public NotificationMessageBO[] newArray(int size) {
            return new NotificationMessageBO[size];
        }
    };
}
