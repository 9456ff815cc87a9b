/*
 * Holds one stream record's name, creation time, duration and id as strings, filled by Gson from
 * JSON keys of the same names and moved between Android components as a Parcelable. Each getter
 * turns a null or empty field into "", and the Parcel constructor reads the fields back in the
 * order writeToParcel writes them.
 */
package app.calrefen.live.items;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StreamDetailsBO implements Parcelable {
    @SerializedName("name")
    @Expose
    public String name;

    public String getName()
    {
        // TextUtils.isEmpty is true for null as well as "", so callers of these getters never
        // receive null.
        if(!TextUtils.isEmpty(name))
            return name;
        return "";
    }

    public String getcreated_at() {
        if(!TextUtils.isEmpty(created_at))
            return created_at;
        return "";
    }

    public String getduration() {
        if(!TextUtils.isEmpty(duration))
            return duration;
        return "";
    }
    public String getid() {
        if(!TextUtils.isEmpty(id))
            return id;
        return "";
    }

    @SerializedName("created_at")
    @Expose
    public String created_at;

    @SerializedName("duration")
    @Expose
    public String duration;



    @SerializedName("id")
    @Expose
    public String id;


    public void setName(String name)
    {
        this.name = name;
    }

    public static final Parcelable.Creator<StreamDetailsBO> CREATOR
            = new Parcelable.Creator<StreamDetailsBO>() {
        public StreamDetailsBO createFromParcel(Parcel in) {
            return new StreamDetailsBO(in);
        }

        public StreamDetailsBO[] newArray(int size) {
            return new StreamDetailsBO[size];
        }
    };

    public int describeContents()
    {
        return 0;
    }

    /**
     * The order is id, created_at, duration, name, and the Parcel constructor must match it
     * exactly or values land in the wrong fields; a null field is written and read back as null.
     */
    public void writeToParcel(Parcel out, int flags)
    {
        out.writeString(id);
        out.writeString(created_at);
        out.writeString(duration);
        out.writeString(name);
  
    }

    protected StreamDetailsBO(Parcel in) {
        id = in.readString();
        created_at = in.readString();
        duration = in.readString();
        name = in.readString();
        
    }

    /**
     * Gson can build instances through this no-arg constructor before setting the annotated
     * fields.
     */
    public StreamDetailsBO()
    {

    }


}
