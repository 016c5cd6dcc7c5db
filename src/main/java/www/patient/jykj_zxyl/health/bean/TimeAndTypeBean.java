/*
 * Holds one drinking entry as strings: when it happened, how much, and the drink type as a code
 * with its display name. It is the element type of UnHealthDetBean's drink2RecordList and
 * implements Serializable, so those entries can be serialized along with their parent.
 */
package www.patient.jykj_zxyl.health.bean;

import java.io.Serializable;

/**
 * 饮酒时间和类型实体
 */

public class TimeAndTypeBean implements Serializable {


    /**
     * drinkCount : 两杯
     * drinkTime : 2018-07-04 21:10:00
     * drinkType : 9fc6d64c20e6fe18
     * drinkTypeName : 啤酒
     */

    private String drinkCount;
    /**
     * drinkTime is text, so ordering entries by time needs parsing first.
     */
    private String drinkTime;
    private String drinkType;
    private String drinkTypeName;

    /**
     * drinkCount is free text, as in the sample, not a number.
     */
    public String getDrinkCount() {
        return drinkCount;
    }

    public void setDrinkCount(String drinkCount) {
        this.drinkCount = drinkCount;
    }

    public String getDrinkTime() {
        return drinkTime;
    }

    public void setDrinkTime(String drinkTime) {
        this.drinkTime = drinkTime;
    }

    public String getDrinkType() {
        return drinkType;
    }

    public void setDrinkType(String drinkType) {
        this.drinkType = drinkType;
    }

    public String getDrinkTypeName() {
        return drinkTypeName;
    }

    public void setDrinkTypeName(String drinkTypeName) {
        this.drinkTypeName = drinkTypeName;
    }
}
