/*
 * Binds a MyFansFragment's view fields to views found by id inside a given root view, and later
 * clears them. The constructor looks up each view with ButterKnife's Utils.findRequiredViewAsType
 * and stores it on the target. unbind nulls the same fields and works only once per binding: a
 * second call finds the target already cleared and throws.
 */
package app.calrefen.live.fragments.dashboard.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.calrefen.live.R;
import app.calrefen.live.utils.customviews.CustomEditText;
import app.calrefen.live.utils.customviews.CustomTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyFansFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null marks a binding that has been
   * released.
   */
  private MyFansFragment target;

  /**
   * Runs on the UI thread, and source must contain every id below with a view of the stated type,
   * or the lookup fails.
   */
  @UiThread
  public MyFansFragment_ViewBinding(MyFansFragment target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageView.class);
    target.messageOptions = Utils.findRequiredViewAsType(source, R.id.messageOptions, "field 'messageOptions'", LinearLayout.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.mToolbarTitle, "field 'mToolbarTitle'", TextView.class);
    target.rv_swipe_refresh_tv = Utils.findRequiredViewAsType(source, R.id.rv_swipe_refresh_tv, "field 'rv_swipe_refresh_tv'", SwipeRefreshLayout.class);
    // The field swipeRefreshLayout takes the view with id rv_swipe_refresh; the quoted string only
    // names the field in the failure message.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rv_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.artistRecyclerView = Utils.findRequiredViewAsType(source, R.id.artistRecyclerView, "field 'artistRecyclerView'", RecyclerView.class);
    target.broadcasterSearchEditText = Utils.findRequiredViewAsType(source, R.id.broadcasterSearchEditText, "field 'broadcasterSearchEditText'", CustomEditText.class);
    target.noResultTextView = Utils.findRequiredViewAsType(source, R.id.noResultTextView, "field 'noResultTextView'", CustomTextView.class);
    target.noResultTextView_ = Utils.findRequiredViewAsType(source, R.id.noResultTextView_, "field 'noResultTextView_'", CustomTextView.class);
    target.noResultRefreshTextView = Utils.findRequiredViewAsType(source, R.id.noResultRefreshTextView, "field 'noResultRefreshTextView'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFansFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the fields makes any later unbind call hit the check above and
    // throw.
    this.target = null;

    target.btnBack = null;
    target.messageOptions = null;
    target.mToolbarTitle = null;
    target.rv_swipe_refresh_tv = null;
    target.swipeRefreshLayout = null;
    target.artistRecyclerView = null;
    target.broadcasterSearchEditText = null;
    target.noResultTextView = null;
    target.noResultTextView_ = null;
    target.noResultRefreshTextView = null;
  }
}
