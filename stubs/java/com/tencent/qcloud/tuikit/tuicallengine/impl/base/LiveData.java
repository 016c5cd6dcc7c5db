// Stand-in for TUICallEngine's LiveData (com.tencent.liteav.tuikit:tuicallengine, not served): a
// holder of one call-state value.
package com.tencent.qcloud.tuikit.tuicallengine.impl.base;

public class LiveData<T> {
    private T value;

    public LiveData() {
    }

    public LiveData(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }
}
