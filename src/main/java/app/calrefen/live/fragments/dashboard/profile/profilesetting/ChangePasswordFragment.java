/*
 * Collects the current password and a new one typed twice, checks them when the toolbar's check
 * button is tapped, and hands the values to ProfileScreens.submit under the change_password
 * service. onViewCreated binds the views and sets up the toolbar with this fragment passed as the
 * listener, so onClick gets both the back and the check taps. Validation runs in onClick, and the
 * request is built in changePasswordNetworkCall. onDestroyView releases the view bindings.
 */
package app.calrefen.live.fragments.dashboard.profile.profilesetting;

import android.os.Bundle;
import android.text.TextUtils;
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
import app.calrefen.live.utils.AlertOP;
import app.calrefen.live.utils.EnumUtils;
import app.calrefen.live.utils.KeyboardOp;
import app.calrefen.live.utils.customviews.CustomEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.HashMap;

/**
 * Change-password form: the current password and the new one typed twice. The check button
 * validates the three fields before the change is sent.
 */
public class ChangePasswordFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.btnCheck)
    ImageView btnCheck;
    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.messageOptions)
    LinearLayout messageOptions;
    @BindView(R.id.mToolbarTitle)
    TextView mToolbarTitle;
    @BindView(R.id.edtCurrentPassword)
    CustomEditText edtCurrentPassword;
    @BindView(R.id.edtAddNewPassword)
    CustomEditText edtAddNewPassword;
    @BindView(R.id.edtConfirmNewPassword)
    CustomEditText edtConfirmNewPassword;

    private Unbinder unbinder;

    public ChangePasswordFragment() {
        // Required empty public constructor
    }

    public static ChangePasswordFragment newInstance() {
        ChangePasswordFragment fragment = new ChangePasswordFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_password, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // btnCheck and this fragment are passed together, and onClick handles the check tap by
        // R.id.btnCheck; no listener is set on it anywhere else here.
        ProfileScreens.showToolbar(mToolbarTitle, R.string.change_password, btnBack, messageOptions, btnCheck, this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                KeyboardOp.hide(getActivity());
                getActivity().onBackPressed();
                break;

            case R.id.btnCheck:
                // The keyboard is hidden on every check tap, before any alert or submission.
                KeyboardOp.hide(getActivity());
                String currentPassword = textOf(edtCurrentPassword);
                String newPassword = textOf(edtAddNewPassword);
                String confirmPassword = textOf(edtConfirmNewPassword);
                // Checks run in order and stop at the first failure: empty current, then empty
                // new, then new against confirm. For example current "a", new "b", confirm "c"
                // shows passwords_do_not_match, and an empty confirm with a non-empty new fails
                // the same way. Values are not trimmed, so a password made only of spaces passes
                // the empty checks.
                if (TextUtils.isEmpty(currentPassword)) {
                    AlertOP.showAlert(getActivity(), null, getString(R.string.enter_current_password));
                } else if (TextUtils.isEmpty(newPassword)) {
                    AlertOP.showAlert(getActivity(), null, getString(R.string.enter_new_password));
                } else if (!newPassword.equals(confirmPassword)) {
                    AlertOP.showAlert(getActivity(), null, getString(R.string.passwords_do_not_match));
                } else {
                    changePasswordNetworkCall(currentPassword, newPassword);
                }
                break;
        }
    }

    /**
     * Returns "" for a null Editable, so the comparisons in onClick always work on non-null
     * strings.
     */
    private static String textOf(CustomEditText editText) {
        return editText.getText() != null ? editText.getText().toString() : "";
    }

    /** Sends the password change for the signed-in user; once it is accepted the screen closes. */
    private void changePasswordNetworkCall(String currentPassword, String newPassword) {
        // The server gets only old_password and new_password; the confirmation copy is checked
        // here and never sent.
        HashMap<String, Object> params = new HashMap<>();
        params.put("old_password", currentPassword);
        params.put("new_password", newPassword);
        ProfileScreens.submit(this, EnumUtils.ServiceName.change_password, params, R.string.change_password, R.string.password_changed);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the field after unbinding means a repeated onDestroyView does not unbind twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
