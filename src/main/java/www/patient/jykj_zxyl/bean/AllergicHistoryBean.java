/*
 * A plain holder pairing an allergic-history code with its display name, filled through setters
 * with no validation; both fields are null until set.
 */
package www.patient.jykj_zxyl.bean;

public class AllergicHistoryBean {
    private String allergicHistoryCode;
    private String allergicHistoryName;


    public String getAllergicHistoryCode() {
        return allergicHistoryCode;
    }

    public String getAllergicHistoryName() {
        return allergicHistoryName;
    }

    public void setAllergicHistoryCode(String allergicHistoryCode) {
        this.allergicHistoryCode = allergicHistoryCode;
    }

    public void setAllergicHistoryName(String allergicHistoryName) {
        this.allergicHistoryName = allergicHistoryName;
    }
}
