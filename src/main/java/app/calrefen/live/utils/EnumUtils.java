/*
 * Enums that pick a backend call's HTTP method and the service it reaches.
 */
package app.calrefen.live.utils;

public class EnumUtils {

    /**
     * GET sends the params in the query string; any other value is sent as a POST with form
     * fields.
     */
    public enum RequestMethod {
        GET, POST
    }

    /** Each constant is the path of a backend service under the server's api/ folder. */
    public enum ServiceName {
        all_gifts,
        app_setting, getAnonymousAccount, all_streams, myranking, new_txn, logout, gethostperformance,
        updateprofile, uploadfile, updateProfileImage, all_moments, moment_action, follow_user,
        unfollow_user, add_moments, block_user, updateNotification, check_refer, claimrewards,
        login, stream_detail, moment_detail,
        top_broadcasters, search_broadcasters,
        change_password, feedback,
        inbox, conversations, private_messages, send_message, favorites,
        packages, check_purchase, purchase_stream, user_streams, account_summary, dollars, cash_out, claim_mission,
        send_gift, send_luckybag, claim_luckybag, snatch_angbao, treasure_hunt, treasure_pick, number_pick,
        requestpk, callin, record_stream, selectedstream, gift_bag, use_item,
        follow_list, block_list, moment_comments, add_comment, moment_likes, earning_history,
        transfer_history,
        go_live, end_live,
    }
}
