/*
 * Binds the ImageView with id imageEvent from a source view into an
 * EventsAdapter.ItemTypeTopViewHolder's imageEvent field, and clears that field again on unbind.
 */
package app.calrefen.live.adapters.dashboard.home;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.calrefen.live.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EventsAdapter$ItemTypeTopViewHolder_ViewBinding implements Unbinder {
  private EventsAdapter.ItemTypeTopViewHolder target;

  @UiThread
  public EventsAdapter$ItemTypeTopViewHolder_ViewBinding(EventsAdapter.ItemTypeTopViewHolder target,
      View source) {
    this.target = target;

    // Throws an exception naming the field if source has no view with R.id.imageEvent or that view
    // is not an ImageView.
    target.imageEvent = Utils.findRequiredViewAsType(source, R.id.imageEvent, "field 'imageEvent'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventsAdapter.ItemTypeTopViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageEvent = null;
  }
}
