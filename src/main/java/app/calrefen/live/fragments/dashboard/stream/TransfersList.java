package app.calrefen.live.fragments.dashboard.stream;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.calrefen.live.adapters.dashboard.profile.TransferDetailsAdapter;
import app.calrefen.live.items.TransferDetails;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The host's list of transfers as the account summary and the dollars sheet show it: rows in a
 * pull-to-refresh layout, and an empty view in place of a list with no rows.
 */
public final class TransfersList {

    private TransfersList() {
    }

    /** Lays the list out in rows; pulling it down runs reload. */
    public static void setUp(Context context, RecyclerView list, SwipeRefreshLayout swipeRefreshLayout, SwipeRefreshLayout.OnRefreshListener reload) {
        list.setLayoutManager(new LinearLayoutManager(context));
        swipeRefreshLayout.setOnRefreshListener(reload);
    }

    /** Shows the reply's "transfers" in the list. */
    public static void fill(Context context, RecyclerView list, JSONObject reply) throws JSONException {
        List<TransferDetails> transfers = new Gson().fromJson(reply.getJSONArray("transfers").toString(),
                new TypeToken<List<TransferDetails>>() {
                }.getType());
        list.setAdapter(new TransferDetailsAdapter(transfers, context));
    }

    /** Ends the refresh and shows the list, or the empty view when it has no rows. */
    public static void show(RecyclerView list, SwipeRefreshLayout swipeRefreshLayout, View noResultView) {
        swipeRefreshLayout.setRefreshing(false);
        boolean empty = list.getAdapter() == null || list.getAdapter().getItemCount() == 0;
        noResultView.setVisibility(empty ? View.VISIBLE : View.GONE);
        swipeRefreshLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
