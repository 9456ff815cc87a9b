/*
 * Base fragment that keeps one static flag, shared by every subclass, saying whether a toolbar
 * fragment is resumed, and has each subclass redraw the toolbar on resume.
 */
package app.calrefen.live.activities;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.calrefen.live.utils.KeyboardOp;

public abstract class ToolbarFragment extends Fragment {
    private static boolean isActive;

    public static boolean isFragmentActive() {
        return isActive;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        // The flag is cleared before super.onPause, so it already reads false while the pause
        // runs.
        isActive = false;
        super.onPause();

        KeyboardOp.hide(getActivity());
    }


    @Override
    public void onResume() {
        super.onResume();
        refreshToolbar();
        // The flag is set only after refreshToolbar returns, so it stays false while the toolbar
        // is being refreshed.
        isActive = true;
    }

    public abstract void refreshToolbar();
}
