/*
 * Compound vertical LinearLayout whose children come from the live_data_view layout. Every
 * constructor, whether the view is built in code or inflated from XML, ends in the same initView
 * call.
 */
package app.calrefen.live.stream.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.calrefen.live.R;

public class DataView extends LinearLayout {
    public DataView(Context context) {
        super(context);
        initView(context);
    }

    public DataView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DataView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is true, so the layout's views become children of this view.
        inflater.inflate(R.layout.live_data_view, this, true);
        setOrientation(VERTICAL);
    }
}
