/*
 * Carries two patient values, a classify level kept as a String and a status kept as an int that
 * reads 0 until set, each with a plain getter and setter.
 */
package www.patient.jykj_zxyl.base.base_bean;

import java.io.Serializable;

public class PatientBaseCommonPersonalCenterBean implements Serializable {
    /**
     * 高血压线
     */
    private String htnLClassifyLevel;

    /**
     * 高血压状态
     */
    private int flagPatientStatus;

    public int getFlagPatientStatus() {
        return flagPatientStatus;
    }

    public String getHtnLClassifyLevel() {
        return htnLClassifyLevel;
    }

    public void setFlagPatientStatus(int flagPatientStatus) {
        this.flagPatientStatus = flagPatientStatus;
    }

    public void setHtnLClassifyLevel(String htnLClassifyLevel) {
        this.htnLClassifyLevel = htnLClassifyLevel;
    }
}
