/*
 * Mutable holder for one binding record, with five string fields and plain getters and setters.
 */
package www.patient.jykj_zxyl.entity;

import java.io.Serializable;

/**
 * Implements Serializable, so instances can go through Java serialization, and renaming or
 * retyping a field changes the serialized form. No field is validated, and all of them start null.
 */
public class BindDeviceBean implements Serializable {
    private String bindStatus;
    private String bindingCode;
    private String linkPhone;
    private String patientCode;
    private String userName;


    public String getBindStatus() {
        return bindStatus;
    }

    public String getBindingCode() {
        return bindingCode;
    }

    public String getLinkPhone() {
        return linkPhone;
    }

    public String getPatientCode() {
        return patientCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setBindStatus(String bindStatus) {
        this.bindStatus = bindStatus;
    }

    public void setBindingCode(String bindingCode) {
        this.bindingCode = bindingCode;
    }

    public void setLinkPhone(String linkPhone) {
        this.linkPhone = linkPhone;
    }

    public void setPatientCode(String patientCode) {
        this.patientCode = patientCode;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
