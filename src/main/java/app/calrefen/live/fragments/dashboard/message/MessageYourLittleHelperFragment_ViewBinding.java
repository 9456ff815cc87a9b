/*
 * Connects a MessageYourLittleHelperFragment to its layout. The constructor looks up six views
 * under the given root by resource id and stores each one in a field of the fragment, and unbind
 * later sets those same fields back to null. The constructor must run first, and unbind may run
 * only once per instance, because the cleared target reference is what marks the instance as
 * spent.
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

public class MessageYourLittleHelperFragment_ViewBinding implements Unbinder {
  private MessageYourLittleHelperFragment target;

  @UiThread
  public MessageYourLittleHelperFragment_ViewBinding(MessageYourLittleHelperFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has a different type, and
    // the quoted text names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageView.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.mToolbarTitle, "field 'mToolbarTitle'", CustomTextView.class);
    target.messageOptions = Utils.findRequiredViewAsType(source, R.id.messageOptions, "field 'messageOptions'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rv_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.noMomentsParentFrame = Utils.findRequiredViewAsType(source, R.id.noMomentsParentFrame, "field 'noMomentsParentFrame'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageYourLittleHelperFragment target = this.target;
    // A second call finds target already null, so it fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.btnBack = null;
    target.mToolbarTitle = null;
    target.messageOptions = null;
    target.swipeRefreshLayout = null;
    target.noMomentsParentFrame = null;
  }
}
