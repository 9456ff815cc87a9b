/*
 * Binds the four text views of a stream row holder by resource id, and releases them again in
 * unbind. A missing id or a wrong view type in the row layout throws when the holder is created.
 * Unbinding can only happen once, because the target is cleared first and a second call throws.
 */
package app.calrefen.live.adapters.dashboard.profile;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.calrefen.live.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyStreamDetailsAdapter$ItemTypeViewHolder_ViewBinding implements Unbinder {
  private MyStreamDetailsAdapter.ItemTypeViewHolder target;

  @UiThread
  public MyStreamDetailsAdapter$ItemTypeViewHolder_ViewBinding(
      MyStreamDetailsAdapter.ItemTypeViewHolder target, View source) {
    this.target = target;

    target.stream_id = Utils.findRequiredViewAsType(source, R.id.stream_id, "field 'stream_id'", TextView.class);
    target.stream_name = Utils.findRequiredViewAsType(source, R.id.stream_name, "field 'stream_name'", TextView.class);
    target.stream_date = Utils.findRequiredViewAsType(source, R.id.stream_date, "field 'stream_date'", TextView.class);
    target.stream_time = Utils.findRequiredViewAsType(source, R.id.stream_time, "field 'stream_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyStreamDetailsAdapter.ItemTypeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stream_id = null;
    target.stream_name = null;
    target.stream_date = null;
    target.stream_time = null;
  }
}
