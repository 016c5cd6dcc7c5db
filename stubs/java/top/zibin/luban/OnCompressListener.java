// Stand-in for Luban 1.1.x (top.zibin:Luban, not served here): OnCompressListener.
package top.zibin.luban;

import java.io.File;

/** Hears a compression: onStart once, then onSuccess (or onError) for each image. */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
