/*
 * Binds the view fields of a GoLiveStreamerStartFragment from a root view by id and nulls them in
 * unbind. The bound views include a SurfaceView under id camerapreview, two Switches and several
 * text inputs. The constructor runs on the UI thread and must come before unbind. unbind may run
 * only once: the stored target is cleared first, so a repeat call throws IllegalStateException.
 */
package app.calrefen.live.fragments.dashboard.stream;

import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.calrefen.live.R;
import app.calrefen.live.utils.customviews.CustomEditText;
import app.calrefen.live.utils.customviews.CustomTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GoLiveStreamerStartFragment_ViewBinding implements Unbinder {
  private GoLiveStreamerStartFragment target;

  @UiThread
  public GoLiveStreamerStartFragment_ViewBinding(GoLiveStreamerStartFragment target, View source) {
    this.target = target;

    // overlayView uses findRequiredView, which checks only that the id exists and returns a plain
    // View with no cast, so any view type is accepted here.
    target.overlayView = Utils.findRequiredView(source, R.id.overlayView, "field 'overlayView'");
    target.ll_bottom_icons = Utils.findRequiredViewAsType(source, R.id.ll_bottom_icons, "field 'll_bottom_icons'", LinearLayout.class);
    target.entranceView = Utils.findRequiredViewAsType(source, R.id.entranceView, "field 'entranceView'", LinearLayout.class);
    target.privateView = Utils.findRequiredViewAsType(source, R.id.privateView, "field 'privateView'", LinearLayout.class);
    target.goLiveCancelBTN = Utils.findRequiredViewAsType(source, R.id.goLiveCancelBTN, "field 'goLiveCancelBTN'", ImageView.class);
    target.goLiveBTN = Utils.findRequiredViewAsType(source, R.id.goLiveBTN, "field 'goLiveBTN'", ImageView.class);
    target.publicBTN = Utils.findRequiredViewAsType(source, R.id.publicBTN, "field 'publicBTN'", CustomTextView.class);
    target.privateBTN = Utils.findRequiredViewAsType(source, R.id.privateBTN, "field 'privateBTN'", CustomTextView.class);
    target.proceedBTN = Utils.findRequiredViewAsType(source, R.id.proceedBTN, "field 'proceedBTN'", CustomTextView.class);
    target.cancelBTN = Utils.findRequiredViewAsType(source, R.id.cancelBTN, "field 'cancelBTN'", CustomTextView.class);
    // tokenEDT is typed as a plain EditText, while goLiveIDTV and goLiveTitleTV below require
    // CustomEditText. The layout must match each type, or the cast fails when binding.
    target.tokenEDT = Utils.findRequiredViewAsType(source, R.id.tokenEDT, "field 'tokenEDT'", EditText.class);
    target.accountSummaryBTN = Utils.findRequiredViewAsType(source, R.id.accountSummaryBTN, "field 'accountSummaryBTN'", CustomTextView.class);
    target.goLiveIDTV = Utils.findRequiredViewAsType(source, R.id.goLiveIDTV, "field 'goLiveIDTV'", CustomEditText.class);
    target.goLiveTitleTV = Utils.findRequiredViewAsType(source, R.id.goLiveTitleTV, "field 'goLiveTitleTV'", CustomEditText.class);
    // The id camerapreview differs from the field name surfaceView, and error messages quote the
    // field name, not the id.
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.camerapreview, "field 'surfaceView'", SurfaceView.class);
    // Switch is android.widget.Switch, per the import, so the views at these ids must be that
    // class or a subclass of it, or the cast fails.
    target.vcswitch = Utils.findRequiredViewAsType(source, R.id.vcswitch, "field 'vcswitch'", Switch.class);
    target.arswitch = Utils.findRequiredViewAsType(source, R.id.arswitch, "field 'arswitch'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoLiveStreamerStartFragment target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor, in the same order, so the fragment holds no view
    // from the released layout.
    target.overlayView = null;
    target.ll_bottom_icons = null;
    target.entranceView = null;
    target.privateView = null;
    target.goLiveCancelBTN = null;
    target.goLiveBTN = null;
    target.publicBTN = null;
    target.privateBTN = null;
    target.proceedBTN = null;
    target.cancelBTN = null;
    target.tokenEDT = null;
    target.accountSummaryBTN = null;
    target.goLiveIDTV = null;
    target.goLiveTitleTV = null;
    target.surfaceView = null;
    target.vcswitch = null;
    target.arswitch = null;
  }
}
