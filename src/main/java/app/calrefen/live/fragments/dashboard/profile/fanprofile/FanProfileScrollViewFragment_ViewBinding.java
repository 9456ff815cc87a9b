/*
 * Connects a FanProfileScrollViewFragment's view fields to the views of an inflated layout and
 * later releases them. The constructor looks up each view by resource id under the given source
 * view and assigns it straight into the fragment's fields, so those fields cannot be private.
 * unbind() reverses this by nulling the same fields and may run only once per binding. After it
 * runs, the fragment's fields no longer point at views from the old layout.
 */
package app.calrefen.live.fragments.dashboard.profile.fanprofile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.calrefen.live.R;
import app.calrefen.live.utils.customviews.CustomTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Implements ButterKnife's Unbinder, so the fragment can keep this object and call unbind()
 * through the library interface.
 */
public class FanProfileScrollViewFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. The constructor sets it and unbind() clears it to
   * null, which is how a second unbind() call is detected.
   */
  private FanProfileScrollViewFragment target;

  /**
   * Runs on the UI thread because it walks the view hierarchy. findRequiredViewAsType throws an
   * IllegalStateException naming the field when the id is absent under source or the view is not
   * of the given class. A layout change that drops or retypes any of these ids therefore fails
   * here at bind time, not later as a NullPointerException.
   */
  @UiThread
  public FanProfileScrollViewFragment_ViewBinding(FanProfileScrollViewFragment target,
      View source) {
    // Stored before any lookup. If a lookup below throws, the fields already assigned stay set on
    // the fragment.
    this.target = target;

    target.imageFrame = Utils.findRequiredViewAsType(source, R.id.imageFrame, "field 'imageFrame'", RelativeLayout.class);
    target.titleBarParentFrame = Utils.findRequiredViewAsType(source, R.id.titleBarParentFrame, "field 'titleBarParentFrame'", RelativeLayout.class);
    target.titleBarBackground = Utils.findRequiredViewAsType(source, R.id.titleBarBackground, "field 'titleBarBackground'", ImageView.class);
    target.fanProfileScrollView = Utils.findRequiredViewAsType(source, R.id.fanProfileScrollView, "field 'fanProfileScrollView'", ScrollView.class);
    // Each CustomTextView field needs the layout to declare a CustomTextView, or a subclass of it,
    // at that id; a plain TextView there fails the bind.
    target.profileNameTextView = Utils.findRequiredViewAsType(source, R.id.profileNameTextView, "field 'profileNameTextView'", CustomTextView.class);
    target.profileIDTextView = Utils.findRequiredViewAsType(source, R.id.profileIDTextView, "field 'profileIDTextView'", CustomTextView.class);
    target.fanFollowStatus = Utils.findRequiredViewAsType(source, R.id.fanFollowStatus, "field 'fanFollowStatus'", CustomTextView.class);
    target.giftsCountTextView = Utils.findRequiredViewAsType(source, R.id.giftsCountTextView, "field 'giftsCountTextView'", CustomTextView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageView.class);
    target.btnFilter = Utils.findRequiredViewAsType(source, R.id.btnFilter, "field 'btnFilter'", ImageView.class);
    target.momentsParentFrame = Utils.findRequiredViewAsType(source, R.id.momentsParentFrame, "field 'momentsParentFrame'", RelativeLayout.class);
    target.profileParentFrame = Utils.findRequiredViewAsType(source, R.id.profileParentFrame, "field 'profileParentFrame'", ScrollView.class);
    // The toggle container must be a RadioGroup, or a subclass of it, in the layout. Any other
    // container type at this id throws during binding.
    target.momentsProfileToggleParentFrame = Utils.findRequiredViewAsType(source, R.id.momentsProfileToggleParentFrame, "field 'momentsProfileToggleParentFrame'", RadioGroup.class);
    target.noMomentsParentFrame = Utils.findRequiredViewAsType(source, R.id.noMomentsParentFrame, "field 'noMomentsParentFrame'", RelativeLayout.class);
    target.momentsRecyclerView = Utils.findRequiredViewAsType(source, R.id.momentsRecyclerView, "field 'momentsRecyclerView'", RecyclerView.class);
    target.messageParentFrame = Utils.findRequiredViewAsType(source, R.id.messageParentFrame, "field 'messageParentFrame'", LinearLayout.class);
    target.followParentFrame = Utils.findRequiredViewAsType(source, R.id.followParentFrame, "field 'followParentFrame'", LinearLayout.class);
    target.myStreamsParentFrame = Utils.findRequiredViewAsType(source, R.id.myStreamsParentFrame, "field 'myStreamsParentFrame'", RelativeLayout.class);
    target.myStreamsRecyclerView = Utils.findRequiredViewAsType(source, R.id.myStreamsRecyclerView, "field 'myStreamsRecyclerView'", RecyclerView.class);
    target.myStreamProgress = Utils.findRequiredViewAsType(source, R.id.myStreamProgress, "field 'myStreamProgress'", ProgressBar.class);
    target.userProfileImageView = Utils.findRequiredViewAsType(source, R.id.userProfileImageView, "field 'userProfileImageView'", ImageView.class);


    target.userLevelBoxIV = Utils.findRequiredViewAsType(source, R.id.userLevelBoxIV, "field 'userLevelBoxIV'", ImageView.class);
    target.userLevelBoxTextView = Utils.findRequiredViewAsType(source, R.id.userLevelBoxTextView, "field 'userLevelBoxTextView'", CustomTextView.class);
    // This is one of the fields whose id does not match its name: hostLevelIV is read from
    // R.id.imageView2. A rename of that id in the layout must be mirrored here by hand.
    target.hostLevelIV = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'hostLevelIV'", ImageView.class);
    target.fanProfileMessage = Utils.findRequiredViewAsType(source, R.id.fanProfileMessage, "field 'fanProfileMessage'", ImageView.class);
    target.userStatusTextView = Utils.findRequiredViewAsType(source, R.id.userStatusTextView, "field 'userStatusTextView'", CustomTextView.class);
    target.fanBaseCountTextView = Utils.findRequiredViewAsType(source, R.id.fanBaseCountTextView, "field 'fanBaseCountTextView'", CustomTextView.class);
    target.userChipsTV = Utils.findRequiredViewAsType(source, R.id.userChipsTV, "field 'userChipsTV'", CustomTextView.class);
    target.yumeIdTV = Utils.findRequiredViewAsType(source, R.id.yumeIdTV, "field 'yumeIdTV'", CustomTextView.class);
    target.ageTV = Utils.findRequiredViewAsType(source, R.id.ageTV, "field 'ageTV'", CustomTextView.class);
    target.userLevelTV = Utils.findRequiredViewAsType(source, R.id.userLevelTV, "field 'userLevelTV'", CustomTextView.class);
    target.birthdayTV = Utils.findRequiredViewAsType(source, R.id.birthdayTV, "field 'birthdayTV'", CustomTextView.class);
    target.userCityTV = Utils.findRequiredViewAsType(source, R.id.userCityTV, "field 'userCityTV'", CustomTextView.class);
    target.userStarTV = Utils.findRequiredViewAsType(source, R.id.userStarTV, "field 'userStarTV'", CustomTextView.class);
    target.userLevelIV = Utils.findRequiredViewAsType(source, R.id.userLevelIV, "field 'userLevelIV'", ImageView.class);
    // The transfer panel views (transferview, transferclose, rvtransfer) are required lookups like
    // all the rest, so the layout must contain them whether or not the panel is visible.
    target.transferview=Utils.findRequiredViewAsType(source, R.id.transferview, "field 'transferview'",RelativeLayout.class);
    target.transferclose=Utils.findRequiredViewAsType(source, R.id.transferclose, "field 'transferclose'", ImageView.class);
    target.rvtransfer=Utils.findRequiredViewAsType(source, R.id.rvtransfer, "field 'rvtransfer'", RecyclerView.class);
    // The swipe-refresh field is looked up by R.id.rv_swipe_refresh, another id that differs from
    // its field name.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rv_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FanProfileScrollViewFragment target = this.target;
    // Unbinding the same binding twice is reported as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so once this method has started, any later call hits
    // the check above.
    this.target = null;

    // Every field assigned in the constructor is nulled here. A field added to the constructor
    // must also be added to this list, or its view stays referenced after unbind.
    target.imageFrame = null;
    target.titleBarParentFrame = null;
    target.titleBarBackground = null;
    target.fanProfileScrollView = null;
    target.profileNameTextView = null;
    target.profileIDTextView = null;
    target.fanFollowStatus = null;
    target.giftsCountTextView = null;
    target.btnBack = null;
    target.btnFilter = null;
    target.momentsParentFrame = null;
    target.profileParentFrame = null;
    target.momentsProfileToggleParentFrame = null;
    target.noMomentsParentFrame = null;
    target.momentsRecyclerView = null;
    target.messageParentFrame = null;
    target.followParentFrame = null;
    target.myStreamsParentFrame = null;
    target.myStreamsRecyclerView = null;
    target.myStreamProgress = null;
    target.userProfileImageView = null;

    target.userLevelBoxIV = null;
    target.userLevelBoxTextView = null;
    target.hostLevelIV = null;
    target.fanProfileMessage = null;
    target.userStatusTextView = null;
    target.fanBaseCountTextView = null;
    target.userChipsTV = null;
    target.yumeIdTV = null;
    target.ageTV = null;
    target.userLevelTV = null;
    target.birthdayTV = null;
    target.userCityTV = null;
    target.userStarTV = null;
    target.userLevelIV = null;
    target.transferview = null;
    target.transferclose = null;
    target.rvtransfer = null;
    target.swipeRefreshLayout=null;
  }
}
