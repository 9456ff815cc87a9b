/*
 * Fills a RecyclerView with rows built from a list of FeaturedBO, showing each entry's image
 * (loaded round by Glide) and its card text, and a spinner row wherever the list holds null. The
 * constructor adds a scroll listener that calls the load-more listener once the last visible
 * position is within two of the end, then sets isLoading so no further request fires until
 * setLoaded is called. The paging methods work as a sequence: addLoadingItem appends a null
 * spinner row, removeLoadingItem drops the last row, addItems appends and redraws, and setLoaded
 * reopens the scroll trigger. Row taps reach the ClickListeners set through setClickListener,
 * carrying the adapter position.
 */
package app.calrefen.live.adapters.dashboard.stream;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.calrefen.live.R;
import app.calrefen.live.interfaces.OnLoadMoreListener;
import app.calrefen.live.items.FeaturedBO;
import app.calrefen.live.utils.customviews.CustomTextView;

import com.bumptech.glide.Glide;

import java.util.List;

public class GoLiveOptionInviteAdapter extends RecyclerView.Adapter {

    ClickListeners clickListener;
    Context context;
    public final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    int initialCount;
    private boolean isLoading;
    /**
     * How close to the end the scroll must get to trigger loading; with 20 items and last visible
     * position 18, 20 <= 18 + 2 fires.
     */
    private int visibleThreshold = 2;
    private OnLoadMoreListener mOnLoadMoreListener;

    /**
     * Holds the caller's list itself, so getItems and outside changes share it; null entries mark
     * loading rows.
     */
    private List<FeaturedBO> dataSet;


    public interface ClickListeners {
        void onRowClick(int pos);
    }

    public GoLiveOptionInviteAdapter(List<FeaturedBO> data, Context mContext, RecyclerView recyclerView) {
        dataSet = data;
        context = mContext;
        initialCount = dataSet.size();

        // The RecyclerView must already have a LinearLayoutManager set before this adapter is
        // built, since the scroll listener reads counts through this reference.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        // Requests more items once the list is scrolled close to its end
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int totalItemCount = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                if (!isLoading && totalItemCount <= ( lastVisibleItem + visibleThreshold)) {
                    if(null != mOnLoadMoreListener){
                        mOnLoadMoreListener.onLoadMore();
                    }
                    // Set even when no listener is registered, so scrolling stays silent until
                    // setLoaded clears it.
                    isLoading = true;
                }
            }
        });

    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is the placeholder added by addLoadingItem.
        return dataSet.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_ITEM:
                return new ItemTypeViewHolder(LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.layout_go_live_invite_list, viewGroup, false));
            case VIEW_TYPE_LOADING:
                return new LoadingViewHolder(LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.layout_loading_item, viewGroup, false));
            default:
                break;
        }
        // getItemViewType only ever produces the two types handled above.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Null for loading rows; it is only read in the item branch.
        FeaturedBO item = dataSet.get(position);

        if (viewHolder instanceof ItemTypeViewHolder) {

            ItemTypeViewHolder inviteHolder = (ItemTypeViewHolder) viewHolder;

            Glide
                    .with(context).load(item.getUserImageURL())
                    .placeholder(R.drawable.user_place_holder_round)
                    .centerCrop()
                    .circleCrop()
                    .error(R.drawable.user_place_holder_round)
                    .into(inviteHolder.avatar);
            inviteHolder.text.setText(item.getCardText());

        } else if (viewHolder instanceof LoadingViewHolder) {

            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) viewHolder;

            loadingViewHolder.progressBar.setIndeterminate(true);

        }
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public void setClickListener(ClickListeners mClickListener) {
        clickListener = mClickListener;
    }

    public void addItems(List<FeaturedBO> items) {
        dataSet.addAll(items);
        // Redraws every row rather than only the appended range.
        notifyDataSetChanged();
    }

    public void removeLoadingItem() {
        // Assumes the last entry is the loading row; on an empty list the index is -1 and remove
        // throws.
        this.dataSet.remove(dataSet.size() - 1);
        // After removal the size equals the removed index: with 11 entries, index 10 is removed
        // and 10 is reported.
        notifyItemRemoved(this.dataSet.size());
    }

    public void addLoadingItem() {
        this.dataSet.add(null);
        notifyItemInserted(dataSet.size() - 1);
    }

    public void clearItems() {
        // No notify call is made, so the view keeps old rows until one follows.
        this.dataSet.clear();
    }

    public FeaturedBO getItem(int pos) {
        return dataSet.get(pos);
    }

    public List<FeaturedBO> getItems() {
        return this.dataSet;
    }

    public void setLoaded() {
        this.isLoading = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }


    class ItemTypeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout parent;
        CustomTextView text;
        ImageView avatar;

        public ItemTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.optionDialogGuest1IV);
            text = itemView.findViewById(R.id.optionDialogGuest1);

            parent = itemView.findViewById(R.id.goLiveInviteListParent);
            parent.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.goLiveInviteListParent) {

                // getAdapterPosition returns NO_POSITION (-1) while the row is being removed or
                // not yet laid out.
                if (clickListener != null) clickListener.onRowClick(getAdapterPosition());
            }
        }
    }

    class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(@NonNull View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar1);

        }
    }


}
