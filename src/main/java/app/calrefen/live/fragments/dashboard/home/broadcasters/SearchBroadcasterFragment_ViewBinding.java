/*
 * Binds the views of the broadcaster search screen into the fields of SearchBroadcasterFragment,
 * and later clears them. The constructor looks up each view by resource id in the given root view,
 * casts it to the field's type and writes it straight into the fragment's fields. unbind sets
 * those same fields back to null. The two calls pair once per binding, and a second unbind fails
 * because the stored target has already been cleared.
 */
package app.calrefen.live.fragments.dashboard.home.broadcasters;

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

public class SearchBroadcasterFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. It is kept only so unbind can reach it, and it is set to
   * null there to mark the binding as released.
   */
  private SearchBroadcasterFragment target;

  @UiThread
  public SearchBroadcasterFragment_ViewBinding(SearchBroadcasterFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws at once if the id is missing from the layout or
    // the view is of another class, and it names the field in the message. Every id below must
    // therefore exist in the inflated layout.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageView.class);
    target.messageOptions = Utils.findRequiredViewAsType(source, R.id.messageOptions, "field 'messageOptions'", LinearLayout.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.mToolbarTitle, "field 'mToolbarTitle'", TextView.class);
    target.rv_swipe_refresh_tv = Utils.findRequiredViewAsType(source, R.id.rv_swipe_refresh_tv, "field 'rv_swipe_refresh_tv'", SwipeRefreshLayout.class);
    // The field name and the id differ here: swipeRefreshLayout takes R.id.rv_swipe_refresh, while
    // the line above binds R.id.rv_swipe_refresh_tv to a field of that same name.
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
    SearchBroadcasterFragment target = this.target;
    // Because this.target is cleared on the next line, any later unbind call lands here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
