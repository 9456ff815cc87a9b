/*
 * Fills the dialog's pager and indicator-strip fields from the given source view and nulls them on
 * unbind. GoLiveBeautyDialog passes its inflated content view through ButterKnife.bind, so both
 * ids must exist in that layout or the lookup throws. unbind can run only once, because a second
 * call finds target null.
 */
package app.calrefen.live.utils.dialogs;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import app.calrefen.live.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GoLiveBeautyDialog_ViewBinding implements Unbinder {
    private GoLiveBeautyDialog target;

    @UiThread
    public GoLiveBeautyDialog_ViewBinding(GoLiveBeautyDialog target, View source) {
        this.target = target;

        target.filtersVP = Utils.findRequiredViewAsType(source, R.id.filtersVP, "field 'filtersVP'", ViewPager.class);
        target.indicators = Utils.findRequiredViewAsType(source, R.id.indicators, "field 'indicators'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoLiveBeautyDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.filtersVP = null;
        target.indicators = null;
    }
}
