/*
 * Wires each view field of an AccountSummaryFragment to a view found by id under a given root
 * view, and clears those fields again in unbind. The constructor must run on the UI thread with
 * the inflated layout as source, and it keeps the fragment so unbind can reach it later. unbind
 * works only once: it drops the stored fragment first, so a second call finds null and throws
 * instead of clearing twice. Between the two calls the fragment holds references to views inside
 * source, and unbind releases all of them by setting every bound field to null.
 */
package app.calrefen.live.fragments.dashboard.stream;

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

public class AccountSummaryFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are bound; it is non-null from construction until the first unbind
   * and null afterwards, which is how unbind detects a repeated call.
   */
  private AccountSummaryFragment target;

  @UiThread
  public AccountSummaryFragment_ViewBinding(AccountSummaryFragment target, View source) {
    // If any lookup below throws, the fields assigned before it stay set on the fragment.
    this.target = target;

    // findRequiredViewAsType searches source's hierarchy for the id and throws
    // IllegalStateException naming the quoted field if no such view exists. It then casts the view
    // to the given class and fails if the view has another type, so every id here must exist in
    // the layout passed as source, with a matching type.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageView.class);
    target.messageOptions = Utils.findRequiredViewAsType(source, R.id.messageOptions, "field 'messageOptions'", LinearLayout.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.mToolbarTitle, "field 'mToolbarTitle'", TextView.class);
    // The field name and the id differ here (accountSummaryRecyclerView, and swipe_refresh on the
    // next line), so the quoted text in any error names the field, not the id.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.accountSummaryRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // CustomTextView is the requested type, so the layout must declare these ids as that class or
    // a subclass; a plain TextView would fail the cast.
    target.profileNameTextView = Utils.findRequiredViewAsType(source, R.id.profileNameTextView, "field 'profileNameTextView'", CustomTextView.class);
    target.profileIDTextView = Utils.findRequiredViewAsType(source, R.id.profileIDTextView, "field 'profileIDTextView'", CustomTextView.class);
    target.mProfileImageView = Utils.findRequiredViewAsType(source, R.id.mProfileImageView, "field 'mProfileImageView'", ImageView.class);
    target.userRankIV = Utils.findRequiredViewAsType(source, R.id.userRankIV, "field 'userRankIV'", ImageView.class);
    target.artistRankIV = Utils.findRequiredViewAsType(source, R.id.artistRankIV, "field 'artistRankIV'", ImageView.class);
    target.userLevelBoxTextView = Utils.findRequiredViewAsType(source, R.id.userLevelBoxTextView, "field 'userLevelBoxTextView'", CustomTextView.class);
    target.diamondsCountBoxTextView = Utils.findRequiredViewAsType(source, R.id.diamondsCountBoxTextView, "field 'diamondsCountBoxTextView'", CustomTextView.class);
    target.artistViewParent = Utils.findRequiredViewAsType(source, R.id.artistViewParent, "field 'artistViewParent'", RelativeLayout.class);
    target.noResultView = Utils.findRequiredViewAsType(source, R.id.noResultView, "field 'noResultView'", LinearLayout.class);
    target.yearBTN = Utils.findRequiredViewAsType(source, R.id.yearBTN, "field 'yearBTN'", LinearLayout.class);
    target.todayBTN = Utils.findRequiredViewAsType(source, R.id.todayBTN, "field 'todayBTN'", LinearLayout.class);
    target.monthBTN = Utils.findRequiredViewAsType(source, R.id.monthBTN, "field 'monthBTN'", LinearLayout.class);
    target.bottomViewParent = Utils.findRequiredViewAsType(source, R.id.bottomViewParent, "field 'bottomViewParent'", LinearLayout.class);
    target.bottomViewCashParent = Utils.findRequiredViewAsType(source, R.id.bottomViewCashParent, "field 'bottomViewCashParent'", LinearLayout.class);
    target.cashOutNowCancelBTN = Utils.findRequiredViewAsType(source, R.id.cashOutNowCancelBTN, "field 'cashOutNowCancelBTN'", CustomTextView.class);
    target.buyChipsBTN = Utils.findRequiredViewAsType(source, R.id.buyChipsBTN, "field 'buyChipsBTN'", CustomTextView.class);
    target.cashOutBTN = Utils.findRequiredViewAsType(source, R.id.cashOutBTN, "field 'cashOutBTN'", CustomTextView.class);
    target.monthTV = Utils.findRequiredViewAsType(source, R.id.monthTV, "field 'monthTV'", CustomTextView.class);
    target.todayTV = Utils.findRequiredViewAsType(source, R.id.todayTV, "field 'todayTV'", CustomTextView.class);
    target.yearTV = Utils.findRequiredViewAsType(source, R.id.yearTV, "field 'yearTV'", CustomTextView.class);
    target.noResultRefreshTextView = Utils.findRequiredViewAsType(source, R.id.noResultRefreshTextView, "field 'noResultRefreshTextView'", CustomTextView.class);
    target.detailTitleTV = Utils.findRequiredViewAsType(source, R.id.detailTitleTV, "field 'detailTitleTV'", CustomTextView.class);
    target.cashOutNowBTN = Utils.findRequiredViewAsType(source, R.id.cashOutNowBTN, "field 'cashOutNowBTN'", CustomTextView.class);
    target.witkeyDollarsTV = Utils.findRequiredViewAsType(source, R.id.witkeyDollarsTV, "field 'witkeyDollarsTV'", CustomTextView.class);
    target.availableEarningTV = Utils.findRequiredViewAsType(source, R.id.availableEarningTV, "field 'availableEarningTV'", CustomTextView.class);
    target.withdrawLimitTV = Utils.findRequiredViewAsType(source, R.id.withdrawLimitTV, "field 'withdrawLimitTV'", CustomTextView.class);
    target.amountTV = Utils.findRequiredViewAsType(source, R.id.amountTV, "field 'amountTV'", CustomTextView.class);
    // totalsum is cast only to TextView, unlike the neighbouring CustomTextView fields, so any
    // TextView in the layout satisfies it.
    target.totalsum = Utils.findRequiredViewAsType(source, R.id.totalsum, "field 'totalsum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the nulling below can still reach the
    // fragment.
    AccountSummaryFragment target = this.target;
    // A null here means unbind already ran, so a second call fails loudly rather than silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer refers to the fragment once unbind
    // returns.
    this.target = null;

    // Each field set in the constructor is set back to null, so the fragment keeps no reference to
    // views of the released layout; code that reads these fields after unbind sees null.
    target.btnBack = null;
    target.messageOptions = null;
    target.mToolbarTitle = null;
    target.mRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.profileNameTextView = null;
    target.profileIDTextView = null;
    target.mProfileImageView = null;
    target.userRankIV = null;
    target.artistRankIV = null;
    target.userLevelBoxTextView = null;
    target.diamondsCountBoxTextView = null;
    target.artistViewParent = null;
    target.noResultView = null;
    target.yearBTN = null;
    target.todayBTN = null;
    target.monthBTN = null;
    target.bottomViewParent = null;
    target.bottomViewCashParent = null;
    target.cashOutNowCancelBTN = null;
    target.buyChipsBTN = null;
    target.cashOutBTN = null;
    target.monthTV = null;
    target.todayTV = null;
    target.yearTV = null;
    target.noResultRefreshTextView = null;
    target.detailTitleTV = null;
    target.cashOutNowBTN = null;
    target.witkeyDollarsTV = null;
    target.availableEarningTV = null;
    target.withdrawLimitTV = null;
    target.amountTV = null;
    target.totalsum = null;
  }
}
