/*
 * Holds the booking answer as read-only data: there are getters but no setters or constructor, so
 * values come only from whatever fills the fields directly. Primitive fields (prices, counts,
 * times) read 0 when absent, while String and object fields read null; in particular
 * getReservePatientDoctorInfo returns null unless the answer carries that part.
 */
package www.patient.jykj_zxyl.base.base_bean;

/**
 * The answer to a research-visit or consultation booking (reservePatientCommit, commitReservation):
 * the booked order and its times, or
 * status "3" with the doctor's order (reservePatientDoctorInfo) still to pay.
 */
public class ReservePatientCommitBean {
    /**
     * status is text, so a check for "3" needs equals rather than ==, and a null status must be
     * handled before calling methods on it.
     */
    private String status;
    private String reserveStatus;
    private String message;
    private String orderCode;
    private String reserveRosterDateCode;
    private String reserveProjectCode;
    private String reserveProjectName;
    private String mainDoctorCode;
    private String mainDoctorName;
    private String doctorHospitalCode;
    private String doctorHospitalName;
    private String doctorHospitalImg;
    private String failurePay;
    private String confim;
    /**
     * A float here, while the nested payment part keeps its price as a double; read each price
     * from its own getter.
     */
    private float orderAndSignPrice;
    private int viewReserveToDoctorCount;
    /**
     * Start and end are long numbers, 0 when the answer omits them; no unit is fixed here.
     */
    private long reserveConfigStart;
    private long reserveConfigEnd;
    /**
     * This type resolves to the nested class below, not to the package's top-level
     * ReservePatientDoctorInfoBean, because a member class hides it inside this file; code
     * elsewhere must write ReservePatientCommitBean.ReservePatientDoctorInfoBean to reach this
     * one.
     */
    private ReservePatientDoctorInfoBean reservePatientDoctorInfo;

    public String getStatus() {
        return status;
    }

    public String getReserveStatus() {
        return reserveStatus;
    }

    public String getMessage() {
        return message;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getReserveRosterDateCode() {
        return reserveRosterDateCode;
    }

    public String getReserveProjectCode() {
        return reserveProjectCode;
    }

    public String getReserveProjectName() {
        return reserveProjectName;
    }

    public String getMainDoctorCode() {
        return mainDoctorCode;
    }

    public String getMainDoctorName() {
        return mainDoctorName;
    }

    public String getDoctorHospitalCode() {
        return doctorHospitalCode;
    }

    public String getDoctorHospitalName() {
        return doctorHospitalName;
    }

    public String getDoctorHospitalImg() {
        return doctorHospitalImg;
    }

    public String getFailurePay() {
        return failurePay;
    }

    public int getViewReserveToDoctorCount() {
        return viewReserveToDoctorCount;
    }

    public long getReserveConfigStart() {
        return reserveConfigStart;
    }

    public long getReserveConfigEnd() {
        return reserveConfigEnd;
    }

    public String getConfim() {
        return confim;
    }

    public float getOrderAndSignPrice() {
        return orderAndSignPrice;
    }

    public ReservePatientDoctorInfoBean getReservePatientDoctorInfo() {
        return reservePatientDoctorInfo;
    }

    /** The doctor and order of a booking that waits for payment. */
    public static class ReservePatientDoctorInfoBean {
        /**
         * Repeats the order and doctor fields of the outer class for the booking that waits for
         * payment; the two sets are separate fields and are not kept in step.
         */
        private String orderCode;
        private String mainDoctorCode;
        private String mainDoctorName;
        private String doctorHospitalCode;
        private String doctorHospitalName;
        private String doctorHospitalImg;
        private long reserveConfigStart;
        /**
         * A plain int, 0 when absent; this class names none of its values.
         */
        private int treatmentType;
        private double orderAndSignPrice;

        public String getOrderCode() {
            return orderCode;
        }

        public String getMainDoctorCode() {
            return mainDoctorCode;
        }

        public String getMainDoctorName() {
            return mainDoctorName;
        }

        public String getDoctorHospitalCode() {
            return doctorHospitalCode;
        }

        public String getDoctorHospitalName() {
            return doctorHospitalName;
        }

        public String getDoctorHospitalImg() {
            return doctorHospitalImg;
        }

        public long getReserveConfigStart() {
            return reserveConfigStart;
        }

        public int getTreatmentType() {
            return treatmentType;
        }

        public double getOrderAndSignPrice() {
            return orderAndSignPrice;
        }
    }
}
