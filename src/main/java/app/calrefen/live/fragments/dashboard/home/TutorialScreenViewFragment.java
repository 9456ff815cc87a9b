/*
 * Shows a paged image tutorial with Skip and Next buttons, and closes itself through the host
 * activity's back handling. newInstance stores the go-live choice under the "TYPE" argument, and
 * onViewCreated binds the views, reads that flag and builds the pager adapter from the matching
 * image list. The page-scroll listener keeps onLastPage and the Next button's label in step with
 * the pager, and onClick reads onLastPage to decide whether Next advances or leaves. Views are
 * bound in onViewCreated and released in onDestroyView.
 */
package app.calrefen.live.fragments.dashboard.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import app.calrefen.live.R;
import app.calrefen.live.adapters.dashboard.home.TutorialViewPagerAdapter;
import app.calrefen.live.fragments.abstracts.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

public class TutorialScreenViewFragment extends BaseFragment implements View.OnClickListener {
    private String TAG = "Yume";

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.btn_skip)
    Button btn_skip;

    @BindView(R.id.btn_next)
    Button btn_next;

    boolean goLiveTutorial = false;
    TutorialViewPagerAdapter adapter;

    private Context context;
    private Unbinder unbinder;

    /**
     * Set only by updateNextButton and read by onClick; it starts false, so Next advances until
     * the listener first reports the last page.
     */
    boolean onLastPage = false;

    /**
     * Both lists hold four drawables, so the last page index is 3 whichever tutorial is chosen.
     */
    private int[] getImages(boolean goLive){
        int[] images = {
                R.drawable.car,
                R.drawable.car,
                R.drawable.car,
                R.drawable.car
        };

        int[] imagesAlt = {
                R.drawable.car,
                R.drawable.car,
                R.drawable.car,
                R.drawable.car
        };

        if (goLive){
            return images;
        }else {
            return imagesAlt;
        }
    }

    private void initAdapter(boolean goLive){
        adapter = new TutorialViewPagerAdapter(getActivity(), getImages(goLive));
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the page at the left edge during a scroll; with four images,
                // position 3 gives 3 + 1 == 4 and switches Next to the finish label, while
                // positions 0 to 2 keep the next label.
                if (position + 1 == getImages(goLive).length){
                    updateNextButton(true);
                }else {
                    updateNextButton(false);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initView(){
        btn_skip.setOnClickListener(this);
        btn_next.setOnClickListener(this);
    }

    private void moveNext(){
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }

    public static TutorialScreenViewFragment newInstance(boolean goLive){
        TutorialScreenViewFragment tutorialScreenViewFragment = new TutorialScreenViewFragment();

        Bundle args = new Bundle();
        args.putBoolean("TYPE", goLive);

        tutorialScreenViewFragment.setArguments(args);

        return tutorialScreenViewFragment;
    }

    private void updateNextButton(boolean lastPage){
        if (lastPage){
            onLastPage = true;
            btn_next.setText(R.string.finish);
        }else {
            onLastPage = false;
            btn_next.setText(R.string.next);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_skip:
                // Skip, and Next on the last page, both leave through the activity's back handling
                // rather than finishing the activity directly.
                getActivity().onBackPressed();
                break;

            case R.id.btn_next:
                if (onLastPage){
                    getActivity().onBackPressed();
                }else {
                    moveNext();
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tutorial_screen_view, container, false);
        context = inflater.getContext();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initView and initAdapter, which use viewPager and the buttons;
        // the returned Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        Bundle bundle = getArguments();
        // With no arguments goLiveTutorial keeps its default false, and that value goes to
        // initAdapter.
        if (bundle != null){
            boolean goLive = bundle.getBoolean("TYPE");
            if (goLive) {
                goLiveTutorial = true;
            } else {
                goLiveTutorial = false;
            }
        }

        initView();
        initAdapter(goLiveTutorial);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the fields bound in onViewCreated; they stay null until the next onViewCreated
        // binds a new view.
        unbinder.unbind();
    }
    
}
