/*
 * Holds one record of fourteen Strings, two long timestamps and two int fields, plus lists of
 * DoctorDepartmentSub and HonorImgBean entries, all with plain getters and setters and no logic.
 * The lists are stored and returned by reference, so an edit through either side is visible to
 * both. All three classes implement Serializable, and until a setter runs, every object field is
 * null and every number is 0.
 */
package www.patient.jykj_zxyl.base.base_bean;

import java.io.Serializable;
import java.util.List;

public class DoctorExeDetailBean implements Serializable {

    private String backgroundImg;
    /**
     * createDate and updateDate are longs that read 0 when unset; nothing checks their order
     * relative to each other.
     */
    private long createDate;
    private String createMan;
    private String departmentName;
    /**
     * A lone String with no link to doctorDepartmentSub; nothing here checks it against any
     * element's code.
     */
    private String departmentSecondId;
    private String doctorCode;
    /**
     * Null until set. An element whose choose flag is true is not cross-checked against the other
     * elements, so several entries, or none, may be marked.
     */
    private List<DoctorDepartmentSub> doctorDepartmentSub;
    private String doctorTitle;
    /**
     * flagDel and id are the only ints in this class, and each defaults to 0.
     */
    private int flagDel;
    private String goodAtRealm;
    private String honorDescribe;
    private List<HonorImgBean> honorImg;
    private String hospitalName;
    private int id;
    /**
     * label is a single String, not a list, so any splitting or joining of its contents happens
     * outside this class.
     */
    private String label;
    private String synopsis;
    private long updateDate;
    private String updateMan;
    private String userLogoUrl;
    private String userName;

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public long getCreateDate() {
        return createDate;
    }

    public String getCreateMan() {
        return createMan;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getDepartmentSecondId() {
        return departmentSecondId;
    }

    public String getDoctorCode() {
        return doctorCode;
    }

    public List<DoctorDepartmentSub> getDoctorDepartmentSub() {
        return doctorDepartmentSub;
    }

    public String getDoctorTitle() {
        return doctorTitle;
    }

    public int getFlagDel() {
        return flagDel;
    }

    public String getGoodAtRealm() {
        return goodAtRealm;
    }

    public String getHonorDescribe() {
        return honorDescribe;
    }

    public List<HonorImgBean> getHonorImg() {
        return honorImg;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public String getUpdateMan() {
        return updateMan;
    }

    public String getUserLogoUrl() {
        return userLogoUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setCreateMan(String createMan) {
        this.createMan = createMan;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setDepartmentSecondId(String departmentSecondId) {
        this.departmentSecondId = departmentSecondId;
    }

    public void setDoctorCode(String doctorCode) {
        this.doctorCode = doctorCode;
    }

    public void setDoctorDepartmentSub(List<DoctorDepartmentSub> doctorDepartmentSub) {
        this.doctorDepartmentSub = doctorDepartmentSub;
    }

    public void setDoctorTitle(String doctorTitle) {
        this.doctorTitle = doctorTitle;
    }

    public void setFlagDel(int flagDel) {
        this.flagDel = flagDel;
    }

    public void setGoodAtRealm(String goodAtRealm) {
        this.goodAtRealm = goodAtRealm;
    }

    public void setHonorDescribe(String honorDescribe) {
        this.honorDescribe = honorDescribe;
    }

    public void setHonorImg(List<HonorImgBean> honorImg) {
        this.honorImg = honorImg;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }

    public void setUpdateMan(String updateMan) {
        this.updateMan = updateMan;
    }

    public void setUserLogoUrl(String userLogoUrl) {
        this.userLogoUrl = userLogoUrl;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public static class DoctorDepartmentSub implements Serializable {

        private String code;
        /**
         * The field is named isChoose while its accessors are isChoose() and setChoose(). A reader
         * that works from fields sees the name isChoose, but one that works from JavaBean
         * accessors sees the property choose. Renaming either side can change which key a mapper
         * expects.
         */
        private boolean isChoose;
        private String name;
        /**
         * useCount is an int that reads 0 when unset, and nothing here increments it.
         */
        private int useCount;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public int getUseCount() {
            return useCount;
        }

        public boolean isChoose() {
            return isChoose;
        }

        /**
         * The parameter is named choose, so this assignment needs no this. qualifier; renaming the
         * parameter to isChoose would make it assign the parameter to itself and leave the field
         * unchanged.
         */
        public void setChoose(boolean choose) {
            isChoose = choose;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUseCount(int useCount) {
            this.useCount = useCount;
        }
    }

    public static class HonorImgBean implements Serializable {

        /**
         * basicsImgId is an int that defaults to 0, and imgName and imgUrl are separate Strings
         * with no check between them.
         */
        private int basicsImgId;
        private String imgName;
        private String imgUrl;

        public int getBasicsImgId() {
            return basicsImgId;
        }

        public String getImgName() {
            return imgName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setBasicsImgId(int basicsImgId) {
            this.basicsImgId = basicsImgId;
        }

        public void setImgName(String imgName) {
            this.imgName = imgName;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
