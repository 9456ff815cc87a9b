/*
 * Starts the main screen in the fragment container on a fresh start, and when launched with
 * JSON_DATA it fetches the linked item by id before showing it. openLinked picks the moment or
 * stream detail service from TYPE and sends the stored token as a header. On success it parses the
 * response's Moment or Stream object with Gson: a moment replaces the main screen in the same
 * container on the back stack, and a stream starts GoLiveStreamActivity. Permission results that
 * reach the activity are passed on to whichever fragment fills the container.
 */
package app.calrefen.live.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.HashMap;

import app.calrefen.live.R;
import app.calrefen.live.fragments.MainFragment;
import app.calrefen.live.fragments.dashboard.profile.fanprofile.FanProfileViewFragment;
import app.calrefen.live.interfaces.AsyncResponseCallBack;
import app.calrefen.live.items.MomentBO;
import app.calrefen.live.items.StreamBO;
import app.calrefen.live.items.TaskItem;
import app.calrefen.live.stream.GoLiveStreamActivity;
import app.calrefen.live.tasks.WebServicesVolleyTask;
import app.calrefen.live.utils.AlertOP;
import app.calrefen.live.utils.EnumUtils;
import app.calrefen.live.utils.LogUtils;
import app.calrefen.live.utils.WebServiceUtils;
import app.calrefen.live.utils.sharedpreferences.UserSharedPreference;

/**
 * The signed-in home: main_layout holds fragmentContainer, where the main screen and every screen
 * opened from it are shown. A push or a shared link hands it TYPE and JSON_DATA: it then opens the
 * moment (type "5") or the stream with that id.
 */
public class Dashboard extends AppCompatActivity {
    /** The TYPE of a shared moment. */
    private static final String TYPE_MOMENT = "5";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        // This runs only on a fresh start. After a recreation the fragment manager restores the
        // shown fragment itself, and running this again would add a second MainFragment and fetch
        // the linked item a second time.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragmentContainer, new MainFragment())
                    .commit();
            String jsonData = getIntent().getStringExtra("JSON_DATA");
            // An empty or absent JSON_DATA means a normal launch. TYPE is read only when there is
            // data, and any TYPE other than "5", including null, is treated as a stream.
            if (!TextUtils.isEmpty(jsonData)) {
                openLinked(getIntent().getStringExtra("TYPE"), jsonData);
            }
        }
    }

    private void openLinked(String type, String id) {
        final boolean moment = TYPE_MOMENT.equals(type);
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> headers = new HashMap<>();
        // The raw JSON_DATA string is sent under the key the chosen service takes. For example,
        // TYPE "5" with data "42" sends moment_id=42 to moment_detail, and any other TYPE sends
        // stream_id=42 to stream_detail.
        params.put(moment ? "moment_id" : "stream_id", id);
        headers.put("token", UserSharedPreference.readUserToken());
        new WebServicesVolleyTask(this, false, "", moment ? EnumUtils.ServiceName.moment_detail : EnumUtils.ServiceName.stream_detail,
                EnumUtils.RequestMethod.GET, params, headers, new AsyncResponseCallBack() {
            @Override
            public void onTaskComplete(TaskItem taskItem) {
                // An error shows the service's message in an alert and opens nothing.
                if (taskItem.isError()) {
                    AlertOP.showAlert(Dashboard.this, null, WebServiceUtils.getResponseMessage(taskItem));
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(taskItem.getResponse());
                    if (moment) {
                        MomentBO momentBO = new Gson().fromJson(jsonObject.get("Moment").toString(), MomentBO.class);
                        // commitAllowingStateLoss is used because the reply can arrive after the
                        // activity's state was saved, when a plain commit throws. The back stack
                        // entry lets Back return to the main screen.
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.fragmentContainer, FanProfileViewFragment.newInstance(null, null, momentBO,
                                        FanProfileViewFragment.TYPE_MOMENTBO, false))
                                .addToBackStack("")
                                .commitAllowingStateLoss();
                    } else {
                        StreamBO streamBO = new Gson().fromJson(jsonObject.get("Stream").toString(), StreamBO.class);
                        // A stream opens in its own activity, which is handed the parsed StreamBO
                        // together with ARG_PARAM_2 as its ARG_TYPE.
                        startActivity(new Intent(Dashboard.this, GoLiveStreamActivity.class)
                                .putExtra(GoLiveStreamActivity.ARG_TYPE, GoLiveStreamActivity.ARG_PARAM_2)
                                .putExtra(GoLiveStreamActivity.ARG_PARAM_3, streamBO));
                    }
                } catch (Exception e) {
                    // A missing Moment or Stream key or unparsable JSON is only logged, so nothing
                    // opens and no message is shown.
                    LogUtils.e("Dashboard", "" + e.getMessage());
                }
            }
        });
    }

    /** Permissions the fragments ask for through the activity are answered to the fragment shown. */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the fragment currently in fragmentContainer is told; fragments on the back stack do
        // not get the result from here.
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        if (shown != null) {
            shown.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
