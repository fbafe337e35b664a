/*
 * Glide bitmap transformation that returns a blurred, quarter-size copy of the picture. transform
 * scales the bitmap down, then runs three rounds of a horizontal and a vertical box blur through
 * boxBlur, which uses clamp at the edges. equals, hashCode and updateDiskCacheKey give every
 * instance one shared cache identity.
 */
package com.lordalix.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that blurs the picture, for blurred cover backdrops. The bitmap is shrunk
 * to a quarter and box-blurred three times, which comes close to a Gaussian blur.
 */
public class GlideBlurformation extends BitmapTransformation {
    private static final String ID = "com.lordalix.app.utils.GlideBlurformation";
    private static final int SCALE = 4;
    private static final int RADIUS = 6;

    public GlideBlurformation(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Quarter size, at least 1 px: a 10x3 bitmap becomes 2x1.
        int w = Math.max(1, toTransform.getWidth() / SCALE);
        int h = Math.max(1, toTransform.getHeight() / SCALE);
        // copy yields a mutable ARGB_8888 bitmap, which setPixels needs.
        Bitmap small = Bitmap.createScaledBitmap(toTransform, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        for (int pass = 0; pass < 3; pass++) {
            // Blurs rows, then columns; for columns, len is h, the step inside a line is w and
            // lines start 1 apart.
            boxBlur(pixels, tmp, w, h, 1, w);
            boxBlur(tmp, pixels, h, w, w, 1);
        }
        small.setPixels(pixels, 0, w, 0, 0, w, h);
        return small;
    }

    /**
     * One running-average pass along rows: lines of length len, step apart within a line and
     * lineStep apart from line to line.
     */
    private static void boxBlur(int[] in, int[] out, int len, int lines, int step, int lineStep) {
        // The window is 13 pixels wide, and each channel sum is divided by 13.
        int div = RADIUS * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            int a = 0, r = 0, g = 0, b = 0;
            // Seeds the window centred on pixel 0, repeating the edge pixel through clamp.
            for (int i = -RADIUS; i <= RADIUS; i++) {
                int p = in[base + clamp(i, len) * step];
                // Alpha is read with >>> so it stays 0..255 instead of going negative.
                a += p >>> 24; r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
            }
            for (int i = 0; i < len; i++) {
                out[base + i * step] = (a / div) << 24 | (r / div) << 16 | (g / div) << 8 | (b / div);
                // Slides the window by adding the pixel that enters on the right and dropping the
                // one that leaves on the left, so each output costs constant work.
                int add = in[base + clamp(i + RADIUS + 1, len) * step];
                int sub = in[base + clamp(i - RADIUS, len) * step];
                a += (add >>> 24) - (sub >>> 24);
                r += ((add >> 16) & 0xff) - ((sub >> 16) & 0xff);
                g += ((add >> 8) & 0xff) - ((sub >> 8) & 0xff);
                b += (add & 0xff) - (sub & 0xff);
            }
        }
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }

    @Override
    public boolean equals(Object o) {
        // All instances are equal because no field affects the result.
        return o instanceof GlideBlurformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
    }
}
