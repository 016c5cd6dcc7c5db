/*
 * Holds the values one report is built from: user details, export file paths and ECG figures, each
 * in a private field with a plain getter and setter and no other logic. Nothing in the class
 * computes, validates or cross-checks values; every setter stores its argument as given, including
 * null for String fields. Many int fields start at fixed non-zero numbers and many String fields
 * start empty, so a getter returns that default until the matching setter runs. The remaining
 * fields start at Java's 0 or null. Numeric values and their String counterparts are separate
 * fields that callers must keep in step.
 */
package com.quarevel.base.model;

/**
 * 报告用数据
 */
public class ReportData {

    //############ 基本信息 ###################
    private String userAccount;//用户账号
    /**
     * userName, phone, sex, notes and the two check times have no initializer, so their getters
     * return null until set; age and recordTotal start at 0.
     */
    private String userName;//用户基本信息
    private String phone;
    private String sex;
    private int age;
    /**
     * StartTime begins with a capital letter, unlike the other fields, and setStartTime assigns it
     * without this. because the parameter differs in case; renaming the parameter to StartTime
     * would make that line assign the parameter to itself and leave the field unchanged.
     */
    private String StartTime;//检测起始结束时间
    private int recordTotal;//总时长
    private String notes;
    /**
     * checkStartTime and checkEndTime are stored apart from StartTime; nothing here links the
     * three or checks that the end comes after the start.
     */
    private String checkStartTime;
    private String checkEndTime;

    //############## 导出路径 ##################
    private String pdfPath = "";//报告Pdf路径
    private String datFilePath = "";//dat文件路径
    private String rawFilePath = "";//raw文件路径

    //############## ECG Section ##############
    private int single = 105;
    private int pairing = 255;
    /**
     * 0xff+100 is a constant expression that evaluates to 355; writing part of it in hex does not
     * change the stored int.
     */
    private int continuous = 0xff+100;
    /**
     * contInfoBeginStr and contInfoEndStr start empty and are independent of the int fields
     * contInfoBegin and contInfoEnd, which start at 0; setting one kind does not update the other.
     */
    private String contInfoBeginStr = "";
    private String contInfoEndStr = "";
    private int bigeminy = 205;
    private int trilogy = 305;
    private int ront = 41;
    /**
     * Some defaults are negative, such as -15 here; the int type accepts them, and no getter or
     * setter treats negative values differently from positive ones.
     */
    private int ventricular = -15;
    /**
     * The upper fields mirror the plain ECG fields one for one with their own defaults, for
     * example upperSingle 109 against single 105, and each is read and written only through its
     * own accessors.
     */
    private int upperSingle = 109;
    private int upperPairing = 259;
    /**
     * 0x103 is 259, so upperContinuous starts at 359, four more than continuous.
     */
    private int upperContinuous = 0x103+100;
    private String upperContInfoBeginStr = "";
    private String upperContInfoEndStr = "";
    private int upperBigeminy = 209;
    private int upperTrilogy = 309;
    private int upperVentricular = -18;
    /**
     * maxHeartRate starts at 503, above minHeartRate at 502, but no code here keeps the maximum
     * above the minimum once setters run.
     */
    private int maxHeartRate = 503;
    private int minHeartRate = 502;
    /**
     * The min-rate String pair starts empty, while maxHeartRateBeginStr and maxHeartRateEndStr
     * below have no initializer and start null, so readers must handle both cases.
     */
    private String minHeartRateBeginStr = "";
    private String minHeartRateEndStr = "";
    private int sinusMaxHeartRate = 513;
    private int sinusMinHeartRate = 512;
    private String sinusMinHeartRateBeginStr = "";
    private String sinusMinHeartRateEndStr = "";
    /**
     * asystole has only a begin string and no end string, unlike longRr just below, which has
     * both.
     */
    private int asystole = 501;
    private String asystoleBeginStr = "";
    private int longRr = 509;
    private String longRrBeginStr = "";
    private String longRrEndStr = "";
    /**
     * sinusHTimes, sinusLTimes, atrialFrequency and atrialTotaltime all start negative;
     * atrialTotaltime is kept apart from atrialTotaltimeActual further down, which starts at 0.
     */
    private int sinusHTimes = -16;
    private int sinusLTimes = -17;
    private int atrialFrequency = -2;
    private int atrialTotaltime = -20;

