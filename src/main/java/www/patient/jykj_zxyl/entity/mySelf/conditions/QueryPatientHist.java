/*
 * Names one history record by recordId, together with the caller's client type, name, position and
 * code. All five are plain string fields with getters and setters and no logic between them.
 */
package www.patient.jykj_zxyl.entity.mySelf.conditions;

import java.io.Serializable;

/**
 * 查询某一历史就诊人具体信息请求实体类
 */
public class QueryPatientHist implements Serializable{
    /**
     * 请求的客户端类型
     */
    private String requestClientType;
    /**
     * 操作人的名字
     */
    private String operPatientName;
    /**
     * 登入人在哪边中心
     */
    private String loginPatientPosition;
    /**
     * 操作人的编码
     */
    private String operPatientCode;
    /**
     * 记录id
     */
    private String recordId;

    public String getLoginPatientPosition() {
        return loginPatientPosition;
    }

    public String getOperPatientCode() {
        return operPatientCode;
    }

    public String getOperPatientName() {
        return operPatientName;
    }

    /**
     * Returns the record id exactly as set. Its format is not checked, so an empty or null id
     * comes back as is.
     */
    public String getRecordId() {
        return recordId;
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

    /**
     * The only field that picks a record; the other four describe the caller, and none of them is
     * checked against it.
     */
    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setRequestClientType(String requestClientType) {
        this.requestClientType = requestClientType;
    }
}
