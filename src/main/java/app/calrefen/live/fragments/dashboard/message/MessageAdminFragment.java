/*
 * Admin inbox page: InboxFragment fetches the broadcasts of the admin type and hands them to
 * showBroadcasts here. Each broadcast becomes a row that opens its BroadcastFragment, and an empty
 * result swaps the list for a refresh text that reloads when tapped.
 */
package app.calrefen.live.fragments.dashboard.message;

import android.os.Bundle;
import android.view.View;

import app.calrefen.live.R;
import app.calrefen.live.adapters.dashboard.message.BroadcastAdapter;
import app.calrefen.live.items.BroadcastBO;
import app.calrefen.live.utils.customviews.CustomTextView;

import butterknife.BindView;

import java.util.List;

/**
 * The admin messages: the inbox broadcasts in a pull-to-refresh list; a row opens the broadcast.
 * With no broadcasts only the refresh text is shown.
 */
public class MessageAdminFragment extends InboxFragment {

    @BindView(R.id.noResultRefreshTextView)
    CustomTextView noResultRefreshTextView;

    private BroadcastAdapter broadcastAdapter;

    public MessageAdminFragment() {
        // InboxFragment inflates this layout, shows this title and fetches with this type.
        super(R.layout.fragment_message_admin, R.string.admin_messages, BroadcastBO.TYPE_ADMIN);
    }

    public static MessageAdminFragment newInstance() {
        MessageAdminFragment fragment = new MessageAdminFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    void initView() {
        super.initView();
        // super.initView runs first so the toolbar and list are ready; this line adds the refresh
        // text's click, which reaches onClick below.
        noResultRefreshTextView.setOnClickListener(this);
    }

    /** Shows the broadcasts, or the refresh text when there are none; a row opens its broadcast. */
    @Override
    void showBroadcasts(List<BroadcastBO> broadcasts) {
        if (broadcasts == null || broadcasts.isEmpty()) {
            noResultRefreshTextView.setVisibility(View.VISIBLE);
            // The adapter is removed so that rows from an earlier load do not stay behind the
            // refresh text.
            mRecyclerView.setAdapter(null);
            return;
        }
        noResultRefreshTextView.setVisibility(View.GONE);
        broadcastAdapter = new BroadcastAdapter(broadcasts, context, mRecyclerView);
        broadcastAdapter.setClickListener(new BroadcastAdapter.ClickListeners() {
            @Override
            public void onRowClick(View v, int position) {
                // Negative positions and null items are skipped, so a tap never opens a missing
                // broadcast.
                if (position >= 0 && broadcastAdapter.getItem(position) != null) {
                    gotoNextFragment(BroadcastFragment.newInstance(broadcastAdapter.getItem(position)));
                }
            }
        });
        mRecyclerView.setAdapter(broadcastAdapter);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.noResultRefreshTextView) {
            // A tap, unlike a pull, does not start the indicator, so it is started by hand; the
            // reply path in InboxFragment stops it again.
            swipeRefreshLayout.setRefreshing(true);
            loadBroadcasts();
        } else {
            super.onClick(view);
        }
    }
}
