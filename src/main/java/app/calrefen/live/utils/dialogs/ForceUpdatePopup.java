package app.calrefen.live.utils.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.calrefen.live.R;
import app.calrefen.live.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The version-gate popup. Update opens the app's Play Store page. A forced popup has no cancel
 * button and cannot be dismissed by Back or an outside touch; an optional one is closed by cancel.
 */
public class ForceUpdatePopup extends Dialog implements View.OnClickListener {

    @BindView(R.id.btncancel)
    Button btncancel;
    @BindView(R.id.btnupdate)
    Button btnupdate;

    private final Activity activity;
    private final boolean force;

    public ForceUpdatePopup(@NonNull Activity activity, boolean force) {
        super(activity);
        this.activity = activity;
        this.force = force;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popup_force_update);
        ButterKnife.bind(this);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCancelable(!force);
        setCanceledOnTouchOutside(!force);

        TextView textTV = findViewById(R.id.textTV);
        if (force) {
            btncancel.setVisibility(View.GONE);
            btnupdate.setText(R.string.to_the_play_store);
            textTV.setText(R.string.yume_version_update_force);
        } else {
            btnupdate.setText(R.string.update_);
            textTV.setText(R.string.yume_version_update);
        }
        btnupdate.setOnClickListener(this);
        btncancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnupdate:
                Utils.openPlaystore(activity);
                break;

            case R.id.btncancel:
                // The dismiss listener the caller sets decides what happens next.
                dismiss();
                break;
        }
    }
}
