/*
 * Plain holder of the person a record is for, handed over once through HsmDeviceManager.initUser;
 * getReport copies the name, account, sex, age, phone and notes into the report, and prepare uses
 * the account as a folder name.
 */
package com.quarevel.base.model;

/**
 * The person an ECG record is taken for; it heads the record's report.
 */
public class UserInfo {
    /**
     * An int with no setter call stays 0, and that 0 goes into the report as is.
     */
    private int age;
    private String userName;
    private String sexName;
    /**
     * Becomes one path segment under ecgRaw in prepare, so a slash in it adds a directory level.
     */
    private String userAccount;
    private String checkStartTime;
    private String phone;
    private String notes;

    public int getAge() { return age; }
    public void setAge(int age) { this.age = age; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getSexName() { return sexName; }
    public void setSexName(String sexName) { this.sexName = sexName; }
    public String getUserAccount() { return userAccount; }
    public void setUserAccount(String userAccount) { this.userAccount = userAccount; }
    public String getCheckStartTime() { return checkStartTime; }
    public void setCheckStartTime(String checkStartTime) { this.checkStartTime = checkStartTime; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getNotes() { return notes; }
    public void setNotes(String notes) { this.notes = notes; }
}
