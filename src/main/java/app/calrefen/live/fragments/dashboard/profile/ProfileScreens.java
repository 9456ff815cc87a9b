package app.calrefen.live.fragments.dashboard.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.calrefen.live.R;
import app.calrefen.live.interfaces.AsyncResponseCallBack;
import app.calrefen.live.items.TaskItem;
import app.calrefen.live.tasks.WebServicesVolleyTask;
import app.calrefen.live.utils.AlertOP;
import app.calrefen.live.utils.EnumUtils;
import app.calrefen.live.utils.WebServiceUtils;
import app.calrefen.live.utils.sharedpreferences.UserSharedPreference;

import java.util.HashMap;

/**
 * What the profile and settings screens share: their toolbar, and a form sent with the screen
 * closing after it.
 */
public class ProfileScreens {

    /**
     * Shows the toolbar: the title and the back button, and the check button with the options
     * when check is given (the options hidden otherwise); the buttons report to listener.
     */
    public static void showToolbar(TextView title, int titleRes, ImageView back, View options, @Nullable ImageView check, View.OnClickListener listener) {
        title.setText(titleRes);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(listener);
        if (check != null) {
            check.setVisibility(View.VISIBLE);
            check.setOnClickListener(listener);
        }
        options.setVisibility(check != null ? View.VISIBLE : View.GONE);
    }

    /**
     * Posts a form with the user's token, the progress shown. An error is shown as an alert; on
     * success an alert titled titleRes says doneRes and the screen closes.
     */
    public static void submit(final Fragment fragment, EnumUtils.ServiceName service, HashMap<String, Object> params, final int titleRes, final int doneRes) {
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("token", UserSharedPreference.readUserToken());

        new WebServicesVolleyTask(fragment.getActivity(), true, "", service, EnumUtils.RequestMethod.POST, params, headers, new AsyncResponseCallBack() {
            @Override
            public void onTaskComplete(TaskItem taskItem) {
                if (taskItem == null || fragment.getActivity() == null) {
                    return;
                }
                if (taskItem.isError()) {
                    AlertOP.showAlert(fragment.getActivity(), null, WebServiceUtils.getResponseMessage(taskItem));
                } else {
                    AlertOP.showAlert(fragment.getActivity(), fragment.getString(titleRes), fragment.getString(doneRes));
                    fragment.getActivity().onBackPressed();
                }
            }
        });
    }
}
