package app.calrefen.live.fragments.dashboard.home;

import android.os.Bundle;

import app.calrefen.live.R;

/** The "Featured" page of the home pager: the featured live streams. */
public class FeaturedFragment extends LiveStreamsFragment {

    public FeaturedFragment() {
        super(R.layout.fragment_hottest, LiveStreams.FEATURED);
    }

    public static FeaturedFragment newInstance() {
        FeaturedFragment fragment = new FeaturedFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }
}
