/*
 * Feeds a RecyclerView with a ranked user list. Row 0 shows the first three users side by side,
 * each later row shows one user, and a trailing null entry in dataSet is shown as a loading row.
 * Users sit in dataSet and their amounts in the parallel amount list at the same index, and every
 * row p > 0 reads index p + topCount. The constructor attaches a scroll listener that asks the
 * OnLoadMoreListener for more once the end is near, then stays silent until setLoaded.
 * addLoadingItem and removeLoadingItem add and drop the null entry, and addItems appends users and
 * amounts together.
 */
package app.calrefen.live.adapters.dashboard.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.calrefen.live.R;
import app.calrefen.live.interfaces.OnLoadMoreListener;
import app.calrefen.live.items.UserBO;
import app.calrefen.live.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class BroadcasterAdapter extends RecyclerView.Adapter {

    /**
     * View type ids. VIEW_TYPE_ITEM_TOP is also compared against row positions, so it must stay 0,
     * the top row's position.
     */
    public final int VIEW_TYPE_ITEM = 1;
    public final int VIEW_TYPE_ITEM_TOP = 0;
    private final int VIEW_TYPE_LOADING = 2;
    private int margin;
    /**
     * How many rows short of the end the last visible row may be before a load is requested.
     */
    private int visibleThreshold = 2;
    int viewTypeTopIndex = 0;
    int viewTypeItemIndex = 1;
    int viewTypeLoadingIndex = 2;
    Context context;
    int initialSize;
    ClickListeners clickListener;
    /**
     * Users in rank order. This is the same list object the caller passed in, so appends here also
     * change the caller's list. A null entry marks the loading row.
     */
    private List<UserBO> dataSet;
    /**
     * A value of 2 shows amounts as hours with no icon. Any other value shows them as plain
     * numbers with the icon.
     */
    int displayMode;
    /**
     * Set when a load is requested and cleared only by setLoaded. While it is true, the scroll
     * listener requests nothing.
     */
    private boolean isLoading;
    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * The offset between a list row and its dataSet index. Row 0 shows indices 0 to 2, and row p >
     * 0 shows index p + topCount.
     */
    int topCount = 2;
    /**
     * The empty list is replaced by the constructor argument, which is kept by reference like
     * dataSet. amount.get(i) belongs to dataSet.get(i).
     */
    private List<Integer> amount = new ArrayList<>();

    public BroadcasterAdapter(List<UserBO> list, Context context, RecyclerView rv, int displayMode, List<Integer> amount) {
        this.dataSet = list;
        this.context = context;
        this.displayMode = displayMode;
        initialSize = list.size();
        this.amount = amount;
        // rv must already have a LinearLayoutManager set. It is cast here and read on every
        // scroll.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // totalItemCount is the adapter's row count from getItemCount, not dataSet.size().
                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                // Example: with 8 rows and row 6 last visible, 8 <= 6 + 2 holds, so a load is
                // requested. With row 5 last visible, 8 <= 7 fails and nothing happens.
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    if (mOnLoadMoreListener != null) {
                        mOnLoadMoreListener.onLoadMore();
                    }
                    // isLoading is set even when no listener is registered, so a listener set
                    // later still waits for setLoaded.
                    isLoading = true;
                }
            }
        });
    }

    /**
     * Users and amounts must arrive in the same order and count, since binding reads both lists at
     * one index. If a loading null is still last, the new users land after it and each amount
     * index falls one behind its user.
     */
    public void addItems(List<UserBO> list, List<Integer> amount) {
        dataSet.addAll(list);
        this.amount.addAll(amount);
        notifyDataSetChanged();
    }


    /**
     * The loading row is a null entry at the end of dataSet. No matching amount is added. Behind
     * three or more users it is the last row; else the top row holds its place and nothing is added.
     */
    public void addLoadingItem() {
        dataSet.add(null);
        if (dataSet.size() > topCount + 1) notifyItemInserted(getItemCount() - 1);
    }


    /**
     * Both lists are emptied, so the amounts added next line up with their users again.
     */
    public void clearItems() {
        dataSet.clear();
        amount.clear();
        notifyDataSetChanged();
    }

    /**
     * Takes a dataSet index, not a row position. The user shown on row p > 0 is getItem(p +
     * topCount).
     */
    public UserBO getItem(int position) {
        return dataSet.get(position);
    }

    /**
     * With 10 entries this returns 8 rows. With 1 or 2 entries it returns the one top row.
     */
    @Override
    public int getItemCount() {
        // Row 0 holds the first three entries, so later rows are offset by topCount
        return dataSet.size() > topCount ? (dataSet.size() - topCount) : Math.min(dataSet.size(), 1);
    }

    /**
     * The null check runs first, so a loading entry gets the loading type even at position 0. It
     * reads the same topCount-shifted index as a list row's bind.
     */
    @Override
    public int getItemViewType(int position) {
        // Row 0 reads index 0. With 11 entries, row 8 reads index 10, the trailing null, and
        // becomes the loading row.
        if (dataSet.get(position > 0 ? position + topCount : 0) == null)
            return VIEW_TYPE_LOADING;
        else if (position == VIEW_TYPE_ITEM_TOP)
            return VIEW_TYPE_ITEM_TOP;
        else
            return VIEW_TYPE_ITEM;


    }

    /**
     * Returns the live list. Changes made through it skip both the notify calls and the matching
     * amount entries.
     */
    public List<UserBO> getItems() {
        return dataSet;
    }

    /**
     * Dispatches on the holder class that onCreateViewHolder made for the row's view type. The top
     * holder reads dataSet indices 0 to 2, and list holders read position + topCount.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        UserBO userBO = dataSet.get(position);
        if (holder instanceof TopItemTypeViewHolder) {
            final TopItemTypeViewHolder topItemTypeViewHolder = (TopItemTypeViewHolder) holder;
            if (position == VIEW_TYPE_ITEM_TOP) {
                int height, width;
                if (Utils.getScreenHeight(context) > 0) {
                    height = Utils.getScreenHeight(context) / 5;
                    width = Utils.dp2px(context, 0);
                    width = Utils.getScreenWidth(context) / 3;
                }
                // The slots filled depend on the user count, which the amount list holds (it has no
                // entry for a loading entry). With 1 user the second and third slots are hidden.
                // With 2 users the third is hidden. With 3 or more all three are filled.
                switch (amount.size()) {
                    case 1: {
                        Utils.setImageRounded(topItemTypeViewHolder.broadcasterImageFirst_IV, dataSet.get(0).getProfilePictureUrl(), context);
                        topItemTypeViewHolder.broadcasterNameFirst_TV.setText(dataSet.get(0).getUsername());
                        topItemTypeViewHolder.broadcasterPositionFirst_TV.setText("1");
                        if (displayMode == 2)
                        {
                            // The amount is divided by 3,600,000 and shown as hours with two
                            // decimals, so 5,400,000 shows as "1.50 Hrs". String.format uses the
                            // default locale's decimal mark.
                            topItemTypeViewHolder.firstdiamondacount.setText(String.format("%.2f", (amount.get(0) / (float) 3600000)) + " Hrs");
                            topItemTypeViewHolder.firstdiamondacountimg.setVisibility(View.GONE);
                        }
                            else
                            {
                                // Other modes print the raw integer, such as "250", and show the
                                // icon beside it.
                                topItemTypeViewHolder.firstdiamondacount.setText("" + String.valueOf(amount.get(0)));
                                topItemTypeViewHolder.firstdiamondacountimg.setVisibility(View.VISIBLE);
                            }
                        // INVISIBLE, unlike GONE, keeps the hidden slots' space in the layout.
                        topItemTypeViewHolder.secondIndex.setVisibility(View.INVISIBLE);
                        topItemTypeViewHolder.thirdIndex.setVisibility(View.INVISIBLE);
                        break;
                    }
                    case 2: {
                        Utils.setImageRounded(topItemTypeViewHolder.broadcasterImageFirst_IV, dataSet.get(0).getProfilePictureUrl(), context);
                        Utils.setImageRounded(topItemTypeViewHolder.broadcasterImageSecond_IV, dataSet.get(1).getProfilePictureUrl(), context);
                        topItemTypeViewHolder.broadcasterNameFirst_TV.setText(dataSet.get(0).getUsername());
                        topItemTypeViewHolder.broadcasterNameSecond_TV.setText(dataSet.get(1).getUsername());
                        topItemTypeViewHolder.broadcasterPositionFirst_TV.setText("1");
                        topItemTypeViewHolder.broadcasterPositionSecond_TV.setText("2");
                        if (displayMode == 2)
                        {
                            topItemTypeViewHolder.firstdiamondacount.setText(String.format("%.2f", (amount.get(0) / (float) 3600000)) + " Hrs");
                            topItemTypeViewHolder.seconddiamondacount.setText(String.format("%.2f", (amount.get(1) / (float) 3600000)) + " Hrs");
                            topItemTypeViewHolder.firstdiamondacountimg.setVisibility(View.GONE);
                            topItemTypeViewHolder.seconddiamondacountimg.setVisibility(View.GONE);
                        }
                        else
                            {
                                topItemTypeViewHolder.firstdiamondacount.setText("" + String.valueOf(amount.get(0)));
                                topItemTypeViewHolder.seconddiamondacount.setText("" + String.valueOf(amount.get(1)));
                                topItemTypeViewHolder.firstdiamondacountimg.setVisibility(View.VISIBLE);
                                topItemTypeViewHolder.seconddiamondacountimg.setVisibility(View.VISIBLE);
                            }
                        topItemTypeViewHolder.thirdIndex.setVisibility(View.INVISIBLE);
                        break;
                    }
                    case 3: {
                        Utils.setImageRounded(topItemTypeViewHolder.broadcasterImageFirst_IV, dataSet.get(0).getProfilePictureUrl(), context);
                        Utils.setImageRounded(topItemTypeViewHolder.broadcasterImageSecond_IV, dataSet.get(1).getProfilePictureUrl(), context);
                        Utils.setImageRounded(topItemTypeViewHolder.broadcasterImageThird_IV, dataSet.get(2).getProfilePictureUrl(), context);
                        topItemTypeViewHolder.broadcasterNameFirst_TV.setText(dataSet.get(0).getUsername());
                        topItemTypeViewHolder.broadcasterNameSecond_TV.setText(dataSet.get(1).getUsername());
                        topItemTypeViewHolder.broadcasterNameThird_TV.setText(dataSet.get(2).getUsername());
                        topItemTypeViewHolder.broadcasterPositionFirst_TV.setText("1");
                        topItemTypeViewHolder.broadcasterPositionSecond_TV.setText("2");
                        topItemTypeViewHolder.broadcasterPositionThird_TV.setText("3");
                        if (displayMode == 2)
                        {
                            topItemTypeViewHolder.firstdiamondacount.setText(String.format("%.2f", (amount.get(0) / (float) 3600000)) + " Hrs");
                            topItemTypeViewHolder.seconddiamondacount.setText(String.format("%.2f", (amount.get(1) / (float) 3600000)) + " Hrs");
                            topItemTypeViewHolder.thirddiamondacount.setText(String.format("%.2f", (amount.get(2) / (float) 3600000)) + " Hrs");
                            topItemTypeViewHolder.firstdiamondacountimg.setVisibility(View.GONE);
                            topItemTypeViewHolder.seconddiamondacountimg.setVisibility(View.GONE);
                            topItemTypeViewHolder.thirddiamondacountimg.setVisibility(View.GONE);
                        }
                        else
                            {
                                topItemTypeViewHolder.firstdiamondacount.setText("" + String.valueOf(amount.get(0)));
                                topItemTypeViewHolder.seconddiamondacount.setText("" + String.valueOf(amount.get(1)));
                                topItemTypeViewHolder.thirddiamondacount.setText("" + String.valueOf(amount.get(2)));
                                topItemTypeViewHolder.firstdiamondacountimg.setVisibility(View.VISIBLE);
                                topItemTypeViewHolder.seconddiamondacountimg.setVisibility(View.VISIBLE);
                                topItemTypeViewHolder.thirddiamondacountimg.setVisibility(View.VISIBLE);
                            }
                        break;
                    }
                    // Four or more users fill the same three slots as case 3, and the rest appear
                    // on list rows. An empty amount list also lands here, so this branch needs at
                    // least three users and three amounts.
                    default: {
                        Utils.setImageRounded(topItemTypeViewHolder.broadcasterImageFirst_IV, dataSet.get(0).getProfilePictureUrl(), context);
                        Utils.setImageRounded(topItemTypeViewHolder.broadcasterImageSecond_IV, dataSet.get(1).getProfilePictureUrl(), context);
                        Utils.setImageRounded(topItemTypeViewHolder.broadcasterImageThird_IV, dataSet.get(2).getProfilePictureUrl(), context);
                        topItemTypeViewHolder.broadcasterNameFirst_TV.setText(dataSet.get(0).getUsername());
                        topItemTypeViewHolder.broadcasterNameSecond_TV.setText(dataSet.get(1).getUsername());
                        topItemTypeViewHolder.broadcasterNameThird_TV.setText(dataSet.get(2).getUsername());
                        topItemTypeViewHolder.broadcasterPositionFirst_TV.setText("1");
                        topItemTypeViewHolder.broadcasterPositionSecond_TV.setText("2");
                        topItemTypeViewHolder.broadcasterPositionThird_TV.setText("3");
                        if (displayMode == 2)
                        {
                            topItemTypeViewHolder.firstdiamondacount.setText(String.format("%.2f", (amount.get(0) / (float) 3600000)) + " Hrs");
                            topItemTypeViewHolder.seconddiamondacount.setText(String.format("%.2f", (amount.get(1) / (float) 3600000)) + " Hrs");
                            topItemTypeViewHolder.thirddiamondacount.setText(String.format("%.2f", (amount.get(2) / (float) 3600000)) + " Hrs");
                            topItemTypeViewHolder.firstdiamondacountimg .setVisibility(View.GONE);
                            topItemTypeViewHolder.seconddiamondacountimg.setVisibility(View.GONE);
                            topItemTypeViewHolder.thirddiamondacountimg.setVisibility(View.GONE);
                        }
                        else
                            {
                                topItemTypeViewHolder.firstdiamondacount.setText("" + String.valueOf(amount.get(0)));
                                topItemTypeViewHolder.seconddiamondacount.setText("" + String.valueOf(amount.get(1)));
                                topItemTypeViewHolder.thirddiamondacount.setText("" + String.valueOf(amount.get(2)));
                                topItemTypeViewHolder.firstdiamondacountimg.setVisibility(View.VISIBLE);
                                topItemTypeViewHolder.seconddiamondacountimg.setVisibility(View.VISIBLE);
                                topItemTypeViewHolder.thirddiamondacountimg.setVisibility(View.VISIBLE);
                            }
                        break;
                    }
                }
            }

        } else if (holder instanceof ItemTypeViewHolder) {
            // Guards against a row past the end of dataSet. For example, row 1 needs at least 4
            // entries, since it shows index 3.
            if (dataSet.size() > position + topCount) {
                UserBO user = dataSet.get(position + topCount);
                // A null entry binds nothing here. getItemViewType already gives null entries the
                // loading type.
                if (user != null) {
                    final ItemTypeViewHolder itemTypeViewHolder = (ItemTypeViewHolder) holder;
                    int height = Utils.getScreenHeight(context);

                    itemTypeViewHolder.broadcasterName_TV.setText(user.getUsername());
                    // The rank label is 1-based and shifted, so row 1 shows index 3 as "4.",
                    // following the top row's 1 to 3.
                    itemTypeViewHolder.broadcasterPosition_TV.setText((position + topCount + 1) + ".");
                    Utils.setImageRounded(itemTypeViewHolder.broadcasterImageBottom, user.profilePictureUrl, context);
                    if (displayMode == 2)
                    {
                        // The amount is read at the same shifted index as the user, so the two
                        // lists must stay aligned.
                        itemTypeViewHolder.contribute.setText(String.format("%.2f", (amount.get(position + topCount) / (float) 3600000)) + " Hrs");
                        itemTypeViewHolder.diamondimg.setVisibility(View.GONE);
                    }
                    else
                        {
                            itemTypeViewHolder.contribute.setText("" + String.valueOf(amount.get(position + topCount)));
                            itemTypeViewHolder.diamondimg.setVisibility(View.VISIBLE);

                        }
                }

            }
        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            // The loading row shows a progress bar with no fixed value.
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    /**
     * Only the three declared type ids are handled. Any other value returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        View itemView;

        switch (viewType) {
            case VIEW_TYPE_ITEM_TOP:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_boradcaster_top_with_crown, parent, false);
                vh = new TopItemTypeViewHolder(itemView);
                break;
            case VIEW_TYPE_ITEM:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_boradcaster_bottom, parent, false);
                vh = new ItemTypeViewHolder(itemView);
                break;
            case VIEW_TYPE_LOADING:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_loading_item, parent, false);
                vh = new LoadingViewHolder(itemView);
                break;
        }
        return vh;
    }

    /**
     * This removes the last entry whatever it holds, assuming it is the loading entry added by
     * addLoadingItem. With 11 entries, index 10 is removed and its row 8 notified, the row count
     * after removal. On an empty list the remove throws IndexOutOfBoundsException.
     */
    public void removeLoadingItem() {
        dataSet.remove(dataSet.size() - 1);
        // With 2 or fewer entries left, the top row covers them, and no row removal is announced.
        if (dataSet.size() > topCount) notifyItemRemoved(getItemCount());
    }

    public void setClickListener(ClickListeners clickListener) {
        this.clickListener = clickListener;
    }


    /**
     * Rearms the scroll listener. Until this is called after a load, no further load is requested.
     */
    public void setLoaded() {
        isLoading = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Receives the tapped view and the holder's adapter position. For list row p, the user is at
     * dataSet index p + topCount.
     */
    public interface ClickListeners {
        void onRowClick(View view, int position);
    }

    /**
     * Holder for one list row. Its annotated fields are package-visible because the binding class
     * assigns them directly.
     */
    class ItemTypeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.broadcasterPosition_TV)
        TextView broadcasterPosition_TV;

        @BindView(R.id.broadcasterName_TV)
        TextView broadcasterName_TV;

        @BindView(R.id.IndexBottom)
        LinearLayout IndexBottom;

        @BindView(R.id.contribute)
        TextView contribute;

        @BindView(R.id.diamondimg)
        ImageView diamondimg;

        @BindView(R.id.broadcasterImageBottom)
        ImageView broadcasterImageBottom;

        public ItemTypeViewHolder(View view) {
            super(view);
            // Binding must come before the next line, which reads IndexBottom.
            ButterKnife.bind(this, view);
            IndexBottom.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.IndexBottom:
                    // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while a data
                    // change awaits layout, and that value is passed on unchanged.
                    if (clickListener != null)
                        clickListener.onRowClick(view, getAdapterPosition());
                    break;

            }
        }
    }

    /**
     * Looks up its progress bar by id directly. The field is null if the loading layout lacks that
     * id.
     */
    class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar1);
        }
    }

    /**
     * Holder for the single top row. Six views, the three slot containers and the three images,
     * share one click handler.
     */
    class TopItemTypeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.firstIndex)
        LinearLayout firstIndex;
        @BindView(R.id.broadcasterTopParent)
        LinearLayout broadcasterTopParent;
        @BindView(R.id.secondIndex)
        LinearLayout secondIndex;
        @BindView(R.id.thirdIndex)
        LinearLayout thirdIndex;
        @BindView(R.id.broadcasterImageFirst_IV)
        ImageView broadcasterImageFirst_IV;
        @BindView(R.id.broadcasterImageSecond_IV)
        ImageView broadcasterImageSecond_IV;
        @BindView(R.id.broadcasterImageThird_IV)
        ImageView broadcasterImageThird_IV;
        @BindView(R.id.broadcasterNameFirst_TV)
        TextView broadcasterNameFirst_TV;
        @BindView(R.id.broadcasterNameSecond_TV)
        TextView broadcasterNameSecond_TV;
        @BindView(R.id.broadcasterNameThird_TV)
        TextView broadcasterNameThird_TV;
        @BindView(R.id.broadcasterPositionFirst_TV)
        TextView broadcasterPositionFirst_TV;
        @BindView(R.id.broadcasterPositionSecond_TV)
        TextView broadcasterPositionSecond_TV;
        @BindView(R.id.broadcasterPositionThird_TV)
        TextView broadcasterPositionThird_TV;

        @BindView(R.id.firstdiamondacount)
        TextView firstdiamondacount;

        @BindView(R.id.seconddiamondacount)
        TextView seconddiamondacount;

        @BindView(R.id.thirddiamondacount)
        TextView thirddiamondacount;

        @BindView(R.id.firstdiamondacountimg)
        ImageView firstdiamondacountimg;

        @BindView(R.id.seconddiamondacountimg)
        ImageView seconddiamondacountimg;

        @BindView(R.id.thirddiamondacountimg)
        ImageView thirddiamondacountimg;

        public TopItemTypeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Listeners are set only after bind, because the fields are null before it.
            firstIndex.setOnClickListener(this);
            secondIndex.setOnClickListener(this);
            thirdIndex.setOnClickListener(this);
            broadcasterImageFirst_IV.setOnClickListener(this);
            broadcasterImageSecond_IV.setOnClickListener(this);
            broadcasterImageThird_IV.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The top holder only sits at row 0, so every case passes position 0 (or -1 during a
            // pending change). Callers tell the slots apart only by the view's id.
            switch (view.getId()) {
                case R.id.firstIndex:
                    if (clickListener != null)
                        clickListener.onRowClick(view, getAdapterPosition());
                    break;
                case R.id.secondIndex:
                    if (clickListener != null)
                        clickListener.onRowClick(view, getAdapterPosition());
                    break;
                case R.id.thirdIndex:
                    if (clickListener != null)
                        clickListener.onRowClick(view, getAdapterPosition());
                    break;
                case R.id.broadcasterImageFirst_IV:
                    if (clickListener != null)
                        clickListener.onRowClick(view, getAdapterPosition());
                    break;
                case R.id.broadcasterImageSecond_IV:
                    if (clickListener != null)
                        clickListener.onRowClick(view, getAdapterPosition());
                    break;
                case R.id.broadcasterImageThird_IV:
                    if (clickListener != null)
                        clickListener.onRowClick(view, getAdapterPosition());
                    break;
            }
        }
    }
}
