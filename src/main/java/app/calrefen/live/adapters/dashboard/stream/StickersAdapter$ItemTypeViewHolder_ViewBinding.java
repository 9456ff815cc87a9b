/*
 * Fills the three view fields of a sticker row holder from its row view, and clears them again on
 * unbind so the holder no longer keeps those views. The constructor binds; unbind can only run
 * once.
 */
package app.calrefen.live.adapters.dashboard.stream;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.calrefen.live.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StickersAdapter$ItemTypeViewHolder_ViewBinding implements Unbinder {
  private StickersAdapter.ItemTypeViewHolder target;

  @UiThread
  public StickersAdapter$ItemTypeViewHolder_ViewBinding(StickersAdapter.ItemTypeViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source, and the message names the field, so a
    // layout that lacks any of these three ids fails here rather than later.
    target.mStickerParentFrame = Utils.findRequiredViewAsType(source, R.id.mStickerParentFrame, "field 'mStickerParentFrame'", RelativeLayout.class);
    target.stickerImageParentFrame = Utils.findRequiredViewAsType(source, R.id.stickerImageParentFrame, "field 'stickerImageParentFrame'", RelativeLayout.class);
    target.stickerImageView = Utils.findRequiredViewAsType(source, R.id.stickerImageView, "field 'stickerImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StickersAdapter.ItemTypeViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStickerParentFrame = null;
    target.stickerImageParentFrame = null;
    target.stickerImageView = null;
  }
}
