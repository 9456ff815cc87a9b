/*
 * Binds three toolbar views of the phone-connected screen onto a PhoneConnectedFragment and
 * releases them on unbind. It follows the same one-shot pattern as the change-password binding:
 * views are looked up by id in the constructor, and unbind nulls the fields and throws if it is
 * called again.
 */
package app.calrefen.live.fragments.dashboard.profile.profilesetting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.calrefen.live.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PhoneConnectedFragment_ViewBinding implements Unbinder {
  private PhoneConnectedFragment target;

  @UiThread
  public PhoneConnectedFragment_ViewBinding(PhoneConnectedFragment target, View source) {
    this.target = target;

    // The lookup requires each id to exist in source with the stated type; otherwise construction
    // fails and the error names the field.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageView.class);
    target.messageOptions = Utils.findRequiredViewAsType(source, R.id.messageOptions, "field 'messageOptions'", LinearLayout.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.mToolbarTitle, "field 'mToolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneConnectedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here is what makes a later unbind fail at the check above.
    this.target = null;

    target.btnBack = null;
    target.messageOptions = null;
    target.mToolbarTitle = null;
  }
}
