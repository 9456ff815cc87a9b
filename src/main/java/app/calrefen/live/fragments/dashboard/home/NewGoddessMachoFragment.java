package app.calrefen.live.fragments.dashboard.home;

import android.os.Bundle;

import app.calrefen.live.R;

/** The "New goddess / macho" page of the home pager: the live streams of new hosts. */
public class NewGoddessMachoFragment extends LiveStreamsFragment {

    public NewGoddessMachoFragment() {
        super(R.layout.fragment_new_goddess_macho, LiveStreams.NEW_GODDESS_MACHO);
    }

    public static NewGoddessMachoFragment newInstance() {
        NewGoddessMachoFragment fragment = new NewGoddessMachoFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }
}
