/*
 * Binds and releases the image view of an ImagesAdapter item holder. The constructor finds the
 * view by id and stores it in the holder. unbind clears that field and drops the holder reference.
 */
package app.calrefen.live.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.calrefen.live.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ImagesAdapter$ItemTypeViewHolder_ViewBinding implements Unbinder {
  private ImagesAdapter.ItemTypeViewHolder target;

  @UiThread
  public ImagesAdapter$ItemTypeViewHolder_ViewBinding(ImagesAdapter.ItemTypeViewHolder target,
      View source) {
    this.target = target;

    target.imageIV = Utils.findRequiredViewAsType(source, R.id.imageIV, "field 'imageIV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagesAdapter.ItemTypeViewHolder target = this.target;
    // After the first unbind has nulled target, any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageIV = null;
  }
}
