package www.patient.jykj_zxyl.base.base_bean;

/**
 * One bookable day at the head of the booking screen: its start in milliseconds and its date
 * text (yyyy-MM-dd).
 */
public class ReservePatientDoctorInfoBean {
    private long times;
    private String sourceDate;

    public long getTimes() { return times; }
    public String getSourceDate() { return sourceDate; }
}
