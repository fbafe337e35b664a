// Stand-in for PhotoUtils (com.zyl.photoutils), written for this project: not the real library.
// Takes a photo with the camera app or picks one from the gallery through the framework's intents,
// optionally crops it square (when a crop activity exists), and hands the resulting file to the
// listener. The activity must pass its onActivityResult to bindForResult.
package com.zyl.photoutils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class PhotoUtils {
    private static final int REQUEST_TAKE = 6101, REQUEST_SELECT = 6102, REQUEST_CROP = 6103;
    private static final PhotoUtils INSTANCE = new PhotoUtils();
    private Activity mActivity;
    private boolean mCrop;
    private OnSelectListener mListener;
    private File mOutput;

    public interface OnSelectListener {
        void onFinish(File outputFile, Uri outputUri);
    }

    public static PhotoUtils getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, boolean crop, OnSelectListener listener) {
        mActivity = activity;
        mCrop = crop;
        mListener = listener;
    }

    private File newFile() {
        File dir = mActivity.getExternalCacheDir() != null ? mActivity.getExternalCacheDir() : mActivity.getCacheDir();
        return new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
    }

    /** A content:// uri through the "<package>.fileprovider" provider where declared, else a file:// uri. */
    private Uri shareUri(File file) {
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                return FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", file);
            } catch (IllegalArgumentException | NullPointerException ignored) { // no such provider: support 28 throws NPE
            }
        }
        return Uri.fromFile(file);
    }

    public void takePhoto() {
        mOutput = newFile();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, shareUri(mOutput))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        mActivity.startActivityForResult(intent, REQUEST_TAKE);
    }

    public void selectPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*");
        mActivity.startActivityForResult(intent, REQUEST_SELECT);
    }

    public void bindForResult(int requestCode, int resultCode, Intent data) {
        if (mActivity == null || resultCode != Activity.RESULT_OK) return;
        try {
            if (requestCode == REQUEST_TAKE) {
                done(mOutput);
            } else if (requestCode == REQUEST_SELECT && data != null && data.getData() != null) {
                mOutput = newFile();
                try (InputStream in = mActivity.getContentResolver().openInputStream(data.getData());
                     OutputStream out = new FileOutputStream(mOutput)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                }
                done(mOutput);
            } else if (requestCode == REQUEST_CROP && mListener != null) {
                mListener.onFinish(mOutput, Uri.fromFile(mOutput));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void done(File file) {
        Intent crop = new Intent("com.android.camera.action.CROP")
                .setDataAndType(shareUri(file), "image/*")
                .putExtra("crop", "true").putExtra("aspectX", 1).putExtra("aspectY", 1)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (mCrop && crop.resolveActivity(mActivity.getPackageManager()) != null) {
            mOutput = newFile();
            mActivity.startActivityForResult(crop.putExtra(MediaStore.EXTRA_OUTPUT, shareUri(mOutput)), REQUEST_CROP);
        } else if (mListener != null) {
            mListener.onFinish(file, Uri.fromFile(file));
        }
    }
}
