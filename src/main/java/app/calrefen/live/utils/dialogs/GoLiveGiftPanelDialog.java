/*
 * Shows a bottom-sheet gift panel where the user picks a gift, a count and a give-out mode, then
 * sends the choice to the hosting screen over the global event bus. newInstance packs the gift
 * list JSON, the user level, the level table JSON and two tab visibility flags into arguments.
 * setupDialog unpacks them, reads the stored user and progress objects, sorts the gifts into four
 * tabs by type range, fills the level progress bar and opens the gift-box tab. Tab clicks rebuild
 * the ViewPager through addUserLockedLevels and setUpGiftPanelRecycler, which share filteredGifts,
 * giftsSlideAdapter and indicatorDots. Both send buttons read the adapter's selected gift, check
 * its cost against chipBalance, post it from a background task and dismiss; Back and the sheet
 * callback set last in setupDialog also dismiss after asking the host to show the chat view.
 */
package app.calrefen.live.utils.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.calrefen.live.R;
import app.calrefen.live.adapters.dashboard.stream.GiftsSlideViewAdapter;
import app.calrefen.live.items.GiftPanelItemBO;
import app.calrefen.live.items.UserBO;
import app.calrefen.live.items.UserLevelUpBO;
import app.calrefen.live.items.UserProgressDetailBO;
import app.calrefen.live.utils.LogUtils;
import app.calrefen.live.utils.Utils;
import app.calrefen.live.utils.animations.BubbleViewAnimation;
import app.calrefen.live.utils.customviews.CustomTextView;
import app.calrefen.live.utils.eventbus.Events;
import app.calrefen.live.utils.eventbus.GlobalBus;
import app.calrefen.live.utils.sharedpreferences.ObjectSharedPreference;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet fragment that acts as the click listener for every view registered in initViews;
 * its views are bound by ButterKnife inside setupDialog, so no bound field may be used before that
 * call.
 */
@SuppressLint("ValidFragment")
public class GoLiveGiftPanelDialog extends BottomSheetDialogFragment implements View.OnClickListener {


    /**
     * Chip count of the stored user, set in setupDialog; if the stored user can't be read it stays
     * 0, so any gift with a positive cost then falls to the purchase prompt.
     */
    double chipBalance = 0;

