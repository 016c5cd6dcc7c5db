// Stand-in for the iFlytek MSC speech SDK (vendor Msc.jar and native libraries, not served).
// One piece of dictation result, as the JSON text the engine gives.
package com.iflytek.cloud;

public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
