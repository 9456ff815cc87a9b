package app.calrefen.live.items;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One gift of the gift catalogue as the server sends it. type picks the panel tab (below 100 gift
 * box, 100-199 frames, 200-299 events, 300-399 AR; 1000 is the lucky bag); member 1 means it is paid
 * with energy instead of chips; entrance_days 7, 14 or 31 marks a time-limited item; global 1 marks
 * a gift announced to every stream. selected is the panel's own pick state and is not sent.
 */
public class GiftPanelItemBO {

    @SerializedName("id")
    @Expose
    public int id;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("price")
    @Expose
    public double price;
    @SerializedName("icon_url")
    @Expose
    public String icon_url;
    @SerializedName("type")
    @Expose
    public int type;
    @SerializedName("member")
    @Expose
    public int member;
    @SerializedName("is_active")
    @Expose
    public int is_active;
    @SerializedName("entrance_days")
    @Expose
    public int entrance_days;
    @SerializedName("sound")
    @Expose
    public String sound = "";
    @SerializedName("global")
    @Expose
    public int global;

    private transient boolean selected;

    public GiftPanelItemBO() {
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

    public String getIcon_url() {
        return icon_url;
    }

    public int getType() {
        return type;
    }

    public int getMember() {
        return member;
    }

    public int getIs_active() {
        return is_active;
    }

    public int getEntrance_days() {
        return entrance_days;
    }

    /**
     * The sound URL, or "" when the gift has none.
     */
    public String getSound() {
        return sound == null ? "" : sound;
    }

    public int getGlobal() {
        return global;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
