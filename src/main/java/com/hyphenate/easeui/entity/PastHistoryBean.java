/*
 * Holds a doctor code, an int type and a user URL, all set together by the only constructor.
 */
package com.hyphenate.easeui.entity;

public class PastHistoryBean {
    private String doctorCode;
    private int type;
    private String userUrl;

    /**
     * Declaring this constructor removes Java's implicit no-argument one, so every instance starts
     * with all three values supplied.
     */
    public PastHistoryBean(String doctorCode, int type, String userUrl) {
        this.doctorCode = doctorCode;
        this.type = type;
        this.userUrl = userUrl;
    }

    public String getDoctorCode() {
        return doctorCode;
    }

    public int getType() {
        return type;
    }

    public String getUserUrl() {
        return userUrl;
    }

    public void setDoctorCode(String doctorCode) {
        this.doctorCode = doctorCode;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserUrl(String userUrl) {
        this.userUrl = userUrl;
    }
}
