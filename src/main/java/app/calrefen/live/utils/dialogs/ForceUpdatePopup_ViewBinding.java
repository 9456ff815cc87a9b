/*
 * Fills the two button fields of a ForceUpdatePopup from its layout and clears them again on
 * unbind. The one-argument constructor searches the popup window's decor view, so the window must
 * already hold its content view. unbind works only once: it nulls target first, so a second call
 * finds nothing and throws.
 */
package app.calrefen.live.utils.dialogs;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.calrefen.live.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ForceUpdatePopup_ViewBinding implements Unbinder {
    private ForceUpdatePopup target;

    @UiThread
    public ForceUpdatePopup_ViewBinding(ForceUpdatePopup target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForceUpdatePopup_ViewBinding(ForceUpdatePopup target, View source) {
        this.target = target;

        target.btncancel = Utils.findRequiredViewAsType(source, R.id.btncancel, "field 'btncancel'", Button.class);
        target.btnupdate = Utils.findRequiredViewAsType(source, R.id.btnupdate, "field 'btnupdate'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForceUpdatePopup target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btncancel = null;
        target.btnupdate = null;
    }
}
