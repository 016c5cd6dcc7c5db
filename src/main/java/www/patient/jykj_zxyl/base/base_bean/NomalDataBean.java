/*
 * Holds one selectable data item: a code and name pair, a choice flag, and attribute, base,
 * disease type and sign package fields, each read and written through its own getter and setter
 * with no logic. Unlike the other beans here, it does not implement Serializable.
 */
package www.patient.jykj_zxyl.base.base_bean;

public class NomalDataBean {

    /**
     * 数据编码
     */
    private int code;
    /**
     * 数据名称
     */
    private String name;

    /**
     * Defaults to false; it is read through isChoice, the usual boolean accessor form, and the
     * setter only overwrites this object's flag, so no other item's flag is cleared here.
     */
    private boolean choice;

    private String signPackageCode;

    /**
     * attrCode, basicsDomainId and baseCode are boxed Integers that stay null until set, while
     * code is a primitive int that reads 0; unboxing a null one throws NullPointerException.
     */
    private Integer attrCode;

    private String attrName;

    private String baseName;

    private Integer basicsDomainId;

    private Integer baseCode;

    private String diseaseTypeCode;

    private String diseaseTypeName;

    public Integer getAttrCode() {
        return attrCode;
    }

    public String getAttrName() {
        return attrName;
    }

    public Integer getBaseCode() {
        return baseCode;
    }

    public String getBaseName() {
        return baseName;
    }

    public Integer getBasicsDomainId() {
        return basicsDomainId;
    }

    public int getCode() {
        return code;
    }

    public String getDiseaseTypeCode() {
        return diseaseTypeCode;
    }

    public String getDiseaseTypeName() {
        return diseaseTypeName;
    }

    public String getName() {
        return name;
    }

    public String getSignPackageCode() {
        return signPackageCode;
    }

    public boolean isChoice() {
        return choice;
    }

    public void setAttrCode(Integer attrCode) {
        this.attrCode = attrCode;
    }

    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }

    public void setBaseCode(Integer baseCode) {
        this.baseCode = baseCode;
    }

    public void setBaseName(String baseName) {
        this.baseName = baseName;
    }

    public void setBasicsDomainId(Integer basicsDomainId) {
        this.basicsDomainId = basicsDomainId;
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDiseaseTypeCode(String diseaseTypeCode) {
        this.diseaseTypeCode = diseaseTypeCode;
    }

    public void setDiseaseTypeName(String diseaseTypeName) {
        this.diseaseTypeName = diseaseTypeName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSignPackageCode(String signPackageCode) {
        this.signPackageCode = signPackageCode;
    }
}
