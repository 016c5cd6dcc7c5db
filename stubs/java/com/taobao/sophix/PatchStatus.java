// Stand-in for the Aliyun Sophix hot-fix SDK (com.taobao.sophix): the status codes reported to a
// PatchLoadStatusListener.
package com.taobao.sophix;

public final class PatchStatus {
    public static final int CODE_LOAD_SUCCESS = 1;
    public static final int CODE_REQ_NOUPDATE = 6;
    public static final int CODE_LOAD_RELAUNCH = 12;

    private PatchStatus() {
    }
}
