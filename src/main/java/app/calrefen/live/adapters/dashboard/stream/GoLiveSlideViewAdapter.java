/*
 * Pages two fixed views by looking them up by id inside the container instead of inflating them;
 * isViewFromObject matches by identity.
 */
package app.calrefen.live.adapters.dashboard.stream;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import app.calrefen.live.R;

public class GoLiveSlideViewAdapter extends PagerAdapter {

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == (LinearLayout) object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull View container, int position) {

        switch (position){
            case 0:
                return container.findViewById(R.id.page_one);
            case 1:
                return container.findViewById(R.id.page_two);
        }
        // getCount is 2, so only positions 0 and 1 are requested.
        return container.findViewById(0);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the page view that instantiateItem returned.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return 2;
    }
}
