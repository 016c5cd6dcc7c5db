/*
 * Holds an image code plus the caller's position, code, name and client type for a request about
 * one image. Each value is set and read through plain accessors with no validation.
 */
package www.patient.jykj_zxyl.entity.mySelf.conditions;

import java.io.Serializable;

/**
 * All its fields are Strings, which are themselves serializable, so no field needs special
 * handling when an instance is written.
 */
public class QueryRecordImgCond implements Serializable {
    /**
     * 影像编码
     */
    private String imgCode;
    /**
     * 登入人在哪边中心
     */
    private String loginPatientPosition;
    /**
     * 操作人编码
     */
    private String operPatientCode;
    /**
     * 操作人的名字
     */
    private String operPatientName;
    /**
     * 请求的客户端类型
     */
    private String requestClientType;

    /**
     * Returns the image code as set, or null until setImgCode is called.
     */
    public String getImgCode() {
        return imgCode;
    }

    public String getLoginPatientPosition() {
        return loginPatientPosition;
    }

    public String getOperPatientCode() {
        return operPatientCode;
    }

    public String getOperPatientName() {
        return operPatientName;
    }

    public String getRequestClientType() {
        return requestClientType;
    }

    public void setImgCode(String imgCode) {
        this.imgCode = imgCode;
    }

    public void setLoginPatientPosition(String loginPatientPosition) {
        this.loginPatientPosition = loginPatientPosition;
    }

    public void setOperPatientCode(String operPatientCode) {
        this.operPatientCode = operPatientCode;
    }

    public void setOperPatientName(String operPatientName) {
        this.operPatientName = operPatientName;
    }

    public void setRequestClientType(String requestClientType) {
        this.requestClientType = requestClientType;
    }
}
