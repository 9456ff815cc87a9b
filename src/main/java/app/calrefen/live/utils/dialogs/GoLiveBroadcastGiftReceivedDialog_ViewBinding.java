/*
 * Connects the gift dialog's view fields to views in an inflated layout, and later disconnects
 * them. The constructor looks up each view by resource id in the source hierarchy and stores it on
 * the dialog. unbind nulls the same fields. The binder keeps the dialog reference until unbind,
 * which may run only once.
 */
package app.calrefen.live.utils.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.calrefen.live.R;
import app.calrefen.live.utils.customviews.CustomTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GoLiveBroadcastGiftReceivedDialog_ViewBinding implements Unbinder {
  /**
   * Holds the dialog until unbind runs; null afterwards marks the binding as cleared.
   */
  private GoLiveBroadcastGiftReceivedDialog target;

  /**
   * Each lookup throws, naming the field, if source lacks that id or the view is not of the stated
   * class. So source must be the dialog's inflated layout.
   */
  @UiThread
  public GoLiveBroadcastGiftReceivedDialog_ViewBinding(GoLiveBroadcastGiftReceivedDialog target,
      View source) {
    this.target = target;

    target.giftsRecyclerView = Utils.findRequiredViewAsType(source, R.id.giftsRecyclerView, "field 'giftsRecyclerView'", RecyclerView.class);
    target.noGiftImageView = Utils.findRequiredViewAsType(source, R.id.noGiftImageView, "field 'noGiftImageView'", ImageView.class);
    target.noGiftMessageTextView = Utils.findRequiredViewAsType(source, R.id.noGiftMessageTextView, "field 'noGiftMessageTextView'", CustomTextView.class);
    target.btnUse = Utils.findRequiredViewAsType(source, R.id.btnUse, "field 'btnUse'", Button.class);
    target.giftsRecyclerViewParentFrame = Utils.findRequiredViewAsType(source, R.id.giftsRecyclerViewParentFrame, "field 'giftsRecyclerViewParentFrame'", RelativeLayout.class);
    target.giftTextView = Utils.findRequiredViewAsType(source, R.id.giftTextView, "field 'giftTextView'", CustomTextView.class);
    target.rewardsTextView = Utils.findRequiredViewAsType(source, R.id.rewardsTextView, "field 'rewardsTextView'", CustomTextView.class);
    target.bagsTextView = Utils.findRequiredViewAsType(source, R.id.bagsTextView, "field 'bagsTextView'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local before being cleared, so the dialog's views can still be
    // reset below.
    GoLiveBroadcastGiftReceivedDialog target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the view hierarchy be released once the dialog is gone.
    target.giftsRecyclerView = null;
    target.noGiftImageView = null;
    target.noGiftMessageTextView = null;
    target.btnUse = null;
    target.giftsRecyclerViewParentFrame = null;
    target.giftTextView = null;
    target.rewardsTextView = null;
    target.bagsTextView = null;
  }
}
