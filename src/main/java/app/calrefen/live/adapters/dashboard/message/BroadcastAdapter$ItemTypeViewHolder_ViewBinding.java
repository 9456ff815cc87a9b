/*
 * Binds the five view fields of the message row holder to views looked up by id in the row's
 * layout, and clears them on unbind. Each lookup goes through Butter Knife's required-view helper,
 * which throws as soon as the holder is built if an id is missing or the view has another type.
 * The binding keeps the holder in target until unbind, which nulls the same five fields so the
 * holder no longer refers to its views.
 */
package app.calrefen.live.adapters.dashboard.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.calrefen.live.R;
import app.calrefen.live.utils.customviews.CustomTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BroadcastAdapter$ItemTypeViewHolder_ViewBinding implements Unbinder {
  private BroadcastAdapter.ItemTypeViewHolder target;

  @UiThread
  public BroadcastAdapter$ItemTypeViewHolder_ViewBinding(BroadcastAdapter.ItemTypeViewHolder target,
      View source) {
    this.target = target;

    target.mParentFrame = Utils.findRequiredViewAsType(source, R.id.mParentFrame, "field 'mParentFrame'", RelativeLayout.class);
    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.iconImageView, "field 'iconImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", CustomTextView.class);
    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.contentTextView, "field 'contentTextView'", CustomTextView.class);
    target.datetime = Utils.findRequiredViewAsType(source, R.id.datetime, "field 'datetime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BroadcastAdapter.ItemTypeViewHolder target = this.target;
    // Because target is nulled just below, a second unbind call lands here and throws, so each
    // binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mParentFrame = null;
    target.iconImageView = null;
    target.titleTextView = null;
    target.contentTextView = null;
    target.datetime = null;
  }
}
