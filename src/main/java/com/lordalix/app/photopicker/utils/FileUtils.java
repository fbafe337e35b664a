/*
 * Reports whether a non-blank path names an existing file; null, blank or failing paths return
 * false.
 */
package com.lordalix.app.photopicker.utils;

import java.io.File;

public class FileUtils {
	public static boolean fileIsExists(String strFile) {
		if ((strFile != null) && strFile.trim().length() > 0) {
			try {
				File f = new File(strFile);
				if (!f.exists()) {
					return false;
				}
			} catch (Exception e) {
				return false;
			}
		} else {
			return false;
		}
		return true;
	}
}
