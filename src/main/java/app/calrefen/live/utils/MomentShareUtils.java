package app.calrefen.live.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.calrefen.live.R;
import app.calrefen.live.interfaces.AsyncResponseCallBack;
import app.calrefen.live.items.MomentBO;
import app.calrefen.live.items.TaskItem;
import app.calrefen.live.items.UserBO;
import app.calrefen.live.items.UserProgressDetailBO;
import app.calrefen.live.tasks.WebServicesVolleyTask;
import app.calrefen.live.utils.sharedpreferences.ObjectSharedPreference;
import app.calrefen.live.utils.sharedpreferences.UserSharedPreference;

import com.google.gson.Gson;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.LinkProperties;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Shares a moment as FanProfileViewFragment does: a Branch link to it (type "5" with the moment's
 * id, the sharer as referrer), the share chooser, and after a share moment_action "50". The
 * fragment hands its onActivityResult to onShareResult. Also sends a moment's like and unlike
 * (moment_action "60" and "70").
 */
public class MomentShareUtils {

    public static final int SHARE_REQUEST_CODE = 100;
    /** The moment whose chooser is open. */
    private static MomentBO sharedMoment;

    public static void share(final Fragment fragment, final MomentBO moment) {
        UserBO user = ObjectSharedPreference.getObject(UserBO.class, "userObject");
        String referrerId = user != null ? user.getId() : "";
        String momentId = String.valueOf(moment.getMoment_id());
        final String posterName = moment.getUser_details() != null ? moment.getUser_details().getUsername() : "";
        String[] images = moment.getImage_arrsy();

        BranchUniversalObject buo = new BranchUniversalObject()
                .setCanonicalIdentifier("content/" + moment.getUser_id())
                .setTitle("Example App - " + posterName)
                .setContentDescription(moment.getUser_status_text() != null ? moment.getUser_status_text() : "")
                .setContentImageUrl(images.length > 0 ? images[0] : "")
                .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                .setLocalIndexMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                .setContentMetadata(new ContentMetadata()
                        .addCustomMetadata("type", "5")
                        .addCustomMetadata("type_", "5")
                        .addCustomMetadata("stream_id", momentId)
                        .addCustomMetadata("json_data_", momentId)
                        .addCustomMetadata("referrer_id", referrerId));
        LinkProperties lp = new LinkProperties()
                .setChannel("facebook")
                .setFeature("sharing")
                .setCampaign("content 123 launch")
                .setStage("new user")
                .addControlParameter("type_", "5")
                .addControlParameter("type", "5")
                .addControlParameter("json_data_", momentId)
                .addControlParameter("stream_id", momentId)
                .addControlParameter("referrer_id", referrerId);

        buo.generateShortUrl(fragment.getContext(), lp, new Branch.BranchLinkCreateListener() {
            @Override
            public void onLinkCreate(String url, BranchError error) {
                // Without a link there is nothing to share.
                if (error == null && fragment.isAdded()) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, fragment.getString(R.string.yume_moment));
                    shareIntent.putExtra(Intent.EXTRA_TEXT, posterName + " " + fragment.getString(R.string.shared_this_moment)
                            + " \n" + moment.getUser_status_text() + " \n" + url);
                    sharedMoment = moment;
                    fragment.startActivityForResult(Intent.createChooser(shareIntent, "Share via"), SHARE_REQUEST_CODE);
                }
            }
        });
    }

    /** After the chooser reports a share, sends moment_action "50" for the moment shared. */
    public static void onShareResult(Context context, int requestCode, int resultCode) {
        if (requestCode != SHARE_REQUEST_CODE || sharedMoment == null) {
            return;
        }
        MomentBO moment = sharedMoment;
        sharedMoment = null;
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        momentAction(context, "50", moment, moment.getUser_id(), null);
    }

    /**
     * moment_action "60" (like) or "70" (unlike) for moment, with user_id userId. On success the
     * moment's count and is_like change and the returned progress details are stored; then, after
     * any answer, done runs (the screen redraws the moment, unchanged after an error).
     */
    public static void like(Context context, String type, MomentBO moment, String userId, Runnable done) {
        momentAction(context, type, moment, userId, done);
    }

    /**
     * Sends moment_action type for moment. On success a like or unlike is counted on the moment
     * and the returned user_progress_detail is stored; then done, if any, runs (not without an
     * answer).
     */
    private static void momentAction(Context context, final String type, final MomentBO moment, String userId, final Runnable done) {
        HashMap<String, Object> body = new HashMap<>();
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("token", UserSharedPreference.readUserToken());
        body.put("type", type);
        body.put("moment_id", "" + moment.getMoment_id());
        body.put("user_id", userId);
        new WebServicesVolleyTask(context, false, "", EnumUtils.ServiceName.moment_action, EnumUtils.RequestMethod.POST, body, headers, new AsyncResponseCallBack() {
            @Override
            public void onTaskComplete(TaskItem responseObject) {
                if (responseObject == null) {
                    return;
                }
                if (!responseObject.isError() && responseObject.getResponse() != null) {
                    if (type.equals("60")) {
                        moment.setTotal_likes(moment.getTotal_likes() + 1);
                        moment.setIs_like(1);
                    } else if (type.equals("70")) {
                        moment.setTotal_likes(Math.max(0, moment.getTotal_likes() - 1));
                        moment.setIs_like(0);
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(responseObject.getResponse());
                        ObjectSharedPreference.saveObject(new Gson().fromJson(jsonObject.get("user_progress_detail").toString(), UserProgressDetailBO.class), "user_progress_detail");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (done != null) {
                    done.run();
                }
            }
        });
    }
}
