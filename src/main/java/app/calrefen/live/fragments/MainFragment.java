/*
 * Shows one tab screen at a time in mainContainer through the child fragment manager, replacing it
 * when another tab is clicked. The go-live tab opens an overlay instead and never becomes
 * selectedTab. selectedTab is the one piece of state: it is saved in onSaveInstanceState, restored
 * in onCreateView, and mirrored onto the tab views by markSelected. The static bottomTabs lets
 * other screens show or hide the bar without holding a reference to this fragment.
 */
package app.calrefen.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.calrefen.live.R;
import app.calrefen.live.fragments.abstracts.BaseFragment;
import app.calrefen.live.fragments.dashboard.FavoritesFragment;
import app.calrefen.live.fragments.dashboard.HomeFragment;
import app.calrefen.live.fragments.dashboard.MessageFragment;
import app.calrefen.live.fragments.dashboard.profile.UserProfileScrollViewFragment;
import app.calrefen.live.fragments.dashboard.stream.NonArtistGoLiveOverlayFragment;

/**
 * The main screen: the bottom tabs and the screen of the selected tab above them.
 */
public class MainFragment extends BaseFragment implements View.OnClickListener {
    /**
     * onCreateView and markSelected walk these ids and call methods on each lookup, so every id
     * must be present in fragment_main.
     */
    private static final int[] TABS = {R.id.homeTab, R.id.favoritesTab, R.id.goLiveTab, R.id.messageTab, R.id.profileTab};

    /** The tab bar of the main screen on display, for screens that hide it while scrolling. */
    private static View bottomTabs;

    private int selectedTab = R.id.homeTab;

    /**
     * Does nothing when no main-screen view is alive.
     */
    public static void showHideBottomTab(boolean show) {
        if (bottomTabs != null) {
            bottomTabs.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        bottomTabs = view.findViewById(R.id.bottomTabs);
        for (int tab : TABS) {
            view.findViewById(tab).setOnClickListener(this);
        }
        if (savedInstanceState != null) {
            // A saved tab takes priority over the home default.
            selectedTab = savedInstanceState.getInt("selectedTab", R.id.homeTab);
        }
        // After re-creation the child fragment manager brings back the previous tab screen itself.
        // A new screen is added only when the container is empty, so the restored one is not
        // replaced.
        if (getChildFragmentManager().findFragmentById(R.id.mainContainer) == null) {
            showTab(selectedTab);
        }
        markSelected(view);
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("selectedTab", selectedTab);
    }

    @Override
    public void onDestroyView() {
        // The static field is cleared only if it still points at this view's bar, so a newer
        // MainFragment view that has since set it keeps its bar.
        if (bottomTabs == getView().findViewById(R.id.bottomTabs)) {
            bottomTabs = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.goLiveTab) {
            // Going live is an overlay over the whole screen rather than a tab.
            gotoNextFragment(new NonArtistGoLiveOverlayFragment());
        } else if (view.getId() != selectedTab) {
            // Clicking the current tab again does nothing, so its screen is not rebuilt.
            showTab(view.getId());
            markSelected(getView());
        }
    }

    private void showTab(int tab) {
        // Updated before the transaction, so the highlight and the saved state match the screen
        // being shown.
        selectedTab = tab;
        getChildFragmentManager().beginTransaction().replace(R.id.mainContainer, tabScreen(tab)).commit();
    }

    /**
     * Any id not matched, homeTab included, gives the home screen.
     */
    private Fragment tabScreen(int tab) {
        switch (tab) {
            case R.id.favoritesTab:
                return FavoritesFragment.newInstance();
            case R.id.messageTab:
                return MessageFragment.newInstance();
            case R.id.profileTab:
                return UserProfileScrollViewFragment.newInstance();
            default:
                return HomeFragment.newInstance();
        }
    }

    private void markSelected(View view) {
        for (int tab : TABS) {
            view.findViewById(tab).setSelected(tab == selectedTab);
        }
    }
}
