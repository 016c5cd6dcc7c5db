/*
 * Groups four file paths (cache, data, raw and vnt) in one mutable object. Each path starts as
 * null and is stored exactly as given, with no check that it exists or is valid.
 */
package com.quarevel.base.model;

/**
 * 设置文件路径的Model
 */

public class FileModel {
    /**
     * Getters return null for any path that was never set, so callers must handle that case.
     */
    private String cacheFilePath;
    private String dataFilePath;
    private String rawFilePath;
    private String vntFilePath;

    public String getCacheFilePath() {
        return cacheFilePath;
    }

    public String getDataFilePath() {
        return dataFilePath;
    }

    public String getRawFilePath() {
        return rawFilePath;
    }

    public String getVntFilePath() {
        return vntFilePath;
    }

    public void setCacheFilePath(String cacheFilePath) {
        this.cacheFilePath = cacheFilePath;
    }

    public void setDataFilePath(String dataFilePath) {
        this.dataFilePath = dataFilePath;
    }

    public void setRawFilePath(String rawFilePath) {
        this.rawFilePath = rawFilePath;
    }

    public void setVntFilePath(String vntFilePath) {
        this.vntFilePath = vntFilePath;
    }
}
