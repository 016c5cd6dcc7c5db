// Stand-in for the iFlytek MSC speech SDK (vendor Msc.jar and native libraries, not served).
// An engine error: code and description.
package com.iflytek.cloud;

public class SpeechError extends Exception {
    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
