/*
 * Holds a small record of five values (an age, a gender code, a count, a name and a reminder
 * text), each read and written directly through its getter and setter with no checks.
 */
package www.patient.jykj_zxyl.freeclinic.bean;

public class OneKeyInquiryBean {
    private int age;
    private int figureTextLastCount;
    /**
     * Gender is an int code; when unset it reads 0, as do age and figureTextLastCount.
     */
    private int gender;
    private String mainUserName;
    private String remind;

    public int getAge() {
        return age;
    }

    public int getFigureTextLastCount() {
        return figureTextLastCount;
    }

    public int getGender() {
        return gender;
    }

    public String getMainUserName() {
        return mainUserName;
    }

    public String getRemind() {
        return remind;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setFigureTextLastCount(int figureTextLastCount) {
        this.figureTextLastCount = figureTextLastCount;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setMainUserName(String mainUserName) {
        this.mainUserName = mainUserName;
    }

    public void setRemind(String remind) {
        this.remind = remind;
    }
}
