/*
 * Feeds a RecyclerView a ranked list of users, drawing each non-null entry as a row with its
 * 1-based rank, amount spent, name and rounded picture, and crowns on the first three rows. A null
 * entry in the list is a loading placeholder with its own view type. The constructor adds a scroll
 * listener that asks the OnLoadMoreListener for more data as the end nears. isLoading stays set
 * from that request until setLoaded, so one load is asked for at a time. The list passed in is
 * kept, not copied, so every add and remove changes the caller's list.
 */
package app.calrefen.live.adapters.dashboard.home;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.calrefen.live.R;
import app.calrefen.live.interfaces.OnLoadMoreListener;
import app.calrefen.live.items.SimpleUserBO;
import app.calrefen.live.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class MyRankingAdapter extends RecyclerView.Adapter {

    public interface ClickListeners {
        void onRowClick(View view, int position);
    }

    public final int VIEW_TYPE_ITEM = 1;
    public final int VIEW_TYPE_ITEM_TOP = 0;
    private final int VIEW_TYPE_LOADING = 2;
    /**
     * Set by the scroll listener when it asks for more data and cleared only by setLoaded; while
     * set, scrolling asks for nothing.
     */
    private boolean isLoading;
    /**
     * With 20 items the request fires once the last visible position reaches 18, since 20 <= 18 +
     * 2.
     */
    private int visibleThreshold = 2;
    private OnLoadMoreListener mOnLoadMoreListener;
    private List<SimpleUserBO> dataSet;
    Context context;
    int itemCount;
    int firstPosition = 0;
    int secondPosition = 1;
    int thirdPosition = 2;
    ClickListeners clickListener;
    private String TAG = "Yume";
    private int margin;

    /**
     * The RecyclerView must already hold a LinearLayoutManager, because it is cast here and used
     * on every scroll.
     */
    public MyRankingAdapter(List<SimpleUserBO> dataSet, Context context, RecyclerView recyclerView) {
        this.dataSet = dataSet;
        this.context = context;
        itemCount = dataSet.size();
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    if (mOnLoadMoreListener != null) {
                        mOnLoadMoreListener.onLoadMore();
                    }
                    // Set even with no listener registered, so a listener added later does not
                    // fire until setLoaded runs.
                    isLoading = true;
                }
            }
        });
    }

    /**
     * New items follow whatever is last, including a placeholder that is still present.
     * removeLoadingItem takes the last entry, so it relies on the placeholder staying last.
     */
    public void addItems(List<SimpleUserBO> items) {
        dataSet.addAll(items);
        notifyDataSetChanged();
    }

    public void addLoadingItem() {
        // null marks the placeholder; getItemViewType turns it into VIEW_TYPE_LOADING.
        dataSet.add(null);
        notifyItemInserted(dataSet.size() - 1);
    }

    public void clearItems() {
        // The RecyclerView gets no change notice here; rows refresh on the next addItems call,
        // which calls notifyDataSetChanged.
        dataSet.clear();
    }


    public SimpleUserBO getItem(int position) {
        return dataSet.get(position);
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only 1 or 2 is returned, and onCreateViewHolder handles both.
        if (dataSet.get(position) == null) return VIEW_TYPE_LOADING;
        return VIEW_TYPE_ITEM;
    }

    public List<SimpleUserBO> getItems() {
        return dataSet;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SimpleUserBO item = dataSet.get(position);
        // Placeholder rows have a null item, and nothing is bound to them.
        if (item != null) {
            ItemTypeViewHolder holder = (ItemTypeViewHolder) viewHolder;
            Utils.getScreenHeight(context);
            holder.contribute.setText("" + item.amount_spent);
            holder.broadcasterName_TV.setText(item.username);
            // Position 0 shows "1.", position 4 shows "5.".
            holder.broadcasterPosition_TV.setText((position+1)+".");


            // New 50dp square params on every bind, so a recycled holder never keeps the margins
            // of its last row.
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(dpToPx(context, 50), dpToPx(context, 50));

            // Each branch sets the crown visibility, because a recycled holder may arrive with a
            // crown from a top-three row. Top-three rows get a 15dp top margin, and the others get
            // none.
            if (position == 0) {
                holder.crownframe.setVisibility(View.VISIBLE);
                holder.crownframe.setImageDrawable(context.getResources().getDrawable(R.drawable.first_crown_icon));
                rlp.setMargins(dpToPx(context, 17), dpToPx(context, 15), 0, 0);
                holder.broadcasterImageBottom.setLayoutParams(rlp);
            } else if (position == 1) {
                holder.crownframe.setVisibility(View.VISIBLE);
                holder.crownframe.setImageDrawable(context.getResources().getDrawable(R.drawable.second_crown_icon));
                rlp.setMargins(dpToPx(context, 17), dpToPx(context, 15), 0, 0);
                holder.broadcasterImageBottom.setLayoutParams(rlp);

            } else if (position == 2) {
                holder.crownframe.setVisibility(View.VISIBLE);
                holder.crownframe.setImageDrawable(context.getResources().getDrawable(R.drawable.third_crown_icon));
                rlp.setMargins(dpToPx(context, 17), dpToPx(context, 15), 0, 0);
                holder.broadcasterImageBottom.setLayoutParams(rlp);
            } else {
                holder.crownframe.setVisibility(View.GONE);
                rlp.setMargins(dpToPx(context, 17), 0, 0, 0);
                holder.broadcasterImageBottom.setLayoutParams(rlp);

            }
            // Set User Image


                Utils.setImageRounded(holder.broadcasterImageBottom, item.profile_picture, context);



        }
    }


    /**
     * The cast truncates: at density 1.5, 17dp is 25.5 and becomes 25 px.
     */
    public static int dpToPx(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    private int convertPxToDp(final int px) {
        // Divides by the system display's horizontal dpi over 160 and rounds, e.g. 320 px at xdpi
        // 320 gives 160.
        return Math.round(px / (Resources.getSystem().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View v;
        switch (viewType) {
            case VIEW_TYPE_ITEM:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_boradcaster_bottom, parent, false);
                viewHolder = new ItemTypeViewHolder(v);
                break;
            case VIEW_TYPE_LOADING:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
                viewHolder = new LoadingViewHolder(v);
                break;
        }
        return viewHolder;
    }

    public void removeLoadingItem() {
        // The last entry is removed whatever it holds, and an empty list makes the index -1. With
        // 11 entries, index 10 goes and the notice is for 10, the old last position.
        dataSet.remove(dataSet.size() - 1);
        notifyItemRemoved(dataSet.size());
    }

    public void setClickListener(ClickListeners clickListener) {
        this.clickListener = clickListener;
    }

    public void setLoaded() {
        // Re-arms the scroll listener so that the next approach to the end asks for more data.
        isLoading = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }

    /**
     * Row holder whose view fields are filled by MyRankingAdapter$ItemTypeViewHolder_ViewBinding
     * through ButterKnife.bind.
     */
    class ItemTypeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.broadcasterPosition_TV)
        TextView broadcasterPosition_TV;

        @BindView(R.id.broadcasterName_TV)
        TextView broadcasterName_TV;

        @BindView(R.id.IndexBottom)
        LinearLayout IndexBottom;

        @BindView(R.id.broadcasterImageBottom)
        ImageView broadcasterImageBottom;

        @BindView(R.id.crownframe)
        ImageView crownframe;

        @BindView(R.id.contribute)
        TextView contribute;

        @BindView(R.id.crownlayout)
        RelativeLayout crownlayout;


        public ItemTypeViewHolder(View v) {
            super(v);
            // The fields stay null until this runs, so the click listener can only be attached
            // after it.
            ButterKnife.bind(this, v);
            IndexBottom.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.IndexBottom) {
                if (clickListener != null) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder has
                    // no current adapter position, and that value is passed on unchanged.
                    clickListener.onRowClick(v, getAdapterPosition());
                }
            }

        }
    }

    class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            // findViewById returns null if the loading layout lacks this id.
            progressBar = view.findViewById(R.id.progressBar1);
        }
    }
}
