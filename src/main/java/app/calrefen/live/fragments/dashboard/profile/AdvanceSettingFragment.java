/*
 * Runs the advanced settings screen, where the user can open the block list, notification
 * settings, a support email, the terms and privacy pages, or log out. onCreateView inflates the
 * layout and stores the context, and onViewCreated binds the views, loads the saved user, sets up
 * the toolbar and then calls initViews, which needs that stored context. Every tab, the toolbar
 * back button and both logout dialog buttons share one onClick that dispatches on view id.
 * Confirming logout sends a logout POST, signs out of Firebase, clears the logged-in flag and
 * restarts at LoginActivity in a new task.
 */
package app.calrefen.live.fragments.dashboard.profile;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.calrefen.live.R;
import app.calrefen.live.activities.LoginActivity;
import app.calrefen.live.fragments.abstracts.BaseFragment;
import app.calrefen.live.fragments.dashboard.profile.systemsetting.BlockListFragment;
import app.calrefen.live.fragments.dashboard.profile.systemsetting.NotificationsFragment;
import app.calrefen.live.interfaces.AsyncResponseCallBack;
import app.calrefen.live.items.TaskItem;
import app.calrefen.live.items.UserBO;
import app.calrefen.live.tasks.WebServicesVolleyTask;
import app.calrefen.live.utils.EnumUtils;
import app.calrefen.live.utils.LogUtils;
import app.calrefen.live.utils.sharedpreferences.ObjectSharedPreference;
import app.calrefen.live.utils.sharedpreferences.UserSharedPreference;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.auth.FirebaseAuth;

import java.util.HashMap;

