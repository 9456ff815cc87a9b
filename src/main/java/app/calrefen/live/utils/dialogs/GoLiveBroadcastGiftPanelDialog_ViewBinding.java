/*
 * Finds the 26 views the gift panel dialog uses inside a given source view and assigns each to its
 * matching field on the dialog, checking that each has the declared class. unbind later sets every
 * one of those fields back to null and detaches this binding from the dialog. The constructor must
 * run before unbind, and unbind can succeed only once.
 */
package app.calrefen.live.utils.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

public class GoLiveBroadcastGiftPanelDialog_ViewBinding implements Unbinder {
  private GoLiveBroadcastGiftPanelDialog target;

  /**
   * Lookups run top to bottom. If one id is missing or names a view of another class, the lookup
   * throws, so the fields assigned before it stay set and the ones after it stay unset.
   */
  @UiThread
  public GoLiveBroadcastGiftPanelDialog_ViewBinding(GoLiveBroadcastGiftPanelDialog target, View source) {
    this.target = target;

    // The three level text views and the progress bar are bound next to the top text view and are
    // looked up as plain TextView and ProgressBar.
    target.giftPanelTopTextView = Utils.findRequiredViewAsType(source, R.id.giftPanelTopTextView, "field 'giftPanelTopTextView'", TextView.class);
    target.levelstart = Utils.findRequiredViewAsType(source, R.id.levelstart, "field 'levelstart'", TextView.class);
    target.levelend = Utils.findRequiredViewAsType(source, R.id.levelend, "field 'levelend'", TextView.class);
    target.levelongoing = Utils.findRequiredViewAsType(source, R.id.levelongoing, "field 'levelongoing'", TextView.class);
    target.levelprogress = Utils.findRequiredViewAsType(source, R.id.levelprogress, "field 'levelprogress'", ProgressBar.class);
    // The panel binds both a RecyclerView and a ViewPager for gifts, each from its own id.
    target.giftsRecyclerView = Utils.findRequiredViewAsType(source, R.id.giftsRecyclerView, "field 'giftsRecyclerView'", RecyclerView.class);
    target.giftCardParent = Utils.findRequiredViewAsType(source, R.id.giftCardParent, "field 'giftCardParent'", LinearLayout.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    target.btngiftangbao = Utils.findRequiredViewAsType(source, R.id.btngiftangbao, "field 'btngiftangbao'", Button.class);
    target.chips = Utils.findRequiredViewAsType(source, R.id.chips, "field 'chips'", ImageView.class);
    target.addGiftCount = Utils.findRequiredViewAsType(source, R.id.addGiftCount, "field 'addGiftCount'", ImageView.class);
    // giftCountTV and giftoutModeTV must be CustomTextView instances in the layout; a plain
    // TextView under these ids fails the type check.
    target.giftCountTV = Utils.findRequiredViewAsType(source, R.id.giftCountTV, "field 'giftCountTV'", CustomTextView.class);
    target.addGiftoutCount = Utils.findRequiredViewAsType(source, R.id.addGiftoutCount, "field 'addGiftoutCount'", ImageView.class);
    target.giftoutModeTV = Utils.findRequiredViewAsType(source, R.id.giftoutModeTV, "field 'giftoutModeTV'", CustomTextView.class);
    // bubbleView must be a BubbleViewAnimation in the layout for the type check to pass.
    target.bubbleView = Utils.findRequiredViewAsType(source, R.id.bubbleView, "field 'bubbleView'", BubbleViewAnimation.class);
    target.indicators = Utils.findRequiredViewAsType(source, R.id.indicators, "field 'indicators'", LinearLayout.class);
    target.coinsParentTV = Utils.findRequiredViewAsType(source, R.id.coinsParentTV, "field 'coinsParentTV'", LinearLayout.class);
    target.giftsVP = Utils.findRequiredViewAsType(source, R.id.giftsVP, "field 'giftsVP'", ViewPager.class);
    // rechargeTV and memberchips are also required to be CustomTextView.
    target.rechargeTV = Utils.findRequiredViewAsType(source, R.id.rechargeTV, "field 'rechargeTV'", CustomTextView.class);
    target.memberchips = Utils.findRequiredViewAsType(source, R.id.memberchips, "field 'memberchips'", CustomTextView.class);
    target.addChips = Utils.findRequiredViewAsType(source, R.id.addChips, "field 'addChips'", ImageView.class);
    target.memberchipsview = Utils.findRequiredViewAsType(source, R.id.memberchipsview, "field 'memberchipsview'", LinearLayout.class);
    target.gamelayout = Utils.findRequiredViewAsType(source, R.id.gamelayout, "field 'gamelayout'", LinearLayout.class);
    // Two radio buttons and their RadioGroup are bound as separate fields, so each can be reached
    // without going through the group.
    target.entrancebox = Utils.findRequiredViewAsType(source, R.id.entrancebox, "field 'entrancebox'", RadioButton.class);
    target.framebox = Utils.findRequiredViewAsType(source, R.id.framebox, "field 'framebox'", RadioButton.class);
    target.GiftsToggleParentFrame = Utils.findRequiredViewAsType(source, R.id.GiftsToggleParentFrame, "field 'GiftsToggleParentFrame'", RadioGroup.class);
  }

  /**
   * Clears the same 26 fields in the order the constructor set them, so the dialog holds no view
   * references afterward.
   */
  @Override
  @CallSuper
  public void unbind() {
    GoLiveBroadcastGiftPanelDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a repeated unbind stops at the check
    // above instead of clearing again.
    this.target = null;
    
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
    target.addChips = null;
    target.memberchipsview = null;
    target.gamelayout = null;
    target.entrancebox = null;
    target.framebox = null;
    target.GiftsToggleParentFrame = null;
  }
}
