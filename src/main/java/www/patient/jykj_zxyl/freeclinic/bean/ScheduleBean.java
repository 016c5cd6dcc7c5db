/*
 * Holds one sign-log record with a list of expert entries. Both the outer and nested classes
 * implement Serializable, so a whole ScheduleBean, list included, can pass through Java
 * serialization. The accessors only assign and return fields.
 */
package www.patient.jykj_zxyl.freeclinic.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape; adding or
 * renaming a field changes it, and copies serialized before the change then fail to deserialize
 * with InvalidClassException.
 */
public class ScheduleBean implements Serializable {
    /**
     * The creation date is kept as a String here, whereas SigningClinicBean keeps its dates as
     * long values.
     */
    private String createDate;
    private String signLogCode;
    private String signLogDesc;
    private String signLogName;
    private int signLogStatus;
    /**
     * Serialization succeeds only if the list object assigned here is itself serializable, as
     * ArrayList is; its elements are SignLogExpertDTO instances, which are.
     */
    private List<SignLogExpertDTO> signLogExpert;

    public String getCreateDate() {
        return createDate;
    }

    public String getSignLogCode() {
        return signLogCode;
    }

    public String getSignLogDesc() {
        return signLogDesc;
    }

    public List<SignLogExpertDTO> getSignLogExpert() {
        return signLogExpert;
    }

    public String getSignLogName() {
        return signLogName;
    }

    public int getSignLogStatus() {
        return signLogStatus;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setSignLogCode(String signLogCode) {
        this.signLogCode = signLogCode;
    }

    public void setSignLogDesc(String signLogDesc) {
        this.signLogDesc = signLogDesc;
    }

    public void setSignLogExpert(List<SignLogExpertDTO> signLogExpert) {
        this.signLogExpert = signLogExpert;
    }

    public void setSignLogName(String signLogName) {
        this.signLogName = signLogName;
    }

    public void setSignLogStatus(int signLogStatus) {
        this.signLogStatus = signLogStatus;
    }

    /**
     * Being a static nested class, it serializes without pulling in an outer ScheduleBean
     * instance; status is an int that defaults to 0.
     */
    public static class SignLogExpertDTO implements Serializable {
        private String expertCode;
        private String expertName;
        private int status;

        public String getExpertCode() {
            return expertCode;
        }

        public String getExpertName() {
            return expertName;
        }

        public int getStatus() {
            return status;
        }

        public void setExpertCode(String expertCode) {
            this.expertCode = expertCode;
        }

        public void setExpertName(String expertName) {
            this.expertName = expertName;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
