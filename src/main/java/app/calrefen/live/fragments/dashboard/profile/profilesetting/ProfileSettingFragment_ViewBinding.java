/*
 * Binds a ProfileSettingFragment's view fields to views looked up by resource ID inside a given
 * root view, and later clears them. The constructor stores the fragment and assigns every listed
 * field from source, failing fast if an ID is missing or has the wrong class. unbind drops the
 * held fragment and sets the same fields to null, so a binding can be cleared only once and only
 * after construction. Both steps carry @UiThread or belong to the view lifecycle, so calls belong
 * on the main thread.
 */
package app.calrefen.live.fragments.dashboard.profile.profilesetting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.calrefen.live.R;
import app.calrefen.live.utils.customviews.CustomEditText;
import app.calrefen.live.utils.customviews.CustomTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProfileSettingFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; null here is what marks the bindings
   * as already cleared.
   */
  private ProfileSettingFragment target;

  /**
   * Each Utils.findRequiredViewAsType call looks up the ID in source and throws if the view is
   * absent or not of the given class; the quoted string names the field in that error. If a lookup
   * throws partway, target and the fields assigned before it stay set.
   */
  @UiThread
  public ProfileSettingFragment_ViewBinding(ProfileSettingFragment target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageView.class);
    target.btnCheck = Utils.findRequiredViewAsType(source, R.id.btnCheck, "field 'btnCheck'", ImageView.class);
    target.messageOptions = Utils.findRequiredViewAsType(source, R.id.messageOptions, "field 'messageOptions'", LinearLayout.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.mToolbarTitle, "field 'mToolbarTitle'", TextView.class);
    target.profileNameTextView = Utils.findRequiredViewAsType(source, R.id.profileNameTextView, "field 'profileNameTextView'", CustomTextView.class);
    target.profileIDTextView = Utils.findRequiredViewAsType(source, R.id.profileIDTextView, "field 'profileIDTextView'", CustomTextView.class);
    target.userDobProfile = Utils.findRequiredViewAsType(source, R.id.userDobProfile, "field 'userDobProfile'", CustomTextView.class);
    // Two slogan views are bound separately: userSloganProfile is an editable CustomEditText,
    // while userSlogan further down is a CustomTextView.
    target.userSloganProfile = Utils.findRequiredViewAsType(source, R.id.userSloganProfile, "field 'userSloganProfile'", CustomEditText.class);
    target.userGenderProfile = Utils.findRequiredViewAsType(source, R.id.userGenderProfile, "field 'userGenderProfile'", CustomTextView.class);
    target.userCountryProfile = Utils.findRequiredViewAsType(source, R.id.userCountryProfile, "field 'userCountryProfile'", CustomTextView.class);
    target.mProfileImageView = Utils.findRequiredViewAsType(source, R.id.mProfileImageView, "field 'mProfileImageView'", ImageView.class);
    target.tv_take_photo = Utils.findRequiredViewAsType(source, R.id.tv_take_photo, "field 'tv_take_photo'", CustomTextView.class);
    target.tv_photo_gallery = Utils.findRequiredViewAsType(source, R.id.tv_photo_gallery, "field 'tv_photo_gallery'", CustomTextView.class);
    // findRequiredView takes no class, so includedLayoutPopup, like resetPasswordView below, is
    // held as a plain View.
    target.includedLayoutPopup = Utils.findRequiredView(source, R.id.includedLayoutPopup, "field 'includedLayoutPopup'");
    target.profileSettingParentView = Utils.findRequiredViewAsType(source, R.id.profileSettingParentView, "field 'profileSettingParentView'", LinearLayout.class);
    target.tvLoginId = Utils.findRequiredViewAsType(source, R.id.tvLoginId, "field 'tvLoginId'", TextView.class);
    target.editUserName = Utils.findRequiredViewAsType(source, R.id.editUserName, "field 'editUserName'", EditText.class);
    target.editProfileGender = Utils.findRequiredViewAsType(source, R.id.editProfileGender, "field 'editProfileGender'", ImageView.class);
    target.editProfileSlogan = Utils.findRequiredViewAsType(source, R.id.editProfileSlogan, "field 'editProfileSlogan'", ImageView.class);
    target.editProfileDOB = Utils.findRequiredViewAsType(source, R.id.editProfileDOB, "field 'editProfileDOB'", ImageView.class);
    target.editProfileCountry = Utils.findRequiredViewAsType(source, R.id.editProfileCountry, "field 'editProfileCountry'", ImageView.class);
    target.userRankIV = Utils.findRequiredViewAsType(source, R.id.userRankIV, "field 'userRankIV'", ImageView.class);
    target.artistRankIV = Utils.findRequiredViewAsType(source, R.id.artistRankIV, "field 'artistRankIV'", ImageView.class);
    target.editProfileResetPass = Utils.findRequiredViewAsType(source, R.id.editProfileResetPass, "field 'editProfileResetPass'", ImageView.class);
    target.resetPasswordView = Utils.findRequiredView(source, R.id.resetPasswordView, "field 'resetPasswordView'");
    target.userSlogan = Utils.findRequiredViewAsType(source, R.id.userSlogan, "field 'userSlogan'", CustomTextView.class);
    target.userLevelBoxTextView = Utils.findRequiredViewAsType(source, R.id.userLevelBoxTextView, "field 'userLevelBoxTextView'", CustomTextView.class);
    target.diamondsCountBoxTextView = Utils.findRequiredViewAsType(source, R.id.diamondsCountBoxTextView, "field 'diamondsCountBoxTextView'", CustomTextView.class);
    target.artistViewParent = Utils.findRequiredViewAsType(source, R.id.artistViewParent, "field 'artistViewParent'", RelativeLayout.class);
    target.resetPasswordParentFrame = Utils.findRequiredViewAsType(source, R.id.resetPasswordParentFrame, "field 'resetPasswordParentFrame'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The fragment is copied to a local first so this.target can be cleared before the fields are
    // nulled through the local.
    ProfileSettingFragment target = this.target;
    // A second unbind, or one after a prior clear, throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the fragment stops referencing views
    // from source; a field added to the constructor needs a matching line here.
    target.btnBack = null;
    target.btnCheck = null;
    target.messageOptions = null;
    target.mToolbarTitle = null;
    target.profileNameTextView = null;
    target.profileIDTextView = null;
    target.userDobProfile = null;
    target.userSloganProfile = null;
    target.userGenderProfile = null;
    target.userCountryProfile = null;
    target.mProfileImageView = null;
    target.tv_take_photo = null;
    target.tv_photo_gallery = null;
    target.includedLayoutPopup = null;
    target.profileSettingParentView = null;
    target.tvLoginId = null;
    target.editUserName = null;
    target.editProfileGender = null;
    target.editProfileSlogan = null;
    target.editProfileDOB = null;
    target.editProfileCountry = null;
    target.userRankIV = null;
    target.artistRankIV = null;
    target.editProfileResetPass = null;
    target.resetPasswordView = null;
    target.userSlogan = null;
    target.userLevelBoxTextView = null;
    target.diamondsCountBoxTextView = null;
    target.artistViewParent = null;
    target.resetPasswordParentFrame = null;
  }
}
