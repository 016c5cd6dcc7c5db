/*
 * Holds the four string values of an emergency contact list request. They are set one by one
 * through setters and read back by getters, with no checks, conversion or defaults, so every field
 * stays null until it is set.
 */
package www.patient.jykj_zxyl.entity.mySelf.conditions;

import java.io.Serializable;

/**
 *  查询紧急联系人列表请求实体类
 */
public class QueryContactCond implements Serializable{
    /**
     *  查询人所在位置
     */
    private String loginPatientPosition;
    /**
     * 操作人的编码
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
     * Returns the stored value exactly as set, or null if its setter was never called.
     */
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
