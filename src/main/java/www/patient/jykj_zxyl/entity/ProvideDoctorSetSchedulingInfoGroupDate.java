package www.patient.jykj_zxyl.entity;

import java.io.Serializable;
import java.util.Date;

/** The booked day of a doctor's schedule, handed to the order screen with a booking. */
public class ProvideDoctorSetSchedulingInfoGroupDate implements Serializable {
    private Date workDate;
    private boolean choice;

    public void setWorkDate(Date workDate) {
        this.workDate = workDate;
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
    }
}
