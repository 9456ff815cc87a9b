/*
 * Shows a notification settings screen with two switches, one for message notifications and one
 * for live notifications, and sends each toggle to the server. After the views are bound, the
 * switches are first set from a cached user object and then reset from stored preference flags, so
 * the preference flags decide what the user sees. A switch click posts the new state as a type
 * code (1 for messages, 2 for live) with a status of 1 or 0. On a reply containing "Success", the
 * preferences are updated, and for type 1 the device joins or leaves two Firebase messaging
 * topics. Back closes the screen through the host activity.
 */
package app.calrefen.live.fragments.dashboard.profile.systemsetting;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.calrefen.live.Constants;
import app.calrefen.live.R;
import app.calrefen.live.adapters.dashboard.profile.NotificationsAdapter;
import app.calrefen.live.fragments.abstracts.BaseFragment;
import app.calrefen.live.interfaces.AsyncResponseCallBack;
import app.calrefen.live.items.TaskItem;
import app.calrefen.live.items.UserBO;
import app.calrefen.live.tasks.WebServicesVolleyTask;
import app.calrefen.live.utils.EnumUtils;
import app.calrefen.live.utils.LogUtils;
import app.calrefen.live.utils.Utils;
import app.calrefen.live.utils.sharedpreferences.ObjectSharedPreference;
import app.calrefen.live.utils.sharedpreferences.UserSharedPreference;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.messaging.FirebaseMessaging;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationsFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.messageOptions)
    LinearLayout messageOptions;
    @BindView(R.id.mToolbarTitle)
    TextView mToolbarTitle;
    @BindView(R.id.switchLiveNotification)
    SwitchButton switchLiveNotification;
    @BindView(R.id.switchMessageNotification)
    SwitchButton switchMessageNotification;



    /**
     * Taken from the inflater in onCreateView, before onViewCreated attaches any click listener,
     * and passed to each network call.
     */
    private Context context;
    private String TAG = getClass().getSimpleName();
    private int maxItems = Constants.MAX_ITEMS_TO_LOAD + 2;
    private int startIndex = 0;
    private NotificationsAdapter notificationsAdapter;

    int notificationFlag = 0;
    boolean notificationsDisabled = false;
    /**
     * Loaded in updateNotificationChecks; its id is sent as user_id in every update, so that load
     * has to happen before a switch click.
     */
    UserBO currentUser;


    /**
     * Sets both switches from the stored preference flags, replacing what updateNotificationChecks
     * applied, then attaches this fragment as click listener. Live can show as on only while
     * messages are on: message flag off forces both off, and message flag on checks live only if
     * the follow flag is on.
     */
    private void initViews(){
        if(notificationsAdapter != null){
            notificationsAdapter = null;
        }

        if (UserSharedPreference.notificationOn()) {
            switchMessageNotification.setChecked(true);
            if (UserSharedPreference.notificationFollowOn()) {
                switchLiveNotification.setChecked(true);
            } else {
                switchLiveNotification.setChecked(false);
            }

        } else {
            switchMessageNotification.setChecked(false);
            switchLiveNotification.setChecked(false);

        }

        btnBack.setOnClickListener(this);
        switchMessageNotification.setOnClickListener(this);
        switchLiveNotification.setOnClickListener(this);
    }

    /**
     * Builds the fragment with an empty arguments bundle; nothing here reads from it.
     */
    public static NotificationsFragment newInstance() {
        Bundle args = new Bundle();
        NotificationsFragment fragment = new NotificationsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    private void setTitleBarData() {
        mToolbarTitle.setText(R.string.notifications);
    }

    /**
     * Shows the back button and title and hides the message options row for this screen.
     */
    private void showHideView() {
        btnBack.setVisibility(View.VISIBLE);
        mToolbarTitle.setVisibility(View.VISIBLE);
        messageOptions.setVisibility(View.GONE);

    }

    /**
     * Reads the user saved under the "userObject" key and checks each switch when its status
     * equals 1. A live status of 2 marks notifications as disabled, which is passed on only when
     * an adapter exists. Any exception is logged and not rethrown.
     */
    private void updateNotificationChecks() {
        try {
            currentUser = ObjectSharedPreference.getObject(UserBO.class, "userObject");
            if (currentUser != null) {
                switchLiveNotification.setChecked(currentUser.getLive_notification_status() == 1);
                switchMessageNotification.setChecked(currentUser.getMessage_notification_status() == 1);
                notificationsDisabled = currentUser.getLive_notification_status() == 2;
                if(notificationsAdapter != null){
                    notificationsAdapter.viewDisable(notificationsDisabled);
                }
            }



        } catch (Exception e) {
            LogUtils.e("UserProfileScrollViewFragment", "" + e.getMessage());
        }

    }

    /**
     * Posts the change to the updateNotification service with the stored token as a header and
     * user_id, status and type as parameters. The callback shows an "Error" toast when no task
     * item arrives. Otherwise it parses the response as JSON and acts only when it has a "Success"
     * key; a parse failure is printed and ignored.
     */
    private void updateNotificationNetworkCall(Context context, final int type, final int status) {
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("token", UserSharedPreference.readUserToken());
        params.put("user_id", currentUser.id);
        params.put("status", status);
        params.put("type", type);
        new WebServicesVolleyTask(context, false, "", EnumUtils.ServiceName.updateNotification, EnumUtils.RequestMethod.POST, params, headers, new AsyncResponseCallBack() {
            @Override
            public void onTaskComplete(TaskItem taskItem) {
                if (taskItem == null) {//error
                    Utils.showToast(context, "Error");
                } else if (taskItem.getResponse() != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(taskItem.getResponse());

                        if (jsonObject.has("Success")) {
                            // Type 1 with status 1 saves the notification flag and subscribes to
                            // both topics. Type 1 with status 0 clears both the notification and
                            // follow flags, unchecks the live switch and unsubscribes from both
                            // topics, matching initViews, where live needs messages on.
                            if (type == 1) {
                                if (status == 1) {
                                    UserSharedPreference.saveNotificationStatus(true);
                                    FirebaseMessaging.getInstance().subscribeToTopic("/topics/all");
                                    FirebaseMessaging.getInstance().subscribeToTopic("/topics/androidall");

                                } else {
                                    UserSharedPreference.saveNotificationFollowStatus(false);
                                    UserSharedPreference.saveNotificationStatus(false);

                                    switchLiveNotification.setChecked(false);
                                    FirebaseMessaging.getInstance().unsubscribeFromTopic("/topics/all");
                                    FirebaseMessaging.getInstance().unsubscribeFromTopic("/topics/androidall");

                                }

                            } else {
                                // Type 2 only stores the follow flag; it leaves the topics and the
                                // message flag alone.
                                if (status == 1) {
                                    UserSharedPreference.saveNotificationFollowStatus(true);
                                } else {
                                    UserSharedPreference.saveNotificationFollowStatus(false);
                                }
                            }


                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        setTitleBarData();
        showHideView();

        // Order matters here: initViews runs last, so the preference flags it applies replace the
        // checks set from the cached user.
        updateNotificationChecks();
        initViews();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notifications, container, false);

        // Keeps the inflater's context for the later network calls and toasts.
        context = inflater.getContext();
        return view;
    }



    @Override
    public void onClick(View v) {
        // Each switch reads isChecked at click time and sends status 1 when checked, 0 otherwise.
        // For example, a checked message switch sends type 1, status 1.
        switch (v.getId()) {
            case R.id.btnBack:
                // getActivity is null once the fragment is detached, so the back press is skipped
                // then.
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.switchMessageNotification:
                if (this.switchMessageNotification.isChecked()) {
                    updateNotificationNetworkCall(context, 1, 1);
                } else {
                    updateNotificationNetworkCall(context, 1, 0);
                }
                break;

            case R.id.switchLiveNotification:
                if (this.switchLiveNotification.isChecked()) {
                    updateNotificationNetworkCall(context, 2, 1);
                } else {
                    updateNotificationNetworkCall(context, 2, 0);
                }
                break;
        }
    }
}
