package app.calrefen.live.stream;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.calrefen.live.R;
import app.calrefen.live.WitKeyApplication;
import app.calrefen.live.items.ConversationBO;
import app.calrefen.live.items.PkBO;
import app.calrefen.live.items.StreamBO;
import app.calrefen.live.items.UserBO;
import app.calrefen.live.stream.widget.AliyunRenderView;
import app.calrefen.live.tasks.WebServicesVolleyTask;
import app.calrefen.live.utils.AlertOP;
import app.calrefen.live.utils.EnumUtils;
import app.calrefen.live.utils.WebServiceUtils;
import app.calrefen.live.utils.animations.BubbleViewAnimation;
import app.calrefen.live.utils.animations.giftbullet.GiftView;
import app.calrefen.live.utils.circleprogressbar.CircleProgressBar;
import app.calrefen.live.utils.customviews.CustomEditText;
import app.calrefen.live.utils.customviews.CustomTextView;
import app.calrefen.live.utils.dialogs.GoLiveViewersSummaryDialog;
import app.calrefen.live.utils.eventbus.Events;
import app.calrefen.live.utils.eventbus.GlobalBus;
import app.calrefen.live.utils.sharedpreferences.ObjectSharedPreference;
import app.calrefen.live.utils.sharedpreferences.UserSharedPreference;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.opensource.svgaplayer.SVGAImageView;
import com.pubnub.api.PubNub;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import safety.com.br.android_shake_detector.core.ShakeDetector;

/**
 * The live screen: plays a live or recorded stream, follows its PubNub chat channel and shows the
 * chat, gifts, entrances, banners, PK battles and the in-stream games on top of the video.
 * Messages from the channel are handled by GoLiveStreamActivity$81 and $81$1, which work on the
 * fields here. This class declares no anonymous classes: javac would name them
 * GoLiveStreamActivity$1, $2, ... next to the hand-written GoLiveStreamActivity$N files.
 */
public class GoLiveStreamActivity extends AppCompatActivity {

    /** Intent extra key: how the screen is opened. */
    public static final String ARG_TYPE = "type";
    /** ARG_TYPE value: a viewer opens someone's stream, given under ARG_PARAM_3. */
    public static final String ARG_PARAM_2 = "viewer";
    /** Intent extra key: the StreamBO to show. */
    public static final String ARG_PARAM_3 = "stream";

