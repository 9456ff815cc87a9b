/*
 * Supplies one ViewPager page for each image URL. Each page is inflated from the moment slider
 * layout, and its image is loaded through Glide with centre crop, rounded corners and a
 * placeholder used both while loading and on error. A tap on the image is passed to the optional
 * listener together with the page index. The pager adds and removes pages through instantiateItem
 * and destroyItem, and isViewFromObject matches them because the page view itself is the key
 * object handed back.
 */
package app.calrefen.live.adapters.dashboard.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import app.calrefen.live.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class MomentsSlideViewAdapter extends PagerAdapter {
    Context context;
    /**
     * Only the list reference is stored, so later changes to the caller's list change the page
     * count without any copy being made.
     */
    ArrayList<String> imageUrls;
    private LayoutInflater layoutInflater;
    public interface ClickListeners {
        void onItemClick(View v, int position);
    }

    int currentPosition = 0;
    ClickListeners clickListener;

    public MomentsSlideViewAdapter( Context context,ArrayList<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        // The page count is the URL list size, so an empty list shows no pages.
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The inflater is fetched again on every call and kept in the field, which holds no state
        // that other methods rely on.
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.layout_moment_slider, container, false);
        ImageView imageView = view.findViewById(R.id.im_slider);
        // Using the application context attaches the image request to the application lifecycle
        // rather than to a screen.
        Glide.with(context.getApplicationContext()).load(imageUrls.get(position))
                .centerCrop()
                .placeholder(R.drawable.place_holder_videos)
                .error(R.drawable.place_holder_videos)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                .into(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // The position is captured when the page is built, so the listener gets the
                    // index this page was created for.
                    clickListener.onItemClick(v,position);
                }
            }
        });
        // The page has to be attached to the container before it is returned, or the pager would
        // have nothing to display.
        container.addView(view);
        return view;
    }

    public void setClickListener(ClickListeners clickListener) {
        this.clickListener = clickListener;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the View that instantiateItem returned, so the cast always matches pages
        // built by this adapter.
        container.removeView((View) object);
    }
}