    /**
     * This block has no initializers, so each int starts at 0 and each String at null; the
     * max-rate and sinus-max String fields here therefore start null while the min counterparts
     * above start empty.
     */
    private int maxHeartRateBegin;
    private int maxHeartRateEnd;
    private String maxHeartRateBeginStr;
    private String maxHeartRateEndStr;
    private int minHeartRateBegin;
    private int minHeartRateEnd;
    private int sinusMaxHeartRateBegin;
    private int sinusMaxHeartRateEnd;
    private String sinusMaxHeartRateBeginStr;
    private String sinusMaxHeartRateEndStr;
    private int sinusMinHeartRateBegin;
    private int sinusMinHeartRateEnd;
    private int contInfoBegin;
    private int contInfoEnd;
    private int longRrBegin;
    private int longRrEnd;
    private int asystoleBegin;
    private int upperContInfoBegin;
    private int upperContInfoEnd;
    /**
     * longrrTimeSpan is the only long field, so its getter and setter use long while every other
     * numeric accessor uses int.
     */
    private long longrrTimeSpan;
    private int maxLongrrTimeLast;
    private int asystoleLongTime;

    /**
     * endPointsSeconds is written as 0, the same value Java would give it, while endpoint below
     * starts at -100; the two are separate fields with separate accessors.
     */
    private int endPointsSeconds = 0;
    /**
     * bpm and heartbeats start at -101 and -102 and keep those values until their setters run.
     */
    private int bpm = -101;
    private int heartbeats = -102;

    /**
     * Each of these metrics is stored twice, as an int starting negative and a String starting
     * empty; the copies are independent, so a caller that sets only sdnn leaves sdnnStr empty.
     */
    private int sdnn = -22;
    private String sdnnStr = "";
    private int sdnnidx = -23;
    private String sdnnidxStr = "";
    private int rmssd = -24;
    private String rmssdStr = "";
    private int pnn50 = -25;
    private String pnn50Str = "";
    private int sdann = -26;
    private String sdannStr = "";
    private int triangleIndex = -27;
    private String triangleIndexStr = "";

    private int endpoint = -100;

    /**
     * upperContInfoTimes and contInfoTimes start at 0, while totalTimes and upperTotalTimes start
     * at 5 and 9; nothing here derives the totals from the other counts.
     */
    private int upperContInfoTimes;
    private int contInfoTimes;
    private int totalTimes = 5;
    private int atrialTotaltimeActual;
    /**
     * atrialPercent and atrialTotalPercent start null, but propotion and upperPropotion start
     * empty, so code that formats these strings must handle both.
     */
    private String atrialPercent;
    private String atrialTotalPercent;
    private String propotion = "";
    private int upperTotalTimes = 9;
    private String upperPropotion = "";

    /**
     * Each getter below returns its field directly with no formatting or conversion; for String
     * fields the result may be null or empty depending on the field's initializer and what was
     * last set.
     */
    public int getAge() {
        return age;
    }

    public int getAsystole() {
        return asystole;
    }

    public int getAsystoleBegin() {
        return asystoleBegin;
    }

    /**
     * Returns an empty string until setAsystoleBeginStr runs, or null if that setter was given
     * null.
     */
    public String getAsystoleBeginStr() {
        return asystoleBeginStr;
    }

    public int getAsystoleLongTime() {
        return asystoleLongTime;
    }

    public int getAtrialFrequency() {
        return atrialFrequency;
    }

    public String getAtrialPercent() {
        return atrialPercent;
    }

    public String getAtrialTotalPercent() {
        return atrialTotalPercent;
    }

    public int getAtrialTotaltime() {
        return atrialTotaltime;
    }

    public int getAtrialTotaltimeActual() {
        return atrialTotaltimeActual;
    }

    public int getBigeminy() {
        return bigeminy;
    }

    public int getBpm() {
        return bpm;
    }

    public String getCheckEndTime() {
        return checkEndTime;
    }

    public String getCheckStartTime() {
        return checkStartTime;
    }

    public int getContInfoBegin() {
        return contInfoBegin;
    }

    public String getContInfoBeginStr() {
        return contInfoBeginStr;
    }

    public int getContInfoEnd() {
        return contInfoEnd;
    }

    public String getContInfoEndStr() {
        return contInfoEndStr;
    }

    public int getContInfoTimes() {
        return contInfoTimes;
    }

