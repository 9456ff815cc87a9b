/*
 * Fills the seven view fields of a ranking row holder from an inflated row layout, and empties
 * them again when unbound. The constructor finds each view under source by its resource id and
 * casts it to the field's type. unbind then nulls those same fields and drops the holder
 * reference, so a holder can be released only once.
 */
package app.calrefen.live.adapters.dashboard.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.calrefen.live.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyRankingAdapter$ItemTypeViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings are already
   * released.
   */
  private MyRankingAdapter.ItemTypeViewHolder target;

  @UiThread
  public MyRankingAdapter$ItemTypeViewHolder_ViewBinding(MyRankingAdapter.ItemTypeViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source by id; the quoted text names the field in the exception raised
    // when the view is absent or has another type.
    target.broadcasterPosition_TV = Utils.findRequiredViewAsType(source, R.id.broadcasterPosition_TV, "field 'broadcasterPosition_TV'", TextView.class);
    target.broadcasterName_TV = Utils.findRequiredViewAsType(source, R.id.broadcasterName_TV, "field 'broadcasterName_TV'", TextView.class);
    target.IndexBottom = Utils.findRequiredViewAsType(source, R.id.IndexBottom, "field 'IndexBottom'", LinearLayout.class);
    target.broadcasterImageBottom = Utils.findRequiredViewAsType(source, R.id.broadcasterImageBottom, "field 'broadcasterImageBottom'", ImageView.class);
    target.crownframe = Utils.findRequiredViewAsType(source, R.id.crownframe, "field 'crownframe'", ImageView.class);
    target.contribute = Utils.findRequiredViewAsType(source, R.id.contribute, "field 'contribute'", TextView.class);
    target.crownlayout = Utils.findRequiredViewAsType(source, R.id.crownlayout, "field 'crownlayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRankingAdapter.ItemTypeViewHolder target = this.target;
    // A second unbind call lands here and throws, because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.broadcasterPosition_TV = null;
    target.broadcasterName_TV = null;
    target.IndexBottom = null;
    target.broadcasterImageBottom = null;
    target.crownframe = null;
    target.contribute = null;
    target.crownlayout = null;
  }
}
