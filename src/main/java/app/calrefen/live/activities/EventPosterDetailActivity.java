/*
 * Shows a list of event posters in a swipeable pager, one full-screen image per item, starting at
 * the tapped one. A row of dots and a link bar follow the page shown. The list and start index
 * come from the intent extras. initViews sets up the pager, builds one dot per poster and calls
 * showPage for the first page, and every later page change calls showPage again. A tap on the link
 * bar opens the current poster's banner_image_link, either in GeneralWebViewFragment inside
 * fragmentContainerevent or in an outside browser. ButterKnife binds the views in onCreate and
 * unbinds them in onDestroy.
 */
package app.calrefen.live.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import app.calrefen.live.R;
import app.calrefen.live.fragments.dashboard.ranking.GeneralWebViewFragment;
import app.calrefen.live.items.ProgrammeBO;
import app.calrefen.live.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;

/**
 * Full-screen event posters from the events list ("programmeList"), starting at the tapped one
 * ("listIndex"), with a dot per poster. When the poster shown has a link, the bottom bar opens it,
 * in the app's web view above the posters or in an outside browser as external_browser says.
 */
public class EventPosterDetailActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.rl_poster_container)
    RelativeLayout rl_poster_container;
    @BindView(R.id.imv_placeholder)
    ImageView imv_placeholder;
    @BindView(R.id.closeImageView)
    LinearLayout closeImageView;
    @BindView(R.id.programmeImagesVP)
    ViewPager programmeImagesVP;
    @BindView(R.id.pageIndicators)
    LinearLayout pageIndicators;
    @BindView(R.id.presstolink)
    RelativeLayout presstolink;
    @BindView(R.id.fragmentContainerevent)
    FrameLayout fragmentContainerevent;

    private Unbinder unbinder;
    private final ArrayList<ProgrammeBO> programmeList = new ArrayList<>();
    private int listIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_poster_detail);
        unbinder = ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // listIndex defaults to 0 and is range-checked in initViews, so an out-of-range index
            // falls back to the first poster.
            listIndex = extras.getInt("listIndex", 0);
            // The list may arrive as a Serializable or a Parcelable list extra.
            Object list = extras.get("programmeList");
            // Items that are not ProgrammeBO are skipped. A missing or non-list extra leaves the
            // list empty, which shows the placeholder and no pages.
            if (list instanceof ArrayList) {
                for (Object item : (ArrayList<?>) list) {
                    if (item instanceof ProgrammeBO) {
                        programmeList.add((ProgrammeBO) item);
                    }
                }
            }
        }
        initViews();
    }

    private void initViews() {
        closeImageView.setOnClickListener(this);
        presstolink.setOnClickListener(this);
        // The placeholder covers only the empty case; with at least one poster, the pager's own
        // pages are shown instead.
        imv_placeholder.setVisibility(programmeList.isEmpty() ? View.VISIBLE : View.GONE);

        programmeImagesVP.setAdapter(new PosterPagerAdapter());
        addPageIndicators();
        programmeImagesVP.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        // For example, with 3 posters a listIndex of 2 opens the third page, and a listIndex of 5
        // or -1 opens the first.
        int start = listIndex >= 0 && listIndex < programmeList.size() ? listIndex : 0;
        // showPage is also called directly, so the first page's dot and link bar are set even when
        // no page-change callback comes for it.
        programmeImagesVP.setCurrentItem(start, false);
        showPage(start);
    }

    private void addPageIndicators() {
        pageIndicators.removeAllViews();
        // Dots are 8dp square with 3dp on each side, converted to pixels for the screen's density.
        int size = Utils.dp2px(this, 8);
        int margin = Utils.dp2px(this, 3);
        for (int i = 0; i < programmeList.size(); i++) {
            ImageView dot = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, 0, margin, 0);
            dot.setLayoutParams(params);
            dot.setImageResource(R.drawable.slider_dot_un_selected);
            pageIndicators.addView(dot);
        }
    }

    /** Marks the page's dot and shows the link bar only when its poster has a link. */
    private void showPage(int position) {
        // Every dot is reset and only the one at position is marked, so the previous page's mark
        // is cleared without tracking which page that was.
        for (int i = 0; i < pageIndicators.getChildCount(); i++) {
            ((ImageView) pageIndicators.getChildAt(i)).setImageResource(
                    i == position ? R.drawable.slider_dot_selected : R.drawable.slider_dot_un_selected);
        }
        // A position past the list, such as page 0 of an empty list, gives no programme, and the
        // link bar is then hidden.
        ProgrammeBO programme = position < programmeList.size() ? programmeList.get(position) : null;
        boolean hasLink = programme != null && programme.banner_image_link != null && !programme.banner_image_link.isEmpty();
        presstolink.setVisibility(hasLink ? View.VISIBLE : View.GONE);
    }

    private void openLink(ProgrammeBO programme) {
        // external_browser 0 keeps the link in the app: the web view fragment is placed in
        // fragmentContainerevent over the posters and added to the back stack, so Back closes it
        // and returns to the poster. Any other value hands the URL to an app that handles
        // ACTION_VIEW.
        if (programme.external_browser == 0) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragmentContainerevent,
                            GeneralWebViewFragment.newInstance(programme.banner_image_link, programme.banner_title, Boolean.FALSE))
                    .addToBackStack("")
                    .commitAllowingStateLoss();
        } else {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(programme.banner_image_link)));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.closeImageView:
                finish();
                break;
            case R.id.presstolink:
                // The size check covers the empty list, where getCurrentItem still returns 0 but
                // there is no poster at that position.
                int position = programmeImagesVP.getCurrentItem();
                if (position < programmeList.size()) {
                    openLink(programmeList.get(position));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            // Unbinding drops ButterKnife's view references once the activity is gone.
            unbinder.unbind();
        }
    }

    /** One page per poster: the large image when there is one, else the list image. */
    private class PosterPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return programmeList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page's ImageView as its key object, so matching by
            // identity is all the pager needs here.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ProgrammeBO programme = programmeList.get(position);
            // A null or empty large_image_name falls back to image_name. For example, large ""
            // with image_name "a.jpg" loads "a.jpg".
            String url = programme.large_image_name != null && !programme.large_image_name.isEmpty()
                    ? programme.large_image_name : programme.image_name;
            ImageView imageView = new ImageView(EventPosterDetailActivity.this);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Glide is given the application context, so the load is not tied to this activity's
            // lifecycle. The same placeholder shows while loading and when loading fails.
            Glide.with(getApplicationContext()).load(url)
                    .placeholder(R.drawable.place_holder_videos)
                    .error(R.drawable.place_holder_videos)
                    .into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The pager calls this for pages that leave its kept range, so only pages near the
            // current one stay in the container.
            container.removeView((View) object);
        }
    }
}
