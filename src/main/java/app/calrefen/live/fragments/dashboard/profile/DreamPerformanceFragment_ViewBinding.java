/*
 * Fills the fragment's view fields by looking up each resource ID in the inflated root view,
 * casting each result to the declared widget type, and clears those fields again on unbind. The
 * fragment's ButterKnife.bind(this, view) call creates this object with the fragment and its root
 * view. The returned Unbinder must be unbound at most once, after which every field it assigned is
 * null. It only assigns references: listeners, text and images all stay with the fragment.
 */
package app.calrefen.live.fragments.dashboard.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.calrefen.live.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DreamPerformanceFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind, and null marks the bindings as already cleared.
   */
  private DreamPerformanceFragment target;

  /**
   * Must run on the UI thread after the layout exists. Each lookup is required, so a missing ID or
   * a view of a different class makes findRequiredViewAsType throw with the quoted field name in
   * the message. The fragment's onViewCreated then fails before any request is sent.
   */
  @UiThread
  public DreamPerformanceFragment_ViewBinding(DreamPerformanceFragment target, View source) {
    this.target = target;

    // Each line writes a field of the fragment directly, which is why the fragment declares its
    // bound fields without the private modifier. The assignments are independent of each other, so
    // their order carries no meaning.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageView.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.mToolbarTitle, "field 'mToolbarTitle'", TextView.class);
    target.messageOptions = Utils.findRequiredViewAsType(source, R.id.messageOptions, "field 'messageOptions'", LinearLayout.class);
    target.updatetime = Utils.findRequiredViewAsType(source, R.id.updatetime, "field 'updatetime'", TextView.class);
    target.effectiveTimeTextView = Utils.findRequiredViewAsType(source, R.id.effectiveTimeTextView, "field 'effectiveTimeTextView'", TextView.class);
    target.effectiveTimeTextViewNext = Utils.findRequiredViewAsType(source, R.id.effectiveTimeTextViewNext, "field 'effectiveTimeTextViewNext'", TextView.class);
    target.balancetime = Utils.findRequiredViewAsType(source, R.id.balancetime, "field 'balancetime'", TextView.class);
    target.effectiveTimeIndicatorArrow = Utils.findRequiredViewAsType(source, R.id.effectiveTimeIndicatorArrow, "field 'effectiveTimeIndicatorArrow'", ImageView.class);
    target.timeprogress = Utils.findRequiredViewAsType(source, R.id.timeprogress, "field 'timeprogress'", ProgressBar.class);
    target.effectiveTimeIndicatorTick = Utils.findRequiredViewAsType(source, R.id.effectiveTimeIndicatorTick, "field 'effectiveTimeIndicatorTick'", ImageView.class);
    target.effectiveDays = Utils.findRequiredViewAsType(source, R.id.effectiveDays, "field 'effectiveDays'", TextView.class);
    target.effectiveDaysNext = Utils.findRequiredViewAsType(source, R.id.effectiveDaysNext, "field 'effectiveDaysNext'", TextView.class);
    target.balancedays = Utils.findRequiredViewAsType(source, R.id.balancedays, "field 'balancedays'", TextView.class);
    target.effectiveDaysIndicatorArrow = Utils.findRequiredViewAsType(source, R.id.effectiveDaysIndicatorArrow, "field 'effectiveDaysIndicatorArrow'", ImageView.class);
    target.effectiveDaysIndicatorTick = Utils.findRequiredViewAsType(source, R.id.effectiveDaysIndicatorTick, "field 'effectiveDaysIndicatorTick'", ImageView.class);
    target.daysprogress = Utils.findRequiredViewAsType(source, R.id.daysprogress, "field 'daysprogress'", ProgressBar.class);
    target.effectiveDiamonds = Utils.findRequiredViewAsType(source, R.id.effectiveDiamonds, "field 'effectiveDiamonds'", TextView.class);
    target.effectiveNextDiamonds = Utils.findRequiredViewAsType(source, R.id.effectiveNextDiamonds, "field 'effectiveNextDiamonds'", TextView.class);
    target.balanceDiamonds = Utils.findRequiredViewAsType(source, R.id.balanceDiamonds, "field 'balanceDiamonds'", TextView.class);
    target.effectiveDiamondsIndicatorArrow = Utils.findRequiredViewAsType(source, R.id.effectiveDiamondsIndicatorArrow, "field 'effectiveDiamondsIndicatorArrow'", ImageView.class);
    target.effectiveDiamondsIndicatorTick = Utils.findRequiredViewAsType(source, R.id.effectiveDiamondsIndicatorTick, "field 'effectiveDiamondsIndicatorTick'", ImageView.class);
    target.diamondsprogress = Utils.findRequiredViewAsType(source, R.id.diamondsprogress, "field 'diamondsprogress'", ProgressBar.class);
    target.uniqueSendersDiamonds = Utils.findRequiredViewAsType(source, R.id.uniqueSendersDiamonds, "field 'uniqueSendersDiamonds'", TextView.class);
    target.uniqueSendersNextDiamonds = Utils.findRequiredViewAsType(source, R.id.uniqueSendersNextDiamonds, "field 'uniqueSendersNextDiamonds'", TextView.class);
    target.uniqueSenders = Utils.findRequiredViewAsType(source, R.id.uniqueSenders, "field 'uniqueSenders'", TextView.class);
    target.uniqueSendersIndicatorArrow = Utils.findRequiredViewAsType(source, R.id.uniqueSendersIndicatorArrow, "field 'uniqueSendersIndicatorArrow'", ImageView.class);
    target.uniqueSendersIndicatorTick = Utils.findRequiredViewAsType(source, R.id.uniqueSendersIndicatorTick, "field 'uniqueSendersIndicatorTick'", ImageView.class);
    target.uniqueSendersprogress = Utils.findRequiredViewAsType(source, R.id.uniqueSendersprogress, "field 'uniqueSendersprogress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DreamPerformanceFragment target = this.target;
    // A second call throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call finds null and throws.
    this.target = null;

    // Nulling each view reference lets the view hierarchy be released while the fragment instance
    // lives on. Fragment code that reads these fields after unbind gets null.
    target.btnBack = null;
    target.mToolbarTitle = null;
    target.messageOptions = null;
    target.updatetime = null;
    target.effectiveTimeTextView = null;
    target.effectiveTimeTextViewNext = null;
    target.balancetime = null;
    target.effectiveTimeIndicatorArrow = null;
    target.timeprogress = null;
    target.effectiveTimeIndicatorTick = null;
    target.effectiveDays = null;
    target.effectiveDaysNext = null;
    target.balancedays = null;
    target.effectiveDaysIndicatorArrow = null;
    target.effectiveDaysIndicatorTick = null;
    target.daysprogress = null;
    target.effectiveDiamonds = null;
    target.effectiveNextDiamonds = null;
    target.balanceDiamonds = null;
    target.effectiveDiamondsIndicatorArrow = null;
    target.effectiveDiamondsIndicatorTick = null;
    target.diamondsprogress = null;
    target.uniqueSendersDiamonds = null;
    target.uniqueSendersNextDiamonds = null;
    target.uniqueSenders = null;
    target.uniqueSendersIndicatorArrow = null;
    target.uniqueSendersIndicatorTick = null;
    target.uniqueSendersprogress = null;
  }
}
