/*
 * Holds a content string, a flag string and a list of sensitive strings.
 */
package com.hyphenate.easeui.entity;

import java.util.List;

public class SensitiveWordBean {

    private String content;
    private String flag;
    private List<String> sensitive;

    public String getContent() {
        return content;
    }

    public String getFlag() {
        return flag;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it alter this
     * bean.
     */
    public List<String> getSensitive() {
        return sensitive;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setSensitive(List<String> sensitive) {
        this.sensitive = sensitive;
    }
}
