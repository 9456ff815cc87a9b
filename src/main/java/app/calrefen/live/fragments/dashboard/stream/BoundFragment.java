package app.calrefen.live.fragments.dashboard.stream;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.calrefen.live.fragments.abstracts.BaseFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A fragment showing one layout, whose views are bound with ButterKnife from the view's creation
 * until it is destroyed.
 */
abstract class BoundFragment extends BaseFragment {

    private Unbinder unbinder;

    /** The layout this fragment shows. */
    abstract int layout();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /** Whether the views are still bound, so that a late reply may still show itself. */
    boolean isBound() {
        return unbinder != null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
