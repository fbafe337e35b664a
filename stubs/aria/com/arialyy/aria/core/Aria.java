// Stand-in for Aria 3.x (com.arialyy.aria), written for this project: not the real library.
package com.arialyy.aria.core;

import com.arialyy.aria.core.download.DownloadReceiver;

public class Aria {
    /** obj is the object whose listener proxy register/unRegister act on; tasks are shared by all. */
    public static DownloadReceiver download(Object obj) {
        return new DownloadReceiver(obj);
    }
}
