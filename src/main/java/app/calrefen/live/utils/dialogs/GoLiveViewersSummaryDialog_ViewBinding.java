/*
 * Finds six views in a dialog's layout by resource id and stores them in that dialog's fields,
 * then clears those fields again on unbind. The constructor binds everything at once; unbind
 * releases the references and may run only once per binding.
 */
package app.calrefen.live.utils.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.calrefen.live.R;
import app.calrefen.live.utils.customviews.CustomTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GoLiveViewersSummaryDialog_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can reach the dialog's fields; null means the bindings were already cleared.
     */
    private GoLiveViewersSummaryDialog target;

    @UiThread
    public GoLiveViewersSummaryDialog_ViewBinding(GoLiveViewersSummaryDialog target, View source) {
        this.target = target;
        // Throws if the id is missing or the view has the wrong class; the quoted field name
        // appears in that error.
        target.currentViewersRecyclerView = Utils.findRequiredViewAsType(source, R.id.currentViewersRecyclerView, "field 'currentViewersRecyclerView'", RecyclerView.class);
        target.currentViewersTextView = Utils.findRequiredViewAsType(source, R.id.currentViewersTextView, "field 'currentViewersTextView'", CustomTextView.class);
        target.ll_no_result = Utils.findRequiredViewAsType(source, R.id.ll_no_result, "field 'll_no_result'", LinearLayout.class);
        target.noResultTextView = Utils.findRequiredViewAsType(source, R.id.noResultTextView, "field 'noResultTextView'", CustomTextView.class);
        target.noResultTextView_ = Utils.findRequiredViewAsType(source, R.id.noResultTextView_, "field 'noResultTextView_'", CustomTextView.class);
        target.tickleallImageview = Utils.findRequiredViewAsType(source, R.id.tickleallImageview, "field 'tickleallImageview'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoLiveViewersSummaryDialog target = this.target;
        // A second unbind call fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Dropping these view references keeps the dialog from holding its views after unbinding.
        target.currentViewersRecyclerView = null;
        target.currentViewersTextView = null;
        target.ll_no_result = null;
        target.noResultTextView = null;
        target.noResultTextView_ = null;
        target.tickleallImageview = null;
    }
}
