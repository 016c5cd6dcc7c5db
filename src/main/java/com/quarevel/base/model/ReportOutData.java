/*
 * Carries one report's values as a flat mutable bean: three file paths, person details, start and
 * end time strings, integer counts and thresholds, and metric values already held as text. Each
 * field has its own getter and setter, and the setters simply store what they are given. Nothing
 * is computed, checked or linked between fields. So whatever fills the object decides every value,
 * and the reader gets back exactly what was last set. Any field left unset still holds its
 * initializer, or the Java default where there is none.
 */
package com.quarevel.base.model;

/**
 * Has only the implicit no-argument constructor, so a new instance starts from the field
 * initializers below and is filled field by field through the setters. There is no equals,
 * hashCode or toString override, so two instances compare by identity.
 */
public class ReportOutData {
	/**
	 * The three path fields start as "" rather than null, so callers can test them with isEmpty()
	 * before any setter runs. A setter can still store null here.
	 */
	private String pdfPath = "";
	private String datFilePath = "";
	private String rawFilePath = "";
	/**
	 * userName through notes have no initializer. Their getters return null for the strings, and 0
	 * for age, until the matching setter is called.
	 */
	private String userName;
	private String userAccount;
	private String sex;
	private int age;
	private String phone;
	private String notes;
	/**
	 * Both time fields hold text in whatever format the caller supplies and start as null. Nothing
	 * here parses them or checks that the end comes after the start.
	 */
	private String checkStartTime;// 开始检测时间
	private String checkEndTime;// 结束检测时间
	/**
	 * heartbeats and bpm start at the non-zero values -102 and -101. A getter called before its
	 * setter returns those numbers, not 0.
	 */
	private int heartbeats = -102;// 累积心跳数
	private int bpm = -101;// 每分钟心跳数
	/**
	 * getMinHeartRate returns 502 and getMaxHeartRate returns 503 until they are set. No setter
	 * keeps min at or below max, so setMinHeartRate(90) is stored as is while max still reads 503.
	 */
	private int minHeartRate = 502;// 最小心率（bpm）
	private String minHeartRateBeginStr = "";// 最小心率出现时间
	private int maxHeartRate = 503;// 最大心率（bpm）
	/**
	 * Unlike minHeartRateBeginStr, which starts as "", this field starts as null, as does
	 * sinusMaxHeartRateBeginStr. A reader that handles the min side with isEmpty() alone must also
	 * check these for null.
	 */
	private String maxHeartRateBeginStr;// 最大心率出现时间
	private int sinusMinHeartRate = 512;// 窦性最小心率（bpm）
	private String sinusMinHeartRateBeginStr = "";// 窦性最小心率出现时间
	private int sinusMaxHeartRate = 513;// 窦性最大心率（bpm）
	private String sinusMaxHeartRateBeginStr;// 窦性最大心率出现时间
	/**
	 * The six variability measures are kept as preformatted strings. Rounding and units belong to
	 * whoever sets them, and "" is what a reader sees if nothing was set.
	 */
	private String sdnnStr = "";// 所有NN间期标准差，单位毫秒
	private String sdnnidxStr = "";// 将24h内5min的RR间期求均值，再求标准差，单位毫秒
	private String sdannStr = "";// 将24h内5min的RR间期求出标准差，再求均值，单位毫秒
	private String rmssdStr = "";// 相邻的NN间期差的平方，再求均值开方，单位毫秒
	private String pnn50Str = "";// NN相差超过50毫秒的个数，这个数的占比，单位%
	private String triangleIndexStr = "";// 将NN间期画出直方图，总NN间期/最高峰的值，这个值
	/**
	 * Each count comes in a plain and an upper variant with different starting values, for example
	 * 105 and 109. They are independent fields, so setting one never changes its partner.
	 */
	private int single =105;// 单发室性早搏数105
	private int upperSingle =109;// 单发室性早搏数109
	private int bigeminy =205;// 二联律数205
	private int upperBigeminy =209;// 二联律数209
	private int trilogy =305;// 三联律305
	private int upperTrilogy =309;// 三联律309
	private int pairing =255;// 成对室性早搏数255
	private int upperPairing =259;// 成对室性早搏数259
	/**
	 * totalTimes is a separate stored value, not a sum. After setSingle(3) and setPairing(2),
	 * getTotalTimes still returns 5 unless setTotalTimes is also called.
	 */
	private int totalTimes =5;// 总心律失常总数5
	private int upperTotalTimes =9;// 总心律失常总数9
	private int continuous =355;// 连续5个以上室性早搏数355
	private int upperContinuous =359;// 连续5个以上室性早搏数359
	/**
	 * Both proportion fields are free text starting as "". Any percent sign or decimal places come
	 * from the caller.
	 */
	private String propotion = "";// 室性早搏占比%
	private String upperPropotion = "";// 室性早搏占比%
	/**
	 * asystole starts at 501 and, like asystole1, is its own field. asystoleLongTime has no
	 * initializer, so it reads 0 until set.
	 */
	private int asystole =501;// 停搏，3s以上501
	private String asystoleBeginStr = "";// 最长时间停搏是在什么时间
	/**
	 * asystoleLongTime, contInfoTimes, maxLongrrTimeLast and upperContInfoTimes all read 0 until
	 * set. A 0 from these getters therefore cannot tell an unset field from a real zero.
	 */
	private int asystoleLongTime;// 最长停搏时长
	private int contInfoTimes;// 连续的up越数
	private int maxLongrrTimeLast;// 一串连续心跳中最长间期，单位毫秒
	private int upperContInfoTimes;// 连续的up越数
	private String contInfoEndStr = "";//Up越结束，发生时间点
	private String upperContInfoEndStr = "";//Up越结束，发生时间点
	private int ront =41;// 房性早搏41
	/**
	 * Both atrial time fields read 0 until set. The object does not tie atrialTotaltimeActual to
	 * atrialTotaltime or check one against the other.
	 */
	private int atrialTotaltime;// 房颤持续时间（分钟）
	private int atrialTotaltimeActual;// 有效分析的房颤时间
	/**
	 * The two atrial percentage strings have no initializer and read null, not "", until set.
	 */
	private String atrialPercent;// 房颤约占所有有效心跳的百分比，有效心跳除去脱落集
	private String atrialTotalPercent;// 房颤占全部心跳的百分比，全部心跳除去脱落集加上房颤那段
	/**
	 * upperVentricular and ventricular start at the negative values -18 and -15, so a negative
	 * reading may simply mean the setter was never called.
	 */
	private int upperVentricular =-18;// 室上性早搏-18
	private int ventricular = -15;// 默认值 -15
	private int longRr =509;// 长间歇间期阈值509
	private String longRrBeginStr= "";// 长间歇出现的值，毫秒
	/**
	 * The only long field. getLongrrTimeSpan and setLongrrTimeSpan use long, so values beyond the
	 * int range are kept without truncation, and the field reads 0 until set.
	 */
	private long longrrTimeSpan;// 长间歇出现的时延，毫秒
	/**
	 * sinusHTimes, sinusLTimes and atrialFrequency start at -16, -17 and -2.
	 */
	private int sinusHTimes = -16;// 窦性心动过速-16
	private int sinusLTimes = -17;// 窦性心动过缓-17
	private int atrialFrequency = -2;// 房扑-2
	/**
	 * The three fields ending in 1 start equal to longRr (509), asystole (501) and atrialFrequency
	 * (-2). They are separate storage, so setLongRr(600) leaves getLongRr1 at 509.
	 */
	private int longRr1 =509;// 长间歇Rr间期阈值509
	private int asystole1 =501;// 长间歇间期阈值501
	private int atrialFrequency1 = -2;// 房扑-2

