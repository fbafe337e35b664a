package com.lordalix.app.utils;

import com.lordalix.app.Myapp;

import java.io.File;

/**
 * The app's working folders, under its external files dir (its internal files dir when that is
 * not available). Each call creates the folder again if it was deleted.
 */
public class FileUtils {

    /** Decoded background music (name.pcm) and recordings, including bg.pcm and mix.pcm. */
    public static String getBgmPCMDir() {
        return dir("bgm/pcm");
    }

    /** Downloaded background music (name.m4a). */
    public static String getBgmM4ADir() {
        return dir("bgm/m4a");
    }

    /** Downloaded audios, named by audio id (or audit id). */
    public static String getMusicDir() {
        return dir("music");
    }

    /** Encrypted copies of the downloads (id.cipher). */
    public static String getMusicToUsersDir() {
        return dir("musicToUsers");
    }

    /** Recordings converted to MP3. */
    public static String getMp3Dir() {
        return dir("mp3");
    }

    private static String dir(String name) {
        Myapp app = Myapp.getInstance();
        File root = app.getExternalFilesDir(null);
        if (root == null || (!root.isDirectory() && !root.mkdirs())) {
            root = app.getFilesDir();
        }
        File dir = new File(root, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
