/*
 * Assigns a RewardPopup's three bound fields from its layout and clears them on unbind.
 * Construction must happen after the dialog's content view is set. Unbinding may happen only once,
 * because target is dropped on the first call.
 */
package app.calrefen.live.utils.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.calrefen.live.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * RewardPopup_ViewBinding Class : binds the views of {@link RewardPopup}
 *
 */
public class RewardPopup_ViewBinding implements Unbinder {
  private RewardPopup target;

  @UiThread
  public RewardPopup_ViewBinding(RewardPopup target) {
    // Uses the decor view of the dialog's window as the search root, so every id below must exist
    // in the layout set by onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RewardPopup_ViewBinding(RewardPopup target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if its id is absent or the view has another
    // type, so the popup_reward layout must hold all three views.
    target.tvPromo = Utils.findRequiredViewAsType(source, R.id.tv_promo, "field 'tvPromo'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.btnclaim = Utils.findRequiredViewAsType(source, R.id.btnclaim, "field 'btnclaim'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardPopup target = this.target;
    // A repeated unbind is reported as an error instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPromo = null;
    target.imageView = null;
    target.btnclaim = null;
  }
}
