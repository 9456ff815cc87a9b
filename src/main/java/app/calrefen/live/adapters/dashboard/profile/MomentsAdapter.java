/*
 * Each moment row shows the poster's picture and name, the time, the status text, a swipeable
 * image gallery with dots, a like button, and like and comment counts. The constructor adds a
 * scroll listener that calls the load-more listener when the last visible row comes near the end.
 * isLoading then blocks further calls until setLoaded. addLoadingItem, addItems,
 * removeLoadingItem, removeItems and clearItems change dataSet in place. Row taps reach the
 * ClickListeners through the holder's onClick, and gallery image taps reach them through
 * MomentsSlideViewAdapter, which also passes the image index.
 */
package app.calrefen.live.adapters.dashboard.profile;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.calrefen.live.R;
import app.calrefen.live.interfaces.OnLoadMoreListener;
import app.calrefen.live.items.MomentBO;
import app.calrefen.live.items.UserBO;
import app.calrefen.live.utils.Utils;
import app.calrefen.live.utils.customviews.CustomTextView;
import app.calrefen.live.utils.sharedpreferences.ObjectSharedPreference;

import com.like.LikeButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Paged list of moments (layout_moment_item). A null entry in dataSet stands for the loading row at
 * the end of the list. Every tap on a row view is reported to the ClickListeners with the view, so
 * the screen tells the actions apart by view id; a tap on an image also reports its index.
 */
public class MomentsAdapter extends RecyclerView.Adapter {
    Context context;
    ClickListeners clickListener;
    /**
     * The signed-in user is read once, at construction, from "userObject". It is null when none is
     * stored, which leaves only ownMoments to show the edit button.
     */
    UserBO currentUser;
    /** True when the list holds the signed-in user's own moments, so every row can be edited. */
    private boolean ownMoments;
    /**
     * These are the view types getItemViewType returns: 0 for a moment row and 1 for the null
     * loading row.
     */
    public final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * This is set when the load-more call fires and cleared only by setLoaded, so scrolls in
     * between do not call it again.
     */
    private boolean isLoading;
    /**
     * This is how close to the end the last visible row may be before the next page is asked for.
     * For example, with 10 rows, seeing index 8 triggers it, because 10 <= 8 + 2.
     */
    private int visibleThreshold = 2;
    private List<MomentBO> dataSet;

    public interface ClickListeners {
        void onRowClick(View view, int position);

        void onRowClick(View view, int position, int imgIndex);
    }

    /**
     * One holder serves a row across rebinds. Its listeners are set once here and find the moment
     * by adapter position at tap time.
     */
    class ItemTypeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView momentUserImageView;
        CustomTextView momentUserNameTextView;
        CustomTextView momentTimeTextView;
        ImageView mEditMoment;
        ImageView flagbtn;
        LinearLayout postLV;
        CustomTextView momentTextView;
        LinearLayout imageParent;
        ViewPager momentImagesViewPager;
        LinearLayout momentPageIndicators;
        LikeButton heart_button;
        CustomTextView likeCountShow;
        CustomTextView customTextView5;
        LinearLayout commentCountLV;
        CustomTextView commentCountShow;
        LinearLayout shareCountLV;

