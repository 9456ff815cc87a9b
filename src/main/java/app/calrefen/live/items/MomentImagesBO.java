/*
 * Pairs an image Uri with its file path and a changeable selection flag.
 */
package app.calrefen.live.items;

import android.net.Uri;

public class MomentImagesBO {
    private Uri momentImageUri;
    private String filePath;
    /**
     * The constructor does not set this flag, so every new instance starts unselected until
     * setSelected is called.
     */
    private boolean selected=false;

    public MomentImagesBO(Uri momentImageUri, String filePath) {
        this.momentImageUri = momentImageUri;
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public Uri getMomentImageUri() {
        return momentImageUri;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setMomentImageUri(Uri momentImageUri) {
        this.momentImageUri = momentImageUri;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
