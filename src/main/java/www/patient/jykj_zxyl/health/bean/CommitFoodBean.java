/*
 * Bundles a list of ChooseFoodBean entries with overall oil and salt amounts as doubles, which
 * read 0.0 when never set, while the food list reads null until set.
 */
package www.patient.jykj_zxyl.health.bean;

import java.util.List;

public class CommitFoodBean {

    private double oil;
    private double salt;
    private List<ChooseFoodBean> foodArray;

    public double getOil() {
        return oil;
    }

    public void setOil(double oil) {
        this.oil = oil;
    }

    public double getSalt() {
        return salt;
    }

    public void setSalt(double salt) {
        this.salt = salt;
    }

    public List<ChooseFoodBean> getFoodArray() {
        return foodArray;
    }

    public void setFoodArray(List<ChooseFoodBean> foodArray) {
        this.foodArray = foodArray;
    }
}
