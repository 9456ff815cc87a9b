/*
 * Collects the host's stream settings over a live camera preview and passes them to a listener
 * when the host goes live. Privacy works in steps. privateBTN only opens the price panel, and
 * proceedBTN checks the typed price before committing private mode. publicBTN commits public mode
 * and clears the price, while cancelBTN closes the panel without changing either. isPrivate and
 * tokenPrice live on the fragment and onViewCreated redraws them, so a rebuilt view keeps the last
 * choice. Without a listener, going live does nothing and closing falls back to a back press.
 */
package app.calrefen.live.fragments.dashboard.stream;

import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.calrefen.live.R;
import app.calrefen.live.stream.widget.LivePushView;
import app.calrefen.live.utils.Utils;
import app.calrefen.live.utils.customviews.CustomEditText;
import app.calrefen.live.utils.customviews.CustomTextView;

import butterknife.BindView;

/**
 * The host's screen before going live, over the camera preview: title and stream id, public or
 * private (a private stream asks for its price in chips), the video-call and AR switches, the
 * account summary, and the go-live and close buttons. Going live and closing are handed to the
 * listener the host screen sets (NonArtistGoLiveOverlayFragment).
 */
public class GoLiveStreamerStartFragment extends BoundFragment implements View.OnClickListener {

    @BindView(R.id.overlayView)
    View overlayView;
    @BindView(R.id.ll_bottom_icons)
    LinearLayout ll_bottom_icons;
    @BindView(R.id.entranceView)
    LinearLayout entranceView;
    @BindView(R.id.privateView)
    LinearLayout privateView;
    @BindView(R.id.goLiveCancelBTN)
    ImageView goLiveCancelBTN;
    @BindView(R.id.goLiveBTN)
    ImageView goLiveBTN;
    @BindView(R.id.publicBTN)
    CustomTextView publicBTN;
    @BindView(R.id.privateBTN)
    CustomTextView privateBTN;
    @BindView(R.id.proceedBTN)
    CustomTextView proceedBTN;
    @BindView(R.id.cancelBTN)
    CustomTextView cancelBTN;
    @BindView(R.id.tokenEDT)
    EditText tokenEDT;
    @BindView(R.id.accountSummaryBTN)
    CustomTextView accountSummaryBTN;
    @BindView(R.id.goLiveIDTV)
    CustomEditText goLiveIDTV;
    @BindView(R.id.goLiveTitleTV)
    CustomEditText goLiveTitleTV;
    @BindView(R.id.camerapreview)
    SurfaceView surfaceView;
    @BindView(R.id.vcswitch)
    Switch vcswitch;
    @BindView(R.id.arswitch)
    Switch arswitch;

    /**
     * onGoLive receives the trimmed title and stream id, the privacy choice, the chip price (0
     * unless private) and both switch states.
     */
    public interface ClickListeners {
        void onGoLive(String title, String streamId, boolean isPrivate, int tokenPrice, boolean videoCall, boolean arEffects);

        void onGoLiveCancel();
    }

    ClickListeners clickListener;
    boolean isPrivate = false;
    int tokenPrice = 0;

    public static GoLiveStreamerStartFragment newInstance() {
        return new GoLiveStreamerStartFragment();
    }

    public void setClickListener(ClickListeners clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    int layout() {
        return R.layout.fragment_go_live_streamer_start;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        goLiveCancelBTN.setOnClickListener(this);
        goLiveBTN.setOnClickListener(this);
        publicBTN.setOnClickListener(this);
        privateBTN.setOnClickListener(this);
        proceedBTN.setOnClickListener(this);
        cancelBTN.setOnClickListener(this);
        accountSummaryBTN.setOnClickListener(this);
        // Redraws the privacy kept in the field, then starts the preview through camerapreview
        // cast to LivePushView. The layout must declare that view as this widget, or the cast
        // throws ClassCastException.
        showPrivacy(isPrivate);
        ((LivePushView) surfaceView).startPreview();
    }

    /**
     * Marks the chosen privacy button and hides the price panel.
     */
    private void showPrivacy(boolean isPrivate) {
        this.isPrivate = isPrivate;
        int chosen = ContextCompat.getColor(getActivity(), R.color.colorPrimary);
        int other = ContextCompat.getColor(getActivity(), R.color.overlay);
        publicBTN.setBackgroundColor(isPrivate ? other : chosen);
        privateBTN.setBackgroundColor(isPrivate ? chosen : other);
        // Both privacy paths end with the price panel closed and the entrance view shown, so a
        // successful proceed also dismisses the panel.
        privateView.setVisibility(View.GONE);
        entranceView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.publicBTN:
                tokenPrice = 0;
                showPrivacy(false);
                break;

            case R.id.privateBTN:
                // Prefills the last accepted price, or leaves the field empty while it is 0;
                // privacy does not change until proceed.
                tokenEDT.setText(tokenPrice > 0 ? "" + tokenPrice : "");
                privateView.setVisibility(View.VISIBLE);
                break;

            case R.id.proceedBTN:
                int price = 0;
                try {
                    // Non-numeric input and numbers beyond int range throw NumberFormatException
                    // and count as 0. Entering abc or 0 shows the price_in_chips toast and keeps
                    // the panel open; 25 sets tokenPrice to 25 and switches to private.
                    price = Integer.parseInt(tokenEDT.getText().toString().trim());
                } catch (NumberFormatException e) {
                    price = 0;
                }
                if (price <= 0) {
                    Utils.showToast(getActivity(), getString(R.string.price_in_chips));
                    return;
                }
                tokenPrice = price;
                showPrivacy(true);
                break;

            case R.id.cancelBTN:
                // Closes the panel only; isPrivate and tokenPrice keep their previous values.
                privateView.setVisibility(View.GONE);
                break;

            case R.id.accountSummaryBTN:
                // Opens AccountSummaryFragment through gotoNextFragment; that screen checks
                // whether its activity is GoLiveStreamActivity to decide what buy chips does.
                gotoNextFragment(AccountSummaryFragment.newInstance());
                break;

            case R.id.goLiveBTN:
                if (clickListener != null) {
                    // The price goes out only with private mode; a public stream always sends 0.
                    clickListener.onGoLive(goLiveTitleTV.getText().toString().trim(), goLiveIDTV.getText().toString().trim(),
                            isPrivate, isPrivate ? tokenPrice : 0, vcswitch.isChecked(), arswitch.isChecked());
                }
                break;

            case R.id.goLiveCancelBTN:
                if (clickListener != null) {
                    clickListener.onGoLiveCancel();
                } else {
                    // Without a listener, the close button acts as a back press on the activity.
                    getActivity().onBackPressed();
                }
                break;
        }
    }
}
