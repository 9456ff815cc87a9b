/*
 * Describes a chip transfer between two users: the record id, the sender and receiver user ids,
 * the creation time and the chip count, mapped from JSON by Gson and moved between Android
 * components as a Parcelable through CREATOR and the Parcel constructor.
 */
package app.calrefen.live.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransferDetails implements Parcelable
{

    @SerializedName("id")
    @Expose
    public int id;

    /**
     * The Java field names differ from the JSON keys; Gson matches on the SerializedName value, so
     * renaming the field keeps the mapping.
     */
    @SerializedName("send_user_id")
    @Expose
    public int sender;

    @SerializedName("receive_user_id")
    @Expose
    public int receiver;
    @SerializedName("created_at")
    @Expose
    public String created_at;
    @SerializedName("chips")
    @Expose
    public int chips;


    /**
     * Android finds this static CREATOR field by name to rebuild parcelled instances; newArray
     * creates typed arrays of the requested size.
     */
    public static final Parcelable.Creator<TransferDetails> CREATOR
            = new Parcelable.Creator<TransferDetails>() {
        public TransferDetails createFromParcel(Parcel in) {
            return new TransferDetails(in);
        }

        public TransferDetails[] newArray(int size) {
            return new TransferDetails[size];
        }
    };

    public int describeContents()
    {
        return 0;
    }

    // Write order must match the read order in TransferDetails(Parcel).
    public void writeToParcel(Parcel out, int flags)
    {
        out.writeInt(id);
        out.writeString(created_at);
        out.writeInt(sender);
        out.writeInt(receiver);
        out.writeInt(chips);

    }

    protected TransferDetails(Parcel in) {
        id = in.readInt();
        created_at = in.readString();
        sender = in.readInt();
        receiver = in.readInt();
        chips = in.readInt();
    }

    /**
     * When Gson uses this constructor, an int field whose key is absent from the JSON stays 0.
     */
    public TransferDetails()
    {

    }



}
