/*
 * Fetches one list of live streams for a home pager page and shows it as cards. load sends a GET
 * to all_streams with the user's token. On the answer it turns each stream into a card in the same
 * order, so the position of a tapped card picks the stream to open. Errors and answers that cannot
 * be read show the no-result view.
 */
package app.calrefen.live.fragments.dashboard.home;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.calrefen.live.Constants;
import app.calrefen.live.adapters.dashboard.home.LiveStreamAdapter;
import app.calrefen.live.interfaces.AsyncResponseCallBack;
import app.calrefen.live.items.NewGoddessMachoBO;
import app.calrefen.live.items.StreamBO;
import app.calrefen.live.items.TaskItem;
import app.calrefen.live.tasks.WebServicesVolleyTask;
import app.calrefen.live.utils.AlertOP;
import app.calrefen.live.utils.EnumUtils;
import app.calrefen.live.utils.WebServiceUtils;
import app.calrefen.live.utils.sharedpreferences.UserSharedPreference;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Consumer;

import org.json.JSONObject;

/**
 * The live stream pages of the home pager fetch the first page of all_streams with their
 * list_type (EventsFragment's events are list_type "0") and show the streams as cards.
 */
class LiveStreams {

    /**
     * The list_type values sent by the featured, hottest and new goddess / macho pages.
     */
    static final String FEATURED = "1";
    static final String HOTTEST = "2";
    static final String NEW_GODDESS_MACHO = "3";

    /**
     * Fills recyclerView with the streams of listType; showNoResult gets whether there are none,
     * and a tapped card's stream goes to openStream.
     */
    static void load(Fragment page, String listType, RecyclerView recyclerView,
                     Consumer<Boolean> showNoResult, Consumer<StreamBO> openStream) {
        // The list's context is used for the request and for alerts.
        Context context = recyclerView.getContext();
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("token", UserSharedPreference.readUserToken());
        params.put("offset", 0);
        // Asks for five more than the app's usual page size, always starting at offset 0.
        params.put("limit", Constants.MAX_ITEMS_TO_LOAD + 5);
        params.put("list_type", listType);
        new WebServicesVolleyTask(context, false, "", EnumUtils.ServiceName.all_streams, EnumUtils.RequestMethod.GET,
                params, headers, new AsyncResponseCallBack() {
            @Override
            public void onTaskComplete(TaskItem taskItem) {
                if (page.getView() == null) {
                    // The page was closed before the answer came.
                    return;
                }
                if (taskItem.isError()) {
                    // All home pages are resumed and load together, so only the page on screen
                    // shows the alert; the others only show no result.
                    if (page.getUserVisibleHint()) {
                        AlertOP.showAlert(context, null, WebServiceUtils.getResponseMessage(taskItem));
                    }
                    showNoResult.accept(true);
                    return;
                }
                try {
                    // Parses the streams array; a missing key or bad JSON throws into the catch
                    // below.
                    List<StreamBO> streams = new Gson().fromJson(new JSONObject(taskItem.getResponse()).getJSONArray("streams").toString(),
                            new TypeToken<List<StreamBO>>() {
                            }.getType());
                    // One card per stream, in order: the host's picture, the guest count as text
                    // and the stream name.
                    List<NewGoddessMachoBO> cards = new ArrayList<>();
                    for (StreamBO stream : streams) {
                        cards.add(new NewGoddessMachoBO(stream.getUser_details().getProfilePictureUrl(),
                                String.valueOf(stream.getmultiguest_number()), stream.stream_name));
                    }
                    // An empty array shows the no-result view while still setting an empty
                    // adapter.
                    showNoResult.accept(streams.isEmpty());
                    recyclerView.setAdapter(new LiveStreamAdapter(cards, new LiveStreamAdapter.ClickListeners() {
                        @Override
                        public void onRowClick(int position) {
                            // Works because cards and streams share indexes.
                            openStream.accept(streams.get(position));
                        }
                    }));
                } catch (Exception e) {
                    // Any failure while parsing or building the cards shows the no-result view.
                    showNoResult.accept(true);
                }
            }
        });
    }
}
