package www.patient.jykj_zxyl.base.base_bean;

/**
 * One of my appointments (getAppointmentList): the doctor, what was booked, when, and its state.
 */
public class MyReservationListBean {
    private String orderCode;
    private String mainDoctorName;
    private String reserveProjectName;
    private long reserveConfigStart;
    private String reserveStatusName;

    public String getOrderCode() { return orderCode; }
    public String getMainDoctorName() { return mainDoctorName; }
    public String getReserveProjectName() { return reserveProjectName; }
    public long getReserveConfigStart() { return reserveConfigStart; }
    public String getReserveStatusName() { return reserveStatusName; }
}
