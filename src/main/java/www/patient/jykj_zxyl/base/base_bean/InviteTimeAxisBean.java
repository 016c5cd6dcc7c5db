package www.patient.jykj_zxyl.base.base_bean;

import java.io.Serializable;

/**
 * One step of an expert consultation's timeline (getPatientLineInfo): what happened and a note.
 */
public class InviteTimeAxisBean implements Serializable {
    private String title;
    private String remark;

    public String getTitle() {
        return title;
    }

    public String getRemark() {
        return remark;
    }
}
