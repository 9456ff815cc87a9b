/*
 * Binds RewardsFragment's six views from an inflated root view into its fields and clears them
 * again later. The constructor fills every field at once; unbind nulls them exactly once.
 */
package app.calrefen.live.fragments.dashboard.ranking;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.calrefen.live.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RewardsFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that is what makes a second unbind call throw.
   */
  private RewardsFragment target;

  /**
   * Every lookup throws if its id is missing or the view has another type, so the layout must
   * contain all six views.
   */
  @UiThread
  public RewardsFragment_ViewBinding(RewardsFragment target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageView.class);
    target.messageOptions = Utils.findRequiredViewAsType(source, R.id.messageOptions, "field 'messageOptions'", LinearLayout.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.mToolbarTitle, "field 'mToolbarTitle'", TextView.class);
    // The field name differs from its id: mySwipeRefreshLayout is read from swipeContainer.
    target.mySwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'mySwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.RewardsToggleParentFrame = Utils.findRequiredViewAsType(source, R.id.RewardsToggleParentFrame, "field 'RewardsToggleParentFrame'", RadioGroup.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  /**
   * Removes the fragment's references to its views; subclasses that override it must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    RewardsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated call fails at the check above.
    this.target = null;

    target.btnBack = null;
    target.messageOptions = null;
    target.mToolbarTitle = null;
    target.mySwipeRefreshLayout = null;
    target.RewardsToggleParentFrame = null;
    target.webView = null;
  }
}
