// Stand-in for a helper class of the Baidu face SDK's sample project (used with faceplatform; not
// served), under the package the app imports it from. The face-quality thresholds of one
// quality level.
package model;

public class QualityConfig {
    private final float blur;
    private final float minIllum;
    private final float maxIllum;
    private final float occlusion;
    private final int angle;

    public QualityConfig(float blur, float minIllum, float maxIllum, float occlusion, int angle) {
        this.blur = blur;
        this.minIllum = minIllum;
        this.maxIllum = maxIllum;
        this.occlusion = occlusion;
        this.angle = angle;
    }

    public float getBlur() { return blur; }

    public float getMinIllum() { return minIllum; }

    public float getMaxIllum() { return maxIllum; }

    public float getLeftEyeOcclusion() { return occlusion; }

    public float getRightEyeOcclusion() { return occlusion; }

    public float getNoseOcclusion() { return occlusion; }

    public float getMouthOcclusion() { return occlusion; }

    public float getLeftContourOcclusion() { return occlusion; }

    public float getRightContourOcclusion() { return occlusion; }

    public float getChinOcclusion() { return occlusion; }

    public int getPitch() { return angle; }

    public int getYaw() { return angle; }

    public int getRoll() { return angle; }
}
