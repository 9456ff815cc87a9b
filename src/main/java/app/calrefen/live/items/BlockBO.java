package app.calrefen.live.items;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the stored block list ("personal_block" of block_user): the id of a blocked user.
 */
public class BlockBO {

    @SerializedName("friend_user_id")
    @Expose
    public Integer friend_user_id;
}
