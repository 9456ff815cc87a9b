package app.calrefen.live.utils;

import org.json.JSONObject;

import app.calrefen.live.items.TaskItem;

public class WebServiceUtils {
    /**
     * The server's "message" when the body is a JSON object that has one, otherwise the body
     * itself.
     */
    public static String getResponseMessage(TaskItem taskItem) {
        String response = taskItem.getResponse();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("message")) {
                return jsonObject.getString("message");
            }
        } catch (Exception e) {
            LogUtils.e("WebServiceUtils", "" + e.getMessage());
        }
        return response;
    }
}
