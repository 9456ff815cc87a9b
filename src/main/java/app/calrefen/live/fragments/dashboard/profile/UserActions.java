package app.calrefen.live.fragments.dashboard.profile;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.calrefen.live.activities.LoginActivity;
import app.calrefen.live.interfaces.AsyncResponseCallBack;
import app.calrefen.live.items.TaskItem;
import app.calrefen.live.items.UserBO;
import app.calrefen.live.tasks.WebServicesVolleyTask;
import app.calrefen.live.utils.AlertOP;
import app.calrefen.live.utils.EnumUtils;
import app.calrefen.live.utils.WebServiceUtils;
import app.calrefen.live.utils.sharedpreferences.ObjectSharedPreference;
import app.calrefen.live.utils.sharedpreferences.UserSharedPreference;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * What the profile screens do for or about another user: send an anonymous user to sign in
 * first, follow or unfollow, and report to the admin by e-mail.
 */
public class UserActions {

    /** Whether the stored user is the anonymous one: none, or id "77". */
    public static boolean isAnonymous(UserBO user) {
        return user == null || "77".equals(user.id);
    }

    /** Sends an anonymous user to sign in; true when it did. */
    public static boolean askToSignIn(Fragment fragment, boolean anonymous) {
        if (anonymous) {
            fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class).putExtra("TYPE", "").putExtra("referrer_id", "").putExtra("JSON_DATA", ""));
            return true;
        }
        return false;
    }

    /**
     * follow_user or unfollow_user for user. An error is shown as an alert; on success the push
     * topic of user is subscribed or left, its is_follow set, and done runs.
     */
    public static void follow(final Context context, final UserBO user, final boolean follow, final Runnable done) {
        HashMap<String, Object> body = new HashMap<>();
        HashMap<String, Object> headers = new HashMap<>();
        if (follow) {
            body.put("follow_user_id", user.getId());
        } else {
            body.put("unfollow_user", user.getId());
        }
        headers.put("token", UserSharedPreference.readUserToken());
        new WebServicesVolleyTask(context, true, "", follow ? EnumUtils.ServiceName.follow_user : EnumUtils.ServiceName.unfollow_user,
                EnumUtils.RequestMethod.POST, body, headers, new AsyncResponseCallBack() {
            @Override
            public void onTaskComplete(TaskItem responseObject) {
                if (responseObject == null) {
                    return;
                }
                if (responseObject.isError()) {
                    AlertOP.showAlert(context, null, WebServiceUtils.getResponseMessage(responseObject));
                    return;
                }
                if (follow) {
                    FirebaseMessaging.getInstance().subscribeToTopic("/topics/" + user.getId());
                } else {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("/topics/" + user.getId());
                }
                user.is_follow = follow ? "1" : "0";
                storeMyCounts(responseObject);
                done.run();
            }
        });
    }

    /** Stores my follower and following counts as a follow or unfollow answer gives them, for my profile. */
    public static void storeMyCounts(TaskItem answer) {
        UserBO me = ObjectSharedPreference.getObject(UserBO.class, "userObject");
        me.userProgressDetailBO = new Gson().fromJson(answer.getResponse(), UserBO.class).userProgressDetailBO;
        ObjectSharedPreference.saveObject(me, "userObject");
    }

    /** Opens an e-mail to the admin reporting the user streamerId, from the signed-in user from. */
    public static void reportUser(Fragment fragment, String streamerId, UserBO from) {
        String[] to = {"admin@support.example"};
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Flag/report Objectionable Content");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Hi Admin,\n\nI would like to flag/report\n\nUserID:\n\nFlag Reason:\n\nLive Streamer ID:"
                + streamerId + "\n\nFrom UserID:" + (from != null ? from.id : "")
                + "\nUsername:" + (from != null ? from.username : ""));
        try {
            fragment.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(fragment.getActivity(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }
}
