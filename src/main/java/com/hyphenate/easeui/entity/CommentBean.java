/*
 * Plain holder for one comment record: its text, a numeric id and type, a date kept as a long,
 * string codes tying it to a doctor, an image and an order, and a treatment type held both as a
 * number and as a display name. Implementing Serializable lets an instance be written out with
 * Java serialization, and every field type here is serializable too.
 */
package com.hyphenate.easeui.entity;

import java.io.Serializable;

public class CommentBean implements Serializable {

    private String commentContent;
    /**
     * Kept as a raw long; nothing in this class converts it to a date.
     */
    private long commentDate;
    private int commentId;
    private int commentType;
    private String doctorCode;
    private String imgCode;
    private String orderCode;
    /**
     * An int field that is never set reads as 0, which callers cannot tell apart from a real 0.
     */
    private int treatmentType;
    private String treatmentTypeName;

    public String getCommentContent() {
        return commentContent;
    }

    public long getCommentDate() {
        return commentDate;
    }

    public int getCommentId() {
        return commentId;
    }

    public int getCommentType() {
        return commentType;
    }

    public String getDoctorCode() {
        return doctorCode;
    }

    public String getImgCode() {
        return imgCode;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public int getTreatmentType() {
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

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public void setDoctorCode(String doctorCode) {
        this.doctorCode = doctorCode;
    }

    public void setImgCode(String imgCode) {
        this.imgCode = imgCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setTreatmentType(int treatmentType) {
        this.treatmentType = treatmentType;
    }

    public void setTreatmentTypeName(String treatmentTypeName) {
        this.treatmentTypeName = treatmentTypeName;
    }
}
