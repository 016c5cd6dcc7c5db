// Stand-in for the liveness screen of the Baidu face SDK's UI module (faceplatform-ui, not served)
// in its variant that also shows whose face is checked: the real name and ID number.
package com.baidu.idl.face.platform.ui;

import android.os.Bundle;
import android.widget.TextView;

public class FaceLivenessChildActivity extends FaceLivenessActivity {
    private TextView mUserNameView;
    private TextView mIdNumberView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUserNameView = new TextView(this);
        mIdNumberView = new TextView(this);
        mRootView.addView(mUserNameView, 0);
        mRootView.addView(mIdNumberView, 1);
    }

    public void setUserName(String text) {
        mUserNameView.setText(text);
    }

    public void setIdNumber(String text) {
        mIdNumberView.setText(text);
    }

    /** Ends the camera preview; there is none here. */
    public void stopPreview() {
    }
}
