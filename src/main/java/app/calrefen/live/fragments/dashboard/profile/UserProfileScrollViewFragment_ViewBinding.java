/*
 * Attaches the user-profile screen's scroll container, header, statistics, earnings panel, moments
 * list and tab views to the fragment's fields from a laid-out view tree, and detaches them on
 * unbind. Construction is the only binding step: it resolves every id against the source view in
 * sequence and aborts with an exception at the first one that is absent or of the wrong class. The
 * fragment reference kept in target is the one piece of state shared by the constructor and
 * unbind. Unbind nulls that reference and every bound field, and a second call is rejected, so it
 * belongs at the end of the fragment's view lifetime.
 */
package app.calrefen.live.fragments.dashboard.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.calrefen.live.R;
import app.calrefen.live.utils.customviews.CustomTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class UserProfileScrollViewFragment_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor; null afterwards means unbind has already run.
   */
  private UserProfileScrollViewFragment target;

  /**
   * UI-thread only, since it walks the view hierarchy. Source must be the inflated root that holds
   * all of the ids below, or binding fails at the first missing one with IllegalStateException
   * naming the quoted field.
   */
  @UiThread
  public UserProfileScrollViewFragment_ViewBinding(UserProfileScrollViewFragment target,
      View source) {
    this.target = target;

    // Bound as ScrollView, so replacing it in the layout with a view of another class makes this
    // lookup throw.
    target.userProfileScrollView = Utils.findRequiredViewAsType(source, R.id.userProfileScrollView, "field 'userProfileScrollView'", ScrollView.class);
    target.profileNameTextView = Utils.findRequiredViewAsType(source, R.id.profileNameTextView, "field 'profileNameTextView'", CustomTextView.class);
    target.profileIDTextView = Utils.findRequiredViewAsType(source, R.id.profileIDTextView, "field 'profileIDTextView'", CustomTextView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageView.class);
    target.btnSettings = Utils.findRequiredViewAsType(source, R.id.btnSettings, "field 'btnSettings'", ImageView.class);
    target.userProfileImageView = Utils.findRequiredViewAsType(source, R.id.userProfileImageView, "field 'userProfileImageView'", ImageView.class);
    // Plain View lookups with no class check, unlike the typed lookups around them.
    target.wholeBackground = Utils.findRequiredView(source, R.id.wholeBackground, "field 'wholeBackground'");
    target.toolbarBackground = Utils.findRequiredView(source, R.id.toolbarBackground, "field 'toolbarBackground'");
    target.ddearnedTextView = Utils.findRequiredViewAsType(source, R.id.ddearnedTextView, "field 'ddearnedTextView'", TextView.class);
    target.ddpurchasedTextView = Utils.findRequiredViewAsType(source, R.id.ddpurchasedTextView, "field 'ddpurchasedTextView'", TextView.class);
    target.dreamLevelTextView = Utils.findRequiredViewAsType(source, R.id.dreamLevelTextView, "field 'dreamLevelTextView'", TextView.class);
    target.levelCountTextView = Utils.findRequiredViewAsType(source, R.id.levelCountTextView, "field 'levelCountTextView'", TextView.class);
    target.fanBaseCountTextView = Utils.findRequiredViewAsType(source, R.id.fanBaseCountTextView, "field 'fanBaseCountTextView'", TextView.class);
    target.followCountTextView = Utils.findRequiredViewAsType(source, R.id.followCountTextView, "field 'followCountTextView'", TextView.class);
    target.profile_image_parent_frame = Utils.findRequiredViewAsType(source, R.id.profile_image_parent_frame, "field 'profile_image_parent_frame'", LinearLayout.class);
    target.bcearningview = Utils.findRequiredViewAsType(source, R.id.bcearningview, "field 'bcearningview'", RelativeLayout.class);
    // Only the RecyclerView instances are bound here; adapters and layout managers are not set in
    // this class.
    target.bcearningRV = Utils.findRequiredViewAsType(source, R.id.bcearningRV, "field 'bcearningRV'", RecyclerView.class);
    target.bcearningclose = Utils.findRequiredViewAsType(source, R.id.bcearningclose, "field 'bcearningclose'", ImageView.class);
    target.momentsParentFrame = Utils.findRequiredViewAsType(source, R.id.momentsParentFrame, "field 'momentsParentFrame'", RelativeLayout.class);
    target.fabParent = Utils.findRequiredViewAsType(source, R.id.fabParent, "field 'fabParent'", LinearLayout.class);
    target.streaminghour = Utils.findRequiredViewAsType(source, R.id.streaminghour, "field 'streaminghour'", TextView.class);
    target.profileParentFrame04 = Utils.findRequiredViewAsType(source, R.id.profileParentFrame04, "field 'profileParentFrame04'", LinearLayout.class);
    target.profileParentFrame02 = Utils.findRequiredViewAsType(source, R.id.profileParentFrame02, "field 'profileParentFrame02'", LinearLayout.class);
    target.profileParentFrame01 = Utils.findRequiredViewAsType(source, R.id.profileParentFrame01, "field 'profileParentFrame01'", LinearLayout.class);
    target.dreamerperformancetab = Utils.findRequiredViewAsType(source, R.id.dreamerperformancetab, "field 'dreamerperformancetab'", LinearLayout.class);
    target.dreamergiftboardtab = Utils.findRequiredViewAsType(source, R.id.dreamergiftboardtab, "field 'dreamergiftboardtab'", LinearLayout.class);
    target.noMomentsParentFrame = Utils.findRequiredViewAsType(source, R.id.noMomentsParentFrame, "field 'noMomentsParentFrame'", RelativeLayout.class);
    target.momentsRecyclerView = Utils.findRequiredViewAsType(source, R.id.momentsRecyclerView, "field 'momentsRecyclerView'", RecyclerView.class);
    // The field name and the layout id rv_swipe_refresh differ, so a search by one name will not
    // find the other.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rv_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.fanBaseView = Utils.findRequiredViewAsType(source, R.id.fanBaseView, "field 'fanBaseView'", LinearLayout.class);
    target.followCountView = Utils.findRequiredViewAsType(source, R.id.followCountView, "field 'followCountView'", LinearLayout.class);
  }

  /**
   * Any override must call super to keep the double-unbind check and the field clearing.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserProfileScrollViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeat call fails fast at the check above.
    this.target = null;

    // Every reference from the fragment into the old view tree is dropped here so that tree can be
    // freed; the fragment must treat all of these fields as null from now on.
    target.userProfileScrollView = null;
    target.profileNameTextView = null;
    target.profileIDTextView = null;
    target.btnBack = null;
    target.btnSettings = null;
    target.userProfileImageView = null;
    target.wholeBackground = null;
    target.toolbarBackground = null;
    target.ddearnedTextView = null;
    target.ddpurchasedTextView = null;
    target.dreamLevelTextView = null;
    target.levelCountTextView = null;
    target.fanBaseCountTextView = null;
    target.followCountTextView = null;
    target.profile_image_parent_frame = null;
    target.bcearningview = null;
    target.bcearningRV = null;
    target.bcearningclose = null;
    target.momentsParentFrame = null;
    target.fabParent = null;
    target.streaminghour = null;
    target.profileParentFrame04 = null;
    target.profileParentFrame02 = null;
    target.profileParentFrame01 = null;
    target.dreamerperformancetab = null;
    target.dreamergiftboardtab = null;
    target.noMomentsParentFrame = null;
    target.momentsRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.fanBaseView = null;
    target.followCountView = null;
  }
}
