/*
 * Holds a FeedbackFragment's view references for the life of its layout. The constructor looks up
 * each required view in the inflated source view and stores it in the fragment's package-visible
 * fields. unbind later nulls those same fields so the fragment no longer holds the views.
 * Construction must come before unbind, and unbind may run only once per instance.
 */
package app.calrefen.live.fragments.dashboard.profile.systemsetting;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.calrefen.live.R;
import app.calrefen.live.utils.customviews.CustomEditText;
import app.calrefen.live.utils.customviews.CustomTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FeedbackFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled here; unbind sets it to null, and that null also marks the
   * bindings as already released.
   */
  private FeedbackFragment target;

  @UiThread
  public FeedbackFragment_ViewBinding(FeedbackFragment target, View source) {
    this.target = target;

    // Each lookup casts to the named widget type and is required, so a missing id fails with the
    // quoted field name in its message.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageView.class);
    target.messageOptions = Utils.findRequiredViewAsType(source, R.id.messageOptions, "field 'messageOptions'", LinearLayout.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.mToolbarTitle, "field 'mToolbarTitle'", TextView.class);
    target.natureOfFeedbackEditText = Utils.findRequiredViewAsType(source, R.id.natureOfFeedbackEditText, "field 'natureOfFeedbackEditText'", CustomTextView.class);
    target.feedbackEditText = Utils.findRequiredViewAsType(source, R.id.feedbackEditText, "field 'feedbackEditText'", CustomEditText.class);
    target.emailContactEditText = Utils.findRequiredViewAsType(source, R.id.emailContactEditText, "field 'emailContactEditText'", CustomEditText.class);
    target.typeBroadcast = Utils.findRequiredViewAsType(source, R.id.typeBroadcast, "field 'typeBroadcast'", CustomTextView.class);
    target.typeGift = Utils.findRequiredViewAsType(source, R.id.typeGift, "field 'typeGift'", CustomTextView.class);
    target.typeShare = Utils.findRequiredViewAsType(source, R.id.typeShare, "field 'typeShare'", CustomTextView.class);
    target.typeValue = Utils.findRequiredViewAsType(source, R.id.typeValue, "field 'typeValue'", CustomTextView.class);
    target.typeReward = Utils.findRequiredViewAsType(source, R.id.typeReward, "field 'typeReward'", CustomTextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, in the same order, so the fragment releases the
    // views.
    target.btnBack = null;
    target.messageOptions = null;
    target.mToolbarTitle = null;
    target.natureOfFeedbackEditText = null;
    target.feedbackEditText = null;
    target.emailContactEditText = null;
    target.typeBroadcast = null;
    target.typeGift = null;
    target.typeShare = null;
    target.typeValue = null;
    target.typeReward = null;
    target.btnSubmit = null;
  }
}
