/*
 * Holds the paging and caller fields of an order list request as six independent strings, written
 * by setters and read by getters with nothing computed between them. It declares no
 * serialVersionUID, so Java derives one from the class shape, and adding or removing a field
 * changes it for copies serialized earlier.
 */
package www.patient.jykj_zxyl.entity.mySelf.conditions;

import java.io.Serializable;

/**
 *  我的订单请求实体类
 */
public class QueryOrder implements Serializable{
    /**
     * 第i页
     */
    private String  pageNum;
    /**
     * 每页有k行
     */
    private String  rowNum;
    /**
     * 登录人在哪边查询
     */
    private String  loginPatientPosition;
    /**
     * 请求客户端的类型
     */
    private String  requestClientType;
    /**
     * 操作人编码
     */
    private String  operPatientCode;
    /**
     * 操作人名字
     */
    private String  operPatientName;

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

    /**
     * Stores the value as given, and nothing here ties it to rowNum or keeps it positive.
     */
    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setRequestClientType(String requestClientType) {
        this.requestClientType = requestClientType;
    }

    /**
     * Overwrites any earlier value, including with null.
     */
    public void setRowNum(String rowNum) {
        this.rowNum = rowNum;
    }
}
