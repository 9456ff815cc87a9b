/*
 * Builds the whole panel inside setupDialog. The arguments are parsed from JSON into the gift list
 * and the level table, and the chip balance and energy are read from the stored user and progress
 * objects. The gifts are then split into the two tab lists before the pager is built for whichever
 * tab is checked. A tab switch rebuilds the adapter, the indicator dots and the page listener from
 * nothing. The count and mode menus write their choice into giftCountTV and giftoutModeTV, and
 * sendGift and onClick parse those texts back, so the two text views carry the choice from a menu
 * pick to a send.
 */
package app.calrefen.live.utils.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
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

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's gift panel: two tabs, entrance effects (the time-limited items, entrance_days above 0)
 * and frames (type 100-199), paged ten to a page. Send, or gift out in the chosen mode, posts
 * Gifts_ID on GlobalBus when the balance covers the price times the count (chips, or energy for
 * member items); otherwise it posts SHOW_PURCHASE_COINS. The arguments are those of
 * GoLiveGiftPanelDialog: GIFTSDETAIL, USERLEVEL and userlevelsjsonstring.
 */
@SuppressLint("ValidFragment")
public class GoLiveBroadcastGiftPanelDialog extends BoundBottomSheetDialog implements View.OnClickListener {

    @BindView(R.id.giftPanelTopTextView)
    TextView giftPanelTopTextView;
    @BindView(R.id.levelstart)
    TextView levelstart;
    @BindView(R.id.levelend)
    TextView levelend;
    @BindView(R.id.levelongoing)
    TextView levelongoing;
    @BindView(R.id.levelprogress)
    ProgressBar levelprogress;
    @BindView(R.id.giftsRecyclerView)
    RecyclerView giftsRecyclerView;
    @BindView(R.id.giftCardParent)
    LinearLayout giftCardParent;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.btngiftangbao)
    Button btngiftangbao;
    @BindView(R.id.chips)
    ImageView chips;
    @BindView(R.id.addGiftCount)
    ImageView addGiftCount;
    @BindView(R.id.giftCountTV)
    CustomTextView giftCountTV;
    @BindView(R.id.addGiftoutCount)
    ImageView addGiftoutCount;
    @BindView(R.id.giftoutModeTV)
    CustomTextView giftoutModeTV;
    @BindView(R.id.bubbleView)
    BubbleViewAnimation bubbleView;
    @BindView(R.id.indicators)
    LinearLayout indicators;
    @BindView(R.id.coinsParentTV)
    LinearLayout coinsParentTV;
    @BindView(R.id.giftsVP)
    ViewPager giftsVP;
    @BindView(R.id.rechargeTV)
    CustomTextView rechargeTV;
    @BindView(R.id.memberchips)
    CustomTextView memberchips;
    @BindView(R.id.addChips)
    ImageView addChips;
    @BindView(R.id.memberchipsview)
    LinearLayout memberchipsview;
    @BindView(R.id.gamelayout)
    LinearLayout gamelayout;
    @BindView(R.id.entrancebox)
    RadioButton entrancebox;
    @BindView(R.id.framebox)
    RadioButton framebox;
    @BindView(R.id.GiftsToggleParentFrame)
    RadioGroup GiftsToggleParentFrame;

    /**
     * Stays 0 when no user is stored or reading it throws, so any gift with a positive price that
     * is not a member item then takes the purchase path.
     */
    double chipBalance = 0;
    int userEnergy = 0;
    int userLevel = 1;
    /**
     * Replaced by the parsed argument list only when it parses to a non-null list; otherwise it
     * stays empty, and so do both tabs.
     */
    List<GiftPanelItemBO> allGifts = new ArrayList<>();
    List<GiftPanelItemBO> entranceGifts = new ArrayList<>();
    List<GiftPanelItemBO> frameGifts = new ArrayList<>();
    List<UserLevelUpBO> levelUpList = new ArrayList<>();
    /**
     * Replaced on every tab switch; sendGift asks whichever adapter is current for the picked
     * gift.
     */
    GiftsSlideViewAdapter giftsSlideAdapter;
    /**
     * Holds one dot per page of the current adapter. It is rebuilt only when the new tab has at
     * least one page.
     */
    ImageView[] indicatorDots;

    public GoLiveBroadcastGiftPanelDialog() {
    }

    /**
     * The keys written here must match the ones readArguments reads back.
     */
    public static GoLiveBroadcastGiftPanelDialog newInstance(String giftsDetailsString, int userLevel, String userLevelsjsonstring) {
        Bundle args = new Bundle();
        args.putString("GIFTSDETAIL", giftsDetailsString);
        args.putInt("USERLEVEL", userLevel);
        args.putString("userlevelsjsonstring", userLevelsjsonstring);
        GoLiveBroadcastGiftPanelDialog fragment = new GoLiveBroadcastGiftPanelDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        final View contentView = View.inflate(getContext(), R.layout.dialog_go_live_broadcast_gift_panel, null);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        // Binding has to come before any bound view is used below, such as rechargeTV and the
        // level texts.
        bind(contentView);

        // Must run before the split loop and showLevelProgress, which read allGifts and
        // levelUpList.
        readArguments();
        UserProgressDetailBO progressDetail = null;
        // One try covers both reads, so an exception while reading the progress object leaves both
        // chipBalance and userEnergy at 0.
        try {
            progressDetail = ObjectSharedPreference.getObject(UserProgressDetailBO.class, "user_progress_detail");
            UserBO user = ObjectSharedPreference.getObject(UserBO.class, "userObject");
            if (user != null) chipBalance = user.getChips();
            if (progressDetail != null) userEnergy = progressDetail.getUser_enegry();
        } catch (Exception e) {
            LogUtils.e("GoLiveBroadcastGiftPanelDialog", "" + e.getMessage());
        }
        // The cast drops the fraction for display only: a balance of 12.9 shows as 12, while
        // sendGift still compares against the full double.
        rechargeTV.setText("" + (int) chipBalance);
        memberchips.setText("" + userEnergy);
        showLevelProgress(progressDetail);

        // The frame test comes first, so a gift of type 150 goes to frames even with entrance_days
        // of 3. A gift of type 50 with entrance_days of 0 goes into neither list and is never
        // shown.
        for (GiftPanelItemBO gift : allGifts) {
            if (gift.getType() >= 100 && gift.getType() < 200) frameGifts.add(gift);
            else if (gift.getEntrance_days() > 0) entranceGifts.add(gift);
        }

        btnSubmit.setOnClickListener(this);
        btngiftangbao.setOnClickListener(this);
        addGiftCount.setOnClickListener(this);
        addGiftoutCount.setOnClickListener(this);
        coinsParentTV.setOnClickListener(this);
        addChips.setOnClickListener(this);
        // Each later tab change rebuilds the pager with the matching list; any checked id other
        // than framebox means entrance effects.
        GiftsToggleParentFrame.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                setUpGiftPager(checkedId == R.id.framebox ? frameGifts : entranceGifts);
            }
        });
        // The first tab comes from the layout's checked state; when framebox is not checked, the
        // entrance list is shown.
        setUpGiftPager(framebox.isChecked() ? frameGifts : entranceGifts);

        if (dialog.getWindow() != null) dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        BottomSheetBehavior<?> behavior = dismissWhenHidden((View) contentView.getParent());
        // A peek height of the full screen height makes the collapsed sheet already show its whole
        // content.
        if (behavior != null) behavior.setPeekHeight(Utils.getScreenHeight(getActivity()));
    }

    private void readArguments() {
        // With no arguments the defaults stay: level 1 and two empty lists.
        if (getArguments() == null) return;
        // One try covers all of the parsing. A malformed gift list throws before the level table
        // is read, which leaves levelUpList empty too.
        try {
            userLevel = getArguments().getInt("USERLEVEL");
            String giftsDetailsString = getArguments().getString("GIFTSDETAIL");
            String userlevelsjson = getArguments().getString("userlevelsjsonstring");
            Gson gson = new Gson();
            if (giftsDetailsString != null && !giftsDetailsString.isEmpty()) {
                // The anonymous TypeToken subclass keeps the list's element type, so Gson builds
                // GiftPanelItemBO objects rather than plain maps.
                Type type = new TypeToken<List<GiftPanelItemBO>>() {
                }.getType();
                List<GiftPanelItemBO> gifts = gson.fromJson(giftsDetailsString, type);
                if (gifts != null) allGifts = gifts;
            }
            if (userlevelsjson != null && !userlevelsjson.isEmpty()) {
                Type type = new TypeToken<List<UserLevelUpBO>>() {
                }.getType();
                List<UserLevelUpBO> levels = gson.fromJson(userlevelsjson, type);
                if (levels != null) levelUpList = levels;
            }
        } catch (Exception e) {
            LogUtils.e("GoLiveBroadcastGiftPanelDialog", "" + e.getMessage());
        }
    }

    /**
     * Fills the level bar from the level table entry of the user's level: progress is counted from
     * the level's start amount.
     */
    private void showLevelProgress(UserProgressDetailBO progressDetail) {
        // Without a progress object the level texts and the bar keep their layout values.
        if (progressDetail == null) return;
        for (UserLevelUpBO level : levelUpList) {
            // The null checks guard the unboxing in the arithmetic below. The loop does not stop
            // at a match, so if the table lists a level twice, the last entry wins.
            if (level.user_level != null && level.start_amount != null && level.end_amount != null
                    && level.user_level == progressDetail.getUser_level()) {
                levelstart.setText("" + level.start_amount);
                levelend.setText("" + level.end_amount);
                levelongoing.setText("" + (int) progressDetail.chips_spend);
                // Worked example: start 1000, end 5000 and 2500 spent give a bar maximum of 4000
                // and a progress of 1500.
                levelprogress.setMax(level.end_amount - level.start_amount);
                levelprogress.setProgress((int) progressDetail.chips_spend - level.start_amount);
            }
        }
    }

    /**
     * Shows the tab's gifts in the pager with one indicator dot per page; an empty tab empties
     * the pager.
     */
    private void setUpGiftPager(List<GiftPanelItemBO> gifts) {
        // A new adapter is made on each call, so the pick made in the other tab is no longer what
        // sendGift sees.
        giftsSlideAdapter = new GiftsSlideViewAdapter(getActivity(), gifts, bubbleView, btnSubmit);
        // Clearing first stops one more listener from stacking up on each tab switch.
        giftsVP.clearOnPageChangeListeners();
        giftsVP.setAdapter(giftsSlideAdapter);
        indicators.removeAllViews();
        final int pageCount = giftsSlideAdapter.getCount();
        // An empty tab leaves no dots and adds no page listener.
        if (pageCount == 0) return;
        indicatorDots = new ImageView[pageCount];
        for (int i = 0; i < pageCount; i++) {
            indicatorDots[i] = new ImageView(getActivity());
            // LayoutParams sizes are in pixels, so each dot is 18 by 18 pixels with 5 pixels on
            // either side, whatever the screen density.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(18, 18);
            params.setMargins(5, 0, 5, 0);
            indicators.addView(indicatorDots[i], params);
        }
        // The first page is marked here because the listener is only added afterwards and reports
        // later page changes only.
        moveIndicator(0);
        giftsVP.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                moveIndicator(position);
                // The pager keeps the pages next to this one, so their highlights are cleared.
                for (int i = position - 1; i <= position + 1; i += 2) {
                    // The loop only visits position - 1 and position + 1: at position 0 it skips
                    // -1 and checks 1. Indexes outside the page list and pages with no entry are
                    // skipped.
                    if (i >= 0 && i < giftsSlideAdapter.getGiftPageList().size() && giftsSlideAdapter.getGiftPageList().get(i) != null) {
                        giftsSlideAdapter.getGiftPageList().get(i).refreshSelectedStates();
                    }
                }
            }
        });
    }

    /**
     * Marks only the selected dot; every other dot gets the unselected picture.
     */
    private void moveIndicator(int selected) {
        for (int i = 0; i < indicatorDots.length; i++) {
            indicatorDots[i].setImageResource(i == selected ? R.drawable.slider_dot_selected : R.drawable.slider_dot_un_selected);
        }
    }

    /**
     * Mode 0 opens the gift count menu; any other mode opens the gift-out mode menu.
     */
    private void showMenu(Context context, View v, final int mode) {
        PopupMenu popup = new PopupMenu(context, v);
        popup.getMenuInflater().inflate(mode == 0 ? R.menu.gift_count : R.menu.giftout_mode, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (mode == 0) {
                    // The title is copied as it is; sendGift parses it, and a title that is not a
                    // number becomes a count of 1.
                    giftCountTV.setText("" + item.getTitle());
                } else if (item.getTitle().toString().equals("Ang Bao")) {
                    giftoutModeTV.setText("1");
                } else if (item.getTitle().toString().equals("Treasure Hunt")) {
                    giftoutModeTV.setText("2");
                } else {
                    giftoutModeTV.setText("3");
                }
                return true;
            }
        });
        popup.show();
    }

    /**
     * Sends the picked gift in the given gift-out mode (0 for a plain send), or asks for a purchase
     * when the balance is short.
     */
    private void sendGift(int mode) {
        // Before any pager has been built there is nothing to send, and the tap does nothing.
        if (giftsSlideAdapter == null) return;
        GiftPanelItemBO giftBO = giftsSlideAdapter.getSelectedGift();
        // With nothing picked, or a gift whose is_active is not 1, the tap is ignored without any
        // message.
        if (giftBO == null || giftBO.getIs_active() != 1) return;
        int count = 1;
        try {
            // Math.max raises a count of 0 or below to 1; a text of "10" gives 10.
            count = Math.max(1, Integer.parseInt(giftCountTV.getText().toString()));
        } catch (NumberFormatException e) {
            count = 1;
        }
        // Worked example: a member gift priced 50 with a count of 10 needs 500 and is checked
        // against energy; with 300 energy it takes the purchase path.
        double needed = giftBO.getPrice() * count;
        double balance = giftBO.getMember() == 1 ? userEnergy : chipBalance;
        if (balance >= needed) {
            // The price is cast to int for the message, so any fractional part of the price is
            // dropped there.
            GlobalBus.getBus().post(new Events.FragmentToGoLiveUpActivityMessage("Gifts_ID", giftBO.getName(), giftBO.getId(),
                    (int) giftBO.getPrice(), count, giftBO.getIcon_url(), giftBO.getType(), giftBO.getMember(), mode));
            // The panel closes only after a send; when the balance is short it stays open under
            // the toast.
            dismiss();
        } else {
            GlobalBus.getBus().post(new Events.FragmentToGoLiveUpActivityMessage("SHOW_PURCHASE_COINS"));
            Utils.showToast(getActivity(), getString(R.string.not_enough_coins));
        }
    }

    @Override
    public void onClick(View view) {
        // Each clickable view set in setupDialog has its own case; the two menu buttons pass the
        // tapped view as the menu's anchor.
        switch (view.getId()) {
            case R.id.addGiftCount:
                showMenu(getActivity(), view, 0);
                break;

            case R.id.addGiftoutCount:
                showMenu(getActivity(), view, 1);
                break;

            case R.id.coinsParentTV:
            // Both the balance row and the plus icon ask for the purchase screen and close the
            // panel.
            case R.id.addChips:
                GlobalBus.getBus().post(new Events.FragmentToGoLiveUpActivityMessage("SHOW_PURCHASE_COINS"));
                dismiss();
                break;

            case R.id.btnSubmit:
                sendGift(0);
                break;

            case R.id.btngiftangbao:
                int mode;
                try {
                    mode = Integer.parseInt(giftoutModeTV.getText().toString());
                } catch (NumberFormatException e) {
                    // A mode text that is not a number falls back to 1, the same mode that "Ang
                    // Bao" sets.
                    mode = 1;
                }
                sendGift(mode);
                break;
        }
    }
}
