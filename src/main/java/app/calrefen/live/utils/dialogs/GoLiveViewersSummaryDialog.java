package app.calrefen.live.utils.dialogs;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.calrefen.live.R;
import app.calrefen.live.adapters.dashboard.stream.GoLiveOptionInviteAdapter;
import app.calrefen.live.items.FeaturedBO;
import app.calrefen.live.utils.customviews.CustomTextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet with the stream's current viewers and their count. The host also gets the tickle
 * button, which asks the listener to tickle every viewer; a row tap hands that viewer to the
 * listener. The live screen closes the sheet once its tickle comes back on the chat channel.
 */
@SuppressLint("ValidFragment")
public class GoLiveViewersSummaryDialog extends BoundBottomSheetDialog implements View.OnClickListener {

    @BindView(R.id.currentViewersRecyclerView)
    RecyclerView currentViewersRecyclerView;
    @BindView(R.id.currentViewersTextView)
    CustomTextView currentViewersTextView;
    @BindView(R.id.ll_no_result)
    LinearLayout ll_no_result;
    @BindView(R.id.noResultTextView)
    CustomTextView noResultTextView;
    @BindView(R.id.noResultTextView_)
    CustomTextView noResultTextView_;
    @BindView(R.id.tickleallImageview)
    ImageView tickleallImageview;

    public interface ClickListeners {
        void onTickleAllClick();

        void onViewerClick(FeaturedBO viewer);
    }

    ClickListeners clickListeners;
    List<FeaturedBO> viewers = new ArrayList<>();
    boolean isHost;
    GoLiveOptionInviteAdapter adapter;

    public GoLiveViewersSummaryDialog() {
    }

    @SuppressLint("ValidFragment")
    public GoLiveViewersSummaryDialog(List<FeaturedBO> viewers, boolean isHost, ClickListeners clickListeners) {
        if (viewers != null) this.viewers.addAll(viewers);
        this.isHost = isHost;
        this.clickListeners = clickListeners;
    }

    /**
     * The sheet's content is the fragment's own view, so the live screen can tell whether the
     * sheet shows (isVisible) when its tickle comes back.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_go_live_viewers_summary, container, false);
        bind(contentView);

        currentViewersTextView.setText(getString(R.string.viewers_title) + " (" + viewers.size() + ")");
        tickleallImageview.setVisibility(isHost && viewers.size() > 0 ? View.VISIBLE : View.GONE);
        tickleallImageview.setOnClickListener(this);

        adapter = GoLiveInviteOptionsDialog.listPeople(getActivity(), currentViewersRecyclerView, viewers, new GoLiveInviteOptionsDialog.PersonListener() {
            @Override
            public void onPersonClick(FeaturedBO viewer) {
                if (clickListeners != null) clickListeners.onViewerClick(viewer);
            }
        });
        showNoResult(viewers.isEmpty());
        return contentView;
    }

    /** The sheet around the content exists once the dialog holds it. */
    @Override
    public void onStart() {
        super.onStart();
        dismissWhenHidden((View) getView().getParent());
    }

    private void showNoResult(boolean show) {
        ll_no_result.setVisibility(show ? View.VISIBLE : View.GONE);
        currentViewersRecyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tickleallImageview && clickListeners != null) {
            clickListeners.onTickleAllClick();
        }
    }
}
