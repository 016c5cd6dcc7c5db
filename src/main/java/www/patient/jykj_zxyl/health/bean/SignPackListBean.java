/*
 * Describes one sign package offered by a doctor. It holds the department, doctor code and title,
 * hospital and user names, a logo path, package and sign-type codes with their names, a resource
 * attribute name, a package type number and a choice flag. It implements Serializable, so
 * instances can go through Java serialization. Only isChoose and contractPackageType are
 * primitives; the other fields are Strings that stay null until set.
 */
package www.patient.jykj_zxyl.health.bean;

import java.io.Serializable;

public class SignPackListBean implements Serializable {

    /**
     * departmentId : aba8c635956b4512
     * departmentName : 内科
     * departmentSecondId :
     * doctorCode : 2aa5a642d4ddce11
     * doctorTitle : 主治医师
     * isChoose : false
     * signPackageCode : c39a8e5292b91348
     * signPackageName : 包1
     * signTypeCode : 1b109b737c06c43a
     * signTypeName : 血糖高
     * userLogoUrl : /data/www/wxnewyljt/public/group/upload/doctorImages/2a7a503dc0d006506113047f794ab484.png
     * attrName : 基础服务
     *  "annualCharge": "年度收费",
     "signPackageCode": "签约包code",
     "annualChargeDesc": "年度收费文本描述",
     "attrCode": "资源属性码",
     "signCode": "签约code"
     "contractPackageType":"1填写健康档案"
     */

    private String departmentId;
    private String departmentName;
    /**
     * departmentSecondId is empty in the sample, so code reading it has to treat an empty string,
     * as well as null, as having no value.
     */
    private String departmentSecondId;
    private String doctorCode;
    private String doctorTitle;
    /**
     * hospitalName and userName have accessors but no key in the sample above.
     */
    private String hospitalName;
    /**
     * The field is named isChoose, but its accessors are isChoose() and setChoose(), so under
     * JavaBeans naming the property they expose is "choose". Renaming either side changes how
     * tools that follow those conventions find the value. It defaults to false.
     */
    private boolean isChoose;
    private String signPackageCode;
    private String signPackageName;
    private String signTypeCode;
    private String signTypeName;
    private String userLogoUrl;
    private String userName;
    /**
     * Of the extra keys listed at the end of the sample, only attrName and contractPackageType
     * have fields; annualCharge, annualChargeDesc, attrCode and signCode have none here.
     */
    private String attrName;
    /**
     * contractPackageType is an int, while the sample lists it as quoted text, so whatever fills
     * this bean has to turn that text into a number; it reads 0 when never set.
     */
    private int contractPackageType;



    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }

    public String getAttrName() {
        return attrName;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getDepartmentSecondId() {
        return departmentSecondId;
    }

    public void setDepartmentSecondId(String departmentSecondId) {
        this.departmentSecondId = departmentSecondId;
    }

    public String getDoctorCode() {
        return doctorCode;
    }

    public void setDoctorCode(String doctorCode) {
        this.doctorCode = doctorCode;
    }

    public String getDoctorTitle() {
        return doctorTitle;
    }

    public void setDoctorTitle(String doctorTitle) {
        this.doctorTitle = doctorTitle;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        // Assigns without this. because the parameter name, choose, differs from the field name.
        isChoose = choose;
    }

    public String getSignPackageCode() {
        return signPackageCode;
    }

    public void setSignPackageCode(String signPackageCode) {
        this.signPackageCode = signPackageCode;
    }

    public String getSignPackageName() {
        return signPackageName;
    }

    public void setSignPackageName(String signPackageName) {
        this.signPackageName = signPackageName;
    }

    public String getSignTypeCode() {
        return signTypeCode;
    }

    public void setSignTypeCode(String signTypeCode) {
        this.signTypeCode = signTypeCode;
    }

    public String getSignTypeName() {
        return signTypeName;
    }

    public void setSignTypeName(String signTypeName) {
        this.signTypeName = signTypeName;
    }

    public String getUserLogoUrl() {
        return userLogoUrl;
    }

    public void setUserLogoUrl(String userLogoUrl) {
        this.userLogoUrl = userLogoUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getContractPackageType() {
        return contractPackageType;
    }

    public void setContractPackageType(int contractPackageType) {
        this.contractPackageType = contractPackageType;
    }
}
