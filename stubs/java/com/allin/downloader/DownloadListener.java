// Stand-in for the in-house "allin" downloader (com.allin.downloader, not published): DownloadListener.
package com.allin.downloader;

/**
 * Hears a download. This stand-in downloads over one connection and has no pause or cancel, so
 * onBlockError, onPause, onResume and onCancel are never called.
 */
public interface DownloadListener<T> {
    void onStart(T task);

    void onConnect(T task, long totalBytes, long totalDownloadedBytes);

    void onProgress(T task, long currentBytes, long totalBytes, int progress);

    void onBlockError(T task, Throwable cause, int blockIndex, long increaseBytes);

    void onPause(T task, long offset, long totalBytes);

    void onResume(T task, long offset, long totalBytes);

    void onCancel(T task);

    void onComplete(T task);

    void onError(T task, Throwable e);
}
