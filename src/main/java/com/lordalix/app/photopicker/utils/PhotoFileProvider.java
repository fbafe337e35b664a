/*
 * Adds nothing to FileProvider; all file-sharing behaviour is inherited unchanged.
 */
package com.lordalix.app.photopicker.utils;

import android.support.v4.content.FileProvider;

public class PhotoFileProvider extends FileProvider{
}