    public int getContinuous() {
        return continuous;
    }

    public String getDatFilePath() {
        return datFilePath;
    }

    public int getEndPointsSeconds() {
        return endPointsSeconds;
    }

    public int getEndpoint() {
        return endpoint;
    }

    public int getHeartbeats() {
        return heartbeats;
    }

    public int getLongRr() {
        return longRr;
    }

    public int getLongRrBegin() {
        return longRrBegin;
    }

    public String getLongRrBeginStr() {
        return longRrBeginStr;
    }

    public int getLongRrEnd() {
        return longRrEnd;
    }

    public String getLongRrEndStr() {
        return longRrEndStr;
    }

    /**
     * Returns long; assigning the result to an int needs an explicit cast, which drops the high
     * bits of large values.
     */
    public long getLongrrTimeSpan() {
        return longrrTimeSpan;
    }

    public int getMaxHeartRate() {
        return maxHeartRate;
    }

    public int getMaxHeartRateBegin() {
        return maxHeartRateBegin;
    }

    /**
     * Returns null if setMaxHeartRateBeginStr was never called, unlike getMinHeartRateBeginStr,
     * which returns an empty string in that case.
     */
    public String getMaxHeartRateBeginStr() {
        return maxHeartRateBeginStr;
    }

    public int getMaxHeartRateEnd() {
        return maxHeartRateEnd;
    }

    public String getMaxHeartRateEndStr() {
        return maxHeartRateEndStr;
    }

    public int getMaxLongrrTimeLast() {
        return maxLongrrTimeLast;
    }

    public int getMinHeartRate() {
        return minHeartRate;
    }

    public int getMinHeartRateBegin() {
        return minHeartRateBegin;
    }

    public String getMinHeartRateBeginStr() {
        return minHeartRateBeginStr;
    }

    public int getMinHeartRateEnd() {
        return minHeartRateEnd;
    }

    public String getMinHeartRateEndStr() {
        return minHeartRateEndStr;
    }

    public String getNotes() {
        return notes;
    }

    public int getPairing() {
        return pairing;
    }

    /**
     * Returns an empty string rather than null before setPdfPath runs, unless a caller has set
     * null.
     */
    public String getPdfPath() {
        return pdfPath;
    }

    public String getPhone() {
        return phone;
    }

    public int getPnn50() {
        return pnn50;
    }

    public String getPnn50Str() {
        return pnn50Str;
    }

    public String getPropotion() {
        return propotion;
    }

    public String getRawFilePath() {
        return rawFilePath;
    }

    public int getRecordTotal() {
        return recordTotal;
    }

    public int getRmssd() {
        return rmssd;
    }

    public String getRmssdStr() {
        return rmssdStr;
    }

    public int getRont() {
        return ront;
    }

    public int getSdann() {
        return sdann;
    }

    public String getSdannStr() {
        return sdannStr;
    }

    public int getSdnn() {
        return sdnn;
    }

    public String getSdnnStr() {
        return sdnnStr;
    }

    public int getSdnnidx() {
        return sdnnidx;
    }

    public String getSdnnidxStr() {
        return sdnnidxStr;
    }

    public String getSex() {
        return sex;
    }

    public int getSingle() {
        return single;
    }

    public int getSinusHTimes() {
        return sinusHTimes;
    }

    public int getSinusLTimes() {
        return sinusLTimes;
    }

    public int getSinusMaxHeartRate() {
        return sinusMaxHeartRate;
    }

    public int getSinusMaxHeartRateBegin() {
        return sinusMaxHeartRateBegin;
    }

    public String getSinusMaxHeartRateBeginStr() {
        return sinusMaxHeartRateBeginStr;
    }

    public int getSinusMaxHeartRateEnd() {
        return sinusMaxHeartRateEnd;
    }

    public String getSinusMaxHeartRateEndStr() {
        return sinusMaxHeartRateEndStr;
    }

    public int getSinusMinHeartRate() {
        return sinusMinHeartRate;
    }

    public int getSinusMinHeartRateBegin() {
        return sinusMinHeartRateBegin;
    }

    public String getSinusMinHeartRateBeginStr() {
        return sinusMinHeartRateBeginStr;
    }

    public int getSinusMinHeartRateEnd() {
        return sinusMinHeartRateEnd;
    }

    public String getSinusMinHeartRateEndStr() {
        return sinusMinHeartRateEndStr;
    }

