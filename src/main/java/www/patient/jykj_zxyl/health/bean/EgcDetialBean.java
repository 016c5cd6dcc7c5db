/*
 * Holds a flat set of thirteen named readings, every one a String with a plain getter and setter
 * and no parsing or checks. Because the values are text, any arithmetic or comparison needs a
 * parse first, e.g. "72" to 72, and an unset field reads null.
 */
package www.patient.jykj_zxyl.health.bean;

public class EgcDetialBean {

    /**
     * The sinus maximum and minimum are kept as separate strings, and nothing here checks that one
     * is not below the other.
     */
    private String sinusMaxHeartRate;
    private String atrialFrequency;
    private String heartbeats;
    private String bpm;
    private String sinusLTimes;
    private String ventricular;
    private String sinusMinHeartRate;
    /**
     * maxHeartRate and minHeartRate are a second max/min pair, independent of the sinus pair
     * above.
     */
    private String maxHeartRate;
    private String longRr1;
    private String upperVentricular;
    private String minHeartRate;
    /**
     * asystole1 and longRr1 keep their trailing digit as part of the name, and their accessors
     * mirror it exactly as getAsystole1 and getLongRr1.
     */
    private String asystole1;
    private String sinusHTimes;

    /**
     * Each getter returns the stored string unchanged, including null.
     */
    public String getSinusMaxHeartRate() {
        return sinusMaxHeartRate;
    }

    public void setSinusMaxHeartRate(String sinusMaxHeartRate) {
        this.sinusMaxHeartRate = sinusMaxHeartRate;
    }

    public String getAtrialFrequency() {
        return atrialFrequency;
    }

    public void setAtrialFrequency(String atrialFrequency) {
        this.atrialFrequency = atrialFrequency;
    }

    public String getHeartbeats() {
        return heartbeats;
    }

    public void setHeartbeats(String heartbeats) {
        this.heartbeats = heartbeats;
    }

    public String getBpm() {
        return bpm;
    }

    public void setBpm(String bpm) {
        this.bpm = bpm;
    }

    public String getSinusLTimes() {
        return sinusLTimes;
    }

    public void setSinusLTimes(String sinusLTimes) {
        this.sinusLTimes = sinusLTimes;
    }

    public String getVentricular() {
        return ventricular;
    }

    public void setVentricular(String ventricular) {
        this.ventricular = ventricular;
    }

    public String getSinusMinHeartRate() {
        return sinusMinHeartRate;
    }

    public void setSinusMinHeartRate(String sinusMinHeartRate) {
        this.sinusMinHeartRate = sinusMinHeartRate;
    }

    public String getMaxHeartRate() {
        return maxHeartRate;
    }

    public void setMaxHeartRate(String maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    public String getLongRr1() {
        return longRr1;
    }

    public void setLongRr1(String longRr1) {
        this.longRr1 = longRr1;
    }

    public String getUpperVentricular() {
        return upperVentricular;
    }

    public void setUpperVentricular(String upperVentricular) {
        this.upperVentricular = upperVentricular;
    }

    public String getMinHeartRate() {
        return minHeartRate;
    }

    public void setMinHeartRate(String minHeartRate) {
        this.minHeartRate = minHeartRate;
    }

    public String getAsystole1() {
        return asystole1;
    }

    public void setAsystole1(String asystole1) {
        this.asystole1 = asystole1;
    }

    public String getSinusHTimes() {
        return sinusHTimes;
    }

    public void setSinusHTimes(String sinusHTimes) {
        this.sinusHTimes = sinusHTimes;
    }
}
