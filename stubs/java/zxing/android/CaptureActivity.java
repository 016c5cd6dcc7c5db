/*
 * Stand-in for the embedded zxing scanner screen (zxing.android.CaptureActivity), whose camera
 * can't be had here: it opens and closes at once with RESULT_CANCELED and no "codedContent", as
 * when the user backs out of the scanner.
 */
package zxing.android;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
