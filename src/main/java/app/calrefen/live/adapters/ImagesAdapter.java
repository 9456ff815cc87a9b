/*
 * Recycler adapter for a photo grid with a paging footer. Each non-null entry in the shared list
 * is a photo, and a null entry stands for a loading row with a spinner. Callers add and remove
 * that null through addLoadingItem and removeLoadingItem, and clear selection flags through
 * refreshSelectedStates. Photo cells are sized to a quarter of the screen width and report taps to
 * an optional listener.
 */
package app.calrefen.live.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.calrefen.live.R;
import app.calrefen.live.interfaces.OnLoadMoreListener;
import app.calrefen.live.items.SharedStoragePhotos;
import app.calrefen.live.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.List;

public class ImagesAdapter extends RecyclerView.Adapter {
    /**
     * View type ids. getItemViewType returns VIEW_TYPE_LOADING for null entries and VIEW_TYPE_ITEM
     * for all others.
     */
    public final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean isLoading;
    Context context;
    private List<SharedStoragePhotos> dataSet;
    Boolean selectable;
    private int selectedIndex = -1;

    ClickListeners clickListener;
    int initialSize;
    private int visibleThreshold = 2;

    public ImagesAdapter(List<SharedStoragePhotos> dataSet, Context context, Boolean selectable) {
        this.dataSet = dataSet;
        this.context = context;
        // This records the list size only at construction. Later additions, including the loading
        // null, do not update it.
        this.initialSize = dataSet.size();
        this.selectable = selectable;
    }

    @Override
    public int getItemViewType(int position) {
        return (dataSet.get(position) == null) ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    /**
     * Returns the same list the adapter renders, so callers that modify it must notify the adapter
     * themselves.
     */
    public List<SharedStoragePhotos> getItems() {
        return this.dataSet;
    }


    class ItemTypeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.imageIV)
        ImageView imageIV;

        public ItemTypeViewHolder(View view) {
            super(view);
            // bind fills imageIV before the next line attaches the click listener. Reversing the
            // two lines would dereference a null field.
            ButterKnife.bind(this, view);
            imageIV.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.imageIV) {
                if (clickListener != null) {
                    // getAdapterPosition is read at click time, so the listener gets the row's
                    // current position. It can be NO_POSITION (-1) while the row is being removed.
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


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_ITEM: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.imageslayout, parent, false);
                return new ItemTypeViewHolder(view);
            }
            case VIEW_TYPE_LOADING: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_loading_item, parent, false);
                return new LoadingViewHolder(view);
            }
        }
        return null;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The entry is fetched before the type check. For a loading row it is null and goes
        // unused, since only the photo branch reads it.
        SharedStoragePhotos sharedStoragePhotos = dataSet.get(position);
        if (holder instanceof ItemTypeViewHolder) {
            ItemTypeViewHolder itemTypeViewHolder = (ItemTypeViewHolder) holder;

            // Width and height both become a quarter of the screen width. For example, a 1080 px
            // wide screen gives square 270 px cells.
            itemTypeViewHolder.imageIV.getLayoutParams().width = Utils.getScreenWidth(context) / 4;
            itemTypeViewHolder.imageIV.getLayoutParams().height = Utils.getScreenWidth(context) / 4;
            Glide.with(context).load(sharedStoragePhotos.getContentUri())
                    .fitCenter()
                    .centerCrop()
                    .into(itemTypeViewHolder.imageIV);
        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }


    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public void setLoaded() {
        isLoading = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.mOnLoadMoreListener = onLoadMoreListener;
    }

    public void addLoadingItem() {
        // A null entry marks the loading footer, and getItemViewType turns it into the spinner
        // row.
        dataSet.add(null);
        notifyItemInserted(dataSet.size() - 1);
    }

    public void removeLoadingItem() {
        // This removes whatever entry is last, expected to be the null from addLoadingItem, and
        // throws IndexOutOfBoundsException on an empty list. After removal, size() equals the
        // removed index. For example, 20 photos plus the footer gives index 20 removed and size
        // 20.
        dataSet.remove(dataSet.size() - 1);
        notifyItemRemoved(dataSet.size());
    }

    public void refreshSelectedStates(){
        for(int i=0;i<dataSet.size();i++){
            // setSelected is called on every entry, so this must run only while no loading null is
            // in the list.
            dataSet.get(i).setSelected(false);
        }
        // Any row may have changed its selected state, so the whole list is rebound.
        notifyDataSetChanged();
    }

    /**
     * Tap callback for photo rows. It receives the holder's adapter position at the moment of the
     * click.
     */
    public interface ClickListeners {
        void onRowClick(int pos);
    }

    public void setClickListener(ClickListeners itemClickListener) {
        this.clickListener = itemClickListener;
    }


}
