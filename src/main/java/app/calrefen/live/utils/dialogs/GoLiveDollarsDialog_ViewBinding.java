/*
 * Wires a GoLiveDollarsDialog to its layout by looking up each view by resource id inside the
 * given source view and storing it in the dialog's matching field. unbind reverses this, setting
 * every bound field back to null. The constructor must run before the dialog touches those fields,
 * and unbind may be called only once per binding.
 */
package app.calrefen.live.utils.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.calrefen.live.R;
import app.calrefen.live.utils.customviews.CustomTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GoLiveDollarsDialog_ViewBinding implements Unbinder {
    /**
     * Held from construction until unbind; null means the bindings were already cleared.
     */
    private GoLiveDollarsDialog target;

    @UiThread
    public GoLiveDollarsDialog_ViewBinding(GoLiveDollarsDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception if the id is missing from source or the
        // view is not of the requested class; the quoted string names the field in that error
        // message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.goLiveDollerDialogRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.selectorOne = Utils.findRequiredViewAsType(source, R.id.selectorOne, "field 'selectorOne'", LinearLayout.class);
        target.selectorTwo = Utils.findRequiredViewAsType(source, R.id.selectorTwo, "field 'selectorTwo'", LinearLayout.class);
        target.selectorThree = Utils.findRequiredViewAsType(source, R.id.selectorThree, "field 'selectorThree'", LinearLayout.class);
        // The three underline views are bound as plain View, so no class check is made for them.
        target.todayUnderLine = Utils.findRequiredView(source, R.id.todayUnderLine, "field 'todayUnderLine'");
        target.monthUnderLine = Utils.findRequiredView(source, R.id.monthUnderLine, "field 'monthUnderLine'");
        target.overallUnderLine = Utils.findRequiredView(source, R.id.overallUnderLine, "field 'overallUnderLine'");
        target.goLiveDollerDialogMore = Utils.findRequiredViewAsType(source, R.id.goLiveDollerDialogMore, "field 'goLiveDollerDialogMore'", ImageView.class);
        target.overallTextView = Utils.findRequiredViewAsType(source, R.id.overallTextView, "field 'overallTextView'", CustomTextView.class);
        target.currentMonthTextView = Utils.findRequiredViewAsType(source, R.id.currentMonthTextView, "field 'currentMonthTextView'", CustomTextView.class);
        target.todayTextView = Utils.findRequiredViewAsType(source, R.id.todayTextView, "field 'todayTextView'", CustomTextView.class);

        // The field name differs from its layout id, swipe_refresh, so renaming either side means
        // updating this lookup.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.noResultView = Utils.findRequiredViewAsType(source, R.id.noResultView, "field 'noResultView'", LinearLayout.class);
        target.noResultRefreshTextView = Utils.findRequiredViewAsType(source, R.id.noResultRefreshTextView, "field 'noResultRefreshTextView'", CustomTextView.class);
        target.goLiveDollerDialogTextView = Utils.findRequiredViewAsType(source, R.id.goLiveDollerDialogTextView, "field 'goLiveDollerDialogTextView'", CustomTextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GoLiveDollarsDialog target = this.target;
        // A second unbind call reaches this guard and throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first makes any later unbind hit the guard; the local copy keeps
        // the target reachable for the nulling below.
        this.target = null;

        // After unbinding, all fifteen view fields are null, so dialog code that still reads them
        // will throw a NullPointerException.
        target.mRecyclerView = null;
        target.selectorOne = null;
        target.selectorTwo = null;
        target.selectorThree = null;
        target.todayUnderLine = null;
        target.monthUnderLine = null;
        target.overallUnderLine = null;
        target.goLiveDollerDialogMore = null;
        target.overallTextView = null;
        target.currentMonthTextView = null;
        target.todayTextView = null;
        target.swipeRefreshLayout = null;
        target.noResultView = null;
        target.noResultRefreshTextView = null;
        target.goLiveDollerDialogTextView = null;
    }
}
