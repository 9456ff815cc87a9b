/*
 * Binds FanProfileViewFragment's view fields to views found by id under an inflated layout, and
 * clears them again on unbind(). The constructor fills every field in one pass, and unbind() nulls
 * the same set, throwing if it is called a second time. A field added to one must also be added to
 * the other.
 */
package app.calrefen.live.fragments.dashboard.profile.fanprofile;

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

public class FanProfileViewFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It becomes null after unbind(), and that null is what the
   * double-unbind check tests.
   */
  private FanProfileViewFragment target;

  /**
   * The lookups run on the UI thread. Each required lookup throws an IllegalStateException naming
   * the field if its id is missing, or, for the typed lookups, if the view has another class.
   */
  @UiThread
  public FanProfileViewFragment_ViewBinding(FanProfileViewFragment target, View source) {
    this.target = target;

    target.userProfileScrollView = Utils.findRequiredViewAsType(source, R.id.userProfileScrollView, "field 'userProfileScrollView'", ScrollView.class);
    target.profileNameTextView = Utils.findRequiredViewAsType(source, R.id.profileNameTextView, "field 'profileNameTextView'", CustomTextView.class);
    target.profileIDTextView = Utils.findRequiredViewAsType(source, R.id.profileIDTextView, "field 'profileIDTextView'", CustomTextView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageView.class);
    target.btnBackFront = Utils.findRequiredViewAsType(source, R.id.btnBackFront, "field 'btnBackFront'", LinearLayout.class);
    target.btnSettings = Utils.findRequiredViewAsType(source, R.id.btnSettings, "field 'btnSettings'", ImageView.class);
    target.messageParentFrame = Utils.findRequiredViewAsType(source, R.id.messageParentFrame, "field 'messageParentFrame'", LinearLayout.class);
    target.userProfileImageView = Utils.findRequiredViewAsType(source, R.id.userProfileImageView, "field 'userProfileImageView'", ImageView.class);
    // wholeBackground and toolbarBackground use findRequiredView with no class argument. Any View
    // type is accepted for these ids, and only a missing view fails.
    target.wholeBackground = Utils.findRequiredView(source, R.id.wholeBackground, "field 'wholeBackground'");
    target.toolbarBackground = Utils.findRequiredView(source, R.id.toolbarBackground, "field 'toolbarBackground'");
    // These counters are bound as TextView, unlike the name and ID fields above, which require
    // CustomTextView. Any TextView or subclass placed at these ids satisfies the lookup.
    target.ddearnedTextView = Utils.findRequiredViewAsType(source, R.id.ddearnedTextView, "field 'ddearnedTextView'", TextView.class);
    target.dreamLevelTextView = Utils.findRequiredViewAsType(source, R.id.dreamLevelTextView, "field 'dreamLevelTextView'", TextView.class);
    target.levelCountTextView = Utils.findRequiredViewAsType(source, R.id.levelCountTextView, "field 'levelCountTextView'", TextView.class);
    target.fanBaseCountTextView = Utils.findRequiredViewAsType(source, R.id.fanBaseCountTextView, "field 'fanBaseCountTextView'", TextView.class);
    target.followCountTextView = Utils.findRequiredViewAsType(source, R.id.followCountTextView, "field 'followCountTextView'", TextView.class);
    target.follow = Utils.findRequiredViewAsType(source, R.id.follow, "field 'follow'", ImageView.class);
    // flagbtn reads R.id.flag, and swipeRefreshLayout below reads R.id.rv_swipe_refresh. Because
    // these ids differ from the field names, renames must be kept in step by hand.
    target.flagbtn = Utils.findRequiredViewAsType(source, R.id.flag, "field 'flagbtn'", ImageView.class);
    target.btnBlockUser = Utils.findRequiredViewAsType(source, R.id.btnBlockUser, "field 'btnBlockUser'", ImageView.class);
    target.profile_image_parent_frame = Utils.findRequiredViewAsType(source, R.id.profile_image_parent_frame, "field 'profile_image_parent_frame'", LinearLayout.class);
    target.profileParentFrame04 = Utils.findRequiredViewAsType(source, R.id.profileParentFrame04, "field 'profileParentFrame04'", LinearLayout.class);
    target.profileParentFrame01 = Utils.findRequiredViewAsType(source, R.id.profileParentFrame01, "field 'profileParentFrame01'", LinearLayout.class);
    target.dreamergiftboardtab = Utils.findRequiredViewAsType(source, R.id.dreamergiftboardtab, "field 'dreamergiftboardtab'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rv_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.noMomentsParentFrame = Utils.findRequiredViewAsType(source, R.id.noMomentsParentFrame, "field 'noMomentsParentFrame'", RelativeLayout.class);
    target.momentsRecyclerView = Utils.findRequiredViewAsType(source, R.id.momentsRecyclerView, "field 'momentsRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FanProfileViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call fails the check above.
    this.target = null;

    // Nulls the same 25 fields that the constructor sets, in the same order.
    target.userProfileScrollView = null;
    target.profileNameTextView = null;
    target.profileIDTextView = null;
    target.btnBack = null;
    target.btnBackFront = null;
    target.btnSettings = null;
    target.messageParentFrame = null;
    target.userProfileImageView = null;
    target.wholeBackground = null;
    target.toolbarBackground = null;
    target.ddearnedTextView = null;
    target.dreamLevelTextView = null;
    target.levelCountTextView = null;
    target.fanBaseCountTextView = null;
    target.followCountTextView = null;
    target.follow = null;
    target.flagbtn = null;
    target.btnBlockUser = null;
    target.profile_image_parent_frame = null;
    target.profileParentFrame04 = null;
    target.profileParentFrame01 = null;
    target.dreamergiftboardtab = null;
    target.swipeRefreshLayout=null;
    target.noMomentsParentFrame = null;
    target.momentsRecyclerView = null;
  }
}
