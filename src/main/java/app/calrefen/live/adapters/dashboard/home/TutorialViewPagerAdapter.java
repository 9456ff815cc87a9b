/*
 * Pages through a fixed array of drawable ids, one full-size ImageView per id, with each image
 * scaled to fit inside the page without cropping.
 */
package app.calrefen.live.adapters.dashboard.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Tutorial pager: one page per drawable id, each showing that image fitted into the page.
 */
public class TutorialViewPagerAdapter extends PagerAdapter {

    private final Context context;
    private final int[] images;

    public TutorialViewPagerAdapter(Context context, int[] images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page's ImageView as its key object, so a view matches its
        // page by identity.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // position runs from 0 to images.length - 1, which is the range getCount gives the pager.
        imageView.setImageResource(images[position]);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The pager calls this for pages that leave its kept range, so only nearby pages stay in
        // the container.
        container.removeView((View) object);
    }
}
