/*
 * Binds the ten views of a UserMoments layout to that object's fields, and clears them again.
 * These include a text-entry field, a count label and two RecyclerViews. The constructor fills
 * each field by looking up its id in source and casting it to the field's type. unbind releases
 * the target and nulls the same ten fields, and it may be called only once. Any field added to the
 * constructor needs a matching clear in unbind.
 */
package app.calrefen.live.fragments.dashboard.profile.moments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.calrefen.live.R;
import app.calrefen.live.utils.customviews.CustomEditText;
import app.calrefen.live.utils.customviews.CustomTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class UserMoments_ViewBinding implements Unbinder {
  private UserMoments target;

  @UiThread
  public UserMoments_ViewBinding(UserMoments target, View source) {
    // Stored so that unbind can reach the same object's fields, and nulled there to mark the
    // binding as spent.
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageView.class);
    target.btnCheck = Utils.findRequiredViewAsType(source, R.id.btnCheck, "field 'btnCheck'", ImageView.class);
    target.messageOptions = Utils.findRequiredViewAsType(source, R.id.messageOptions, "field 'messageOptions'", LinearLayout.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.mToolbarTitle, "field 'mToolbarTitle'", TextView.class);
    // momentsText is typed as CustomEditText, so the view at that id must be that class or a
    // subclass, or binding fails at once.
    target.momentsText = Utils.findRequiredViewAsType(source, R.id.momentsText, "field 'momentsText'", CustomEditText.class);
    target.alphabetCount = Utils.findRequiredViewAsType(source, R.id.alphabetCount, "field 'alphabetCount'", CustomTextView.class);
    target.recyclerViewMomentsImages = Utils.findRequiredViewAsType(source, R.id.recyclerViewMomentsImages, "field 'recyclerViewMomentsImages'", RecyclerView.class);
    target.imageGalleryLayout = Utils.findRequiredViewAsType(source, R.id.imageGalleryLayout, "field 'imageGalleryLayout'", LinearLayout.class);
    target.imageGalleryRV = Utils.findRequiredViewAsType(source, R.id.imageGalleryRV, "field 'imageGalleryRV'", RecyclerView.class);
    target.btnGalleryBack = Utils.findRequiredViewAsType(source, R.id.btnGalleryBack, "field 'btnGalleryBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserMoments target = this.target;
    // A repeated unbind throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the same order they were bound, which makes it easy to check that every
    // binding has a matching clear.
    target.btnBack = null;
    target.btnCheck = null;
    target.messageOptions = null;
    target.mToolbarTitle = null;
    target.momentsText = null;
    target.alphabetCount = null;
    target.recyclerViewMomentsImages = null;
    target.imageGalleryLayout = null;
    target.imageGalleryRV = null;
    target.btnGalleryBack = null;
  }
}
