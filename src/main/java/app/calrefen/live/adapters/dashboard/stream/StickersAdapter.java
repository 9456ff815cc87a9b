/*
 * Feeds a RecyclerView with sticker rows taken from a shared list of StickerBO, where a null entry
 * stands for a loading row drawn as an indeterminate progress bar. getItemViewType picks the row
 * type from that null check, onCreateViewHolder inflates the matching layout and onBindViewHolder
 * fills it. Callers append pages with addItems and bracket a fetch with addLoadingItem and
 * removeLoadingItem. Taps on a sticker row reach the ClickListeners callback with the adapter
 * position. The list given to the constructor is kept by reference, so changes made through
 * getItems or the caller's reference show up here.
 */
package app.calrefen.live.adapters.dashboard.stream;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.calrefen.live.R;
import app.calrefen.live.interfaces.OnLoadMoreListener;
import app.calrefen.live.items.StickerBO;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class StickersAdapter extends RecyclerView.Adapter {

    /**
     * May hold null placeholders for loading rows, so any code reading it must handle null.
     */
    private List<StickerBO> dataSet;
    Context context;
    int initialItemCount;

    // For pagination
    public final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean isLoading;
    private int visibleThreshold = 2;

    ClickListeners clickListener;

    public StickersAdapter(List<StickerBO> dataSet, Context mContext, RecyclerView recyclerView) {
        this.dataSet = dataSet;
        this.context = mContext;
        initialItemCount = dataSet.size();
    }

    public void setLoaded() {
        isLoading = false;
    }

    /**
     * Holder for one sticker row. Only the outer frame gets the click listener, so only taps on
     * that frame are reported.
     */
    class ItemTypeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        @BindView(R.id.stickerImageView)
        ImageView stickerImageView;
        @BindView(R.id.stickerImageParentFrame)
        RelativeLayout stickerImageParentFrame;
        @BindView(R.id.mStickerParentFrame)
        RelativeLayout mStickerParentFrame;

        public ItemTypeViewHolder(View itemView) {
            super(itemView);
            // Binding must come first, because the next line reads mStickerParentFrame, which
            // stays null until bind runs.
            ButterKnife.bind(this, itemView);
            mStickerParentFrame.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being
            // removed, and that value is passed on unchanged.
            if (view.getId() == R.id.mStickerParentFrame) {
                if (clickListener != null) {
                    clickListener.onRowClick(getAdapterPosition());
                }
            }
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
     * New items go after whatever is at the end of the list, so if a loading null is still there,
     * removeLoadingItem has to run first.
     */
    public void addItems(List<StickerBO> stickers) {
        dataSet.addAll(stickers);
        notifyDataSetChanged();


    }

    public void addLoadingItem() {
        // The null maps to VIEW_TYPE_LOADING in getItemViewType. With 4 stickers the null lands at
        // index 4, and position 4 is announced as inserted.
        dataSet.add(null);
        notifyItemInserted(dataSet.size() - 1);
    }

    public void removeLoadingItem() {
        // Removes the last entry whatever it is, so this must only follow addLoadingItem. On an
        // empty list size()-1 is -1 and remove throws. After removal, size() equals the old last
        // index: 5 entries become 4, and position 4 is reported as removed.
        dataSet.remove(dataSet.size() - 1);
        notifyItemRemoved(dataSet.size());
    }


    public void clearItems() {
        dataSet.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns null at a loading position.
     */
    public StickerBO getItem(int pos) {
        return dataSet.get(pos);
    }

    public List<StickerBO> getItems() {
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
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_sticker_item, parent, false);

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
        // sticker is null for a loading row, but it is only read in the item branch, which
        // getItemViewType reaches only for non-null entries.
        final StickerBO sticker = dataSet.get(position);

        if (holder instanceof ItemTypeViewHolder) {
            ItemTypeViewHolder stickerHolder = (ItemTypeViewHolder) holder;


            // setImageResource takes a drawable resource id, so getLocalImage has to supply one.
            stickerHolder.stickerImageView.setImageResource(sticker.getLocalImage());



        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }

    public void setClickListener(ClickListeners clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * position is the adapter position of the tapped row.
     */
    public interface ClickListeners {
        void onRowClick(int position);
    }
}