    @BindView(R.id.goLiveParentView)
    LinearLayout goLiveParentView;
    @BindView(R.id.oldChatView)
    LinearLayout oldChatView;
    @BindView(R.id.filterListView)
    LinearLayout filterListView;
    @BindView(R.id.goLiveChatViewer)
    RelativeLayout goLiveChatViewer;
    @BindView(R.id.PenView)
    RelativeLayout PenView;
    @BindView(R.id.treasureView)
    RelativeLayout treasureView;
    @BindView(R.id.goLiveChatCreator)
    LinearLayout goLiveChatCreator;
    @BindView(R.id.goLiveBottomTabMore)
    LinearLayout goLiveBottomTabMore;
    @BindView(R.id.page_two)
    LinearLayout page_two;
    @BindView(R.id.tv_pager)
    ViewPager mViewPager;
    @BindView(R.id.giftoutpreview)
    TextView giftoutpreview;
    @BindView(R.id.giftoutimg)
    ImageView giftoutimg;
    @BindView(R.id.screenShotView)
    LinearLayout screenShotView;
    @BindView(R.id.upload_speed)
    ImageView upload_speed;
    @BindView(R.id.livetimelayout)
    LinearLayout livetimelayout;
    @BindView(R.id.livetime)
    TextView golivetimer;
    @BindView(R.id.screenShotPopupSave)
    CustomTextView screenShotPopupSave;
    @BindView(R.id.screenShotPopupShare)
    CustomTextView screenShotPopupShare;
    @BindView(R.id.goLiveChatEDT)
    CustomEditText goLiveChatEDT;
    @BindView(R.id.goLiveChatViewerEDT)
    CustomEditText goLiveChatViewerEDT;
    @BindView(R.id.userbottomoptions)
    LinearLayout userbottomoptions;
    @BindView(R.id.chat_icon)
    ImageView chat_icon;
    @BindView(R.id.viewshare)
    ImageView viewshare;
    @BindView(R.id.privatechat)
    ImageView privatechat;
    @BindView(R.id.flag)
    ImageView flagbtn;
    @BindView(R.id.screenshoticon)
    ImageView screenshoticon;
    @BindView(R.id.screenShotImageView)
    ImageView screenShotImageView;
    @BindView(R.id.topAnimationImageView)
    ImageView topAnimationImageView;
    @BindView(R.id.gifImageView)
    ImageView gifImageView;
    @BindView(R.id.gifOpacityview)
    RelativeLayout gifOpacityview;
    @BindView(R.id.frameImageView)
    ImageView frameImageView;
    @BindView(R.id.svgaImageView)
    SVGAImageView svgaImageView;
    @BindView(R.id.userImageBlur)
    ImageView userImageBlur;
    @BindView(R.id.artistlevelTV)
    TextView artistlevelTV;
    @BindView(R.id.goLiveTopView)
    LinearLayout goLiveTopView;
    @BindView(R.id.goLiveCenterView)
    LinearLayout goLiveCenterView;
    @BindView(R.id.goLiveBottomOpt1)
    LinearLayout goLiveBottomOpt1;
    @BindView(R.id.goLiveBottomOpt2)
    LinearLayout goLiveBottomOpt2;
    @BindView(R.id.goLiveBottomOpt3)
    RelativeLayout goLiveBottomOpt3;
    @BindView(R.id.goLiveBottomOpt4)
    LinearLayout goLiveBottomOpt4;
    @BindView(R.id.goLiveBottomOpt5)
    LinearLayout goLiveBottomOpt5;
    @BindView(R.id.goLiveBottomOpt6)
    LinearLayout goLiveBottomOpt6;
    @BindView(R.id.goLiveBottomOpt7)
    LinearLayout goLiveBottomOpt7;
    @BindView(R.id.goLiveBottomOpt8)
    LinearLayout goLiveBottomOpt8;
    @BindView(R.id.goLiveBottomTabParent)
    LinearLayout goLiveBottomTabParent;
    @BindView(R.id.goLiveListParentLL)
    LinearLayout goLiveListParentLL;
    @BindView(R.id.goLiveBottomTab)
    LinearLayout goLiveBottomTab;
    @BindView(R.id.animationViewParent)
    LinearLayout animationViewParent;
    @BindView(R.id.goLiveViewerChatGift)
    LinearLayout goLiveViewerChatGift;
    @BindView(R.id.giftIconImageView)
    ImageView giftIconImageView;
    @BindView(R.id.global_chat_EDT)
    CustomEditText global_chat_EDT;
    @BindView(R.id.tvglobal_warning)
    TextView tvglobal_warning;
    @BindView(R.id.global_chat_layout)
    RelativeLayout global_chat_layout;
    @BindView(R.id.goLiveViewerpuzzle)
    ImageView goLiveViewerpuzzle;
    @BindView(R.id.puzzleprogress)
    ProgressBar puzzleprogress;
    @BindView(R.id.hostpuzzleprogress)
    ProgressBar hostpuzzleprogress;
    @BindView(R.id.userImageParentFrame)
    RelativeLayout userImageParentFrame;
    @BindView(R.id.userImageIV)
    ImageView userImageIV;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.chatseebottom)
    TextView chatseebottom;
    @BindView(R.id.userNameTextView)
    CustomTextView userNameTextView;
    @BindView(R.id.userPointsTextView)
    CustomTextView userPointsTextView;
    @BindView(R.id.userDiamondTextView)
    CustomTextView userDiamondTextView;
    @BindView(R.id.userCashTextView)
    CustomTextView userCashTextView;
    @BindView(R.id.userViewImageView)
    ImageView userViewImageView;
    @BindView(R.id.eventPosterIV)
    ImageView eventPosterIV;
    @BindView(R.id.userCancelImageView)
    ImageView userCancelImageView;
    @BindView(R.id.eventIV)
    ImageView eventIV;
    @BindView(R.id.eventIV2)
    ImageView eventIV2;
    @BindView(R.id.closeChatTab)
    ImageView closeChatTab;
    @BindView(R.id.screenShotCloseImageView)
    ImageView screenShotCloseImageView;
    @BindView(R.id.mRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.recyclerViewFilterImages)
    RecyclerView recyclerViewFilterImages;
    @BindView(R.id.cameraMessagesParentFrame)
    RelativeLayout cameraMessagesParentFrame;
    @BindView(R.id.cameraMessages)
    CustomTextView cameraMessages;
    @BindView(R.id.newUserEntered)
    CustomTextView newUserEntered;
    @BindView(R.id.micTextView)
    CustomTextView micTextView;
    @BindView(R.id.emojiToggle)
    CustomTextView emojiToggle;
    @BindView(R.id.lucky_bag_view)
    LinearLayout lucky_bag_view;
    @BindView(R.id.luckyprogress)
    ProgressBar luckyprogress;
    @BindView(R.id.userViewParent)
    LinearLayout userViewParent;
    @BindView(R.id.giftSlideInView)
    LinearLayout giftSlideInView;
    @BindView(R.id.startcallin)
    ImageView startcallin;
    @BindView(R.id.textsadv)
    LinearLayout textsadv;
    @BindView(R.id.bigGameGiftSlideInView)
    LinearLayout bigGameGiftSlideInView;
    @BindView(R.id.bigmicGameTextView)
    CustomTextView bigmicGameTextView;
    @BindView(R.id.Gamesendername)
    CustomTextView Gamesendername;
    @BindView(R.id.Gamereceivername)
    CustomTextView Gamereceivername;
    @BindView(R.id.Gamebiggiftiv)
    ImageView Gamebiggiftiv;
    @BindView(R.id.ivGamebig)
    ImageView ivGamebig;
    @BindView(R.id.entranceSlideIn)
    RelativeLayout entranceSlideIn;
    @BindView(R.id.entrancegift)
    ImageView entrancegift;
    @BindView(R.id.entrancegiftSVGA)
    SVGAImageView entrancegiftSVGA;
    @BindView(R.id.entrancelevelbadge)
    ImageView entrancelevelbadge;
    @BindView(R.id.entranceuserlevel)
    TextView entranceuserlevel;
    @BindView(R.id.entrancehostlayout)
    RelativeLayout entrancehostlayout;
    @BindView(R.id.entrancehostbadge)
    ImageView entrancehostbadge;
    @BindView(R.id.entrancehostlevel)
    TextView entrancehostlevel;
    @BindView(R.id.entranceusername)
    TextView entranceusername;
    @BindView(R.id.bigGiftSlideInView)
    RelativeLayout bigGiftSlideInView;
    @BindView(R.id.bigGiftGifBackground)
    ImageView bigGiftGifBackground;
    @BindView(R.id.bigGiftGifBackgroundSVGA)
    SVGAImageView bigGiftGifBackgroundSVGA;
    @BindView(R.id.bigmicTextView)
    CustomTextView bigmicTextView;
    @BindView(R.id.sendername)
    CustomTextView sendername;
    @BindView(R.id.receivername)
    CustomTextView receivername;
    @BindView(R.id.biggiftiv)
    ImageView biggiftiv;
    @BindView(R.id.ivbig)
    ImageView ivbig;
    @BindView(R.id.tvbanner)
    TextView tvbanner;
    @BindView(R.id.tvbanner_micParent)
    LinearLayout tvbanner_micParent;
    @BindView(R.id.banner_user_iv)
    ImageView banner_user_iv;
    @BindView(R.id.banner_sendername)
    TextView banner_sendername;
    @BindView(R.id.banner_user_idTV)
    CustomTextView banner_user_idTV;
    @BindView(R.id.pointsTypeIV)
    ImageView pointsTypeIV;
    @BindView(R.id.userCashParentFrame)
    RelativeLayout userCashParentFrame;
    @BindView(R.id.progressBar1)
    ProgressBar progressBar;
    @BindView(R.id.bubbleViewGoLive)
    BubbleViewAnimation bubbleViewGoLive;
    @BindView(R.id.custom_progress)
    CircleProgressBar custom_progress;
    @BindView(R.id.userCoinsCountView)
    LinearLayout userCoinsCountView;
    @BindView(R.id.userLevelIV)
    ImageView userLevelIV;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.giftBulletView)
    GiftView giftBulletView;
    @BindView(R.id.viewTopLayer)
    View viewTopLayer;
    @BindView(R.id.playview)
    View viewplayview;
    @BindView(R.id.seekingView)
    View viewseekingView;
    @BindView(R.id.recordLV)
    ListView recordLV;
    @BindView(R.id.alipush_surface_view)
    SurfaceView mPreviewView;
    @BindView(R.id.aliyunRenderView)
    AliyunRenderView aliyunRenderView;
    @BindView(R.id.layouthalf)
    LinearLayout layouthalf;
    @BindView(R.id.horileft)
    LinearLayout horileft;
    @BindView(R.id.veritop)
    LinearLayout veritop;
    @BindView(R.id.page2_top)
    RelativeLayout page2_top;
    @BindView(R.id.page2_bottom)
    LinearLayout page2_bottom;
    @BindView(R.id.goLiveChatViewerTextbox)
    View mgoLiveChatViewerTextbox;
    @BindView(R.id.goLiveSlideViewer)
    View mgoLiveSlideViewer;
    @BindView(R.id.goLivePlaySeekBar)
    SeekBar goLivePlaySeekBar;
    @BindView(R.id.bgvideovolumecontrol)
    LinearLayout bgvideovolumecontrol;
    @BindView(R.id.bgvideovolumeplus)
    ImageView bgvideovolumeplus;
    @BindView(R.id.bgvideovolumeminus)
    ImageView bgvideovolumeminus;
    @BindView(R.id.gamebtn1)
    ImageView gamebtn1;
    @BindView(R.id.gamebtn2)
    ImageView gamebtn2;
    @BindView(R.id.gamebtn3)
    ImageView gamebtn3;
    @BindView(R.id.gamebtn4)
    ImageView gamebtn4;
    @BindView(R.id.gamebtn5)
    ImageView gamebtn5;
    @BindView(R.id.gamebtn6)
    ImageView gamebtn6;
    @BindView(R.id.gamebtn7)
    ImageView gamebtn7;
    @BindView(R.id.gamebtn8)
    ImageView gamebtn8;
    @BindView(R.id.gamebtn9)
    ImageView gamebtn9;
    @BindView(R.id.goLiveSeekBar)
    SeekBar mgoLiveSeekBar;
    @BindView(R.id.parentview)
    RelativeLayout parentview;
    @BindView(R.id.viewtime)
    TextView viewtime;
    @BindView(R.id.self_container)
    FrameLayout mSelfView;
    @BindView(R.id.video_view_list)
    RecyclerView mSmallView;
    @BindView(R.id.pkView)
    RelativeLayout pkView;
    @BindView(R.id.hostImageView)
    ImageView hostImageView;
    @BindView(R.id.cohostImageView)
    ImageView cohostImageView;
    @BindView(R.id.pkprogress)
    ProgressBar pkprogress;
    @BindView(R.id.hostgiftsamount)
    TextView hostgiftsamount;
    @BindView(R.id.cohostgiftsamount)
    TextView cohostgiftsamount;
    @BindView(R.id.pktimer)
    TextView pktimer;
    @BindView(R.id.pkresulttv)
    TextView pkresulttv;
    @BindView(R.id.agorabeautyview)
    RelativeLayout agorabeautyview;
    @BindView(R.id.AgoraToggleParentFrame)
    RadioGroup AgoraToggleParentFrame;
    @BindView(R.id.lighteningseek)
    SeekBar lighteningseek;
    @BindView(R.id.smoothnessseek)
    SeekBar smoothnessseek;
    @BindView(R.id.rednessseek)
    SeekBar rednessseek;
    @BindView(R.id.agorabeautyok)
    Button agorabeautyok;
    @BindView(R.id.agorabeautycancel)
    Button agorabeautycancel;
    @BindView(R.id.agorabeautyremove)
    Button agorabeautyremove;
    @BindView(R.id.extrapayview)
    RelativeLayout extrapayview;
    @BindView(R.id.googlepayiv)
    ImageView googlepayiv;
    @BindView(R.id.visamasteriv)
    ImageView visamasteriv;
    @BindView(R.id.visamastertv)
    TextView visamastertv;
    @BindView(R.id.cancelpaymentbtn)
    ImageView cancelpaymentbtn;
    @BindView(R.id.targetsticker)
    RelativeLayout targetsticker;
    @BindView(R.id.targetstickerET)
    EditText targetstickerET;
    @BindView(R.id.closesticker)
    ImageView closesticker;
    @BindView(R.id.systemAngBaoView)
    RelativeLayout systemAngBaoView;

    /** Views of the system Ang Bao shown by initSystemAngBaoDialog; not part of the layout. */
    TextView angbaocounter;
    View snatchTap;

    /** The signed-in user ("userObject"). */
    UserBO userBO;
    /** The stream on screen. */
    StreamBO streamBO;
    /** The PubNub channel of this stream's chat. */
    String chatChannel;
    PubNub pubnub;
    /** True while a recording is played instead of a live stream. */
    boolean streamPlayStatus;
    /** Address of the recording being played. */
    String getmRecordUrl;

    /** Users who entered and have not left, one entry per sender. */
    List<ConversationBO> onlineConversationBOs = new ArrayList<>();
    /** Big gifts, game gifts and entrances waiting for the one on screen to finish. */
    List<ConversationBO> biggiftconversationBO = new ArrayList<>();
    List<ConversationBO> gamegiftconversationBO = new ArrayList<>();
    List<ConversationBO> entranceconversationBO = new ArrayList<>();
    Boolean animationrunning = false;
    Boolean gameanimerun = false;
    Boolean entranceanimationrunning = false;
    Runnable animarunnable;
    Runnable anicountrunnable;
    Runnable gameanimarunnable;
    Runnable gameanicountrunnable;
    Runnable entranceanimarunnable;
    Runnable entranceanicountrunnable;
    final Handler gifthandler = new Handler(Looper.getMainLooper());
    final Handler gamehandler = new Handler(Looper.getMainLooper());
    final Handler bottomhandler = new Handler(Looper.getMainLooper());

    /** The GIF gift (flag 10) to play: its address, its gift id and its sound address. */
    String playgifurl;
    int playgifurlOpacity;
    String playgifsound;

    /** PK battle state; pkcounter is the seconds left. */
    PkBO pkBO;
    Boolean pkstart = false;
    int pkcounter;
    Runnable pkstartrunnnable;
    /** Set while a PK stop request is under way. */
    Boolean callinpress = false;

    /** System Ang Bao: seconds before it can be snatched, and whether it was snatched. */
    int timecount;
    Runnable systemangbaorunnable;
    Boolean isSnatch = false;

    /** Number game and treasure hunt: whether one is running. */
    Boolean isNUMBER = false;
    boolean allowtouchnumber = true;
    Runnable numberrunnable;
    Boolean isTreasureHunt = false;
    Runnable treasurerunnable;

    /** Lucky bag: shakes still needed, whether the claim may be sent, and the detector. */
    int shakecount;
    Boolean shakeallow = true;
    ShakeDetector shakeDetector;

    GoLiveViewersSummaryDialog goLiveViewersSummaryDialog;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_live_stream);
        unbinder = ButterKnife.bind(this);
        userBO = ObjectSharedPreference.getObject(UserBO.class, "userObject");
        if (userBO == null) {
            userBO = new UserBO();
        }
        if (ARG_PARAM_2.equals(getIntent().getStringExtra(ARG_TYPE))) {
            streamBO = getIntent().getParcelableExtra(ARG_PARAM_3);
        }
        if (streamBO != null) {
            chatChannel = UserSharedPreference.readUserStreamChatKey() + streamBO.userId;
            playaliplayer(UserSharedPreference.readLivePlayAddress().replace("AppName", "live")
                    .replace("StreamName", streamBO.userId + ".flv"));
            initPubNub(false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        GlobalBus.getBus().register(this);
    }

    @Override
    protected void onStop() {
        GlobalBus.getBus().unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        gifthandler.removeCallbacksAndMessages(null);
        gamehandler.removeCallbacksAndMessages(null);
        bottomhandler.removeCallbacksAndMessages(null);
        if (shakeDetector != null) {
            shakeDetector.destroy(getBaseContext());
            shakeDetector = null;
        }
        if (pubnub != null) {
            pubnub.unsubscribeAll();
            pubnub.destroy();
            pubnub = null;
        }
        if (aliyunRenderView != null) {
            aliyunRenderView.release();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    /**
     * Messages from the stream's fragments and dialogs. BACKTOLIVE closes the screens opened over
     * the stream; BlockUser blocks the user whose id it carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Events.FragmentToGoLiveUpActivityMessage event) {
        switch (event.getMessage()) {
            case "BACKTOLIVE":
                getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                break;
            case "BlockUser":
                blockUserNetworkCall(String.valueOf(event.getId()));
                break;
            default:
                break;
        }
    }

    /**
     * Shows a screen over the stream (a profile, a ranking) in a container added over the whole
     * layout, with a back-stack entry so Back returns to the stream.
     */
    public void gotoNextFragment(Fragment fragment) {
        if (findViewById(R.id.fragmentContainer) == null) {
            FrameLayout container = new FrameLayout(this);
            container.setId(R.id.fragmentContainer);
            parentview.addView(container, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left, R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        transaction.replace(R.id.fragmentContainer, fragment);
        transaction.addToBackStack("");
        transaction.commitAllowingStateLoss();
    }

    /**
     * Connects to PubNub with the stored keys and subscribes to chatChannel; the messages go to
     * GoLiveStreamActivity$81. recorded is true when a recording is played rather than a live
     * stream. Without a subscribe key nothing is connected.
     */
    void initPubNub(boolean recorded) {
        streamPlayStatus = recorded;
        if (pubnub != null || chatChannel == null || UserSharedPreference.readUserPubNubSubKey().isEmpty()) {
            return;
        }
        pubnub = new PubNub(WitKeyApplication.pubNubConfiguration(userBO.id));
        pubnub.addListener(new GoLiveStreamActivity$81(this));
        pubnub.subscribe().channels(Collections.singletonList(chatChannel)).execute();
    }

    /** Plays the stream or recording at url in the render view. */
    void playaliplayer(String url) {
        aliyunRenderView.setDataSource(url);
        aliyunRenderView.start();
    }

    void stopPlayer() {
        aliyunRenderView.stop();
    }

    /** Whether a message from the same sender is already in list. */
    boolean isAlreadyExist(ConversationBO bo, List<ConversationBO> list) {
        for (ConversationBO item : list) {
            if (item.getSenderId() != null && item.getSenderId().equals(bo.getSenderId())) {
                return true;
            }
        }
        return false;
    }

    /** Drops the sender of bo from the online list when they leave. */
    void removeFromLiveStatus(ConversationBO bo) {
        Iterator<ConversationBO> iterator = onlineConversationBOs.iterator();
        while (iterator.hasNext()) {
            String senderId = iterator.next().getSenderId();
            if (senderId != null && senderId.equals(bo.getSenderId())) {
                iterator.remove();
            }
        }
    }

    /** Floats a heart up from the bottom of the bubble layer; the gift id picks its colour. */
    void addBubble(int giftId) {
        bubbleViewGoLive.addBubble(bubbleViewGoLive.getWidth() / 2 - convertDpToPx(16),
                bubbleViewGoLive.getHeight() - convertDpToPx(32), giftId);
    }

    int convertDpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    /**
     * Starts the system Ang Bao countdown: GoLiveStreamActivity$36 shows timecount once a second
     * and arms snatchTap when it reaches zero.
     */
    void initSystemAngBaoCountDown(ConversationBO bo) {
        if (systemangbaorunnable != null) {
            gamehandler.removeCallbacks(systemangbaorunnable);
        }
        systemangbaorunnable = new GoLiveStreamActivity$36(this, bo);
        gamehandler.post(systemangbaorunnable);
    }

    /**
     * Shows the system Ang Bao over the stream with its countdown; the Ang Bao itself is the view
     * to tap (snatchTap).
     */
    void initSystemAngBaoDialog(ConversationBO bo) {
        if (angbaocounter == null) {
            angbaocounter = new TextView(this);
            angbaocounter.setTextColor(ContextCompat.getColor(this, R.color.white));
            angbaocounter.setTextSize(24);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            systemAngBaoView.addView(angbaocounter, params);
        }
        angbaocounter.setGravity(Gravity.CENTER);
        angbaocounter.setText("" + timecount);
        angbaocounter.setVisibility(View.VISIBLE);
        snatchTap = systemAngBaoView;
        snatchTap.setOnClickListener(null);
        systemAngBaoView.setVisibility(View.VISIBLE);
    }

    /**
     * Blocks the user with userId through block_user and stores the returned block list, which
     * hides that user's chat lines.
     */
    void blockUserNetworkCall(String userId) {
        HashMap<String, Object> body = new HashMap<>();
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("token", UserSharedPreference.readUserToken());
        body.put("block_user", userId);
        new WebServicesVolleyTask(this, false, "", EnumUtils.ServiceName.block_user, EnumUtils.RequestMethod.POST, body, headers, taskItem -> {
            if (taskItem == null) {
                return;
            }
            if (taskItem.isError()) {
                AlertOP.showAlert(this, null, WebServiceUtils.getResponseMessage(taskItem));
                return;
            }
            try {
                if (taskItem.getResponse() != null) {
                    JSONObject jsonObject = new JSONObject(taskItem.getResponse());
                    if (jsonObject.has("personal_block")) {
                        UserSharedPreference.SaveBLOCKLIST(jsonObject.getJSONArray("personal_block").toString());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /** Adds a chat line for bo to the chat list. */
    void addMessage(ConversationBO bo) {
    }

    /**
     * Shows a gift sent in the stream: its animation and a gift bullet. pkUserId is the PK side
     * the gift counts for (0 outside a PK); isLocal is false for gifts from the channel.
     */
    void startFullAnimation(int giftId, String animationUrl, double price, String username, String giftUrl,
                            int count, String dpUrl, int type, Boolean isLocal, int pkUserId) {
    }

    /** Plays the GIF gift in playgifurl with the sound in playgifsound. */
    void playGifsdownload(int position, Boolean play, int price) {
    }

    /** Shows the animated text of an Ang Bao sent by someone else. */
    void showTextAnimation(ConversationBO bo) {
    }

    /** Tells a viewer who was tickled by the host. */
    void initTickleDialog() {
    }

    /** Asks the server for a share of the system Ang Bao. */
    void snatchAngBaoNetworkCall(int level) {
    }

    /** Claims the lucky bag after the phone was shaken enough. */
    void claimLuckyBag() {
    }

    /** Starts the number game announced by bo. */
    void playNumber(ConversationBO bo) {
    }

    /** Starts the treasure hunt announced by bo. */
    void playTreasureHuntNetworkCall(ConversationBO bo) {
    }

    /** Updates the running treasure hunt with the pick in bo. */
    void updateTreasureHuntNetworkCall(ConversationBO bo) {
    }

    /** Answers the link-stream request of senderId: 1 accepts, 2 declines. */
    void requestlinkpermission(String senderId, int answer) {
    }

    /**
     * Starts (action 1) or stops (action 0) a PK between userId and guest lasting timer seconds;
     * the reply goes to GoLiveStreamActivity$57.
     */
    void requestpk(int userId, int action, int guest, int timer, int extra) {
    }

    /**
     * Sends a call-in message of requestType from userId to guest (2 PK started with the Compete
     * JSON in data, 3 PK ended with the winner).
     */
    void sendRequestForCallIn(int userId, int guest, int requestType, String data, UserBO winner) {
    }

    /** Tells the server which recording of userId, by start time, is being watched. */
    void getselectedStreamNetworkCall(String userId, String startTime) {
    }
}
