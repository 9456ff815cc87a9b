package app.calrefen.live.stream;

import android.graphics.Color;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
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
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.calrefen.live.R;
import app.calrefen.live.WitKeyApplication;
import app.calrefen.live.adapters.ColorAdapter;
import app.calrefen.live.adapters.dashboard.stream.GoLiveSlideViewAdapter;
import app.calrefen.live.adapters.dashboard.stream.LiveChatAdapter;
import app.calrefen.live.adapters.dashboard.stream.StickersAdapter;
import app.calrefen.live.fragments.dashboard.profile.MyWalletFragment;
import app.calrefen.live.items.ConversationBO;
import app.calrefen.live.items.FeaturedBO;
import app.calrefen.live.items.PkBO;
import app.calrefen.live.items.StickerBO;
import app.calrefen.live.items.StreamBO;
import app.calrefen.live.items.TaskItem;
import app.calrefen.live.items.UserBO;
import app.calrefen.live.stream.widget.AliyunRenderView;
import app.calrefen.live.stream.widget.LivePushView;
import app.calrefen.live.stream.widget.PenLinesView;
import app.calrefen.live.stream.widget.TextFormatUtil;
import app.calrefen.live.tasks.WebServicesVolleyTask;
import app.calrefen.live.utils.AlertOP;
import app.calrefen.live.utils.EnumUtils;
import app.calrefen.live.utils.GiftsUpdateUtils;
import app.calrefen.live.utils.KeyboardOp;
import app.calrefen.live.utils.Utils;
import app.calrefen.live.utils.WebServiceUtils;
import app.calrefen.live.utils.animations.Animations;
import app.calrefen.live.utils.animations.BubbleViewAnimation;
import app.calrefen.live.utils.animations.giftbullet.GiftView;
import app.calrefen.live.utils.circleprogressbar.CircleProgressBar;
import app.calrefen.live.utils.customviews.CustomEditText;
import app.calrefen.live.utils.customviews.CustomTextView;
import app.calrefen.live.utils.dialogs.GoLiveBeautyDialog;
import app.calrefen.live.utils.dialogs.GoLiveBroadcastGiftPanelDialog;
import app.calrefen.live.utils.dialogs.GoLiveBroadcastGiftReceivedDialog;
import app.calrefen.live.utils.dialogs.GoLiveDollarsDialog;
import app.calrefen.live.utils.dialogs.GoLiveGiftPanelDialog;
import app.calrefen.live.utils.dialogs.GoLiveHomeProfileDialog;
import app.calrefen.live.utils.dialogs.GoLiveInviteOptionsDialog;
import app.calrefen.live.utils.dialogs.GoLiveMenuOptionsDialog;
import app.calrefen.live.utils.dialogs.GoLiveViewersSummaryDialog;
import app.calrefen.live.utils.eventbus.Events;
import app.calrefen.live.utils.eventbus.GlobalBus;
import app.calrefen.live.utils.sharedpreferences.ObjectSharedPreference;
import app.calrefen.live.utils.sharedpreferences.UserSharedPreference;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.opensource.svgaplayer.SVGAImageView;
import com.pubnub.api.PubNub;
import com.pubnub.api.callbacks.PNCallback;
import com.pubnub.api.models.consumer.PNPublishResult;
import com.pubnub.api.models.consumer.PNStatus;
import com.taobao.android.libqueen.QueenConfig;
import com.taobao.android.libqueen.QueenEngine;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import safety.com.br.android_shake_detector.core.ShakeDetector;

/**
 * The live screen: plays a live or recorded stream, follows its PubNub chat channel and shows the
 * chat, gifts, entrances, banners, PK battles and the in-stream games on top of the video.
 * Messages from the channel are handled by ChatChannelListener and ConversationRunnable, which work
 * on the fields here. The host goes live here too (ARG_PARAM_1): the camera is pushed, and the
 * host's bar (beauty filters, gifts, stickers, invitations, earnings, pen) replaces the viewer's.
 */
public class GoLiveStreamActivity extends AppCompatActivity implements View.OnClickListener, GoLiveViewersSummaryDialog.ClickListeners {

    /** Intent extra key: how the screen is opened. */
    public static final String ARG_TYPE = "type";
    /** ARG_TYPE value: the signed-in user goes live with the stream go_live gave, under ARG_PARAM_3. */
    public static final String ARG_PARAM_1 = "host";
    /** ARG_TYPE value: a viewer opens someone's stream, given under ARG_PARAM_3. */
    public static final String ARG_PARAM_2 = "viewer";
    /** Intent extra key: the StreamBO to show. */
    public static final String ARG_PARAM_3 = "stream";

    /** Seconds a PK started from this screen lasts. */
    static final int PK_SECONDS = 180;
    /** How long a treasure hunt or number game stays open, and a frame gift frames the stream. */
    static final long GAME_MILLIS = 60000;
    /** How long a GIF gift, a big gift and the PK result show. */
    static final long SHOW_MILLIS = 5000;
    /** Gifts worth this many chips or more also play over the whole screen. */
    static final double BIG_GIFT_PRICE = 1000;
    /** The sticker styles of GoLiveMenuOptionsDialog, 1 to 4. */
    static final int[] STICKERS = {R.drawable.golivesticker1, R.drawable.golivesticker2, R.drawable.golivesticker3, R.drawable.golivesticker4};
    /** The pen colours in ColorAdapter's order of rows. */
    static final int[] PEN_COLOURS = {Color.YELLOW, Color.BLUE, Color.RED, Color.GREEN, Color.BLACK, Color.WHITE, Color.CYAN, Color.GRAY};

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
    RecyclerView viewersRecyclerView;
    @BindView(R.id.recyclerView)
    RecyclerView chatRecyclerView;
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

