package www.patient.jykj_zxyl.myappointment.activity;

/**
 * The medical record of one consultation ("reserveCode", "doctorCode"), as the records hub, the
 * clinic log details and the research pages open it: the screen is MedicalRecordActivity2.
 */
public class MedicalRecordActivity extends MedicalRecordActivity2 {
}
