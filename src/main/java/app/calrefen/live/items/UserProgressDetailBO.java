/*
 * Holds a user's progress numbers as Gson reads them from JSON; each field takes the key named in
 * its SerializedName, and the getters only return the fields.
 */
package app.calrefen.live.items;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A user's levels, follower counts, spending and energy, stored under "user_progress_detail".
 */
public class UserProgressDetailBO {

    @SerializedName("user_level")
    @Expose
    public int user_level;
    @SerializedName("artist_level")
    @Expose
    public int artist_level;
    @SerializedName("totalFollowers")
    @Expose
    public int totalFollowers;
    @SerializedName("totalFollowings")
    @Expose
    public int totalFollowings;
    /**
     * The only field without a getter; as a double it keeps fractional amounts.
     */
    @SerializedName("chips_spend")
    @Expose
    public double chips_spend;
    /**
     * The JSON key must match this spelling exactly.
     */
    @SerializedName("user_enegry")
    @Expose
    public int user_enegry;

    public int getUser_level() {
        return user_level;
    }

    public int getArtist_level() {
        return artist_level;
    }

    public int getTotalFollowers() {
        return totalFollowers;
    }

    public int getTotalFollowings() {
        return totalFollowings;
    }

    public int getUser_enegry() {
        return user_enegry;
    }
}
