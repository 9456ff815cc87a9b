/*
 * Binds a BlockListFragment's view fields, including two refresh layouts, no-result labels and a
 * RecyclerView, to views looked up by ID in a given root view, and later clears them. The
 * constructor fails fast on a missing or mistyped view, and unbind nulls the same fields once,
 * throwing on a repeat.
 */
package app.calrefen.live.fragments.dashboard.profile.systemsetting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.calrefen.live.R;
import app.calrefen.live.utils.customviews.CustomTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BlockListFragment_ViewBinding implements Unbinder {
  private BlockListFragment target;

  @UiThread
  public BlockListFragment_ViewBinding(BlockListFragment target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageView.class);
    target.messageOptions = Utils.findRequiredViewAsType(source, R.id.messageOptions, "field 'messageOptions'", LinearLayout.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.mToolbarTitle, "field 'mToolbarTitle'", TextView.class);
    // This is a separate SwipeRefreshLayout with its own ID, distinct from the one bound to
    // swipeRefreshLayout on the next lookup.
    target.rv_swipe_refresh_tv = Utils.findRequiredViewAsType(source, R.id.rv_swipe_refresh_tv, "field 'rv_swipe_refresh_tv'", SwipeRefreshLayout.class);
    // The field name and the ID differ here: swipeRefreshLayout reads R.id.rv_swipe_refresh.
    // Renaming either side means keeping the other in step.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rv_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.noResultTextView = Utils.findRequiredViewAsType(source, R.id.noResultTextView, "field 'noResultTextView'", CustomTextView.class);
    // The trailing underscore marks a distinct ID and view, not a second lookup of
    // noResultTextView.
    target.noResultTextView_ = Utils.findRequiredViewAsType(source, R.id.noResultTextView_, "field 'noResultTextView_'", CustomTextView.class);
    target.noResultRefreshTextView = Utils.findRequiredViewAsType(source, R.id.noResultRefreshTextView, "field 'noResultRefreshTextView'", CustomTextView.class);
    target.blockListRecyclerView = Utils.findRequiredViewAsType(source, R.id.blockListRecyclerView, "field 'blockListRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local lets the field be cleared first while the views are still reachable for
    // nulling.
    BlockListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These nine assignments mirror the constructor; keep both lists in step when adding or
    // removing a view.
    target.btnBack = null;
    target.messageOptions = null;
    target.mToolbarTitle = null;
    target.rv_swipe_refresh_tv = null;
    target.swipeRefreshLayout = null;
    target.noResultTextView = null;
    target.noResultTextView_ = null;
    target.noResultRefreshTextView = null;
    target.blockListRecyclerView = null;
  }
}
