/*
 * Binds the profile-edit fragment's header, photo-picker, counter and gallery views from an
 * inflated layout onto its fields, and releases them on unbind. The constructor takes the fragment
 * and the root of its layout and fills every field in one pass, stopping at the first id that
 * cannot be found. The target field is the binding's only state: it is set by the constructor and
 * cleared by unbind. Unbind is valid once, so the fragment has to keep this object and call it
 * when its view goes away.
 */
package app.calrefen.live.fragments.dashboard.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.calrefen.live.R;
import app.calrefen.live.utils.customviews.CustomTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProfileEditFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; that null check is the sole guard
   * against double release.
   */
  private ProfileEditFragment target;

  /**
   * Must be called on the UI thread with a source that already contains every id below. A missing
   * id or a view of the wrong class raises IllegalStateException whose message carries the quoted
   * field text.
   */
  @UiThread
  public ProfileEditFragment_ViewBinding(ProfileEditFragment target, View source) {
    this.target = target;

    target.profileNameTextView = Utils.findRequiredViewAsType(source, R.id.profileNameTextView, "field 'profileNameTextView'", CustomTextView.class);
    target.profileIDTextView = Utils.findRequiredViewAsType(source, R.id.profileIDTextView, "field 'profileIDTextView'", CustomTextView.class);
    target.btnBackFront = Utils.findRequiredViewAsType(source, R.id.btnBackFront, "field 'btnBackFront'", LinearLayout.class);
    target.btnSettings = Utils.findRequiredViewAsType(source, R.id.btnSettings, "field 'btnSettings'", ImageView.class);
    target.tv_take_photo = Utils.findRequiredViewAsType(source, R.id.tv_take_photo, "field 'tv_take_photo'", CustomTextView.class);
    target.tv_photo_gallery = Utils.findRequiredViewAsType(source, R.id.tv_photo_gallery, "field 'tv_photo_gallery'", CustomTextView.class);
    target.mProfileImageView = Utils.findRequiredViewAsType(source, R.id.mProfileImageView, "field 'mProfileImageView'", ImageView.class);
    // These two are looked up as plain View with no cast, so any view class under that id is
    // accepted.
    target.includedLayoutPopup = Utils.findRequiredView(source, R.id.includedLayoutPopup, "field 'includedLayoutPopup'");
    target.toolbarBackground = Utils.findRequiredView(source, R.id.toolbarBackground, "field 'toolbarBackground'");
    target.nicknameTextView = Utils.findRequiredViewAsType(source, R.id.nicknameTextView, "field 'nicknameTextView'", TextView.class);
    target.statusTextView = Utils.findRequiredViewAsType(source, R.id.statusTextView, "field 'statusTextView'", TextView.class);
    target.genderTextView = Utils.findRequiredViewAsType(source, R.id.genderTextView, "field 'genderTextView'", TextView.class);
    target.levelCountTextView = Utils.findRequiredViewAsType(source, R.id.levelCountTextView, "field 'levelCountTextView'", TextView.class);
    target.fanBaseCountTextView = Utils.findRequiredViewAsType(source, R.id.fanBaseCountTextView, "field 'fanBaseCountTextView'", TextView.class);
    target.followCountTextView = Utils.findRequiredViewAsType(source, R.id.followCountTextView, "field 'followCountTextView'", TextView.class);
    // Each lookup is independent, so the order only decides which missing id is reported first.
    target.profileParentFrame03 = Utils.findRequiredViewAsType(source, R.id.profileParentFrame03, "field 'profileParentFrame03'", LinearLayout.class);
    target.profileParentFrame02 = Utils.findRequiredViewAsType(source, R.id.profileParentFrame02, "field 'profileParentFrame02'", LinearLayout.class);
    target.profileParentFrame01 = Utils.findRequiredViewAsType(source, R.id.profileParentFrame01, "field 'profileParentFrame01'", LinearLayout.class);
    target.imageGalleryLayout = Utils.findRequiredViewAsType(source, R.id.imageGalleryLayout, "field 'imageGalleryLayout'", LinearLayout.class);
    target.imageGalleryRV = Utils.findRequiredViewAsType(source, R.id.imageGalleryRV, "field 'imageGalleryRV'", RecyclerView.class);
    target.btnGalleryBack = Utils.findRequiredViewAsType(source, R.id.btnGalleryBack, "field 'btnGalleryBack'", ImageView.class);
  }

  /**
   * Overriding subclasses must chain to this through super.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProfileEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so a repeated call hits the exception above instead of clearing twice.
    this.target = null;

    // After this, every bound field on the fragment is null, and code that runs later, such as
    // callbacks, must not touch them without a check.
    target.profileNameTextView = null;
    target.profileIDTextView = null;
    target.btnBackFront = null;
    target.btnSettings = null;
    target.tv_take_photo = null;
    target.tv_photo_gallery = null;
    target.mProfileImageView = null;
    target.includedLayoutPopup = null;
    target.toolbarBackground = null;
    target.nicknameTextView = null;
    target.statusTextView = null;
    target.genderTextView = null;
    target.levelCountTextView = null;
    target.fanBaseCountTextView = null;
    target.followCountTextView = null;
    target.profileParentFrame03 = null;
    target.profileParentFrame02 = null;
    target.profileParentFrame01 = null;
    target.imageGalleryLayout = null;
    target.imageGalleryRV = null;
    target.btnGalleryBack = null;
  }
}
