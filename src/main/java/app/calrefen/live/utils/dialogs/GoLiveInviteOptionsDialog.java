package app.calrefen.live.utils.dialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.calrefen.live.R;
import app.calrefen.live.adapters.dashboard.stream.GoLiveOptionInviteAdapter;
import app.calrefen.live.items.FeaturedBO;
import app.calrefen.live.utils.customviews.CustomTextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet listing the people the host can invite into the live stream as guests. Tapping a
 * row hands that person to the listener (the live screen sends the invitation) and closes the
 * sheet.
 */
@SuppressLint("ValidFragment")
public class GoLiveInviteOptionsDialog extends BoundBottomSheetDialog {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.goLiveInviteForLive)
    CustomTextView goLiveInviteForLive;

    public interface ClickListeners {
        void onInviteClick(FeaturedBO guest);
    }

    ClickListeners clickListeners;
    List<FeaturedBO> guests = new ArrayList<>();
    GoLiveOptionInviteAdapter adapter;

    public GoLiveInviteOptionsDialog() {
    }

    @SuppressLint("ValidFragment")
    public GoLiveInviteOptionsDialog(List<FeaturedBO> guests, ClickListeners clickListeners) {
        if (guests != null) this.guests.addAll(guests);
        this.clickListeners = clickListeners;
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.dialog_go_live_invite_options, null);
        dialog.setContentView(contentView);
        bind(contentView);

        adapter = listPeople(getActivity(), mRecyclerView, guests, new PersonListener() {
            @Override
            public void onPersonClick(FeaturedBO guest) {
                if (clickListeners != null) clickListeners.onInviteClick(guest);
                dismiss();
            }
        });

        dismissWhenHidden((View) contentView.getParent());
    }

    /** What a tap on a person's row in a list of people does. */
    interface PersonListener {
        void onPersonClick(FeaturedBO person);
    }

    /**
     * Lists the people in the recycler view; a tap on a person's row hands that person to the
     * listener.
     */
    static GoLiveOptionInviteAdapter listPeople(Activity activity, RecyclerView list, List<FeaturedBO> people, PersonListener listener) {
        // The adapter reads the layout manager in its constructor, so it is set first.
        list.setLayoutManager(new LinearLayoutManager(activity));
        final GoLiveOptionInviteAdapter adapter = new GoLiveOptionInviteAdapter(people, activity, list);
        adapter.setClickListener(new GoLiveOptionInviteAdapter.ClickListeners() {
            @Override
            public void onRowClick(int pos) {
                if (pos < 0 || pos >= adapter.getItemCount() || adapter.getItem(pos) == null) return;
                listener.onPersonClick(adapter.getItem(pos));
            }
        });
        list.setAdapter(adapter);
        return adapter;
    }
}
