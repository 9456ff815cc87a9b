/*
 * Binds the two LinearLayout fields of a TutorialFragment to their views in the inflated layout,
 * and nulls both fields again on unbind.
 */
package app.calrefen.live.fragments.dashboard.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.calrefen.live.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TutorialFragment_ViewBinding implements Unbinder {
    private TutorialFragment target;

    @UiThread
    public TutorialFragment_ViewBinding(TutorialFragment target, View source) {
        this.target = target;

        target.goLiveTutorial = Utils.findRequiredViewAsType(source, R.id.goLiveTutorial, "field 'goLiveTutorial'", LinearLayout.class);
        target.generalAppTutorial = Utils.findRequiredViewAsType(source, R.id.generalAppTutorial, "field 'generalAppTutorial'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TutorialFragment target = this.target;
        // Clearing target first makes a second unbind call throw instead of nulling the fields of
        // a fragment already released, so unbind must follow construction exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.goLiveTutorial = null;
        target.generalAppTutorial = null;
    }
}
