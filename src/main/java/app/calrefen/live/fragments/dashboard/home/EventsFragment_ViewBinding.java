/*
 * Fills the five view fields of EventsFragment by id from the inflated view and clears them again
 * on unbind. findRequiredViewAsType fails if a required view is missing or has the wrong type.
 */
package app.calrefen.live.fragments.dashboard.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.calrefen.live.R;
import app.calrefen.live.utils.customviews.CustomTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EventsFragment_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and set to null in unbind; a null value marks bindings that have
     * already been cleared.
     */
    private EventsFragment target;

    @UiThread
    public EventsFragment_ViewBinding(EventsFragment target, View view) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.rv_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.noResultTextView = Utils.findRequiredViewAsType(view, R.id.noResultTextView, "field 'noResultTextView'", CustomTextView.class);
        target.rv_swipe_refresh_tv = Utils.findRequiredViewAsType(view, R.id.rv_swipe_refresh_tv, "field 'rv_swipe_refresh_tv'", SwipeRefreshLayout.class);
        target.noResultRefreshTextView = Utils.findRequiredViewAsType(view, R.id.noResultRefreshTextView, "field 'noResultRefreshTextView'", CustomTextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        EventsFragment target = this.target;
        // A second unbind throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before its fields are cleared, so any later unbind hits
        // the check above.
        this.target = null;

        target.mRecyclerView = null;
        target.swipeRefreshLayout = null;
        target.noResultTextView = null;
        target.rv_swipe_refresh_tv = null;
        target.noResultRefreshTextView = null;
    }
}
