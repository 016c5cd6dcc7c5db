/*
 * Mutable holder for one recorded reading, with fields for the high and low pressure values, heart
 * rate, numeric type codes with their display names, an abnormal flag, a patient code and date,
 * time and period fields. Getters and setters only copy values in and out, with no validation or
 * conversion. The class never derives the names, flag or period type from the numbers, so whoever
 * fills it must keep them consistent.
 */
package www.patient.jykj_zxyl.entity.patientInfo;

public class BloodRecodeListData {
	/**
	 * 血压id
	 */
	private int bloodPressureId;
	/**
	 * 血压类型
	 */
	private int bloodType;
	/**
	 * 血压类型名称
	 */
	private String bloodTypeName;
	/**
	 * 血压二级类型
	 */
	private String bloodTypeSecond;
	/**
	 * 血压二级类型名字
	 */
	private String bloodTypeSecondName;
	/**
	 * 血压值是否为异常值
	 */
	private int flagAbnormal;
	/**
	 * 心率值
	 */
	private int heartRateNum;
	/**
	 * 高压值
	 */
	private int highPressureNum;
	/**
	 * 低压值
	 */
	private int lowPressureNum;
	/**
	 * 患者编号
	 */
	private String patientCode;
	/**
	 * 记录日期
	 */
	private long recordDate;
	/**
	 * 记录具体时间
	 */
	private long recordTime;
	/**
	 * 记录时间段类型
	 */
	private int recordTimeType;
	/**
	 * 记录的血压值类型
	 */
	private int recordType;
	public int getBloodPressureId() {
		return bloodPressureId;
	}
	public int getBloodType() {
		return bloodType;
	}
	public String getBloodTypeName() {
		return bloodTypeName;
	}
	/**
	 * The second-level type code is a String while the first-level code is an int, so the two are
	 * stored and compared in different forms.
	 */
	public String getBloodTypeSecond() {
		return bloodTypeSecond;
	}
	public String getBloodTypeSecondName() {
		return bloodTypeSecondName;
	}
	/**
	 * The abnormal flag is an int, not a boolean, so any integer is accepted and kept.
	 */
	public int getFlagAbnormal() {
		return flagAbnormal;
	}
	public int getHeartRateNum() {
		return heartRateNum;
	}
	/**
	 * Nothing checks that the high value exceeds the low value or that either is positive.
	 */
	public int getHighPressureNum() {
		return highPressureNum;
	}
	public int getLowPressureNum() {
		return lowPressureNum;
	}
	public String getPatientCode() {
		return patientCode;
	}
	/**
	 * Date and time are longs, unlike the other numeric fields; this class applies no unit or time
	 * zone to them.
	 */
	public long getRecordDate() {
		return recordDate;
	}
	public long getRecordTime() {
		return recordTime;
	}
	public int getRecordTimeType() {
		return recordTimeType;
	}
	public int getRecordType() {
		return recordType;
	}
	public void setBloodPressureId(int bloodPressureId) {
		this.bloodPressureId = bloodPressureId;
	}
	public void setBloodType(int bloodType) {
		this.bloodType = bloodType;
	}
	public void setBloodTypeName(String bloodTypeName) {
		this.bloodTypeName = bloodTypeName;
	}
	public void setBloodTypeSecond(String bloodTypeSecond) {
		this.bloodTypeSecond = bloodTypeSecond;
	}
	public void setBloodTypeSecondName(String bloodTypeSecondName) {
		this.bloodTypeSecondName = bloodTypeSecondName;
	}
	public void setFlagAbnormal(int flagAbnormal) {
		this.flagAbnormal = flagAbnormal;
	}
	public void setHeartRateNum(int heartRateNum) {
		this.heartRateNum = heartRateNum;
	}
	public void setHighPressureNum(int highPressureNum) {
		this.highPressureNum = highPressureNum;
	}
	public void setLowPressureNum(int lowPressureNum) {
		this.lowPressureNum = lowPressureNum;
	}
	public void setPatientCode(String patientCode) {
		this.patientCode = patientCode;
	}
	public void setRecordDate(long recordDate) {
		this.recordDate = recordDate;
	}
	public void setRecordTime(long recordTime) {
		this.recordTime = recordTime;
	}
	public void setRecordTimeType(int recordTimeType) {
		this.recordTimeType = recordTimeType;
	}
	public void setRecordType(int recordType) {
		this.recordType = recordType;
	}
}
