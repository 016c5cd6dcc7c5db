/*
 * Carries the same four caller fields as QueryContactCond, plus pageNum and rowNum for a paged
 * request. The two classes share no supertype, so adding or renaming a field in one does not reach
 * the other.
 */
package www.patient.jykj_zxyl.entity.mySelf.conditions;

import java.io.Serializable;

/**
 *  分页查询紧急联系人请求实体类
 */
public class QueryContactCondPage implements Serializable{

    private String loginPatientPosition;
    private String operPatientCode;
    private String operPatientName;
    /**
     * Kept as a string, so this class never parses it. A non-numeric, zero or negative value
     * passes through unchanged to whatever reads it.
     */
    private String pageNum;
    private String requestClientType;
    /**
     * Stored the same way as pageNum, and nothing here checks how the two relate.
     */
    private String rowNum;

    public String getLoginPatientPosition() {
        return loginPatientPosition;
    }

    public String getOperPatientCode() {
        return operPatientCode;
    }

    public String getOperPatientName() {
        return operPatientName;
    }

    public String getPageNum() {
        return pageNum;
    }

    public String getRequestClientType() {
        return requestClientType;
    }

    public String getRowNum() {
        return rowNum;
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

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setRequestClientType(String requestClientType) {
        this.requestClientType = requestClientType;
    }

    public void setRowNum(String rowNum) {
        this.rowNum = rowNum;
    }
}
