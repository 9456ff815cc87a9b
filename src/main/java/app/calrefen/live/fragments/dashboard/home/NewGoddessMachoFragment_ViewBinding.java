/*
 * Wires the views of a NewGoddessMachoFragment layout into the fragment's fields and clears them
 * again. The constructor looks up each view by resource id in the given root and casts it to the
 * declared type. unbind then nulls the same five fields and drops the fragment reference, so it
 * can run only once per binding.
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

public class NewGoddessMachoFragment_ViewBinding implements Unbinder {
    private NewGoddessMachoFragment target;

    @UiThread
    public NewGoddessMachoFragment_ViewBinding(NewGoddessMachoFragment target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType fails with an error naming the quoted field if the id is
        // absent from source or the view has another type, so the layout and the field types must
        // stay in step.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rv_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.rv_swipe_refresh_tv = Utils.findRequiredViewAsType(source, R.id.rv_swipe_refresh_TV, "field 'rv_swipe_refresh_tv'", SwipeRefreshLayout.class);
        target.noResultRefreshTextView = Utils.findRequiredViewAsType(source, R.id.noResultRefreshTextView, "field 'noResultRefreshTextView'", CustomTextView.class);
        target.noResultTextView = Utils.findRequiredViewAsType(source, R.id.noResultTextView, "field 'noResultTextView'", CustomTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewGoddessMachoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.swipeRefreshLayout = null;
        target.rv_swipe_refresh_tv = null;
        target.noResultRefreshTextView = null;
        target.noResultTextView = null;
    }
}
