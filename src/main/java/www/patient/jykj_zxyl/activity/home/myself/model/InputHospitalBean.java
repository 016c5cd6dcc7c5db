package www.patient.jykj_zxyl.activity.home.myself.model;

import java.io.Serializable;

/**
 * One hospital the hospital lookup (QueryHospitalDialog) offers for the typed name.
 */
public class InputHospitalBean implements Serializable {
    private String hospitalName;

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }
}
