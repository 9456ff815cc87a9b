/*
 * Handles the server reply to a PK request, using values captured when the request was made. With
 * action 1 it stores the returned contest and sends a call-in message of type 2. It also turns the
 * call-in button into a stop button and, for a two-guest stream, shows the scores and starts a
 * one-second countdown that ends the PK by itself. With any other action it sends a type 3
 * message, with the winner on a two-guest stream, and re-enables the stop button. The activity
 * fields pkBO, pkcounter, pkstartrunnable and callinpress are shared between these paths.
 */
package app.calrefen.live.stream;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.calrefen.live.R;
import app.calrefen.live.interfaces.AsyncResponseCallBack;
import app.calrefen.live.items.PkBO;
import app.calrefen.live.items.TaskItem;
import app.calrefen.live.items.UserBO;
import app.calrefen.live.utils.AlertOP;
import app.calrefen.live.utils.WebServiceUtils;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import org.json.JSONObject;

class PkRequestCallback implements AsyncResponseCallBack {
    final int val$action;
    final int val$extra;
    final int val$guest;
    final GoLiveStreamActivity this$0;
    final int val$timer;
    final int val$userId;

    PkRequestCallback(GoLiveStreamActivity this$0, int action, int guest, int userId, int timer, int extra) {
        this.this$0 = this$0;
        this.val$action = action;
        this.val$guest = guest;
        this.val$userId = userId;
        this.val$timer = timer;
        this.val$extra = extra;
    }

