/*
 * Binds the eight views of the broadcast detail screen into BroadcastFragment's fields and clears
 * them again. The constructor looks up each id in the root view with ButterKnife's required
 * lookup, which throws if a view is absent or of another class. unbind sets every field and the
 * stored target to null, so a second unbind throws IllegalStateException.
 */
package app.calrefen.live.fragments.dashboard.message;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.calrefen.live.R;
import app.calrefen.live.utils.customviews.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BroadcastFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Its null state is what marks the binding as
   * released.
   */
  private BroadcastFragment target;

  @UiThread
  public BroadcastFragment_ViewBinding(BroadcastFragment target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageView.class);
    target.messageOptions = Utils.findRequiredViewAsType(source, R.id.messageOptions, "field 'messageOptions'", LinearLayout.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.mToolbarTitle, "field 'mToolbarTitle'", TextView.class);
    target.inbox_image = Utils.findRequiredViewAsType(source, R.id.inbox_image, "field 'inbox_image'", ProportionalImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.datetime = Utils.findRequiredViewAsType(source, R.id.datetime, "field 'datetime'", TextView.class);
    // btnlink is declared first in the fragment but bound last here. The order has no effect,
    // since each lookup stands alone.
    target.btnlink = Utils.findRequiredViewAsType(source, R.id.btnlink, "field 'btnlink'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BroadcastFragment target = this.target;
    // A repeated unbind fails here, because the target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.messageOptions = null;
    target.mToolbarTitle = null;
    target.inbox_image = null;
    target.title = null;
    target.content = null;
    target.datetime = null;
    target.btnlink = null;
  }
}
