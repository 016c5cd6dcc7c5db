/*
 * Holds one province's name together with the hospitals listed under it, and each child entry
 * carries its own display and location fields as text. Both levels implement Serializable, so a
 * filled object can go through Java serialization as long as the list implementation it holds is
 * serializable too. Values go in through the setters and come out through the getters unchanged,
 * with no checks or conversion.
 */
package www.patient.jykj_zxyl.base.base_bean;

import java.io.Serializable;
import java.util.List;

public class HospitalListBean implements Serializable {
    /**
     * Stored by reference exactly as passed to the setter, so later changes to the caller's list
     * show up here; null until set.
     */
    private List<HospitalListChildBean> hospitalList;
    private String                      provinceName;

    public List<HospitalListChildBean> getHospitalList() {
        return hospitalList;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setHospitalList(List<HospitalListChildBean> hospitalList) {
        this.hospitalList = hospitalList;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    /**
     * Static nested, so it can be built without an outer instance; its provinceName is separate
     * from the outer one, and nothing keeps the two equal.
     */
    public static class HospitalListChildBean implements Serializable {
        /**
         * Distance, latitude and longitude are all kept as strings, so any arithmetic on them
         * needs parsing by the caller, and a non-numeric value is stored without complaint.
         */
        private String distance;
        private String hospitalInfoCode;
        private String hospitalName;
        private String hospitalTypeName;
        private String introduce;
        private String latitude;
        private String logoImg;
        private String longitude;
        private String provinceName;

        public String getDistance() {
            return distance;
        }

        public String getHospitalInfoCode() {
            return hospitalInfoCode;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public String getHospitalTypeName() {
            return hospitalTypeName;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLogoImg() {
            return logoImg;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setHospitalInfoCode(String hospitalInfoCode) {
            this.hospitalInfoCode = hospitalInfoCode;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public void setHospitalTypeName(String hospitalTypeName) {
            this.hospitalTypeName = hospitalTypeName;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLogoImg(String logoImg) {
            this.logoImg = logoImg;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }
    }
}
