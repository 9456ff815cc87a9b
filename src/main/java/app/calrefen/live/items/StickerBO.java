/*
 * Wraps one integer image reference for a sticker, which can be read and replaced through its
 * accessors.
 */
package app.calrefen.live.items;

public class StickerBO
{

    int localImage;

    public StickerBO(int localImage)
    {
        this.localImage = localImage;
    }

    public int getLocalImage()
    {
        return localImage;
    }

    public void setLocalImage(int localImage)
    {
        this.localImage = localImage;
    }
}
