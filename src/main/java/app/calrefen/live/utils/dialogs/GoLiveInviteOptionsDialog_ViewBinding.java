/*
 * Fills the RecyclerView and the invite text view of a GoLiveInviteOptionsDialog from a root view.
 * unbind nulls both fields again and throws if the binding was already cleared.
 */
package app.calrefen.live.utils.dialogs;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.calrefen.live.R;
import app.calrefen.live.utils.customviews.CustomTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GoLiveInviteOptionsDialog_ViewBinding implements Unbinder {
    private GoLiveInviteOptionsDialog target;

    @UiThread
    public GoLiveInviteOptionsDialog_ViewBinding(GoLiveInviteOptionsDialog target, View source) {
        this.target = target;

        // The field name differs from the layout id: mRecyclerView is read from R.id.recyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.goLiveInviteForLive = Utils.findRequiredViewAsType(source, R.id.goLiveInviteForLive, "field 'goLiveInviteForLive'", CustomTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoLiveInviteOptionsDialog target = this.target;
        // The null check makes unbind one-shot, because the line below clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.goLiveInviteForLive = null;
    }
}
