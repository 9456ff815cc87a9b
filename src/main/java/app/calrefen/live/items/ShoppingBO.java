/*
 * Represents one shop listing that Gson decodes from the JSON keys in its annotations and that
 * Android sends between components as a Parcel. The Parcel constructor reads id, four strings,
 * postal_code, then price and delivery_cost, the same order writeToParcel writes them. Changing
 * one side without the other shifts every later field.
 */
package app.calrefen.live.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShoppingBO implements Parcelable {

    @SerializedName("id")
    @Expose
    public int id;
    @SerializedName("profile_picture_url")
    @Expose
    public String profile_picture_url;
    @SerializedName("category")
    @Expose
    public String category;
    @SerializedName("description")
    @Expose
    public String description;
    @SerializedName("collection_point")
    @Expose
    public String collection_point;
    @SerializedName("postal_code")
    @Expose
    public int postal_code;
    @SerializedName("price")
    @Expose
    public double price;
    @SerializedName("delivery_cost")
    @Expose
    public double delivery_cost;

    protected ShoppingBO(Parcel in) {
        id = in.readInt();
        profile_picture_url = in.readString();
        category = in.readString();
        description = in.readString();
        collection_point = in.readString();
        postal_code = in.readInt();
        // The two amounts travel as doubles of eight bytes each, so readDouble must be used at
        // exactly these positions.
        price = in.readDouble();
        delivery_cost = in.readDouble();
    }

    /**
     * Android looks up this static field by name to rebuild listings and arrays of them from a
     * Parcel.
     */
    public static final Creator<ShoppingBO> CREATOR = new Creator<ShoppingBO>() {
        @Override
        public ShoppingBO createFromParcel(Parcel in) {
            return new ShoppingBO(in);
        }

        @Override
        public ShoppingBO[] newArray(int size) {
            return new ShoppingBO[size];
        }
    };

    /**
     * Leaves the numbers at zero and the strings null until they are assigned or filled by Gson.
     */
    public ShoppingBO() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(profile_picture_url);
        dest.writeString(category);
        dest.writeString(description);
        dest.writeString(collection_point);
        dest.writeInt(postal_code);
        dest.writeDouble(price);
        dest.writeDouble(delivery_cost);
    }
}
