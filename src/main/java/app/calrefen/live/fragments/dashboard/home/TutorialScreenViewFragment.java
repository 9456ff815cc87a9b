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

/**
 * Tutorial pager with skip and next buttons. Skip, or next on the last page, leaves through the
 * host activity's back handling.
 */
public class TutorialScreenViewFragment extends BaseFragment implements View.OnClickListener {
    private String TAG = "Yume";

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.btn_skip)
    Button btn_skip;

    @BindView(R.id.btn_next)
    Button btn_next;

    boolean useAltImages = false;
    TutorialViewPagerAdapter adapter;

    private Context context;
    private Unbinder unbinder;

    boolean onLastPage = false;

    /**
     * Both arrays hold four entries. The last-page check in the page listener reads this same
     * length.
     */
    private int[] getImages(boolean isClothImage){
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

        if (isClothImage){
            return images;
        }else {
            return imagesAlt;
        }
    }

    private void initAdapter(boolean isClothImage){
        adapter = new TutorialViewPagerAdapter(getActivity(), getImages(isClothImage));
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // onPageScrolled reports the leftmost visible position. With four images, position
                // 3 gives 3 + 1 == 4, so the next button turns into finish.
                if (i + 1 == getImages(isClothImage).length){
                    updateNextButton(true);
                }else {
                    updateNextButton(false);
                }
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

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

    /**
     * The flag travels in the arguments under "TYPE", so it is still there when the system
     * recreates the fragment.
     */
    public static TutorialScreenViewFragment newInstance(boolean isClothImage){
        TutorialScreenViewFragment tutorialScreenViewFragment = new TutorialScreenViewFragment();

        Bundle args = new Bundle();
        args.putBoolean("TYPE", isClothImage);

        tutorialScreenViewFragment.setArguments(args);

        return tutorialScreenViewFragment;
    }

    private void updateNextButton(boolean lastPage){
        if (lastPage){
            // onClick reads onLastPage to choose between leaving and moving one page forward.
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
        // Binding has to come before initView and initAdapter, because both use the bound views.
        unbinder = ButterKnife.bind(this, view);

        Bundle bundle = getArguments();
        // With no arguments useAltImages keeps its default false, and that value goes to
        // initAdapter.
        if (bundle != null){
            boolean isClothImage = bundle.getBoolean("TYPE");
            if (isClothImage) {
                useAltImages = true;
            } else {
                useAltImages = false;
            }
        }

        initView();
        initAdapter(useAltImages);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    
}
