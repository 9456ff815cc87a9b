/*
 * Base class for fragments, giving them two helpers that swap the activity's fragmentContainer to
 * a new fragment and push that change onto the back stack. Both helpers choose the transition
 * animations and the main_layout background the same way: a vertical slide over grey_dark for
 * NonArtistGoLiveOverlayFragment, and a horizontal slide over dimwhite for any other fragment.
 * Subclasses also inherit a default back-press reply of true.
 */
package app.calrefen.live.fragments.abstracts;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.calrefen.live.R;
import app.calrefen.live.fragments.dashboard.stream.NonArtistGoLiveOverlayFragment;
import app.calrefen.live.interfaces.OnBackPressListener;

public abstract class BaseFragment extends Fragment implements OnBackPressListener {


    private ProgressDialog progressDialog;

    public void  gotoNextFragment(final Fragment fragment){
        // getActivity() is only non-null while this fragment is attached, so calling this from a
        // detached fragment throws a NullPointerException here.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        if(fragment instanceof NonArtistGoLiveOverlayFragment){
            // The zero exit and pop-enter animations leave the screen underneath still while the
            // overlay slides up and later slides back down.
            transaction.setCustomAnimations(R.anim.slide_in_from_bottom,0,0,R.anim.slide_out_to_bottom);
            // The null check lets this run in activities whose layout has no main_layout view.
            if(getActivity().findViewById(R.id.main_layout) != null) getActivity().findViewById(R.id.main_layout).setBackgroundColor(getResources().getColor(R.color.grey_dark));
        }else{
            transaction.setCustomAnimations(R.anim.slide_in_from_right,R.anim.slide_out_to_left,R.anim.slide_in_from_left,R.anim.slide_out_to_right);
            if(getActivity().findViewById(R.id.main_layout) != null) getActivity().findViewById(R.id.main_layout).setBackgroundColor(getResources().getColor(R.color.dimwhite));
        }
        transaction.replace(R.id.fragmentContainer, fragment);
        // The entry gets an empty name, unlike gotoNextFragmentWithBackStack, whose caller picks
        // the name.
        transaction.addToBackStack("");
        // This commits even after the activity has saved its state, where commit() would throw an
        // IllegalStateException, but the change can be lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Same flow as gotoNextFragment, except the back-stack entry carries the given name, which a
     * caller can later pass to popBackStack.
     */
    public void gotoNextFragmentWithBackStack(final Fragment fragment, String name){
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        if(fragment instanceof NonArtistGoLiveOverlayFragment){
            transaction.setCustomAnimations(R.anim.slide_in_from_bottom,0,0,R.anim.slide_out_to_bottom);
            if(getActivity().findViewById(R.id.main_layout) != null){
                getActivity().findViewById(R.id.main_layout).setBackgroundColor(getResources().getColor(R.color.grey_dark));
            }
        }else{
            transaction.setCustomAnimations(R.anim.slide_in_from_right,R.anim.slide_out_to_left,R.anim.slide_in_from_left,R.anim.slide_out_to_right);
            if(getActivity().findViewById(R.id.main_layout) != null){
                getActivity().findViewById(R.id.main_layout).setBackgroundColor(getResources().getColor(R.color.dimwhite));
            }
        }
        transaction.replace(R.id.fragmentContainer, fragment);
        transaction.addToBackStack(name);
        transaction.commitAllowingStateLoss();
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public boolean onBackPressed() {
        return true;
    }
}
