/*
 * Binds and releases the eight view fields of GiftPanelAdapter's gift cell holder. The constructor
 * looks up each id in the inflated source view and stores it, cast to the expected widget type, on
 * the holder; unbind later nulls every field and drops the target, so each binding can be released
 * only once.
 */
package app.calrefen.live.adapters.dashboard.stream;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.calrefen.live.R;
import app.calrefen.live.utils.customviews.CustomTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GiftPanelAdapter$ItemTypeViewHolder_ViewBinding implements Unbinder {
  private GiftPanelAdapter.ItemTypeViewHolder target;

  /**
   * Each lookup throws if the id is missing from source or the view has another type; the quoted
   * string names the field in that error.
   */
  @UiThread
  public GiftPanelAdapter$ItemTypeViewHolder_ViewBinding(GiftPanelAdapter.ItemTypeViewHolder target,
      View source) {
    this.target = target;

    target.mGiftPanelParentFrame = Utils.findRequiredViewAsType(source, R.id.mGiftPanelParentFrame, "field 'mGiftPanelParentFrame'", RelativeLayout.class);
    target.giftPanelParentFrame = Utils.findRequiredViewAsType(source, R.id.giftPanelParentFrame, "field 'giftPanelParentFrame'", LinearLayout.class);
    target.giftPanelQuantity = Utils.findRequiredViewAsType(source, R.id.giftPanelQuantity, "field 'giftPanelQuantity'", CustomTextView.class);
    target.giftname = Utils.findRequiredViewAsType(source, R.id.giftname, "field 'giftname'", TextView.class);
    target.giftPanelImageView = Utils.findRequiredViewAsType(source, R.id.giftPanelImageView, "field 'giftPanelImageView'", ImageView.class);
    target.coinsIV = Utils.findRequiredViewAsType(source, R.id.coinsIV, "field 'coinsIV'", ImageView.class);
    target.type1 = Utils.findRequiredViewAsType(source, R.id.type1, "field 'type1'", ImageView.class);
    target.type2 = Utils.findRequiredViewAsType(source, R.id.type2, "field 'type2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and cleared before the fields are nulled, so a second unbind call hits
    // the null check and throws instead of running again.
    GiftPanelAdapter.ItemTypeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGiftPanelParentFrame = null;
    target.giftPanelParentFrame = null;
    target.giftPanelQuantity = null;
    target.giftname = null;
    target.giftPanelImageView = null;
    target.coinsIV = null;
    target.type1 = null;
    target.type2 = null;
  }
}
