package com.czt.mp3recorder.util;

public class FileUtils {

    /**
     * The app's PCM directory, where the recorder writes bg.pcm beside the recordings.
     */
    public static String getBgmPCMDir() {
        return com.lordalix.app.utils.FileUtils.getBgmPCMDir();
    }
}
