package app.calrefen.live.utils;

import android.content.Context;

import app.calrefen.live.interfaces.AsyncResponseCallBack;
import app.calrefen.live.items.GiftPanelItemBO;
import app.calrefen.live.items.TaskItem;
import app.calrefen.live.tasks.WebServicesVolleyTask;
import app.calrefen.live.utils.sharedpreferences.SharedPref;
import app.calrefen.live.utils.sharedpreferences.UserSharedPreference;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps the gift catalogue: checkForGiftUpdated fetches it from the all_gifts service and stores
 * its "gifts" array as JSON, which the gift panels take as their GIFTSDETAIL argument.
 */
public class GiftsUpdateUtils {

    private static final String GIFTS_DETAIL = "gifts_detail";
    private static final String USER_LEVELS = "user_levels";

    /**
     * Fetches the catalogue and replaces the stored one when the answer holds a readable "gifts"
     * list, and the user-level table when one comes with it; on any failure the stored catalogue
     * stays as it was.
     */
    public static void checkForGiftUpdated(Context context) {
        if (context == null) return;
        HashMap<String, Object> body = new HashMap<>();
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("token", UserSharedPreference.readUserToken());
        new WebServicesVolleyTask(context, false, "", EnumUtils.ServiceName.all_gifts, EnumUtils.RequestMethod.GET, body, headers, new AsyncResponseCallBack() {
            @Override
            public void onTaskComplete(TaskItem responseObject) {
                if (responseObject == null || responseObject.isError() || responseObject.getResponse() == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(responseObject.getResponse());
                    if (jsonObject.has("gifts")) {
                        String giftsJson = jsonObject.getJSONArray("gifts").toString();
                        // Parsed once here so a malformed list never replaces a good one.
                        List<GiftPanelItemBO> gifts = parse(giftsJson);
                        if (gifts != null) {
                            SharedPref.save(GIFTS_DETAIL, giftsJson);
                        }
                        if (jsonObject.has("user_levels")) {
                            SharedPref.save(USER_LEVELS, jsonObject.getJSONArray("user_levels").toString());
                        }
                    }
                } catch (Exception e) {
                    LogUtils.e("checkForGiftUpdated", "" + e.getMessage());
                }
            }
        });
    }

    /**
     * The stored catalogue as a JSON array of GiftPanelItemBO, or "" when none has been fetched.
     */
    public static String readGiftsJson() {
        return SharedPref.read(GIFTS_DETAIL, "");
    }

    /**
     * The chips each user level spans, as a JSON array of UserLevelUpBO, or "" when none came
     * with the catalogue.
     */
    public static String readUserLevelsJson() {
        return SharedPref.read(USER_LEVELS, "");
    }

    /**
     * The stored catalogue, empty when none has been fetched.
     */
    public static List<GiftPanelItemBO> readGifts() {
        List<GiftPanelItemBO> gifts = null;
        try {
            gifts = parse(readGiftsJson());
        } catch (Exception e) {
            LogUtils.e("readGifts", "" + e.getMessage());
        }
        return gifts != null ? gifts : new ArrayList<GiftPanelItemBO>();
    }

    private static List<GiftPanelItemBO> parse(String giftsJson) {
        if (giftsJson == null || giftsJson.isEmpty()) return null;
        Type type = new TypeToken<List<GiftPanelItemBO>>() {
        }.getType();
        return new Gson().fromJson(giftsJson, type);
    }
}
