/*
 * Ties a PrivateMessageFragment to its layout. The constructor resolves seven views under the
 * given root, including the chat input field and the no-result label, and writes them into the
 * fragment's fields, and unbind sets them back to null. All lookups happen in the constructor, so
 * the root view must already contain every listed id when this object is created.
 */
package app.calrefen.live.fragments.dashboard.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.calrefen.live.R;
import app.calrefen.live.utils.customviews.CustomEditText;
import app.calrefen.live.utils.customviews.CustomTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PrivateMessageFragment_ViewBinding implements Unbinder {
  private PrivateMessageFragment target;

  @UiThread
  public PrivateMessageFragment_ViewBinding(PrivateMessageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails on a missing id or a wrong view type, so a layout that lacks
    // any of these seven views stops binding at that line.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageView.class);
    target.closeChatTab = Utils.findRequiredViewAsType(source, R.id.closeChatTab, "field 'closeChatTab'", CustomTextView.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.mToolbarTitle, "field 'mToolbarTitle'", CustomTextView.class);
    target.messageOptions = Utils.findRequiredViewAsType(source, R.id.messageOptions, "field 'messageOptions'", LinearLayout.class);
    target.noResultTextView = Utils.findRequiredViewAsType(source, R.id.noResultTextView, "field 'noResultTextView'", CustomTextView.class);
    target.privateChatEDT = Utils.findRequiredViewAsType(source, R.id.privateChatEDT, "field 'privateChatEDT'", CustomEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivateMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so this instance keeps no hold on the
    // fragment, and any later call fails at the check above.
    this.target = null;

    target.recyclerView = null;
    target.btnBack = null;
    target.closeChatTab = null;
    target.mToolbarTitle = null;
    target.messageOptions = null;
    target.noResultTextView = null;
    target.privateChatEDT = null;
  }
}
