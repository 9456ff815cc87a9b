/*
 * Connects GoLiveStreamActivity's view fields to the widgets of its inflated layout, and later
 * disconnects them. Construction walks a root view and, for each field, looks up one resource id.
 * It checks the found view against the field's declared class and writes it straight into the
 * activity's field, so a missing id or a mismatched class stops binding with an exception. The
 * binding's only state is its reference to the activity in target, which unbind clears along with
 * every field it filled, so unbind succeeds only once per instance. The lookups assume the layout
 * is already attached under the given root.
 */
package app.calrefen.live.stream;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.calrefen.live.R;
import app.calrefen.live.stream.widget.AliyunRenderView;
import app.calrefen.live.utils.animations.BubbleViewAnimation;
import app.calrefen.live.utils.animations.giftbullet.GiftView;
import app.calrefen.live.utils.circleprogressbar.CircleProgressBar;
import app.calrefen.live.utils.customviews.CustomEditText;
import app.calrefen.live.utils.customviews.CustomTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;

/**
 * Implements the Butter Knife Unbinder contract, so an owner can hold this object as a plain
 * Unbinder and call unbind when the activity's views should be released.
 */
public class GoLiveStreamActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled. It is non-null from construction until the first
   * unbind, and its null state is what tells unbind the bindings are already gone.
   */
  private GoLiveStreamActivity target;

  /**
   * Marked for the UI thread because it walks and reads the view hierarchy, which Android views
   * expect to be touched only from the main thread.
   */
  @UiThread
  public GoLiveStreamActivity_ViewBinding(GoLiveStreamActivity target) {
    // Binds against the window's decor view, the root above the content view, so every id in the
    // layout set through setContentView is reachable. If this runs before the content view is set,
    // the ids are absent and the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes any root view, so the same lookups can run against a hierarchy other than the window.
   * The source must still contain every id listed below, since none of them is optional.
   */
  @UiThread
  public GoLiveStreamActivity_ViewBinding(GoLiveStreamActivity target, View source) {
    // Recorded so unbind can later reach the same activity and clear the same fields.
    this.target = target;

    // Each lookup passes a description of its field, which Butter Knife puts into the exception
    // message when the id is missing under source or the view found is not of the given class. A
    // bad layout therefore fails here, at bind time, naming the field, rather than later at first
    // use in the activity.
    target.goLiveParentView = Utils.findRequiredViewAsType(source, R.id.goLiveParentView, "field 'goLiveParentView'", LinearLayout.class);
    target.oldChatView = Utils.findRequiredViewAsType(source, R.id.oldChatView, "field 'oldChatView'", LinearLayout.class);
    target.filterListView = Utils.findRequiredViewAsType(source, R.id.filterListView, "field 'filterListView'", LinearLayout.class);
    target.goLiveChatViewer = Utils.findRequiredViewAsType(source, R.id.goLiveChatViewer, "field 'goLiveChatViewer'", RelativeLayout.class);
    target.PenView = Utils.findRequiredViewAsType(source, R.id.PenView, "field 'PenView'", RelativeLayout.class);
    target.treasureView = Utils.findRequiredViewAsType(source, R.id.treasureView, "field 'treasureView'", RelativeLayout.class);
    target.goLiveChatCreator = Utils.findRequiredViewAsType(source, R.id.goLiveChatCreator, "field 'goLiveChatCreator'", LinearLayout.class);
    target.goLiveBottomTabMore = Utils.findRequiredViewAsType(source, R.id.goLiveBottomTabMore, "field 'goLiveBottomTabMore'", LinearLayout.class);
    target.page_two = Utils.findRequiredViewAsType(source, R.id.page_two, "field 'page_two'", LinearLayout.class);
    // The field and id names differ: mViewPager takes R.id.tv_pager, so renaming either one means
    // editing this line. This ViewPager is a separate widget from the one bound to pager further
    // down.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.tv_pager, "field 'mViewPager'", ViewPager.class);
    target.giftoutpreview = Utils.findRequiredViewAsType(source, R.id.giftoutpreview, "field 'giftoutpreview'", TextView.class);
    target.giftoutimg = Utils.findRequiredViewAsType(source, R.id.giftoutimg, "field 'giftoutimg'", ImageView.class);
    target.screenShotView = Utils.findRequiredViewAsType(source, R.id.screenShotView, "field 'screenShotView'", LinearLayout.class);
    target.upload_speed = Utils.findRequiredViewAsType(source, R.id.upload_speed, "field 'upload_speed'", ImageView.class);
    target.livetimelayout = Utils.findRequiredViewAsType(source, R.id.livetimelayout, "field 'livetimelayout'", LinearLayout.class);
    // golivetimer reads R.id.livetime rather than an id of its own name, while the layout around
    // it is bound under livetimelayout.
    target.golivetimer = Utils.findRequiredViewAsType(source, R.id.livetime, "field 'golivetimer'", TextView.class);
    target.screenShotPopupSave = Utils.findRequiredViewAsType(source, R.id.screenShotPopupSave, "field 'screenShotPopupSave'", CustomTextView.class);
    target.screenShotPopupShare = Utils.findRequiredViewAsType(source, R.id.screenShotPopupShare, "field 'screenShotPopupShare'", CustomTextView.class);
    // These two chat inputs, and global_chat_EDT below, require the app's CustomEditText class at
    // their ids, while targetstickerET further down accepts a plain EditText.
    target.goLiveChatEDT = Utils.findRequiredViewAsType(source, R.id.goLiveChatEDT, "field 'goLiveChatEDT'", CustomEditText.class);
    target.goLiveChatViewerEDT = Utils.findRequiredViewAsType(source, R.id.goLiveChatViewerEDT, "field 'goLiveChatViewerEDT'", CustomEditText.class);
    target.userbottomoptions = Utils.findRequiredViewAsType(source, R.id.userbottomoptions, "field 'userbottomoptions'", LinearLayout.class);
    target.chat_icon = Utils.findRequiredViewAsType(source, R.id.chat_icon, "field 'chat_icon'", ImageView.class);
    target.viewshare = Utils.findRequiredViewAsType(source, R.id.viewshare, "field 'viewshare'", ImageView.class);
    target.privatechat = Utils.findRequiredViewAsType(source, R.id.privatechat, "field 'privatechat'", ImageView.class);
    // flagbtn takes R.id.flag and is typed as ImageView, so the element with that id must be an
    // ImageView or a subclass of it.
    target.flagbtn = Utils.findRequiredViewAsType(source, R.id.flag, "field 'flagbtn'", ImageView.class);
    target.screenshoticon = Utils.findRequiredViewAsType(source, R.id.screenshoticon, "field 'screenshoticon'", ImageView.class);
    target.screenShotImageView = Utils.findRequiredViewAsType(source, R.id.screenShotImageView, "field 'screenShotImageView'", ImageView.class);
    target.topAnimationImageView = Utils.findRequiredViewAsType(source, R.id.topAnimationImageView, "field 'topAnimationImageView'", ImageView.class);
    target.gifImageView = Utils.findRequiredViewAsType(source, R.id.gifImageView, "field 'gifImageView'", ImageView.class);
    target.gifOpacityview = Utils.findRequiredViewAsType(source, R.id.gifOpacityview, "field 'gifOpacityview'", RelativeLayout.class);
    target.frameImageView = Utils.findRequiredViewAsType(source, R.id.frameImageView, "field 'frameImageView'", ImageView.class);
    // SVGAImageView comes from the svgaplayer library imported above. The layout must declare that
    // class, or a subclass, at this id, since a plain ImageView there fails the type check.
    target.svgaImageView = Utils.findRequiredViewAsType(source, R.id.svgaImageView, "field 'svgaImageView'", SVGAImageView.class);
    target.userImageBlur = Utils.findRequiredViewAsType(source, R.id.userImageBlur, "field 'userImageBlur'", ImageView.class);
    target.artistlevelTV = Utils.findRequiredViewAsType(source, R.id.artistlevelTV, "field 'artistlevelTV'", TextView.class);
    target.goLiveTopView = Utils.findRequiredViewAsType(source, R.id.goLiveTopView, "field 'goLiveTopView'", LinearLayout.class);
    target.goLiveCenterView = Utils.findRequiredViewAsType(source, R.id.goLiveCenterView, "field 'goLiveCenterView'", LinearLayout.class);
    target.goLiveBottomOpt1 = Utils.findRequiredViewAsType(source, R.id.goLiveBottomOpt1, "field 'goLiveBottomOpt1'", LinearLayout.class);
    target.goLiveBottomOpt2 = Utils.findRequiredViewAsType(source, R.id.goLiveBottomOpt2, "field 'goLiveBottomOpt2'", LinearLayout.class);
    // goLiveBottomOpt3 is required as a RelativeLayout while its seven siblings are LinearLayouts.
    // Changing any of these containers' classes in the layout must be matched by the field type
    // and by the class argument here.
    target.goLiveBottomOpt3 = Utils.findRequiredViewAsType(source, R.id.goLiveBottomOpt3, "field 'goLiveBottomOpt3'", RelativeLayout.class);
    target.goLiveBottomOpt4 = Utils.findRequiredViewAsType(source, R.id.goLiveBottomOpt4, "field 'goLiveBottomOpt4'", LinearLayout.class);
    target.goLiveBottomOpt5 = Utils.findRequiredViewAsType(source, R.id.goLiveBottomOpt5, "field 'goLiveBottomOpt5'", LinearLayout.class);
    target.goLiveBottomOpt6 = Utils.findRequiredViewAsType(source, R.id.goLiveBottomOpt6, "field 'goLiveBottomOpt6'", LinearLayout.class);
    target.goLiveBottomOpt7 = Utils.findRequiredViewAsType(source, R.id.goLiveBottomOpt7, "field 'goLiveBottomOpt7'", LinearLayout.class);
    target.goLiveBottomOpt8 = Utils.findRequiredViewAsType(source, R.id.goLiveBottomOpt8, "field 'goLiveBottomOpt8'", LinearLayout.class);
    target.goLiveBottomTabParent = Utils.findRequiredViewAsType(source, R.id.goLiveBottomTabParent, "field 'goLiveBottomTabParent'", LinearLayout.class);
    target.goLiveListParentLL = Utils.findRequiredViewAsType(source, R.id.goLiveListParentLL, "field 'goLiveListParentLL'", LinearLayout.class);
    target.goLiveBottomTab = Utils.findRequiredViewAsType(source, R.id.goLiveBottomTab, "field 'goLiveBottomTab'", LinearLayout.class);
    target.animationViewParent = Utils.findRequiredViewAsType(source, R.id.animationViewParent, "field 'animationViewParent'", LinearLayout.class);
    target.goLiveViewerChatGift = Utils.findRequiredViewAsType(source, R.id.goLiveViewerChatGift, "field 'goLiveViewerChatGift'", LinearLayout.class);
    target.giftIconImageView = Utils.findRequiredViewAsType(source, R.id.giftIconImageView, "field 'giftIconImageView'", ImageView.class);
    target.global_chat_EDT = Utils.findRequiredViewAsType(source, R.id.global_chat_EDT, "field 'global_chat_EDT'", CustomEditText.class);
    target.tvglobal_warning = Utils.findRequiredViewAsType(source, R.id.tvglobal_warning, "field 'tvglobal_warning'", TextView.class);
    target.global_chat_layout = Utils.findRequiredViewAsType(source, R.id.global_chat_layout, "field 'global_chat_layout'", RelativeLayout.class);
    target.goLiveViewerpuzzle = Utils.findRequiredViewAsType(source, R.id.goLiveViewerpuzzle, "field 'goLiveViewerpuzzle'", ImageView.class);
    target.puzzleprogress = Utils.findRequiredViewAsType(source, R.id.puzzleprogress, "field 'puzzleprogress'", ProgressBar.class);
    target.hostpuzzleprogress = Utils.findRequiredViewAsType(source, R.id.hostpuzzleprogress, "field 'hostpuzzleprogress'", ProgressBar.class);
    target.userImageParentFrame = Utils.findRequiredViewAsType(source, R.id.userImageParentFrame, "field 'userImageParentFrame'", RelativeLayout.class);
    target.userImageIV = Utils.findRequiredViewAsType(source, R.id.userImageIV, "field 'userImageIV'", ImageView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.chatseebottom = Utils.findRequiredViewAsType(source, R.id.chatseebottom, "field 'chatseebottom'", TextView.class);
    target.userNameTextView = Utils.findRequiredViewAsType(source, R.id.userNameTextView, "field 'userNameTextView'", CustomTextView.class);
    target.userPointsTextView = Utils.findRequiredViewAsType(source, R.id.userPointsTextView, "field 'userPointsTextView'", CustomTextView.class);
    target.userDiamondTextView = Utils.findRequiredViewAsType(source, R.id.userDiamondTextView, "field 'userDiamondTextView'", CustomTextView.class);
    target.userCashTextView = Utils.findRequiredViewAsType(source, R.id.userCashTextView, "field 'userCashTextView'", CustomTextView.class);
    target.userViewImageView = Utils.findRequiredViewAsType(source, R.id.userViewImageView, "field 'userViewImageView'", ImageView.class);
    target.eventPosterIV = Utils.findRequiredViewAsType(source, R.id.eventPosterIV, "field 'eventPosterIV'", ImageView.class);
    target.userCancelImageView = Utils.findRequiredViewAsType(source, R.id.userCancelImageView, "field 'userCancelImageView'", ImageView.class);
    target.eventIV = Utils.findRequiredViewAsType(source, R.id.eventIV, "field 'eventIV'", ImageView.class);
    target.eventIV2 = Utils.findRequiredViewAsType(source, R.id.eventIV2, "field 'eventIV2'", ImageView.class);
    target.closeChatTab = Utils.findRequiredViewAsType(source, R.id.closeChatTab, "field 'closeChatTab'", ImageView.class);
    target.screenShotCloseImageView = Utils.findRequiredViewAsType(source, R.id.screenShotCloseImageView, "field 'screenShotCloseImageView'", ImageView.class);
    // Both fields take ids whose names differ from the field names: R.id.mRecyclerView feeds
    // viewersRecyclerView and R.id.recyclerView feeds chatRecyclerView. Because both are
    // RecyclerViews, swapping these ids in the layout would pass the type check silently.
    target.viewersRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'viewersRecyclerView'", RecyclerView.class);
    target.chatRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'chatRecyclerView'", RecyclerView.class);
    target.recyclerViewFilterImages = Utils.findRequiredViewAsType(source, R.id.recyclerViewFilterImages, "field 'recyclerViewFilterImages'", RecyclerView.class);
    target.cameraMessagesParentFrame = Utils.findRequiredViewAsType(source, R.id.cameraMessagesParentFrame, "field 'cameraMessagesParentFrame'", RelativeLayout.class);
    target.cameraMessages = Utils.findRequiredViewAsType(source, R.id.cameraMessages, "field 'cameraMessages'", CustomTextView.class);
    target.newUserEntered = Utils.findRequiredViewAsType(source, R.id.newUserEntered, "field 'newUserEntered'", CustomTextView.class);
    target.micTextView = Utils.findRequiredViewAsType(source, R.id.micTextView, "field 'micTextView'", CustomTextView.class);
    target.emojiToggle = Utils.findRequiredViewAsType(source, R.id.emojiToggle, "field 'emojiToggle'", CustomTextView.class);
    target.lucky_bag_view = Utils.findRequiredViewAsType(source, R.id.lucky_bag_view, "field 'lucky_bag_view'", LinearLayout.class);
    target.luckyprogress = Utils.findRequiredViewAsType(source, R.id.luckyprogress, "field 'luckyprogress'", ProgressBar.class);
    target.userViewParent = Utils.findRequiredViewAsType(source, R.id.userViewParent, "field 'userViewParent'", LinearLayout.class);
    target.giftSlideInView = Utils.findRequiredViewAsType(source, R.id.giftSlideInView, "field 'giftSlideInView'", LinearLayout.class);
    target.startcallin = Utils.findRequiredViewAsType(source, R.id.startcallin, "field 'startcallin'", ImageView.class);
    target.textsadv = Utils.findRequiredViewAsType(source, R.id.textsadv, "field 'textsadv'", LinearLayout.class);
    target.bigGameGiftSlideInView = Utils.findRequiredViewAsType(source, R.id.bigGameGiftSlideInView, "field 'bigGameGiftSlideInView'", LinearLayout.class);
    target.bigmicGameTextView = Utils.findRequiredViewAsType(source, R.id.bigmicGameTextView, "field 'bigmicGameTextView'", CustomTextView.class);
    target.Gamesendername = Utils.findRequiredViewAsType(source, R.id.Gamesendername, "field 'Gamesendername'", CustomTextView.class);
    target.Gamereceivername = Utils.findRequiredViewAsType(source, R.id.Gamereceivername, "field 'Gamereceivername'", CustomTextView.class);
    target.Gamebiggiftiv = Utils.findRequiredViewAsType(source, R.id.Gamebiggiftiv, "field 'Gamebiggiftiv'", ImageView.class);
    target.ivGamebig = Utils.findRequiredViewAsType(source, R.id.ivGamebig, "field 'ivGamebig'", ImageView.class);
    target.entranceSlideIn = Utils.findRequiredViewAsType(source, R.id.entranceSlideIn, "field 'entranceSlideIn'", RelativeLayout.class);
    target.entrancegift = Utils.findRequiredViewAsType(source, R.id.entrancegift, "field 'entrancegift'", ImageView.class);
    // entrancegift and entrancegiftSVGA are two separate views at two ids, an ImageView and an
    // SVGAImageView. bigGiftGifBackground and its SVGA partner below follow the same pattern, and
    // all of them must exist because every lookup here is required.
    target.entrancegiftSVGA = Utils.findRequiredViewAsType(source, R.id.entrancegiftSVGA, "field 'entrancegiftSVGA'", SVGAImageView.class);
    target.entrancelevelbadge = Utils.findRequiredViewAsType(source, R.id.entrancelevelbadge, "field 'entrancelevelbadge'", ImageView.class);
    target.entranceuserlevel = Utils.findRequiredViewAsType(source, R.id.entranceuserlevel, "field 'entranceuserlevel'", TextView.class);
    target.entrancehostlayout = Utils.findRequiredViewAsType(source, R.id.entrancehostlayout, "field 'entrancehostlayout'", RelativeLayout.class);
    target.entrancehostbadge = Utils.findRequiredViewAsType(source, R.id.entrancehostbadge, "field 'entrancehostbadge'", ImageView.class);
    target.entrancehostlevel = Utils.findRequiredViewAsType(source, R.id.entrancehostlevel, "field 'entrancehostlevel'", TextView.class);
    target.entranceusername = Utils.findRequiredViewAsType(source, R.id.entranceusername, "field 'entranceusername'", TextView.class);
    target.bigGiftSlideInView = Utils.findRequiredViewAsType(source, R.id.bigGiftSlideInView, "field 'bigGiftSlideInView'", RelativeLayout.class);
    target.bigGiftGifBackground = Utils.findRequiredViewAsType(source, R.id.bigGiftGifBackground, "field 'bigGiftGifBackground'", ImageView.class);
    target.bigGiftGifBackgroundSVGA = Utils.findRequiredViewAsType(source, R.id.bigGiftGifBackgroundSVGA, "field 'bigGiftGifBackgroundSVGA'", SVGAImageView.class);
    target.bigmicTextView = Utils.findRequiredViewAsType(source, R.id.bigmicTextView, "field 'bigmicTextView'", CustomTextView.class);
    target.sendername = Utils.findRequiredViewAsType(source, R.id.sendername, "field 'sendername'", CustomTextView.class);
    target.receivername = Utils.findRequiredViewAsType(source, R.id.receivername, "field 'receivername'", CustomTextView.class);
    target.biggiftiv = Utils.findRequiredViewAsType(source, R.id.biggiftiv, "field 'biggiftiv'", ImageView.class);
    target.ivbig = Utils.findRequiredViewAsType(source, R.id.ivbig, "field 'ivbig'", ImageView.class);
    target.tvbanner = Utils.findRequiredViewAsType(source, R.id.tvbanner, "field 'tvbanner'", TextView.class);
    target.tvbanner_micParent = Utils.findRequiredViewAsType(source, R.id.tvbanner_micParent, "field 'tvbanner_micParent'", LinearLayout.class);
    target.banner_user_iv = Utils.findRequiredViewAsType(source, R.id.banner_user_iv, "field 'banner_user_iv'", ImageView.class);
    target.banner_sendername = Utils.findRequiredViewAsType(source, R.id.banner_sendername, "field 'banner_sendername'", TextView.class);
    target.banner_user_idTV = Utils.findRequiredViewAsType(source, R.id.banner_user_idTV, "field 'banner_user_idTV'", CustomTextView.class);
    target.pointsTypeIV = Utils.findRequiredViewAsType(source, R.id.pointsTypeIV, "field 'pointsTypeIV'", ImageView.class);
    target.userCashParentFrame = Utils.findRequiredViewAsType(source, R.id.userCashParentFrame, "field 'userCashParentFrame'", RelativeLayout.class);
    // progressBar is bound from R.id.progressBar1, unlike the other ProgressBar fields above and
    // below, which use ids matching their own names.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar'", ProgressBar.class);
    // BubbleViewAnimation, CircleProgressBar and GiftView are classes from the app's utils
    // package. The tags at these ids must name those classes, or subclasses, for the type checks
    // to pass.
    target.bubbleViewGoLive = Utils.findRequiredViewAsType(source, R.id.bubbleViewGoLive, "field 'bubbleViewGoLive'", BubbleViewAnimation.class);
    target.custom_progress = Utils.findRequiredViewAsType(source, R.id.custom_progress, "field 'custom_progress'", CircleProgressBar.class);
    target.userCoinsCountView = Utils.findRequiredViewAsType(source, R.id.userCoinsCountView, "field 'userCoinsCountView'", LinearLayout.class);
    target.userLevelIV = Utils.findRequiredViewAsType(source, R.id.userLevelIV, "field 'userLevelIV'", ImageView.class);
    // pager is a second required ViewPager, distinct from mViewPager, which reads tv_pager.
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.giftBulletView = Utils.findRequiredViewAsType(source, R.id.giftBulletView, "field 'giftBulletView'", GiftView.class);
    // These three use findRequiredView without a class argument, so only the presence of the id is
    // checked and any View is accepted. viewplayview and viewseekingView read the ids playview and
    // seekingView.
    target.viewTopLayer = Utils.findRequiredView(source, R.id.viewTopLayer, "field 'viewTopLayer'");
    target.viewplayview = Utils.findRequiredView(source, R.id.playview, "field 'viewplayview'");
    target.viewseekingView = Utils.findRequiredView(source, R.id.seekingView, "field 'viewseekingView'");
    target.recordLV = Utils.findRequiredViewAsType(source, R.id.recordLV, "field 'recordLV'", ListView.class);
    // The id name differs from the field name, and the required class is the platform SurfaceView,
    // so any other view type placed at this id fails at bind time.
    target.mPreviewView = Utils.findRequiredViewAsType(source, R.id.alipush_surface_view, "field 'mPreviewView'", SurfaceView.class);
    // Requires the render view class from the app's stream.widget package at an id of the same
    // name as the field.
    target.aliyunRenderView = Utils.findRequiredViewAsType(source, R.id.aliyunRenderView, "field 'aliyunRenderView'", AliyunRenderView.class);
    target.layouthalf = Utils.findRequiredViewAsType(source, R.id.layouthalf, "field 'layouthalf'", LinearLayout.class);
    target.horileft = Utils.findRequiredViewAsType(source, R.id.horileft, "field 'horileft'", LinearLayout.class);
    target.veritop = Utils.findRequiredViewAsType(source, R.id.veritop, "field 'veritop'", LinearLayout.class);
    target.page2_top = Utils.findRequiredViewAsType(source, R.id.page2_top, "field 'page2_top'", RelativeLayout.class);
    target.page2_bottom = Utils.findRequiredViewAsType(source, R.id.page2_bottom, "field 'page2_bottom'", LinearLayout.class);
    // Like the untyped lookups above, these two accept any View, and their ids drop the field
    // names' leading m: mgoLiveChatViewerTextbox reads goLiveChatViewerTextbox, and
    // mgoLiveSlideViewer reads goLiveSlideViewer.
    target.mgoLiveChatViewerTextbox = Utils.findRequiredView(source, R.id.goLiveChatViewerTextbox, "field 'mgoLiveChatViewerTextbox'");
    target.mgoLiveSlideViewer = Utils.findRequiredView(source, R.id.goLiveSlideViewer, "field 'mgoLiveSlideViewer'");
    target.goLivePlaySeekBar = Utils.findRequiredViewAsType(source, R.id.goLivePlaySeekBar, "field 'goLivePlaySeekBar'", SeekBar.class);
    target.bgvideovolumecontrol = Utils.findRequiredViewAsType(source, R.id.bgvideovolumecontrol, "field 'bgvideovolumecontrol'", LinearLayout.class);
    target.bgvideovolumeplus = Utils.findRequiredViewAsType(source, R.id.bgvideovolumeplus, "field 'bgvideovolumeplus'", ImageView.class);
    target.bgvideovolumeminus = Utils.findRequiredViewAsType(source, R.id.bgvideovolumeminus, "field 'bgvideovolumeminus'", ImageView.class);
    // The nine gamebtn fields map one to one onto the ids gamebtn1 to gamebtn9, all required
    // ImageViews. The layout must keep all nine, even hidden ones, because a missing one aborts
    // binding.
    target.gamebtn1 = Utils.findRequiredViewAsType(source, R.id.gamebtn1, "field 'gamebtn1'", ImageView.class);
    target.gamebtn2 = Utils.findRequiredViewAsType(source, R.id.gamebtn2, "field 'gamebtn2'", ImageView.class);
    target.gamebtn3 = Utils.findRequiredViewAsType(source, R.id.gamebtn3, "field 'gamebtn3'", ImageView.class);
    target.gamebtn4 = Utils.findRequiredViewAsType(source, R.id.gamebtn4, "field 'gamebtn4'", ImageView.class);
    target.gamebtn5 = Utils.findRequiredViewAsType(source, R.id.gamebtn5, "field 'gamebtn5'", ImageView.class);
    target.gamebtn6 = Utils.findRequiredViewAsType(source, R.id.gamebtn6, "field 'gamebtn6'", ImageView.class);
    target.gamebtn7 = Utils.findRequiredViewAsType(source, R.id.gamebtn7, "field 'gamebtn7'", ImageView.class);
    target.gamebtn8 = Utils.findRequiredViewAsType(source, R.id.gamebtn8, "field 'gamebtn8'", ImageView.class);
    target.gamebtn9 = Utils.findRequiredViewAsType(source, R.id.gamebtn9, "field 'gamebtn9'", ImageView.class);
    // mgoLiveSeekBar reads R.id.goLiveSeekBar, a different id from goLivePlaySeekBar bound
    // earlier. Both are SeekBars, so a swapped id in the layout would bind without error.
    target.mgoLiveSeekBar = Utils.findRequiredViewAsType(source, R.id.goLiveSeekBar, "field 'mgoLiveSeekBar'", SeekBar.class);
    target.parentview = Utils.findRequiredViewAsType(source, R.id.parentview, "field 'parentview'", RelativeLayout.class);
    target.viewtime = Utils.findRequiredViewAsType(source, R.id.viewtime, "field 'viewtime'", TextView.class);
    // mSelfView reads self_container as a FrameLayout, and mSmallView reads video_view_list as a
    // RecyclerView. In both cases the id name differs from the field name.
    target.mSelfView = Utils.findRequiredViewAsType(source, R.id.self_container, "field 'mSelfView'", FrameLayout.class);
    target.mSmallView = Utils.findRequiredViewAsType(source, R.id.video_view_list, "field 'mSmallView'", RecyclerView.class);
    target.pkView = Utils.findRequiredViewAsType(source, R.id.pkView, "field 'pkView'", RelativeLayout.class);
    target.hostImageView = Utils.findRequiredViewAsType(source, R.id.hostImageView, "field 'hostImageView'", ImageView.class);
    target.cohostImageView = Utils.findRequiredViewAsType(source, R.id.cohostImageView, "field 'cohostImageView'", ImageView.class);
    target.pkprogress = Utils.findRequiredViewAsType(source, R.id.pkprogress, "field 'pkprogress'", ProgressBar.class);
    target.hostgiftsamount = Utils.findRequiredViewAsType(source, R.id.hostgiftsamount, "field 'hostgiftsamount'", TextView.class);
    target.cohostgiftsamount = Utils.findRequiredViewAsType(source, R.id.cohostgiftsamount, "field 'cohostgiftsamount'", TextView.class);
    target.pktimer = Utils.findRequiredViewAsType(source, R.id.pktimer, "field 'pktimer'", TextView.class);
    target.pkresulttv = Utils.findRequiredViewAsType(source, R.id.pkresulttv, "field 'pkresulttv'", TextView.class);
    target.agorabeautyview = Utils.findRequiredViewAsType(source, R.id.agorabeautyview, "field 'agorabeautyview'", RelativeLayout.class);
    // Despite the field's name, the required class is RadioGroup, so the element at this id must
    // be a RadioGroup or a subclass of it.
    target.AgoraToggleParentFrame = Utils.findRequiredViewAsType(source, R.id.AgoraToggleParentFrame, "field 'AgoraToggleParentFrame'", RadioGroup.class);
    target.lighteningseek = Utils.findRequiredViewAsType(source, R.id.lighteningseek, "field 'lighteningseek'", SeekBar.class);
    target.smoothnessseek = Utils.findRequiredViewAsType(source, R.id.smoothnessseek, "field 'smoothnessseek'", SeekBar.class);
    target.rednessseek = Utils.findRequiredViewAsType(source, R.id.rednessseek, "field 'rednessseek'", SeekBar.class);
    target.agorabeautyok = Utils.findRequiredViewAsType(source, R.id.agorabeautyok, "field 'agorabeautyok'", Button.class);
    target.agorabeautycancel = Utils.findRequiredViewAsType(source, R.id.agorabeautycancel, "field 'agorabeautycancel'", Button.class);
    target.agorabeautyremove = Utils.findRequiredViewAsType(source, R.id.agorabeautyremove, "field 'agorabeautyremove'", Button.class);
    target.extrapayview = Utils.findRequiredViewAsType(source, R.id.extrapayview, "field 'extrapayview'", RelativeLayout.class);
    target.googlepayiv = Utils.findRequiredViewAsType(source, R.id.googlepayiv, "field 'googlepayiv'", ImageView.class);
    target.visamasteriv = Utils.findRequiredViewAsType(source, R.id.visamasteriv, "field 'visamasteriv'", ImageView.class);
    target.visamastertv = Utils.findRequiredViewAsType(source, R.id.visamastertv, "field 'visamastertv'", TextView.class);
    target.cancelpaymentbtn = Utils.findRequiredViewAsType(source, R.id.cancelpaymentbtn, "field 'cancelpaymentbtn'", ImageView.class);
    target.targetsticker = Utils.findRequiredViewAsType(source, R.id.targetsticker, "field 'targetsticker'", RelativeLayout.class);
    // Typed as the platform EditText, so any EditText subclass at this id passes the check.
    target.targetstickerET = Utils.findRequiredViewAsType(source, R.id.targetstickerET, "field 'targetstickerET'", EditText.class);
    target.closesticker = Utils.findRequiredViewAsType(source, R.id.closesticker, "field 'closesticker'", ImageView.class);
    // Last lookup. Every field assigned above has a matching null assignment in unbind, so adding
    // a binding here also means adding its clearing line there; otherwise the activity keeps that
    // view after unbind.
    target.systemAngBaoView = Utils.findRequiredViewAsType(source, R.id.systemAngBaoView, "field 'systemAngBaoView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can still be reached and cleared after this.target is set to
    // null two lines down.
    GoLiveStreamActivity target = this.target;
    // A second call finds target already null and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding drops its own reference to the activity and any
    // later call trips the guard above.
    this.target = null;

    // Nulls the same 178 fields the constructor set, in the same order, so the activity stops
    // referencing the views of its old hierarchy. Activity code that runs after unbind sees null
    // in each of these fields and must check before using them.
    target.goLiveParentView = null;
    target.oldChatView = null;
    target.filterListView = null;
    target.goLiveChatViewer = null;
    target.PenView = null;
    target.treasureView = null;
    target.goLiveChatCreator = null;
    target.goLiveBottomTabMore = null;
    target.page_two = null;
    target.mViewPager = null;
    target.giftoutpreview = null;
    target.giftoutimg = null;
    target.screenShotView = null;
    target.upload_speed = null;
    target.livetimelayout = null;
    target.golivetimer = null;
    target.screenShotPopupSave = null;
    target.screenShotPopupShare = null;
    target.goLiveChatEDT = null;
    target.goLiveChatViewerEDT = null;
    target.userbottomoptions = null;
    target.chat_icon = null;
    target.viewshare = null;
    target.privatechat = null;
    target.flagbtn = null;
    target.screenshoticon = null;
    target.screenShotImageView = null;
    target.topAnimationImageView = null;
    target.gifImageView = null;
    target.gifOpacityview = null;
    target.frameImageView = null;
    target.svgaImageView = null;
    target.userImageBlur = null;
    target.artistlevelTV = null;
    target.goLiveTopView = null;
    target.goLiveCenterView = null;
    target.goLiveBottomOpt1 = null;
    target.goLiveBottomOpt2 = null;
    target.goLiveBottomOpt3 = null;
    target.goLiveBottomOpt4 = null;
    target.goLiveBottomOpt5 = null;
    target.goLiveBottomOpt6 = null;
    target.goLiveBottomOpt7 = null;
    target.goLiveBottomOpt8 = null;
    target.goLiveBottomTabParent = null;
    target.goLiveListParentLL = null;
    target.goLiveBottomTab = null;
    target.animationViewParent = null;
    target.goLiveViewerChatGift = null;
    target.giftIconImageView = null;
    target.global_chat_EDT = null;
    target.tvglobal_warning = null;
    target.global_chat_layout = null;
    target.goLiveViewerpuzzle = null;
    target.puzzleprogress = null;
    target.hostpuzzleprogress = null;
    target.userImageParentFrame = null;
    target.userImageIV = null;
    target.ll_bottom = null;
    target.chatseebottom = null;
    target.userNameTextView = null;
    target.userPointsTextView = null;
    target.userDiamondTextView = null;
    target.userCashTextView = null;
    target.userViewImageView = null;
    target.eventPosterIV = null;
    target.userCancelImageView = null;
    target.eventIV = null;
    target.eventIV2 = null;
    target.closeChatTab = null;
    target.screenShotCloseImageView = null;
    target.viewersRecyclerView = null;
    target.chatRecyclerView = null;
    target.recyclerViewFilterImages = null;
    target.cameraMessagesParentFrame = null;
    target.cameraMessages = null;
    target.newUserEntered = null;
    target.micTextView = null;
    target.emojiToggle = null;
    target.lucky_bag_view = null;
    target.luckyprogress = null;
    target.userViewParent = null;
    target.giftSlideInView = null;
    target.startcallin = null;
    target.textsadv = null;
    target.bigGameGiftSlideInView = null;
    target.bigmicGameTextView = null;
    target.Gamesendername = null;
    target.Gamereceivername = null;
    target.Gamebiggiftiv = null;
    target.ivGamebig = null;
    target.entranceSlideIn = null;
    target.entrancegift = null;
    target.entrancegiftSVGA = null;
    target.entrancelevelbadge = null;
    target.entranceuserlevel = null;
    target.entrancehostlayout = null;
    target.entrancehostbadge = null;
    target.entrancehostlevel = null;
    target.entranceusername = null;
    target.bigGiftSlideInView = null;
    target.bigGiftGifBackground = null;
    target.bigGiftGifBackgroundSVGA = null;
    target.bigmicTextView = null;
    target.sendername = null;
    target.receivername = null;
    target.biggiftiv = null;
    target.ivbig = null;
    target.tvbanner = null;
    target.tvbanner_micParent = null;
    target.banner_user_iv = null;
    target.banner_sendername = null;
    target.banner_user_idTV = null;
    target.pointsTypeIV = null;
    target.userCashParentFrame = null;
    target.progressBar = null;
    target.bubbleViewGoLive = null;
    target.custom_progress = null;
    target.userCoinsCountView = null;
    target.userLevelIV = null;
    target.pager = null;
    target.giftBulletView = null;
    // The untyped fields are cleared like the typed ones; leaving them out would keep those views
    // reachable from the activity.
    target.viewTopLayer = null;
    target.viewplayview = null;
    target.viewseekingView = null;
    target.recordLV = null;
    // Setting these to null only drops the references; no method is called on the preview surface
    // or the render view, so any work they were doing is left for the activity to stop.
    target.mPreviewView = null;
    target.aliyunRenderView = null;
    target.layouthalf = null;
    target.horileft = null;
    target.veritop = null;
    target.page2_top = null;
    target.page2_bottom = null;
    target.mgoLiveChatViewerTextbox = null;
    target.mgoLiveSlideViewer = null;
    target.goLivePlaySeekBar = null;
    target.bgvideovolumecontrol = null;
    target.bgvideovolumeplus = null;
    target.bgvideovolumeminus = null;
    target.gamebtn1 = null;
    target.gamebtn2 = null;
    target.gamebtn3 = null;
    target.gamebtn4 = null;
    target.gamebtn5 = null;
    target.gamebtn6 = null;
    target.gamebtn7 = null;
    target.gamebtn8 = null;
    target.gamebtn9 = null;
    target.mgoLiveSeekBar = null;
    target.parentview = null;
    target.viewtime = null;
    target.mSelfView = null;
    target.mSmallView = null;
    target.pkView = null;
    target.hostImageView = null;
    target.cohostImageView = null;
    target.pkprogress = null;
    target.hostgiftsamount = null;
    target.cohostgiftsamount = null;
    target.pktimer = null;
    target.pkresulttv = null;
    target.agorabeautyview = null;
    target.AgoraToggleParentFrame = null;
    target.lighteningseek = null;
    target.smoothnessseek = null;
    target.rednessseek = null;
    target.agorabeautyok = null;
    target.agorabeautycancel = null;
    target.agorabeautyremove = null;
    target.extrapayview = null;
    target.googlepayiv = null;
    target.visamasteriv = null;
    target.visamastertv = null;
    target.cancelpaymentbtn = null;
    target.targetsticker = null;
    target.targetstickerET = null;
    target.closesticker = null;
    // Final field cleared. Keep this list aligned with the constructor's lookups whenever bindings
    // are added or removed.
    target.systemAngBaoView = null;
  }
}
