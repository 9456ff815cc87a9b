/*
 * Shows a list of ProgrammeBO entries in a RecyclerView. A null entry becomes a loading row with
 * an indeterminate progress bar, and any other entry shows its image_name, loaded by Glide with
 * rounded corners. getItemViewType picks the row type from the entry, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder fills it. The adapter holds the caller's list itself,
 * so clearItems and changes made through getItems act on that list, and these methods send no
 * change notification. Taps on an event image go to the listener given to setClickListener.
 */
package app.calrefen.live.adapters.dashboard.home;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.calrefen.live.R;
import app.calrefen.live.items.ProgrammeBO;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class EventsAdapter extends RecyclerView.Adapter {
    private final int VIEW_TYPE_LOADING = 1;
    private final int VIEW_TYPE_TOP_ITEM = 2;

    private static final String TAG = "Yume";
    final Handler handler =  new Handler();
    private List<ProgrammeBO> dataSet;
    Context context;
    ClickListeners clickListener;

    public EventsAdapter(Context context,List<ProgrammeBO> programmeBOS) {
        this.context=context;
        dataSet  = programmeBOS;
        // Calling toString on the list makes a null list fail here, at construction.
        Log.d("test", dataSet.toString());
    }

    /**
     * clear all items from the data set
     */
    public void clearItems() {
        dataSet.clear();
    }

    public  ProgrammeBO getItem(int index) {
        return dataSet.get(index);
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry yields VIEW_TYPE_LOADING (1) and any other entry yields VIEW_TYPE_TOP_ITEM
        // (2), and onCreateViewHolder switches on these values.
        return dataSet.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_TOP_ITEM;
    }

    public List<ProgrammeBO> getItems() {
        return dataSet;
    }

    /**
     * @param holder   holder of type RecyclerView.ViewHolder
     * @param position current position of recyclerview
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // event is null for loading rows, but it is only read in the item branch, which the view
        // type limits to non-null entries.
        final ProgrammeBO event = dataSet.get(position);
        if (holder instanceof ItemTypeTopViewHolder) {
            final ItemTypeTopViewHolder eventHolder = (ItemTypeTopViewHolder) holder;
            Log.d("Test","10"+event.image_name);
            Glide.with(context)
                    .load(event.image_name)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                    .into(eventHolder.imageEvent);

        } else if (holder instanceof LoadingViewHolder) {
            final LoadingViewHolder loadingVH = (LoadingViewHolder) holder;
            loadingVH.progressBar.setIndeterminate(true);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the two view types returned by getItemViewType reach this switch.
        RecyclerView.ViewHolder vh = null;
        switch (viewType) {
            case VIEW_TYPE_LOADING:
                View loadingItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
                vh = new LoadingViewHolder(loadingItemView);
                break;

            case VIEW_TYPE_TOP_ITEM:
                View topItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_event, parent, false);
                vh = new ItemTypeTopViewHolder(topItemView);
                break;
        }

        return vh;
    }

    /**
     * Replaces any earlier listener, and a null listener makes clicks do nothing because onClick
     * checks for null.
     */
    public void setClickListener(ClickListeners clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListeners {
        void onRowClick(View view, int position);
    }

    class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar1);
        }
    }

    class ItemTypeTopViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.imageEvent) ImageView imageEvent;

        public ItemTypeTopViewHolder(View itemView) {
            super(itemView);
            imageEvent = itemView.findViewById(R.id.imageEvent);

            // Only the image receives clicks, not the whole row.
            imageEvent.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.imageEvent) {
                if (clickListener != null) {
                    // getAdapterPosition gives the row's current position, which can differ from
                    // the position used when binding after the list changes, and it is passed
                    // unchanged to onRowClick.
                    clickListener.onRowClick(v, getAdapterPosition());
                }
            }
        }
    }

}
