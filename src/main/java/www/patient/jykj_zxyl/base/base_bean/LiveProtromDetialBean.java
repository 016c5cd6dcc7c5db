package www.patient.jykj_zxyl.base.base_bean;

/** A live broadcast's programme (getLiveProgram): the speaking doctor and the broadcast's topics. */
public class LiveProtromDetialBean {
    private DoctorInfoBean doctorInfo;
    private String broadcastTitle;
    private String className;
    private String riskName;
    private String attrName;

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

    public static class DoctorInfoBean {
        private String doctorCode;
        private String userName;
        private String userLogoUrl;
        private String doctorTitleName;
        private String hospitalInfoName;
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
