/*
 * Connects an AdvanceSettingFragment to the views of its inflated layout. The constructor finds
 * each required view in the given root by id, checks its type and stores it in the matching
 * fragment field. unbind sets those fields back to null and drops the fragment reference, so
 * calling it a second time throws.
 */
package app.calrefen.live.fragments.dashboard.profile;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.calrefen.live.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AdvanceSettingFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and that null is how a repeated unbind is detected.
   */
  private AdvanceSettingFragment target;

  @UiThread
  public AdvanceSettingFragment_ViewBinding(AdvanceSettingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field description appears in that error.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageView.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.mToolbarTitle, "field 'mToolbarTitle'", TextView.class);
    target.messageOptions = Utils.findRequiredViewAsType(source, R.id.messageOptions, "field 'messageOptions'", LinearLayout.class);
    target.blacklisttab = Utils.findRequiredViewAsType(source, R.id.blacklisttab, "field 'blacklisttab'", LinearLayout.class);
    target.customerservicetab = Utils.findRequiredViewAsType(source, R.id.customerservicetab, "field 'customerservicetab'", LinearLayout.class);
    target.privacytab = Utils.findRequiredViewAsType(source, R.id.privacytab, "field 'privacytab'", LinearLayout.class);
    target.termstab = Utils.findRequiredViewAsType(source, R.id.termstab, "field 'termstab'", LinearLayout.class);
    target.notificationtab = Utils.findRequiredViewAsType(source, R.id.notificationtab, "field 'notificationtab'", LinearLayout.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    target.btnLogOut = Utils.findRequiredViewAsType(source, R.id.btnLogOut, "field 'btnLogOut'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvanceSettingFragment target = this.target;
    // Checking and clearing target before nulling the fields lets only the first unbind call do
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.mToolbarTitle = null;
    target.messageOptions = null;
    target.blacklisttab = null;
    target.customerservicetab = null;
    target.privacytab = null;
    target.termstab = null;
    target.notificationtab = null;
    target.version = null;
    target.btnLogOut = null;
  }
}
