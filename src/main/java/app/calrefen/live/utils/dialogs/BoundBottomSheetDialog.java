package app.calrefen.live.utils.dialogs;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base of the live screen's bottom sheets: the sheet's views are bound with ButterKnife until its
 * view is destroyed, and the sheet, shown on a transparent background, is dismissed once it is
 * dragged hidden.
 */
abstract class BoundBottomSheetDialog extends BottomSheetDialogFragment {

    private Unbinder unbinder;

    /** Binds this sheet's views in its content view. */
    void bind(View contentView) {
        unbinder = ButterKnife.bind(this, contentView);
    }

    /** Whether the views are still bound, so that a late reply may still show itself. */
    boolean isBound() {
        return unbinder != null;
    }

    /**
     * Makes the sheet that holds the content transparent and dismisses this dialog when the sheet
     * is dragged hidden. Returns the sheet's behaviour, or null when it is not a bottom sheet's.
     */
    BottomSheetBehavior<?> dismissWhenHidden(View sheet) {
        CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) sheet.getLayoutParams()).getBehavior();
        sheet.setBackgroundColor(ContextCompat.getColor(getActivity(), android.R.color.transparent));
        if (!(behavior instanceof BottomSheetBehavior)) {
            return null;
        }
        ((BottomSheetBehavior<?>) behavior).setBottomSheetCallback(bottomSheetCallback);
        return (BottomSheetBehavior<?>) behavior;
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
