package www.patient.jykj_zxyl.entity.wdzs;

import java.io.Serializable;

/** The consultation a booking opens with its doctor, handed to the order screen. */
public class ProvideInteractPatientInterrogation implements Serializable {
    private String doctorCode;
    private String doctorName;

    public void setDoctorCode(String doctorCode) {
        this.doctorCode = doctorCode;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }
}
