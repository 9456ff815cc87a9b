/*
 * Fills the four sticker ImageView fields of a GoLiveMenuOptionsDialog from its inflated content
 * view. Each lookup throws if the id is absent or the view is not an ImageView. unbind nulls those
 * same fields once and throws IllegalStateException on a repeated call. setListeners in the dialog
 * reads these fields, so this binding must run before it.
 */
package app.calrefen.live.utils.dialogs;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.calrefen.live.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GoLiveMenuOptionsDialog_ViewBinding implements Unbinder {
    private GoLiveMenuOptionsDialog target;

    @UiThread
    public GoLiveMenuOptionsDialog_ViewBinding(GoLiveMenuOptionsDialog target, View source) {
        this.target = target;

        // Each field name matches its layout id, so any renamed id must change in both places.
        target.option1DialogSticker1 = Utils.findRequiredViewAsType(source, R.id.option1DialogSticker1, "field 'option1DialogSticker1'", ImageView.class);
        target.option1DialogSticker2 = Utils.findRequiredViewAsType(source, R.id.option1DialogSticker2, "field 'option1DialogSticker2'", ImageView.class);
        target.option1DialogSticker3 = Utils.findRequiredViewAsType(source, R.id.option1DialogSticker3, "field 'option1DialogSticker3'", ImageView.class);
        target.option1DialogSticker4 = Utils.findRequiredViewAsType(source, R.id.option1DialogSticker4, "field 'option1DialogSticker4'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoLiveMenuOptionsDialog target = this.target;
        // The target is cleared before the fields, so a second unbind call is rejected here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.option1DialogSticker1 = null;
        target.option1DialogSticker2 = null;
        target.option1DialogSticker3 = null;
        target.option1DialogSticker4 = null;
    }
}
