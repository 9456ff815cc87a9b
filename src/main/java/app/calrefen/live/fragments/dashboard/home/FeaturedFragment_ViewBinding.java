/*
 * Attaches five widgets from an inflated layout to a FeaturedFragment's fields and later detaches
 * them. The constructor finds each widget by id under the source view and stores it in the
 * fragment. unbind nulls those same fields. The fragment stays referenced here between the two
 * calls, so unbind belongs after construction and works only once.
 */
package app.calrefen.live.fragments.dashboard.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.calrefen.live.R;
import app.calrefen.live.utils.customviews.CustomTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FeaturedFragment_ViewBinding implements Unbinder {
  private FeaturedFragment target;

  @UiThread
  public FeaturedFragment_ViewBinding(FeaturedFragment target, View source) {
    this.target = target;

    // Each lookup searches the source view's tree by resource id and casts the match to the given
    // class; the quoted text names the field in the error raised when the view is missing.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rv_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rv_swipe_refresh_tv = Utils.findRequiredViewAsType(source, R.id.rv_swipe_refresh_tv, "field 'rv_swipe_refresh_tv'", SwipeRefreshLayout.class);
    target.noResultTextView = Utils.findRequiredViewAsType(source, R.id.noResultTextView, "field 'noResultTextView'", CustomTextView.class);
    target.noResultRefreshTextView = Utils.findRequiredViewAsType(source, R.id.noResultRefreshTextView, "field 'noResultRefreshTextView'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeaturedFragment target = this.target;
    // A repeated unbind finds the reference already cleared and fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the released widgets be collected even while the fragment object lives
    // on.
    target.mRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.rv_swipe_refresh_tv = null;
    target.noResultTextView = null;
    target.noResultRefreshTextView = null;
  }
}
