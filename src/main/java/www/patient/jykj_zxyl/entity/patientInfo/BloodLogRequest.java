/*
 * Mutable request object for a paged, date-filtered query, carrying the caller's login key,
 * operator name and code, the page and row counts, a search date and the client type. It has no
 * logic of its own. Each field is null or 0 until its setter is called, and every getter returns
 * the stored value unchanged.
 */
package www.patient.jykj_zxyl.entity.patientInfo;

public class BloodLogRequest {
	/**
	 * 登陆key值
	 */
	private String loginPatientPosition;
	/**
	 * 操作人的姓名
	 */
	private String operPatientName;
	/**
	 * 操作人的编号
	 */
	private String operPatientCode;
	/**
	 * 请求的数据的页数
	 */
	private int pageNum;
	/**
	 * 请求的数据的行数
	 */
	private int rowNum;
	/**
	 * 搜索的数据的时间
	 */
	private String searchRecordDate;
	/**
	 * 请求是Pc客户端或者是APP手机客户端
	 */
	private String requestClientType;
	public String getLoginPatientPosition() {
		return loginPatientPosition;
	}
	public String getOperPatientCode() {
		return operPatientCode;
	}
	public String getOperPatientName() {
		return operPatientName;
	}
	public int getPageNum() {
		return pageNum;
	}
	public String getRequestClientType() {
		return requestClientType;
	}
	public int getRowNum() {
		return rowNum;
	}
	public String getSearchRecordDate() {
		return searchRecordDate;
	}
	public void setLoginPatientPosition(String loginPatientPosition) {
		this.loginPatientPosition = loginPatientPosition;
	}
	public void setOperPatientCode(String operPatientCode) {
		this.operPatientCode = operPatientCode;
	}
	public void setOperPatientName(String operPatientName) {
		this.operPatientName = operPatientName;
	}
	/**
	 * No range check: zero or negative page numbers are stored as given.
	 */
	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}
	public void setRequestClientType(String requestClientType) {
		this.requestClientType = requestClientType;
	}
	public void setRowNum(int rowNum) {
		this.rowNum = rowNum;
	}
	/**
	 * The date stays a plain String; no format is parsed or checked here.
	 */
	public void setSearchRecordDate(String searchRecordDate) {
		this.searchRecordDate = searchRecordDate;
	}
	
	
}