    /**
     * Reads the capitalized StartTime field; this getter and setStartTime are the only accessors
     * for it.
     */
    public String getStartTime() {
        return StartTime;
    }

    /**
     * Returns 5 until setTotalTimes runs; the value is not recomputed from the individual counts.
     */
    public int getTotalTimes() {
        return totalTimes;
    }

    public int getTriangleIndex() {
        return triangleIndex;
    }

    public String getTriangleIndexStr() {
        return triangleIndexStr;
    }

    public int getTrilogy() {
        return trilogy;
    }

    public int getUpperBigeminy() {
        return upperBigeminy;
    }

    public int getUpperContInfoBegin() {
        return upperContInfoBegin;
    }

    public String getUpperContInfoBeginStr() {
        return upperContInfoBeginStr;
    }

    public int getUpperContInfoEnd() {
        return upperContInfoEnd;
    }

    public String getUpperContInfoEndStr() {
        return upperContInfoEndStr;
    }

    public int getUpperContInfoTimes() {
        return upperContInfoTimes;
    }

    public int getUpperContinuous() {
        return upperContinuous;
    }

    public int getUpperPairing() {
        return upperPairing;
    }

    /**
     * Returns an empty string until setUpperPropotion runs, whereas getAtrialPercent returns null
     * in the same situation.
     */
    public String getUpperPropotion() {
        return upperPropotion;
    }

    public int getUpperSingle() {
        return upperSingle;
    }

    public int getUpperTotalTimes() {
        return upperTotalTimes;
    }

    public int getUpperTrilogy() {
        return upperTrilogy;
    }

