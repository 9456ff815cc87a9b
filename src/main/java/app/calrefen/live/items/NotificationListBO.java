/*
 * Holds one list entry: an image URL, a name and an on/off notification flag. The constructor sets
 * all three, and setters can change them.
 */
package app.calrefen.live.items;

public class NotificationListBO {

    String imageURL,name;
    /**
     * Read through isNotificationOn and set by the constructor's third argument.
     */
    boolean notificationOn;

    public NotificationListBO(String imageURL, String name,boolean notificationOn) {
        this.imageURL = imageURL;
        this.name = name;
        this.notificationOn = notificationOn;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getName() {
        return name;
    }

    public boolean isNotificationOn() {
        return notificationOn;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotificationOn(boolean notificationOn) {
        this.notificationOn = notificationOn;
    }
}
