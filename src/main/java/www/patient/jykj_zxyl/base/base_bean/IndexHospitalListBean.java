/*
 * Flat hospital entry for an indexed, searchable list that carries the same descriptive fields as
 * the nested hospital bean. It also implements the A–Z item and fuzzy-search item interfaces of
 * the imported libraries, which read the sort letters, the source key and the fuzzy key list
 * through the overridden getters. Callers must fill mSortLetters, mValue and mFuzzySearchKey
 * through their setters before handing items to those libraries, because nothing here derives them
 * from hospitalName or any other field.
 */
package www.patient.jykj_zxyl.base.base_bean;

import com.tuacy.azlist.IAZItem;
import com.tuacy.fuzzysearchlibrary.IFuzzySearchItem;

import java.io.Serializable;
import java.util.List;

public class IndexHospitalListBean implements IAZItem, IFuzzySearchItem ,Serializable{

    private String distance;
    private String hospitalInfoCode;
    private String hospitalName;
    private String hospitalTypeName;
    private String introduce;
    private String latitude;
    private String logoImg;
    private String longitude;
    private String provinceName;
    /**
     * The two display flags default to false and type defaults to 0 until set; this class never
     * reads them itself.
     */
    private boolean isShowButtomLine;
    private boolean isShowTitle;
    private int type;
    private String mSortLetters; // 显示数据拼音的首字母
    /**
     * Backs both getSourceKey and getValue, so one setter call changes what the search library
     * matches against and what getValue returns.
     */
    private String mValue;
    /**
     * Stored by reference; it stays null until setmFuzzySearchKey is called, and getFuzzyKey then
     * returns that same null.
     */
    private List<String> mFuzzySearchKey; // 模糊搜索的key


    public String getDistance() {
        return distance;
    }

    @Override
    public List<String> getFuzzyKey() {
        return mFuzzySearchKey;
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

    @Override
    public String getSortLetters() {
        return mSortLetters;
    }

    /**
     * Returns the same field as getValue: after setmValue("A"), both getSourceKey() and getValue()
     * return "A".
     */
    @Override
    public String getSourceKey() {
        return mValue;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return mValue;
    }

    public boolean isShowButtomLine() {
        return isShowButtomLine;
    }

    public boolean isShowTitle() {
        return isShowTitle;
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

    public void setShowButtomLine(boolean showButtomLine) {
        isShowButtomLine = showButtomLine;
    }

    public void setShowTitle(boolean showTitle) {
        isShowTitle = showTitle;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setmFuzzySearchKey(List<String> mFuzzySearchKey) {
        this.mFuzzySearchKey = mFuzzySearchKey;
    }

    public void setmSortLetters(String mSortLetters) {
        this.mSortLetters = mSortLetters;
    }

    public void setmValue(String mValue) {
        this.mValue = mValue;
    }

}
