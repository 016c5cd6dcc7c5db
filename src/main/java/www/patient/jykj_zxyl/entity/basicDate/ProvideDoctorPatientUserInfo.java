package www.patient.jykj_zxyl.entity.basicDate;

import java.io.Serializable;

/** One doctor-patient contact of the message list (no field is read yet). */
public class ProvideDoctorPatientUserInfo implements Serializable {
}
