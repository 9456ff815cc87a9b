/*
 * Binds the change-password screen's views onto fields of a ChangePasswordFragment and later
 * releases them. The constructor looks up each view in the given root by id and assigns it to the
 * fragment. unbind then nulls those same fields and the stored target, so each binding can be
 * cleared only once.
 */
package app.calrefen.live.fragments.dashboard.profile.profilesetting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.calrefen.live.R;
import app.calrefen.live.utils.customviews.CustomEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChangePasswordFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks a binding that has already been cleared.
   */
  private ChangePasswordFragment target;

  @UiThread
  public ChangePasswordFragment_ViewBinding(ChangePasswordFragment target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given type. The quoted
    // field name is used in the error if the view is absent or of another type, so the layout must
    // contain all seven ids.
    target.btnCheck = Utils.findRequiredViewAsType(source, R.id.btnCheck, "field 'btnCheck'", ImageView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageView.class);
    target.messageOptions = Utils.findRequiredViewAsType(source, R.id.messageOptions, "field 'messageOptions'", LinearLayout.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.mToolbarTitle, "field 'mToolbarTitle'", TextView.class);
    target.edtCurrentPassword = Utils.findRequiredViewAsType(source, R.id.edtCurrentPassword, "field 'edtCurrentPassword'", CustomEditText.class);
    target.edtAddNewPassword = Utils.findRequiredViewAsType(source, R.id.edtAddNewPassword, "field 'edtAddNewPassword'", CustomEditText.class);
    target.edtConfirmNewPassword = Utils.findRequiredViewAsType(source, R.id.edtConfirmNewPassword, "field 'edtConfirmNewPassword'", CustomEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordFragment target = this.target;
    // A second unbind finds target already null here and throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field leaves the fragment holding no view references after unbinding.
    target.btnCheck = null;
    target.btnBack = null;
    target.messageOptions = null;
    target.mToolbarTitle = null;
    target.edtCurrentPassword = null;
    target.edtAddNewPassword = null;
    target.edtConfirmNewPassword = null;
  }
}
