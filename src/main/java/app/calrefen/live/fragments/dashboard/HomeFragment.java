/*
 * Shows the home tab. onCreateView inflates the layout and binds the views, then gives the pager a
 * child-fragment adapter with four pages, which the tab bar mirrors. Each of the three buttons
 * pushes another screen through gotoNextFragment. The adapter's count, its page choice and its
 * titles must keep the same order, because setupWithViewPager takes each tab's text from
 * getPageTitle. The bound views exist from bind in onCreateView until unbind in onDestroyView.
 */
package app.calrefen.live.fragments.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.calrefen.live.R;
import app.calrefen.live.fragments.abstracts.BaseFragment;
import app.calrefen.live.fragments.dashboard.home.EventsFragment;
import app.calrefen.live.fragments.dashboard.home.FeaturedFragment;
import app.calrefen.live.fragments.dashboard.home.HottestFragment;
import app.calrefen.live.fragments.dashboard.home.NewGoddessMachoFragment;
import app.calrefen.live.fragments.dashboard.home.TutorialFragment;
import app.calrefen.live.fragments.dashboard.home.broadcasters.BroadcastersFragment;
import app.calrefen.live.fragments.dashboard.home.broadcasters.SearchBroadcasterFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The home tab: a tab bar over a pager with the featured, hottest, new goddess / macho and events
 * pages. The search button opens the host search, the more button the host ranking and the
 * tutorial button the tutorials.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.btnSearch)
    ImageView btnSearch;
    @BindView(R.id.btnMore)
    ImageView btnMore;
    @BindView(R.id.mHomeTabLayout)
    TabLayout mHomeTabLayout;
    @BindView(R.id.mHomeChildPager)
    ViewPager mViewPager;
    @BindView(R.id.viewTopLayer)
    View viewTopLayer;

    /**
     * Returned by bind; onDestroyView uses it to release the bound views.
     */
    private Unbinder unbinder;

    /**
     * Gives the fragment an empty arguments bundle, so getArguments is not null later.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The tutorial button is looked up here rather than bound, because no field holds it.
        view.findViewById(R.id.btnTutorial).setOnClickListener(this);
        initView();
        return view;
    }

    private void initView() {
        btnSearch.setOnClickListener(this);
        btnMore.setOnClickListener(this);
        // The pages still get setUserVisibleHint, which EventsFragment uses to load when shown.
        mViewPager.setAdapter(new HomePagerAdapter(getChildFragmentManager()));
        // With four pages, a limit of three keeps every page alive whichever tab is open, so
        // switching tabs does not recreate them. Under this adapter's behaviour they are also
        // resumed together, which starts each live stream page's load at once.
        mViewPager.setOffscreenPageLimit(3);
        // Builds one tab per page and keeps the selected tab and the pager in step.
        mHomeTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void onClick(View view) {
        // Each button opens its screen over this one; any other id does nothing.
        switch (view.getId()) {
            case R.id.btnSearch:
                gotoNextFragment(SearchBroadcasterFragment.newInstance());
                break;
            case R.id.btnMore:
                // DISPLAY_AMOUNT makes the ranking show its amounts as they are, not as hours.
                gotoNextFragment(BroadcastersFragment.newInstance(BroadcastersFragment.DISPLAY_AMOUNT));
                break;
            case R.id.btnTutorial:
                gotoNextFragment(TutorialFragment.newInstance());
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound fields are cleared, so they must not be used until the view is
        // created again.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /** The four home pages, in tab order. */
    private class HomePagerAdapter extends FragmentPagerAdapter {

        HomePagerAdapter(FragmentManager fm) {
            super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        }

        @Override
        public int getCount() {
            // Must match the cases below: positions 0 to 2 are named, and 3 falls to the default
            // branch.
            return 4;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return FeaturedFragment.newInstance();
                case 1:
                    return HottestFragment.newInstance();
                case 2:
                    return NewGoddessMachoFragment.newInstance();
                default:
                    // Position 3, the last tab.
                    return EventsFragment.newInstance();
            }
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    // Titles are read from the outer fragment's resources, in the same order as
                    // getItem.
                    return getString(R.string.featured);
                case 1:
                    return getString(R.string.hottest);
                case 2:
                    return getString(R.string.new_goddess_macho);
                default:
                    return getString(R.string.events);
            }
        }
    }
}