    /** Shows the host's time live in golivetimer, each second. */
    Runnable livetimerunnable;

    /** PK battle state; pkcounter is the seconds left. */
    PkBO pkBO;
    Boolean pkstart = false;
    int pkcounter;
    Runnable pkstartrunnable;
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

    /** The chat lines on screen. */
    LiveChatAdapter chatAdapter;
    /** True once the host accepted this viewer's link request; the call button then asks for a PK. */
    boolean linkaccepted;
    /** The PK side the viewer's gifts count for: the host unless the co-host's picture was tapped. */
    String pkselectedid;
    /** The treasure hunt or number game on screen; its level is the game's id. */
    ConversationBO gameBO;
    /** The user whose profile card was opened last. */
    String profileuserid;

    /** True when the signed-in user is the host of the stream on screen. */
    boolean hosting;
    /** The beauty engine, started when the host picks a filter first. */
    QueenEngine queenEngine;
    /** The style (1 to 4) of the host's sticker on screen. */
    int stickerStyle;
    /** While the pen is on, touches on PenView draw a line in penColour, or stamp the chip image. */
    boolean penOn;
    int penColour;
    boolean penImage;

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
        hosting = ARG_PARAM_1.equals(getIntent().getStringExtra(ARG_TYPE));
        if (hosting || ARG_PARAM_2.equals(getIntent().getStringExtra(ARG_TYPE))) {
            streamBO = getIntent().getParcelableExtra(ARG_PARAM_3);
        }
        initViews();
        GiftsUpdateUtils.checkForGiftUpdated(this);
        if (streamBO != null) {
            chatChannel = UserSharedPreference.readUserStreamChatKey() + streamBO.userId;
            pkselectedid = streamBO.userId;
            showHostDetails();
            if (hosting) {
                goLive();
            } else if (streamBO.is_live != null && streamBO.is_live == 0) {
                recordedStreamNetworkCall(streamBO);
            } else {
                playaliplayer(UserSharedPreference.readLivePlayAddress().replace("AppName", "live")
                        .replace("StreamName", streamBO.userId + ".flv"));
                initPubNub(false);
            }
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
            // The client is destroyed once the others were told that this viewer left.
            if (streamPlayStatus) {
                pubnub.destroy();
            } else {
                pubnub.publish().channel(chatChannel).message(conversation(4, "")).async(new PublishCallback(pubnub));
            }
            pubnub = null;
        }
        if (aliyunRenderView != null) {
            aliyunRenderView.release();
        }
        if (queenEngine != null) {
            queenEngine.release();
        }
        if (mPreviewView != null) {
            ((LivePushView) mPreviewView).stopPush();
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
            case "Gifts_ID":
                sendGiftNetworkCall(event);
                break;
            case "Lucky_Bag":
                sendLuckyBagNetworkCall();
                break;
            case "Filters_ID":
                applyFilter(event.getId());
                break;
            case "Sticker1":
            case "Sticker2":
            case "Sticker3":
            case "Sticker4":
                showSticker(Integer.parseInt(event.getMessage().substring("Sticker".length())));
                break;
            case "SHOW_PURCHASE_COINS":
                gotoNextFragment(MyWalletFragment.newInstance(true));
                break;
            case "SHOW_VIEWER_CHAT_VIEW":
                goLiveChatViewer.setVisibility(View.GONE);
                userbottomoptions.setVisibility(View.VISIBLE);
                break;
            case "ADD_FOLLOW":
            case "ADD_UNFOLLOW":
                // Kept on the stream's host, so the host's card opens in the new state next time.
                if (streamBO != null && streamBO.user_details != null && streamBO.userId.equals(profileuserid)) {
                    streamBO.user_details.is_follow = event.getMessage().equals("ADD_FOLLOW") ? "1" : "0";
                }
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
     * ChatChannelListener. recorded is true when a recording is played rather than a live
     * stream. Without a subscribe key nothing is connected.
     */
    void initPubNub(boolean recorded) {
        streamPlayStatus = recorded;
        if (pubnub != null || chatChannel == null || UserSharedPreference.readUserPubNubSubKey().isEmpty()) {
            return;
        }
        pubnub = new PubNub(WitKeyApplication.pubNubConfiguration(userBO.id));
        pubnub.addListener(new ChatChannelListener(this));
        pubnub.subscribe().channels(Collections.singletonList(chatChannel)).execute();
        if (!recorded) {
            publishMessage(conversation(1, getString(hosting ? R.string.live_started : R.string.entered_stream)));
        }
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
        viewtime.setText("" + onlineConversationBOs.size());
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
     * Starts the system Ang Bao countdown: SystemAngBaoCountdown shows timecount once a second
     * and arms snatchTap when it reaches zero.
     */
    void initSystemAngBaoCountDown(ConversationBO bo) {
        if (systemangbaorunnable != null) {
            gamehandler.removeCallbacks(systemangbaorunnable);
        }
        systemangbaorunnable = new SystemAngBaoCountdown(this, bo);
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
                        UserSharedPreference.saveBlockList(jsonObject.getJSONArray("personal_block").toString());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Adds a chat line for bo to the chat list. The list follows new lines while it shows its
     * last line; otherwise chatseebottom tells of them.
     */
    void addMessage(ConversationBO bo) {
        boolean atBottom = !chatRecyclerView.canScrollVertically(1);
        chatAdapter.add(bo);
        if (atBottom) {
            chatRecyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
        } else {
            chatseebottom.setVisibility(View.VISIBLE);
        }
        if (bo.getConversationTypeFlag() == 1) {
            viewtime.setText("" + onlineConversationBOs.size());
        }
    }

    /**
     * Shows a gift sent in the stream: a gift bullet naming the sender, then a frame gift around
     * the video, or a costly gift over the whole screen. pkUserId is the PK side the gift counts
     * for (0 outside a PK); isLocal is false for gifts from the channel.
     */
    void startFullAnimation(int giftId, String giftName, double price, String username, String giftUrl,
                            int count, String dpUrl, int type, Boolean isLocal, int pkUserId) {
        giftBulletView.addGift(dpUrl, getString(R.string.gift_bullet, username, giftName, count), giftUrl);
        if (type >= 100 && type < 200) {
            Glide.with(this).load(giftUrl).into(frameImageView);
            gifthandler.postDelayed(() -> frameImageView.setImageDrawable(null), GAME_MILLIS);
        } else if (price >= BIG_GIFT_PRICE) {
            Glide.with(this).load(giftUrl).into(topAnimationImageView);
            gifthandler.postDelayed(() -> topAnimationImageView.setImageDrawable(null), SHOW_MILLIS);
        }
    }

    /** Plays the GIF gift in playgifurl over the stream, and its sound in playgifsound when play is set. */
    void playGifsdownload(int position, Boolean play, int price) {
        gifOpacityview.setVisibility(View.VISIBLE);
        Glide.with(this).asGif().load(playgifurl).into(gifImageView);
        gifthandler.postDelayed(() -> gifOpacityview.setVisibility(View.GONE), SHOW_MILLIS);
        if (play && playgifsound != null && !playgifsound.isEmpty()) {
            try {
                MediaPlayer player = new MediaPlayer();
                player.setDataSource(playgifsound);
                player.setOnPreparedListener(MediaPlayer::start);
                player.setOnCompletionListener(MediaPlayer::release);
                player.prepareAsync();
            } catch (Exception e) {
                Log.d("Yume", "gift sound: " + e);
            }
        }
    }

    /** Shows the animated text of an Ang Bao sent by someone else, in the banner. */
    void showTextAnimation(ConversationBO bo) {
        tvbanner_micParent.setVisibility(View.GONE);
        tvbanner.setText(bo.getSenderName() + ": " + bo.getText());
        tvbanner.setSelected(true);
        Animations.bannerslideInRightViewAnimation(this, textsadv, bo.getSocialGiftID());
    }

    /** Tells a viewer who was tickled by the host. */
    void initTickleDialog() {
        AlertOP.showAlert(this, null, getString(R.string.tickled_you));
    }

    /** Asks the server for a share of the system Ang Bao of this level; the Ang Bao goes away. */
    void snatchAngBaoNetworkCall(int level) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("level", level);
        body.put("user_id", streamBO.userId);
        new WebServicesVolleyTask(this, false, "", EnumUtils.ServiceName.snatch_angbao, EnumUtils.RequestMethod.POST, body, headers(), taskItem -> {
            systemAngBaoView.setVisibility(View.GONE);
            JSONObject json = reply(taskItem);
            if (json != null) {
                Utils.showToast(this, getString(R.string.you_got_chips, json.optInt("amount")));
            }
        });
    }

    /** Claims the lucky bag after the phone was shaken enough; a later bag may then be claimed. */
    void claimLuckyBag() {
        HashMap<String, Object> body = new HashMap<>();
        body.put("user_id", streamBO.userId);
        new WebServicesVolleyTask(this, false, "", EnumUtils.ServiceName.claim_luckybag, EnumUtils.RequestMethod.POST, body, headers(), taskItem -> {
            shakeallow = true;
            JSONObject json = reply(taskItem);
            if (json != null) {
                Utils.showToast(this, getString(R.string.you_got_chips, json.optInt("amount")));
            }
        });
    }

    /** Opens a lucky bag from the viewer's bag in this stream: everyone watching may shake for a share. */
    void sendLuckyBagNetworkCall() {
        HashMap<String, Object> body = new HashMap<>();
        body.put("user_id", streamBO.userId);
        new WebServicesVolleyTask(this, false, "", EnumUtils.ServiceName.send_luckybag, EnumUtils.RequestMethod.POST, body, headers(), taskItem -> {
            if (reply(taskItem) != null) {
                publishMessage(conversation(21, getString(R.string.lucky_bag_sent)));
            }
        });
    }

    /** Starts the number game announced by bo: one guess per viewer until the game ends. */
    void playNumber(ConversationBO bo) {
        showGame(bo, true, getString(R.string.guess_number));
        numberrunnable = () -> {
            isNUMBER = false;
            allowtouchnumber = true;
            treasureView.setVisibility(View.GONE);
        };
        gamehandler.postDelayed(numberrunnable, GAME_MILLIS);
    }

    /** Joins the treasure hunt announced by bo: the boxes already opened stay shut. */
    void playTreasureHuntNetworkCall(ConversationBO bo) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("id", bo.getLevel());
        new WebServicesVolleyTask(this, false, "", EnumUtils.ServiceName.treasure_hunt, EnumUtils.RequestMethod.GET, body, headers(), taskItem -> {
            JSONObject json = reply(taskItem);
            if (json == null) {
                isTreasureHunt = false;
                return;
            }
            showGame(bo, false, getString(R.string.find_treasure));
            JSONArray opened = json.optJSONArray("opened");
            for (int i = 0; opened != null && i < opened.length(); i++) {
                closeBox(opened.optInt(i));
            }
            treasurerunnable = () -> {
                isTreasureHunt = false;
                treasureView.setVisibility(View.GONE);
            };
            gamehandler.postDelayed(treasurerunnable, GAME_MILLIS);
        });
    }

    /** Updates the running treasure hunt with the box someone opened (its number is in date). */
    void updateTreasureHuntNetworkCall(ConversationBO bo) {
        try {
            closeBox(Integer.parseInt(bo.getDate()));
        } catch (NumberFormatException e) {
            Log.d("Yume", "treasure box: " + bo.getDate());
        }
    }

    /** Shows the nine game boxes for the game in bo; a tap guesses a number or opens a box. */
    private void showGame(ConversationBO bo, boolean number, String title) {
        gameBO = bo;
        treasureView.setVisibility(View.VISIBLE);
        giftoutpreview.setText(title);
        Glide.with(this).load(bo.getGiftURL()).into(giftoutimg);
        ImageView[] boxes = gameButtons();
        for (int i = 0; i < boxes.length; i++) {
            int box = i + 1;
            boxes[i].setEnabled(true);
            boxes[i].setAlpha(1f);
            boxes[i].setOnClickListener(v -> {
                if (number) {
                    numberPickNetworkCall(box);
                } else {
                    treasurePickNetworkCall(box);
                }
            });
        }
    }

    private ImageView[] gameButtons() {
        return new ImageView[]{gamebtn1, gamebtn2, gamebtn3, gamebtn4, gamebtn5, gamebtn6, gamebtn7, gamebtn8, gamebtn9};
    }

    private void closeBox(int box) {
        if (box >= 1 && box <= 9) {
            gameButtons()[box - 1].setEnabled(false);
            gameButtons()[box - 1].setAlpha(0.3f);
        }
    }

    /** Opens a box of the treasure hunt; everyone sees it opened, and a find ends the hunt. */
    void treasurePickNetworkCall(int box) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("id", gameBO.getLevel());
        body.put("box", box);
        new WebServicesVolleyTask(this, false, "", EnumUtils.ServiceName.treasure_pick, EnumUtils.RequestMethod.POST, body, headers(), taskItem -> {
            JSONObject json = reply(taskItem);
            if (json == null) {
                return;
            }
            publishMessage(conversation(11, getString(R.string.box_opened, box), 0, 0, 0, "", 0, "" + box, gameBO.getLevel()));
            if (json.optInt("win") == 1) {
                publishMessage(conversation(12, getString(R.string.treasure_found, json.optInt("amount")), 0, json.optInt("amount"), 0, "", 0, "", gameBO.getLevel()));
            }
        });
    }

