package www.patient.jykj_zxyl.entity.shouye;

import java.io.Serializable;

/** A doctor card handed to the doctor detail screen. */
public class ProvideViewDoctorExpertRecommend implements Serializable {
    private String doctorCode;

    public String getDoctorCode() {
        return doctorCode;
    }

    public void setDoctorCode(String doctorCode) {
        this.doctorCode = doctorCode;
    }
}
