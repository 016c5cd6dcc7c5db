/*
 * Plain holder for three strings. The setters store whatever they are given, including null, and
 * their parameter names differ from the fields they fill.
 */
package www.patient.jykj_zxyl.entity;

public class DocterFriendChildEntity {
    private String LM;


    private String Name;
    private String YY;
    public String getLM() {
        return LM;
    }

    public String getName() {
        return Name;
    }

    public String getYY() {
        return YY;
    }

    public void setLM(String linkMan) {
        LM = linkMan;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setYY(String hospitalName) {
        YY = hospitalName;
    }
}
