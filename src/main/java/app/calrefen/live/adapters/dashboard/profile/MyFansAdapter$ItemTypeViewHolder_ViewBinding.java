/*
 * Binds the five views of a fan row holder by resource id when it is constructed, and releases
 * them again in unbind. Each findRequiredViewAsType call fails with an exception when the id is
 * missing from the row layout or the view has another type. This means a mismatch between the
 * layout and the holder shows up as soon as a row is created. Unbinding works once only, because
 * the target is cleared before the fields are nulled.
 */
package app.calrefen.live.adapters.dashboard.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.calrefen.live.R;
import app.calrefen.live.utils.customviews.CustomTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyFansAdapter$ItemTypeViewHolder_ViewBinding implements Unbinder {
  private MyFansAdapter.ItemTypeViewHolder target;

  @UiThread
  public MyFansAdapter$ItemTypeViewHolder_ViewBinding(MyFansAdapter.ItemTypeViewHolder target,
      View source) {
    this.target = target;

    // mFanParentFrame and fanParentFrame are separate views with their own ids, and both must
    // exist in the row layout.
    target.mFanParentFrame = Utils.findRequiredViewAsType(source, R.id.mFanParentFrame, "field 'mFanParentFrame'", RelativeLayout.class);
    target.fanImageView = Utils.findRequiredViewAsType(source, R.id.fanImageView, "field 'fanImageView'", ImageView.class);
    target.fanNameCustomTextView = Utils.findRequiredViewAsType(source, R.id.fanNameCustomTextView, "field 'fanNameCustomTextView'", CustomTextView.class);
    target.btnFanFollow = Utils.findRequiredViewAsType(source, R.id.btnFanFollow, "field 'btnFanFollow'", ImageView.class);
    target.fanParentFrame = Utils.findRequiredViewAsType(source, R.id.fanParentFrame, "field 'fanParentFrame'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFansAdapter.ItemTypeViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFanParentFrame = null;
    target.fanImageView = null;
    target.fanNameCustomTextView = null;
    target.btnFanFollow = null;
    target.fanParentFrame = null;
  }
}