    public static int HIDE_CHAT = 0;
    public static int SHOW_CHAT = 1;
    public static int GIFTSBOX = 1;
    public static int FREEGIFTS = 2;
    private static String TAG = "Yume";
    /**
     * userLevel is replaced from the arguments and userEnergy from the stored progress in
     * setupDialog; both start at 1.
     */
    int userEnergy = 1;
    int userLevel = 1;
    @BindView(R.id.giftsboxUnderline)
    View giftsboxUnderline;
    @BindView(R.id.chips)
    ImageView chips;
    @BindView(R.id.framesUnderline)
    View framesUnderline;
    @BindView(R.id.eventsUnderline)
    View eventsUnderline;
    @BindView(R.id.arUnderline)
    View arUnderline;
    @BindView(R.id.giftsboxframe)
    RelativeLayout giftsboxframe;
    @BindView(R.id.framesframe)
    RelativeLayout framesframe;
    @BindView(R.id.eventsframe)
    RelativeLayout eventsframe;
    @BindView(R.id.arframe)
    RelativeLayout arframe;
    @BindView(R.id.rechargeTV)
    CustomTextView rechargeTV;
    @BindView(R.id.levelprogress)
    ProgressBar levelprogress;
    @BindView(R.id.levelstart)
    TextView levelstart;
    @BindView(R.id.levelongoing)
    TextView levelongoing;
    @BindView(R.id.levelend)
    TextView levelend;
    @BindView(R.id.memberchips)
    CustomTextView memberchips;
    @BindView(R.id.giftoutModeTV)
    CustomTextView giftoutModeTV;
    @BindView(R.id.memberchipsview)
    LinearLayout memberchipsview;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.btngiftangbao)
    Button btngiftangbao;
    @BindView(R.id.giftCountTV)
    CustomTextView giftCountTV;
    @BindView(R.id.addGiftCount)
    ImageView addGiftCount;
    @BindView(R.id.addGiftoutCount)
    ImageView addGiftoutCount;
    @BindView(R.id.indicators)
    LinearLayout indicators;
    @BindView(R.id.bubbleView)
    BubbleViewAnimation bubbleView;
    @BindView(R.id.gamelayout)
    LinearLayout gamelayout;
    @BindView(R.id.coinsParentTV)
    LinearLayout coinsParentTV;
    @BindView(R.id.giftPanelTopTextView)
    TextView giftPanelTopTextView;
    @BindView(R.id.giftsVP)
    ViewPager giftsVP;
    @BindView(R.id.giftsRecyclerView)
    RecyclerView giftsRecyclerView;
    @BindView(R.id.giftCardParent)
    LinearLayout giftCardParent;

    /**
     * allGifts holds the parsed argument list, which setupDialog splits into giftBoxGifts,
     * frameGifts, eventGifts and arGifts by type; filteredGifts is the one list object handed to
     * the adapter for every non-empty tab, cleared and refilled on each switch.
     */
    List<GiftPanelItemBO> allGifts = new ArrayList<GiftPanelItemBO>();
    List<GiftPanelItemBO> giftBoxGifts = new ArrayList<GiftPanelItemBO>();
    List<GiftPanelItemBO> filteredGifts = new ArrayList<GiftPanelItemBO>();
    List<GiftPanelItemBO> frameGifts = new ArrayList<GiftPanelItemBO>();
    List<GiftPanelItemBO> eventGifts = new ArrayList<GiftPanelItemBO>();
    List<GiftPanelItemBO> arGifts = new ArrayList<GiftPanelItemBO>();
    List<UserLevelUpBO> levelUpList = new ArrayList<UserLevelUpBO>();
    /**
     * Null until setUpLockedLevelData gives it an empty list; it is what an empty tab hands to the
     * adapter.
     */
    private List<GiftPanelItemBO> lockedLevelGifts;
    UserBO user;
    UserProgressDetailBO progressDetail;
    GiftsSlideViewAdapter giftsSlideAdapter;
    /**
     * Dot views for the current page count, rebuilt by addIndicators for every non-empty tab and
     * read by the page listener when a page is selected.
     */
    ImageView[] indicatorDots;

    /**
     * Copied from the arguments in setupDialog; false hides the events or AR tab.
     */
    private Boolean eventvisible = false;
    private Boolean arvisible = false;

    /**
     * The framework recreates fragments through this no-argument constructor, so every input must
     * travel in the arguments set by newInstance.
     */
    @SuppressLint("ValidFragment")
    public GoLiveGiftPanelDialog() {
    }

    /**
     * Resets all length dots to the unselected drawable, then marks the one at ind; an ind outside
     * the array throws, which is caught and logged, leaving every dot unselected.
     */
    private static void moveIndicator(final Context context, final int length, ImageView[] indicators, int ind) {
        try {
            for (int i = 0; i < length; i++)
                indicators[i].setImageDrawable(context.getResources().getDrawable(R.drawable.slider_dot_un_selected));
            indicators[ind].setImageDrawable(context.getResources().getDrawable(R.drawable.slider_dot_selected));
        } catch (Exception e) {
            LogUtils.e("moveIndicator", "" + e.getMessage());
        }
    }

    /**
     * Clears the layout and adds count dots of 18x18 pixels with 5-pixel side margins, the first
     * one selected; count must be at least 1 because index 0 is set unconditionally, which holds
     * since setUpGiftPanelRecycler calls this only for non-empty lists.
     */
    private static ImageView[] addIndicators(Context context, LinearLayout indicatorLayout, int count) {
        ImageView indicators[] = new ImageView[count];
        indicatorLayout.removeAllViews();
        for (int i = 0; i < indicators.length; i++) {
            indicators[i] = new ImageView(context);
            indicators[i].setImageDrawable(context.getResources().getDrawable(R.drawable.slider_dot_un_selected));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(18, 18);
            params.setMargins(5, 0, 5, 0);
            indicatorLayout.addView(indicators[i], params);
        }
        indicators[0].setImageDrawable(context.getResources().getDrawable(R.drawable.slider_dot_selected));
        return indicators;
    }


    /**
     * The keys written here must match the ones read in setupDialog; for example newInstance(json,
     * 5, levelsJson, true, false) shows the events tab and hides the AR tab.
     */
    public static GoLiveGiftPanelDialog newInstance(String giftsDetailsString, int userLevel, String userLevelsjsonstring, Boolean eventvisible, Boolean arvisible) {
        Bundle args = new Bundle();
        args.putString("GIFTSDETAIL", giftsDetailsString);
        args.putInt("USERLEVEL", userLevel);
        args.putString("userlevelsjsonstring", userLevelsjsonstring);
        args.putBoolean("eventvisible", eventvisible);
        args.putBoolean("arvisible", arvisible);
        GoLiveGiftPanelDialog fragment = new GoLiveGiftPanelDialog();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Copies a non-empty tab list into filteredGifts and rebuilds the pager from it; a null or
     * empty list takes the fallback branch, which needs setUpLockedLevelData to have run.
     */
    private void addUserLockedLevels(List<GiftPanelItemBO> memberGifts) {
        if (memberGifts != null && memberGifts.size() > 0) {
            // Clearing first means that switching from a tab of 23 gifts to one of 4 leaves
            // exactly 4 in the list, not 27.
            filteredGifts.clear();
            for (int i = 0; i < memberGifts.size(); i++) {
                filteredGifts.add(memberGifts.get(i));
            }
            setUpGiftPanelRecycler(filteredGifts);

        } else {
            // lockedLevelGifts is an empty list here, and setUpGiftPanelRecycler ignores empty
            // lists, so an empty tab empties the pager and its dots first, and no gift of the
            // previous tab stays shown or picked.
            giftsSlideAdapter = new GiftsSlideViewAdapter(getActivity(), lockedLevelGifts, bubbleView, btnSubmit);
            giftsVP.setAdapter(giftsSlideAdapter);
            indicators.removeAllViews();
            setUpGiftPanelRecycler(lockedLevelGifts);
        }
    }

    /**
     * Registers this fragment for the clickable views and shows the balance truncated, so 1234.7
     * chips displays as 1234; it must run after ButterKnife.bind and after chipBalance is read.
     */
    private void initViews() {
        btnSubmit.setOnClickListener(this);
        btngiftangbao.setOnClickListener(this);
        addGiftCount.setOnClickListener(this);
        addGiftoutCount.setOnClickListener(this);
        coinsParentTV.setOnClickListener(this);
        giftsboxframe.setOnClickListener(this);
        framesframe.setOnClickListener(this);
        eventsframe.setOnClickListener(this);
        arframe.setOnClickListener(this);
        giftsboxUnderline.setOnClickListener(this);
        framesUnderline.setOnClickListener(this);
        rechargeTV.setText("" + (int) chipBalance);

    }

    /**
     * Does nothing for a null or empty list; otherwise rebuilds the dots and the adapter and adds
     * a page listener that moves the dot and refreshes the neighbouring pages.
     */
    private void setUpGiftPanelRecycler(List<GiftPanelItemBO> gifts) {
        if (gifts != null && gifts.size() > 0) {
            // ten gifts per page
            final int pageCount = (int) Math.ceil(gifts.size() / 10d);
            indicatorDots = addIndicators(getActivity(), indicators, pageCount);
            giftsSlideAdapter = new GiftsSlideViewAdapter(getActivity(), gifts, bubbleView, btnSubmit);
            giftsVP.setAdapter(giftsSlideAdapter);
            // The listener captures this call's pageCount, while indicatorDots and
            // giftsSlideAdapter are read from the fields at the moment a page is selected.
            giftsVP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {

                }

                @Override
                public void onPageScrollStateChanged(int arg0) {
                }

                @Override
                public void onPageSelected(int nextPagePosition) {
                    try {
                        moveIndicator(getActivity(), pageCount, indicatorDots, nextPagePosition);
                        // refresh the selection state of the neighbouring pages
                        if (nextPagePosition == 0) {
                            if (giftsSlideAdapter.getGiftPageList().get(nextPagePosition + 1) != null) {
                                giftsSlideAdapter.getGiftPageList().get(nextPagePosition + 1).refreshSelectedStates();
                            }

                        } else if (nextPagePosition == giftsSlideAdapter.getCount() - 1) {
                            if (giftsSlideAdapter.getGiftPageList().get(nextPagePosition - 1) != null) {
                                giftsSlideAdapter.getGiftPageList().get(nextPagePosition - 1).refreshSelectedStates();
                            }
                        } else if ((nextPagePosition > 0 && nextPagePosition < giftsSlideAdapter.getCount() - 1) && nextPagePosition + 1 < giftsSlideAdapter.getGiftPageList().size()) {
                            if (giftsSlideAdapter.getGiftPageList().get(nextPagePosition + 1) != null) {
                                giftsSlideAdapter.getGiftPageList().get(nextPagePosition + 1).refreshSelectedStates();
                            }
                            if (giftsSlideAdapter.getGiftPageList().get(nextPagePosition - 1) != null) {
                                giftsSlideAdapter.getGiftPageList().get(nextPagePosition - 1).refreshSelectedStates();
                            }
                        } else if ((nextPagePosition > 0 && nextPagePosition < giftsSlideAdapter.getCount() - 1)) {
                            if (giftsSlideAdapter.getGiftPageList().get(nextPagePosition - 1) != null) {
                                giftsSlideAdapter.getGiftPageList().get(nextPagePosition - 1).refreshSelectedStates();
                            }

                        }

                    } catch (Exception e) {
                        LogUtils.e("onPageSelected", "" + e.getMessage());
                    }
                }
            });
        }
    }


    /**
     * Gives lockedLevelGifts an empty list; setupDialog calls this once, before the first
     * addUserLockedLevels.
     */
    private void setUpLockedLevelData() {
        lockedLevelGifts = new ArrayList<>();
    }

    //popup menu
    private void showGiftCount(Context context, View v, int mode) {
        // Mode 0 shows the gift-count menu and writes the chosen title into giftCountTV, which the
        // send buttons later parse as a number; any other mode shows the give-out menu.
        PopupMenu popup = new PopupMenu(context, v);
        if (mode == 0) popup.getMenuInflater().inflate(R.menu.gift_count, popup.getMenu());
        else popup.getMenuInflater().inflate(R.menu.giftout_mode, popup.getMenu());

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (mode == 0) giftCountTV.setText("" + item.getTitle());
                else {
                    // Give-out items are matched by title text: Ang Bao stores 1, Treasure Hunt
                    // stores 2 and any other item stores 3, so btngiftangbao later parses a digit
                    // rather than a title.
                    if (item.getTitle().toString().equals("Ang Bao")) {
                        giftoutModeTV.setText("1");
                    } else if (item.getTitle().toString().equals("Treasure Hunt")) {
                        giftoutModeTV.setText("2");
                    } else {
                        giftoutModeTV.setText("3");
                    }
                }
                // Returning true marks the menu click as handled.
                return true;
            }
        });

        popup.show();

    }


    @Override
    public void onClick(View view) {
        // Dispatches by view id: the four tab frames rebuild the pager and move the underline, and
        // the two send buttons share one cost check, differing only in the give-out mode they
        // pass; the underline views registered in initViews have no case and fall to default.
        switch (view.getId()) {
            case R.id.addGiftCount:
                showGiftCount(getActivity(), view, 0);
                break;

            case R.id.addGiftoutCount:
                showGiftCount(getActivity(), view, 1);
                break;

            case R.id.coinsParentTV:
                // Asks the host to open the coin purchase screen, then closes the panel.
                GlobalBus.getBus().post(new Events.FragmentToGoLiveUpActivityMessage("SHOW_PURCHASE_COINS"));
                dismiss();
                break;

            case R.id.giftsboxframe:
                // Each tab case repeats the same pattern, leaving only the chosen tab's underline
                // visible and restoring the send label and count picker.
                addUserLockedLevels(giftBoxGifts);
                btnSubmit.setText(getString(R.string.send));
                giftCountTV.setVisibility(View.VISIBLE);
                addGiftCount.setVisibility(View.VISIBLE);
                giftsboxUnderline.setVisibility(View.VISIBLE);
                framesUnderline.setVisibility(View.GONE);
                eventsUnderline.setVisibility(View.GONE);
                arUnderline.setVisibility(View.GONE);
                break;

            case R.id.framesframe:
                addUserLockedLevels(frameGifts);
                btnSubmit.setText(getString(R.string.send));
                giftCountTV.setVisibility(View.VISIBLE);
                addGiftCount.setVisibility(View.VISIBLE);
                giftsboxUnderline.setVisibility(View.GONE);
                framesUnderline.setVisibility(View.VISIBLE);
                eventsUnderline.setVisibility(View.GONE);
                arUnderline.setVisibility(View.GONE);
                break;

            case R.id.eventsframe:
                addUserLockedLevels(eventGifts);
                btnSubmit.setText(getString(R.string.send));
                giftCountTV.setVisibility(View.VISIBLE);
                addGiftCount.setVisibility(View.VISIBLE);
                giftsboxUnderline.setVisibility(View.GONE);
                framesUnderline.setVisibility(View.GONE);
                eventsUnderline.setVisibility(View.VISIBLE);
                arUnderline.setVisibility(View.GONE);
                break;

            case R.id.arframe:
                addUserLockedLevels(arGifts);
                btnSubmit.setText(getString(R.string.send));
                giftCountTV.setVisibility(View.VISIBLE);
                addGiftCount.setVisibility(View.VISIBLE);
                giftsboxUnderline.setVisibility(View.GONE);
                framesUnderline.setVisibility(View.GONE);
                eventsUnderline.setVisibility(View.GONE);
                arUnderline.setVisibility(View.VISIBLE);
                Log.d(TAG, "AR size: " + arGifts.size());
                break;

            case R.id.btnSubmit:
                try {
                    double chipsNeeded;
                    // The selection comes from the adapter built for the current tab, so a gift
                    // picked on another tab is not carried over; a null selection returns with no
                    // message.
                    GiftPanelItemBO giftBO = giftsSlideAdapter.getSelectedGift();
                    if (giftBO == null)
                        return;
                    // A gift whose is_active is not 1 is ignored with no feedback.
                    if (giftBO.getIs_active() == 1) {

                        double price = giftBO.getPrice();
                        int countInt = 1;
                        try {
                            // Worked example: price 50 with count text 10 costs 500 chips; a count
                            // of 1, 0 or below is charged the single price, and non-numeric text
                            // throws before countInt is assigned, so countInt stays 1 and the
                            // price is charged once.
                            countInt = Integer.parseInt(giftCountTV.getText().toString());
                            if (countInt > 1)
                                chipsNeeded = price * countInt;
                            else chipsNeeded = price;

                        } catch (Exception e) {
                            e.printStackTrace();
                            chipsNeeded = price;
                        }
                        // An equal balance is enough, so 500 chips cover a cost of 500.
                        if (chipBalance >= chipsNeeded) {

                            // Arguments are positional and must match the indexes cast in
                            // doInBackground; the price is truncated to int, so 12.9 is sent as
                            // 12, and this button always passes give-out mode 0.
                            new CallEventBusAsyncTask().execute(giftBO.getId(),
                                    giftBO.getName(),
                                    ((int) price),
                                    countInt,
                                    giftBO.getIcon_url(),
                                    giftBO.getType(),
                                    giftBO.getMember(),
                                    0);
                            dismiss();
                        } else {
                            // With too few chips the purchase prompt is posted and a toast is
                            // shown, but the panel stays open.
                            GlobalBus.getBus().post(new Events.FragmentToGoLiveUpActivityMessage("SHOW_PURCHASE_COINS"));
                            Utils.showToast(getActivity(), getString(R.string.not_enough_coins));
                        }
                    }
                } catch (Exception e) {
                    LogUtils.e("GoLiveBroadcastGiftPanelDialog", "" + e.getMessage());
                }
                break;

            case R.id.btngiftangbao:
                Log.d(TAG, "press1");
                try {
                    double chipsNeeded;

                    GiftPanelItemBO giftBO = giftsSlideAdapter.getSelectedGift();
                    if (giftBO == null) {
                        Log.d(TAG, "No Gifts");
                        return;
                    }
                    if (giftBO.getIs_active() == 1) {

                        double price = giftBO.getPrice();
                        int countInt = 1;
                        try {
                            countInt = Integer.parseInt(giftCountTV.getText().toString());
                            if (countInt > 1)
                                chipsNeeded = price * countInt;
                            else chipsNeeded = price;

                        } catch (Exception e) {
                            e.printStackTrace();
                            chipsNeeded = price;
                        }
                        if (chipBalance >= chipsNeeded) {
                            // The mode is parsed only after the balance check passes; non-numeric
                            // text throws into the outer catch, which logs it, so nothing is sent
                            // or dismissed.
                            int giftOutMode = Integer.parseInt(giftoutModeTV.getText().toString());
                            // Same payload as the send button except for the last value, which
                            // comes from giftoutModeTV.
                            new CallEventBusAsyncTask().execute(giftBO.getId(),
                                    giftBO.getName(),
                                    ((int) price),
                                    countInt,
                                    giftBO.getIcon_url(),
                                    giftBO.getType(),
                                    giftBO.getMember(),
                                    giftOutMode);
                            dismiss();
                        } else {
                            GlobalBus.getBus().post(new Events.FragmentToGoLiveUpActivityMessage("SHOW_PURCHASE_COINS"));
                            Utils.showToast(getActivity(), getString(R.string.not_enough_coins));
                        }
                    }
                } catch (Exception e) {
                    LogUtils.e("GoLiveBroadcastGiftPanelDialog", "" + e.getMessage());
                }
                break;

            default:
                break;
        }
    }

    /**
     * Builds the whole panel during dialog setup: inflate and bind, read the arguments and stored
     * state, fill the tabs and the progress bar, show the gift-box tab, then configure the sheet
     * and its dismiss paths.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        // Binding must happen before any bound field is touched, because every later step here
        // uses them.
        final View contentView = View.inflate(getContext(), R.layout.dialog_go_live_gift_panel, null);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        ButterKnife.bind(this, contentView);
        try {


            // Without arguments the tabs keep their layout visibility and the gift and level lists
            // stay empty.
            if (getArguments() != null) {
                String giftsDetailsString = getArguments().getString("GIFTSDETAIL");
                String userlevelsjson = getArguments().getString("userlevelsjsonstring");
                userLevel = getArguments().getInt("USERLEVEL");
                eventvisible = getArguments().getBoolean("eventvisible");
                arvisible = getArguments().getBoolean("arvisible");
                if(eventvisible) eventsframe.setVisibility(View.VISIBLE);
                else eventsframe.setVisibility(View.GONE);
                if(arvisible) arframe.setVisibility(View.VISIBLE);
                else arframe.setVisibility(View.GONE);

                // Both JSON strings are parsed by Gson into typed lists through TypeToken; a null
                // or empty string leaves the initial empty list, and malformed JSON throws into
                // the catch below, skipping the stored-state reads that follow.
                if (giftsDetailsString != null && !giftsDetailsString.isEmpty()) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<GiftPanelItemBO>>() {
                    }.getType();
                    allGifts = gson.fromJson(giftsDetailsString, type);
                }
                if (userlevelsjson != null && !userlevelsjson.isEmpty()) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<UserLevelUpBO>>() {
                    }.getType();
                    levelUpList = gson.fromJson(userlevelsjson, type);
                }
            }
            // If either stored object is null, the call on it throws and is only logged, and the
            // fields not yet set keep their defaults, such as chipBalance at 0.
            progressDetail = ObjectSharedPreference.getObject(UserProgressDetailBO.class, "user_progress_detail");
            user = ObjectSharedPreference.getObject(UserBO.class, "userObject");
            chipBalance = user.getChips();
            userEnergy = progressDetail.getUser_enegry();
        } catch (Exception e) {
            LogUtils.e("GoLiveBroadcastGiftPanelDialog", "" + e.getMessage());
        }

        initViews();
        // This must run before addUserLockedLevels below, whose empty-tab fallback uses
        // lockedLevelGifts.
        setUpLockedLevelData();

        // sort the gifts into tabs by type range
        for (int i = 0; i < allGifts.size(); i++) {
            Log.d(TAG, "type: " + allGifts.get(i).getType());
            // Worked example: type 150 goes to frames, 250 to events and 399 to AR; types of 400
            // or more join no tab, and anything below 100, negatives included, goes to the gift
            // box.
            if (allGifts.get(i).getType() < 100) giftBoxGifts.add(allGifts.get(i));
            else if (allGifts.get(i).getType() < 200) frameGifts.add(allGifts.get(i));
            else if (allGifts.get(i).getType() < 300) eventGifts.add(allGifts.get(i));
            else if (allGifts.get(i).getType() < 400) arGifts.add(allGifts.get(i));
        }

        for (int i = 0; i < levelUpList.size(); i++) {
            // Only the entry whose user_level equals the stored progress level updates the bar;
            // with no stored progress or no match the bar keeps its layout values, and with
            // several matches the last one wins.
            if (progressDetail != null && levelUpList.get(i).user_level == progressDetail.getUser_level()) {
                levelend.setText("" + levelUpList.get(i).end_amount);
                levelstart.setText("" + levelUpList.get(i).start_amount);
                levelongoing.setText("" + (int) progressDetail.chips_spend);
                // Worked example: start 1000, end 3000 and 1800 chips spent give max 2000 and
                // progress 800, with chips_spend truncated to int first.
                int progress = ((int) progressDetail.chips_spend) - levelUpList.get(i).start_amount;
                int max = levelUpList.get(i).end_amount - levelUpList.get(i).start_amount;
                levelprogress.setMax(max);
                levelprogress.setProgress(progress);
            }

        }

        // Opens on the gift-box tab; an empty gift box takes the empty fallback and shows no dots.
        addUserLockedLevels(giftBoxGifts);
        // The inflated view's parent is the sheet container whose layout params carry the bottom
        // sheet behavior; the window and that container are both made transparent, so only the
        // layout's own background shows.
        View parent = (View) contentView.getParent();
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        parent.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(bottomSheetCallback);
        }
        parent.setFitsSystemWindows(true);
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(parent);
        // A peek height equal to the screen height makes the collapsed sheet as tall as the
        // screen, so it opens at full height.
        bottomSheetBehavior.setPeekHeight(Utils.getScreenHeight(getActivity()));
        // FLAG_TRANSLUCENT_STATUS is added only from Lollipop up, and only when the dialog has a
        // window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = getDialog().getWindow();
            if (w != null) w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // When the sheet is hidden, this callback asks the host to show the viewer chat view
        // before dismissing.
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View view, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    GlobalBus.getBus().post(new Events.FragmentToGoLiveUpActivityMessage("SHOW_VIEWER_CHAT_VIEW"));
                    dismiss();
                }
            }

            @Override
            public void onSlide(View view, float slideOffset) {

            }
        });
        // Back, once released, restores the chat view and dismisses the panel; other keys keep
        // their usual effect.
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) return false;
                GlobalBus.getBus().post(new Events.FragmentToGoLiveUpActivityMessage("SHOW_VIEWER_CHAT_VIEW"));
                dismiss();
                return true;
            }
        });


    }

    /**
     * Delegates straight to the base show; no extra state is set here.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    //posts the selected gift to the event bus on a separate thread
    private class CallEventBusAsyncTask extends AsyncTask<Object, String, String> {
        /**
         * The eight values are unpacked by index and cast: 0 id, 1 name, 2 price, 3 count, 4 icon
         * URL, 5 type, 6 member, 7 give-out mode; the message takes the name before the id.
         */
        @Override
        protected String doInBackground(Object... objects) {
            GlobalBus.getBus().post(
                    new Events.FragmentToGoLiveUpActivityMessage(
                            "Gifts_ID", (String) objects[1], (int) objects[0], (int) objects[2],
                            (int) objects[3], (String) objects[4], (int) objects[5], (int) objects[6], (int) objects[7]));
            // No result is needed, since there is no onPostExecute.
            return null;
        }
    }

    //dismiss the dialog once the sheet is hidden
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback =
            new BottomSheetBehavior.BottomSheetCallback() {

                // Only STATE_HIDDEN acts here and it dismisses without posting the chat-view
                // message; sliding and other states are ignored.
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {

                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dismiss();
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                }
            };
}
