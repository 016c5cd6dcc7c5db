/*
 * Holds one hospital entry as a Serializable bean with one plain getter and setter per field. The
 * entry has a code, a name, a type name, introduction text, a logo image value, and a location
 * given as distance, latitude and longitude. Every field is a String that the setters store
 * without checks or conversion.
 */
package www.patient.jykj_zxyl.base.base_bean;

import java.io.Serializable;

public class RecommendHospitalBean implements Serializable{

    /**
     * distance, latitude and longitude are Strings, so sorting by distance or any map arithmetic
     * needs the caller to parse them first. A null or non-numeric value then fails in that
     * parsing, for example Double.parseDouble throws, and not in this bean.
     */
    private String distance;
    private String hospitalInfoCode;
    private String hospitalName;
    private String hospitalTypeName;
    private String introduce;
    private String latitude;
    private String logoImg;
    private String longitude;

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
}
