/*
 * Carries one user comment between layers as a serializable bean of private fields with plain
 * getters and setters and no logic; setting any field leaves the others unchanged.
 */
package www.patient.jykj_zxyl.entity.mySelf;

import java.io.Serializable;

/***
 * 获取用户评论信息
 */
public class CommentInfo implements Serializable {
	/**评论编码*/
	private Integer commentId;
	/**评论时间*/
	private long commentDate;
	/**评论内容*/
	private String commentContent;
	/**订单编号*/
	private String orderCode;
	/**评论类型*/
	private Integer commentType;
	/**头像编码*/
	private String imgCode;
	/**诊疗类型*/
	private Integer treatmentType;
	/**诊疗类型名称*/
	private String treatmentTypeName;
	
	public String getCommentContent() {
		return commentContent;
	}
	/**
	 * commentDate is a primitive long, so an unset comment reads 0 rather than null, while the
	 * Integer fields read null.
	 */
	public long getCommentDate() {
		return commentDate;
	}
	/**
	 * Integer getters here return null when the value was never set; assigning the result to an
	 * int unboxes it and throws NullPointerException in that case.
	 */
	public Integer getCommentId() {
		return commentId;
	}
	public Integer getCommentType() {
		return commentType;
	}
	public String getImgCode() {
		return imgCode;
	}
	public String getOrderCode() {
		return orderCode;
	}
	public Integer getTreatmentType() {
		return treatmentType;
	}
	public String getTreatmentTypeName() {
		return treatmentTypeName;
	}
	public void setCommentContent(String commentContent) {
		this.commentContent = commentContent;
	}
	public void setCommentDate(long commentDate) {
		this.commentDate = commentDate;
	}
	public void setCommentId(Integer commentId) {
		this.commentId = commentId;
	}
	public void setCommentType(Integer commentType) {
		this.commentType = commentType;
	}
	public void setImgCode(String imgCode) {
		this.imgCode = imgCode;
	}
	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}
	public void setTreatmentType(Integer treatmentType) {
		this.treatmentType = treatmentType;
	}
	public void setTreatmentTypeName(String treatmentTypeName) {
		this.treatmentTypeName = treatmentTypeName;
	} 
	
}