        public ItemTypeViewHolder(View itemView) {
            super(itemView);
            momentUserImageView = itemView.findViewById(R.id.momentUserImageView);
            momentUserNameTextView = itemView.findViewById(R.id.momentUserNameTextView);
            momentTimeTextView = itemView.findViewById(R.id.momentTimeTextView);
            mEditMoment = itemView.findViewById(R.id.mEditMoment);
            flagbtn = itemView.findViewById(R.id.flagbtn);
            postLV = itemView.findViewById(R.id.postLV);
            momentTextView = itemView.findViewById(R.id.momentTextView);
            imageParent = itemView.findViewById(R.id.imageParent);
            momentImagesViewPager = itemView.findViewById(R.id.momentImagesViewPager);
            momentPageIndicators = itemView.findViewById(R.id.momentPageIndicators);
            heart_button = itemView.findViewById(R.id.heart_button);
            likeCountShow = itemView.findViewById(R.id.likeCountShow);
            customTextView5 = itemView.findViewById(R.id.customTextView5);
            commentCountLV = itemView.findViewById(R.id.commentCountLV);
            commentCountShow = itemView.findViewById(R.id.commentCountShow);
            shareCountLV = itemView.findViewById(R.id.shareCountLV);
            mEditMoment.setOnClickListener(this);
            flagbtn.setOnClickListener(this);
            postLV.setOnClickListener(this);
            imageParent.setOnClickListener(this);
            likeCountShow.setOnClickListener(this);
            customTextView5.setOnClickListener(this);
            commentCountLV.setOnClickListener(this);
            commentCountShow.setOnClickListener(this);
            shareCountLV.setOnClickListener(this);
            // Page changes redraw the dots from the adapter currently on the pager, so the dots
            // stay right after a rebind with a new image list. With no adapter, a count of 0
            // clears them.
            momentImagesViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int page) {
                    showPageIndicators(context, momentPageIndicators,
                            momentImagesViewPager.getAdapter() != null ? momentImagesViewPager.getAdapter().getCount() : 0, page);
                }
            });
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition is RecyclerView.NO_POSITION while the row is being removed.
            int position = getAdapterPosition();
            if (clickListener != null && position != RecyclerView.NO_POSITION) {
                // This also receives the like button's taps, because onBindViewHolder points that
                // button at this holder.
                clickListener.onRowClick(view, position);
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
     * The recycler's layout manager must already be a LinearLayoutManager; its scrolling near the
     * end calls the load-more listener once until setLoaded().
     */
    public MomentsAdapter(List<MomentBO> dataSet, Context context, RecyclerView recyclerView, boolean ownMoments) {
        this.dataSet = dataSet;
        this.context = context;
        this.ownMoments = ownMoments;
        this.currentUser = ObjectSharedPreference.getObject(UserBO.class, "userObject");

        // The layout manager is captured once, so setting a different one on the recycler later
        // leaves this listener reading the old one.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // The check runs on every scroll event in either direction. It also fires when the
                // whole list fits on screen and the end is already in view.
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    if (mOnLoadMoreListener != null) {
                        mOnLoadMoreListener.onLoadMore();
                    }
                    // isLoading is set even when no listener is set, so until setLoaded no later
                    // scroll asks again.
                    isLoading = true;
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is the loading row; any other entry is a moment row.
        return dataSet.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_loading_item, parent, false);
            return new LoadingViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_moment_item, parent, false);
        return new ItemTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Loading rows only show the spinner; nothing from dataSet is bound to them.
        if (viewHolder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) viewHolder).progressBar.setIndeterminate(true);
            return;
        }
        final ItemTypeViewHolder holder = (ItemTypeViewHolder) viewHolder;
        final MomentBO moment = dataSet.get(position);

        // With no user_details, the picture and name are reset to the placeholder and empty text,
        // so a recycled row does not keep the last poster's.
        UserBO poster = moment.getUser_details();
        if (poster != null) {
            Utils.setImageRounded(holder.momentUserImageView, poster.getProfilePictureUrl(), context);
            holder.momentUserNameTextView.setText(poster.getUsername());
        } else {
            holder.momentUserImageView.setImageResource(R.drawable.user_place_holder_round);
            holder.momentUserNameTextView.setText("");
        }
        holder.momentTimeTextView.setText(moment.getCreated_at() != null ? moment.getCreated_at() : "");

        // Own moments can be edited or deleted; anybody else's can be reported.
        boolean mine = ownMoments || (currentUser != null && currentUser.getId() != null
                && (currentUser.getId().equals(moment.user_id)
                || (poster != null && currentUser.getId().equals(poster.getId()))));
        // mine is true when the list is flagged as own, or when the signed-in id equals the
        // moment's user_id or its poster's id. With no stored user or id, only the flag can set
        // it. For example, a user id of "7" against a user_id of "7" shows the edit icon and hides
        // the flag.
        holder.mEditMoment.setVisibility(mine ? View.VISIBLE : View.GONE);
        holder.flagbtn.setVisibility(mine ? View.GONE : View.VISIBLE);

        // Empty or null status text hides the whole text block.
        if (TextUtils.isEmpty(moment.getUser_status_text())) {
            holder.postLV.setVisibility(View.GONE);
        } else {
            holder.postLV.setVisibility(View.VISIBLE);
            holder.momentTextView.setText(moment.getUser_status_text());
        }

        // The array's length is read directly, so a moment needs a non-null image array here. An
        // empty array hides the gallery.
        String[] images = moment.getImage_arrsy();
        if (images.length == 0) {
            holder.imageParent.setVisibility(View.GONE);
            // The old adapter is cleared so a recycled row does not keep the previous moment's
            // images.
            holder.momentImagesViewPager.setAdapter(null);
        } else {
            holder.imageParent.setVisibility(View.VISIBLE);
            // A new slide adapter is made on every bind, from a copy of the image URLs.
            MomentsSlideViewAdapter slideViewAdapter = new MomentsSlideViewAdapter(context, new ArrayList<>(Arrays.asList(images)));
            slideViewAdapter.setClickListener(new MomentsSlideViewAdapter.ClickListeners() {
                @Override
                public void onItemClick(View v, int imgIndex) {
                    // The row position is read when the image is tapped, not at bind time, so it
                    // stays right after rows above are removed. A NO_POSITION drops the tap.
                    int rowPosition = holder.getAdapterPosition();
                    if (clickListener != null && rowPosition != RecyclerView.NO_POSITION) {
                        clickListener.onRowClick(v, rowPosition, imgIndex);
                    }
                }
            });
            holder.momentImagesViewPager.setAdapter(slideViewAdapter);
            // Each bind starts the gallery at the first image, which matches the dots drawn below
            // with 0 selected.
            holder.momentImagesViewPager.setCurrentItem(0, false);
            // A single image gets no visible dots; they are still built but stay hidden. For
            // example, 3 images show three dots with the first marked.
            holder.momentPageIndicators.setVisibility(images.length > 1 ? View.VISIBLE : View.GONE);
            showPageIndicators(context, holder.momentPageIndicators, images.length, 0);
        }

        // A getIs_like value of 1 shows the moment as liked; any other value shows it as not
        // liked.
        holder.heart_button.setLiked(moment.getIs_like() == 1);
        // The like button's taps go to the holder's onClick, so they reach onRowClick with the
        // button as the view, the same as the other actions.
        holder.heart_button.setOnClickListener(holder);

        holder.likeCountShow.setText(String.valueOf(moment.getTotal_likes()));
        holder.commentCountShow.setText(String.valueOf(moment.getTotal_comments()));
    }

    /** Fills indicators with one dot per page, the selected page's dot marked. */
    public static void showPageIndicators(Context context, LinearLayout indicators, int count, int selected) {
        // Old dots are removed first, so calling this on every page change redraws the row instead
        // of adding to it.
        indicators.removeAllViews();
        // Dots are 6dp square, with half of that, 3dp, on each side.
        int size = Utils.dp2px(context, 6);
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(context);
            dot.setImageResource(i == selected ? R.drawable.slider_dot_selected : R.drawable.slider_dot_un_selected);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            indicators.addView(dot, params);
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public MomentBO getItem(int position) {
        return dataSet.get(position);
    }

    public List<MomentBO> getItems() {
        return dataSet;
    }

    public void addItems(List<MomentBO> items) {
        dataSet.addAll(items);
        notifyDataSetChanged();
    }

    public void addLoadingItem() {
        // The null entry is the loading row, and notifyItemInserted animates in just that row.
        dataSet.add(null);
        notifyItemInserted(dataSet.size() - 1);
    }

    public void removeLoadingItem() {
        // Removes the last entry only when it is the loading row.
        if (!dataSet.isEmpty() && dataSet.get(dataSet.size() - 1) == null) {
            dataSet.remove(dataSet.size() - 1);
            // After the removal, dataSet.size() equals the index the loading row had. For example,
            // 11 entries become 10, and row 10 is reported as removed.
            notifyItemRemoved(dataSet.size());
        }
    }

    /** Clears the list without a notify; the caller refreshes the view. */
    public void clearItems() {
        dataSet.clear();
    }

    public void removeItems(int position) {
        // Out-of-range positions are ignored. After the removal, the range change rebinds the rows
        // below so their positions stay in step.
        if (position >= 0 && position < dataSet.size()) {
            dataSet.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, dataSet.size() - position);
        }
    }

    public void setLoaded() {
        // This lets the scroll listener ask for the next page again.
        isLoading = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        mOnLoadMoreListener = loadMoreListener;
    }

    public void setClickListener(ClickListeners clickListener) {
        this.clickListener = clickListener;
    }
}
