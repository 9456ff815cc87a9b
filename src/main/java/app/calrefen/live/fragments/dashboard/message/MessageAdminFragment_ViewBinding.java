/*
 * Binds six views of the admin message screen into MessageAdminFragment and releases them on
 * unbind. Each field is filled from the root view by id with a required, type-checked lookup.
 * unbind clears all six fields and the target, and throws if it is called again.
 */
package app.calrefen.live.fragments.dashboard.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.calrefen.live.R;
import app.calrefen.live.utils.customviews.CustomTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MessageAdminFragment_ViewBinding implements Unbinder {
  private MessageAdminFragment target;

  @UiThread
  public MessageAdminFragment_ViewBinding(MessageAdminFragment target, View source) {
    this.target = target;

    // The field name differs from its id: mRecyclerView reads R.id.recyclerView, and
    // swipeRefreshLayout below reads R.id.rv_swipe_refresh.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageView.class);
    // The toolbar title is looked up as a CustomTextView here, so the view with this id in this
    // layout must be of that class or the lookup throws.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.mToolbarTitle, "field 'mToolbarTitle'", CustomTextView.class);
    target.messageOptions = Utils.findRequiredViewAsType(source, R.id.messageOptions, "field 'messageOptions'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rv_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.noResultRefreshTextView = Utils.findRequiredViewAsType(source, R.id.noResultRefreshTextView, "field 'noResultRefreshTextView'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdminFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind hits the check above instead
    // of touching an already released fragment.
    this.target = null;

    target.mRecyclerView = null;
    target.btnBack = null;
    target.mToolbarTitle = null;
    target.messageOptions = null;
    target.swipeRefreshLayout = null;
    target.noResultRefreshTextView = null;
  }
}
