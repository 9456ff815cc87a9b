/*
 * Pairs a string image source with an integer local image reference, set through the two-argument
 * constructor or through setters after the empty one.
 */
package app.calrefen.live.items;

public class RewardBO {
    private String imageSource;
    private int imageSourceLocal;

    /**
     * Leaves imageSource null and imageSourceLocal zero until the setters run.
     */
    public RewardBO()
    {

    }

    public String getImageSource() {
        return imageSource;
    }

    public int getImageSourceLocal() {
        return imageSourceLocal;
    }

    public void setImageSource(String imageSource){
        this.imageSource=imageSource;
    }

    public void setImageSourceLocal(int imageSourceLocal){
        this.imageSourceLocal=imageSourceLocal;
    }

    public RewardBO(String imageSource, int imageSourceLocal){
        this.imageSource=imageSource;
        this.imageSourceLocal = imageSourceLocal;
    }
}
