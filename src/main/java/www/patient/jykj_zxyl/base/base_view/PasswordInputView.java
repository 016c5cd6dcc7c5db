/*
 * An edit field for a verification code that takes only numeric input and at most six characters.
 */
package www.patient.jykj_zxyl.base.base_view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** The field of a verification code: digits only, six at most. */
public class PasswordInputView extends AppCompatEditText {

    public PasswordInputView(Context context) {
        this(context, null);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Also brings up a numeric keyboard.
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // Replaces any filters set from XML. Longer pasted input is cut to six characters.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
    }
}
