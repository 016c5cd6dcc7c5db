/*
 * Holds a live broadcast's programme as read-only data: the class and its three nested classes
 * expose getters only, with no setters and no logic. The speaking doctor, the syllabus and the
 * image list sit in nested objects, so reading a doctor's name goes through getDoctorInfo() first.
 * That call returns null when no doctor object is stored, and chaining a getter onto it would then
 * throw a NullPointerException.
 */
package www.patient.jykj_zxyl.base.base_bean;

import java.util.List;

/**
 * A live broadcast's programme (getLiveProgram, getBroadcastDetailInfo): the speaking doctor, the
 * broadcast's topics, its shelf state ("0" = taken down), its syllabus (a JSON array of
 * UpLoadLiveProgromBean) and its pictures.
 */
public class LiveProtromDetialBean {
    /**
     * Null when absent. Check it before calling any of DoctorInfoBean's getters.
     */
    private DoctorInfoBean doctorInfo;
    private String broadcastTitle;
    private String className;
    private String riskName;
    private String attrName;
    /**
     * Shelf state held as text. Compare it with equals("0") rather than ==, and expect null when
     * no state was stored.
     */
    private String upOrDownStatus;
    /**
     * Wrapper around the syllabus text. Both this object and its syllabusContent may be null.
     */
    private SyllabusBean syllabus;
    private List<ImageListBean> imageList;

    public DoctorInfoBean getDoctorInfo() {
        return doctorInfo;
    }

    public String getBroadcastTitle() {
        return broadcastTitle;
    }

    public String getClassName() {
        return className;
    }

    public String getRiskName() {
        return riskName;
    }

    public String getAttrName() {
        return attrName;
    }

    public String getUpOrDownStatus() {
        return upOrDownStatus;
    }

    public SyllabusBean getSyllabus() {
        return syllabus;
    }

    public List<ImageListBean> getImageList() {
        return imageList;
    }

    public static class SyllabusBean {
        /**
         * Raw JSON array text. Turning it into syllabus entries is left to the reader of this
         * bean, and text that is not valid JSON will make that parse fail.
         */
        private String syllabusContent;

        public String getSyllabusContent() {
            return syllabusContent;
        }
    }

    /**
     * One picture of the broadcast. Its imgUrl is returned as stored.
     */
    public static class ImageListBean {
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }
    }

    public static class DoctorInfoBean {
        private String doctorCode;
        private String userName;
        private String userLogoUrl;
        private String doctorTitleName;
        private String hospitalInfoName;
        /**
         * Free text describing the doctor's fields of skill, returned as given.
         */
        private String goodAtRealm;

        public String getDoctorCode() {
            return doctorCode;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserLogoUrl() {
            return userLogoUrl;
        }

        public String getDoctorTitleName() {
            return doctorTitleName;
        }

        public String getHospitalInfoName() {
            return hospitalInfoName;
        }

        public String getGoodAtRealm() {
            return goodAtRealm;
        }
    }
}
