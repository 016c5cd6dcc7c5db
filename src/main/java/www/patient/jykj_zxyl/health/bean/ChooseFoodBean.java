/*
 * Holds one chosen food entry as plain data: menu code and name, a double quantity, type, image,
 * energy, oil and salt, plus amount, unit and number strings. It is Serializable, and getChooseNum
 * and setChooseNum are a second name for the dietMenuNumber field.
 */
package www.patient.jykj_zxyl.health.bean;

import java.io.Serializable;

public class ChooseFoodBean implements Serializable {

    private String dietMenuCode;
    private String dietMenuName;
    /**
     * Shared with getChooseNum and setChooseNum; a write through either name changes what both
     * read, e.g. setChooseNum(2.5) makes getDietMenuNumber() return 2.5.
     */
    private double dietMenuNumber;
    private String foodType;
    private String imgUrl;
    private double chooseEnergy;
    /**
     * oil and salt start as the string "0", so an entry whose values were never set reads "0", not
     * null. CommitFoodBean stores these as doubles, so moving a value across needs parsing, e.g.
     * "0" to 0.0.
     */
    private String oil ="0";
    private String salt ="0";

    public double getChooseEnergy() {
        return chooseEnergy;
    }

    public void setChooseEnergy(double chooseEnergy) {
        this.chooseEnergy = chooseEnergy;
    }

    public String getOil() {
        return oil;
    }

    public void setOil(String oil) {
        this.oil = oil;
    }

    public String getSalt() {
        return salt;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public String getDietMenuCode() {
        return dietMenuCode;
    }

    public void setDietMenuCode(String dietMenuCode) {
        this.dietMenuCode = dietMenuCode;
    }

    public String getDietMenuName() {
        return dietMenuName;
    }

    public void setDietMenuName(String dietMenuName) {
        this.dietMenuName = dietMenuName;
    }

    public double getDietMenuNumber() {
        return dietMenuNumber;
    }

    public void setDietMenuNumber(double dietMenuNumber) {
        this.dietMenuNumber = dietMenuNumber;
    }

    public String getFoodType() {
        return foodType;
    }

    public void setFoodType(String foodType) {
        this.foodType = foodType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getFoodAmount() {
        return foodAmount;
    }

    public void setFoodAmount(String foodAmount) {
        this.foodAmount = foodAmount;
    }

    public String getFoodEnergy() {
        return foodEnergy;
    }

    public void setFoodEnergy(String foodEnergy) {
        this.foodEnergy = foodEnergy;
    }

    public String getFoodUnit() {
        return foodUnit;
    }

    public void setFoodUnit(String foodUnit) {
        this.foodUnit = foodUnit;
    }

    public String getFoodUnitName() {
        return foodUnitName;
    }

    public void setFoodUnitName(String foodUnitName) {
        this.foodUnitName = foodUnitName;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * These fields are declared after their accessors, which Java allows; they start as null.
     */
    private String foodAmount;
    private String foodEnergy;
    private String foodUnit;
    private String foodUnitName;
    private String number;


    /**
     * Reads dietMenuNumber; there is no separate chooseNum field.
     */
    public double getChooseNum() {
        return dietMenuNumber;
    }

    public void setChooseNum(double chooseNum) {
        this.dietMenuNumber = chooseNum;
    }
}
