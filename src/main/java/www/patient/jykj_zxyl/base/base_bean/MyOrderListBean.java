/*
 * Holds one order record as a plain mutable value object: private fields, each with one public
 * getter and one setter, and no validation, derived values or logic linking fields. It gathers
 * order amounts and counts, order and treatment state flags, reservation times and signing details
 * in one object. It extends MultiItemEntity, so it can be passed wherever that type is expected,
 * and it is marked Serializable. Fields never set keep Java defaults: 0 for the numeric primitives
 * and null for the String and Integer fields.
 */
package www.patient.jykj_zxyl.base.base_bean;

import java.io.Serializable;

public class MyOrderListBean extends MultiItemEntity implements Serializable {

    /**
     * 订单编码
     */
    private String orderCode;

    /**
     * Boxed Integer, unlike the other numeric fields, so it stays null until set; unboxing an
     * unset value, as in int id = getOrderId(), throws NullPointerException.
     */
    private Integer orderId;
    /**
     * 订单类型
     */
    private int orderType;
    /**
     * 订单状态
     */
    private int flagOrderState;
    /**
     * Text paired with flagOrderState; the two are set separately and nothing here keeps them
     * matched, so changing the state code without the name leaves them out of step.
     */
    private String flagOrderStateName;
    /**
     * orderTotal, actualPayment, the two discount fields and serviceTotal are stored exactly as
     * given and none is computed from another; for example, actualPayment stays 0 unless set, even
     * when orderTotal is 100.
     */
    private double orderTotal;
    /**
     * 实际支付
     */
    private double actualPayment;
    private double priceDiscountCoupon;
    private double priceDiscountIntegral;
    /**
     * 基础服务费
     */
    private double serviceTotal;
    /**
     * orderNo and orderCode are separate Strings; the class neither derives one from the other nor
     * checks that they differ.
     */
    private String orderNo;
    /**
     * A plain int kept apart from flagOrderState; setting one leaves the other untouched.
     */
    private int flagTreatmentState;
    /**
     * A long that reads 0 when never set, so a 0 cannot be told apart from a missing value; the
     * same holds for the sign and reserve times below.
     */
    private long createDate;

    /**
     * The three Totle counts, callTotle, treatmentType, treatmentTypeTime and proCount are
     * primitive ints, so an absent value reads as 0 rather than null.
     */
    private int audioTotle;
    private int videoTotle;
    private int figureTextTotle;
    private int treatmentType;
    private int treatmentTypeTime;
    private int callTotle;
    /**
     * guideRate is an int while detectRate is a String, so callers must compare or format them
     * differently; each rate has its own unit code and unit name, all set independently.
     */
    private int guideRate;
    private String guideRateUnitCode;
    private String guideRateUnitName;
    private String detectRate;
    private String detectRateUnitCode;
    private String detectRateUnitName;
    private int proCount;

    /**
     * Stored as an int flag, not a boolean; the class attaches no meaning to its values.
     */
    private int ifSignRelaction;
    /**
     * 签约类型名称
     */
    private String signTypeName;
    /**
     * 签约编号
     */
    private String signNo;
    /**
     * 医生电话
     */
    private String doctorPhone;
    /**
     * 签约状态名称
     */
    private String signStatusName;
    /**
     * 签约时长
     */
    private String signDurationName;
    /**
     * 签约时长单位
     */
    private String signDurationUnit;
    /**
     * 签约状态
     */
    private String signStatus;

    /**
     * mainDoctorName and mainDoctorCode are separate fields, and no link between them is enforced
     * here.
     */
    private String mainDoctorName;

    private String mainDoctorCode;
    /**
     * 开始时间
     */
    private long signStartTime;
    /**
     * 结束时间
     */
    private long signEndTime;


    /**
     * reserveTime and reserveEndTime are independent longs; nothing checks order, so a start of
     * 200 with an end of 100 is accepted.
     */
    private long reserveTime;

    private long reserveEndTime;

    /**
     * The numeric length; signDurationName, signDurationUnit and signUnit are separate Strings set
     * on their own, so a duration of 3 carries no unit unless one of those is filled.
     */
    private int signDuration;

    private String signPackageCode;

