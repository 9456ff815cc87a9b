/*
 * Fills the six view fields of a referral row holder from its row view, and clears them on unbind
 * so the holder drops its references to those views. The constructor binds; unbind releases the
 * views and can run only once, because a second call finds no target and throws.
 */
package app.calrefen.live.adapters.reward;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.calrefen.live.R;
import app.calrefen.live.utils.customviews.CustomTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ReferAdapter$ItemTypeViewHolder_ViewBinding implements Unbinder {
  private ReferAdapter.ItemTypeViewHolder target;

  @UiThread
  public ReferAdapter$ItemTypeViewHolder_ViewBinding(ReferAdapter.ItemTypeViewHolder target,
      View source) {
    this.target = target;

    target.referimage = Utils.findRequiredViewAsType(source, R.id.referimage, "field 'referimage'", ImageView.class);
    target.showID = Utils.findRequiredViewAsType(source, R.id.showID, "field 'showID'", TextView.class);
    // refername is looked up as CustomTextView, so the view with that id in the layout must be
    // that class or a subclass, or the lookup fails.
    target.refername = Utils.findRequiredViewAsType(source, R.id.refername, "field 'refername'", CustomTextView.class);
    target.coinlayout = Utils.findRequiredViewAsType(source, R.id.coinlayout, "field 'coinlayout'", RelativeLayout.class);
    target.coinsearns = Utils.findRequiredViewAsType(source, R.id.coinsearns, "field 'coinsearns'", TextView.class);
    target.datein = Utils.findRequiredViewAsType(source, R.id.datein, "field 'datein'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReferAdapter.ItemTypeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the row views be released even while the holder object is still
    // referenced.
    target.referimage = null;
    target.showID = null;
    target.refername = null;
    target.coinlayout = null;
    target.coinsearns = null;
    target.datein = null;
  }
}
