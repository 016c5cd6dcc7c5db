/*
 * Wraps a single docCode string, which the only constructor requires up front and the setter can
 * replace.
 */
package com.hyphenate.easeui.entity;

public class RecordBean {

    private String docCode;

    public RecordBean(String docCode) {
        this.docCode = docCode;
    }

    public String getDocCode() {
        return docCode;
    }

    public void setDocCode(String docCode) {
        this.docCode = docCode;
    }
}
