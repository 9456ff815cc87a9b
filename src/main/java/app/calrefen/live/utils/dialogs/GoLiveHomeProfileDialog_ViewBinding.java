/*
 * Fills the view fields of a GoLiveHomeProfileDialog from its inflated layout and clears them
 * again later. The constructor looks up each view by id under the given root and casts it to the
 * field's type. Utils.findRequiredViewAsType throws if an id is missing or the view has another
 * type. unbind nulls the same ten fields and may run only once per binding.
 */
package app.calrefen.live.utils.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.calrefen.live.R;
import app.calrefen.live.utils.customviews.CustomTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GoLiveHomeProfileDialog_ViewBinding implements Unbinder {
    /**
     * Dialog whose fields this binding fills; set to null by unbind, which marks the binding as
     * cleared.
     */
    private GoLiveHomeProfileDialog target;

    @UiThread
    public GoLiveHomeProfileDialog_ViewBinding(GoLiveHomeProfileDialog target, View source) {
        this.target = target;

        // Lookups run in this order. If one id is missing, the constructor throws, and the fields
        // assigned before it stay set.
        target.mProfileImageView = Utils.findRequiredViewAsType(source, R.id.mProfileImageView, "field 'mProfileImageView'", ImageView.class);
        target.profileNameTextView = Utils.findRequiredViewAsType(source, R.id.profileNameTextView, "field 'profileNameTextView'", CustomTextView.class);
        target.profileIDTextView = Utils.findRequiredViewAsType(source, R.id.profileIDTextView, "field 'profileIDTextView'", CustomTextView.class);
        target.userLevelBoxTextView = Utils.findRequiredViewAsType(source, R.id.userLevelBoxTextView, "field 'userLevelBoxTextView'", CustomTextView.class);
        target.diamondsCountBoxTextView = Utils.findRequiredViewAsType(source, R.id.diamondsCountBoxTextView, "field 'diamondsCountBoxTextView'", CustomTextView.class);
        target.followArtistParent = Utils.findRequiredViewAsType(source, R.id.followArtistParent, "field 'followArtistParent'", LinearLayout.class);
        target.followTextView = Utils.findRequiredViewAsType(source, R.id.followTextView, "field 'followTextView'", TextView.class);
        target.profileParent = Utils.findRequiredViewAsType(source, R.id.profileParent, "field 'profileParent'", LinearLayout.class);
        target.topSpenderIV = Utils.findRequiredViewAsType(source, R.id.topSpenderIV, "field 'topSpenderIV'", ImageView.class);
        target.btnBlockUser = Utils.findRequiredViewAsType(source, R.id.btnBlockUser, "field 'btnBlockUser'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoLiveHomeProfileDialog target = this.target;
        // A second unbind call finds target already null and fails here, so each binding can be
        // cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the binding itself holds no
        // view after this point.
        this.target = null;

        // Nulling every field lets the dialog outlive its view tree without keeping those views
        // reachable.
        target.mProfileImageView = null;
        target.profileNameTextView = null;
        target.profileIDTextView = null;
        target.userLevelBoxTextView = null;
        target.diamondsCountBoxTextView = null;
        target.followArtistParent = null;
        target.followTextView = null;
        target.profileParent = null;
        target.topSpenderIV = null;
        target.btnBlockUser = null;
    }
}
