/*
 * Holds one labelled entry as a name, an integer image reference and a text value, set through the
 * constructor or setters and read back through the matching getters.
 */
package app.calrefen.live.items;

public class ProfileItemsBO {

    /**
     * The fields are package-private, so classes in this package can read or change them directly
     * without the setters.
     */
    String itemName;
    int itemLocalImage;
    String itemValue;

    public ProfileItemsBO(String itemName, int itemLocalImage, String itemValue) {
        this.itemName = itemName;
        this.itemLocalImage = itemLocalImage;
        this.itemValue = itemValue;
    }

    public int getItemLocalImage() {
        return itemLocalImage;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemValue() {
        return itemValue;
    }

    public void setItemLocalImage(int itemLocalImage) {
        this.itemLocalImage = itemLocalImage;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }
}
