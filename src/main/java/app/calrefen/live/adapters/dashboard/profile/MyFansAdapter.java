/*
 * RecyclerView adapter for a paged list of users, showing an avatar, a name cut to 15 characters
 * and a follow toggle icon. A null entry in the data list stands for a spinner row at the bottom
 * while another page loads. The scroll listener set up in the constructor calls onLoadMore near
 * the end of the list and then blocks further calls until setLoaded is called. addLoadingItem and
 * removeLoadingItem both work on the last list slot, so the spinner must be removed before new
 * items are appended.
 */
package app.calrefen.live.adapters.dashboard.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.calrefen.live.R;
import app.calrefen.live.interfaces.OnLoadMoreListener;
import app.calrefen.live.items.UserBO;
import app.calrefen.live.utils.Utils;
import app.calrefen.live.utils.customviews.CustomTextView;
import app.calrefen.live.utils.sharedpreferences.ObjectSharedPreference;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class MyFansAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * The size is taken once at construction and is not kept up to date afterwards.
     */
    int count;
    ClickListeners clickListener;
    /**
     * The signed-in user is read once from shared preferences; when it is null, the follow button
     * visibility is never changed.
     */
    UserBO currentUser;
    public final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean isLoading;
    /**
     * The number of rows from the end at which the next page is requested.
     */
    private int visibleThreshold = 2;


    class ItemTypeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.mFanParentFrame)
        RelativeLayout mFanParentFrame;
        @BindView(R.id.fanImageView)
        ImageView fanImageView;
        @BindView(R.id.fanNameCustomTextView)
        CustomTextView fanNameCustomTextView;
        @BindView(R.id.btnFanFollow)
        ImageView btnFanFollow;
        @BindView(R.id.fanParentFrame)
        RelativeLayout fanParentFrame;

        public ItemTypeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            btnFanFollow.setOnClickListener(this);
            fanImageView.setOnClickListener(this);
            fanNameCustomTextView.setOnClickListener(this);
            fanParentFrame.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {
            // All four views send the same callback with the view that was tapped, so the listener
            // can tell them apart by id.
            switch (view.getId()) {
                case R.id.fanNameCustomTextView:
                case R.id.fanImageView:
                case R.id.btnFanFollow:
                case R.id.fanParentFrame:
                    if (clickListener != null) {
                        // getAdapterPosition returns NO_POSITION (-1) if the row has been removed
                        // or its layout is still pending.
                        clickListener.onRowClick(view, getAdapterPosition());
                    }
                    break;
            }
        }
    }

    private List<UserBO> dataSet;
    public MyFansAdapter(List<UserBO> dataSet, Context context, RecyclerView recyclerView) {
        this.dataSet = dataSet;
        this.context = context;
        this.count = dataSet.size();
        this.currentUser = ObjectSharedPreference.getObject(UserBO.class,"userObject");

        // The recycler view must already have a LinearLayoutManager; it is captured once here and
        // used on every scroll.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Example: with 20 items and row 18 as the last one visible, 20 <= 18 + 2 holds,
                // so the next page is requested.
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    if (mOnLoadMoreListener != null) {
                        mOnLoadMoreListener.onLoadMore();
                    }
                    // The flag is set even when no listener is registered, so no further request
                    // fires until setLoaded clears it.
                    isLoading = true;
                }
            }
        });
    }


    @Override
    public int getItemViewType(int position) {
        UserBO user = dataSet.get(position);
        // A null entry is the loading placeholder added by addLoadingItem.
        return user == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType){
            case VIEW_TYPE_ITEM:
                View fanView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_fan_item, parent, false);
                return new ItemTypeViewHolder(fanView);
            case VIEW_TYPE_LOADING:
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_loading_item, parent, false);
                return new LoadingViewHolder(view);
        }
        // Any view type other than the two handled here yields no holder.
        return null;
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder viewHolder, int position) {

        // For the loading row this is null, and it is only dereferenced in the item branch.
        UserBO user = dataSet.get(position);

        if (viewHolder instanceof ItemTypeViewHolder) {

            ItemTypeViewHolder fanHolder = (ItemTypeViewHolder) viewHolder;
            Utils.setImageRounded(fanHolder.fanImageView, user.getProfilePictureUrl(), context);
            fanHolder.fanNameCustomTextView.setText(Utils.getShortString(user.getUsername(), 15));
            // An is_follow value of "1" shows the followed icon, and any other value shows the add
            // icon; a null value would throw here.
            if (user.getIs_follow().equals("1")) {
                fanHolder.btnFanFollow.setImageDrawable(context.getResources().getDrawable(R.drawable.added_follow));
            } else {
                fanHolder.btnFanFollow.setImageDrawable(context.getResources().getDrawable(R.drawable.add_follow));
            }
            // When there is no signed-in user, a recycled holder keeps whatever visibility it was
            // last given.
            if (currentUser != null) {
                // The follow button is hidden on the row that shows the current user.
                if (user.getId().equals(currentUser.getId())) {
                    fanHolder.btnFanFollow.setVisibility(View.GONE);
                } else {
                    fanHolder.btnFanFollow.setVisibility(View.VISIBLE);
                }
            }
        } else if (viewHolder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) viewHolder;
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public UserBO getItem(int position) {
        return dataSet.get(position);
    }

    public List<UserBO> getItems() {
        return dataSet;
    }

    public void addItems(List<UserBO> items) {
        dataSet.addAll(items);
        // notifyDataSetChanged rebinds every row, including the ones already shown.
        notifyDataSetChanged();
    }

    public void addLoadingItem() {
        dataSet.add(null);
        // The placeholder is the new last slot, so its index is the size minus one.
        notifyItemInserted(dataSet.size() - 1);
    }

    public void clearItems() {
        // The list is cleared without notifying observers.
        dataSet.clear();
    }

    public void removeLoadingItem() {
        // This removes whatever entry is last, so it must only be called while the loading
        // placeholder is still in the last slot.
        dataSet.remove(dataSet.size() - 1);
        // After the removal the new size equals the old last index; with 11 entries, index 10 is
        // removed, the size becomes 10, and row 10 is reported as removed.
        notifyItemRemoved(dataSet.size());
    }


    public void setLoaded() {
        // This re-enables the scroll trigger and should be called once the requested page has been
        // handled.
        isLoading = false;
    }

    public interface ClickListeners {
        void onRowClick(View v, int position);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        mOnLoadMoreListener = loadMoreListener;
    }

    class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressBar1);
        }
    }

    public void setClickListener(ClickListeners clickListener) {
        this.clickListener = clickListener;
    }
}
