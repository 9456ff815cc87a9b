package app.calrefen.live.items;

/**
 * Holds an image string and a local image int. The no-arg constructor leaves them as null and 0.
 */
public class RewardBO {
    private String imageSource;
    private int ImageSourceLocal;

    public RewardBO()
    {

    }

    public String getImageSource() {
        return imageSource;
    }

    public int getImageSourceLocal() {
        return ImageSourceLocal;
    }

    public void setImageSource(String imageSource){
        this.imageSource=imageSource;
    }

    public void setImageSourceLocal(int imageSourceLocal){
        this.ImageSourceLocal=imageSourceLocal;
    }

    public RewardBO(String imageSource, int ImageSourceLocal){
        this.imageSource=imageSource;
        this.ImageSourceLocal = ImageSourceLocal;
    }
}
