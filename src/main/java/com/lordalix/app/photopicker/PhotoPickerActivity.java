/*
 * Runs in one of two modes, chosen by whether the intent carries PhotoPreview.EXTRA_PHOTOS. In
 * pick mode, onCreate opens a chooser over the gallery, with the camera too when asked.
 * onActivityResult collects the returned URIs, turns each one into a file path with toPath and
 * appends new paths to photos up to the max count. In preview mode, showPreview builds a pager and
 * a delete button in code over the same photos list. Both modes end in finishWithPhotos, which
 * returns photos as RESULT_OK.
 */
package com.lordalix.app.photopicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lordalix.app.photopicker.adapter.PhotoPagerAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Behind PhotoPicker and PhotoPreview. Picking hands over to the system gallery (and camera) and
 * turns what comes back into file paths: content is copied into the cache dir. Preview pages
 * through the photos with a "删除" button; leaving returns the photos that remain.
 */
public class PhotoPickerActivity extends Activity {
    /**
     * Request code for the chooser; results arriving with any other code are ignored.
     */
    private static final int PICK = 1;
    /**
     * The list handed back to the caller. In pick mode it starts as a copy of the caller's
     * selection, so new picks are appended after it. In preview mode it is the list that deletes
     * shrink.
     */
    private ArrayList<String> photos;
    /**
     * Where the camera writes its photo. It is saved in onSaveInstanceState because the activity
     * can be recreated while the camera app is in front.
     */
    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent.hasExtra(PhotoPreview.EXTRA_PHOTOS)) {
            // After recreation the saved list wins, so deletes made before a rotation are kept.
            ArrayList<String> saved = savedInstanceState == null ? null : savedInstanceState.getStringArrayList("photos");
            photos = saved != null ? saved : new ArrayList<>(intent.getStringArrayListExtra(PhotoPreview.EXTRA_PHOTOS));
            showPreview(intent.getIntExtra(PhotoPreview.EXTRA_CURRENT_ITEM, 0));
            return;
        }
        ArrayList<String> selected = intent.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
        photos = selected == null ? new ArrayList<>() : new ArrayList<>(selected);
        // After recreation the chooser is already open, so it must not be launched again; its
        // result still arrives in onActivityResult.
        if (savedInstanceState != null) {
            cameraFile = (File) savedInstanceState.getSerializable("camera");
            return;
        }
        // Multiple selection is offered only when the max count, 9 if not given, is above 1.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, intent.getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 9) > 1);
        Intent chooser = Intent.createChooser(pick, "选择图片");
        if (intent.getBooleanExtra(PhotoPicker.EXTRA_SHOW_CAMERA, false)) {
            try {
                cameraFile = new File(dir(), "camera_" + System.currentTimeMillis() + ".jpg");
                // The authority must match a FileProvider declared for this package; otherwise
                // getUriForFile throws.
                Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".photopicker.fileprovider", cameraFile);
                // The camera app writes the full image to the given URI and needs write permission
                // on it.
                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                        .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                // EXTRA_INITIAL_INTENTS lists the camera in the chooser beside the gallery apps.
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
            } catch (RuntimeException e) {
                // No file provider declared: gallery only.
                cameraFile = null;
            }
        }
        startActivityForResult(chooser, PICK);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("camera", cameraFile);
        outState.putStringArrayList("photos", photos);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK) {
            return;
        }
        // Cancelling returns RESULT_CANCELED with no data, so the caller gets no list back.
        if (resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        // Multiple selection comes back as ClipData and a single pick comes back in getData. A
        // camera shot writes to cameraFile and usually returns neither, so a non-empty file means
        // a photo was taken.
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        } else if (cameraFile != null && cameraFile.length() > 0) {
            uris.add(Uri.fromFile(cameraFile));
        }
        // Stops once photos reaches max. For example, with 7 already selected, max 9 and 4 picked,
        // only the first two that copy successfully are added.
        int max = getIntent().getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 9);
        for (int i = 0; i < uris.size() && photos.size() < max; i++) {
            String path = toPath(uris.get(i), i);
            // Skips failed reads and repeats. Only file-scheme paths can repeat, because each copy
            // gets a new name.
            if (path != null && !photos.contains(path)) {
                photos.add(path);
            }
        }
        finishWithPhotos();
    }

    /** A file URI gives its path; other content is copied into the cache. Null if unreadable. */
    private String toPath(Uri uri, int index) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // The index keeps apart copies from the same batch that are made in the same millisecond.
        File out = new File(dir(), System.currentTimeMillis() + "_" + index + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            int n;
            while (in != null && (n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    private File dir() {
        // The external cache can be unavailable, for example when storage is not mounted, so the
        // internal cache is used instead.
        File root = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        File dir = new File(root, "photopicker");
        // The result of mkdirs is not checked; a missing folder shows up later as a failed copy.
        dir.mkdirs();
        return dir;
    }

    private void showPreview(int current) {
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        PhotoPagerAdapter adapter = new PhotoPagerAdapter(Glide.with(this), photos);
        pager.setAdapter(adapter);
        pager.setCurrentItem(current);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView delete = new TextView(this);
        delete.setText("删除");
        delete.setTextColor(Color.WHITE);
        delete.setTextSize(16);
        // Turns 16dp into pixels; at density 2.0 the padding is 32 px.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        delete.setPadding(pad, pad, pad, pad);
        delete.setOnClickListener(v -> {
            if (!photos.isEmpty()) {
                // Removes the photo on the page currently shown.
                photos.remove(pager.getCurrentItem());
                adapter.notifyDataSetChanged();
            }
            // Deleting the last photo closes the preview and returns an empty list.
            if (photos.isEmpty()) {
                finishWithPhotos();
            }
        });
        root.addView(delete, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);
    }

    @Override
    public void onBackPressed() {
        // Back returns RESULT_OK with the current list in both modes, never RESULT_CANCELED.
        finishWithPhotos();
    }

    private void finishWithPhotos() {
        // Both PhotoPicker and PhotoPreview callers read the result under KEY_SELECTED_PHOTOS.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, photos));
        finish();
    }
}