    /** Guesses the number of the number game; a right guess ends the game for everyone. */
    void numberPickNetworkCall(int number) {
        if (!allowtouchnumber) {
            return;
        }
        allowtouchnumber = false;
        HashMap<String, Object> body = new HashMap<>();
        body.put("id", gameBO.getLevel());
        body.put("number", number);
        new WebServicesVolleyTask(this, false, "", EnumUtils.ServiceName.number_pick, EnumUtils.RequestMethod.POST, body, headers(), taskItem -> {
            JSONObject json = reply(taskItem);
            if (json != null && json.optInt("win") == 1) {
                publishMessage(conversation(18, getString(R.string.number_guessed, number, json.optInt("amount")), 0, json.optInt("amount"), 0, "", 0, "", gameBO.getLevel()));
            } else if (json != null) {
                closeBox(number);
                Utils.showToast(this, getString(R.string.wrong_number));
            }
        });
    }

    /** Answers the link-stream request of senderId: 1 accepts, 2 declines. */
    void requestlinkpermission(String senderId, int answer) {
        publishMessage(conversation(13, "", Integer.parseInt(senderId), 0, 0, "", answer == 1 ? 1 : 2, "", 0));
    }

    /**
     * Starts (action 1) or stops (action 0) a PK between userId and guest lasting timer seconds;
     * the reply goes to PkRequestCallback.
     */
    void requestpk(int userId, int action, int guest, int timer, int extra) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("user_id", userId);
        body.put("action", action);
        body.put("guest", guest);
        body.put("timer", timer);
        body.put("extra", extra);
        new WebServicesVolleyTask(this, false, "", EnumUtils.ServiceName.requestpk, EnumUtils.RequestMethod.POST, body, headers(),
                new PkRequestCallback(this, action, guest, userId, timer, extra));
    }

    /**
     * Sends a call-in message of requestType from userId to guest (2 PK started with the Compete
     * JSON in data, 3 PK ended with the winner). Once the end is sent the winner shows on the PK
     * bar, which then goes away.
     */
    void sendRequestForCallIn(int userId, int guest, int requestType, String data, UserBO winner) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("user_id", userId);
        body.put("guest", guest);
        body.put("type", requestType);
        body.put("data", data);
        body.put("winner", winner == null ? "" : winner.id);
        new WebServicesVolleyTask(this, false, "", EnumUtils.ServiceName.callin, EnumUtils.RequestMethod.POST, body, headers(), taskItem -> {
            if (reply(taskItem) != null && requestType == 3) {
                pkstart = false;
                bottomhandler.removeCallbacks(pkstartrunnable);
                pkresulttv.setText(winner == null ? getString(R.string.pk_draw) : getString(R.string.pk_winner, winner.username));
                bottomhandler.postDelayed(() -> {
                    pkView.setVisibility(View.GONE);
                    pkresulttv.setText("");
                }, SHOW_MILLIS);
            }
        });
    }

    /** Looks up the recordings of the stream bo; the reply goes to RecordedStreamCallback. */
    void recordedStreamNetworkCall(StreamBO bo) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("user_id", bo.userId);
        body.put("stream_id", bo.streamID);
        new WebServicesVolleyTask(this, true, "", EnumUtils.ServiceName.record_stream, EnumUtils.RequestMethod.GET, body, headers(), new RecordedStreamCallback(this, bo));
    }

    /** Tells the server which recording of userId, by start time, is being watched. */
    void getselectedStreamNetworkCall(String userId, String startTime) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("user_id", userId);
        body.put("start_time", startTime);
        new WebServicesVolleyTask(this, false, "", EnumUtils.ServiceName.selectedstream, EnumUtils.RequestMethod.POST, body, headers(), this::reply);
    }

    /**
     * Sends the gift chosen in the gift panel to the host, then tells the stream: a gift (flag 2),
     * or in a gift-out mode an Ang Bao (9), a treasure hunt (11) or a number game (17) whose id
     * the server gives. In a PK the gift counts for the side in pkselectedid.
     */
    void sendGiftNetworkCall(Events.FragmentToGoLiveUpActivityMessage gift) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("gift_id", gift.getId());
        body.put("count", gift.getCount());
        body.put("user_id", streamBO.userId);
        body.put("mode", gift.getMode());
        if (pkstart) {
            body.put("pkselectedid", pkselectedid);
        }
        new WebServicesVolleyTask(this, false, "", EnumUtils.ServiceName.send_gift, EnumUtils.RequestMethod.POST, body, headers(), taskItem -> {
            JSONObject json = reply(taskItem);
            if (json == null) {
                return;
            }
            int flag = gift.getMode() == 1 ? 9 : gift.getMode() == 2 ? 11 : gift.getMode() == 3 ? 17 : 2;
            String text = flag == 9 ? getString(R.string.angbao_sent) : flag == 11 ? getString(R.string.treasure_hunt_started)
                    : flag == 17 ? getString(R.string.number_game_started) : gift.getName();
            String date = flag == 11 ? "0" : pkstart ? "pkselectedid=" + pkselectedid : "";
            ConversationBO bo = conversation(flag, text, gift.getId(), gift.getPrice() * gift.getCount(), gift.getCount(),
                    gift.getIconUrl(), gift.getType(), date, json.optInt("game_id"));
            if (flag == 2) {
                addMessage(bo);
                addBubble(gift.getId());
            }
            publishMessage(bo);
        });
    }

    private void initViews() {
        // The second page holds the stream's controls; swiping to the first shows the video alone.
        mViewPager.setAdapter(new GoLiveSlideViewAdapter());
        mViewPager.setCurrentItem(1);
        chatAdapter = new LiveChatAdapter(this, this::showProfileCard);
        chatRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        chatRecyclerView.setAdapter(chatAdapter);
        for (View view : new View[]{userCancelImageView, userImageIV, chat_icon, closeChatTab, giftIconImageView,
                chatseebottom, startcallin, hostImageView, cohostImageView, userCashParentFrame, userViewImageView, viewtime}) {
            view.setOnClickListener(this);
        }
        goLiveChatViewerEDT.setOnEditorActionListener((v, actionId, event) -> {
            sendChatMessage(goLiveChatViewerEDT);
            return true;
        });
    }

    /** The host's name, picture and level at the top. */
    private void showHostDetails() {
        if (streamBO.user_details != null) {
            userNameTextView.setText(streamBO.user_details.username);
            Utils.setImageRounded(userImageIV, streamBO.user_details.profilePictureUrl, this);
            if (streamBO.user_details.userProgressDetailBO != null) {
                artistlevelTV.setText("" + streamBO.user_details.userProgressDetailBO.getArtist_level());
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.userCancelImageView:
                if (hosting) {
                    endStream();
                } else {
                    finish();
                }
                break;
            case R.id.userViewImageView:
            case R.id.viewtime:
                goLiveViewersSummaryDialog = new GoLiveViewersSummaryDialog(viewers(), hosting, this);
                goLiveViewersSummaryDialog.show(getSupportFragmentManager(), "viewers");
                break;
            case R.id.goLiveBottomOpt1:
                new GoLiveBeautyDialog(null).show(getSupportFragmentManager(), "beauty");
                break;
            case R.id.goLiveBottomOpt2:
                openGiftPanel();
                break;
            case R.id.goLiveBottomOpt3:
                new GoLiveMenuOptionsDialog(null).show(getSupportFragmentManager(), "stickers");
                break;
            case R.id.goLiveBottomOpt4:
                goLiveBottomTabMore.setVisibility(goLiveBottomTabMore.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.goLiveBottomOpt5:
                new GoLiveInviteOptionsDialog(viewers(), this::invite).show(getSupportFragmentManager(), "invite");
                break;
            case R.id.goLiveBottomOpt6:
                GoLiveDollarsDialog.newInstance(userBO.id).show(getSupportFragmentManager(), "dollars");
                break;
            case R.id.goLiveBottomOpt7:
                showPenChoices();
                break;
            case R.id.closesticker:
                removeSticker();
                break;
            case R.id.userImageIV:
                showProfileCard(null);
                break;
            case R.id.chat_icon:
                userbottomoptions.setVisibility(View.GONE);
                goLiveChatViewer.setVisibility(View.VISIBLE);
                goLiveChatViewerEDT.requestFocus();
                break;
            case R.id.closeChatTab:
                KeyboardOp.hide(this);
                goLiveChatViewer.setVisibility(View.GONE);
                userbottomoptions.setVisibility(View.VISIBLE);
                break;
            case R.id.giftIconImageView:
                openGiftPanel();
                break;
            case R.id.chatseebottom:
                chatRecyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                chatseebottom.setVisibility(View.GONE);
                break;
            case R.id.startcallin:
                // A viewer asks the host to link; once linked, to a PK against the host.
                if (linkaccepted) {
                    requestpk(Integer.parseInt(streamBO.userId), 1, Integer.parseInt(userBO.id), PK_SECONDS, 0);
                } else {
                    publishMessage(conversation(13, "", Integer.parseInt(streamBO.userId), 0, 0, "", 0, "", 0));
                    Utils.showToast(this, getString(R.string.link_request_sent));
                }
                break;
            case R.id.hostImageView:
                if (pkBO != null) {
                    pkselectedid = "" + pkBO.host_user_id;
                }
                break;
            case R.id.cohostImageView:
                if (pkBO != null) {
                    pkselectedid = "" + pkBO.co_host_user_id;
                }
                break;
            case R.id.userCashParentFrame:
                new GoLiveBroadcastGiftReceivedDialog().show(getSupportFragmentManager(), "received");
                break;
            default:
                break;
        }
    }

    /** Publishes the text typed in the chat box as a chat line; an empty text is not sent. */
    void sendChatMessage(EditText chatBox) {
        String text = chatBox.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        ConversationBO bo = conversation(0, text);
        addMessage(bo);
        publishMessage(bo);
        chatBox.setText("");
    }

    /**
     * Opens the gift panel on the stored catalogue, fetching the catalogue first when there is
     * none; the host gets the broadcast panel of entrances and frames.
     */
    void openGiftPanel() {
        if (GiftsUpdateUtils.readGiftsJson().isEmpty()) {
            GiftsUpdateUtils.checkForGiftUpdated(this);
            return;
        }
        goLiveChatViewer.setVisibility(View.GONE);
        int level = userBO.userProgressDetailBO == null ? 1 : userBO.userProgressDetailBO.getUser_level();
        if (hosting) {
            GoLiveBroadcastGiftPanelDialog.newInstance(GiftsUpdateUtils.readGiftsJson(), level, GiftsUpdateUtils.readUserLevelsJson())
                    .show(getSupportFragmentManager(), "gifts");
            return;
        }
        GoLiveGiftPanelDialog.newInstance(GiftsUpdateUtils.readGiftsJson(), level, GiftsUpdateUtils.readUserLevelsJson(), false, false)
                .show(getSupportFragmentManager(), "gifts");
    }

    /** The profile card of the host (bo null) or of the sender of a chat line. */
    void showProfileCard(ConversationBO bo) {
        GoLiveHomeProfileDialog dialog;
        if (bo == null) {
            profileuserid = streamBO.userId;
            dialog = GoLiveHomeProfileDialog.newInstance(streamBO, null, GoLiveHomeProfileDialog.TYPE_STREAMBO);
        } else if (bo.getUser_details() != null && bo.getUser_details().id != null) {
            profileuserid = bo.getUser_details().id;
            dialog = GoLiveHomeProfileDialog.newInstance(null, bo.getUser_details(), GoLiveHomeProfileDialog.TYPE_USERBO);
        } else {
            return;
        }
        dialog.show(getSupportFragmentManager(), "profile");
    }

    /** A message from the signed-in user of the given kind and text. */
    ConversationBO conversation(int flag, String text) {
        return conversation(flag, text, 0, 0, 0, "", 0, "",
                userBO.userProgressDetailBO == null ? 0 : userBO.userProgressDetailBO.getUser_level());
    }

    ConversationBO conversation(int flag, String text, int giftId, double price, int count, String giftUrl, int type,
                                String date, int level) {
        int artistLevel = userBO.userProgressDetailBO == null ? 0 : userBO.userProgressDetailBO.getArtist_level();
        return new ConversationBO(userBO.profilePictureUrl, date, userBO.username, userBO.id, text, userBO.username,
                flag, giftId, price, count, giftUrl, type, "", level, "", artistLevel, "", userBO);
    }

    /** Publishes bo on the stream's chat channel; every subscriber, this one included, gets it. */
    void publishMessage(ConversationBO bo) {
        if (pubnub != null) {
            pubnub.publish().channel(chatChannel).message(bo).async(new PublishCallback(null));
        }
    }

    /**
     * Logs a failed publish, and destroys the client given once its last message went out; then
     * runs what is to follow.
     */
    static class PublishCallback extends PNCallback<PNPublishResult> {
        private final PubNub destroyAfter;
        private final Runnable then;

        PublishCallback(PubNub destroyAfter) {
            this(destroyAfter, null);
        }

        PublishCallback(PubNub destroyAfter, Runnable then) {
            this.destroyAfter = destroyAfter;
            this.then = then;
        }

        @Override
        public void onResponse(PNPublishResult result, PNStatus status) {
            if (status.isError()) {
                Log.d("Yume", "publish failed: " + status.getCategory());
            }
            if (destroyAfter != null) {
                destroyAfter.destroy();
            }
            if (then != null) {
                then.run();
            }
        }
    }

    /**
     * The host's screen: the host's bar and chat box instead of the viewer's, the camera pushed to
     * the stream address app_setting gave (shown in the live data), and the stream's channel told
     * that the host is live.
     */
    void goLive() {
        userbottomoptions.setVisibility(View.GONE);
        startcallin.setVisibility(View.GONE);
        goLiveBottomTabParent.setVisibility(View.VISIBLE);
        goLiveChatCreator.setVisibility(View.VISIBLE);
        for (View view : new View[]{goLiveBottomOpt1, goLiveBottomOpt2, goLiveBottomOpt3, goLiveBottomOpt4,
                goLiveBottomOpt5, goLiveBottomOpt6, goLiveBottomOpt7, closesticker}) {
            view.setOnClickListener(this);
        }
        goLiveChatEDT.setOnEditorActionListener((v, actionId, event) -> {
            sendChatMessage(goLiveChatEDT);
            return true;
        });
        targetstickerET.setOnEditorActionListener((v, actionId, event) -> {
            publishSticker();
            return true;
        });
        PenView.setOnTouchListener(this::onPenTouch);
        String pushUrl = UserSharedPreference.readLiveStreamAddress() + streamBO.userId;
        ((LivePushView) mPreviewView).startPush(pushUrl);
        View liveData = findViewById(R.id.liveDataView);
        ((TextView) liveData.findViewById(R.id.liveDataTextView)).setText(TextFormatUtil.getTextFormat(this, R.string.live_at, pushUrl));
        liveData.setVisibility(View.VISIBLE);
        final long liveSince = SystemClock.elapsedRealtime();
        livetimerunnable = () -> {
            long seconds = (SystemClock.elapsedRealtime() - liveSince) / 1000;
            golivetimer.setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
            bottomhandler.postDelayed(livetimerunnable, 1000);
        };
        bottomhandler.post(livetimerunnable);
        initPubNub(false);
    }

    /**
     * Applies the filter at that place of the beauty panel through the beauty engine, which is
     * started on the first pick and checks its licence then.
     */
    void applyFilter(int position) {
        if (queenEngine == null) {
            queenEngine = new QueenEngine(this, new QueenConfig());
        }
        queenEngine.setFilter("filters/" + TextFormatUtil.getTextArray(this, R.array.beauty_filters)[position] + ".png");
    }

    /**
     * Puts the host's sticker of that style (1 to 4) on screen with an empty text to write; the
     * text goes to the viewers when it is sent from the keyboard.
     */
    void showSticker(int style) {
        stickerStyle = style;
        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(convertDpToPx(200), ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(size.x / 10, size.y / 3, 0, 0);
        targetsticker.setLayoutParams(params);
        targetsticker.setBackgroundResource(STICKERS[style - 1]);
        targetstickerET.setText("");
        targetstickerET.setFocusableInTouchMode(true);
        targetsticker.setVisibility(View.VISIBLE);
        targetstickerET.requestFocus();
    }

    /** Shows the sticker's text to the viewers where it sits on screen (flag 29); an empty text is not sent. */
    void publishSticker() {
        String text = targetstickerET.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) targetsticker.getLayoutParams();
        publishMessage(conversation(29, text + "," + (float) params.leftMargin / size.x + "," + (float) params.topMargin / size.y + "," + stickerStyle));
        KeyboardOp.hide(this);
    }

    /** Takes the host's sticker off the screen, and off the viewers' (flag 30). */
    void removeSticker() {
        targetsticker.setVisibility(View.GONE);
        publishMessage(conversation(30, ""));
    }

    /** Shows the pen's colours and its chip image under the stream; picking one turns the pen on. */
    void showPenChoices() {
        if (recyclerViewFilterImages.getAdapter() == null) {
            ColorAdapter colours = new ColorAdapter(this, Collections.nCopies(PEN_COLOURS.length, ""), 0);
            colours.setClickListener(position -> startPen(PEN_COLOURS[position], false));
            StickersAdapter images = new StickersAdapter(new ArrayList<>(Collections.singletonList(new StickerBO(R.drawable.chip10))),
                    this, recyclerViewFilterImages);
            images.setClickListener(position -> startPen(0, true));
            recyclerViewFilterImages.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            recyclerViewFilterImages.setAdapter(new ConcatAdapter(colours, images));
        }
        filterListView.setVisibility(View.VISIBLE);
    }

    /** Turns the pen on in that colour, or with the chip image; Back turns it off, the drawing staying. */
    void startPen(int colour, boolean image) {
        penColour = colour;
        penImage = image;
        penOn = true;
        filterListView.setVisibility(View.GONE);
        PenView.setVisibility(View.VISIBLE);
    }

    /**
     * While the pen is on, a touch on PenView draws a line, or stamps the chip image where the
     * finger goes down; otherwise it goes to the views under it.
     */
    boolean onPenTouch(View view, MotionEvent event) {
        if (!penOn) {
            return false;
        }
        if (!penImage) {
            ((PenLinesView) PenView.findViewById(R.id.penLines)).touch(event, penColour);
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int size = ContextCompat.getDrawable(this, R.drawable.chip10).getIntrinsicWidth();
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
            params.setMargins((int) event.getX() - size / 2, (int) event.getY() - size / 2, 0, 0);
            PenView.addView(new MyCanvas(this, 0, 0), params);
        }
        return true;
    }

    /** Back turns the pen off first; the host's Back, with nothing over the stream, ends the stream. */
    @Override
    public void onBackPressed() {
        if (penOn) {
            penOn = false;
        } else if (hosting && getSupportFragmentManager().getBackStackEntryCount() == 0) {
            endStream();
        } else {
            super.onBackPressed();
        }
    }

    /** The people watching now (who entered and have not left), as cards. */
    List<FeaturedBO> viewers() {
        List<FeaturedBO> viewers = new ArrayList<>();
        for (ConversationBO bo : onlineConversationBOs) {
            viewers.add(new FeaturedBO(bo.getSenderId(), bo.getUsername(), bo.getDpUrl()));
        }
        return viewers;
    }

    /** The host tickles everyone watching (flag 32). */
    @Override
    public void onTickleAllClick() {
        publishMessage(conversation(32, "", 0, 0, 0, "All", 0, "", 0));
    }

    /** A viewer tapped in the viewers list shows their profile card. */
    @Override
    public void onViewerClick(FeaturedBO viewer) {
        for (ConversationBO bo : onlineConversationBOs) {
            if (viewer.getUserId().equals(bo.getSenderId())) {
                showProfileCard(bo);
            }
        }
    }

    /** Invites the viewer to link with the host's stream: a link request (flag 13) that the viewer answers. */
    void invite(FeaturedBO guest) {
        publishMessage(conversation(13, "", Integer.parseInt(guest.getUserId()), 0, 0, "", 0, "", 0));
        Utils.showToast(this, getString(R.string.invitation_sent, guest.getCardText()));
    }

    /**
     * Ends the host's stream: the server takes it off the lists, the viewers are told on the
     * channel, and then the screen closes (onDestroy stops the push).
     */
    void endStream() {
        new WebServicesVolleyTask(this, true, "", EnumUtils.ServiceName.end_live, EnumUtils.RequestMethod.POST, new HashMap<>(), headers(), taskItem -> {
            if (pubnub == null) {
                finish();
                return;
            }
            // The host leaves the channel first, so no message comes to a closing screen.
            pubnub.unsubscribeAll();
            pubnub.publish().channel(chatChannel).message(conversation(15, getString(R.string.live_ended, userBO.username)))
                    .async(new PublishCallback(null, () -> runOnUiThread(this::finish)));
        });
    }

    private HashMap<String, Object> headers() {
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("token", UserSharedPreference.readUserToken());
        return headers;
    }

    /**
     * The reply as JSON, or null after showing the server's message when the call failed. A
     * "User" in it updates the stored chips and progress.
     */
    private JSONObject reply(TaskItem taskItem) {
        if (taskItem == null) {
            return null;
        }
        if (taskItem.isError()) {
            AlertOP.showAlert(this, null, WebServiceUtils.getResponseMessage(taskItem));
            return null;
        }
        try {
            JSONObject json = new JSONObject(taskItem.getResponse());
            if (json.has("User")) {
                UserBO user = new Gson().fromJson(json.get("User").toString(), UserBO.class);
                userBO.chips = user.chips;
                userBO.userProgressDetailBO = user.userProgressDetailBO;
                ObjectSharedPreference.saveObject(userBO, "userObject");
                ObjectSharedPreference.saveObject(userBO.userProgressDetailBO, "user_progress_detail");
            }
            return json;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
