/*
 * Looks up the nineteen views of the three-slot top row in an inflated layout, assigns them to the
 * top-row holder's fields, and clears them again on unbind. The holder's constructor sets click
 * listeners on six of these fields right after binding, so every lookup must finish first. The
 * constructor is marked for the UI thread, and unbind may run only once.
 */
package app.calrefen.live.adapters.dashboard.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.calrefen.live.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BroadcasterAdapter$TopItemTypeViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields were filled. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private BroadcasterAdapter.TopItemTypeViewHolder target;

  @UiThread
  public BroadcasterAdapter$TopItemTypeViewHolder_ViewBinding(
      BroadcasterAdapter.TopItemTypeViewHolder target, View source) {
    this.target = target;

    // The three slot containers come first. The adapter hides secondIndex and thirdIndex when it
    // has fewer than three users to show.
    target.firstIndex = Utils.findRequiredViewAsType(source, R.id.firstIndex, "field 'firstIndex'", LinearLayout.class);
    target.broadcasterTopParent = Utils.findRequiredViewAsType(source, R.id.broadcasterTopParent, "field 'broadcasterTopParent'", LinearLayout.class);
    target.secondIndex = Utils.findRequiredViewAsType(source, R.id.secondIndex, "field 'secondIndex'", LinearLayout.class);
    target.thirdIndex = Utils.findRequiredViewAsType(source, R.id.thirdIndex, "field 'thirdIndex'", LinearLayout.class);
    // The rest are grouped by kind: three images, three names, three position labels, three amount
    // texts, then three amount icons, always in first, second, third order. Each lookup throws,
    // naming the quoted field, if the id is missing or the view has another class.
    target.broadcasterImageFirst_IV = Utils.findRequiredViewAsType(source, R.id.broadcasterImageFirst_IV, "field 'broadcasterImageFirst_IV'", ImageView.class);
    target.broadcasterImageSecond_IV = Utils.findRequiredViewAsType(source, R.id.broadcasterImageSecond_IV, "field 'broadcasterImageSecond_IV'", ImageView.class);
    target.broadcasterImageThird_IV = Utils.findRequiredViewAsType(source, R.id.broadcasterImageThird_IV, "field 'broadcasterImageThird_IV'", ImageView.class);
    target.broadcasterNameFirst_TV = Utils.findRequiredViewAsType(source, R.id.broadcasterNameFirst_TV, "field 'broadcasterNameFirst_TV'", TextView.class);
    target.broadcasterNameSecond_TV = Utils.findRequiredViewAsType(source, R.id.broadcasterNameSecond_TV, "field 'broadcasterNameSecond_TV'", TextView.class);
    target.broadcasterNameThird_TV = Utils.findRequiredViewAsType(source, R.id.broadcasterNameThird_TV, "field 'broadcasterNameThird_TV'", TextView.class);
    target.broadcasterPositionFirst_TV = Utils.findRequiredViewAsType(source, R.id.broadcasterPositionFirst_TV, "field 'broadcasterPositionFirst_TV'", TextView.class);
    target.broadcasterPositionSecond_TV = Utils.findRequiredViewAsType(source, R.id.broadcasterPositionSecond_TV, "field 'broadcasterPositionSecond_TV'", TextView.class);
    target.broadcasterPositionThird_TV = Utils.findRequiredViewAsType(source, R.id.broadcasterPositionThird_TV, "field 'broadcasterPositionThird_TV'", TextView.class);
    target.firstdiamondacount = Utils.findRequiredViewAsType(source, R.id.firstdiamondacount, "field 'firstdiamondacount'", TextView.class);
    target.seconddiamondacount = Utils.findRequiredViewAsType(source, R.id.seconddiamondacount, "field 'seconddiamondacount'", TextView.class);
    target.thirddiamondacount = Utils.findRequiredViewAsType(source, R.id.thirddiamondacount, "field 'thirddiamondacount'", TextView.class);
    target.firstdiamondacountimg = Utils.findRequiredViewAsType(source, R.id.firstdiamondacountimg, "field 'firstdiamondacountimg'", ImageView.class);
    target.seconddiamondacountimg = Utils.findRequiredViewAsType(source, R.id.seconddiamondacountimg, "field 'seconddiamondacountimg'", ImageView.class);
    target.thirddiamondacountimg = Utils.findRequiredViewAsType(source, R.id.thirddiamondacountimg, "field 'thirddiamondacountimg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BroadcasterAdapter.TopItemTypeViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so the holder stops referring to the
    // row's views. Any field added to the constructor needs a matching line in this block.
    target.firstIndex = null;
    target.broadcasterTopParent = null;
    target.secondIndex = null;
    target.thirdIndex = null;
    target.broadcasterImageFirst_IV = null;
    target.broadcasterImageSecond_IV = null;
    target.broadcasterImageThird_IV = null;
    target.broadcasterNameFirst_TV = null;
    target.broadcasterNameSecond_TV = null;
    target.broadcasterNameThird_TV = null;
    target.broadcasterPositionFirst_TV = null;
    target.broadcasterPositionSecond_TV = null;
    target.broadcasterPositionThird_TV = null;
    target.firstdiamondacount = null;
    target.seconddiamondacount = null;
    target.thirddiamondacount = null;
    target.firstdiamondacountimg = null;
    target.seconddiamondacountimg = null;
    target.thirddiamondacountimg = null;
  }
}
