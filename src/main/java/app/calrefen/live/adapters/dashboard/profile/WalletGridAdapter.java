/*
 * Feeds a grid RecyclerView with diamond packages, plus a spinner cell for paging. The list passed
 * to the constructor is kept and changed in place by the add, clear and loading-item methods. A
 * null entry stands for the spinner: getItemViewType maps it to the loading type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills either a package
 * card or the spinner. Taps on a card go to the registered ClickListeners with the row position.
 */
package app.calrefen.live.adapters.dashboard.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.calrefen.live.R;
import app.calrefen.live.items.PackagesBO;
import app.calrefen.live.utils.LogUtils;
import app.calrefen.live.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class WalletGridAdapter extends RecyclerView.Adapter {
    private static final String TAG = "Yume";
    private List<PackagesBO> dataSet;
    public final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    Context context;
    /**
     * Size of the list when the adapter was built; getItemCount reads the live size instead.
     */
    int itemCount;
    private int recyclerViewHeight;
    ClickListeners clickListener;
    private boolean isLoading;
    private int visibleThreshold = 2;
    public interface ClickListeners {
        void onRowClick(View v, int position);
    }

    /**
     * recyclerView must already use a GridLayoutManager for the cast below; every position, the
     * spinner included, takes a single span.
     */
    public WalletGridAdapter(List<PackagesBO> dataSet, Context context,
                             final RecyclerView recyclerView) {
        this.dataSet = dataSet;
        this.context = context;
        this.itemCount = dataSet.size();

        final GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries, added by addLoadingItem, become the spinner cell; any other entry is a
        // package card.
        return dataSet.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    /**
     * Appends after existing entries and redraws the whole grid, so a placeholder still at the end
     * stays ahead of the new items.
     */
    public void addItems(List<PackagesBO> newItems) {
        dataSet.addAll(newItems);
        notifyDataSetChanged();
    }

    public void setLoaded() {
        isLoading = false;
    }

    /**
     * Returns the adapter's own backing list, so edits made through it change what the grid shows.
     */
    public List<PackagesBO> getItems() {
        return dataSet;
    }

    public PackagesBO getItem(int position) {
        return dataSet.get(position);
    }

    public void clearItems() {
        // Empties the list without a notify call; the caller has to send one before the grid
        // reflects it.
        dataSet.clear();
    }

    public void addLoadingItem() {
        dataSet.add(null);
        notifyItemInserted(dataSet.size() - 1);
    }

    /**
     * Assumes the placeholder is the last entry; after removal the new size equals its old index,
     * so with 6 entries the null at 5 goes and 5 is reported.
     */
    public void removeLoadingItem() {
        dataSet.remove(dataSet.size() - 1);
        notifyItemRemoved(dataSet.size());
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder vh;

        switch (viewType) {
            case VIEW_TYPE_ITEM:
                View item = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_diamond_package, viewGroup, false);
                vh = new ItemTypeViewHolder(item);

                break;
            case VIEW_TYPE_LOADING:
                View loader = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_loading_item, viewGroup, false);
                vh = new LoadingViewHolder(loader);

                break;
            default:
                vh = null;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PackagesBO item = dataSet.get(position);

        if (holder instanceof WalletGridAdapter.ItemTypeViewHolder) {
            WalletGridAdapter.ItemTypeViewHolder normalViewHolder = (WalletGridAdapter.ItemTypeViewHolder) holder;
                  normalViewHolder.diamondvalue.setText(item.getDDiamond() + " DD");
                  // Shows two decimals after an S$ prefix, so an amount of 10 becomes S$10.00; the
                  // default locale picks the decimal mark.
                  normalViewHolder.diamondprice.setText("S$"+String.format("%.2f",Double.valueOf(item.getAmount())));
                  // Cards are sized from the screen: a sixth of its height, and its width divided
                  // by 3.2 and truncated, so 1080 pixels wide gives 337.
                  normalViewHolder.packagebackground.getLayoutParams().height = Utils.getScreenHeight(context)/6;
                  normalViewHolder.packagebackground.getLayoutParams().width = (int) (Utils.getScreenWidth(context)/3.2);
            // Colors alternate by position, not by selection: even positions get the selected
            // background with white text, odd ones the unselected background with black text.
            if (position%2 == 0){
                normalViewHolder.packagebackground.setBackground(context.getResources().getDrawable(R.drawable.selected_package));
                normalViewHolder.diamondvalue.setTextColor(context.getResources().getColor(R.color.white));
                normalViewHolder.diamondprice.setTextColor(context.getResources().getColor(R.color.white));
            }else {
                normalViewHolder.packagebackground.setBackground(context.getResources().getDrawable(R.drawable.unselect_package));
                normalViewHolder.diamondvalue.setTextColor(context.getResources().getColor(R.color.black));
                normalViewHolder.diamondprice.setTextColor(context.getResources().getColor(R.color.black));
            }

        } else {
            WalletGridAdapter.LoadingViewHolder loadingViewHolder = (WalletGridAdapter.LoadingViewHolder) holder;
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressBar1);
        }
    }

    class ItemTypeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.packagebackground)
        RelativeLayout packagebackground;
        @BindView(R.id.diamondvalue)
        TextView diamondvalue;
        @BindView(R.id.diamondprice)
        TextView diamondprice;
        public ItemTypeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            packagebackground.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.packagebackground) {
                // Passes the holder's current adapter position, which RecyclerView gives as
                // NO_POSITION (-1) while the row is being removed; nothing is called when no
                // listener is set.
                if (clickListener != null) clickListener.onRowClick(view, getAdapterPosition());
            }
        }
    }

    public void setClickListener(WalletGridAdapter.ClickListeners listener) {
        this.clickListener = listener;
    }
    
    /**
     * Clears the row, adds size dots of 18 by 18 pixels with 4-pixel side margins, and marks the
     * first as selected; a size of zero returns an empty array.
     */
    private static ImageView[] addIndicators(Context context, LinearLayout ll_indicators, int size) {
        final ImageView[] dotViews;
        dotViews = new ImageView[size];
        ll_indicators.removeAllViews();

        if (size > 0) {
            for (int i = 0; i < size; i++) {
                dotViews[i] = new ImageView(context);
                dotViews[i].setImageDrawable(context.getResources().getDrawable(R.drawable.slider_dot_un_selected));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        18, 18);
                params.setMargins(4, 0, 4, 0);
                ll_indicators.addView(dotViews[i], params);
            }
            dotViews[0].setImageDrawable(context.getResources().getDrawable(R.drawable.slider_dot_selected));
        }
        return dotViews;
    }

    /**
     * Expects at least size dots; an out-of-range subscript is caught and logged, leaving every
     * dot unselected.
     */
    private static void moveIndicator(Context context, int size, ImageView[] dotViews, int subscript) {
        try {
            //mark every dot as unselected
            for (int i = 0; i < size; i++) {
                dotViews[i].setImageDrawable(context.getResources().getDrawable(R.drawable.slider_dot_un_selected));
            }
            //mark the dot at the current position as selected
            dotViews[subscript].setImageDrawable(context.getResources().getDrawable(R.drawable.slider_dot_selected));
        } catch (Exception e){
            LogUtils.e("moveIndicator", e.getMessage()+"");
        }
    }

    /**
     * Null, empty or unparsable text gives 0 with the singular label; values below 2 keep the
     * singular label, 2 to 999 the plural. From 1000 up it shows thousands with one truncated
     * decimal: 12345 gives 12 and 345/100=3, so 12.3K.
     */
    private String getViewersCount(String viewers){
        String viewersCount = "0"+" "+context.getString(R.string.viewer);
        if (viewers != null && !viewers.isEmpty()) {
            try {
                int viewersCode = Integer.parseInt(viewers);

                if (viewersCode < 1000) {
                    if (viewersCode < 2) {
                        viewersCount = viewersCode + " " + context.getString(R.string.viewer);
                    } else {
                        viewersCount = viewersCode+ " " + context.getString(R.string.viewers);
                    }
                } else {
                    int firstDigit = viewersCode/1000;
                    int secondDigit = viewersCode%1000/100;
                    viewersCount = firstDigit+"."+secondDigit+ "K" + " " + context.getString(R.string.viewers);
                }
            }catch (Exception e){
                LogUtils.e("getViewersCount", e.getMessage()+"");
            }
        }
        return viewersCount;
    }


}
