/*
 * Shows a paged list of referred users in a RecyclerView, with null entries in the shared list
 * standing for a loading row. The constructor adds a scroll listener that calls onLoadMore once
 * the last visible row comes within visibleThreshold of the end. It then sets isLoading, which
 * blocks further calls until setLoaded clears it. The viewtype value decides whether rows show a
 * coins and date block (nonzero) or hide it (zero).
 */
package app.calrefen.live.adapters.reward;

import android.content.Context;
import android.util.Log;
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
import app.calrefen.live.items.ReferBO;
import app.calrefen.live.utils.Utils;
import app.calrefen.live.utils.customviews.CustomTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class ReferAdapter extends RecyclerView.Adapter {

    private List<ReferBO> dataSet;
    private Context mContext;
    /**
     * Read for every row at bind time, so changing it affects all rows once they are rebound.
     */
    private int viewtype =0;

    // For pagination
    public final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean isLoading;
    private int visibleThreshold = 2;
    private String TAG = "EDM" ;

    public ReferAdapter(List<ReferBO> dataSet, Context mContext, RecyclerView recyclerView, int viewtype) {
        this.dataSet = dataSet;
        this.mContext = mContext;
        this.viewtype = viewtype;

        // The cast needs a LinearLayoutManager or subclass already set on the RecyclerView.
        // Another type throws here; with none set, layoutManager is null and the first scroll
        // callback throws.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                // Example with 20 items and a threshold of 2: when the last visible index is 18,
                // 20 <= 20 holds and a load starts; when it is 17, 20 <= 19 fails and nothing
                // happens.
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    if (mOnLoadMoreListener != null) {
                        mOnLoadMoreListener.onLoadMore();

                    }
                    // Set even when no listener is registered, so loading stays blocked until
                    // setLoaded is called.
                    isLoading = true;



                }
            }
        });
    }

    /**
     * Must be called after each page is handled, or the scroll listener never asks for another
     * page.
     */
    public void setLoaded() {
        isLoading = false;
    }

    class ItemTypeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.referimage)
        ImageView referimage;
        @BindView(R.id.showID)
        TextView showID;
        @BindView(R.id.refername)
        CustomTextView refername;
        @BindView(R.id.coinlayout)
        RelativeLayout coinlayout;
        @BindView(R.id.coinsearns)
        TextView coinsearns;
        @BindView(R.id.datein)
        TextView datein;

        public ItemTypeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressBar1);
        }
    }

    /**
     * Also replaces viewtype, and notifyDataSetChanged rebinds every row, so a different value
     * changes the coins display of rows already shown.
     */
    public void addItems(List<ReferBO> refers, int viewtype) {
        this.viewtype = viewtype;
        dataSet.addAll(refers);
        notifyDataSetChanged();
    }

    public void addLoadingItem() {
        // The null maps to VIEW_TYPE_LOADING in getItemViewType and is announced at the new last
        // position.
        dataSet.add(null);
        notifyItemInserted(dataSet.size() - 1);
    }

    public void removeLoadingItem() {
        // Removes the last entry whatever it is, so it must follow addLoadingItem; it throws on an
        // empty list. After removal, size() equals the index that was removed.
        dataSet.remove(dataSet.size() - 1);
        notifyItemRemoved(dataSet.size());
    }

    public void clearItems() {
        // Skips the notify, and the log line, when the list is already empty.
        if(dataSet.size()>0) {
            Log.d(TAG, "dataSet.size()"+dataSet.size());
            dataSet.clear();
            notifyDataSetChanged();
        }
    }

    public ReferBO getItem(int pos) {
        return dataSet.get(pos);
    }

    public List<ReferBO> getItems() {
        return dataSet;
    }

    @Override
    public int getItemViewType(int position) {
        return dataSet.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder viewholder = null;
        switch (viewType) {
            case VIEW_TYPE_ITEM:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.refer_layout, parent, false);

                return new ItemTypeViewHolder(view);
            case VIEW_TYPE_LOADING:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);

                return new LoadingViewHolder(view);
        }
        return viewholder;
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // refer is null for a loading row but is read only in the item branch.
        final ReferBO refer = dataSet.get(position);

        if (holder instanceof ItemTypeViewHolder) {
            ItemTypeViewHolder referHolder = (ItemTypeViewHolder) holder;
           Utils.setImageRounded(referHolder.referimage, refer.profile_url, mContext);
            // The concatenation always hands setText a String, so the value is never taken as a
            // resource id.
            referHolder.showID.setText(refer.user_id+"");
            referHolder.refername.setText(Utils.getShortString(refer.username,15));
            Log.d(TAG,"viewtype:"+viewtype);
            // Both branches set visibility because a recycled holder keeps the visibility of the
            // row it showed last.
            if (viewtype==0) {
                referHolder.coinlayout.setVisibility(View.GONE);
            }else{
                referHolder.coinlayout.setVisibility(View.VISIBLE);
                referHolder.coinsearns.setText(refer.coins+"");
                referHolder.datein.setText(refer.created_at);

            }
        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    /**
     * Read only by the scroll listener added in the constructor.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }


}
