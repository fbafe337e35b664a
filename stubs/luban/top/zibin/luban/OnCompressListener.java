// Stand-in for Luban 1.1.x (top.zibin.luban), written for this project: not the real library.
package top.zibin.luban;

import java.io.File;

/** All three are called on the main thread. */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
