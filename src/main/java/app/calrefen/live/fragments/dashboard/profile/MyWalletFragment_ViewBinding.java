/*
 * Finds each wallet-screen view the fragment needs inside an inflated layout and stores it on the
 * fragment's fields, then clears those fields on unbind. The constructor does every lookup at once
 * against the given source view. Unbind must be called exactly once afterwards, and then the
 * binding is spent.
 */
package app.calrefen.live.fragments.dashboard.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.calrefen.live.R;
import app.calrefen.live.utils.customviews.CustomTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyWalletFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; it holds a value from construction until unbind, and
   * becoming null is how a second unbind is detected.
   */
  private MyWalletFragment target;

  /**
   * Runs on the UI thread because it reads the view tree. Each lookup throws
   * IllegalStateException, quoting the field text, if the id is absent from source or the view is
   * not the requested class, so a layout mismatch fails here rather than at first use.
   */
  @UiThread
  public MyWalletFragment_ViewBinding(MyWalletFragment target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageView.class);
    target.messageOptions = Utils.findRequiredViewAsType(source, R.id.messageOptions, "field 'messageOptions'", LinearLayout.class);
    target.noResultParent = Utils.findRequiredViewAsType(source, R.id.noResultParent, "field 'noResultParent'", LinearLayout.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.mToolbarTitle, "field 'mToolbarTitle'", TextView.class);
    // The layout id rv_swipe_refresh differs from the field name, so renaming one leaves the other
    // unchanged.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rv_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.walletRecyclerView = Utils.findRequiredViewAsType(source, R.id.walletRecyclerView, "field 'walletRecyclerView'", RecyclerView.class);
    target.currentChipsTextView = Utils.findRequiredViewAsType(source, R.id.currentChipsTextView, "field 'currentChipsTextView'", CustomTextView.class);
    target.userNameTextView = Utils.findRequiredViewAsType(source, R.id.userNameTextView, "field 'userNameTextView'", TextView.class);
    target.noResultTextView = Utils.findRequiredViewAsType(source, R.id.noResultTextView, "field 'noResultTextView'", CustomTextView.class);
    target.noResultRefreshTextView = Utils.findRequiredViewAsType(source, R.id.noResultRefreshTextView, "field 'noResultRefreshTextView'", CustomTextView.class);
    target.extrapayview = Utils.findRequiredViewAsType(source, R.id.extrapayview, "field 'extrapayview'", RelativeLayout.class);
    target.googlepayiv = Utils.findRequiredViewAsType(source, R.id.googlepayiv, "field 'googlepayiv'", ImageView.class);
    target.visamasteriv = Utils.findRequiredViewAsType(source, R.id.visamasteriv, "field 'visamasteriv'", ImageView.class);
    target.visamastertv = Utils.findRequiredViewAsType(source, R.id.visamastertv, "field 'visamastertv'", TextView.class);
    target.cancelbtn = Utils.findRequiredViewAsType(source, R.id.cancelbtn, "field 'cancelbtn'", ImageView.class);
  }

  /**
   * Subclasses that override this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyWalletFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above rejects any later call.
    this.target = null;

    // Dropping these references lets the old view tree be collected while the fragment object
    // itself lives on, and any field read after this point is null.
    target.btnBack = null;
    target.messageOptions = null;
    target.noResultParent = null;
    target.mToolbarTitle = null;
    target.swipeRefreshLayout = null;
    target.walletRecyclerView = null;
    target.currentChipsTextView = null;
    target.userNameTextView = null;
    target.noResultTextView = null;
    target.noResultRefreshTextView = null;
    target.extrapayview = null;
    target.googlepayiv = null;
    target.visamasteriv = null;
    target.visamastertv = null;
    target.cancelbtn = null;
  }
}
