/*
 * Binds the views of a UserMomentsComments layout to that object's fields, and later clears them.
 * The constructor looks up each view by id in the given root view and casts it to the field's
 * type, so every id listed must exist in that layout with a compatible class. unbind undoes this
 * once: it releases the held target and sets each bound field back to null, and a second call
 * throws. Both methods must cover the same set of fields, so a field added to one must also be
 * added to the other.
 */
package app.calrefen.live.fragments.dashboard.profile.moments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import app.calrefen.live.R;
import app.calrefen.live.utils.customviews.CustomTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.like.LikeButton;

public class UserMomentsComments_ViewBinding implements Unbinder {
  /**
   * Held only between construction and the first unbind; once it is null, the binding counts as
   * cleared.
   */
  private UserMomentsComments target;

  /**
   * Must run on the UI thread. Each lookup searches the view tree under source. If an id is
   * missing, or its view is of another class, ButterKnife throws IllegalStateException, and the
   * message includes the quoted field description. A layout mismatch therefore fails here rather
   * than at the view's first use.
   */
  @UiThread
  public UserMomentsComments_ViewBinding(UserMomentsComments target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageView.class);
    target.btnCheck = Utils.findRequiredViewAsType(source, R.id.btnCheck, "field 'btnCheck'", ImageView.class);
    target.messageOptions = Utils.findRequiredViewAsType(source, R.id.messageOptions, "field 'messageOptions'", LinearLayout.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.mToolbarTitle, "field 'mToolbarTitle'", TextView.class);
    target.imageParent = Utils.findRequiredViewAsType(source, R.id.imageParent, "field 'imageParent'", LinearLayout.class);
    target.momentsImagesVP = Utils.findRequiredViewAsType(source, R.id.momentsImagesVP, "field 'momentsImagesVP'", ViewPager.class);
    target.pageIndicators = Utils.findRequiredViewAsType(source, R.id.pageIndicators, "field 'pageIndicators'", LinearLayout.class);
    target.likeCountTV = Utils.findRequiredViewAsType(source, R.id.likeCountTV, "field 'likeCountTV'", CustomTextView.class);
    target.commentCountTV = Utils.findRequiredViewAsType(source, R.id.commentCountTV, "field 'commentCountTV'", CustomTextView.class);
    // likeButton and like_button are separate fields. They are bound from different ids and to
    // different types: LikeButton here, ImageView below.
    target.likeButton = Utils.findRequiredViewAsType(source, R.id.likeButton, "field 'likeButton'", LikeButton.class);
    target.message_button = Utils.findRequiredViewAsType(source, R.id.message_button, "field 'message_button'", ImageView.class);
    target.share_button = Utils.findRequiredViewAsType(source, R.id.share_button, "field 'share_button'", ImageView.class);
    target.flagbtn = Utils.findRequiredViewAsType(source, R.id.flagbtn, "field 'flagbtn'", ImageView.class);
    target.shareCountLV = Utils.findRequiredViewAsType(source, R.id.shareCountLV, "field 'shareCountLV'", LinearLayout.class);
    target.mUserProfileImage = Utils.findRequiredViewAsType(source, R.id.mUserProfileImage, "field 'mUserProfileImage'", ImageView.class);
    target.like_button = Utils.findRequiredViewAsType(source, R.id.like_button, "field 'like_button'", ImageView.class);
    target.mUserNameTextView = Utils.findRequiredViewAsType(source, R.id.mUserNameTextView, "field 'mUserNameTextView'", CustomTextView.class);
    target.mLastSeenTextView = Utils.findRequiredViewAsType(source, R.id.mLastSeenTextView, "field 'mLastSeenTextView'", CustomTextView.class);
    target.mViewsTextView = Utils.findRequiredViewAsType(source, R.id.mViewsTextView, "field 'mViewsTextView'", CustomTextView.class);
    target.mFeaturedCardTextView = Utils.findRequiredViewAsType(source, R.id.mFeaturedCardTextView, "field 'mFeaturedCardTextView'", CustomTextView.class);
    target.recyclerViewComments = Utils.findRequiredViewAsType(source, R.id.recyclerViewComments, "field 'recyclerViewComments'", RecyclerView.class);
    target.noResultCommentsFrame = Utils.findRequiredViewAsType(source, R.id.noResultCommentsFrame, "field 'noResultCommentsFrame'", LinearLayout.class);
    target.commentCountLV = Utils.findRequiredViewAsType(source, R.id.commentCountLV, "field 'commentCountLV'", LinearLayout.class);
    target.likeCountLV = Utils.findRequiredViewAsType(source, R.id.likeCountLV, "field 'likeCountLV'", LinearLayout.class);
    target.likeParent = Utils.findRequiredViewAsType(source, R.id.likeParent, "field 'likeParent'", LinearLayout.class);
    target.commentsChatEDT = Utils.findRequiredViewAsType(source, R.id.commentsChatEDT, "field 'commentsChatEDT'", EditText.class);
    target.noResultRefreshTextView = Utils.findRequiredViewAsType(source, R.id.noResultRefreshTextView, "field 'noResultRefreshTextView'", CustomTextView.class);
    target.noResultTitle = Utils.findRequiredViewAsType(source, R.id.noResultTitle, "field 'noResultTitle'", CustomTextView.class);
    target.noResultBody = Utils.findRequiredViewAsType(source, R.id.noResultBody, "field 'noResultBody'", CustomTextView.class);
    // The field name differs from its id. This field is filled from rv_swipe_refresh, so a rename
    // on either side must keep the two matched.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rv_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserMomentsComments target = this.target;
    // The target is read into a local and the member is nulled before the fields are touched,
    // which makes unbind one-shot. A repeat call finds null and throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the views be garbage-collected while the target object lives on.
    // Any code in the target that reads these fields after unbind gets null.
    target.btnBack = null;
    target.btnCheck = null;
    target.messageOptions = null;
    target.mToolbarTitle = null;
    target.imageParent = null;
    target.momentsImagesVP = null;
    target.pageIndicators = null;
    target.likeCountTV = null;
    target.commentCountTV = null;
    target.likeButton = null;
    target.message_button = null;
    target.share_button = null;
    target.flagbtn = null;
    target.shareCountLV = null;
    target.mUserProfileImage = null;
    target.like_button = null;
    target.mUserNameTextView = null;
    target.mLastSeenTextView = null;
    target.mViewsTextView = null;
    target.mFeaturedCardTextView = null;
    target.recyclerViewComments = null;
    target.noResultCommentsFrame = null;
    target.commentCountLV = null;
    target.likeCountLV = null;
    target.likeParent = null;
    target.commentsChatEDT = null;
    target.noResultRefreshTextView = null;
    target.noResultTitle = null;
    target.noResultBody = null;
    target.swipeRefreshLayout = null;
  }
}
