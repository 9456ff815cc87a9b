/*
 * Shows broadcast messages in a RecyclerView and loads more of them as the user scrolls. The
 * adapter keeps the caller's list itself, and getItems hands back that same list. A null entry
 * marks a loading row, which gets a progress-bar holder instead of the message layout. A scroll
 * listener calls the OnLoadMoreListener once the end comes into view and then stays quiet until
 * setLoaded. In between, the caller adds and removes the placeholder and appends results with
 * addItems. Taps on a message row reach ClickListeners with that row's adapter position.
 */
package app.calrefen.live.adapters.dashboard.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.calrefen.live.R;
import app.calrefen.live.interfaces.OnLoadMoreListener;
import app.calrefen.live.items.BroadcastBO;
import app.calrefen.live.utils.LogUtils;
import app.calrefen.live.utils.Utils;
import app.calrefen.live.utils.customviews.CustomTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class BroadcastAdapter extends RecyclerView.Adapter {
    public final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    ClickListeners clickListener;
    Context context;
    int initialItemCount;

    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean isLoading;
    /**
     * Rows left before the end that start a load: with 10 rows (positions 0 to 9) and threshold 1,
     * a load starts once position 9 is visible, since 10 <= 9 + 1.
     */
    private int visibleThreshold = 1;
    private final String TAG = "EDM";
    private List<BroadcastBO> dataSet;

    public BroadcastAdapter(List<BroadcastBO> data, Context context, RecyclerView recyclerView) {
        this.dataSet = data;
        this.context = context;
        initialItemCount = dataSet.size();

        // The RecyclerView must already have a LinearLayoutManager set before this constructor
        // runs; the cast and the scroll callback below both rely on it.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // The isLoading guard keeps each scroll event near the end from starting another
                // load while one is already running.
                if (!isLoading && (totalItemCount <= (lastVisibleItem + visibleThreshold))) {
                    if (mOnLoadMoreListener != null) {
                        mOnLoadMoreListener.onLoadMore();
                    }
                    // Set even when no listener is registered, so no further load fires until
                    // setLoaded clears it.
                    isLoading = true;
                }
            }
        });
    }

    public void addItems(List<BroadcastBO> data) {
        dataSet.addAll(data);
        // A full refresh, which also shows any earlier changes made by clearItems.
        notifyDataSetChanged();
    }

    public void addLoadingItem() {
        // A null row is the loading placeholder (see getItemViewType). It is appended as the last
        // row and announced at that index.
        dataSet.add(null);
        notifyItemInserted(dataSet.size() - 1);
    }

    public void clearItems() {
        dataSet.clear();
    }

    public BroadcastBO getItem(int position) {
        return dataSet.get(position);
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any null entry, not only the last one, is shown as a loading row.
        return dataSet.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    public List<BroadcastBO> getItems() {
        return dataSet;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // This is null for a loading row, but it is only used in the message branch.
        BroadcastBO current = dataSet.get(position);

        // If anything fails while binding, the error is logged and the row keeps whatever fields
        // were set before the failure.
        try {
            if (holder instanceof ItemTypeViewHolder) {
                ItemTypeViewHolder itemTypeViewHolder = (ItemTypeViewHolder) holder;
                Utils.setImageRounded(itemTypeViewHolder.iconImageView,
                        current.icon_url, context);
                itemTypeViewHolder.titleTextView.setText(current.title);
                itemTypeViewHolder.contentTextView.setText(current.content);
                // Drop the last three characters and put the time on its own line; a date too short
                // for that leaves the cell empty, not the previous row's date
                itemTypeViewHolder.datetime.setText("");
                // For "x 10:30:45" the last three characters ":45" are dropped and each space
                // becomes a newline, giving "x" and "10:30" on two lines. A null created_at also
                // throws and is caught below.
                itemTypeViewHolder.datetime.setText(current.created_at.substring(0,current.created_at.length()-3).replace(" ","\n"));

            } else if (holder instanceof LoadingViewHolder) {
                LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
                loadingViewHolder.progressBar.setIndeterminate(true);
            }
        }catch (Exception ex) {
            LogUtils.e("onBindViewHolder", "" + ex.getMessage());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_ITEM:
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_broadcast_item, parent, false);
                return new ItemTypeViewHolder(itemView);

            case VIEW_TYPE_LOADING:
                View loadingView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
                return new LoadingViewHolder(loadingView);
        }
        return null;
    }

    public void removeLoadingItem() {
        // Removes whatever sits last, so the placeholder must still be the final entry. On an
        // empty list this throws. After the removal, size() equals the placeholder's old index,
        // which is why it is passed to notifyItemRemoved.
        dataSet.remove(dataSet.size() - 1);
        notifyItemRemoved(dataSet.size());
    }

    public void setClickListener(ClickListeners listener) {
        this.clickListener = listener;
    }

    public void setLoaded() {
        // Allows the scroll listener to trigger the next load.
        isLoading = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.mOnLoadMoreListener = onLoadMoreListener;
    }


    public interface ClickListeners {
        public void onRowClick(View v, int position);
    }

    class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            // Looked up by id directly; only ItemTypeViewHolder uses Butter Knife binding.
            progressBar = itemView.findViewById(R.id.progressBar1);
        }
    }


    class ItemTypeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.mParentFrame)
        RelativeLayout mParentFrame;
        @BindView(R.id.iconImageView)
        ImageView iconImageView;
        @BindView(R.id.titleTextView)
        CustomTextView titleTextView;
        @BindView(R.id.contentTextView)
        CustomTextView contentTextView;
        @BindView(R.id.datetime)
        TextView datetime;


        public ItemTypeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole row frame takes taps; onClick checks the id, so only this frame reports.
            mParentFrame.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.mParentFrame) {
                if (clickListener != null) {
                    // getAdapterPosition can be RecyclerView.NO_POSITION while the adapter has
                    // changes not yet laid out, and listeners receive that value unchanged.
                    clickListener.onRowClick(v, getAdapterPosition());
                }
            }
        }
    }
}
