/*
 * Carries one banner or programme entry that Gson fills from the JSON keys named in the
 * annotations and that Android passes between components as a Parcel. A Parcel holds no field
 * names, so writeToParcel and the Parcel constructor must handle the six fields in the same order
 * and with the same types.
 */
package app.calrefen.live.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProgrammeBO implements Parcelable
{

    /**
     * Every field carries Expose, so a Gson instance that drops fields without that annotation
     * still maps all six.
     */
    @SerializedName("localImage")
    @Expose
    public int localImage;
    @SerializedName("image_name")
    @Expose
    public String image_name;
    @SerializedName("large_image_name")
    @Expose
    public String large_image_name;
    @SerializedName("banner_image_link")
    @Expose
    public String banner_image_link;
    @SerializedName("banner_title")
    @Expose
    public String banner_title;
    @SerializedName("external_browser")
    @Expose
    public int external_browser;

    protected ProgrammeBO(Parcel in)
    {
        // Reads in exactly the order writeToParcel writes: an int, four strings, then an int.
        localImage = in.readInt();
        image_name = in.readString();
        large_image_name = in.readString();
        banner_image_link = in.readString();
        banner_title = in.readString();
        external_browser = in.readInt();
    }

    /**
     * Android looks up this static field by name to rebuild single entries and arrays of them from
     * a Parcel.
     */
    public static final Creator<ProgrammeBO> CREATOR = new Creator<ProgrammeBO>()
    {
        @Override
        public ProgrammeBO createFromParcel(Parcel in)
        {
            return new ProgrammeBO(in);
        }

        @Override
        public ProgrammeBO[] newArray(int size)
        {
            return new ProgrammeBO[size];
        }
    };

    /**
     * With this constructor, numeric fields stay zero and strings stay null until they are
     * assigned or filled from JSON.
     */
    public ProgrammeBO()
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
        dest.writeInt(localImage);
        dest.writeString(image_name);
        dest.writeString(large_image_name);
        dest.writeString(banner_image_link);
        dest.writeString(banner_title);
        dest.writeInt(external_browser);
    }
}
