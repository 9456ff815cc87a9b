package app.calrefen.live.fragments.dashboard;

import android.content.Context;

import androidx.fragment.app.Fragment;

import org.json.JSONObject;

import app.calrefen.live.interfaces.AsyncResponseCallBack;
import app.calrefen.live.items.TaskItem;
import app.calrefen.live.tasks.WebServicesVolleyTask;
import app.calrefen.live.utils.AlertOP;
import app.calrefen.live.utils.EnumUtils;
import app.calrefen.live.utils.WebServiceUtils;
import app.calrefen.live.utils.sharedpreferences.UserSharedPreference;

import java.util.HashMap;
import java.util.function.BooleanSupplier;

/**
 * A page's call to a backend service with the user's token. An answer that is no longer wanted
 * (the page's views are gone, or it asked for something else since) is dropped; an error runs
 * onError, then shows the server's message over the page's activity; otherwise the answer's JSON
 * goes to onAnswer, and what that throws is printed.
 */
public final class PageRequest {

    /** Takes the answer's JSON; may throw when it is not as expected. */
    public interface Answer {
        void accept(JSONObject response) throws Exception;
    }

    private PageRequest() {
    }

    /** Sends params to service with method; see the class comment for what the answer does. */
    public static void send(Fragment page, Context context, EnumUtils.ServiceName service, EnumUtils.RequestMethod method,
                            HashMap<String, Object> params, BooleanSupplier wanted, Runnable onError, Answer onAnswer) {
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("token", UserSharedPreference.readUserToken());
        new WebServicesVolleyTask(context, false, "", service, method, params, headers, new AsyncResponseCallBack() {
            @Override
            public void onTaskComplete(TaskItem taskItem) {
                if (taskItem == null || !wanted.getAsBoolean()) {
                    return;
                }
                if (taskItem.isError()) {
                    onError.run();
                    AlertOP.showAlert(page.getActivity(), null, WebServiceUtils.getResponseMessage(taskItem));
                    return;
                }
                try {
                    onAnswer.accept(new JSONObject(taskItem.getResponse()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
