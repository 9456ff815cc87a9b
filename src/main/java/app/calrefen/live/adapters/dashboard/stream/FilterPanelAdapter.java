/*
 * Feeds one page of the filter panel to a RecyclerView. Each non-null FiltersBO becomes a square
 * tile with its upper-cased name and a rounded image, and a null entry becomes a spinning progress
 * row. A tap on a tile goes two ways: it posts the filter's index to the global event bus from a
 * background task, then runs the holder's own handler, which passes this page's adapter position
 * to the registered ClickListeners. The list given to the constructor is held, not copied, so
 * clearItems, addItems and the loading-item methods change the caller's list as well.
 */
package app.calrefen.live.adapters.dashboard.stream;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.calrefen.live.R;
import app.calrefen.live.interfaces.OnLoadMoreListener;
import app.calrefen.live.items.FiltersBO;
import app.calrefen.live.utils.Utils;
import app.calrefen.live.utils.eventbus.Events;
import app.calrefen.live.utils.eventbus.GlobalBus;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class FilterPanelAdapter extends RecyclerView.Adapter {
    /**
     * A null entry maps to VIEW_TYPE_LOADING; getItemViewType and onCreateViewHolder both work
     * with just these two values.
     */
    private final int VIEW_TYPE_LOADING = 1;
    public final int VIEW_TYPE_ITEM = 0;

    private List<FiltersBO> dataSet;
    Context context;
    int initialItemCount;
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean isLoading;
    private int visibleThreshold = 2;
    private RecyclerView mRecyclerView;
    ClickListeners clickListener;


    public interface ClickListeners {
        void onRowClick(int position);
    }

    public FilterPanelAdapter(List<FiltersBO> dataSet, Context context, RecyclerView recyclerView) {
        this.dataSet = dataSet;
        this.context = context;
        this.initialItemCount = dataSet.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Example: a list of [a, b, null] gives 0, 0, 1, so only the last row shows the spinner.
        return dataSet.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }


    class ItemTypeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.mFilterPanelParentFrame)
        RelativeLayout mFilterPanelParentFrame;

        @BindView(R.id.filterTextView)
        TextView filterTextView;

        @BindView(R.id.filterimage)
        ImageView filterimage;

        public ItemTypeViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);

            // This listener is replaced each time the row is bound, so onClick below runs through
            // the listener set in onBindViewHolder.
            mFilterPanelParentFrame.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            if (view.getId() == R.id.mFilterPanelParentFrame) {
                if (clickListener != null) {
                    // This is the row's index within this page, unlike the bus message, and it can
                    // be RecyclerView.NO_POSITION (-1) while the row is being removed.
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

    public void setClickListener(ClickListeners clickListener) {
        this.clickListener = clickListener;
    }

    public void setLoaded() {
        isLoading = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This stays null for any other view type, but getItemViewType only ever yields the two
        // handled here.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case VIEW_TYPE_ITEM:
                View view = inflater.inflate(R.layout.layout_go_live_filter_panel_item, parent, false);
                viewHolder = new ItemTypeViewHolder(view);
                break;
            case VIEW_TYPE_LOADING:
                View loadingView = inflater.inflate(R.layout.layout_loading_item, parent, false);
                viewHolder = new LoadingViewHolder(loadingView);
                break;
        }

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        FiltersBO model = dataSet.get(position);
        if (holder instanceof ItemTypeViewHolder) {
            ItemTypeViewHolder itemTypeViewHolder = (ItemTypeViewHolder) holder;
            // Width and height are both a fifth of the screen width, which makes the tile square;
            // on a 1080-pixel-wide screen each side is 216.
            itemTypeViewHolder.mFilterPanelParentFrame.getLayoutParams().width = Utils.getScreenWidth(context) / 5;
            itemTypeViewHolder.mFilterPanelParentFrame.getLayoutParams().height = Utils.getScreenWidth(context) / 5;
            itemTypeViewHolder.filterTextView.setText(model.name.toUpperCase());
            Utils.setImageRoundedWithDrawable(itemTypeViewHolder.filterimage, model.image_id, context);
            // This replaces the listener set in the holder's constructor, so a tap posts to the
            // bus the filter's place in the whole panel (ids count from 1), as this page holds
            // only a part of it, and then goes on to the holder's own handler for clickListener.
            itemTypeViewHolder.mFilterPanelParentFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new CallEventBusAsyncTask().execute(model.id - 1);
                    itemTypeViewHolder.onClick(view);
                }
            });

        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }


    public void clearItems() {
        // No notify call is made here, so the RecyclerView keeps showing the old rows until a
        // later refresh.
        dataSet.clear();
    }

    public FiltersBO getItem(int index) {
        return dataSet.get(index);
    }

    public void addItems(List<FiltersBO> filters) {
        dataSet.addAll(filters);
        // notifyDataSetChanged redraws every row, since the inserted range is not reported.
        notifyDataSetChanged();
    }


    public List<FiltersBO> getItems() {
        // Returns the live list, so changes made through it bypass the adapter's notify calls.
        return dataSet;
    }


    public void addLoadingItem() {
        // This null is the marker that getItemViewType turns into the spinner row, and it must
        // stay last because removeLoadingItem takes off the last entry.
        dataSet.add(null);
        notifyItemInserted(dataSet.size() - 1);
    }

    public void removeLoadingItem() {
        // Takes off the last entry without checking that it is the null marker. Example: with 5
        // entries, index 4 is removed and size() is then 4, which is the removed row's position
        // for notifyItemRemoved.
        dataSet.remove(dataSet.size() - 1);
        notifyItemRemoved(dataSet.size());
    }

    /**
     * Moves the bus post off the UI thread, and each tap starts a fresh task.
     */
    private class CallEventBusAsyncTask extends AsyncTask<Object, String, String> {
        @Override
        protected String doInBackground(Object... params) {
            // Runs on a background thread and sends the "Filters_ID" tag with the tapped filter's place.
            GlobalBus.getBus().post(new Events.FragmentToGoLiveUpActivityMessage("Filters_ID", ((Integer) params[0]).intValue()));
            return null;
        }
    }

    public void refreshSelectedStates()
    {
        for(int i = 0; i < dataSet.size() ; i++) {
            // A loading placeholder (null) has no state to clear.
            if (dataSet.get(i) != null) dataSet.get(i).selected =  false;
        }
        // The FiltersBO objects are the ones in FiltersSlideViewAdapter's items, so clearing
        // selected here is seen there too.
        notifyDataSetChanged();
    }


}
