package app.calrefen.live.tasks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import app.calrefen.live.R;
import app.calrefen.live.interfaces.AsyncResponseCallBack;
import app.calrefen.live.items.TaskItem;
import app.calrefen.live.utils.EnumUtils;
import app.calrefen.live.utils.sharedpreferences.SharedPref;

/**
 * One call to a backend service, sent as soon as it is constructed. GET sends the params in the
 * query, POST as form fields; the headers go as HTTP headers. The callback gets the response body
 * on the main thread, marked as an error when the request failed or the server answered with an
 * error status. With showProgress, a progress dialog covers the screen until then.
 */
public class WebServicesVolleyTask {
    private static RequestQueue requestQueue;

    public WebServicesVolleyTask(Context context, boolean showProgress, String progressMessage,
                                 EnumUtils.ServiceName serviceName, EnumUtils.RequestMethod requestMethod,
                                 final HashMap<String, Object> params, final HashMap<String, Object> headers,
                                 final AsyncResponseCallBack callBack) {
        Uri.Builder url = Uri.parse(serverUrl(context)).buildUpon().appendEncodedPath("api/" + serviceName.name());
        if (requestMethod == EnumUtils.RequestMethod.GET) {
            for (Map.Entry<String, String> param : toStrings(params).entrySet()) {
                url.appendQueryParameter(param.getKey(), param.getValue());
            }
        }
        final ProgressDialog progressDialog = showProgress && context instanceof Activity
                ? ProgressDialog.show(context, null, progressMessage) : null;
        StringRequest request = new StringRequest(
                requestMethod == EnumUtils.RequestMethod.GET ? Request.Method.GET : Request.Method.POST,
                url.build().toString(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        complete(progressDialog, callBack, new TaskItem(false, response));
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        complete(progressDialog, callBack, new TaskItem(true, error.networkResponse != null
                                ? new String(error.networkResponse.data, StandardCharsets.UTF_8) : String.valueOf(error)));
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                return toStrings(params);
            }

            @Override
            public Map<String, String> getHeaders() {
                return toStrings(headers);
            }
        };
        // A repeated POST could apply an action twice, so nothing is retried.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1f));
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        requestQueue.add(request);
    }

    /** The backend's address: the server_url setting, or a stored preference of that name. */
    public static String serverUrl(Context context) {
        return SharedPref.read("server_url", context.getString(R.string.server_url));
    }

    private static void complete(ProgressDialog progressDialog, AsyncResponseCallBack callBack, TaskItem taskItem) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        callBack.onTaskComplete(taskItem);
    }

    private static Map<String, String> toStrings(HashMap<String, Object> map) {
        Map<String, String> strings = new HashMap<>();
        if (map != null) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                strings.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return strings;
    }
}
