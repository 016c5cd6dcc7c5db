/*
 * Holds four lists of strings, which are read and written only as whole lists.
 */
package www.patient.jykj_zxyl.entity;

import java.util.List;

/**
 * The four lists are separate and nothing ties their lengths or order together, so a caller
 * pairing a date with its averages must check the sizes first. Getters return the stored list
 * itself, so changes made through it show in this object. Values stay strings, and any parsing is
 * left to the reader.
 */
public class BloodDataBean {

    private List<String> dayAvgHeartRateNumArray;
    private List<String> dayAvgHighPressureNumArray;
    private List<String> dayAvgLowPressureNumArray;
    private List<String> groupRecordDateArray;

    public List<String> getDayAvgHeartRateNumArray() {
        return dayAvgHeartRateNumArray;
    }

    public List<String> getDayAvgHighPressureNumArray() {
        return dayAvgHighPressureNumArray;
    }

    public List<String> getDayAvgLowPressureNumArray() {
        return dayAvgLowPressureNumArray;
    }

    public List<String> getGroupRecordDateArray() {
        return groupRecordDateArray;
    }

    public void setDayAvgHeartRateNumArray(List<String> dayAvgHeartRateNumArray) {
        this.dayAvgHeartRateNumArray = dayAvgHeartRateNumArray;
    }

    public void setDayAvgHighPressureNumArray(List<String> dayAvgHighPressureNumArray) {
        this.dayAvgHighPressureNumArray = dayAvgHighPressureNumArray;
    }

    public void setDayAvgLowPressureNumArray(List<String> dayAvgLowPressureNumArray) {
        this.dayAvgLowPressureNumArray = dayAvgLowPressureNumArray;
    }

    public void setGroupRecordDateArray(List<String> groupRecordDateArray) {
        this.groupRecordDateArray = groupRecordDateArray;
    }
}
