/*
 * Launch screen that decides which screen the app opens next. onCreate reads the launch extras
 * and, unless a build flag or a missing network connection skips it, posts device details to the
 * app-settings service. The reply is stored in preferences and compared with the installed
 * version, which either shows an update dialog or continues. Meanwhile onStart lets the Branch SDK
 * replace streamType, jsonData and referrerId from a deep link. The routes that continue clear
 * holdSplash and call proceed(), which opens Dashboard or LoginActivity, at once when link data is
 * present and after a two-second delay otherwise.
 */
package app.calrefen.live.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.calrefen.live.Constants;
import app.calrefen.live.R;
import app.calrefen.live.interfaces.AsyncResponseCallBack;
import app.calrefen.live.items.AppSettingsBO;
import app.calrefen.live.items.TaskItem;
import app.calrefen.live.items.UserBO;
import app.calrefen.live.tasks.WebServicesVolleyTask;
import app.calrefen.live.utils.AlertOP;
import app.calrefen.live.utils.EnumUtils;
import app.calrefen.live.utils.LicenseHelper;
import app.calrefen.live.utils.Utils;
import app.calrefen.live.utils.customviews.CustomTextView;
import app.calrefen.live.utils.sharedpreferences.ObjectSharedPreference;
import app.calrefen.live.utils.sharedpreferences.UserSharedPreference;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity implements View.OnClickListener {
    static String logTag = "YumeSplash";
    private static final float SMOOTHING_FACTOR = 0.005f;
    private ProgressBar mPB;
    private TextView mStatusText;
    private int mState;
    private boolean mCancelValidation;

    private ImageView mImage;
    /**
     * Built again on each showForceUpdatePopup call.
     */
    Dialog forceUpdateDialog;
    /**
     * Filled from the settings reply. goToNextActivity reads it, so it must be set before that
     * runs.
     */
    AppSettingsBO appSettings;
    /**
     * Stays "NONE" unless userAppSettingsNetworkCall can read the package version name.
     */
    String appVersion = "NONE";

    @BindView(R.id.imageViewSplash)
    ImageView imageViewSplash;
    /**
     * While true, proceed() does nothing. It starts true, and every caller in this class sets it
     * to false just before calling proceed().
     */
    boolean holdSplash = true;
    /**
     * Routing data for the next screen. It is filled from the launch extras in onCreate, and the
     * Branch callback in onStart may replace it.
     */
    String streamType = "";
    String jsonData = "";
    String referrerId = "";
    /** Runs the delayed routing of proceed(); emptied when the splash is destroyed. */
    private final Handler splashHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        Log.i(logTag, "License: " + LicenseHelper.getPackageSignature(getApplicationContext()));

        Window window = this.getWindow();
        View decorView = window.getDecorView();

        // Hide the navigation bar, only for the splash
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        try{
            // getString returns null for an absent key, and proceed() checks jsonData for null
            // before it uses it.
            if (getIntent().getExtras() != null) {
                streamType = getIntent().getExtras().getString("type");
                jsonData = getIntent().getExtras().getString("json_data");
                Log.d(logTag,"Extras: " + getIntent().getExtras().toString());

            }

            // QA builds and the hide-splash flag skip the settings request and the version check
            // entirely.
            if(Constants.BUILD_TYPE_QA || Constants.HIDE_SPLASH){
                holdSplash = false;
                proceed();
                return;
            }
            if (Utils.hasInternetConnection(SplashActivity.this)) {
                UserBO user = ObjectSharedPreference.getObject(UserBO.class,
                        "userObject");
                // "0" is the fallback when no user object is stored.
                String userId = "0";
                if(user != null){
                    userId = user.getId();
                }
                Log.d(logTag,"Has internet connection");
                userAppSettingsNetworkCall(this, userId);
            }
            else{
                // Offline launches skip the settings request and the version check and go straight
                // to routing.
                holdSplash = false;
                proceed();
            }
        }catch (Exception e){Log.e(logTag,""+e.getMessage());}


    }

    /**
     * Posts the device details and awaits the reply. On an error reply it continues only if
     * settings were cached by an earlier run; otherwise it shows an alert and leaves the splash on
     * screen. On success the "app-setting" object is parsed with Gson, saved whole and also field
     * by field into preferences, then checked against the installed version.
     */
    private void userAppSettingsNetworkCall(final Context context, String userId) {
        final HashMap<String, Object> paramsMap = new HashMap<>();
        final HashMap<String, Object> headerMap = new HashMap<>();
        String version = "";
        try {
            version =
                    getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // Kept in appVersion for the version comparison in the reply callback.
            appVersion = version;
            UserSharedPreference.saveAppVersion(version);
        } catch (Exception e) {
            Log.e(logTag,"userAppSettingsNetworkCall "+e.getMessage());
        }
        // device_type is always "2". The resolution is sent as width x height, for example "1080 x
        // 1920".
        paramsMap.put("device_name", Build.MANUFACTURER);
        paramsMap.put("ud_id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        paramsMap.put("device_type", "2");
        paramsMap.put("os_version", Build.VERSION.RELEASE);
        paramsMap.put("device_resolution", "" + Utils.getScreenWidth(context) + " x " + Utils.getScreenHeight(context));
        paramsMap.put("registration_id", UserSharedPreference.readRegToken());
        // user_id is added only when the logged-in flag is set and a stored user exists.
        if (UserSharedPreference.readIsUserLoggedIn()) {
            try {
                UserBO user = ObjectSharedPreference.getObject(UserBO.class,
                        "userObject");
                if (user != null) {
                    paramsMap.put("user_id", user.getId());
                }
            } catch (Exception e) {
                Log.e(logTag,"userAppSettingsNetworkCall "+e.getMessage());
            }
        }
        Log.d(logTag, paramsMap.toString());
        UserSharedPreference.readIsUserLoggedIn();
        new WebServicesVolleyTask(context, false,
                "", EnumUtils.ServiceName.app_setting, EnumUtils.RequestMethod.POST,
                paramsMap, headerMap, new AsyncResponseCallBack() {
            @Override
            public void onTaskComplete(TaskItem taskItem) {
                // A null taskItem does nothing, so the splash stays on screen.
                if (taskItem != null) {

                    if (taskItem.isError()) {
                        // A settings object cached by an earlier run lets the app start even when
                        // this request fails.
                        Object settings = ObjectSharedPreference.getObject(AppSettingsBO.class, "appSettingsObject");
                        if(settings!= null){
                            holdSplash = false;
                            proceed();
                        } else {
                            AlertOP.showAlert(context,null,getString(R.string.an_error));
                        }

                    } else {
                        try {
                            if (taskItem.getResponse() != null) {
                                // Any failure while parsing or saving in this block falls to the
                                // catch below, which continues to proceed() without a version
                                // check.
                                JSONObject jsonObject = new JSONObject(taskItem.getResponse());
                                appSettings = new Gson().fromJson(jsonObject.get("app-setting").toString(),
                                        AppSettingsBO.class);
                                // Stored whole so a later launch whose request fails can still go
                                // on.
                                ObjectSharedPreference.saveObject(appSettings, "appSettingsObject");
                                UserSharedPreference.saveUserWowzaKey(appSettings.getWowza_android_app_license_key());
                                UserSharedPreference.saveUserPubNubKey(appSettings.getPubnub_publish_key());
                                UserSharedPreference.saveUserPubNubSubKey(appSettings.getPubnub_subs_key());
                                UserSharedPreference.saveUserPaymentKey(appSettings.getPayment_api_key());
                                UserSharedPreference.saveUserPrivateChatKey(appSettings.getChat_signature());
                                UserSharedPreference.saveUserStreamChatKey(appSettings.getStrea_group_chat());
                                UserSharedPreference.saveLiveStreamAddress(appSettings.getLive_stream_address());
                                UserSharedPreference.saveLivePlayAddress(appSettings.getLive_play_address());
                                UserSharedPreference.saveRecordPlayAddress(appSettings.getRecord_play_address());
                                UserSharedPreference.saveRecordPlayAddress(appSettings.getRecord_play_address());
                                UserSharedPreference.saveBucketName(appSettings.getBucket_name());
                                UserSharedPreference.saveAccessKeyId(appSettings.getAccessKeyId());
                                UserSharedPreference.saveSecretKeyId(appSettings.getSecretKeyId());
                                UserSharedPreference.saveSecurityToken(appSettings.getSecurityToken());






                                if (appSettings != null) {
                                    // Versions are compared part by part (see compareVersions), so
                                    // "1.2" is older than "1.2.1" and "1.10" newer than "1.9".
                                    String versionInDB = appSettings.getAndroid_version();
                                    String lowestAccept = appSettings.getis_lowest_accept_version();
                                    String androidversion = appVersion;
                                    Log.d("EDM", "local: " + androidversion + " lowest: " + lowestAccept);

                                    // A non-numeric value, such as the default "NONE" when the
                                    // package version could not be read, makes parseInt throw. The
                                    // catch below then goes on without the version check.
                                    if (compareVersions(androidversion, versionInDB) < 0) {
                                        // The installed version is behind android_version. The
                                        // update is forced when is_force_update is 1 or when the
                                        // installed version is also below the lowest accepted one.
                                        // For example, installed "1.4", android_version "1.5",
                                        // lowest "1.3" and flag 0 give the optional dialog. Both
                                        // forced paths also log the user out.
                                        if (appSettings.getIs_force_update() == 1) {
                                            cleanUserData();
                                            showForceUpdatePopup(true);
                                        } else {
                                            if (compareVersions(androidversion, lowestAccept) < 0) {
                                                cleanUserData();
                                                showForceUpdatePopup(true);
                                            } else {
                                                showForceUpdatePopup(false);
                                            }
                                        }
                                    } else {
                                        // Up to date: go on to the live and allow checks.
                                        goToNextActivity();
                                    }
                                }
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            holdSplash = false;
                            proceed();
                        }
                    }
                }
            }
        });
    }

    /**
     * Compares two dotted versions part by part as numbers, a missing part counting as 0. The
     * result is below zero when a is older than b.
     */
    private static int compareVersions(String a, String b) {
        // Returns the first nonzero difference between parts, not just its sign. For example,
        // "3.1.4" against "3.2" gives 1 - 2 = -1 at the second part, and "2.0" against "2" gives
        // 0. A part that is not a plain integer, such as "4-rc", throws NumberFormatException.
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = Integer.parseInt(i < x.length ? x[i] : "0") - Integer.parseInt(i < y.length ? y[i] : "0");
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    /**
     * Continues to proceed() in every case. When is_live or app_allow is not "1", the stored login
     * is wiped first, so routing treats the user as logged out. It is also called when the
     * optional update dialog is dismissed.
     */
    private void goToNextActivity() {
        if (appSettings.getIs_live().equals("1")) {
            if (appSettings.getApp_allow().equals("1")) {
                holdSplash = false;
                proceed();
            } else {
                cleanUserData();
                holdSplash = false;
                proceed();
            }
        } else {
            cleanUserData();
            holdSplash = false;
            proceed();
        }
    }

    /**
     * Marks the user as logged out and not on a first visit and empties the token. The stored user
     * is overwritten with an empty UserBO, not removed.
     */
    private void cleanUserData() {
        UserSharedPreference.saveIsUserLoggedIn(false);
        UserSharedPreference.saveUserFirstVisit(false);
        UserSharedPreference.saveUserToken("");
        ObjectSharedPreference.saveObject(new UserBO(),
                "userObject");
    }

    /**
     * Routes only once holdSplash is false. With link data it picks the next screen at once and
     * finishes. Without link data, a 2-second delayed task picks Dashboard for a logged-in user or
     * LoginActivity otherwise.
     */
    private void proceed() {
        try{
            if (!holdSplash) {
                UserSharedPreference.saveJustStart(true);
                // With link data, logged-in users go to Dashboard and the rest get an anonymous
                // account, whose reply opens Dashboard. finish() runs as soon as the request is
                // sent, not after its reply.
                if(jsonData != null && !jsonData.isEmpty()){
                    if (UserSharedPreference.readIsUserLoggedIn()) {
                        Log.d(logTag, "type: " + streamType + "stream: " + jsonData);
                        if (!TextUtils.isEmpty(streamType) && !TextUtils.isEmpty(jsonData)) {
                            Log.d(logTag, "start 1");
                            startActivity(new Intent(getApplicationContext(), Dashboard.class)
                                    .putExtra("TYPE", streamType).putExtra("JSON_DATA", jsonData));
                        } else {
                            Log.d(logTag, "start 2");
                            startActivity(new Intent(SplashActivity.this,
                                    Dashboard.class));
                        }
                    } else {
                        getAnonymousAccount();
                    }
                    finish();
                }
                else{
                        // The runnable reads the fields when it runs, not when it is posted, so
                        // values set during the wait, such as those from the Branch callback, are
                        // used. onDestroy removes it if the screen goes away first.
                        splashHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (UserSharedPreference.readIsUserLoggedIn()) {
                                    Log.d(logTag, "type: " + streamType + "stream: " + jsonData);
                                    if (!TextUtils.isEmpty(streamType) && !TextUtils.isEmpty(jsonData)) {
                                        Log.d(logTag, "start 1 login delay");
                                        startActivity(new Intent(getApplicationContext(), Dashboard.class)
                                                .putExtra("TYPE", streamType).putExtra("JSON_DATA", jsonData));
                                    } else {
                                        Log.d(logTag, "start 2 delay");
                                        startActivity(new Intent(SplashActivity.this,
                                                Dashboard.class));
                                    }
                                } else {
                                    // && binds tighter than ||. LoginActivity gets the link extras
                                    // when both type and data are set, or when only a referrer id
                                    // is set.
                                    if (!TextUtils.isEmpty(streamType) && !TextUtils.isEmpty(jsonData) || !TextUtils.isEmpty(referrerId)) {
                                        Log.d(logTag, "start 1 login delay");
                                        startActivity(new Intent(getApplicationContext(), LoginActivity.class)
                                                .putExtra("TYPE", streamType).putExtra("referrer_id", referrerId).putExtra("JSON_DATA", jsonData));
                                    } else {
                                        Log.d(logTag, "start 2 delay");
                                        startActivity(new Intent(SplashActivity.this,
                                                LoginActivity.class));
                                    }
                                }

                                // Runs after either screen starts, so the splash is not left on
                                // the back stack.
                                finish();
                            }
                        }, 2000);

                }


            }
        }
        catch (Exception e){Log.e(logTag,"proceed "+e.getMessage());}
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Replacing the stored intent lets the next onStart pass the new link's data to Branch.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.setIntent(intent);
    }

    /**
     * Starts a Branch session with the launching intent's data. Its callback may overwrite
     * streamType, jsonData and referrerId before proceed() runs its delayed routing.
     */
    @Override
    protected void onStart() {
        Branch branch = Branch.getInstance();

        branch.initSession(new Branch.BranchReferralInitListener() {
            @Override
            public void onInitFinished(JSONObject referringParams, BranchError error) {
                if (error == null) {
                    Log.d(logTag, referringParams.toString());
                    // params are the deep linked params associated with the link that the user clicked before showing up
                    try {
                        // Two link layouts are read: "TYPE" with "JSON_DATA", or "type_" with
                        // "json_data_". In the first, a missing "TYPE" makes getString throw
                        // before either field changes, and the catch only logs it.
                        if (!referringParams.isNull("JSON_DATA")) {
                            streamType = referringParams.getString("TYPE");
                            jsonData = referringParams.getString("JSON_DATA");
                            // A referrer id is both saved to preferences and kept in referrerId.
                            // When the link has none, the field is cleared, so a stale id is not
                            // passed on.
                            if(!referringParams.isNull("referrer_id")){
                                UserSharedPreference.saveReferrerId(referringParams.getString("referrer_id")); /// save referrer_id
                                referrerId = referringParams.getString("referrer_id");
                                Log.d(logTag, "id: " + referrerId);
                            } else {
                                referrerId = "";
                            }
                        } else if(!referringParams.isNull("type_")) {
                            //deep link
                            streamType = referringParams.getString("type_");
                            jsonData = referringParams.getString("json_data_");
                            if(!referringParams.isNull("referrer_id")){
                                UserSharedPreference.saveReferrerId(referringParams.getString("referrer_id")); /// save referrer_id
                                referrerId = referringParams.getString("referrer_id");
                                Log.d(logTag, "id: " + referrerId);

                            } else {
                                referrerId = "";
                            }
                        }
                        Log.d(logTag, "id: " + jsonData);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.i("BRANCH SDK", error.getMessage());
                }
            }
        }, this.getIntent().getData(), this);
        super.onStart();
    }

    /**
     * Copies the stream into a file of the given name in the app's external files directory and
     * returns its path. An existing file of that name is overwritten. Both streams are closed in
     * finally, even when a read or write throws.
     */
    public String getFilePath(Context context, String filename, String type, InputStream stream)
            throws Exception {
        File file = new File(context.getExternalFilesDir(null), filename);
        OutputStream output = new FileOutputStream(file);
        try {
            // Copies in 1 KB chunks. read returns -1 at the end of the stream, and only the bytes
            // read in each pass are written.
            final byte[] buffer = new byte[1024];
            int size;
            while ((size = stream.read(buffer)) != -1) {
                output.write(buffer, 0, size);
            }
        } finally {
            stream.close();
            output.close();
        }
        return file.getPath();
    }

    /**
     * findViewById returns null for an id that the current content layout lacks, so these fields
     * are only usable if the layout has all three views.
     */
    private void setUpViews() {
        mPB = findViewById(R.id.progressBar);
        mStatusText = findViewById(R.id.statusText);
        mImage = findViewById(R.id.image);
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        // Dropping the pending delayed routing keeps a destroyed splash from starting the next
        // screen from its 2-second task.
        mCancelValidation = true;
        splashHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Posts an empty request for an anonymous account. On success it saves the "Anonymous" user,
     * its progress details and its token, then opens Dashboard with the link extras. An error
     * reply shows an alert, and a parse failure is only logged.
     */
    private void getAnonymousAccount() {
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> headers = new HashMap<>();
        new WebServicesVolleyTask(this, false,
                "",EnumUtils.ServiceName.getAnonymousAccount, EnumUtils.RequestMethod.POST, params, headers,
                new AsyncResponseCallBack() {
                    @Override
                    public void onTaskComplete(TaskItem taskItem) {
                        if (taskItem != null) {
                            if (taskItem.isError()) {
                                AlertOP.showAlert(SplashActivity.this, null,
                                        getString(R.string.an_error));
                            } else {
                                try {
                                    if (taskItem.getResponse() != null) {
                                        JSONObject jsonObject = new JSONObject(taskItem.getResponse());
                                        UserBO user = new Gson().fromJson(jsonObject.get("Anonymous").toString(),
                                                UserBO.class);
                                        ObjectSharedPreference.saveObject(user,
                                                "userObject");

                                        ObjectSharedPreference.saveObject(user.getUserProgressDetailBO(), "user_progress_detail");
                                        UserSharedPreference.saveUserToken(user.token);
                                        startActivity(new Intent(getApplicationContext(), Dashboard.class)
                                                .putExtra("TYPE", streamType)
                                                .putExtra("JSON_DATA", jsonData));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {

        // Only the dialog's update button uses this listener. It opens the Play Store without
        // dismissing the dialog.
        if (view.getId() == R.id.btnupdate) {
            Utils.openPlaystore(SplashActivity.this);
        }

    }


    /**
     * A forced dialog cannot be cancelled by back or an outside touch, hides Cancel and leaves the
     * user on the splash. The optional dialog can be closed, and closing it continues routing.
     */
    private void showForceUpdatePopup(final boolean force) {
        forceUpdateDialog = new Dialog(SplashActivity.this);
        forceUpdateDialog.setContentView(R.layout.popup_force_update);
        forceUpdateDialog.setCancelable(!force);
        forceUpdateDialog.setCanceledOnTouchOutside(!force);
        if (forceUpdateDialog.getWindow() != null) {
            forceUpdateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        Button btnUpdate = forceUpdateDialog.findViewById(R.id.btnupdate);
        Button btnCancel = forceUpdateDialog.findViewById(R.id.btncancel);
        CustomTextView textTV = forceUpdateDialog.findViewById(R.id.textTV);
        btnUpdate.setOnClickListener(this);

        if (force) {
            btnCancel.setVisibility(View.GONE);
        }

        // Only the optional dialog continues on dismissal, whether by Cancel, back or an outside
        // touch.
        forceUpdateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!force) {
                    goToNextActivity();
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forceUpdateDialog.dismiss();
            }
        });

        if (force) {
            btnUpdate.setText(R.string.to_the_play_store);
            textTV.setText(getString(R.string.yume_version_update_force));
        } else {
            btnUpdate.setText(getString(R.string.update_));
            textTV.setText(getString(R.string.yume_version_update));
        }
        if (forceUpdateDialog != null) {
            forceUpdateDialog.show();
        }
    }
}
