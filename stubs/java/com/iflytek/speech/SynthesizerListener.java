// Stand-in for the iFlytek MSC speech SDK (vendor Msc.jar and native libraries, not served).
// The speech-service (binder) form of the synthesis listener.
package com.iflytek.speech;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface SynthesizerListener extends IInterface {
    void onSpeakBegin() throws RemoteException;

    void onBufferProgress(int percent, int beginPos, int endPos, String info) throws RemoteException;

    void onSpeakPaused() throws RemoteException;

    void onSpeakResumed() throws RemoteException;

    void onSpeakProgress(int percent, int beginPos, int endPos) throws RemoteException;

    void onCompleted(int code) throws RemoteException;

    void onEvent(int eventType, int arg1, int arg2, Bundle obj) throws RemoteException;
}
