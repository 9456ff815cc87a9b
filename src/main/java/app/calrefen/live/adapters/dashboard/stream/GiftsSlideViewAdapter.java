package app.calrefen.live.adapters.dashboard.stream;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import app.calrefen.live.R;
import app.calrefen.live.items.GiftPanelItemBO;
import app.calrefen.live.utils.animations.BubbleViewAnimation;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages the gifts ten per page in a five-column grid, each page a GiftPanelAdapter. The gift picked
 * on any page is kept in the static giftPanelBO, which GiftPanelAdapter sets on a tap.
 */
public class GiftsSlideViewAdapter extends PagerAdapter {

    private static final int GIFTS_PER_PAGE = 10;
    private static final int COLUMNS = 5;

    /**
     * The current pick. A new adapter starts with none, so a gift picked in another tab or an
     * earlier panel is not sent by mistake.
     */
    public static GiftPanelItemBO giftPanelBO;

    Context context;
    List<GiftPanelItemBO> items;
    List<List<GiftPanelItemBO>> pageChunks;
    /**
     * One entry per page, null until the page is first shown.
     */
    ArrayList<GiftPanelAdapter> giftPageAdapters;
    private BubbleViewAnimation bubbleViewAnimation;
    private Button confirmButton;

    public GiftsSlideViewAdapter(Context context, List<GiftPanelItemBO> items, BubbleViewAnimation bubbleViewAnimation, Button confirmButton) {
        this.context = context;
        this.items = items;
        this.bubbleViewAnimation = bubbleViewAnimation;
        this.confirmButton = confirmButton;
        giftPanelBO = null;
        for (GiftPanelItemBO item : items) {
            if (item != null) item.setSelected(false);
        }
        splitList(items);
        giftPageAdapters = new ArrayList<>();
        for (int i = 0; i < pageChunks.size(); i++) {
            giftPageAdapters.add(null);
        }
    }

    private void splitList(List<GiftPanelItemBO> items) {
        pageChunks = new ArrayList<>();
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i = i + GIFTS_PER_PAGE) {
                pageChunks.add(items.subList(i, Math.min(i + GIFTS_PER_PAGE, items.size())));
            }
        }
    }

    public ArrayList<GiftPanelAdapter> getGiftPageList() {
        return giftPageAdapters;
    }

    /**
     * The gift picked on any page, or null when none is picked.
     */
    public GiftPanelItemBO getSelectedGift() {
        return giftPanelBO;
    }

    @Override
    public int getCount() {
        return pageChunks.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_gift_slide, container, false);
        RecyclerView giftsSlideRecycler = view.findViewById(R.id.giftsSlideRecycler);
        giftsSlideRecycler.setLayoutManager(new GridLayoutManager(context, COLUMNS, GridLayoutManager.VERTICAL, false));
        giftsSlideRecycler.setItemAnimator(new DefaultItemAnimator());
        // The page gets its own list, so the adapter's add and clear calls leave items alone; the
        // gift objects are shared, so a pick shows on every page that holds them.
        List<GiftPanelItemBO> pageGifts = new ArrayList<>(pageChunks.get(position));
        GiftPanelAdapter pageAdapter = new GiftPanelAdapter(pageGifts, context, giftsSlideRecycler, bubbleViewAnimation, confirmButton);
        giftPageAdapters.set(position, pageAdapter);
        giftsSlideRecycler.setAdapter(pageAdapter);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        giftPageAdapters.set(position, null);
    }
}
