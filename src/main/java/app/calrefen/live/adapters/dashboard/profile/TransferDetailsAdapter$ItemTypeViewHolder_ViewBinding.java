/*
 * Finds the five text views of one transfer row by their ids and stores them in a
 * TransferDetailsAdapter.ItemTypeViewHolder's fields. unbind later sets those fields back to null,
 * and it can run only once per binding.
 */
package app.calrefen.live.adapters.dashboard.profile;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.calrefen.live.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TransferDetailsAdapter$ItemTypeViewHolder_ViewBinding implements Unbinder {
  private TransferDetailsAdapter.ItemTypeViewHolder target;

  @UiThread
  public TransferDetailsAdapter$ItemTypeViewHolder_ViewBinding(
      TransferDetailsAdapter.ItemTypeViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, using the quoted field name in its message, if the id is absent or the
    // view is not a TextView. So transfer_layout must contain all five ids.
    target.tf_id = Utils.findRequiredViewAsType(source, R.id.tf_id, "field 'tf_id'", TextView.class);
    target.sender_id = Utils.findRequiredViewAsType(source, R.id.sender_id, "field 'sender_id'", TextView.class);
    target.receive_id = Utils.findRequiredViewAsType(source, R.id.receive_id, "field 'receive_id'", TextView.class);
    target.datetime = Utils.findRequiredViewAsType(source, R.id.datetime, "field 'datetime'", TextView.class);
    target.chips = Utils.findRequiredViewAsType(source, R.id.chips, "field 'chips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferDetailsAdapter.ItemTypeViewHolder target = this.target;
    // target is cleared just below, so a second unbind call reaches this check and throws instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tf_id = null;
    target.sender_id = null;
    target.receive_id = null;
    target.datetime = null;
    target.chips = null;
  }
}