public class AdvanceSettingFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Bound by ButterKnife.bind in onViewCreated, so every view field is null before that call and
     * must not be touched in onCreateView.
     */
    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.mToolbarTitle)
    TextView mToolbarTitle;
    @BindView(R.id.messageOptions)
    LinearLayout messageOptions;
    @BindView(R.id.blacklisttab)
    LinearLayout blacklisttab;
    @BindView(R.id.customerservicetab)
    LinearLayout customerservicetab;
    @BindView(R.id.privacytab)
    LinearLayout privacytab;
    @BindView(R.id.termstab)
    LinearLayout termstab;
    @BindView(R.id.notificationtab)
    LinearLayout notificationtab;
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.btnLogOut)
    Button btnLogOut;

    /**
     * Set in onCreateView from the inflater and read by initViews for the package lookup, so
     * onCreateView must run before onViewCreated uses it.
     */
    private Context context;
    /**
     * Loaded from shared preferences in onViewCreated. It stays null if that load throws, and the
     * logout confirm case checks for that.
     */
    UserBO currentUser;
    /**
     * Created by initLogoutDialog on each onViewCreated, and its two buttons report to this
     * fragment's onClick.
     */
    private Dialog dialogLogout;

    public AdvanceSettingFragment() {
        // Required empty public constructor
    }

    /**
     * Creates a new instance of this fragment.
     *
     * @return A new instance of fragment AdvanceSettingFragment.
     */
    public static AdvanceSettingFragment newInstance() {
        // The bundle is empty: the fragment takes no arguments and builds its state from shared
        // preferences instead.
        Bundle args = new Bundle();
        AdvanceSettingFragment fragment = new AdvanceSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_advance_setting, container, false);
        context = inflater.getContext();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before setTitleBarData, showHideView and initViews, because all three
        // dereference the bound fields.
        ButterKnife.bind(this, view);

        // A failed read is only logged, so the screen still opens. The logout confirm then does
        // nothing because currentUser is null.
        try {
            currentUser = ObjectSharedPreference.getObject(UserBO.class, "userObject");
        } catch (Exception e) {
            LogUtils.e("AdvancedSettingFragment", "" + e.getMessage());
        }
        setTitleBarData();
        showHideView();
        // The dialog and every click listener are set before the version lookup, so they stay
        // wired even if getPackageInfo throws NameNotFoundException here.
        try {
            initViews();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void setTitleBarData() {
        mToolbarTitle.setText(R.string.advanced_setting);
    }

    private void showHideView() {
        btnBack.setVisibility(View.VISIBLE);
        mToolbarTitle.setVisibility(View.VISIBLE);
        messageOptions.setVisibility(View.GONE);
    }


    private void initViews() throws PackageManager.NameNotFoundException {

        /* logout dialog initilizer method */
        initLogoutDialog();

        btnBack.setOnClickListener(this);
        blacklisttab.setOnClickListener(this);
        customerservicetab.setOnClickListener(this);
        termstab.setOnClickListener(this);
        privacytab.setOnClickListener(this);
        notificationtab.setOnClickListener(this);
        btnLogOut.setOnClickListener(this);

        // Queries this app's own package with no extra flags and shows its versionName in the
        // version label.
        PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        String versionName = pInfo.versionName;
        version.setText(versionName);
    }

    /**
     * Logout view instantiation method
     */

    private void initLogoutDialog() {
        // Uses getContext(), so this only works while the fragment is attached, which holds during
        // onViewCreated.
        dialogLogout = new Dialog(getContext());
        dialogLogout.setContentView(R.layout.dialog_system_setting_logout);
        dialogLogout.setCanceledOnTouchOutside(true);
        if (dialogLogout.getWindow() != null) {
            // Makes the window background transparent so that only the dialog layout's own
            // background shows.
            dialogLogout.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        Button btnYes = dialogLogout.findViewById(R.id.btnLogOutYes);
        Button btnLater = dialogLogout.findViewById(R.id.btnLogOutLater);
        // Both dialog buttons share the fragment's listener and are handled by the btnLogOutYes
        // and btnLogOutLater cases below.
        btnYes.setOnClickListener(this);
        btnLater.setOnClickListener(this);
    }

    /**
     * Logout dialog show method
     */
    private void showLogoutDialog() {
        if (dialogLogout != null) {
            dialogLogout.show();
        }
    }

    @Override
    public void onClick(View v) {
        // Ids from the fragment layout and from the logout dialog layout arrive here alike, so
        // each id must be unique across the two layouts.
        switch (v.getId()) {
            case R.id.btnBack:
                getActivity().onBackPressed();

                break;
            case R.id.blacklisttab:

                gotoNextFragment(BlockListFragment.newInstance());

                break;
            case R.id.customerservicetab:

                // The message/rfc822 type limits the chooser to apps that handle email. The
                // subject appends the stored user's id.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("message/rfc822");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback to Yume, Yume ID: " + currentUser.id);
                intent.putExtra(Intent.EXTRA_TEXT, "");
                try {
                    // A chooser is shown instead of a default app. If no activity can take the
                    // intent, the ActivityNotFoundException becomes a short toast.
                    startActivity(Intent.createChooser(intent, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(context, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.termstab:

                Intent termPage = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.site.example/termsofuse"));
                startActivity(termPage);
                break;
            case R.id.privacytab:

                Intent privacyPage = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.site.example/privacypolicy"));
                startActivity(privacyPage);
                break;
            case R.id.btnLogOut:

                showLogoutDialog();
                break;
            case R.id.notificationtab:

                gotoNextFragment(NotificationsFragment.newInstance());

                break;
            case R.id.btnLogOutYes:

                // With no stored user this case does nothing, and the dialog stays open.
                if (currentUser != null) {
                    // The request is only started here and not awaited, so local sign-out and
                    // navigation go ahead whatever the server replies.
                    logOutNetworkCall(getActivity(), currentUser.getId(), UserSharedPreference.readRegToken());
                    clearUserData();
                    // NEW_TASK with CLEAR_TASK empties the back stack, so pressing back on the
                    // login screen cannot return to this screen.
                    startActivity(new Intent(getActivity(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    dialogLogout.dismiss();
                    getActivity().finish();
                }
                break;
            case R.id.btnLogOutLater:

                // Dismissing the dialog and then calling onBackPressed also leaves this settings
                // screen.
                if (dialogLogout != null) {
                    dialogLogout.dismiss();
                }
                getActivity().onBackPressed();
                break;

        }
    }

    /**
     * Ends the Firebase session and clears the logged-in flag. Nothing else in the stored
     * preferences is removed here.
     */
    private void clearUserData() {
        FirebaseAuth.getInstance().signOut();
        UserSharedPreference.saveIsUserLoggedIn(false);
    }

    /**
     * Sends the user id and the push registration token in the POST body for the logout service,
     * with no URL parameters.
     */
    private void logOutNetworkCall(Context context, String userId, String regToken) {

        HashMap<String, Object> urlParams = new HashMap<>();
        HashMap<String, Object> bodyParams = new HashMap<>();

        bodyParams.put("registration_id", regToken);
        bodyParams.put("user_id", userId);

        new WebServicesVolleyTask(context, true, "", EnumUtils.ServiceName.logout, EnumUtils.RequestMethod.POST, bodyParams, urlParams, new AsyncResponseCallBack() {
            @Override
            public void onTaskComplete(TaskItem taskItem) {
                // On success the response is read and discarded, so the outcome of logout never
                // changes what the app does locally.
                if (taskItem != null && !taskItem.isError()) {
                    try {
                        taskItem.getResponse();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
