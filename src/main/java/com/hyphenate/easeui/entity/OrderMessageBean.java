/*
 * Serializable holder for an order summary whose five fields, price and sign-up time included, are
 * all kept as strings with no parsing or checks, so formatting is left to whatever fills and reads
 * them.
 */
package com.hyphenate.easeui.entity;

import java.io.Serializable;

public class OrderMessageBean implements Serializable {
    private String monitoringType;
    /**
     * A String, so any numeric work on the price needs the caller to parse it.
     */
    private String price;
    private String signUpTime;
    private String coach;
    private String orderId;

    public String getCoach() {
        return coach;
    }

    public String getMonitoringType() {
        return monitoringType;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPrice() {
        return price;
    }

    public String getSignUpTime() {
        return signUpTime;
    }

    public void setCoach(String coach) {
        this.coach = coach;
    }

    public void setMonitoringType(String monitoringType) {
        this.monitoringType = monitoringType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSignUpTime(String signUpTime) {
        this.signUpTime = signUpTime;
    }
}
