/*
 * Hosts the start screen as a child fragment and listens to its buttons. On go-live it posts the
 * stream settings to the go_live service. The reply's "Stream" object is parsed into a StreamBO
 * and handed to GoLiveStreamActivity, and the overlay then pops itself off the activity's back
 * stack. The listener is set again each time the view is made, so a child that was restored after
 * a configuration change still reports here. Cancel pops the same back-stack entry without sending
 * a request.
 */
package app.calrefen.live.fragments.dashboard.stream;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.calrefen.live.R;
import app.calrefen.live.fragments.abstracts.BaseFragment;
import app.calrefen.live.interfaces.AsyncResponseCallBack;
import app.calrefen.live.items.StreamBO;
import app.calrefen.live.items.TaskItem;
import app.calrefen.live.stream.GoLiveStreamActivity;
import app.calrefen.live.tasks.WebServicesVolleyTask;
import app.calrefen.live.utils.AlertOP;
import app.calrefen.live.utils.EnumUtils;
import app.calrefen.live.utils.LogUtils;
import app.calrefen.live.utils.WebServiceUtils;
import app.calrefen.live.utils.sharedpreferences.UserSharedPreference;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * The go-live overlay, which rises from the bottom over a dark background. It holds the host's
 * start screen (GoLiveStreamerStartFragment) and does what its buttons ask: going live registers
 * the stream with go_live and opens the live screen as its host; closing leaves the overlay.
 */
public class NonArtistGoLiveOverlayFragment extends BaseFragment implements GoLiveStreamerStartFragment.ClickListeners {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_go_live_overlay, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After a configuration change the fragment manager restores the child itself, so a new
        // start screen is added only when the container is empty. commitNow makes the child
        // findable by the cast-and-set line right after this block.
        if (getChildFragmentManager().findFragmentById(R.id.goLiveOverlayContainer) == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.goLiveOverlayContainer, GoLiveStreamerStartFragment.newInstance()).commitNow();
        }
        ((GoLiveStreamerStartFragment) getChildFragmentManager().findFragmentById(R.id.goLiveOverlayContainer)).setClickListener(this);
    }

    @Override
    public void onGoLive(String title, String streamId, boolean isPrivate, int tokenPrice, boolean videoCall, boolean arEffects) {
        HashMap<String, Object> body = new HashMap<>();
        HashMap<String, Object> headers = new HashMap<>();
        // The user token travels in the request headers, and every stream setting goes in the
        // body.
        headers.put("token", UserSharedPreference.readUserToken());
        body.put("stream_id", streamId);
        // A private stream is sent with stream_name "private" instead of its title, the same value
        // StreamBO uses to mark private streams; the real title still goes in "title".
        body.put("stream_name", isPrivate ? "private" : title);
        body.put("title", title);
        body.put("price", tokenPrice);
        // Booleans are sent as 1 or 0: videoCall true and arEffects false give video_call 1 and
        // ar_effects 0.
        body.put("video_call", videoCall ? 1 : 0);
        body.put("ar_effects", arEffects ? 1 : 0);
        // The request runs asynchronously, so the callback below can fire after this fragment has
        // left its activity.
        new WebServicesVolleyTask(getActivity(), true, "", EnumUtils.ServiceName.go_live, EnumUtils.RequestMethod.POST, body, headers, new AsyncResponseCallBack() {
            @Override
            public void onTaskComplete(TaskItem taskItem) {
                // A detached fragment has a null getActivity(), and the alert, the Intent and
                // popBackStack below all need it.
                if (getActivity() == null) {
                    return;
                }
                // A failed call shows the server's message and leaves the overlay open.
                if (taskItem.isError()) {
                    AlertOP.showAlert(getActivity(), null, WebServiceUtils.getResponseMessage(taskItem));
                    return;
                }
                try {
                    // The reply must be a JSON object with a "Stream" member. A missing member or
                    // an unparsable body throws and is only logged, so the overlay stays open and
                    // the live screen never starts.
                    StreamBO stream = new Gson().fromJson(new JSONObject(taskItem.getResponse()).get("Stream").toString(), StreamBO.class);
                    // The StreamBO travels in the Intent as a Parcelable, which is its Gson JSON.
                    startActivity(new Intent(getActivity(), GoLiveStreamActivity.class)
                            .putExtra(GoLiveStreamActivity.ARG_TYPE, GoLiveStreamActivity.ARG_PARAM_1)
                            .putExtra(GoLiveStreamActivity.ARG_PARAM_3, stream));
                    // Popping after startActivity removes the overlay from the back stack, so
                    // leaving the live screen does not show it again.
                    getActivity().getSupportFragmentManager().popBackStack();
                } catch (Exception e) {
                    LogUtils.e("NonArtistGoLiveOverlayFragment", "" + e.getMessage());
                }
            }
        });
    }

    @Override
    public void onGoLiveCancel() {
        // Pops the top back-stack entry, the same step a successful go-live ends with.
        getActivity().getSupportFragmentManager().popBackStack();
    }
}
