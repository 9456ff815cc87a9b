package app.calrefen.live.utils.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.calrefen.live.R;
import app.calrefen.live.utils.customviews.CustomTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet with three tabs, the gifts received, the rewards and the bag, and a use button for
 * the picked item. A tab with nothing in it shows the empty picture and message.
 */
@SuppressLint("ValidFragment")
public class GoLiveBroadcastGiftReceivedDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    public static final int TAB_GIFTS = 0;
    public static final int TAB_REWARDS = 1;
    public static final int TAB_BAGS = 2;

    @BindView(R.id.giftsRecyclerView)
    RecyclerView giftsRecyclerView;
    @BindView(R.id.noGiftImageView)
    ImageView noGiftImageView;
    @BindView(R.id.noGiftMessageTextView)
    CustomTextView noGiftMessageTextView;
    @BindView(R.id.btnUse)
    Button btnUse;
    @BindView(R.id.giftsRecyclerViewParentFrame)
    RelativeLayout giftsRecyclerViewParentFrame;
    @BindView(R.id.giftTextView)
    CustomTextView giftTextView;
    @BindView(R.id.rewardsTextView)
    CustomTextView rewardsTextView;
    @BindView(R.id.bagsTextView)
    CustomTextView bagsTextView;

    int selectedTab = TAB_GIFTS;
    private Unbinder unbinder;

    public GoLiveBroadcastGiftReceivedDialog() {
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.dialog_go_live_broadcast_gift_received, null);
        dialog.setContentView(contentView);
        unbinder = ButterKnife.bind(this, contentView);

        giftTextView.setOnClickListener(this);
        rewardsTextView.setOnClickListener(this);
        bagsTextView.setOnClickListener(this);
        showTab(selectedTab);

        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        ((View) contentView.getParent()).setBackgroundColor(ContextCompat.getColor(getActivity(), android.R.color.transparent));
        if (behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(bottomSheetCallback);
        }
    }

    /**
     * Highlights the tab and shows its list, or the empty state when the list has no items.
     */
    private void showTab(int tab) {
        selectedTab = tab;
        int selected = ContextCompat.getColor(getActivity(), R.color.colorPrimary);
        int unselected = ContextCompat.getColor(getActivity(), R.color.grey_dark);
        giftTextView.setBackgroundColor(tab == TAB_GIFTS ? selected : unselected);
        rewardsTextView.setBackgroundColor(tab == TAB_REWARDS ? selected : unselected);
        bagsTextView.setBackgroundColor(tab == TAB_BAGS ? selected : unselected);

        boolean empty = giftsRecyclerView.getAdapter() == null || giftsRecyclerView.getAdapter().getItemCount() == 0;
        giftsRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        noGiftImageView.setVisibility(empty ? View.VISIBLE : View.GONE);
        noGiftMessageTextView.setVisibility(empty ? View.VISIBLE : View.GONE);
        btnUse.setEnabled(!empty);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.giftTextView:
                showTab(TAB_GIFTS);
                break;

            case R.id.rewardsTextView:
                showTab(TAB_REWARDS);
                break;

            case R.id.bagsTextView:
                showTab(TAB_BAGS);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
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
