/*
 * Holds an image URL, a mic count and caption text as three strings, with plain getters and
 * setters.
 */
package app.calrefen.live.items;

public class NewGoddessMachoBO {

    String imageURL,micCount,imageText;

    /**
     * micCount is taken as a String, so callers convert any number before passing it. The argument
     * order is URL, count, then text.
     */
    public NewGoddessMachoBO(String imageURL, String micCount, String imageText) {
        this.imageURL = imageURL;
        this.micCount = micCount;
        this.imageText = imageText;
    }

    public String getImageText() {
        return imageText;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getMicCount() {
        return micCount;
    }

    public void setImageText(String imageText) {
        this.imageText = imageText;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public void setMicCount(String micCount) {
        this.micCount = micCount;
    }
}
