/*
 * Butter Knife view binding for FavoritesFragment. Its constructor looks up ten views by id under
 * the given root and writes each into a FavoritesFragment field. unbind() sets those fields back
 * to null and marks the binding as spent. Construct it once the view exists, and call unbind() at
 * most once.
 */
package app.calrefen.live.fragments.dashboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.calrefen.live.R;
import app.calrefen.live.utils.customviews.CustomTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FavoritesFragment_ViewBinding implements Unbinder {
  private FavoritesFragment target;

  @UiThread
  public FavoritesFragment_ViewBinding(FavoritesFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rv_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // This field is cast to SwipeRefreshLayout as well, so the view with id rv_swipe_refresh_tv
    // must be one.
    target.rv_swipe_refresh_tv = Utils.findRequiredViewAsType(source, R.id.rv_swipe_refresh_tv, "field 'rv_swipe_refresh_tv'", SwipeRefreshLayout.class);
    target.noResultTextView = Utils.findRequiredViewAsType(source, R.id.noResultTextView, "field 'noResultTextView'", CustomTextView.class);
    target.noResultRefreshTextView = Utils.findRequiredViewAsType(source, R.id.noResultRefreshTextView, "field 'noResultRefreshTextView'", CustomTextView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageView.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.mToolbarTitle, "field 'mToolbarTitle'", CustomTextView.class);
    target.messageOptions = Utils.findRequiredViewAsType(source, R.id.messageOptions, "field 'messageOptions'", LinearLayout.class);
    target.friends_RB = Utils.findRequiredViewAsType(source, R.id.friends_RB, "field 'friends_RB'", RadioButton.class);
    target.unread_RB = Utils.findRequiredViewAsType(source, R.id.unread_RB, "field 'unread_RB'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is cleared first, so a second unbind() call
    // reaches the null check and throws instead of clearing the fields again.
    FavoritesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the fragment's references to the view hierarchy, so those views
    // are not held in memory after it is torn down.
    target.mRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.rv_swipe_refresh_tv = null;
    target.noResultTextView = null;
    target.noResultRefreshTextView = null;
    target.btnBack = null;
    target.mToolbarTitle = null;
    target.messageOptions = null;
    target.friends_RB = null;
    target.unread_RB = null;
  }
}
