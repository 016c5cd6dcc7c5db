/*
 * Holds three strings, dots plus a begin string and an end string, through plain getters and
 * setters with no parsing or checks, so each field is null until it is set.
 */
package com.quarevel.base.model;

public class PreviewData {
    private String dots;
    private String beginStr;
    private String endStr;

    public String getBeginStr() {
        return beginStr;
    }

    public String getDots() {
        return dots;
    }

    public String getEndStr() {
        return endStr;
    }

    public void setBeginStr(String beginStr) {
        this.beginStr = beginStr;
    }

    public void setDots(String dots) {
        this.dots = dots;
    }

    public void setEndStr(String endStr) {
        this.endStr = endStr;
    }
}
