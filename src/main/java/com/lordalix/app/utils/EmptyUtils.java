package com.lordalix.app.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.lang.reflect.Array;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class EmptyUtils {

    /**
     * True for null, an empty CharSequence, Collection, Map or array.
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map) obj).isEmpty();
        }
        return obj.getClass().isArray() && Array.getLength(obj) == 0;
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }

    /**
     * Masks the middle of a mobile number for display: "13812345678" gives "138****5678". Other
     * text passes through unchanged, null gives "".
     */
    public static String getPhoneNumber(String phone) {
        if (phone == null) {
            return "";
        }
        if (MatchUtils.isMobileExact(phone)) {
            return phone.substring(0, 3) + "****" + phone.substring(7);
        }
        return phone;
    }

    /**
     * Joins the items with commas, e.g. [a, b] gives "a,b"; null or empty gives "".
     */
    public static String listToString(List<String> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (String s : list) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(s);
            }
        }
        return sb.toString();
    }

    /**
     * Downloads and decodes an image. Blocks, so call it off the main thread. Null on any failure.
     */
    public static Bitmap returnBitmap(String url) {
        if (isEmpty(url)) {
            return null;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            InputStream in = conn.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Picks n distinct entries of src in random order, or all of them when src has fewer.
     */
    public static int[] getNoRepeatNumByChanget(int[] src, int n) {
        int[] copy = src.clone();
        int count = Math.min(n, copy.length);
        Random random = new Random();
        for (int i = 0; i < count; i++) {
            int j = i + random.nextInt(copy.length - i);
            int t = copy[i];
            copy[i] = copy[j];
            copy[j] = t;
        }
        int[] result = new int[count];
        System.arraycopy(copy, 0, result, 0, count);
        return result;
    }

    /**
     * Removes repeated entries in place, keeping the first of each in its original order.
     */
    public static <T> void removeOrder(List<T> list) {
        List<T> unique = new ArrayList<>(new LinkedHashSet<>(list));
        list.clear();
        list.addAll(unique);
    }
}
