/*
 * Shows the tutorial list: onCreateView binds the two rows and listens on both, and a tap pushes
 * the tutorial pager for that row.
 */
package app.calrefen.live.fragments.dashboard.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.calrefen.live.R;
import app.calrefen.live.fragments.abstracts.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * List of the two tutorials, going live and using the app; each row opens its tutorial pager.
 */
public class TutorialFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.goLiveTutorial)
    LinearLayout goLiveTutorial;
    @BindView(R.id.generalAppTutorial)
    LinearLayout generalAppTutorial;

    /**
     * Set by bind; onDestroyView uses it to release the rows.
     */
    private Unbinder unbinder;

    public static TutorialFragment newInstance() {
        TutorialFragment fragment = new TutorialFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tutorial, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Both rows share this fragment as their listener; onClick tells them apart by id.
        goLiveTutorial.setOnClickListener(this);
        generalAppTutorial.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.goLiveTutorial:
                // true asks the pager for the going-live tutorial.
                gotoNextFragment(TutorialScreenViewFragment.newInstance(true));
                break;
            case R.id.generalAppTutorial:
                // false asks for the general app tutorial.
                gotoNextFragment(TutorialScreenViewFragment.newInstance(false));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // Releases the bound rows once the view is gone.
            unbinder.unbind();
        }
    }
}
