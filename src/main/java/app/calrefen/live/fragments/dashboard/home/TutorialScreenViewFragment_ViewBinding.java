/*
 * Assigns the pager and the two buttons of a TutorialScreenViewFragment from its root view, and
 * nulls them on unbind so the fragment holds no view once its view is destroyed.
 */
package app.calrefen.live.fragments.dashboard.home;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import app.calrefen.live.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TutorialScreenViewFragment_ViewBinding implements Unbinder {
    private TutorialScreenViewFragment target;

    @UiThread
    public TutorialScreenViewFragment_ViewBinding(TutorialScreenViewFragment target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.btn_skip = Utils.findRequiredViewAsType(source, R.id.btn_skip, "field 'btn_skip'", Button.class);
        target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TutorialScreenViewFragment target = this.target;
        // A null target means unbind already ran; the fragment's onDestroyView calls this once per
        // bind, and a second call ends in this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.btn_skip = null;
        target.btn_next = null;
    }
}
