/*
 * Shows the signed-in user's profile, read from the "userObject" preference, and lets the user
 * edit name, slogan, gender, date of birth and country before saving them with the updateprofile
 * service. onViewCreated binds the views, sends every tappable view to onClick, loads the stored
 * UserBO and fills the views through populateUserProfileData. The same fill runs again after a
 * successful save or a picture upload. A new picture comes through ImagePicker and
 * onActivityResult, and the password and login-id rows open ChangePasswordFragment and
 * PhoneConnectedFragment. The unbinder field also acts as a flag: it is null once the view is
 * destroyed, and the network callbacks skip view updates then.
 */
package app.calrefen.live.fragments.dashboard.profile.profilesetting;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import app.calrefen.live.R;
import app.calrefen.live.fragments.abstracts.BaseFragment;
import app.calrefen.live.fragments.dashboard.profile.ProfileEditFragment;
import app.calrefen.live.fragments.dashboard.profile.ProfileScreens;
import app.calrefen.live.interfaces.AsyncResponseCallBack;
import app.calrefen.live.items.TaskItem;
import app.calrefen.live.items.UserBO;
import app.calrefen.live.tasks.WebServicesVolleyTask;
import app.calrefen.live.utils.AlertOP;
import app.calrefen.live.utils.EnumUtils;
import app.calrefen.live.utils.KeyboardOp;
import app.calrefen.live.utils.LogUtils;
import app.calrefen.live.utils.Utils;
import app.calrefen.live.utils.WebServiceUtils;
import app.calrefen.live.utils.customviews.CustomEditText;
import app.calrefen.live.utils.customviews.CustomTextView;
import app.calrefen.live.utils.sharedpreferences.ObjectSharedPreference;
import app.calrefen.live.utils.sharedpreferences.UserSharedPreference;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.TreeSet;

/**
 * Settings of the signed-in user's profile: picture, name, gender, slogan, date of birth, country,
 * level badges and the way to change the password. The check button saves name, slogan, gender,
 * date of birth and country through updateprofile and stores the returned user as "userObject".
 */
