/*
 * Applies one incoming chat-channel message to the live-stream activity. It branches on the
 * conversation's type flag and updates the chat list, the cash and points labels, PK scores, gift
 * and entrance overlays, the number and treasure games, stickers, dialogs and the lucky-bag shake
 * game. run() first handles a few flags only when the message comes from another user, then runs a
 * second flag chain whatever the sender. The overlay animations share queues, running flags and a
 * gift handler on the activity with helper runnables created here. It touches views directly, so
 * it must be run on the activity's main thread.
 */
package app.calrefen.live.stream;

import android.graphics.Point;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.calrefen.live.R;
import app.calrefen.live.items.BlockBO;
import app.calrefen.live.items.ConversationBO;
import app.calrefen.live.utils.Utils;
import app.calrefen.live.utils.animations.Animations;
import app.calrefen.live.utils.sharedpreferences.UserSharedPreference;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.opensource.svgaplayer.SVGAParser;
import com.pubnub.api.models.consumer.pubsub.PNMessageResult;

import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import safety.com.br.android_shake_detector.core.ShakeDetector;
import safety.com.br.android_shake_detector.core.ShakeOptions;

/**
 * Runnable built for a single received message, holding the listener whose activity it updates and
 * the conversation decoded from that message.
 */
class ConversationRunnable implements Runnable {
    /**
     * Raw message result; within this class it is used only for the debug log at the start of
     * run().
     */
    final PNMessageResult val$result;
    final ConversationBO val$conversation;
    /**
     * Listener that owns the activity; every UI and state change goes through owner.activity.
     */
    final ChatChannelListener owner;
    /**
     * Holds the same listener reference as owner.
     */
    final ChatChannelListener this$1;
    /**
     * Holds the same conversation reference as val$conversation.
     */
    final ConversationBO val$b;

    /**
     * Stores the listener in both listener fields and the conversation in both conversation
     * fields, so the duplicated fields always point at the same objects.
     */
    ConversationRunnable(ChatChannelListener owner, PNMessageResult result, ConversationBO conversation) {
        this.owner = owner;
        this.this$1 = owner;
        val$result = result;
        val$conversation = conversation;
        this.val$b = conversation;
    }

