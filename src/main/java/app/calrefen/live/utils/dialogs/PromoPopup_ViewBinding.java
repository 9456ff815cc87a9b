/*
 * Connects the promo text view in a PromoPopup's layout to the dialog's tvPromo field, and clears
 * that field again on unbind. The one-argument constructor searches the dialog window's decor
 * view, so it needs the dialog's content view to be set first.
 */
package app.calrefen.live.utils.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.calrefen.live.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * PromoPopup_ViewBinding Class : binds the views of {@link PromoPopup}
 *
 */
public class PromoPopup_ViewBinding implements Unbinder {
  private PromoPopup target;

  @UiThread
  public PromoPopup_ViewBinding(PromoPopup target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromoPopup_ViewBinding(PromoPopup target, View source) {
    this.target = target;

    // The lookup fails with an exception naming tvPromo if tv_promo is missing from the source
    // view or is not a TextView.
    target.tvPromo = Utils.findRequiredViewAsType(source, R.id.tv_promo, "field 'tvPromo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromoPopup target = this.target;
    // Nulling target below makes any second unbind call throw here rather than clearing the field
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPromo = null;
  }
}