    public int getUpperVentricular() {
        return upperVentricular;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public String getUserName() {
        return userName;
    }

    public int getVentricular() {
        return ventricular;
    }

    /**
     * Each setter below assigns its argument with no range, null or consistency check, so any int,
     * including a negative one, or any String, including null, overwrites the default as given.
     */
    public void setAge(int age) {
        this.age = age;
    }

    public void setAsystole(int asystole) {
        this.asystole = asystole;
    }

    public void setAsystoleBegin(int asystoleBegin) {
        this.asystoleBegin = asystoleBegin;
    }

    /**
     * Passing null here makes getAsystoleBeginStr return null instead of the empty default.
     */
    public void setAsystoleBeginStr(String asystoleBeginStr) {
        this.asystoleBeginStr = asystoleBeginStr;
    }

    public void setAsystoleLongTime(int asystoleLongTime) {
        this.asystoleLongTime = asystoleLongTime;
    }

    public void setAtrialFrequency(int atrialFrequency) {
        this.atrialFrequency = atrialFrequency;
    }

    public void setAtrialPercent(String atrialPercent) {
        this.atrialPercent = atrialPercent;
    }

    public void setAtrialTotalPercent(String atrialTotalPercent) {
        this.atrialTotalPercent = atrialTotalPercent;
    }

    public void setAtrialTotaltime(int atrialTotaltime) {
        this.atrialTotaltime = atrialTotaltime;
    }

    public void setAtrialTotaltimeActual(int atrialTotaltimeActual) {
        this.atrialTotaltimeActual = atrialTotaltimeActual;
    }

    public void setBigeminy(int bigeminy) {
        this.bigeminy = bigeminy;
    }

    public void setBpm(int bpm) {
        this.bpm = bpm;
    }

    public void setCheckEndTime(String checkEndTime) {
        this.checkEndTime = checkEndTime;
    }

    public void setCheckStartTime(String checkStartTime) {
        this.checkStartTime = checkStartTime;
    }

    public void setContInfoBegin(int contInfoBegin) {
        this.contInfoBegin = contInfoBegin;
    }

    public void setContInfoBeginStr(String contInfoBeginStr) {
        this.contInfoBeginStr = contInfoBeginStr;
    }

    public void setContInfoEnd(int contInfoEnd) {
        this.contInfoEnd = contInfoEnd;
    }

    public void setContInfoEndStr(String contInfoEndStr) {
        this.contInfoEndStr = contInfoEndStr;
    }

    public void setContInfoTimes(int contInfoTimes) {
        this.contInfoTimes = contInfoTimes;
    }

    public void setContinuous(int continuous) {
        this.continuous = continuous;
    }

    public void setDatFilePath(String datFilePath) {
        this.datFilePath = datFilePath;
    }

    public void setEndPointsSeconds(int endPointsSeconds) {
        this.endPointsSeconds = endPointsSeconds;
    }

    public void setEndpoint(int endpoint) {
        this.endpoint = endpoint;
    }

    public void setHeartbeats(int heartbeats) {
        this.heartbeats = heartbeats;
    }

    public void setLongRr(int longRr) {
        this.longRr = longRr;
    }

    public void setLongRrBegin(int longRrBegin) {
        this.longRrBegin = longRrBegin;
    }

    public void setLongRrBeginStr(String longRrBeginStr) {
        this.longRrBeginStr = longRrBeginStr;
    }

    public void setLongRrEnd(int longRrEnd) {
        this.longRrEnd = longRrEnd;
    }

    public void setLongRrEndStr(String longRrEndStr) {
        this.longRrEndStr = longRrEndStr;
    }

    /**
     * The parameter is long, so an int argument widens to it without loss.
     */
    public void setLongrrTimeSpan(long longrrTimeSpan) {
        this.longrrTimeSpan = longrrTimeSpan;
    }

    public void setMaxHeartRate(int maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    public void setMaxHeartRateBegin(int maxHeartRateBegin) {
        this.maxHeartRateBegin = maxHeartRateBegin;
    }

    public void setMaxHeartRateBeginStr(String maxHeartRateBeginStr) {
        this.maxHeartRateBeginStr = maxHeartRateBeginStr;
    }

    public void setMaxHeartRateEnd(int maxHeartRateEnd) {
        this.maxHeartRateEnd = maxHeartRateEnd;
    }

    public void setMaxHeartRateEndStr(String maxHeartRateEndStr) {
        this.maxHeartRateEndStr = maxHeartRateEndStr;
    }

    public void setMaxLongrrTimeLast(int maxLongrrTimeLast) {
        this.maxLongrrTimeLast = maxLongrrTimeLast;
    }

    public void setMinHeartRate(int minHeartRate) {
        this.minHeartRate = minHeartRate;
    }

    public void setMinHeartRateBegin(int minHeartRateBegin) {
        this.minHeartRateBegin = minHeartRateBegin;
    }

    public void setMinHeartRateBeginStr(String minHeartRateBeginStr) {
        this.minHeartRateBeginStr = minHeartRateBeginStr;
    }

    public void setMinHeartRateEnd(int minHeartRateEnd) {
        this.minHeartRateEnd = minHeartRateEnd;
    }

    public void setMinHeartRateEndStr(String minHeartRateEndStr) {
        this.minHeartRateEndStr = minHeartRateEndStr;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setPairing(int pairing) {
        this.pairing = pairing;
    }

    public void setPdfPath(String pdfPath) {
        this.pdfPath = pdfPath;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPnn50(int pnn50) {
        this.pnn50 = pnn50;
    }

    public void setPnn50Str(String pnn50Str) {
        this.pnn50Str = pnn50Str;
    }

    public void setPropotion(String propotion) {
        this.propotion = propotion;
    }

    public void setRawFilePath(String rawFilePath) {
        this.rawFilePath = rawFilePath;
    }

    public void setRecordTotal(int recordTotal) {
        this.recordTotal = recordTotal;
    }

    public void setRmssd(int rmssd) {
        this.rmssd = rmssd;
    }

    public void setRmssdStr(String rmssdStr) {
        this.rmssdStr = rmssdStr;
    }

    public void setRont(int ront) {
        this.ront = ront;
    }

    public void setSdann(int sdann) {
        this.sdann = sdann;
    }

    public void setSdannStr(String sdannStr) {
        this.sdannStr = sdannStr;
    }

    public void setSdnn(int sdnn) {
        this.sdnn = sdnn;
    }

    public void setSdnnStr(String sdnnStr) {
        this.sdnnStr = sdnnStr;
    }

    public void setSdnnidx(int sdnnidx) {
        this.sdnnidx = sdnnidx;
    }

    public void setSdnnidxStr(String sdnnidxStr) {
        this.sdnnidxStr = sdnnidxStr;
    }

    /**
     * Any String is stored; no set of allowed values is enforced here.
     */
    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSingle(int single) {
        this.single = single;
    }

    public void setSinusHTimes(int sinusHTimes) {
        this.sinusHTimes = sinusHTimes;
    }

    public void setSinusLTimes(int sinusLTimes) {
        this.sinusLTimes = sinusLTimes;
    }

    public void setSinusMaxHeartRate(int sinusMaxHeartRate) {
        this.sinusMaxHeartRate = sinusMaxHeartRate;
    }

    public void setSinusMaxHeartRateBegin(int sinusMaxHeartRateBegin) {
        this.sinusMaxHeartRateBegin = sinusMaxHeartRateBegin;
    }

    public void setSinusMaxHeartRateBeginStr(String sinusMaxHeartRateBeginStr) {
        this.sinusMaxHeartRateBeginStr = sinusMaxHeartRateBeginStr;
    }

    public void setSinusMaxHeartRateEnd(int sinusMaxHeartRateEnd) {
        this.sinusMaxHeartRateEnd = sinusMaxHeartRateEnd;
    }

    public void setSinusMaxHeartRateEndStr(String sinusMaxHeartRateEndStr) {
        this.sinusMaxHeartRateEndStr = sinusMaxHeartRateEndStr;
    }

    public void setSinusMinHeartRate(int sinusMinHeartRate) {
        this.sinusMinHeartRate = sinusMinHeartRate;
    }

    public void setSinusMinHeartRateBegin(int sinusMinHeartRateBegin) {
        this.sinusMinHeartRateBegin = sinusMinHeartRateBegin;
    }

    public void setSinusMinHeartRateBeginStr(String sinusMinHeartRateBeginStr) {
        this.sinusMinHeartRateBeginStr = sinusMinHeartRateBeginStr;
    }

    public void setSinusMinHeartRateEnd(int sinusMinHeartRateEnd) {
        this.sinusMinHeartRateEnd = sinusMinHeartRateEnd;
    }

    public void setSinusMinHeartRateEndStr(String sinusMinHeartRateEndStr) {
        this.sinusMinHeartRateEndStr = sinusMinHeartRateEndStr;
    }

    /**
     * The unqualified StartTime resolves to the field because Java names are case-sensitive and
     * the parameter is startTime.
     */
    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public void setTotalTimes(int totalTimes) {
        this.totalTimes = totalTimes;
    }

    public void setTriangleIndex(int triangleIndex) {
        this.triangleIndex = triangleIndex;
    }

    public void setTriangleIndexStr(String triangleIndexStr) {
        this.triangleIndexStr = triangleIndexStr;
    }

    public void setTrilogy(int trilogy) {
        this.trilogy = trilogy;
    }

    public void setUpperBigeminy(int upperBigeminy) {
        this.upperBigeminy = upperBigeminy;
    }

    public void setUpperContInfoBegin(int upperContInfoBegin) {
        this.upperContInfoBegin = upperContInfoBegin;
    }

    public void setUpperContInfoBeginStr(String upperContInfoBeginStr) {
        this.upperContInfoBeginStr = upperContInfoBeginStr;
    }

    public void setUpperContInfoEnd(int upperContInfoEnd) {
        this.upperContInfoEnd = upperContInfoEnd;
    }

    public void setUpperContInfoEndStr(String upperContInfoEndStr) {
        this.upperContInfoEndStr = upperContInfoEndStr;
    }

    public void setUpperContInfoTimes(int upperContInfoTimes) {
        this.upperContInfoTimes = upperContInfoTimes;
    }

    public void setUpperContinuous(int upperContinuous) {
        this.upperContinuous = upperContinuous;
    }

    public void setUpperPairing(int upperPairing) {
        this.upperPairing = upperPairing;
    }

    public void setUpperPropotion(String upperPropotion) {
        this.upperPropotion = upperPropotion;
    }

    public void setUpperSingle(int upperSingle) {
        this.upperSingle = upperSingle;
    }

    public void setUpperTotalTimes(int upperTotalTimes) {
        this.upperTotalTimes = upperTotalTimes;
    }

    public void setUpperTrilogy(int upperTrilogy) {
        this.upperTrilogy = upperTrilogy;
    }

    public void setUpperVentricular(int upperVentricular) {
        this.upperVentricular = upperVentricular;
    }

    /**
     * The account is stored as given, with no check for null or empty input.
     */
    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Replaces the -15 default; upperVentricular, which starts at -18, is a separate field changed
     * only by setUpperVentricular.
     */
    public void setVentricular(int ventricular) {
        this.ventricular = ventricular;
    }
}
