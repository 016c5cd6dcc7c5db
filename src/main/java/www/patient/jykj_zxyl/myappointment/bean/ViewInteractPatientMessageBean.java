package www.patient.jykj_zxyl.myappointment.bean;

import java.util.List;

/**
 * A message the patient left after a consultation (getMessageAfterDiagnosis), its images
 * (","-joined URLs) and the doctors' replies.
 */
public class ViewInteractPatientMessageBean {
    private long admissionStartTimes;
    private String messageContent;
    private String patientLinkPhone;
    private String messageImgArray;
    private List<InteractPatientMessageActiveListBean> interactPatientMessageActiveList;

    public long getAdmissionStartTimes() { return admissionStartTimes; }
    public String getMessageContent() { return messageContent; }
    public String getPatientLinkPhone() { return patientLinkPhone; }
    public String getMessageImgArray() { return messageImgArray; }
    public List<InteractPatientMessageActiveListBean> getInteractPatientMessageActiveList() { return interactPatientMessageActiveList; }

    /** One doctor's reply; its type runs from 1 (normal) to 4 (most urgent). */
    public static class InteractPatientMessageActiveListBean {
        private String doctorName;
        private long doctorReplyDate;
        private int flagDoctorReplyType;
        private String doctorReplyContent;

        public String getDoctorName() { return doctorName; }
        public long getDoctorReplyDate() { return doctorReplyDate; }
        public int getFlagDoctorReplyType() { return flagDoctorReplyType; }
        public String getDoctorReplyContent() { return doctorReplyContent; }
    }
}
