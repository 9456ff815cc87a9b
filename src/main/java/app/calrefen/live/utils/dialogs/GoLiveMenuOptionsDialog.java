/*
 * Bottom sheet with four sticker choices. A tap on one posts a FragmentToGoLiveUpActivityMessage
 * carrying "Sticker1" to "Sticker4" on the shared GlobalBus, then closes the sheet. setupDialog
 * inflates the layout, binds the views and only then attaches the click listener. It also makes
 * the sheet container transparent and dismisses the fragment when the sheet is dragged to hidden.
 * On Lollipop and later it adds a translucent status bar flag to the window.
 */
package app.calrefen.live.utils.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import app.calrefen.live.R;
import app.calrefen.live.utils.eventbus.Events;
import app.calrefen.live.utils.eventbus.GlobalBus;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

@SuppressLint("ValidFragment")
public class GoLiveMenuOptionsDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    @BindView(R.id.option1DialogSticker1)
    ImageView option1DialogSticker1;

    @BindView(R.id.option1DialogSticker2)
    ImageView option1DialogSticker2;

    @BindView(R.id.option1DialogSticker3)
    ImageView option1DialogSticker3;

    @BindView(R.id.option1DialogSticker4)
    ImageView option1DialogSticker4;

    public interface ClickListeners {
        void onBeautyClick();
    }
    /**
     * Set only by the one-argument constructor; with the no-argument constructor it stays null.
     */
    ClickListeners clickListeners;

    public GoLiveMenuOptionsDialog() {
    }

    /**
     * Android recreates fragments through the no-argument constructor, so a listener passed here
     * is absent after recreation; the annotation only silences the lint check for this
     * constructor.
     */
    @SuppressLint("ValidFragment")
    public GoLiveMenuOptionsDialog(ClickListeners clickListeners) {
        this.clickListeners = clickListeners;
    }

    /**
     * Needs ButterKnife.bind to have run first, since the sticker fields are null until then.
     */
    private void setListeners() {
        option1DialogSticker1.setOnClickListener(this);
        option1DialogSticker2.setOnClickListener(this);
        option1DialogSticker3.setOnClickListener(this);
        option1DialogSticker4.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the four sticker ids are handled; a click from any other view falls through and
        // does nothing.
        switch (v.getId()) {
            case R.id.option1DialogSticker1:
                // The event is posted before dismiss, so subscribers get "Sticker1" while the
                // sheet is still attached.
                GlobalBus.getBus().post(new Events.FragmentToGoLiveUpActivityMessage("Sticker1"));
                dismiss();
                break;

            case R.id.option1DialogSticker2:
                GlobalBus.getBus().post(new Events.FragmentToGoLiveUpActivityMessage("Sticker2"));
                dismiss();
                break;

            case R.id.option1DialogSticker3:
                GlobalBus.getBus().post(new Events.FragmentToGoLiveUpActivityMessage("Sticker3"));
                dismiss();
                break;

            case R.id.option1DialogSticker4:
                GlobalBus.getBus().post(new Events.FragmentToGoLiveUpActivityMessage("Sticker4"));
                dismiss();
                break;

        }
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // Inflated without a parent; setContentView places it inside the dialog's bottom sheet
        // container.
        View contentView = View.inflate(getContext(), R.layout.dialog_go_live_menu_options, null);
        dialog.setContentView(contentView);
        ButterKnife.bind(this, contentView);
        setListeners();

        // The content's parent is the bottom sheet container inside a CoordinatorLayout, so its
        // layout params can be cast to CoordinatorLayout.LayoutParams to reach the attached
        // behavior.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        ((View) contentView.getParent()).setBackgroundColor(ContextCompat.getColor(getActivity(), android.R.color.transparent));
        // The hide callback is registered only when the behavior really is a BottomSheetBehavior.
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(bottomSheetCallback);
        }

        // The flag is added only where the platform check passes and the dialog has a window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }

    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // Dragging the sheet fully down hides the view but leaves the fragment attached;
            // dismiss removes it as well.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };

    /**
     * Delegates unchanged to the superclass show.
     */
    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        super.show(fragmentManager, tag);
    }

}
