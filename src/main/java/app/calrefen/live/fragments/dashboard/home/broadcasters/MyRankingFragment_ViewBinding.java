/*
 * Connects MyRankingFragment's @BindView fields to the views in its inflated layout, in the
 * ButterKnife style. The constructor looks up each id in the source view and assigns it to the
 * matching field; findRequiredViewAsType throws if a view is missing or has the wrong type. unbind
 * clears those fields and the stored target, so the fragment no longer refers to the old views.
 */
package app.calrefen.live.fragments.dashboard.home.broadcasters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.calrefen.live.R;
import app.calrefen.live.utils.customviews.CustomTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyRankingFragment_ViewBinding implements Unbinder {
    private MyRankingFragment target;

    @UiThread
    public MyRankingFragment_ViewBinding(MyRankingFragment target, View source) {
        this.target = target;

        // Each lookup names its field in the text used by the exception if the id is missing or
        // the type does not match.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rv_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageView.class);
        target.broadcasterRankingSelection = Utils.findRequiredViewAsType(source, R.id.broadcasterRankingSelection, "field 'broadcasterRankingSelection'", RadioGroup.class);
        target.noResultTextView = Utils.findRequiredViewAsType(source, R.id.noResultTextView, "field 'noResultTextView'", CustomTextView.class);
        target.noResultRefreshTextView = Utils.findRequiredViewAsType(source, R.id.noResultRefreshTextView, "field 'noResultRefreshTextView'", CustomTextView.class);
        target.noResultParent = Utils.findRequiredViewAsType(source, R.id.noResultParent, "field 'noResultParent'", LinearLayout.class);
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.mToolbarTitle, "field 'mToolbarTitle'", CustomTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyRankingFragment target = this.target;
        // Unbinding twice is refused, because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, so a view bound later must be added
        // in both places.
        target.mRecyclerView = null;
        target.swipeRefreshLayout = null;
        target.btnBack = null;
        target.broadcasterRankingSelection = null;
        target.noResultTextView = null;
        target.noResultRefreshTextView = null;
        target.noResultParent = null;
        target.mToolbarTitle = null;
    }
}
