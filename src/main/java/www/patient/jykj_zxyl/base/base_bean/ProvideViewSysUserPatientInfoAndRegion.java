/*
 * Holds the logged-in patient's profile as plain fields with one getter and one setter each;
 * nothing is checked or derived. Numbers use wrapper types (Long, Integer), so each is null when
 * the login answer leaves it out, and unboxing such a null into a primitive throws. Region parts
 * come as code and name pairs, and the last chosen hospital as code, name and logo; every setter
 * writes a single field, so callers set both halves of a pair themselves. Its fields are only
 * String, Long and Integer, so as a Serializable the whole object can be passed in an Intent or
 * Bundle.
 */
package www.patient.jykj_zxyl.base.base_bean;

import java.io.Serializable;

/** The logged-in patient, as the login call returns it in resJsonData. */
public class ProvideViewSysUserPatientInfoAndRegion implements Serializable {
    /**
     * Numeric id, kept apart from the text patientCode; callers may need either, and nothing here
     * keeps the two in step.
     */
    private Long patientId;
    private String patientCode;
    private String userName;
    private String userNameAlias;
    private String desensitizationName;
    private String userLogoUrl;
    private String linkPhone;
    /**
     * Nullable; check for null before unboxing, and compare with equals, since == on two Integer
     * objects compares references outside the small cached range.
     */
    private Integer gender;
    /**
     * Stored as a Long number with no unit or conversion applied here; turning it into a date is
     * left to callers.
     */
    private Long birthday;
    private String address;
    /**
     * Code of the province, whose display text is provinceName; the city and area pairs below
     * follow the same code-then-name form.
     */
    private String province;
    private String provinceName;
    private String city;
    private String cityName;
    private String area;
    private String areaName;
    private String profession;
    /**
     * A nullable Integer like the flags below; this class names none of its values.
     */
    private Integer userUseType;
    private String qrCode;
    /**
     * Flags arrive as nullable Integers, so a missing flag is null rather than 0, and any test
     * against a number must handle null first.
     */
    private Integer flagUserNameStatus;
    private Integer flagUserNameAliasStatus;
    private Integer flagHX;
    private String storeName;
    /**
     * Code, name and logo of the last chosen hospital are three separate fields; replacing one
     * does not touch the other two.
     */
    private String lastSelectedHospitalInfoCode;
    private String lastSelectedHospitalInfoName;
    private String lastSelectedHospitalLogoImg;

    public Long getPatientId() {
        return patientId;
    }

    public void setPatientId(Long patientId) {
        this.patientId = patientId;
    }

    public String getPatientCode() {
        return patientCode;
    }

    public void setPatientCode(String patientCode) {
        this.patientCode = patientCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserNameAlias() {
        return userNameAlias;
    }

    public void setUserNameAlias(String userNameAlias) {
        this.userNameAlias = userNameAlias;
    }

    public String getDesensitizationName() {
        return desensitizationName;
    }

    public void setDesensitizationName(String desensitizationName) {
        this.desensitizationName = desensitizationName;
    }

    public String getUserLogoUrl() {
        return userLogoUrl;
    }

    public void setUserLogoUrl(String userLogoUrl) {
        this.userLogoUrl = userLogoUrl;
    }

    public String getLinkPhone() {
        return linkPhone;
    }

    public void setLinkPhone(String linkPhone) {
        this.linkPhone = linkPhone;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public Long getBirthday() {
        return birthday;
    }

    public void setBirthday(Long birthday) {
        this.birthday = birthday;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public Integer getUserUseType() {
        return userUseType;
    }

    public void setUserUseType(Integer userUseType) {
        this.userUseType = userUseType;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public Integer getFlagUserNameStatus() {
        return flagUserNameStatus;
    }

    public void setFlagUserNameStatus(Integer flagUserNameStatus) {
        this.flagUserNameStatus = flagUserNameStatus;
    }

    public Integer getFlagUserNameAliasStatus() {
        return flagUserNameAliasStatus;
    }

    public void setFlagUserNameAliasStatus(Integer flagUserNameAliasStatus) {
        this.flagUserNameAliasStatus = flagUserNameAliasStatus;
    }

    public Integer getFlagHX() {
        return flagHX;
    }

    public void setFlagHX(Integer flagHX) {
        this.flagHX = flagHX;
    }

    /** The shop of a write-off (verifier) user. */
    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getLastSelectedHospitalInfoCode() {
        return lastSelectedHospitalInfoCode;
    }

    public void setLastSelectedHospitalInfoCode(String lastSelectedHospitalInfoCode) {
        this.lastSelectedHospitalInfoCode = lastSelectedHospitalInfoCode;
    }

    public String getLastSelectedHospitalInfoName() {
        return lastSelectedHospitalInfoName;
    }

    public void setLastSelectedHospitalInfoName(String lastSelectedHospitalInfoName) {
        this.lastSelectedHospitalInfoName = lastSelectedHospitalInfoName;
    }

    public String getLastSelectedHospitalLogoImg() {
        return lastSelectedHospitalLogoImg;
    }

    public void setLastSelectedHospitalLogoImg(String lastSelectedHospitalLogoImg) {
        this.lastSelectedHospitalLogoImg = lastSelectedHospitalLogoImg;
    }
}