	/**
	 * Getters follow in alphabetical order and return the field directly. A String getter returns
	 * the same reference that was set, and an int getter returns the current value with no
	 * fallback.
	 */
	public int getAge() {
		return age;
	}

	public int getAsystole() {
		return asystole;
	}

	public int getAsystole1() {
		return asystole1;
	}

	public String getAsystoleBeginStr() {
		return asystoleBeginStr;
	}

	public int getAsystoleLongTime() {
		return asystoleLongTime;
	}

	public int getAtrialFrequency() {
		return atrialFrequency;
	}

	public int getAtrialFrequency1() {
		return atrialFrequency1;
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

	public int getHeartbeats() {
		return heartbeats;
	}

	public int getLongRr() {
		return longRr;
	}

	public int getLongRr1() {
		return longRr1;
	}

	public String getLongRrBeginStr() {
		return longRrBeginStr;
	}

	/**
	 * Callers that assign this result to an int must narrow it themselves.
	 */
	public long getLongrrTimeSpan() {
		return longrrTimeSpan;
	}

	public int getMaxHeartRate() {
		return maxHeartRate;
	}

	/**
	 * May return null, either because the field was never set or because null was passed in.
	 */
	public String getMaxHeartRateBeginStr() {
		return maxHeartRateBeginStr;
	}

	public int getMaxLongrrTimeLast() {
		return maxLongrrTimeLast;
	}

	public int getMinHeartRate() {
		return minHeartRate;
	}

	public String getMinHeartRateBeginStr() {
		return minHeartRateBeginStr;
	}

	public String getNotes() {
		return notes;
	}

	public int getPairing() {
		return pairing;
	}

	public String getPdfPath() {
		return pdfPath;
	}

	public String getPhone() {
		return phone;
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

	public String getRmssdStr() {
		return rmssdStr;
	}

	public int getRont() {
		return ront;
	}

	public String getSdannStr() {
		return sdannStr;
	}

	public String getSdnnStr() {
		return sdnnStr;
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

	public String getSinusMaxHeartRateBeginStr() {
		return sinusMaxHeartRateBeginStr;
	}

	public int getSinusMinHeartRate() {
		return sinusMinHeartRate;
	}

	public String getSinusMinHeartRateBeginStr() {
		return sinusMinHeartRateBeginStr;
	}

	public int getTotalTimes() {
		return totalTimes;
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
	 * Setters follow, also in alphabetical order. Each assigns the argument unchanged, with no
	 * range, null or format check, and none of them touches any other field.
	 */
	public void setAge(int age) {
		this.age = age;
	}

	public void setAsystole(int asystole) {
		this.asystole = asystole;
	}

	public void setAsystole1(int asystole1) {
		this.asystole1 = asystole1;
	}

	public void setAsystoleBeginStr(String asystoleBeginStr) {
		this.asystoleBeginStr = asystoleBeginStr;
	}

	public void setAsystoleLongTime(int asystoleLongTime) {
		this.asystoleLongTime = asystoleLongTime;
	}

	public void setAtrialFrequency(int atrialFrequency) {
		this.atrialFrequency = atrialFrequency;
	}

	public void setAtrialFrequency1(int atrialFrequency1) {
		this.atrialFrequency1 = atrialFrequency1;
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

	public void setContInfoEndStr(String contInfoEndStr) {
		this.contInfoEndStr = contInfoEndStr;
	}

	public void setContInfoTimes(int contInfoTimes) {
		this.contInfoTimes = contInfoTimes;
	}

	public void setContinuous(int continuous) {
		this.continuous = continuous;
	}

	/**
	 * Storing null here replaces the "" default, so isEmpty() checks on the path getters would
	 * then throw.
	 */
	public void setDatFilePath(String datFilePath) {
		this.datFilePath = datFilePath;
	}

	public void setHeartbeats(int heartbeats) {
		this.heartbeats = heartbeats;
	}

	public void setLongRr(int longRr) {
		this.longRr = longRr;
	}

	public void setLongRr1(int longRr1) {
		this.longRr1 = longRr1;
	}

	public void setLongRrBeginStr(String longRrBeginStr) {
		this.longRrBeginStr = longRrBeginStr;
	}

	/**
	 * Takes a long to match the field, so an int argument widens without loss.
	 */
	public void setLongrrTimeSpan(long longrrTimeSpan) {
		this.longrrTimeSpan = longrrTimeSpan;
	}

	public void setMaxHeartRate(int maxHeartRate) {
		this.maxHeartRate = maxHeartRate;
	}

	public void setMaxHeartRateBeginStr(String maxHeartRateBeginStr) {
		this.maxHeartRateBeginStr = maxHeartRateBeginStr;
	}

	public void setMaxLongrrTimeLast(int maxLongrrTimeLast) {
		this.maxLongrrTimeLast = maxLongrrTimeLast;
	}

	public void setMinHeartRate(int minHeartRate) {
		this.minHeartRate = minHeartRate;
	}

	public void setMinHeartRateBeginStr(String minHeartRateBeginStr) {
		this.minHeartRateBeginStr = minHeartRateBeginStr;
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

	public void setPnn50Str(String pnn50Str) {
		this.pnn50Str = pnn50Str;
	}

	public void setPropotion(String propotion) {
		this.propotion = propotion;
	}

	public void setRawFilePath(String rawFilePath) {
		this.rawFilePath = rawFilePath;
	}

	public void setRmssdStr(String rmssdStr) {
		this.rmssdStr = rmssdStr;
	}

	public void setRont(int ront) {
		this.ront = ront;
	}

	public void setSdannStr(String sdannStr) {
		this.sdannStr = sdannStr;
	}

	public void setSdnnStr(String sdnnStr) {
		this.sdnnStr = sdnnStr;
	}

	public void setSdnnidxStr(String sdnnidxStr) {
		this.sdnnidxStr = sdnnidxStr;
	}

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

	public void setSinusMaxHeartRateBeginStr(String sinusMaxHeartRateBeginStr) {
		this.sinusMaxHeartRateBeginStr = sinusMaxHeartRateBeginStr;
	}

	public void setSinusMinHeartRate(int sinusMinHeartRate) {
		this.sinusMinHeartRate = sinusMinHeartRate;
	}

	public void setSinusMinHeartRateBeginStr(String sinusMinHeartRateBeginStr) {
		this.sinusMinHeartRateBeginStr = sinusMinHeartRateBeginStr;
	}

	/**
	 * Only overwrites the stored total. The individual counts above are not adjusted to match.
	 */
	public void setTotalTimes(int totalTimes) {
		this.totalTimes = totalTimes;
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

	public void setUserAccount(String userAccount) {
		this.userAccount = userAccount;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * Last setter. Ventricular values have no link to upperVentricular, so both must be set for a
	 * reader to see neither default.
	 */
	public void setVentricular(int ventricular) {
		this.ventricular = ventricular;
	}
}
