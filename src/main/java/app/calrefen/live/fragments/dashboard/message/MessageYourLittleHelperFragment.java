/*
 * Little-helper inbox page: InboxFragment fetches the broadcasts of the helper type and passes
 * them to showBroadcasts. That method toggles the empty view against the list and installs a new
 * adapter whose rows open their message.
 */
package app.calrefen.live.fragments.dashboard.message;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import app.calrefen.live.R;
import app.calrefen.live.adapters.dashboard.message.BroadcastAdapter;
import app.calrefen.live.items.BroadcastBO;

import butterknife.BindView;

import java.util.List;

/**
 * The "little helper" messages in a pull-to-refresh list; with none, the empty view is shown
 * instead.
 */
public class MessageYourLittleHelperFragment extends InboxFragment {

    @BindView(R.id.noMomentsParentFrame)
    LinearLayout noMomentsParentFrame;

    public MessageYourLittleHelperFragment() {
        super(R.layout.fragment_message_your_little_helper, R.string.little_helper, BroadcastBO.TYPE_HELPER);
    }

    public static MessageYourLittleHelperFragment newInstance() {
        MessageYourLittleHelperFragment fragment = new MessageYourLittleHelperFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /** Shows the little helper's messages, or the empty view; a row opens its message. */
    @Override
    void showBroadcasts(List<BroadcastBO> messages) {
        // The list from the reply is taken as non-null. An empty list still gets an empty adapter,
        // which clears the rows from an earlier load.
        showNoResult(messages.isEmpty());
        final BroadcastAdapter adapter = new BroadcastAdapter(messages, context, mRecyclerView);
        adapter.setClickListener(new BroadcastAdapter.ClickListeners() {
            @Override
            public void onRowClick(View v, int position) {
                // Negative positions are skipped before getItem is called.
                if (position >= 0) {
                    gotoNextFragment(BroadcastFragment.newInstance(adapter.getItem(position)));
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    private void showNoResult(boolean noResult) {
        noMomentsParentFrame.setVisibility(noResult ? View.VISIBLE : View.GONE);
        // The two views are always set opposite, so exactly one of them shows.
        mRecyclerView.setVisibility(noResult ? View.GONE : View.VISIBLE);
    }
}
