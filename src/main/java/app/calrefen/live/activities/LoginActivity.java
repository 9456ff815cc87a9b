/*
 * Shows three welcome pages, and when the sign-in button is tapped it signs in to Firebase
 * anonymously and then logs the device in to the backend with that user's id. The intent's TYPE,
 * JSON_DATA and referrer_id are read in onCreate and kept. referrer_id goes into the login
 * request, and all three are passed on to Dashboard after a successful login. On success the
 * returned User is stored as the user object, along with its progress details, its token and a
 * logged-in flag, and then this screen closes.
 */
package app.calrefen.live.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.calrefen.live.R;
import app.calrefen.live.adapters.pager.SlidingVideoAdapter;
import app.calrefen.live.interfaces.AsyncResponseCallBack;
import app.calrefen.live.items.SlidingObject;
import app.calrefen.live.items.TaskItem;
import app.calrefen.live.items.UserBO;
import app.calrefen.live.tasks.WebServicesVolleyTask;
import app.calrefen.live.utils.AlertOP;
import app.calrefen.live.utils.EnumUtils;
import app.calrefen.live.utils.LogUtils;
import app.calrefen.live.utils.WebServiceUtils;
import app.calrefen.live.utils.sharedpreferences.ObjectSharedPreference;
import app.calrefen.live.utils.sharedpreferences.UserSharedPreference;

/**
 * Welcome pages and sign-in. The sign-in service gives the account's id, the login service gives
 * the user, which is stored as the signed-in user; Dashboard then opens with the stream or link
 * data this screen was started with.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "LoginActivity";

    private String type = "";
    private String jsonData = "";
    private String referrerId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Extras are read only when a bundle exists. A single missing extra still comes back null
        // and replaces the empty default, which is why referrerId is null-checked before the
        // request.
        if (getIntent().getExtras() != null) {
            type = getIntent().getStringExtra("TYPE");
            jsonData = getIntent().getStringExtra("JSON_DATA");
            referrerId = getIntent().getStringExtra("referrer_id");
        }
        List<SlidingObject> pages = new ArrayList<>();
        pages.add(new SlidingObject(getString(R.string.welcome_title_1), getString(R.string.welcome_text_1), R.drawable.welcome_1));
        pages.add(new SlidingObject(getString(R.string.welcome_title_2), getString(R.string.welcome_text_2), R.drawable.welcome_2));
        pages.add(new SlidingObject(getString(R.string.welcome_title_3), getString(R.string.welcome_text_3), R.drawable.welcome_3));
        ViewPager welcomePager = findViewById(R.id.welcomePager);
        welcomePager.setAdapter(new SlidingVideoAdapter(getSupportFragmentManager(), pages));
        Button btnSignIn = findViewById(R.id.btnSignIn);
        btnSignIn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnSignIn) {
            // Each tap starts a new anonymous sign-in. Only a successful one goes on to the
            // backend call; a failed one shows the generic error alert.
            FirebaseAuth.getInstance().signInAnonymously().addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                @Override
                public void onComplete(@NonNull Task<AuthResult> task) {
                    if (task.isSuccessful()) {
                        // The anonymous Firebase user's uid becomes the social_id of the login
                        // request.
                        loginNetworkCall(task.getResult().getUser().getUid());
                    } else {
                        AlertOP.showAlert(LoginActivity.this, null, getString(R.string.an_error));
                    }
                }
            });
        }
    }

    private void loginNetworkCall(String socialId) {
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> headers = new HashMap<>();
        params.put("social_id", socialId);
        // ud_id is the device's ANDROID_ID and device_name is its manufacturer. device_type is
        // always sent as "2".
        params.put("ud_id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        params.put("device_name", Build.MANUFACTURER);
        params.put("device_type", "2");
        // registration_id is whatever readRegToken holds at the moment of the tap.
        params.put("registration_id", UserSharedPreference.readRegToken());
        // A null referrer id is sent as an empty string rather than left out.
        params.put("referrer_id", referrerId == null ? "" : referrerId);
        new WebServicesVolleyTask(this, true, "", EnumUtils.ServiceName.login, EnumUtils.RequestMethod.POST,
                params, headers, new AsyncResponseCallBack() {
            @Override
            public void onTaskComplete(TaskItem taskItem) {
                if (taskItem.isError()) {
                    AlertOP.showAlert(LoginActivity.this, null, WebServiceUtils.getResponseMessage(taskItem));
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(taskItem.getResponse());
                    // The response must contain a User object. A missing key or bad JSON throws
                    // and is only logged, which leaves the user on this screen with no message.
                    UserBO user = new Gson().fromJson(jsonObject.get("User").toString(), UserBO.class);
                    // The user and its progress detail are saved under the keys other screens read
                    // back; MomentsAdapter, for example, reads "userObject". The token saved next
                    // is the one Dashboard sends as its header.
                    ObjectSharedPreference.saveObject(user, "userObject");
                    ObjectSharedPreference.saveObject(user.getUserProgressDetailBO(), "user_progress_detail");
                    UserSharedPreference.saveUserToken(user.token);
                    // The logged-in flag is set only after the user object and the token have been
                    // saved.
                    UserSharedPreference.saveIsUserLoggedIn(true);
                    // Dashboard gets the same TYPE and JSON_DATA this screen was started with, so
                    // a shared moment or stream still opens after sign-in. finish removes this
                    // screen, so Back does not return to it.
                    startActivity(new Intent(getApplicationContext(), Dashboard.class)
                            .putExtra("TYPE", type).putExtra("JSON_DATA", jsonData).putExtra("referrer_id", referrerId));
                    finish();
                } catch (Exception e) {
                    LogUtils.e(TAG, "" + e.getMessage());
                }
            }
        });
    }
}
