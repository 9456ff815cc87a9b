package app.calrefen.live.items;

/**
 * A person card in the live screen's lists (guests to invite, current viewers): the user's id, the
 * text shown on the card and the avatar URL.
 */
public class FeaturedBO {

    private String userId;
    private String cardText;
    private String userImageURL;

    public FeaturedBO(String userId, String cardText, String userImageURL) {
        this.userId = userId;
        this.cardText = cardText;
        this.userImageURL = userImageURL;
    }

    public String getUserId() {
        return userId;
    }

    public String getCardText() {
        return cardText;
    }

    public String getUserImageURL() {
        return userImageURL;
    }
}