    /**
     * signCode, signPackageCode and signTypeCode are independent Strings; nothing checks that
     * signTypeName matches signTypeCode.
     */
    private String signCode;
    /**
     * 签约类型
     */
    private String signTypeCode;






    /**
     * 办理服务地址
     */
    private String signingUrl;
    /**
     * 医生成功地址
     */
    private String successfulUrl;



    /**
     * Getters return the stored field with no conversion; for the String fields that means null
     * when unset.
     */
    public double getActualPayment() {
        return actualPayment;
    }

    public int getAudioTotle() {
        return audioTotle;
    }

    public int getCallTotle() {
        return callTotle;
    }

    public long getCreateDate() {
        return createDate;
    }

    public String getDetectRate() {
        return detectRate;
    }

    public String getDetectRateUnitCode() {
        return detectRateUnitCode;
    }

    public String getDetectRateUnitName() {
        return detectRateUnitName;
    }

    public String getDoctorPhone() {
        return doctorPhone;
    }

    public int getFigureTextTotle() {
        return figureTextTotle;
    }

    public int getFlagOrderState() {
        return flagOrderState;
    }

    public String getFlagOrderStateName() {
        return flagOrderStateName;
    }

    public int getFlagTreatmentState() {
        return flagTreatmentState;
    }

    public int getGuideRate() {
        return guideRate;
    }

    public String getGuideRateUnitCode() {
        return guideRateUnitCode;
    }

    public String getGuideRateUnitName() {
        return guideRateUnitName;
    }

    public int getIfSignRelaction() {
        return ifSignRelaction;
    }

    public String getMainDoctorCode() {
        return mainDoctorCode;
    }

