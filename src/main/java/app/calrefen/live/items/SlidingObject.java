package app.calrefen.live.items;

import java.io.Serializable;

/**
 * Serialization works because every field is a String or an int. Adding a field that is not
 * serializable makes writing throw NotSerializableException.
 */
public class SlidingObject implements Serializable {
    String shortDescription;
    String longDescription;
    int dummyImageResource;

    public SlidingObject(String shortDescription, String longDescription, int dummyImageResource) {
        this.shortDescription = shortDescription;
        this.longDescription = longDescription;
        this.dummyImageResource = dummyImageResource;
    }

    /**
     * The accessors carry an m prefix that the fields lack.
     */
    public int getmDummyImageResource() {
        return dummyImageResource;
    }

    public String getmLongDescription() {
        return longDescription;
    }

    public String getmShortDescription() {
        return shortDescription;
    }

    public void setmDummyImageResource(int mDummyImageResource) {
        this.dummyImageResource = mDummyImageResource;
    }

    public void setmLongDescription(String mLongDescription) {
        this.longDescription = mLongDescription;
    }

    public void setmShortDescription(String mShortDescription) {
        this.shortDescription = mShortDescription;
    }
}
