/*
 * Binds eight view fields of a DailyMissionEnergyFragment to views found by id under source and
 * nulls them again in unbind. Every id is required and type-checked. unbind may run only once,
 * after which the stored target is null.
 */
package app.calrefen.live.fragments.dashboard.stream;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.calrefen.live.R;
import app.calrefen.live.utils.customviews.CustomTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DailyMissionEnergyFragment_ViewBinding implements Unbinder {
  private DailyMissionEnergyFragment target;

  @UiThread
  public DailyMissionEnergyFragment_ViewBinding(DailyMissionEnergyFragment target, View source) {
    this.target = target;

    target.dailyEnergyMissionLinearLayout = Utils.findRequiredViewAsType(source, R.id.dailyEnergyMissionLinearLayout, "field 'dailyEnergyMissionLinearLayout'", LinearLayout.class);
    // energyProgressBar is cast to SeekBar, so the layout must hold a SeekBar or a subclass at
    // this id; a plain ProgressBar would fail.
    target.energyProgressBar = Utils.findRequiredViewAsType(source, R.id.energyProgressBar, "field 'energyProgressBar'", SeekBar.class);
    target.complete100EnergyTextView = Utils.findRequiredViewAsType(source, R.id.complete100EnergyTextView, "field 'complete100EnergyTextView'", CustomTextView.class);
    target.energyValueTextView = Utils.findRequiredViewAsType(source, R.id.energyValueTextView, "field 'energyValueTextView'", CustomTextView.class);
    target.levelPreviousTextView = Utils.findRequiredViewAsType(source, R.id.levelPreviousTextView, "field 'levelPreviousTextView'", CustomTextView.class);
    target.complete500EnergyTextView = Utils.findRequiredViewAsType(source, R.id.complete500EnergyTextView, "field 'complete500EnergyTextView'", CustomTextView.class);
    target.boxIV = Utils.findRequiredViewAsType(source, R.id.boxIV, "field 'boxIV'", ImageView.class);
    target.tornadoIV = Utils.findRequiredViewAsType(source, R.id.tornadoIV, "field 'tornadoIV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyMissionEnergyFragment target = this.target;
    // Guards against a second unbind: target becomes null on the next line, so a repeat call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases each view reference taken in the constructor, leaving these fields null for any
    // later reader.
    target.dailyEnergyMissionLinearLayout = null;
    target.energyProgressBar = null;
    target.complete100EnergyTextView = null;
    target.energyValueTextView = null;
    target.levelPreviousTextView = null;
    target.complete500EnergyTextView = null;
    target.boxIV = null;
    target.tornadoIV = null;
  }
}
