/*
 * Shows a fixed phone-number screen whose only action is going back. onViewCreated binds the views
 * and sets up the toolbar with the phone_number title, this fragment as listener and no check
 * button. onClick reacts only to the back button, and onDestroyView releases the bindings.
 */
package app.calrefen.live.fragments.dashboard.profile.profilesetting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.calrefen.live.R;
import app.calrefen.live.fragments.abstracts.BaseFragment;
import app.calrefen.live.fragments.dashboard.profile.ProfileScreens;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Tells the user that a phone number is connected to the account; only a back button.
 */
public class PhoneConnectedFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.messageOptions)
    LinearLayout messageOptions;
    @BindView(R.id.mToolbarTitle)
    TextView mToolbarTitle;

    private Unbinder unbinder;

    public PhoneConnectedFragment() {
        // Required empty public constructor
    }

    public static PhoneConnectedFragment newInstance() {
        PhoneConnectedFragment fragment = new PhoneConnectedFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_phone_connected, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // null goes in the check-button slot, because this screen has nothing to save.
        ProfileScreens.showToolbar(mToolbarTitle, R.string.phone_number, btnBack, messageOptions, null, this);
    }

    @Override
    public void onClick(View view) {
        // Any other view id is ignored. Unlike the form screens, the keyboard is not hidden first.
        if (view.getId() == R.id.btnBack) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding once and then nulling the field releases the bound views together with the
        // fragment's view.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
