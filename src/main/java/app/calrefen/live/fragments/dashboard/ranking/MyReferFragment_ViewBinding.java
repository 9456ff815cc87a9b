/*
 * Finds each of the referral screen's views in an inflated root view and stores it in the matching
 * field of a MyReferFragment, then clears those fields on request. The constructor does every
 * lookup at once, so the fragment's fields are usable as soon as it returns. unbind reverses the
 * binding exactly once. The target reference is the only state, and nulling it first makes a
 * second unbind call fail instead of silently repeating.
 */
package app.calrefen.live.fragments.dashboard.ranking;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

public class MyReferFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; it becomes null in unbind, which is how a repeated
   * unbind is detected.
   */
  private MyReferFragment target;

  /**
   * Each lookup throws if the id is missing from source or the view has another type, and the
   * quoted string names the field in that error. Runs on the UI thread after the layout has been
   * inflated.
   */
  @UiThread
  public MyReferFragment_ViewBinding(MyReferFragment target, View source) {
    this.target = target;

    target.referbtnBack = Utils.findRequiredViewAsType(source, R.id.referbtnBack, "field 'referbtnBack'", ImageView.class);
    // Field and id names differ here: mToolbarTitle is read from the mreferToolbarTitle id.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.mreferToolbarTitle, "field 'mToolbarTitle'", TextView.class);
    target.ReferToggleParentFrame = Utils.findRequiredViewAsType(source, R.id.ReferToggleParentFrame, "field 'ReferToggleParentFrame'", RadioGroup.class);
    target.referlist = Utils.findRequiredViewAsType(source, R.id.referlist, "field 'referlist'", RadioButton.class);
    target.refertransaction = Utils.findRequiredViewAsType(source, R.id.refertransaction, "field 'refertransaction'", RadioButton.class);
    target.SearchName_layout = Utils.findRequiredViewAsType(source, R.id.SearchName_layout, "field 'SearchName_layout'", LinearLayout.class);
    target.SearchText = Utils.findRequiredViewAsType(source, R.id.SearchText, "field 'SearchText'", CustomEditText.class);
    target.bonus_layout = Utils.findRequiredViewAsType(source, R.id.bonus_layout, "field 'bonus_layout'", LinearLayout.class);
    target.bonusamount = Utils.findRequiredViewAsType(source, R.id.bonusamount, "field 'bonusamount'", TextView.class);
    target.earningParentFrame = Utils.findRequiredViewAsType(source, R.id.earningParentFrame, "field 'earningParentFrame'", RadioGroup.class);
    target.today = Utils.findRequiredViewAsType(source, R.id.today, "field 'today'", RadioButton.class);
    target.week = Utils.findRequiredViewAsType(source, R.id.week, "field 'week'", RadioButton.class);
    target.overall = Utils.findRequiredViewAsType(source, R.id.overall, "field 'overall'", RadioButton.class);
    // Two SwipeRefreshLayouts are bound: this one from rv_swipe_refresh, and rv_swipe_refresh_tv
    // further down.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rv_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.artistRecyclerView = Utils.findRequiredViewAsType(source, R.id.artistRecyclerView, "field 'artistRecyclerView'", RecyclerView.class);
    target.noResultTextView = Utils.findRequiredViewAsType(source, R.id.noResultTextView, "field 'noResultTextView'", CustomTextView.class);
    target.noResultTextView_ = Utils.findRequiredViewAsType(source, R.id.noResultTextView_, "field 'noResultTextView_'", CustomTextView.class);
    target.noResultRefreshTextView = Utils.findRequiredViewAsType(source, R.id.noResultRefreshTextView, "field 'noResultRefreshTextView'", CustomTextView.class);
    target.rv_swipe_refresh_tv = Utils.findRequiredViewAsType(source, R.id.rv_swipe_refresh_tv, "field 'rv_swipe_refresh_tv'", SwipeRefreshLayout.class);
  }

  /**
   * Drops every view reference so the fragment no longer holds views after its view is gone; an
   * overriding subclass must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyReferFragment target = this.target;
    // Only the first call passes; any later call throws, because target was nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the check above catches re-entry.
    this.target = null;

    target.referbtnBack = null;
    target.mToolbarTitle = null;
    target.ReferToggleParentFrame = null;
    target.referlist = null;
    target.refertransaction = null;
    target.SearchName_layout = null;
    target.SearchText = null;
    target.bonus_layout = null;
    target.bonusamount = null;
    target.earningParentFrame = null;
    target.today = null;
    target.week = null;
    target.overall = null;
    target.swipeRefreshLayout = null;
    target.artistRecyclerView = null;
    target.noResultTextView = null;
    target.noResultTextView_ = null;
    target.noResultRefreshTextView = null;
    target.rv_swipe_refresh_tv = null;
  }
}
