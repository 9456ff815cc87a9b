package app.calrefen.live.fragments.dashboard;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.calrefen.live.R;

/**
 * A list page's two pull-to-refresh layouts, the list's and the no-result view's: exactly one of
 * them is visible, and a pull on either reloads the page.
 */
public final class ListOrNoResult {

    private ListOrNoResult() {
    }

    /** Lays list out vertically and lets a pull on either layout call reload. */
    public static void setUp(RecyclerView list, SwipeRefreshLayout listLayout, SwipeRefreshLayout noResultLayout,
                             SwipeRefreshLayout.OnRefreshListener reload) {
        list.setLayoutManager(new LinearLayoutManager(list.getContext(), LinearLayoutManager.VERTICAL, false));
        listLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);
        listLayout.setOnRefreshListener(reload);
        noResultLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);
        noResultLayout.setOnRefreshListener(reload);
    }

    /** Stops both refresh indicators. */
    public static void stopRefreshing(SwipeRefreshLayout listLayout, SwipeRefreshLayout noResultLayout) {
        listLayout.setRefreshing(false);
        noResultLayout.setRefreshing(false);
    }

    /** Stops both refresh indicators and leaves exactly one of the two layouts visible. */
    public static void show(SwipeRefreshLayout listLayout, SwipeRefreshLayout noResultLayout, boolean noResult) {
        stopRefreshing(listLayout, noResultLayout);
        listLayout.setVisibility(noResult ? View.GONE : View.VISIBLE);
        noResultLayout.setVisibility(noResult ? View.VISIBLE : View.GONE);
    }
}
