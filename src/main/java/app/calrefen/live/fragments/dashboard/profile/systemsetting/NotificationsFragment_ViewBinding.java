/*
 * Holds a NotificationsFragment's view references. The constructor finds the toolbar views and the
 * two switches in the inflated source view and stores them in the fragment's fields, and unbind
 * nulls the same fields. unbind may run only once per instance and throws on a second call.
 */
package app.calrefen.live.fragments.dashboard.profile.systemsetting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.calrefen.live.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;

public class NotificationsFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the bindings as released.
   */
  private NotificationsFragment target;

  @UiThread
  public NotificationsFragment_ViewBinding(NotificationsFragment target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageView.class);
    target.messageOptions = Utils.findRequiredViewAsType(source, R.id.messageOptions, "field 'messageOptions'", LinearLayout.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.mToolbarTitle, "field 'mToolbarTitle'", TextView.class);
    // Both ids must resolve to SwitchButton views in the layout, or the required lookup fails with
    // the quoted field name.
    target.switchLiveNotification = Utils.findRequiredViewAsType(source, R.id.switchLiveNotification, "field 'switchLiveNotification'", SwitchButton.class);
    target.switchMessageNotification = Utils.findRequiredViewAsType(source, R.id.switchMessageNotification, "field 'switchMessageNotification'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.messageOptions = null;
    target.mToolbarTitle = null;
    target.switchLiveNotification = null;
    target.switchMessageNotification = null;
  }
}
