/*
 * Carries a user account, a start time and a list of missing positions through accessors that do
 * no checks. The setter stores the list reference and the getter returns that same reference, so a
 * caller that edits the returned list changes this object's state.
 */
package com.quarevel.base.model;

import java.util.LinkedList;

public class ReceivedPos {
    private String userAccount;             // 用户帐号
    private long startTime;                 // 开始时间
    private LinkedList<Integer> missingPos; // 缺失的位置集合

    public LinkedList<Integer> getMissingPos() {
        return missingPos;
    }

    public void setMissingPos(LinkedList<Integer> missingPos) {
        this.missingPos = missingPos;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }
}
