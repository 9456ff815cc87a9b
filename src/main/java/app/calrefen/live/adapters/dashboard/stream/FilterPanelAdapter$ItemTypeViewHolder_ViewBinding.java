/*
 * Binds the three views of a filter panel row to the ItemTypeViewHolder fields by looking each one
 * up by id in the row's view. unbind later drops those references again, and ButterKnife.bind in
 * the holder's constructor is what creates this binding.
 */
package app.calrefen.live.adapters.dashboard.stream;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.calrefen.live.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FilterPanelAdapter$ItemTypeViewHolder_ViewBinding implements Unbinder {
  private FilterPanelAdapter.ItemTypeViewHolder target;

  @UiThread
  public FilterPanelAdapter$ItemTypeViewHolder_ViewBinding(FilterPanelAdapter.ItemTypeViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view is of
    // another class, so the row layout must hold all three.
    target.mFilterPanelParentFrame = Utils.findRequiredViewAsType(source, R.id.mFilterPanelParentFrame, "field 'mFilterPanelParentFrame'", RelativeLayout.class);
    target.filterTextView = Utils.findRequiredViewAsType(source, R.id.filterTextView, "field 'filterTextView'", TextView.class);
    target.filterimage = Utils.findRequiredViewAsType(source, R.id.filterimage, "field 'filterimage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterPanelAdapter.ItemTypeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind call fails the check above and
    // throws.
    this.target = null;

    target.mFilterPanelParentFrame = null;
    target.filterTextView = null;
    target.filterimage = null;
  }
}
