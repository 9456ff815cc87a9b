/*
 * Gson model filled from the id, name and price keys; a missing key leaves 0 or null, and each
 * getter returns its field unchanged.
 */
package app.calrefen.live.items;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The short form of a gift: id, name and price.
 */
public class GiftPanelBO {

    @SerializedName("id")
    @Expose
    public int id;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("price")
    @Expose
    public double price;

    public GiftPanelBO() {
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }
}
