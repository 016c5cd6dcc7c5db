package www.patient.jykj_zxyl.base.base_bean;

/**
 * One entry of a doctor's not-yet-processed list (getDoctorNotProcessList), as the doctor-clinic
 * presenter parses it. The clinic screen that showed these entries exists only as a binding, so no
 * field of it is read.
 */
public class ClinicUnreadMsgBean {
}
