/*
 * Shows a bottom sheet whose pager pages through a fixed list of twenty filters, with a row of
 * dots marking the current page. setupDialog drives everything. It inflates and binds the layout
 * and fills the filter list. It then builds the dots, the pager adapter and a page listener that
 * moves the selected dot and asks the neighbouring filter pages to refresh their selection state.
 * It also clears the sheet container's background, dismisses the fragment once the sheet is
 * hidden, and on API 21 and above makes the status bar translucent.
 */
package app.calrefen.live.utils.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.calrefen.live.R;
import app.calrefen.live.adapters.dashboard.stream.FilterPanelAdapter;
import app.calrefen.live.adapters.dashboard.stream.FiltersSlideViewAdapter;
import app.calrefen.live.items.FiltersBO;
import app.calrefen.live.utils.LogUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class GoLiveBeautyDialog extends BottomSheetDialogFragment implements View.OnClickListener {


    @BindView(R.id.filtersVP)
    ViewPager filtersVP;

    @BindView(R.id.indicators)
    LinearLayout indicators;
    /**
     * One dot per pager page, made by addIndicators and restyled by moveIndicator on each page
     * change.
     */
    ImageView[] indicatorViews;


    /**
     * Kept as a field because the page listener reads its page list and count to refresh
     * neighbouring pages.
     */
    FiltersSlideViewAdapter slideViewAdapter;

    /**
     * Starts empty and is filled by setUpData during setupDialog.
     */
    private List<FiltersBO> filtersBOList = new ArrayList<>();


    ClickListeners clickListeners;

    public GoLiveBeautyDialog() {
    }

    /**
     * A fragment the framework rebuilds goes through the empty constructor, so clickListeners is
     * set only when this constructor is used.
     */
    @SuppressLint("ValidFragment")
    public GoLiveBeautyDialog(ClickListeners clickListeners) {
        this.clickListeners = clickListeners;
    }


    /**
     * Needs pageCount of at least 1, or selecting indicators[0] throws. The 18x18 size and 5
     * margins are raw pixels, not dp.
     */
    private static ImageView[] addIndicators(Context context, LinearLayout indicatorLayout, int pageCount) {
        ImageView[] indicators = new ImageView[pageCount];
        // Clearing first means a second call replaces the dots instead of adding more after them.
        indicatorLayout.removeAllViews();
        for (int i = 0; i < indicators.length; i++) {
            indicators[i] = new ImageView(context);
            indicators[i].setImageDrawable(context.getResources().getDrawable(R.drawable.slider_dot_un_selected));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(18, 18);
            layoutParams.setMargins(5, 0, 5, 0);

            indicatorLayout.addView(indicators[i], layoutParams);

        }
        // The first dot starts selected because a freshly set ViewPager shows page 0.
        indicators[0].setImageDrawable(context.getResources().getDrawable(R.drawable.slider_dot_selected));
        return indicators;
    }

    /**
     * Marks every one of the first len dots unselected, then selects the dot at index. For
     * example, with len 3 and index 2, dots 0 and 1 become unselected and dot 2 becomes selected.
     * Any exception, such as an index past the array, is logged and swallowed.
     */
    private static void moveIndicator(Context context, int len, ImageView[] imageViews, int index) {
        try {


            for (int i = 0; i < len; i++) {
                imageViews[i].setImageDrawable(context.getResources().getDrawable(R.drawable.slider_dot_un_selected));
            }
            imageViews[index].setImageDrawable(context.getResources().getDrawable(R.drawable.slider_dot_selected));

        } catch (Exception ex) {
            LogUtils.e("moveIndicator", "" + ex.getMessage());
        }
    }


    /**
     * Appends without clearing, so calling it twice lists every filter twice. Twenty entries at
     * eight per page give three pages.
     */
    private void setUpData() {
        filtersBOList.add(new FiltersBO(1, "soft", false, R.drawable.soft));
        filtersBOList.add(new FiltersBO(2, "whiten", false, R.drawable.whiten));
        filtersBOList.add(new FiltersBO(3, "ILLUSION", false, R.drawable.illusion));
        filtersBOList.add(new FiltersBO(4, "DENOISE", false, R.drawable.denoise));
        filtersBOList.add(new FiltersBO(5, "SMOOTH", false, R.drawable.smooth));
        filtersBOList.add(new FiltersBO(6, "SOFT_EXT", false, R.drawable.soft_ext));
        filtersBOList.add(new FiltersBO(7, "PRO", false, R.drawable.pro));
        filtersBOList.add(new FiltersBO(8, "PRO1", false, R.drawable.pro1));
        filtersBOList.add(new FiltersBO(9, "freshy", false, R.drawable.freshy));
        filtersBOList.add(new FiltersBO(10, "beauty", false, R.drawable.beauty));
        filtersBOList.add(new FiltersBO(11, "sepia", false, R.drawable.sepia));
        filtersBOList.add(new FiltersBO(12, "blue", false, R.drawable.blue));
        filtersBOList.add(new FiltersBO(13, "sakura", false, R.drawable.sakura));
        filtersBOList.add(new FiltersBO(14, "sakura_2", false, R.drawable.sakura_night));
        filtersBOList.add(new FiltersBO(15, "ruddy", false, R.drawable.ruddy_night));
        filtersBOList.add(new FiltersBO(16, "sunshine", false, R.drawable.sunshine_night));
        filtersBOList.add(new FiltersBO(17, "nature", false, R.drawable.nature));
        filtersBOList.add(new FiltersBO(18, "amatorka", false, R.drawable.amatork));
        filtersBOList.add(new FiltersBO(19, "elegance", false, R.drawable.elegance));
        filtersBOList.add(new FiltersBO(20, "ktv", false, R.drawable.ktv));


    }

    private void setUpFilterPanelRecycler(List<FiltersBO> filtersBOList) {


        // An empty or null list builds no pager at all, which also keeps addIndicators' need for
        // at least one page.
        if (filtersBOList != null && filtersBOList.size() > 0) {


            // Divides by 8.0, the page size of FiltersSlideViewAdapter, so a partial page is
            // counted. For example, 20 filters give ceil(2.5) = 3 pages.
            int pageCount = (int) Math.ceil(filtersBOList.size() / 8.0d);
            indicatorViews = addIndicators(getActivity(), indicators, pageCount);

            // The adapter takes the same list instance that setUpData filled.
            slideViewAdapter = new FiltersSlideViewAdapter(getActivity(), filtersBOList);
            filtersVP.setAdapter(slideViewAdapter);

            // Each call adds one more listener to the pager.
            filtersVP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageScrolled(int position, float positionOffset,
                                           int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {

                    try {
                        // pageCount is the page count captured when the listener was built.
                        moveIndicator(getActivity(), pageCount, indicatorViews, position);

                        // Refresh the neighbouring pages so their selection state stays in sync
                        if (position == 0) {
                            // Page 0 has no left neighbour, so only page 1 is refreshed. With a
                            // single page there is no entry at index 1, and the resulting
                            // exception is caught by the handler below.
                            if (slideViewAdapter.getFilterPageList().get(position + 1) != null)
                                slideViewAdapter.getFilterPageList().get(position + 1).refreshSelectedStates();
                        } else if (position == slideViewAdapter.getCount() - 1) {
                            // The last page has no right neighbour, so only the page before it is
                            // refreshed.
                            if (slideViewAdapter.getFilterPageList().get(position - 1) != null)
                                slideViewAdapter.getFilterPageList().get(position - 1).refreshSelectedStates();


                        } else {
                            if (position > 0 && position < (slideViewAdapter.getCount() - 1)) {
                                // The adapter's page list can be shorter than its count. Both
                                // neighbours are refreshed only when an entry exists after
                                // position, and the early return skips the fallback below.
                                if ((position + 1) < slideViewAdapter.getFilterPageList().size()) {
                                    if (slideViewAdapter.getFilterPageList().get(position + 1) != null)
                                        slideViewAdapter.getFilterPageList().get(position + 1).refreshSelectedStates();

                                    if (slideViewAdapter.getFilterPageList().get(position - 1) != null)
                                        slideViewAdapter.getFilterPageList().get(position - 1).refreshSelectedStates();
                                    return;
                                }


                            }

                            // Fallback for a middle page when the page list has no entry after
                            // position: only the left neighbour is refreshed.
                            if (position > 0 && position < (slideViewAdapter.getCount() - 1)) {
                                if (slideViewAdapter.getFilterPageList().get(position - 1) != null)
                                    slideViewAdapter.getFilterPageList().get(position - 1).refreshSelectedStates();
                            }


                        }

                    } catch (Exception ex) {
                        LogUtils.e("onPageSelected", "" + ex.getMessage());
                    }
                }
            });


        }
    }

    /**
     * The steps run in a fixed order. Views must be bound before setUpFilterPanelRecycler uses the
     * pager and indicator strip, and contentView has a parent only after setContentView.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        @SuppressLint({"InflateParams", "LocalSuppress"})
        View contentView = View.inflate(getContext(), R.layout.dialog_go_live_beauty, null);
        dialog.setContentView(contentView);
        ButterKnife.bind(this, contentView);


        // Called here once per setupDialog call; each call appends another twenty entries to the
        // list.
        setUpData();
        setUpFilterPanelRecycler(filtersBOList);


        // The parent is the bottom sheet container, whose CoordinatorLayout params carry the sheet
        // behavior. The cast throws if the parent uses another kind of layout params.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        ((View) contentView.getParent()).setBackgroundColor(ContextCompat.getColor(getActivity(), android.R.color.transparent));

        // Hooking the callback makes a sheet that is dragged fully down dismiss the dialog
        // fragment as well.
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(bottomSheetCallback);
        }


        // FLAG_TRANSLUCENT_STATUS exists only from Lollipop on. The window can also be null, so
        // both are checked before the flag is added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = getDialog().getWindow();

            if (w != null) {
                w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }


    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    @Override
    public void onClick(View v) {

    }

    public interface ClickListeners {
        void onBeautyClick();


    }

    /**
     * Only STATE_HIDDEN is acted on; every other state change and all slide offsets are ignored.
     */
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View view, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(@NonNull View view, float v) {

        }

    };
}