    public String getMainDoctorName() {
        return mainDoctorName;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public double getOrderTotal() {
        return orderTotal;
    }

    public int getOrderType() {
        return orderType;
    }

    public double getPriceDiscountCoupon() {
        return priceDiscountCoupon;
    }

    public double getPriceDiscountIntegral() {
        return priceDiscountIntegral;
    }

    public int getProCount() {
        return proCount;
    }

    public long getReserveEndTime() {
        return reserveEndTime;
    }

    public long getReserveTime() {
        return reserveTime;
    }

    public double getServiceTotal() {
        return serviceTotal;
    }

    public String getSignCode() {
        return signCode;
    }

    public int getSignDuration() {
        return signDuration;
    }

    public String getSignDurationName() {
        return signDurationName;
    }

    public String getSignDurationUnit() {
        return signDurationUnit;
    }

    public long getSignEndTime() {
        return signEndTime;
    }

    public String getSignNo() {
        return signNo;
    }

    public String getSignPackageCode() {
        return signPackageCode;
    }

    public long getSignStartTime() {
        return signStartTime;
    }

    public String getSignStatus() {
        return signStatus;
    }

    public String getSignStatusName() {
        return signStatusName;
    }

    public String getSignTypeCode() {
        return signTypeCode;
    }

    public String getSignTypeName() {
        return signTypeName;
    }

    /**
     * Reads signUnit, which is declared at the end of the class; Java resolves fields anywhere in
     * the class body, so that position has no effect.
     */
    public String getSignUnit() {
        return signUnit;
    }

    public String getSigningUrl() {
        return signingUrl;
    }

    public String getSuccessfulUrl() {
        return successfulUrl;
    }

    public int getTreatmentType() {
        return treatmentType;
    }

    public int getTreatmentTypeTime() {
        return treatmentTypeTime;
    }

    public int getVideoTotle() {
        return videoTotle;
    }

    /**
     * Setters store the argument as is, with no range or null check; a negative amount or a null
     * String is kept unchanged.
     */
    public void setActualPayment(double actualPayment) {
        this.actualPayment = actualPayment;
    }

    public void setAudioTotle(int audioTotle) {
        this.audioTotle = audioTotle;
    }

    public void setCallTotle(int callTotle) {
        this.callTotle = callTotle;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setDetectRate(String detectRate) {
        this.detectRate = detectRate;
    }

    public void setDetectRateUnitCode(String detectRateUnitCode) {
        this.detectRateUnitCode = detectRateUnitCode;
    }

    public void setDetectRateUnitName(String detectRateUnitName) {
        this.detectRateUnitName = detectRateUnitName;
    }

    public void setDoctorPhone(String doctorPhone) {
        this.doctorPhone = doctorPhone;
    }

    public void setFigureTextTotle(int figureTextTotle) {
        this.figureTextTotle = figureTextTotle;
    }

    public void setFlagOrderState(int flagOrderState) {
        this.flagOrderState = flagOrderState;
    }

    public void setFlagOrderStateName(String flagOrderStateName) {
        this.flagOrderStateName = flagOrderStateName;
    }

    public void setFlagTreatmentState(int flagTreatmentState) {
        this.flagTreatmentState = flagTreatmentState;
    }

    public void setGuideRate(int guideRate) {
        this.guideRate = guideRate;
    }

    public void setGuideRateUnitCode(String guideRateUnitCode) {
        this.guideRateUnitCode = guideRateUnitCode;
    }

    public void setGuideRateUnitName(String guideRateUnitName) {
        this.guideRateUnitName = guideRateUnitName;
    }

    public void setIfSignRelaction(int ifSignRelaction) {
        this.ifSignRelaction = ifSignRelaction;
    }

    public void setMainDoctorCode(String mainDoctorCode) {
        this.mainDoctorCode = mainDoctorCode;
    }

    public void setMainDoctorName(String mainDoctorName) {
        this.mainDoctorName = mainDoctorName;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    /**
     * Accepts null, which returns the id to its unset state.
     */
    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderTotal(double orderTotal) {
        this.orderTotal = orderTotal;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPriceDiscountCoupon(double priceDiscountCoupon) {
        this.priceDiscountCoupon = priceDiscountCoupon;
    }

    public void setPriceDiscountIntegral(double priceDiscountIntegral) {
        this.priceDiscountIntegral = priceDiscountIntegral;
    }

    public void setProCount(int proCount) {
        this.proCount = proCount;
    }

    public void setReserveEndTime(long reserveEndTime) {
        this.reserveEndTime = reserveEndTime;
    }

    public void setReserveTime(long reserveTime) {
        this.reserveTime = reserveTime;
    }

    public void setServiceTotal(double serviceTotal) {
        this.serviceTotal = serviceTotal;
    }

    public void setSignCode(String signCode) {
        this.signCode = signCode;
    }

    public void setSignDuration(int signDuration) {
        this.signDuration = signDuration;
    }

    public void setSignDurationName(String signDurationName) {
        this.signDurationName = signDurationName;
    }

    public void setSignDurationUnit(String signDurationUnit) {
        this.signDurationUnit = signDurationUnit;
    }

    public void setSignEndTime(long signEndTime) {
        this.signEndTime = signEndTime;
    }

    public void setSignNo(String signNo) {
        this.signNo = signNo;
    }

    public void setSignPackageCode(String signPackageCode) {
        this.signPackageCode = signPackageCode;
    }

    public void setSignStartTime(long signStartTime) {
        this.signStartTime = signStartTime;
    }

    public void setSignStatus(String signStatus) {
        this.signStatus = signStatus;
    }

    public void setSignStatusName(String signStatusName) {
        this.signStatusName = signStatusName;
    }

    public void setSignTypeCode(String signTypeCode) {
        this.signTypeCode = signTypeCode;
    }

    public void setSignTypeName(String signTypeName) {
        this.signTypeName = signTypeName;
    }

    public void setSignUnit(String signUnit) {
        this.signUnit = signUnit;
    }

    public void setSigningUrl(String signingUrl) {
        this.signingUrl = signingUrl;
    }

    public void setSuccessfulUrl(String successfulUrl) {
        this.successfulUrl = successfulUrl;
    }

    public void setTreatmentType(int treatmentType) {
        this.treatmentType = treatmentType;
    }

    public void setTreatmentTypeTime(int treatmentTypeTime) {
        this.treatmentTypeTime = treatmentTypeTime;
    }

    public void setVideoTotle(int videoTotle) {
        this.videoTotle = videoTotle;
    }

    /**
     * Used by getSignUnit and setSignUnit; kept apart from signDurationUnit, and the class never
     * copies one into the other.
     */
    private String signUnit;
}
