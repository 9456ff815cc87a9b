/*
 * Connects the three view fields of a wallet package holder to views in its inflated row and later
 * detaches them. The constructor looks up each view by id in source and checks its type, failing
 * if one is absent; unbind clears those fields and may run only once per binding.
 */
package app.calrefen.live.adapters.dashboard.profile;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.calrefen.live.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WalletGridAdapter$ItemTypeViewHolder_ViewBinding implements Unbinder {
  private WalletGridAdapter.ItemTypeViewHolder target;

  @UiThread
  public WalletGridAdapter$ItemTypeViewHolder_ViewBinding(WalletGridAdapter.ItemTypeViewHolder target,
      View source) {
    this.target = target;

    target.packagebackground = Utils.findRequiredViewAsType(source, R.id.packagebackground, "field 'packagebackground'", RelativeLayout.class);
    target.diamondvalue = Utils.findRequiredViewAsType(source, R.id.diamondvalue, "field 'diamondvalue'", TextView.class);
    target.diamondprice = Utils.findRequiredViewAsType(source, R.id.diamondprice, "field 'diamondprice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletGridAdapter.ItemTypeViewHolder target = this.target;
    // A second unbind call finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.packagebackground = null;
    target.diamondvalue = null;
    target.diamondprice = null;
  }
}
