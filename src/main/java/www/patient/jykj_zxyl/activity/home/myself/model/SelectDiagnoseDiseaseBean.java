/*
 * Holds one disease entry (code, id, name and name spell) along with a choosed flag. The selection
 * adapter reads that flag to draw the selected or unselected radio icon. Because the bean is
 * Serializable, the whole thing, flag included, can be passed to another screen, for example as an
 * Intent extra.
 */
package www.patient.jykj_zxyl.activity.home.myself.model;

import java.io.Serializable;

public class SelectDiagnoseDiseaseBean implements Serializable {

    private String diseaseCode;
    private int diseaseId;
    private String diseaseName;
    private String diseaseNameSpell;
    private boolean isChoosed;

    public String getDiseaseCode() {
        return diseaseCode;
    }

    public void setDiseaseCode(String diseaseCode) {
        this.diseaseCode = diseaseCode;
    }

    public int getDiseaseId() {
        return diseaseId;
    }

    public void setDiseaseId(int diseaseId) {
        this.diseaseId = diseaseId;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }

    public String getDiseaseNameSpell() {
        return diseaseNameSpell;
    }

    public void setDiseaseNameSpell(String diseaseNameSpell) {
        this.diseaseNameSpell = diseaseNameSpell;
    }

    public boolean isChoosed() {
        return isChoosed;
    }

    public void setChoosed(boolean choosed) {
        isChoosed = choosed;
    }
}
