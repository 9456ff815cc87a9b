/*
 * Pages the filter list in a ViewPager, eight filters to a page, shown in a four-column grid of
 * two rows. The constructor cuts the list into page chunks once. instantiateItem copies a chunk
 * into a new list, builds a FilterPanelAdapter for it and keeps that adapter by page index, which
 * callers reach through getFilterPageList. The chunks are subList views of the list passed in, so
 * that list must not change size after construction.
 */
package app.calrefen.live.adapters.dashboard.stream;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import app.calrefen.live.R;
import app.calrefen.live.items.FiltersBO;

import java.util.ArrayList;
import java.util.List;

public class FiltersSlideViewAdapter extends PagerAdapter{

    Context context;
    private LayoutInflater layoutInflater;
    List<FiltersBO> items;
    List<List<FiltersBO>> pageChunks;
    ArrayList<FilterPanelAdapter> filterPageAdapters;
    /**
     * Because this is static, one value is shared by every instance, and getSelectedFilter returns
     * it.
     */
    public static FiltersBO filtersBO;

    public FiltersSlideViewAdapter(Context context, List<FiltersBO> items) {
        this.context = context;
        this.items = items;
        splitList(items);
        filterPageAdapters = new ArrayList<>();
    }

    // Splits the filters into pages of 8 items each
    private void splitList(List<FiltersBO> items){
        pageChunks = new ArrayList<>();

        if(items != null && items.size() > 0){
            // Example: 17 filters give the chunks 0 to 7, 8 to 15 and 16 alone.
            for(int i = 0; i < items.size(); i = i + 8){
                int end = Math.min(i + 8, items.size());
                pageChunks.add(items.subList(i, end));
            }
        }
    }


    public ArrayList<FilterPanelAdapter> getFilterPageList() {
        return filterPageAdapters;
    }



    @Override
    public int getCount() {
        // This must match the chunk count: 17 items give ceil(2.125) = 3, the same three chunks
        // that splitList builds.
        return (int) Math.ceil(items.size()/8.0);
    }

    public FiltersBO getSelectedFilter(){
        return filtersBO;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough.
        return (view == o);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.layout_gift_slide, container, false);
        RecyclerView giftsSlideRecycler = view.findViewById(R.id.giftsSlideRecycler);
        giftsSlideRecycler.setLayoutManager(new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL,false));
        giftsSlideRecycler.setItemAnimator(new DefaultItemAnimator());
        // The copy gives the page adapter its own list, so clearItems or addItems there leave
        // items and the chunks untouched.
        List<FiltersBO> filtersBOList = new ArrayList<>();
        filtersBOList.addAll(pageChunks.get(position));
        // Keeps the page's adapter at index position; a recreated page replaces the old one.
        // Pages not made yet hold null, so a page made out of order lands at its own index.
        while (filterPageAdapters.size() < position) filterPageAdapters.add(null);
        if(filterPageAdapters.size() <= position) {
            filterPageAdapters.add(new FilterPanelAdapter(filtersBOList, context, giftsSlideRecycler));
        }else{
            filterPageAdapters.set(position, new FilterPanelAdapter(filtersBOList, context, giftsSlideRecycler));
        }
        giftsSlideRecycler.setAdapter(filterPageAdapters.get(position));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page's adapter stays in filterPageAdapters until the page is made again and replaces
        // it.
        container.removeView((View) object);
    }
}
