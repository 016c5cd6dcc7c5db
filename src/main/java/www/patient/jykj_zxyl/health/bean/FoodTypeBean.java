/*
 * Pairs a diet type code with its name; both start null, and the setters store any value without
 * checking it.
 */
package www.patient.jykj_zxyl.health.bean;

public class FoodTypeBean {
    private String dietTypeCode;
    private String dietTypeName;

    public String getDietTypeCode() {
        return dietTypeCode;
    }

    public String getDietTypeName() {
        return dietTypeName;
    }

    public void setDietTypeCode(String dietTypeCode) {
        this.dietTypeCode = dietTypeCode;
    }

    public void setDietTypeName(String dietTypeName) {
        this.dietTypeName = dietTypeName;
    }
}
