package www.patient.jykj_zxyl.entity;

import java.io.Serializable;

/**
 * One of the patient's own doctors, handed to the visit-record list (WDYS_JZJLListActivity).
 */
public class ProvidePatientBindingMyDoctorInfo implements Serializable {
    private String doctorCode;

    public String getDoctorCode() {
        return doctorCode;
    }

    public void setDoctorCode(String doctorCode) {
        this.doctorCode = doctorCode;
    }
}
