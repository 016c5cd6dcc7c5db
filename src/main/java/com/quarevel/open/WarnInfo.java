/*
 * Holds the figures as plain fields that MonitorInfo.of writes directly and the getters read out;
 * getReport copies them into a ReportOutData one by one.
 */
package com.quarevel.open;

/**
 * Heart figures measured so far in a record. Until two beats are in, each keeps the ReportCode
 * default that ReportOutData starts with.
 */
public class WarnInfo {
    /**
     * MonitorInfo.of sets heartbeats to the beat count even with fewer than two beats; the rest
     * change only once it has two.
     */
    protected int bpm = -101;
    protected int heartbeats = -102;
    protected int minHeartRate = 502;
    protected int maxHeartRate = 503;
    /**
     * MonitorInfo.of leaves these two as empty strings.
     */
    protected String sinusMinHeartRateBegin = "";
    protected String sinusMaxHeartRateBegin = "";
    /**
     * countRhythm resets every count to 0 before counting, so no sentinel survives a record with
     * two or more beats.
     */
    protected int ventricular = -15;
    protected int upperVentricular = -18;
    protected int asystole = 501;
    protected int longRr = 509;
    protected int atrialFrequency = -2;
    protected int sinusHTimes = -16;
    protected int sinusLTimes = -17;

    public int getBpm() { return bpm; }
    public int getHeartbeats() { return heartbeats; }
    public int getMinHeartRate() { return minHeartRate; }
    public int getMaxHeartRate() { return maxHeartRate; }
    public String getSinusMinHeartRateBegin() { return sinusMinHeartRateBegin; }
    public String getSinusMaxHeartRateBegin() { return sinusMaxHeartRateBegin; }
    public int getVentricular() { return ventricular; }
    public int getUpperVentricular() { return upperVentricular; }
    public int getAsystole() { return asystole; }
    public int getLongRr() { return longRr; }
    public int getAtrialFrequency() { return atrialFrequency; }
    public int getSinusHTimes() { return sinusHTimes; }
    public int getSinusLTimes() { return sinusLTimes; }
}
