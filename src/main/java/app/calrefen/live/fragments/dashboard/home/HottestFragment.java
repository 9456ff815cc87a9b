package app.calrefen.live.fragments.dashboard.home;

import android.os.Bundle;

import app.calrefen.live.R;

/** The "Hottest" page of the home pager: the hottest live streams. */
public class HottestFragment extends LiveStreamsFragment {

    public HottestFragment() {
        super(R.layout.fragment_hottest, LiveStreams.HOTTEST);
    }

    public static HottestFragment newInstance() {
        HottestFragment fragment = new HottestFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }
}
