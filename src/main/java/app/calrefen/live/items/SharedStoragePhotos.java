/*
 * Describes one photo in shared storage and whether it is selected; only the URI, the file path
 * and the selection flag have getters, and only the flag can change after construction.
 */
package app.calrefen.live.items;

import android.net.Uri;

public class SharedStoragePhotos {

    private long id;
    private String name;
    private int width;
    private int height;
    private Uri contentUri;
    private Boolean isSelected;
    private String filePath;


    /**
     * The parameters take filePath before isSelected, unlike the field order.
     */
    public SharedStoragePhotos(long id,  String name, int width, int height, Uri contentUri, String filePath, Boolean isSelected) {
        this.id = id;
        this.name = name;
        this.width = width;
        this.height = height;
        this.contentUri = contentUri;
        this.isSelected = isSelected;
        this.filePath = filePath;
    }

    public Uri getContentUri() {
        return contentUri;
    }

    public Boolean getSelected() {
        return isSelected;
    }

    public String getfilePath() {
        return filePath;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }
}
