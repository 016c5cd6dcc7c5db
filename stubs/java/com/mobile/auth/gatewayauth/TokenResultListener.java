// Stand-in for the Aliyun phone-number one-tap sign-in SDK (com.mobile.auth.gatewayauth, vendor AARs,
// not served).
// Receives the JSON text of each token result.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
