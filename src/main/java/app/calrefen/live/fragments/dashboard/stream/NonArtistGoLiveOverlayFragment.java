package app.calrefen.live.fragments.dashboard.stream;

import app.calrefen.live.fragments.abstracts.BaseFragment;

/**
 * The go-live overlay, which rises from the bottom over a dark background.
 */
public class NonArtistGoLiveOverlayFragment extends BaseFragment {
}
