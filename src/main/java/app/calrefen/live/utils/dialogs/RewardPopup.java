/*
 * Shows a dialog with no title bar that displays an image from the URL passed to the constructor
 * and closes when the claim button is tapped. In onCreate it sets the layout, binds the annotated
 * views through RewardPopup_ViewBinding, and tries to read the saved user object. If reading the
 * user fails, the error is logged and the dialog carries on with a null user.
 */
package app.calrefen.live.utils.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.calrefen.live.R;
import app.calrefen.live.items.UserBO;
import app.calrefen.live.utils.LogUtils;
import app.calrefen.live.utils.sharedpreferences.ObjectSharedPreference;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

public class RewardPopup extends Dialog {

    @BindView(R.id.tv_promo)
    TextView tvPromo;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.btnclaim)
    Button btnclaim;
    UserBO user;
    boolean claimed=false;
    String imageUrl = "";

    /**
     * Only stores the URL; the image is not requested until onCreate runs.
     */
    public RewardPopup(@NonNull Context context, String url) {
        super(context);
        imageUrl = url;
    }

    private static String TAG = "EDM";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popup_reward);
        // Binding has to follow setContentView, since the views are found in the window's decor
        // view.
        ButterKnife.bind(this);
        try {
            // A failure here is logged and user stays null, so the image and button still work
            // without a stored user.
            user=ObjectSharedPreference.getObject(UserBO.class,"userObject");
        }catch (Exception e){
            LogUtils.e("RewardPopup",""+e.getMessage());
        }
        Log.d(TAG, "in imageurl:" + imageUrl);

        // Glide shows the placeholder while loading and reuses the same drawable if the load
        // fails.
        Glide.with(getContext()).load(imageUrl)
                .placeholder(R.drawable.place_holder_videos)
                .error(R.drawable.place_holder_videos).into(imageView);
        btnclaim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
