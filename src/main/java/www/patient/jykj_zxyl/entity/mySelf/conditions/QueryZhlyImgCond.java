/*
 * Carries an image code and an orderCode together with the four caller fields, all as strings, so
 * one request can name both an image and an order. Values are stored and returned unchanged, and
 * the class holds no logic that ties imgCode to orderCode or checks either one.
 */
package www.patient.jykj_zxyl.entity.mySelf.conditions;

import java.io.Serializable;

/**
 *电子影像请求实体类
 */
public class QueryZhlyImgCond implements Serializable{
    /**
     * 影像编码
     */
    private String imgCode;
    /**
     * 登录人所处的位置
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
     * 医嘱编码
     */
    private String orderCode;
    /**
     * 客户端类型
     */
    private String  requestClientType;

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

    /**
     * Returns the order code as set. It may be null even when imgCode is set, since no setter
     * looks at the other field.
     */
    public String getOrderCode() {
        return orderCode;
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

    /**
     * Overwrites only orderCode and leaves imgCode as it was.
     */
    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setRequestClientType(String requestClientType) {
        this.requestClientType = requestClientType;
    }
}