    /**
     * A null task is ignored, and an error task shows the server message in an alert. A reply
     * without Multi shows a failure toast, and a Multi other than 1 does nothing.
     */
    public void onTaskComplete(TaskItem taskItem) {
        if (taskItem != null) {
            if (taskItem.isError()) {
                AlertOP.showAlert(this.this$0, null, WebServiceUtils.getResponseMessage(taskItem));
            } else {
                try {
                    if (taskItem.getResponse() != null) {
                        JSONObject jsonObject = new JSONObject(taskItem.getResponse());
                        Log.d("Yume", "Response: " + taskItem.getResponse());
                        if (!jsonObject.isNull("Multi")) {
                        	Gson gson;
                            // gson is created before the branch because both the Compete parsing
                            // and the Winner parsing below use it.
                            if (jsonObject.getInt("Multi") == 1) {
                                gson = new Gson();
                                if (this.val$action == 1) {
                                    Log.d("Yume", "get pk:" + jsonObject.get("Compete").toString());
                                    this.this$0.pkBO = (PkBO) gson.fromJson(jsonObject.get("Compete").toString(), PkBO.class);
                                    // The raw Compete JSON is forwarded unchanged with type 2,
                                    // together with this user's id parsed from its string form.
                                    this.this$0.sendRequestForCallIn(Integer.parseInt(this.this$0.userBO.id), this.val$guest, 2, jsonObject.get("Compete").toString(), null);
                                    this.this$0.startcallin.setVisibility(View.VISIBLE);
                                    this.this$0.startcallin.setImageDrawable(this.this$0.getResources().getDrawable(R.drawable.stopcall));
                                    // Pressing stop sends the same request with action 0;
                                    // callinpress blocks repeats until the action-0 reply clears
                                    // it.
                                    this.this$0.startcallin.setOnClickListener(new View.OnClickListener() {
                                        public void onClick(View view) {
                                            if (!PkRequestCallback.this.this$0.callinpress.booleanValue()) {
                                                PkRequestCallback.this.this$0.requestpk(PkRequestCallback.this.val$userId, 0, PkRequestCallback.this.val$guest, PkRequestCallback.this.val$timer, PkRequestCallback.this.val$extra);
                                                PkRequestCallback.this.this$0.callinpress = true;
                                            }
                                        }
                                    });
                                    this.this$0.streamBO.setmultiguest_number(jsonObject.getInt("multiguest_number"));
                                    // Only a stream with exactly two guests gets the scoreboard
                                    // and countdown; otherwise the stop button is the only change.
                                    if (this.this$0.streamBO.getmultiguest_number().intValue() == 2) {
                                        this.this$0.pkstart = true;
                                        Glide.with(this.this$0.getApplicationContext()).load(this.this$0.pkBO.gethost_profile_url()).placeholder(R.drawable.place_holder_videos).circleCrop().into(this.this$0.hostImageView);
                                        Glide.with(this.this$0.getApplicationContext()).load(this.this$0.pkBO.getco_host_profile_url()).placeholder(R.drawable.place_holder_videos).circleCrop().into(this.this$0.cohostImageView);
                                        this.this$0.hostgiftsamount.setText(this.this$0.pkBO.gethost_gifts() + "");
                                        this.this$0.cohostgiftsamount.setText(this.this$0.pkBO.getco_host_gifts() + "");
                                        // The bar's maximum is the sum of both gift totals and its
                                        // fill is the host's share. For example, host 30 and
                                        // co-host 10 give max 40 and progress 30, a three-quarter
                                        // bar.
                                        this.this$0.pkprogress.setMax(this.this$0.pkBO.gethost_gifts() + this.this$0.pkBO.getco_host_gifts());
                                        this.this$0.pkprogress.setProgress(this.this$0.pkBO.gethost_gifts());
                                        this.this$0.pkView.setVisibility(View.VISIBLE);
                                        this.this$0.pkcounter = this.val$timer;
                                        // Each tick decrements first and then shows minutes and
                                        // remaining seconds without zero padding. For example, 125
                                        // becomes 124 and shows "2 : 4", so the first value shown
                                        // is timer minus 1. At 0 it sends the action-0 request
                                        // once and stops re-posting.
                                        this.this$0.pkstartrunnable = new Runnable() {
                                            public void run() {
                                                GoLiveStreamActivity activity = PkRequestCallback.this.this$0;
                                                if (activity.pkcounter > 0) {
                                                    activity.pkcounter = activity.pkcounter - 1;
                                                    int minute = activity.pkcounter / 60;
                                                    activity.pktimer.setText(minute + " : " + (activity.pkcounter - (minute * 60)));
                                                    activity.bottomhandler.postDelayed(activity.pkstartrunnable, 1000);
                                                    return;
                                                }
                                                activity.requestpk(PkRequestCallback.this.val$userId, 0, PkRequestCallback.this.val$guest, PkRequestCallback.this.val$timer, PkRequestCallback.this.val$extra);
                                                activity.bottomhandler.removeCallbacks(activity.pkstartrunnable);
                                            }
                                        };
                                        this.this$0.bottomhandler.postDelayed(this.this$0.pkstartrunnable, 1000);
                                    }
                                } else {
                                    // On a reply to any action other than 1, the stream owner's
                                    // call-in button is hidden; other users keep theirs.
                                    if (this.this$0.userBO.id.equals(this.this$0.streamBO.userId)) {
                                        this.this$0.startcallin.setVisibility(View.GONE);
                                    }
                                    // multiguest_number is optional here, so when it is absent the
                                    // value kept from an earlier reply decides the branch below.
                                    if (jsonObject.has("multiguest_number")) {
                                        this.this$0.streamBO.setmultiguest_number(jsonObject.getInt("multiguest_number"));
                                    }
                                    Log.d("Yume", "guest request: " + this.val$guest);
                                    if (this.this$0.streamBO.getmultiguest_number().intValue() == 2) {
                                        // The Winner object is parsed into a user and sent along
                                        // with the text form of the stored contest.
                                        UserBO user = (UserBO) gson.fromJson(jsonObject.get("Winner").toString(), UserBO.class);
                                        this.this$0.sendRequestForCallIn(Integer.parseInt(this.this$0.userBO.id), this.val$guest, 3, this.this$0.pkBO.toString(), user);
                                    } else {
                                        this.this$0.sendRequestForCallIn(Integer.parseInt(this.this$0.userBO.id), this.val$guest, 3, "", null);
                                    }
                                    // Clearing callinpress lets the stop button send again.
                                    this.this$0.callinpress = false;
                                }
                            }
                        } else {
                            Toast.makeText(this.this$0, "Accept pk failed", Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    // Any parse or lookup failure is printed and dropped, leaving whatever UI
                    // changes were already made.
                    e.printStackTrace();
                }
            }
        }
    }
}
