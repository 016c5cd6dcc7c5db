/*
 * Describes one exercise type: its code, name, calorie value, minutes and weight, plus an
 * input-type number. Only inputType is numeric. Minutes, calories and weight are strings, and the
 * sample weight carries a unit suffix, so arithmetic on any of them needs parsing first, with the
 * suffix stripped from weight.
 */
package www.patient.jykj_zxyl.health.bean;

public class MovementTypeBean {


    /**
     * inputType : 1
     * motionMinute : 78.29
     * motionTypeCode : 03364a1e5fc6f1e9
     * motionTypeKcalValue : 733
     * motionTypeName : 与老人或小孩散步
     * weight : 120g
     */

    private int inputType;
    /**
     * motionMinute may hold a decimal, as in the sample, so parse it with Double.parseDouble;
     * Integer.parseInt would throw NumberFormatException on it.
     */
    private String motionMinute;
    private String motionTypeCode;
    private String motionTypeKcalValue;
    private String motionTypeName;
    private String weight;

    /**
     * inputType reads 0 when never set.
     */
    public int getInputType() {
        return inputType;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public String getMotionMinute() {
        return motionMinute;
    }

    public void setMotionMinute(String motionMinute) {
        this.motionMinute = motionMinute;
    }

    public String getMotionTypeCode() {
        return motionTypeCode;
    }

    public void setMotionTypeCode(String motionTypeCode) {
        this.motionTypeCode = motionTypeCode;
    }

    public String getMotionTypeKcalValue() {
        return motionTypeKcalValue;
    }

    public void setMotionTypeKcalValue(String motionTypeKcalValue) {
        this.motionTypeKcalValue = motionTypeKcalValue;
    }

    public String getMotionTypeName() {
        return motionTypeName;
    }

    public void setMotionTypeName(String motionTypeName) {
        this.motionTypeName = motionTypeName;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
