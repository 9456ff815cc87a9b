/*
 * Shows one promotion text in a popup with no title bar and a transparent window background; a
 * touch outside closes it.
 */
package app.calrefen.live.utils.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.calrefen.live.R;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * A small popup showing one promotion text; a touch outside or Back closes it.
 */
public class PromoPopup extends Dialog {

    @BindView(R.id.tv_promo)
    TextView tvPromo;

    String promoText = "";

    public PromoPopup(@NonNull Context context, String promoText) {
        super(context);
        // A null text leaves the empty default, so setText never receives null.
        if (promoText != null) this.promoText = promoText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popup_promo);
        ButterKnife.bind(this);
        if (getWindow() != null) {
            // Clears the window's own background so that only the layout's drawing shows.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCanceledOnTouchOutside(true);
        tvPromo.setText(promoText);
    }
}
