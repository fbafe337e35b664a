/*
 * Shares a ShareContext through Android's ACTION_SEND chooser. share() picks a method by the
 * runtime type of a single attachment, or sends several attachments to shareMultiFile. Each method
 * returns an id made from the channel name and the current time. When a subclass sets both
 * packageName and entryName, every intent is pinned to that component instead of leaving the
 * choice to the user. Bitmaps are first written to a JPEG on a worker thread, then shared as a
 * file from the handler's looper.
 */
package com.tencent.tac.social.share;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.tencent.qcloud.core.logger.QCloudLogger;
import com.tencent.qcloud.core.util.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class SystemShareChannel extends ShareChannel {

    /**
     * Both must be non-null for intents to be pinned to one component; while either is null the
     * chooser lists every matching app.
     */
    protected String packageName = null;
    protected String entryName = null;

    /**
     * Bound to the looper of the thread that constructs the channel, so that thread needs a
     * looper; posts from saveAndShareBitmap run on it.
     */
    private Handler handler = new Handler(Looper.myLooper());

    SystemShareChannel() {
    }

    @Override
    String share(Activity activity, ShareContext object) {

        // A single attachment of any other type returns null and starts nothing. The multiple path
        // hands every attachment to shareMultiFile, which casts each one to FileObject.
        if (!object.isMultiple()) {
            Attachment attachment = object.getFirstAttachment();

            if (attachment instanceof PlainTextObject) {
                PlainTextObject shareObject = (PlainTextObject) attachment;
                return shareText(activity, shareObject.getMessage());
            } else if (attachment instanceof BitmapObject) {
                return shareBitmap(activity, (BitmapObject) attachment);
            } else if (attachment instanceof FileObject) {
                return shareFile(activity, (FileObject) attachment);
            } else if (attachment instanceof UrlObject) {
                return shareUrl(activity, (UrlObject) attachment);
            } else {
                return null;
            }
        } else {
            return shareMultiFile(activity, object.getAttachments(), object.getMetadata());
        }
    }

    protected String genTransaction() {
        // For example, a channel named A at 12345 ms yields "A_12345"; a new id is made on each
        // call.
        return getChannelName() + "_" + System.currentTimeMillis();
    }

    @Override
    boolean canShare(Activity activity, ShareContext object) {
        // Any context that is not a mini program is accepted.
        return !object.isMiniProgram();
    }

    protected String shareUrl(Activity activity, UrlObject object) {
        // The URL for this channel's name is sent as plain text; the id returned by shareText is
        // dropped and a fresh one is made.
        String url = object.getUrl(getChannelName());
        shareText(activity, url);
        return genTransaction();
    }

    protected String shareBitmap(final Activity activity, final BitmapObject bitmapObject) {
        // Returns at once, before the JPEG is written, so the id never shows whether the share
        // actually happened.
        saveAndShareBitmap(activity, bitmapObject);
        return genTransaction();
    }

    private void saveAndShareBitmap(final Activity activity, final BitmapObject bitmapObject) {
        // The fixed name means each bitmap share overwrites the previous temp file in the external
        // cache directory.
        final File file = new File(activity.getExternalCacheDir(), "share_temp.jpg");
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = new FileOutputStream(file);
                    // Quality 100 is the maximum JPEG quality.
                    bitmapObject.getBitmap().compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    // Closing before the post ensures the bytes are flushed before another app
                    // reads the file; the finally block then closes again quietly, and that second
                    // close does nothing.
                    fileOutputStream.close();
                    // Reached only if writing succeeded; on IOException the trace is printed and
                    // no share starts.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            FileObject fileObject = new FileObject(file.getPath());
                            // An explicit MIME type stops shareFile from falling back to the
                            // content-type switch.
                            ObjectMetadata metadata = new ObjectMetadata.Builder().mimeType("image/jpeg")
                                    .build();
                            fileObject.setMetadata(metadata);
                            shareFile(activity, fileObject);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    IOUtils.closeQuietly(fileOutputStream);
                }
            }
        }).start();
    }

    protected String shareText(Activity activity, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, url);
        intent.setType("text/plain");
        if (packageName != null && entryName != null) {
            ComponentName compName = new ComponentName(packageName, entryName);
            intent.setComponent(compName);
        }
        QCloudLogger.d("tacApp", "System share: "+intent.getExtras());
        // A null title lets the system use its default chooser heading.
        activity.startActivity(Intent.createChooser(intent, null));
        return genTransaction();
    }

    protected String shareFile(Activity activity, FileObject fileObject) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        Uri uri = getUri(fileObject.getFilePath());
        intent.putExtra(Intent.EXTRA_STREAM, uri);

        String mimeType = fileObject.getMetadata().getMimeType();
        if (mimeType != null) {
            intent.setType(mimeType);
        } else {
            int fileType = fileObject.getContentType();

            switch (fileType) {
                case 1:
                    intent.setType("audio/*"); //设置分享内容的类型
                    break;
                case 2:
                    intent.setType("video/*");
                    break;
                case 4:
                    intent.setType("image/*");
                    break;
                default:
                    intent.setType("*/*");

            }
        }

        if (packageName != null && entryName != null) {
            ComponentName compName = new ComponentName(packageName, entryName);
            intent.setComponent(compName);
        }

        QCloudLogger.d("tacApp", "System share: "+intent.getExtras()+", type = "+intent.getType());

        activity.startActivity(Intent.createChooser(intent, null));
        return genTransaction();
    }

    /**
     * Every attachment must be a FileObject, or the cast throws ClassCastException. The type comes
     * from the shared metadata, not from each file, so all files go out under one type.
     */
    protected String shareMultiFile(Activity activity, List<Attachment> attachments, ObjectMetadata metadata) {
        ArrayList<Uri> uriList = new ArrayList<>();

        for (Attachment attachment : attachments) {
            FileObject fileObject = (FileObject) attachment;
            Uri uri = getUri(fileObject.getFilePath());
            uriList.add(uri);
        }

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        // Uses ACTION_SEND_MULTIPLE with an ArrayList of URIs under EXTRA_STREAM, the form Android
        // expects for several streams.
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);
        String mimeType = metadata.getMimeType();
        if (mimeType != null) {
            intent.setType(mimeType);
        } else {
            int fileType = metadata.getContentType();

            switch (fileType) {
                case 1:
                    intent.setType("audio/*"); //设置分享内容的类型
                    break;
                case 2:
                    intent.setType("video/*");
                    break;
                case 4:
                    intent.setType("image/*");
                    break;
                default:
                    intent.setType("*/*");

            }
        }

        if (packageName != null && entryName != null) {
            ComponentName compName = new ComponentName(packageName, entryName);
            intent.setComponent(compName);
        }

        QCloudLogger.d("tacApp", "System share: "+intent.getExtras()+", type = "+intent.getType());

        activity.startActivity(Intent.createChooser(intent, null));
        return genTransaction();
    }

    protected Uri getUri(String filePath) {
        if (filePath.startsWith("file://") ||
                filePath.startsWith("content://")) {
            return Uri.parse(filePath);
        } else {
            return Uri.fromFile(new File(filePath));
        }
    }
}
