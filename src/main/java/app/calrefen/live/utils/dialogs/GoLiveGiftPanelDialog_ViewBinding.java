/*
 * Binds each view field of a GoLiveGiftPanelDialog to the view with the matching ID inside a given
 * root view, and clears those fields again on unbind. The constructor stores the target and does
 * every lookup at once. unbind then nulls the stored target and every bound field, and a second
 * unbind throws IllegalStateException. Butter Knife's findRequired helpers throw when an ID is
 * absent from the layout or the view has the wrong class, and the message names the field.
 */
package app.calrefen.live.utils.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.calrefen.live.R;
import app.calrefen.live.utils.animations.BubbleViewAnimation;
import app.calrefen.live.utils.customviews.CustomTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Implements Unbinder so the owner can drop every view reference with one call when the dialog's
 * views are torn down.
 */
public class GoLiveGiftPanelDialog_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; null afterwards is what marks the
   * bindings as already cleared.
   */
  private GoLiveGiftPanelDialog target;

  @UiThread
  public GoLiveGiftPanelDialog_ViewBinding(GoLiveGiftPanelDialog target, View source) {
    // Stored first so unbind can later reach the same dialog and clear the same fields.
    this.target = target;

    // Each lookup fails immediately if the layout lacks the ID or holds a view of another class;
    // the quoted text only names the field in that error.
    target.giftPanelTopTextView = Utils.findRequiredViewAsType(source, R.id.giftPanelTopTextView, "field 'giftPanelTopTextView'", TextView.class);
    target.levelstart = Utils.findRequiredViewAsType(source, R.id.levelstart, "field 'levelstart'", TextView.class);
    target.levelend = Utils.findRequiredViewAsType(source, R.id.levelend, "field 'levelend'", TextView.class);
    target.levelongoing = Utils.findRequiredViewAsType(source, R.id.levelongoing, "field 'levelongoing'", TextView.class);
    target.levelprogress = Utils.findRequiredViewAsType(source, R.id.levelprogress, "field 'levelprogress'", ProgressBar.class);
    target.giftsRecyclerView = Utils.findRequiredViewAsType(source, R.id.giftsRecyclerView, "field 'giftsRecyclerView'", RecyclerView.class);
    target.giftCardParent = Utils.findRequiredViewAsType(source, R.id.giftCardParent, "field 'giftCardParent'", LinearLayout.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    target.btngiftangbao = Utils.findRequiredViewAsType(source, R.id.btngiftangbao, "field 'btngiftangbao'", Button.class);
    target.chips = Utils.findRequiredViewAsType(source, R.id.chips, "field 'chips'", ImageView.class);
    target.addGiftCount = Utils.findRequiredViewAsType(source, R.id.addGiftCount, "field 'addGiftCount'", ImageView.class);
    // The layout must hold a CustomTextView or a subclass under this ID; a plain TextView there
    // would fail the typed lookup.
    target.giftCountTV = Utils.findRequiredViewAsType(source, R.id.giftCountTV, "field 'giftCountTV'", CustomTextView.class);
    target.addGiftoutCount = Utils.findRequiredViewAsType(source, R.id.addGiftoutCount, "field 'addGiftoutCount'", ImageView.class);
    target.giftoutModeTV = Utils.findRequiredViewAsType(source, R.id.giftoutModeTV, "field 'giftoutModeTV'", CustomTextView.class);
    // The view under this ID must be the custom BubbleViewAnimation class, so swapping it in the
    // layout for a stock view breaks binding.
    target.bubbleView = Utils.findRequiredViewAsType(source, R.id.bubbleView, "field 'bubbleView'", BubbleViewAnimation.class);
    target.indicators = Utils.findRequiredViewAsType(source, R.id.indicators, "field 'indicators'", LinearLayout.class);
    target.coinsParentTV = Utils.findRequiredViewAsType(source, R.id.coinsParentTV, "field 'coinsParentTV'", LinearLayout.class);
    target.giftsVP = Utils.findRequiredViewAsType(source, R.id.giftsVP, "field 'giftsVP'", ViewPager.class);
    target.rechargeTV = Utils.findRequiredViewAsType(source, R.id.rechargeTV, "field 'rechargeTV'", CustomTextView.class);
    target.memberchips = Utils.findRequiredViewAsType(source, R.id.memberchips, "field 'memberchips'", CustomTextView.class);
    target.memberchipsview = Utils.findRequiredViewAsType(source, R.id.memberchipsview, "field 'memberchipsview'", LinearLayout.class);
    target.giftsboxframe = Utils.findRequiredViewAsType(source, R.id.giftsboxframe, "field 'giftsboxframe'", RelativeLayout.class);
    target.framesframe = Utils.findRequiredViewAsType(source, R.id.framesframe, "field 'framesframe'", RelativeLayout.class);
    target.eventsframe = Utils.findRequiredViewAsType(source, R.id.eventsframe, "field 'eventsframe'", RelativeLayout.class);
    target.arframe = Utils.findRequiredViewAsType(source, R.id.arframe, "field 'arframe'", RelativeLayout.class);
    // The four underline views are bound as plain View with no type check, so any kind of view in
    // the layout is accepted for them.
    target.giftsboxUnderline = Utils.findRequiredView(source, R.id.giftsboxUnderline, "field 'giftsboxUnderline'");
    target.framesUnderline = Utils.findRequiredView(source, R.id.framesUnderline, "field 'framesUnderline'");
    target.eventsUnderline = Utils.findRequiredView(source, R.id.eventsUnderline, "field 'eventsUnderline'");
    target.arUnderline = Utils.findRequiredView(source, R.id.arUnderline, "field 'arUnderline'");
    target.gamelayout = Utils.findRequiredViewAsType(source, R.id.gamelayout, "field 'gamelayout'", LinearLayout.class);
  }

  /**
   * Releases the views so the dialog object no longer keeps the view hierarchy reachable; it must
   * be called at most once per binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    GoLiveGiftPanelDialog target = this.target;
    // A second call finds target already null and throws, rather than silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so even a later call on the same binding sees the
    // cleared state.
    this.target = null;

    // Every field set in the constructor is reset here; a new binding added above needs a matching
    // null here or its view stays referenced.
    target.giftPanelTopTextView = null;
    target.levelstart = null;
    target.levelend = null;
    target.levelongoing = null;
    target.levelprogress = null;
    target.giftsRecyclerView = null;
    target.giftCardParent = null;
    target.btnSubmit = null;
    target.btngiftangbao = null;
    target.chips = null;
    target.addGiftCount = null;
    target.giftCountTV = null;
    target.addGiftoutCount = null;
    target.giftoutModeTV = null;
    target.bubbleView = null;
    target.indicators = null;
    target.coinsParentTV = null;
    target.giftsVP = null;
    target.rechargeTV = null;
    target.memberchips = null;
    target.memberchipsview = null;
    target.giftsboxframe = null;
    target.framesframe = null;
    target.eventsframe = null;
    target.arframe = null;
    target.giftsboxUnderline = null;
    target.framesUnderline = null;
    target.eventsUnderline = null;
    target.arUnderline = null;
    target.gamelayout = null;
  }
}
