/*
 * Holds a short text, a long text and an integer image reference for one slide. Because it
 * implements Serializable, instances can be put into a Bundle or an Intent as a Serializable
 * extra.
 */
package app.calrefen.live.items;

import java.io.Serializable;

public class SlidingObject implements Serializable {
    /**
     * The fields are package-private, so code in the same package can bypass the setters, and Java
     * serialization writes all three.
     */
    String shortDescription;
    String longDescription;
    int imageResource;

    public SlidingObject(String shortDescription, String longDescription, int imageResource) {
        this.shortDescription = shortDescription;
        this.longDescription = longDescription;
        this.imageResource = imageResource;
    }

    public int getImageResource() {
        return imageResource;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setImageResource(int imageResource) {
        this.imageResource = imageResource;
    }

    public void setLongDescription(String longDescription) {
        this.longDescription = longDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }
}
