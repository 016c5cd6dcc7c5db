// Stand-in for the in-house "allin" downloader (com.allin.downloader, not published): DownloadModel.
package com.allin.downloader;

/** One download: where its file is saved. */
public class DownloadModel {
    private final String filePath;

    DownloadModel(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }
}
