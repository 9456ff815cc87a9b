/*
 * Does the same attach and detach cycle for a HottestFragment, over the same five ids.
 * Construction finds each required widget below the source view and assigns it to the fragment.
 * unbind then drops the fragment reference and resets every bound field to null. Because unbind
 * checks that stored reference first, calling it twice throws.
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

public class HottestFragment_ViewBinding implements Unbinder {
  private HottestFragment target;

  @UiThread
  public HottestFragment_ViewBinding(HottestFragment target, View source) {
    this.target = target;

    // A missing id or a widget of an incompatible class makes the lookup throw here, so
    // construction never finishes with a partly bound fragment.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rv_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.noResultTextView = Utils.findRequiredViewAsType(source, R.id.noResultTextView, "field 'noResultTextView'", CustomTextView.class);
    target.rv_swipe_refresh_tv = Utils.findRequiredViewAsType(source, R.id.rv_swipe_refresh_tv, "field 'rv_swipe_refresh_tv'", SwipeRefreshLayout.class);
    target.noResultRefreshTextView = Utils.findRequiredViewAsType(source, R.id.noResultRefreshTextView, "field 'noResultRefreshTextView'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HottestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored fragment before nulling its fields is what makes any later unbind call
    // reach the exception above.
    this.target = null;

    target.mRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.noResultTextView = null;
    target.rv_swipe_refresh_tv = null;
    target.noResultRefreshTextView = null;
  }
}
