// Stand-in for the Baidu face SDK's liveness screen (faceplatform-ui, not served). The real screen
// films the face through the camera; there is no camera here and the SDK's licence is never
// granted, so this screen shows its title and a hint and gets no frames. A check ends only through
// onLivenessCompletion, which the SDK calls once per finished action.
package com.baidu.idl.face.platform.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.model.ImageInfo;

import java.util.HashMap;

public class FaceLivenessActivity extends Activity {
    public static final String TAG = "FaceLivenessActivity";

    /** Set once every action of the check has passed. */
    protected boolean mIsCompletion;
    /** The cover shown over the preview when the check times out. */
    protected View mViewBg;
    protected LinearLayout mRootView;
    private TextView mTitleView;
    private TextView mTipsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRootView = new LinearLayout(this);
        mRootView.setOrientation(LinearLayout.VERTICAL);
        mTitleView = new TextView(this);
        mTitleView.setVisibility(View.GONE);
        mTipsView = new TextView(this);
        mTipsView.setText("请将脸移入取景框");
        mViewBg = new View(this);
        mViewBg.setVisibility(View.GONE);
        mRootView.addView(mTitleView);
        mRootView.addView(mTipsView);
        mRootView.addView(mViewBg, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(mRootView);
    }

    public void setTitleVisible(boolean visible) {
        mTitleView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setTitleText(String title) {
        mTitleView.setText(title);
    }

    /** Shows the status message; the check is complete when the last action has passed. */
    public void onLivenessCompletion(FaceStatusNewEnum status, String message,
                                     HashMap<String, ImageInfo> base64ImageCropMap,
                                     HashMap<String, ImageInfo> base64ImageSrcMap,
                                     int currentLivenessCount) {
        if (message != null) {
            mTipsView.setText(message);
        }
        mIsCompletion = status == FaceStatusNewEnum.OK
                && currentLivenessCount >= FaceSDKManager.getInstance().getFaceConfig().getLivenessTypeList().size();
    }
}
