/*
 * Finds each view that a list row's holder needs inside the row's inflated view, stores it in the
 * holder's fields, and clears those fields again on unbind. The constructor is marked for the UI
 * thread. unbind may run only once per binding.
 */
package app.calrefen.live.adapters.dashboard.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.calrefen.live.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BroadcasterAdapter$ItemTypeViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which nulls it and uses that null to detect a repeated call.
   */
  private BroadcasterAdapter.ItemTypeViewHolder target;

  @UiThread
  public BroadcasterAdapter$ItemTypeViewHolder_ViewBinding(BroadcasterAdapter.ItemTypeViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if source lacks the id or the view is not of
    // the given class. A layout change therefore fails here, not later as a null field.
    target.broadcasterPosition_TV = Utils.findRequiredViewAsType(source, R.id.broadcasterPosition_TV, "field 'broadcasterPosition_TV'", TextView.class);
    target.broadcasterName_TV = Utils.findRequiredViewAsType(source, R.id.broadcasterName_TV, "field 'broadcasterName_TV'", TextView.class);
    target.IndexBottom = Utils.findRequiredViewAsType(source, R.id.IndexBottom, "field 'IndexBottom'", LinearLayout.class);
    target.contribute = Utils.findRequiredViewAsType(source, R.id.contribute, "field 'contribute'", TextView.class);
    target.diamondimg = Utils.findRequiredViewAsType(source, R.id.diamondimg, "field 'diamondimg'", ImageView.class);
    target.broadcasterImageBottom = Utils.findRequiredViewAsType(source, R.id.broadcasterImageBottom, "field 'broadcasterImageBottom'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BroadcasterAdapter.ItemTypeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.broadcasterPosition_TV = null;
    target.broadcasterName_TV = null;
    target.IndexBottom = null;
    target.contribute = null;
    target.diamondimg = null;
    target.broadcasterImageBottom = null;
  }
}
