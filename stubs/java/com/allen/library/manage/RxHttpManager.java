// Stand-in for RxHttpUtils (com.allen.library), which no registry serves: keeps the running requests
// by tag so that a screen can cancel its own requests, or all of them.
package com.allen.library.manage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class RxHttpManager {

    private static final RxHttpManager INSTANCE = new RxHttpManager();

    private final Map<Object, List<Disposable>> requests = new HashMap<>();

    public static RxHttpManager get() {
        return INSTANCE;
    }

    public synchronized void add(Object tag, Disposable disposable) {
        List<Disposable> list = requests.get(tag);
        if (list == null) {
            list = new ArrayList<>();
            requests.put(tag, list);
        }
        list.add(disposable);
    }

    public synchronized void remove(Object tag, Disposable disposable) {
        List<Disposable> list = requests.get(tag);
        if (list != null) {
            list.remove(disposable);
            if (list.isEmpty()) {
                requests.remove(tag);
            }
        }
    }

    public synchronized void cancel(Object... tags) {
        for (Object tag : tags) {
            List<Disposable> list = requests.remove(tag);
            if (list != null) {
                for (Disposable disposable : list) {
                    disposable.dispose();
                }
            }
        }
    }

    public synchronized void cancelAll() {
        cancel(requests.keySet().toArray());
    }
}