    @Override
    public void run() {
        ConversationBO conversationBO;
        Log.d("Yume", "message: " + val$result.toString());
        // Skips the first chain when the sender id is null or equals the signed-in user's id, so
        // the user's own chat, join, gift and flag-4 messages are not added again here. The second
        // chain below still runs for them.
        if(!(val$conversation.getSenderId() == null || val$conversation.getSenderId().equals(owner.activity.userBO.getId()))) {
            // Flag 0 is plain chat, which may also carry a gift price to credit.
            if(val$conversation.getConversationTypeFlag() == 0) {
                int i;
                // Empty text ends flag-0 handling completely, including the gift-price credit
                // below.
                if(val$conversation.getText().isEmpty()) {
                } else {
                    Gson gson = new Gson();
                    // Gson needs the full generic type List<BlockBO>, which erasure hides from a
                    // class literal, so it is taken from the BlockListType helper.
                    Type listType = new BlockListType(this).getType();
                    // The block list is stored in shared preferences as a JSON array and is
                    // decoded again for each chat message.
                    List<BlockBO> blockList = gson.fromJson(UserSharedPreference.readBlockList(), listType);
                    Boolean blocked = false;
                    // Linear scan of every entry with no early exit, so a match does not stop the
                    // loop. A non-numeric sender id makes Integer.parseInt throw here and ends
                    // run().
                    for(i = 0; i < blockList.size(); ++i) {
                        {
                            Log.d("Yume", (blockList.get(i)).friend_user_id.toString());
                            if(Integer.parseInt(val$conversation.getSenderId()) == (blockList.get(i)).friend_user_id.intValue()) {
                                blocked = true;
                            } else {
                            }
                        }
                    }
                    // A blocked sender's message is kept out of the chat list, but the gift-price
                    // credit below still runs for it.
                    if(blocked.booleanValue()) {
                    } else {
                        owner.activity.addMessage(val$conversation);
                    }
                    // The wallet is credited only when no social gift id is attached (0) and the
                    // price is positive.
                    if(val$conversation.getSocialGiftID() == 0) {
                        if(!(val$conversation.getGiftPrice()>0.0)) {
                        } else {
                            double giftpoints = val$conversation.getGiftPrice();
                            double mypoint = 0.0;
                            try {
                                // The current totals are read back from the label text. For
                                // example, points "500", cash "1000" and price 20 give mypoint 520
                                // and giftpoints 1020.
                                mypoint = (double)Integer.parseInt(owner.activity.userPointsTextView.getText().toString())+giftpoints;
                                giftpoints = giftpoints+(double)Integer.parseInt(owner.activity.userCashTextView.getText().toString());
                            }
                            catch(Exception e) {
                                e.getStackTrace();
                                return;
                            }
                            // Cash is rounded up and passed through Utils.getShortString, while
                            // points are rounded to the nearest whole number. With a price of 2.5
                            // and cash "10", the cash label receives "13".
                            owner.activity.userCashTextView.setText(Utils.getShortString("" + (int)Math.ceil(giftpoints), 9));
                            owner.activity.userPointsTextView.setText("" + Math.round(mypoint));
                        }
                    }
                }
            } else if(val$conversation.getConversationTypeFlag() == 1) {
                // Flag 1 is a join notice. isAlreadyExist against onlineConversationBOs prevents a
                // repeated notice from the same message from being shown twice.
                if(!owner.activity.isAlreadyExist(val$conversation, owner.activity.onlineConversationBOs)) {
                    owner.activity.onlineConversationBOs.add(val$conversation);
                    owner.activity.addMessage(val$conversation);
                    // The mic label shows the sender id, and the slide-in banner shows "username:
                    // text".
                    owner.activity.micTextView.setText(val$conversation.getSenderId());
                    owner.activity.newUserEntered.setText(val$conversation.getUsername() + ": " + val$conversation.getText());
                    Animations.slideInRightViewAnimation(owner.activity, owner.activity.giftSlideInView);
                }
            } else if(val$conversation.getConversationTypeFlag() == 2) {
                // Flag 2 is a gift. From other users it adds a chat line and a bubble for the gift
                // id, and the full-screen animation is handled in the second chain for every
                // sender.
                owner.activity.addMessage(val$conversation);
                owner.activity.addBubble(val$conversation.getSocialGiftID());
            } else if(val$conversation.getConversationTypeFlag() == 4) {
                // Flag 4 is passed to removeFromLiveStatus, which updates the activity's live
                // status.
                owner.activity.removeFromLiveStatus(val$conversation);
            }
        }
        // This chain does not check the sender, so the signed-in user's own gift, game and wallet
        // messages are handled here too.
        if(val$conversation.getConversationTypeFlag() == 2) {
            // PK scores count 80% of the gift price
            if(owner.activity.pkstart) {
                // During PK, the date field may carry "pkselectedid=" followed by the chosen
                // side's user id. For example, "pkselectedid=42" targets user 42.
                if(val$conversation.getDate().toLowerCase().contains("pkselectedid=")) {
                    String pk_user_id = val$conversation.getDate().replace("pkselectedid=", "");
                    owner.activity.startFullAnimation(val$conversation.getSocialGiftID(), val$conversation.getText(), val$conversation.getGiftPrice(), val$conversation.getUsername(), val$conversation.getGiftURL(), val$conversation.getCount(), val$conversation.getDpUrl(), val$conversation.getType(), false, Integer.parseInt(pk_user_id));
                    // If the selected id is the host's, the host total is raised. Any other id is
                    // credited to the co-host.
                    if(owner.activity.pkBO.host_user_id.intValue() == Integer.parseInt(pk_user_id)) {
                        // The PK score is truncated to an int. For example, a price of 150 adds
                        // 120, and a price of 99 adds 79, since 79.2 is truncated.
                        owner.activity.pkBO.sethost_gifts(owner.activity.pkBO.gethost_gifts() + (int)(val$conversation.getGiftPrice()*80.0/100.0));
                        owner.activity.hostgiftsamount.setText("" + owner.activity.pkBO.gethost_gifts());
                    } else {
                        owner.activity.pkBO.setco_host_gifts(owner.activity.pkBO.getco_host_gifts() + (int)(val$conversation.getGiftPrice()*80.0/100.0));
                        owner.activity.cohostgiftsamount.setText("" + owner.activity.pkBO.getco_host_gifts());
                    }
                    // The bar's maximum is the sum of both totals and its progress is the host
                    // total. With host 120 and co-host 80, the bar shows 120 of 200.
                    owner.activity.pkprogress.setMax(owner.activity.pkBO.gethost_gifts() + owner.activity.pkBO.getco_host_gifts());
                    owner.activity.pkprogress.setProgress(owner.activity.pkBO.gethost_gifts());
                } else {
                    // With no selection marker, the whole PK credit goes to the host, and the
                    // animation is aimed at the host id.
                    owner.activity.pkBO.sethost_gifts(owner.activity.pkBO.gethost_gifts() + (int)(val$conversation.getGiftPrice()*80.0/100.0));
                    owner.activity.hostgiftsamount.setText("" + owner.activity.pkBO.gethost_gifts());
                    owner.activity.pkprogress.setMax(owner.activity.pkBO.gethost_gifts() + owner.activity.pkBO.getco_host_gifts());
                    owner.activity.pkprogress.setProgress(owner.activity.pkBO.gethost_gifts());
                    owner.activity.startFullAnimation(val$conversation.getSocialGiftID(), val$conversation.getText(), val$conversation.getGiftPrice(), val$conversation.getUsername(), val$conversation.getGiftURL(), val$conversation.getCount(), val$conversation.getDpUrl(), val$conversation.getType(), false, owner.activity.pkBO.host_user_id);
                }
            } else {
                // Outside PK the animation is started with target id 0 and no score is kept.
                owner.activity.startFullAnimation(val$conversation.getSocialGiftID(), val$conversation.getText(), val$conversation.getGiftPrice(), val$conversation.getUsername(), val$conversation.getGiftURL(), val$conversation.getCount(), val$conversation.getDpUrl(), val$conversation.getType(), false, 0);
            }
        } else if(val$conversation.getConversationTypeFlag() == 14) {
            owner.activity.bigmicTextView.setText(val$conversation.getSenderId());
            Glide.with(owner.activity.getApplicationContext()).load(val$conversation.getGiftURL()).placeholder(R.drawable.place_holder_videos).circleCrop().into(owner.activity.biggiftiv);
            Glide.with(owner.activity.getApplicationContext()).load(val$conversation.getDpUrl()).placeholder(R.drawable.place_holder_videos).circleCrop().into(owner.activity.ivbig);
            // A background URL containing ".gif" is shown in the Glide GIF view. Any other URL is
            // decoded as SVGA, and only one of the two background views is visible at a time.
            if(val$conversation.getText().contains(".gif")) {
                owner.activity.bigGiftGifBackgroundSVGA.setVisibility(View.GONE);
                owner.activity.bigGiftGifBackground.setVisibility(View.VISIBLE);
                Glide.with(owner.activity).asGif().load(val$conversation.getText()).diskCacheStrategy(DiskCacheStrategy.ALL).into(owner.activity.bigGiftGifBackground);
            } else {
                owner.activity.bigGiftGifBackgroundSVGA.setVisibility(View.VISIBLE);
                owner.activity.bigGiftGifBackground.setVisibility(View.GONE);
                URL url = null;
                try {
                    url = new URL(val$conversation.getText());
                }
                catch(MalformedURLException e) {
                    e.printStackTrace();
                }
                SVGAParser parser = new SVGAParser(owner.activity);
                // BigGiftSvgaCompletion receives the decoded SVGA once loading finishes,
                // asynchronously to this run().
                parser.decodeFromURL(url, new BigGiftSvgaCompletion(this));
            }
            owner.activity.sendername.setText(Html.fromHtml(val$conversation.getSenderName()));
            owner.activity.receivername.setText(Html.fromHtml(val$conversation.getUsername()));
            // Only one big-gift overlay plays at a time. While animationrunning is set, the
            // message is appended to biggiftconversationBO and a queue runnable is posted after 1
            // second. Otherwise the overlay slides in and an end runnable is posted after 16
            // seconds.
            if(owner.activity.animationrunning.booleanValue()) {
                owner.activity.biggiftconversationBO.add(val$conversation);
                owner.activity.animarunnable = new BigGiftQueueRunnable(this);
                owner.activity.gifthandler.postDelayed(owner.activity.animarunnable, 1000);
            } else {
                Animations.bigGiftslideInRightViewAnimation(owner.activity, owner.activity.bigGiftSlideInView, val$conversation.getType());
                // Set before posting the end runnable, so big gifts arriving in the next 16
                // seconds take the queue path.
                owner.activity.animationrunning = true;
                owner.activity.anicountrunnable = new BigGiftEndRunnable(this);
                owner.activity.gifthandler.postDelayed(owner.activity.anicountrunnable, 16000);
            }
        } else if(val$conversation.getConversationTypeFlag() == 25) {
            owner.activity.bigmicGameTextView.setText(val$conversation.getSenderId());
            Glide.with(owner.activity.getApplicationContext()).load(val$conversation.getGiftURL()).placeholder(R.drawable.place_holder_videos).circleCrop().into(owner.activity.Gamebiggiftiv);
            Glide.with(owner.activity.getApplicationContext()).load(val$conversation.getDpUrl()).placeholder(R.drawable.place_holder_videos).circleCrop().into(owner.activity.ivGamebig);
            owner.activity.Gamesendername.setText(Html.fromHtml(val$conversation.getSenderName()));
            owner.activity.Gamereceivername.setText(Html.fromHtml(val$conversation.getUsername()));
            if(owner.activity.gameanimerun.booleanValue()) {
                owner.activity.gamegiftconversationBO.add(val$conversation);
                owner.activity.gameanimarunnable = new GameGiftQueueRunnable(this);
                owner.activity.gifthandler.postDelayed(owner.activity.gameanimarunnable, 1000);
            } else {
                Animations.bigGiftslideInRightViewAnimation(owner.activity, owner.activity.bigGameGiftSlideInView, val$conversation.getType());
                owner.activity.gameanimerun = true;
                owner.activity.gameanicountrunnable = new GameGiftEndRunnable(this);
                owner.activity.gifthandler.postDelayed(owner.activity.gameanicountrunnable, 16000);
            }
        } else if(val$conversation.getConversationTypeFlag() == 15) {
            Log.d("Yume", val$conversation.getText().toString());
            if(val$conversation.getType() == 0) {
                owner.activity.tvbanner_micParent.setVisibility(View.GONE);
            } else {
                owner.activity.tvbanner_micParent.setVisibility(View.VISIBLE);
                owner.activity.banner_user_idTV.setText(val$conversation.getSenderId());
                Glide.with(owner.activity.getApplicationContext()).load(val$conversation.getDpUrl()).placeholder(R.drawable.place_holder_videos).circleCrop().into(owner.activity.banner_user_iv);
                owner.activity.banner_sendername.setText(Html.fromHtml(val$conversation.getSenderName()));
                // Selecting a TextView lets a marquee ellipsize setting actually scroll, which is
                // why both banner labels are set selected.
                owner.activity.banner_sendername.setSelected(true);
            }
            owner.activity.tvbanner.setText(Html.fromHtml(val$conversation.getText()));
            // The banner is matched to the chat view's current width. That width is 0 if the chat
            // view has not been laid out yet.
            owner.activity.tvbanner.setWidth(owner.activity.oldChatView.getWidth());
            owner.activity.tvbanner.setSelected(true);
            Animations.bannerslideInRightViewAnimation(owner.activity, owner.activity.textsadv, val$conversation.getSocialGiftID());
        } else if(val$conversation.getConversationTypeFlag() == 13) {
            Log.d("Yume", "receiving mystic");
            if(val$conversation.getSocialGiftID() == Integer.parseInt(owner.activity.userBO.id)) {
                if(val$conversation.getType() == 0) {
                    // Type 0 is an incoming request, answered through LinkAcceptListener or
                    // LinkDeclineListener in a dialog.
                    new AlertDialog.Builder(owner.activity).setTitle(owner.activity.getString(R.string.request_link_stream)).setMessage(val$conversation.getSenderId() + " " + val$conversation.getSenderName() + " " + owner.activity.getString(R.string.request_link_stream_message)).setPositiveButton(owner.activity.getString(R.string.ok), new LinkAcceptListener(this)).setNegativeButton(android.R.string.cancel, new LinkDeclineListener(this)).create().show();
                } else if(val$conversation.getType() == 1) {
                    owner.activity.linkaccepted = true;
                    // Type 1 means the link was accepted, and the sender's stream is played. The
                    // stored play address has "AppName" replaced by "live" and "StreamName" by the
                    // sender id plus ".flv", so sender 123 gives "123.flv".
                    owner.activity.playaliplayer(UserSharedPreference.readLivePlayAddress().replace("AppName", "live").replace("StreamName", val$conversation.getSenderId() + ".flv"));
                } else {
                    // Any type other than 0 or 1 is treated as a rejection.
                    Toast.makeText(owner.activity, "Your request rejected", Toast.LENGTH_SHORT).show();
                }
            }
        } else if(val$conversation.getConversationTypeFlag() == 9) {
            Log.d("Yume", "receiving angbao");
            owner.activity.addMessage(val$conversation);
            owner.activity.addBubble(val$conversation.getSocialGiftID());
            if(!val$conversation.getSenderId().equals(owner.activity.userBO.getId())) {
                Log.d("Yume", "sending textani");
                owner.activity.showTextAnimation(val$conversation);
            }
        } else if(val$conversation.getConversationTypeFlag() == 33) {
            Log.d("Yume", "receiving systemangbao");
            if(val$conversation.getType() == 1) {
                if(!owner.activity.streamPlayStatus) {
                    owner.activity.initSystemAngBaoCountDown(val$conversation);
                }
                owner.activity.timecount = 3;
                owner.activity.initSystemAngBaoDialog(val$conversation);
            }
        } else if(val$conversation.getConversationTypeFlag() == 32) {
            Log.d("Yume", "tickle" + val$conversation.getGiftURL());
            if(owner.activity.userBO.id.equals(owner.activity.streamBO.user_details.id)) {
                Toast.makeText(owner.activity, "Tickle Sent", Toast.LENGTH_SHORT).show();
                // Dismisses the viewers summary dialog only when it exists and is currently
                // visible.
                if(!(owner.activity.goLiveViewersSummaryDialog == null || !owner.activity.goLiveViewersSummaryDialog.isVisible())) {
                    owner.activity.goLiveViewersSummaryDialog.dismiss();
                }
            } else {
                if(val$conversation.getGiftURL().equals("All")) {
                    owner.activity.initTickleDialog();
                } else if(val$conversation.getGiftURL().equals(owner.activity.userBO.id)) {
                    owner.activity.initTickleDialog();
                }
            }
        } else if(val$conversation.getConversationTypeFlag() == 10) {
            // Flag 10 is rebuilt as a new ConversationBO with the seventh constructor argument
            // forced to 0, and that copy, not the received object, goes into the chat.
            Log.d("Yume", "bazhu");
            conversationBO = new ConversationBO(val$conversation.getDpUrl(), val$conversation.getDate(), val$conversation.getSenderName(), val$conversation.getSenderId(), val$conversation.getText(), val$conversation.getUsername(), Integer.valueOf(0), val$conversation.getSocialGiftID(), val$conversation.getGiftPrice(), val$conversation.getSocialGiftCount(), val$conversation.getGiftURL(), val$conversation.getType(), val$conversation.getBadgeUrl(), val$conversation.getLevel(), val$conversation.getLevelBadgeUrl(), val$conversation.getartist_Level(), val$conversation.getartist_LevelBadgeUrl(), val$conversation.getUser_details());
            owner.activity.addMessage(conversationBO);
            // Playback settings are taken from reused fields: the gift URL is the GIF to play, the
            // social gift id its opacity and the date field its sound. The price is truncated to
            // an int for playGifsdownload.
            owner.activity.playgifurl = val$conversation.getGiftURL();
            owner.activity.playgifurlOpacity = val$conversation.getSocialGiftID();
            owner.activity.playgifsound = val$conversation.getDate();
            owner.activity.playGifsdownload(0, true, (int)val$conversation.getGiftPrice());
        } else if(val$conversation.getConversationTypeFlag() == 17) {
            Log.d("Yume", "receiving number");
            // Flag 17 starts the number game only if none is running. isNUMBER stays true until a
            // flag-18 message clears it, so repeats are ignored in between.
            if(!owner.activity.isNUMBER.booleanValue()) {
                owner.activity.playNumber(val$conversation);
                owner.activity.isNUMBER = true;
                owner.activity.addMessage(val$conversation);
            }
        } else if(val$conversation.getConversationTypeFlag() == 18) {
            // Flag 18 ends the number game. It detaches all nine game buttons, allows number
            // touches again, hides the game view and cancels any pending number runnable before
            // crediting the prize.
            Log.d("Yume", "won number");
            owner.activity.addMessage(val$conversation);
            owner.activity.gamebtn1.setOnClickListener(null);
            owner.activity.gamebtn2.setOnClickListener(null);
            owner.activity.gamebtn3.setOnClickListener(null);
            owner.activity.gamebtn4.setOnClickListener(null);
            owner.activity.gamebtn5.setOnClickListener(null);
            owner.activity.gamebtn6.setOnClickListener(null);
            owner.activity.gamebtn7.setOnClickListener(null);
            owner.activity.gamebtn8.setOnClickListener(null);
            owner.activity.gamebtn9.setOnClickListener(null);
            owner.activity.isNUMBER = false;
            owner.activity.allowtouchnumber = true;
            owner.activity.treasureView.setVisibility(View.GONE);
            owner.activity.gamehandler.removeCallbacks(owner.activity.numberrunnable);

            // The prize in the gift price is added to both labels with the same parse, ceil and
            // round rules as chat gifts. An unparsable label leaves both unchanged.
            double myCash = val$conversation.getGiftPrice();
            double mypoint = 0.0;
            try {
                mypoint = (double)Integer.parseInt(owner.activity.userPointsTextView.getText().toString())+myCash;
                myCash = myCash+(double)Integer.parseInt(owner.activity.userCashTextView.getText().toString());
            }
            catch(Exception e4) {
                e4.getStackTrace();
                return;
            }
            owner.activity.userCashTextView.setText(Utils.getShortString("" + (int)Math.ceil(myCash), 9));
            owner.activity.userPointsTextView.setText("" + Math.round(mypoint));

        } else if(val$conversation.getConversationTypeFlag() == 11) {
            // Flag 11 uses the date field as a phase marker. "0" starts a treasure hunt once,
            // guarded by isTreasureHunt, and any other value updates the running hunt.
            Log.d("Yume", "receiving mystic");
            if(val$conversation.getDate().equals("0")) {
                if(!owner.activity.isTreasureHunt.booleanValue()) {
                    owner.activity.playTreasureHuntNetworkCall(val$conversation);
                    owner.activity.isTreasureHunt = true;
                    owner.activity.addMessage(val$conversation);
                }
            } else {
                owner.activity.updateTreasureHuntNetworkCall(val$conversation);
            }
        } else if(val$conversation.getConversationTypeFlag() == 12) {
            // Flag 12 ends the treasure hunt like flag 18 ends the number game, but clears
            // isTreasureHunt and cancels treasurerunnable instead.
            Log.d("Yume", "won mystic");
            owner.activity.addMessage(val$conversation);
            owner.activity.gamebtn1.setOnClickListener(null);
            owner.activity.gamebtn2.setOnClickListener(null);
            owner.activity.gamebtn3.setOnClickListener(null);
            owner.activity.gamebtn4.setOnClickListener(null);
            owner.activity.gamebtn5.setOnClickListener(null);
            owner.activity.gamebtn6.setOnClickListener(null);
            owner.activity.gamebtn7.setOnClickListener(null);
            owner.activity.gamebtn8.setOnClickListener(null);
            owner.activity.gamebtn9.setOnClickListener(null);
            owner.activity.isTreasureHunt = false;
            owner.activity.treasureView.setVisibility(View.GONE);
            owner.activity.gamehandler.removeCallbacks(owner.activity.treasurerunnable);

            // The prize is credited to both labels, and an unparsable label leaves them unchanged.
            double myCash = val$conversation.getGiftPrice();
            double mypoint = 0.0;
            try {
                mypoint = (double)Integer.parseInt(owner.activity.userPointsTextView.getText().toString())+myCash;
                myCash = myCash+(double)Integer.parseInt(owner.activity.userCashTextView.getText().toString());
            }
            catch(Exception e4) {
                e4.getStackTrace();
                return;
            }
            owner.activity.userCashTextView.setText(Utils.getShortString("" + (int)Math.ceil(myCash), 9));
            owner.activity.userPointsTextView.setText("" + Math.round(mypoint));
        } else if(val$conversation.getConversationTypeFlag() == 16) {
            // Flag 16 carries the removed user's id in its text. The player is stopped before
            // finish() so playback does not continue while the activity closes.
            if(owner.activity.userBO.getId().equals(val$conversation.getText())) {
                Toast.makeText(owner.activity, "You are kicked out of stream by Host/System", Toast.LENGTH_LONG).show();
                owner.activity.stopPlayer();
                owner.activity.finish();
            }
        } else if(val$conversation.getConversationTypeFlag() == 29) {
            // Flag 29 places the host's sticker for viewers only. The stream owner's own screen is
            // left unchanged.
            if(!owner.activity.userBO.getId().equals(owner.activity.streamBO.user_details.id)) {
                owner.activity.targetsticker.setVisibility(View.VISIBLE);
                // text holds: sticker text, relative x, relative y, sticker style
                String[] myString = val$conversation.getText().split(",");
                // Style "1", "2" and "3" pick their own drawables, and any other value falls back
                // to the fourth.
                if(myString[3].equals("1")) {
                    owner.activity.targetsticker.setBackground(owner.activity.getResources().getDrawable(R.drawable.golivesticker1));
                } else if(myString[3].equals("2")) {
                    owner.activity.targetsticker.setBackground(owner.activity.getResources().getDrawable(R.drawable.golivesticker2));
                } else if(myString[3].equals("3")) {
                    owner.activity.targetsticker.setBackground(owner.activity.getResources().getDrawable(R.drawable.golivesticker3));
                } else {
                    owner.activity.targetsticker.setBackground(owner.activity.getResources().getDrawable(R.drawable.golivesticker4));
                }
                owner.activity.targetstickerET.setText(myString[0]);
                Display display = owner.activity.getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int width = size.x;
                int height = size.y;
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(owner.activity.convertDpToPx(200), ViewGroup.LayoutParams.WRAP_CONTENT);
                // The relative coordinates are scaled by the display size in pixels. On a 1080 by
                // 1920 display, "0.25" and "0.5" give left and top margins of 270 and 960, and the
                // width is fixed at 200 dp.
                params.setMargins((int)(Float.parseFloat(myString[1])*((float)width)), (int)(Float.parseFloat(myString[2])*((float)height)), 0, 0);
                owner.activity.targetsticker.setLayoutParams(params);
            }
        } else if(val$conversation.getConversationTypeFlag() == 30) {
            // Flag 30 hides the sticker for viewers only.
            if(!owner.activity.userBO.getId().equals(owner.activity.streamBO.user_details.id)) {
                owner.activity.targetsticker.setVisibility(View.GONE);
            }
        } else if(val$conversation.getConversationTypeFlag() == 31) {
            // Flag 31 is an entrance effect. The badge is chosen in buckets of ten levels. Level
            // 37 fails every test below 40 and gets user_lv30_39, any level under 10 gets
            // user_lv01_09, and 90 or above, including 100 and more, gets user_lv90_99.
            int imageId;
            Log.d("Yume", val$conversation.toString());
            if(val$conversation.getUser_details().userProgressDetailBO.getUser_level() < 10) {
                imageId = R.drawable.user_lv01_09;
            } else {
                if(val$conversation.getUser_details().userProgressDetailBO.getUser_level() < 20) {
                    imageId = R.drawable.user_lv10_19;
                } else {
                    if(val$conversation.getUser_details().userProgressDetailBO.getUser_level() < 30) {
                        imageId = R.drawable.user_lv20_29;
                    } else {
                        if(val$conversation.getUser_details().userProgressDetailBO.getUser_level() < 40) {
                            imageId = R.drawable.user_lv30_39;
                        } else {
                            if(val$conversation.getUser_details().userProgressDetailBO.getUser_level() < 50) {
                                imageId = R.drawable.user_lv40_49;
                            } else {
                                if(val$conversation.getUser_details().userProgressDetailBO.getUser_level() < 60) {
                                    imageId = R.drawable.user_lv50_59;
                                } else {
                                    if(val$conversation.getUser_details().userProgressDetailBO.getUser_level() < 70) {
                                        imageId = R.drawable.user_lv60_69;
                                    } else {
                                        if(val$conversation.getUser_details().userProgressDetailBO.getUser_level() < 80) {
                                            imageId = R.drawable.user_lv70_79;
                                        } else {
                                            if(val$conversation.getUser_details().userProgressDetailBO.getUser_level() < 90) {
                                                imageId = R.drawable.user_lv80_89;
                                            } else {
                                                imageId = R.drawable.user_lv90_99;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            owner.activity.entrancelevelbadge.setImageResource(imageId);
            owner.activity.entranceuserlevel.setText("" + val$conversation.getUser_details().userProgressDetailBO.getUser_level());
            // The host badge appears only when isArtist is 1 and uses the same ten-level buckets
            // on the artist level. Otherwise its layout is hidden.
            if(val$conversation.getUser_details().isArtist.intValue() == 1) {
                owner.activity.entrancehostlayout.setVisibility(View.VISIBLE);
                if(val$conversation.getUser_details().userProgressDetailBO.getArtist_level() < 10) {
                    imageId = R.drawable.host_lv01_09;
                } else {
                    if(val$conversation.getUser_details().userProgressDetailBO.getArtist_level() < 20) {
                        imageId = R.drawable.host_lv10_19;
                    } else {
                        if(val$conversation.getUser_details().userProgressDetailBO.getArtist_level() < 30) {
                            imageId = R.drawable.host_lv20_29;
                        } else {
                            if(val$conversation.getUser_details().userProgressDetailBO.getArtist_level() < 40) {
                                imageId = R.drawable.host_lv30_39;
                            } else {
                                if(val$conversation.getUser_details().userProgressDetailBO.getArtist_level() < 50) {
                                    imageId = R.drawable.host_lv40_49;
                                } else {
                                    if(val$conversation.getUser_details().userProgressDetailBO.getArtist_level() < 60) {
                                        imageId = R.drawable.host_lv50_59;
                                    } else {
                                        if(val$conversation.getUser_details().userProgressDetailBO.getArtist_level() < 70) {
                                            imageId = R.drawable.host_lv60_69;
                                        } else {
                                            if(val$conversation.getUser_details().userProgressDetailBO.getArtist_level() < 80) {
                                                imageId = R.drawable.host_lv70_79;
                                            } else {
                                                if(val$conversation.getUser_details().userProgressDetailBO.getArtist_level() < 90) {
                                                    imageId = R.drawable.host_lv80_89;
                                                } else {
                                                    imageId = R.drawable.host_lv90_99;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                owner.activity.entrancehostbadge.setImageResource(imageId);
                owner.activity.entrancehostlevel.setText("" + val$conversation.getUser_details().userProgressDetailBO.getArtist_level());
            } else {
                owner.activity.entrancehostlayout.setVisibility(View.GONE);
            }
            owner.activity.entranceusername.setText(val$conversation.getUser_details().username);
            URL url2;
            // Any gift URL containing "svga" is decoded with the SVGA parser into the SVGA view.
            // All others load into the GIF view, and only one of the two is visible.
            if(val$conversation.getGiftURL().contains("svga")) {
                owner.activity.entrancegift.setVisibility(View.GONE);
                owner.activity.entrancegiftSVGA.setVisibility(View.VISIBLE);
                url2 = null;
                try {
                    url2 = new URL(val$conversation.getGiftURL());
                }
                catch(MalformedURLException e7) {
                    e7.printStackTrace();
                }
                // EntranceSvgaCompletion receives the decoded entrance animation asynchronously.
                new SVGAParser(owner.activity).decodeFromURL(url2, new EntranceSvgaCompletion(this));
            } else {
                owner.activity.entrancegift.setVisibility(View.VISIBLE);
                owner.activity.entrancegiftSVGA.setVisibility(View.GONE);
                Glide.with(owner.activity).asGif().load(val$conversation.getGiftURL()).diskCacheStrategy(DiskCacheStrategy.ALL).into(owner.activity.entrancegift);
            }
            // Entrance effects share the big-gift queueing rule with their own flag and queue:
            // 1-second retries while one is running, otherwise slide in and end after 16 seconds.
            if(owner.activity.entranceanimationrunning.booleanValue()) {
                owner.activity.entranceconversationBO.add(val$conversation);
                owner.activity.entranceanimarunnable = new EntranceQueueRunnable(this);
                owner.activity.gifthandler.postDelayed(owner.activity.entranceanimarunnable, 1000);
            } else {
                Animations.bigGiftslideInRightViewAnimation(owner.activity, owner.activity.entranceSlideIn, val$conversation.getType());
                owner.activity.entranceanimationrunning = true;
                owner.activity.entranceanicountrunnable = new EntranceEndRunnable(this);
                owner.activity.gifthandler.postDelayed(owner.activity.entranceanicountrunnable, 16000);
            }
        } else if(val$conversation.getConversationTypeFlag() == 20) {
            // Flag 20 adds the gift price to both the points and cash labels. If either label
            // cannot be parsed, both keep their old values and run() ends.
            double myPoints = 0.0;
            double d;
            try {
                myPoints = val$conversation.getGiftPrice()+(double)Integer.parseInt(owner.activity.userPointsTextView.getText().toString());
                d = val$conversation.getGiftPrice()+(double)Integer.parseInt(owner.activity.userCashTextView.getText().toString());
            }
            catch(Exception e10) {
                e10.getStackTrace();
                return;
            }
            owner.activity.userCashTextView.setText(Utils.getShortString("" + (int)Math.ceil(d), 9));
            owner.activity.userPointsTextView.setText("" + Math.round(myPoints));
        } else if(val$conversation.getConversationTypeFlag() == 21) {
            // Flag 21 starts the lucky-bag shake game only when no detector exists. While a
            // detector is stored on the activity, further flag-21 messages are ignored.
            if(owner.activity.shakeDetector == null) {
                owner.activity.lucky_bag_view.setVisibility(View.VISIBLE);
                ShakeOptions options = new ShakeOptions().background(true).interval(400).shakeCount(1).sensibility(2.0f);
                // Twenty shakes are needed, and the progress bar is reset to 0 out of 20.
                // LuckyBagShakeCallback receives each detected shake.
                owner.activity.shakecount = 20;
                owner.activity.luckyprogress.setMax(20);
                owner.activity.luckyprogress.setProgress(0);
                owner.activity.shakeDetector = new ShakeDetector(options).start(owner.activity, new LuckyBagShakeCallback(this));
            }
        } else if(val$conversation.getConversationTypeFlag() == 22) {
            // Flag 22 credits the price to both labels. During PK it does so only when the sender
            // is the stream's user, and both ids must parse as integers or parseInt throws.
            if(owner.activity.pkstart) {
                if(Integer.parseInt(val$conversation.getSenderId()) == Integer.parseInt(owner.activity.streamBO.userId)) {
                    double d1 = 0.0;
                    double d2;
                    try {
                        d1 = val$conversation.getGiftPrice()+(double)Integer.parseInt(owner.activity.userPointsTextView.getText().toString());
                        d2 = val$conversation.getGiftPrice()+(double)Integer.parseInt(owner.activity.userCashTextView.getText().toString());
                    }
                    catch(Exception e) {
                        e.getStackTrace();
                        return;
                    }
                    owner.activity.userCashTextView.setText(Utils.getShortString("" + (int)Math.ceil(d2), 9));
                    owner.activity.userPointsTextView.setText("" + Math.round(d1));
                }
            } else {
                // Outside PK, flag 22 credits every sender's price, with the same fallback of
                // leaving both labels unchanged on a parse failure.
                double points = 0.0;
                double cash;
                try {
                    points = val$conversation.getGiftPrice()+(double)Integer.parseInt(owner.activity.userPointsTextView.getText().toString());
                    cash = val$conversation.getGiftPrice()+(double)Integer.parseInt(owner.activity.userCashTextView.getText().toString());
                }
                catch(Exception e) {
                    e.getStackTrace();
                    return;
                }
                owner.activity.userCashTextView.setText(Utils.getShortString("" + (int)Math.ceil(cash), 9));
                owner.activity.userPointsTextView.setText("" + Math.round(points));
            }
        }
    }
}
