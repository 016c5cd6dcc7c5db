/*
 * Carries a single search text string through one getter and setter, null until set.
 */
package www.patient.jykj_zxyl.health.bean;

public class FoodSearchBean {
    public String getSearchMsg() {
        return searchMsg;
    }

    public void setSearchMsg(String searchMsg) {
        this.searchMsg = searchMsg;
    }

    private String searchMsg;
}
