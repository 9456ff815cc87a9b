/*
 * Binds four views of a UserMomentsImageView layout, namely a ZoomageView, two ImageViews and a
 * ProgressBar, to that object's fields by id lookup, and clears them again in unbind, which may
 * run only once.
 */
package app.calrefen.live.fragments.dashboard.profile.moments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.calrefen.live.R;
import app.calrefen.live.utils.customviews.imagezoomview.ZoomageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class UserMomentsImageView_ViewBinding implements Unbinder {
  private UserMomentsImageView target;

  @UiThread
  public UserMomentsImageView_ViewBinding(UserMomentsImageView target, View source) {
    this.target = target;

    // If an id is missing from source, or its view is not the requested class, binding throws
    // IllegalStateException here.
    target.imageViewZoom = Utils.findRequiredViewAsType(source, R.id.imageViewZoom, "field 'imageViewZoom'", ZoomageView.class);
    target.cancelBTN = Utils.findRequiredViewAsType(source, R.id.cancelBTN, "field 'cancelBTN'", ImageView.class);
    target.downloadBTN = Utils.findRequiredViewAsType(source, R.id.downloadBTN, "field 'downloadBTN'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserMomentsImageView target = this.target;
    // A second unbind throws, because the first one already left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewZoom = null;
    target.cancelBTN = null;
    target.downloadBTN = null;
    target.progressBar = null;
  }
}
