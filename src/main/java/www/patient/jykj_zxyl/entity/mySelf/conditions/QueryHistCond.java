/*
 * Gathers the parameters of a paged history list query: who is asking and from which client, a
 * data source type, one free-text value that may be a hospital or a disease name, and the page
 * number and page size. All eight values are strings stored exactly as given. The class does no
 * validation, so null, empty or non-numeric values reach the reader untouched.
 */
package www.patient.jykj_zxyl.entity.mySelf.conditions;

import java.io.Serializable;

/**
 *  查询历史就诊人列表请求实体类
 */
public class QueryHistCond implements Serializable {
    /**
     * 请求客户端类型
     */
    private String  requestClientType;
    /**
     * 操作人编码
     */
    private String  operPatientCode;
    /**
     *操作人的名字
     */
    private String  operPatientName;
    /**
     * 所医院客户端位置的编码
     */
    private String  loginPatientPosition;
    /**
     * 数据来源类型
     */
    private String  dataSourceType;
    /**
     * 医院名称或者疾病名称
     */
    private String  hospitalNameOrDiseaseName;
    /**
     * 第i页
     */
    private String  pageNum;
    /**
     * 每页有k行
     */
    private String  rowNum;

    public String getDataSourceType() {
        return dataSourceType;
    }

    /**
     * Returns the single search text. The class keeps no flag saying which of the two kinds of
     * name it holds.
     */
    public String getHospitalNameOrDiseaseName() {
        return hospitalNameOrDiseaseName;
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

    /**
     * Returns the page number as text, so any conversion to a number, and its failure on bad
     * input, happens in the caller.
     */
    public String getPageNum() {
        return pageNum;
    }

    public String getRequestClientType() {
        return requestClientType;
    }

    public String getRowNum() {
        return rowNum;
    }

    public void setDataSourceType(String dataSourceType) {
        this.dataSourceType = dataSourceType;
    }

    public void setHospitalNameOrDiseaseName(String hospitalNameOrDiseaseName) {
        this.hospitalNameOrDiseaseName = hospitalNameOrDiseaseName;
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
