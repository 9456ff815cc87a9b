/*
 * An AppCompat edit text type with no added behaviour; KeyboardOp accepts it when hiding the
 * keyboard.
 */
package app.calrefen.live.utils.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class CustomEditText extends AppCompatEditText {
    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
