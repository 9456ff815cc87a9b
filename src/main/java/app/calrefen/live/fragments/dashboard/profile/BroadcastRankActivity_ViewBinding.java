/*
 * Connects a BroadcastRankActivity to its window's views: the toolbar parts, the rank and level
 * text and images, the progress seek bar and the ranking tips list. One constructor takes an
 * explicit root view, and the other uses the activity's decor view, so binding can happen once the
 * content view is set. Each view is looked up by id, checked for its type and stored in the
 * activity's field. unbind clears every field and the activity reference, and a repeated call
 * throws IllegalStateException.
 */
package app.calrefen.live.fragments.dashboard.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.calrefen.live.R;
import app.calrefen.live.utils.customviews.CustomTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BroadcastRankActivity_ViewBinding implements Unbinder {
  private BroadcastRankActivity target;

  @UiThread
  public BroadcastRankActivity_ViewBinding(BroadcastRankActivity target) {
    // The decor view is the root of the whole window, so every view in the activity's content can
    // be found under it. This needs setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BroadcastRankActivity_ViewBinding(BroadcastRankActivity target, View source) {
    this.target = target;

    // Each lookup fails at once with an exception naming the field if the layout lacks that id or
    // the view has another class.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageView.class);
    target.smallIcon = Utils.findRequiredViewAsType(source, R.id.smallIcon, "field 'smallIcon'", ImageView.class);
    target.broadcasterRankImageView = Utils.findRequiredViewAsType(source, R.id.broadcasterRankImageView, "field 'broadcasterRankImageView'", ImageView.class);
    target.messageOptions = Utils.findRequiredViewAsType(source, R.id.messageOptions, "field 'messageOptions'", LinearLayout.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.mToolbarTitle, "field 'mToolbarTitle'", TextView.class);
    // These fields are typed as the app's CustomTextView, so the layout must use that class for
    // these ids and not a plain TextView.
    target.levelCurrentTextView = Utils.findRequiredViewAsType(source, R.id.levelCurrentTextView, "field 'levelCurrentTextView'", CustomTextView.class);
    target.broadcasterRankCustomTextView = Utils.findRequiredViewAsType(source, R.id.broadcasterRankCustomTextView, "field 'broadcasterRankCustomTextView'", CustomTextView.class);
    target.diamondsCountBoxTextView = Utils.findRequiredViewAsType(source, R.id.diamondsCountBoxTextView, "field 'diamondsCountBoxTextView'", CustomTextView.class);
    target.levelPreviousTextView = Utils.findRequiredViewAsType(source, R.id.levelPreviousTextView, "field 'levelPreviousTextView'", CustomTextView.class);
    target.goldLevelNextTextView = Utils.findRequiredViewAsType(source, R.id.goldLevelNextTextView, "field 'goldLevelNextTextView'", CustomTextView.class);
    // The ranking progress is held in a SeekBar, and the layout view must be a SeekBar for this
    // cast to succeed.
    target.broadcastRankingProgressBar = Utils.findRequiredViewAsType(source, R.id.broadcastRankingProgressBar, "field 'broadcastRankingProgressBar'", SeekBar.class);
    target.howToIncreaseRankingRecyclerView = Utils.findRequiredViewAsType(source, R.id.howToIncreaseRankingRecyclerView, "field 'howToIncreaseRankingRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BroadcastRankActivity target = this.target;
    // After the first unbind target is null, so a second call throws here before touching any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the references to views, and the activity must not use these
    // fields after unbind.
    target.btnBack = null;
    target.smallIcon = null;
    target.broadcasterRankImageView = null;
    target.messageOptions = null;
    target.mToolbarTitle = null;
    target.levelCurrentTextView = null;
    target.broadcasterRankCustomTextView = null;
    target.diamondsCountBoxTextView = null;
    target.levelPreviousTextView = null;
    target.goldLevelNextTextView = null;
    target.broadcastRankingProgressBar = null;
    target.howToIncreaseRankingRecyclerView = null;
  }
}
