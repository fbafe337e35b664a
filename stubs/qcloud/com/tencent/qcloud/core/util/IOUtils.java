package com.tencent.qcloud.core.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stand-in for the qcloud-foundation IOUtils, written for this project (not the real SDK).
 */
public class IOUtils {

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