public class ProfileSettingFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Ten badge drawables, one for each band of ten levels, indexed by userLevelBadge.
     * HOST_LEVEL_BADGES below is indexed the same way by hostLevelBadge.
     */
    private static final int[] USER_LEVEL_BADGES = {R.drawable.user_lv01_09, R.drawable.user_lv10_19,
            R.drawable.user_lv20_29, R.drawable.user_lv30_39, R.drawable.user_lv40_49, R.drawable.user_lv50_59,
            R.drawable.user_lv60_69, R.drawable.user_lv70_79, R.drawable.user_lv80_89, R.drawable.user_lv90_99};
    private static final int[] HOST_LEVEL_BADGES = {R.drawable.host_lv01_09, R.drawable.host_lv10_19,
            R.drawable.host_lv20_29, R.drawable.host_lv30_39, R.drawable.host_lv40_49, R.drawable.host_lv50_59,
            R.drawable.host_lv60_69, R.drawable.host_lv70_79, R.drawable.host_lv80_89, R.drawable.host_lv90_99};

    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.btnCheck)
    ImageView btnCheck;
    @BindView(R.id.messageOptions)
    LinearLayout messageOptions;
    @BindView(R.id.mToolbarTitle)
    TextView mToolbarTitle;
    @BindView(R.id.profileNameTextView)
    CustomTextView profileNameTextView;
    @BindView(R.id.profileIDTextView)
    CustomTextView profileIDTextView;
    @BindView(R.id.userDobProfile)
    CustomTextView userDobProfile;
    @BindView(R.id.userSloganProfile)
    CustomEditText userSloganProfile;
    @BindView(R.id.userGenderProfile)
    CustomTextView userGenderProfile;
    @BindView(R.id.userCountryProfile)
    CustomTextView userCountryProfile;
    @BindView(R.id.mProfileImageView)
    ImageView mProfileImageView;
    @BindView(R.id.tv_take_photo)
    CustomTextView tv_take_photo;
    @BindView(R.id.tv_photo_gallery)
    CustomTextView tv_photo_gallery;
    /** The take-photo / gallery choice shown over the screen. */
    @BindView(R.id.includedLayoutPopup)
    View includedLayoutPopup;
    @BindView(R.id.profileSettingParentView)
    LinearLayout profileSettingParentView;
    @BindView(R.id.tvLoginId)
    TextView tvLoginId;
    @BindView(R.id.editUserName)
    EditText editUserName;
    @BindView(R.id.editProfileGender)
    ImageView editProfileGender;
    @BindView(R.id.editProfileSlogan)
    ImageView editProfileSlogan;
    @BindView(R.id.editProfileDOB)
    ImageView editProfileDOB;
    @BindView(R.id.editProfileCountry)
    ImageView editProfileCountry;
    @BindView(R.id.userRankIV)
    ImageView userRankIV;
    @BindView(R.id.artistRankIV)
    ImageView artistRankIV;
    @BindView(R.id.editProfileResetPass)
    ImageView editProfileResetPass;
    @BindView(R.id.resetPasswordView)
    View resetPasswordView;
    @BindView(R.id.userSlogan)
    CustomTextView userSlogan;
    @BindView(R.id.userLevelBoxTextView)
    CustomTextView userLevelBoxTextView;
    @BindView(R.id.diamondsCountBoxTextView)
    CustomTextView diamondsCountBoxTextView;
    @BindView(R.id.artistViewParent)
    RelativeLayout artistViewParent;
    @BindView(R.id.resetPasswordParentFrame)
    LinearLayout resetPasswordParentFrame;

    /**
     * Taken from the inflater in onCreateView. Used for dialogs, alerts, image loading and both
     * network calls.
     */
    private Context context;
    private Unbinder unbinder;
    /**
     * The profile shown on screen. It is reloaded from the "userObject" preference after an upload
     * and replaced by the server reply after a save.
     */
    private UserBO userBO;

    public ProfileSettingFragment() {
        // Required empty public constructor
    }

    public static ProfileSettingFragment newInstance() {
        ProfileSettingFragment fragment = new ProfileSettingFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /** The user-level badge for a level, in bands of ten (under 10 and 90 up share the ends). */
    public static int userLevelBadge(int level) {
        // Integer division picks the band, and the clamp keeps the index within 0..9. Level 37
        // gives 3 and user_lv30_39; level 150 gives 15, clamped to 9; level -15 gives -1, clamped
        // to 0.
        return USER_LEVEL_BADGES[Math.max(0, Math.min(9, level / 10))];
    }

    /** The broadcaster-level badge for a level, in the same bands as userLevelBadge. */
    public static int hostLevelBadge(int level) {
        // Same arithmetic as above: artist level 5 gives index 0 and host_lv01_09.
        return HOST_LEVEL_BADGES[Math.max(0, Math.min(9, level / 10))];
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored here because the dialog builders, alerts and network calls below need a Context.
        context = inflater.getContext();
        return inflater.inflate(R.layout.fragment_profile_setting, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        ProfileScreens.showToolbar(mToolbarTitle, R.string.profile_settings, btnBack, messageOptions, btnCheck, this);
        // The photo choice starts hidden; tapping the picture shows it.
        includedLayoutPopup.setVisibility(View.GONE);

        // All of these listeners go to onClick, which tells the taps apart by view id. Back and
        // check arrive through the toolbar setup above.
        mProfileImageView.setOnClickListener(this);
        tv_take_photo.setOnClickListener(this);
        tv_photo_gallery.setOnClickListener(this);
        includedLayoutPopup.setOnClickListener(this);
        editProfileGender.setOnClickListener(this);
        userGenderProfile.setOnClickListener(this);
        editProfileSlogan.setOnClickListener(this);
        editProfileDOB.setOnClickListener(this);
        userDobProfile.setOnClickListener(this);
        editProfileCountry.setOnClickListener(this);
        userCountryProfile.setOnClickListener(this);
        tvLoginId.setOnClickListener(this);
        editProfileResetPass.setOnClickListener(this);
        resetPasswordParentFrame.setOnClickListener(this);

        // This is null when nothing is stored under "userObject". In that case
        // populateUserProfileData leaves the views as they were inflated.
        userBO = ObjectSharedPreference.getObject(UserBO.class, "userObject");
        populateUserProfileData();
    }

    private void populateUserProfileData() {
        try {
            // Without a stored user, no view is filled in.
            if (userBO == null) {
                return;
            }
            // The header shows the name upper-cased, while the editable field below gets it
            // exactly as stored.
            profileNameTextView.setText(userBO.getUsername() != null ? userBO.getUsername().toUpperCase() : "");
            profileIDTextView.setText(getString(R.string.yume_id_no) + " " + userBO.getId());
            // Shows the e-mail when it is non-empty, and the id otherwise.
            tvLoginId.setText(!TextUtils.isEmpty(userBO.email) ? userBO.email : userBO.getId());
            editUserName.setText(userBO.getUsername());
            userGenderProfile.setText(userBO.gender);
            userSloganProfile.setText(userBO.statusText);
            userDobProfile.setText(userBO.dob);
            userCountryProfile.setText(userBO.country);
            Utils.setImageRounded(mProfileImageView, userBO.getProfilePictureUrl(), context);
            // Badges and level numbers are set only when progress details exist. Otherwise they
            // keep whatever the layout gave them.
            if (userBO.userProgressDetailBO != null) {
                int userLevel = userBO.userProgressDetailBO.getUser_level();
                int artistLevel = userBO.userProgressDetailBO.getArtist_level();
                userRankIV.setImageResource(userLevelBadge(userLevel));
                userLevelBoxTextView.setText(userLevel + "");
                artistRankIV.setImageResource(hostLevelBadge(artistLevel));
                diamondsCountBoxTextView.setText(artistLevel + "");
            }
        } catch (Exception e) {
            // An exception stops the filling at that point, so later views stay unset. It is only
            // logged.
            LogUtils.e("ProfileSettingFragment", "" + e.getMessage());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                KeyboardOp.hide(getActivity());
                getActivity().onBackPressed();
                break;

            case R.id.btnCheck:
                KeyboardOp.hide(getActivity());
                // Only the nickname is required, and a name made only of spaces counts as empty.
                // Slogan, gender, date and country are sent as they are.
                if (TextUtils.isEmpty(editUserName.getText().toString().trim())) {
                    AlertOP.showAlert(context, null, getString(R.string.enter_nickname));
                } else {
                    updateUserProfileNetworkCall();
                }
                break;

            case R.id.mProfileImageView:
                // Shows the take-photo / gallery choice. Tapping the overlay itself hides it
                // again.
                includedLayoutPopup.setVisibility(View.VISIBLE);
                break;

            case R.id.includedLayoutPopup:
                includedLayoutPopup.setVisibility(View.GONE);
                break;

            case R.id.tv_take_photo:
                includedLayoutPopup.setVisibility(View.GONE);
                pickProfileImage(true);
                break;

            case R.id.tv_photo_gallery:
                includedLayoutPopup.setVisibility(View.GONE);
                pickProfileImage(false);
                break;

            case R.id.editProfileGender:
            case R.id.userGenderProfile:
                // Toggles between two values. "female" in any letter case becomes "male", and any
                // other text, empty included, becomes "female".
                userGenderProfile.setText("female".equalsIgnoreCase(userGenderProfile.getText().toString()) ? "male" : "female");
                break;

            case R.id.editProfileSlogan:
                // Puts the cursor at the end of the slogan, so typing continues the current text.
                userSloganProfile.requestFocus();
                userSloganProfile.setSelection(userSloganProfile.length());
                break;

            case R.id.editProfileDOB:
            case R.id.userDobProfile:
                pickDateOfBirth();
                break;

            case R.id.editProfileCountry:
            case R.id.userCountryProfile:
                pickCountry();
                break;

            case R.id.tvLoginId:
                // The login-id row opens the phone screen, whatever value tvLoginId shows.
                gotoNextFragment(PhoneConnectedFragment.newInstance());
                break;

            case R.id.editProfileResetPass:
            case R.id.resetPasswordParentFrame:
                gotoNextFragment(ChangePasswordFragment.newInstance());
                break;
        }
    }

    /** Takes a new profile picture with the camera (true) or from the gallery, and uploads it. */
    private void pickProfileImage(boolean camera) {
        // From camera or gallery, the image is cropped, compressed to 1024 KB at most and capped
        // at 1080 by 1080 pixels. The picked file comes back through onActivityResult.
        ImagePicker.Builder picker = ImagePicker.with(getActivity()).crop().compress(1024).maxResultSize(1080, 1080);
        (camera ? picker.cameraOnly() : picker.galleryOnly()).start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful ImagePicker result is handled. Cancels and other request codes do
        // nothing beyond the super call.
        if (requestCode == ImagePicker.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The upload gets the file path of the returned Uri. Its callback rereads "userObject"
            // rather than reading a reply, and refills the views only while the view is still
            // bound.
            ProfileEditFragment.uploadProfilePicture(context, data.getData().getPath(), new Runnable() {
                @Override
                public void run() {
                    userBO = ObjectSharedPreference.getObject(UserBO.class, "userObject");
                    if (unbinder != null) {
                        populateUserProfileData();
                    }
                }
            });
        }
    }

    /** A date picker starting at the shown date of birth (yyyy-MM-dd), else at 2000-01-01. */
    private void pickDateOfBirth() {
        // Locale.US keeps the pattern's digits fixed whatever the device language, so the text
        // written on a pick parses back on the next tap.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar date = Calendar.getInstance();
        try {
            // An empty or unparseable date, such as a profile with no dob yet, throws
            // ParseException, and the picker then opens at 1 January 2000.
            date.setTime(format.parse(userDobProfile.getText().toString()));
        } catch (ParseException e) {
            date.set(2000, Calendar.JANUARY, 1);
        }
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                Calendar picked = Calendar.getInstance();
                // DatePicker months start at 0 like Calendar's, so they pass straight through.
                // Picking 5 March 1995 writes "1995-03-05".
                picked.set(year, month, day);
                userDobProfile.setText(format.format(picked.getTime()));
            }
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show();
    }

    /** A list of the countries' names, sorted. */
    private void pickCountry() {
        TreeSet<String> names = new TreeSet<>();
        // Names are in the device's display language. The TreeSet sorts them in plain string order
        // and drops any duplicate names.
        for (String code : Locale.getISOCountries()) {
            names.add(new Locale("", code).getDisplayCountry());
        }
        final String[] countries = names.toArray(new String[0]);
        new AlertDialog.Builder(context)
                .setTitle(R.string.country)
                .setItems(countries, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes the same sorted array the list shows, so the name of the
                        // tapped row is written.
                        userCountryProfile.setText(countries[which]);
                    }
                })
                .show();
    }

    /**
     * Sends the edited fields with the user token as a header. The name is trimmed, the slogan is
     * sent untrimmed, and a null slogan becomes an empty string.
     */
    private void updateUserProfileNetworkCall() {
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> headers = new HashMap<>();
        params.put("username", editUserName.getText().toString().trim());
        params.put("status_text", userSloganProfile.getText() != null ? userSloganProfile.getText().toString() : "");
        params.put("gender", userGenderProfile.getText().toString());
        params.put("dob", userDobProfile.getText().toString());
        params.put("country", userCountryProfile.getText().toString());
        headers.put("token", UserSharedPreference.readUserToken());

        new WebServicesVolleyTask(context, true, "", EnumUtils.ServiceName.updateprofile, EnumUtils.RequestMethod.POST, params, headers, new AsyncResponseCallBack() {
            @Override
            public void onTaskComplete(TaskItem taskItem) {
                // A null result is ignored. A server error is shown as an alert and changes
                // nothing.
                if (taskItem == null) {
                    return;
                }
                if (taskItem.isError()) {
                    AlertOP.showAlert(context, null, WebServiceUtils.getResponseMessage(taskItem));
                    return;
                }
                try {
                    if (taskItem.getResponse() != null) {
                        JSONObject jObj = new JSONObject(taskItem.getResponse());
                        // Only a reply with a success key updates the profile. Its User object
                        // replaces userBO and the stored "userObject", so later screens reading
                        // that key see the saved values. A reply without the key is ignored with
                        // no message.
                        if (jObj.has("success")) {
                            userBO = new Gson().fromJson(jObj.get("User").toString(), UserBO.class);
                            ObjectSharedPreference.saveObject(userBO, "userObject");
                            // The reply can arrive after the view is gone, so the refill runs only
                            // while bindings exist. The alert is shown either way.
                            if (unbinder != null) {
                                populateUserProfileData();
                            }
                            AlertOP.showAlert(context, context.getString(R.string.profile_settings), context.getString(R.string.profile_updated));
                        }
                    }
                } catch (Exception e) {
                    // A malformed reply or a missing User field ends here, and the stack trace is
                    // only printed.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the unbinder tells the upload and save callbacks that the view is gone.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
