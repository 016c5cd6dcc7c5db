// Stand-in for the Baidu face liveness SDK (faceplatform / faceplatform-ui, vendor AARs, not served).
// The detection settings the app hands to the SDK; kept as given.
package com.baidu.idl.face.platform;

import java.util.ArrayList;
import java.util.List;

public class FaceConfig {
    private float blurnessValue;
    private float brightnessValue;
    private float brightnessMaxValue;
    private float occlusionLeftEyeValue;
    private float occlusionRightEyeValue;
    private float occlusionNoseValue;
    private float occlusionMouthValue;
    private float occlusionLeftContourValue;
    private float occlusionRightContourValue;
    private float occlusionChinValue;
    private int headPitchValue;
    private int headYawValue;
    private int headRollValue;
    private int minFaceSize;
    private float notFaceValue;
    private float eyeClosedValue;
    private int cacheImageNum;
    private List<LivenessTypeEnum> livenessTypeList = new ArrayList<>();
    private boolean livenessRandom;
    private boolean sound;
    private float scale;
    private int cropHeight;
    private int cropWidth;
    private float enlargeRatio;
    private int secType;
    private long timeDetectModule;
    private float faceFarRatio;
    private float faceClosedRatio;

    public void setBlurnessValue(float value) { blurnessValue = value; }

    public void setBrightnessValue(float value) { brightnessValue = value; }

    public void setBrightnessMaxValue(float value) { brightnessMaxValue = value; }

    public void setOcclusionLeftEyeValue(float value) { occlusionLeftEyeValue = value; }

    public void setOcclusionRightEyeValue(float value) { occlusionRightEyeValue = value; }

    public void setOcclusionNoseValue(float value) { occlusionNoseValue = value; }

    public void setOcclusionMouthValue(float value) { occlusionMouthValue = value; }

    public void setOcclusionLeftContourValue(float value) { occlusionLeftContourValue = value; }

    public void setOcclusionRightContourValue(float value) { occlusionRightContourValue = value; }

    public void setOcclusionChinValue(float value) { occlusionChinValue = value; }

    public void setHeadPitchValue(int value) { headPitchValue = value; }

    public void setHeadYawValue(int value) { headYawValue = value; }

    public void setHeadRollValue(int value) { headRollValue = value; }

    public void setMinFaceSize(int value) { minFaceSize = value; }

    public void setNotFaceValue(float value) { notFaceValue = value; }

    public void setEyeClosedValue(float value) { eyeClosedValue = value; }

    public void setCacheImageNum(int value) { cacheImageNum = value; }

    public void setLivenessTypeList(List<LivenessTypeEnum> list) { livenessTypeList = new ArrayList<>(list); }

    public List<LivenessTypeEnum> getLivenessTypeList() { return livenessTypeList; }

    public void setLivenessRandom(boolean value) { livenessRandom = value; }

    public void setSound(boolean value) { sound = value; }

    public void setScale(float value) { scale = value; }

    public void setCropHeight(int value) { cropHeight = value; }

    public void setCropWidth(int value) { cropWidth = value; }

    public void setEnlargeRatio(float value) { enlargeRatio = value; }

    public void setSecType(int value) { secType = value; }

    public void setTimeDetectModule(long value) { timeDetectModule = value; }

    public void setFaceFarRatio(float value) { faceFarRatio = value; }

    public void setFaceClosedRatio(float value) { faceClosedRatio = value; }
}
