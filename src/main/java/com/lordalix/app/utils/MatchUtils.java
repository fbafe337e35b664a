package com.lordalix.app.utils;

import java.util.regex.Pattern;

public class MatchUtils {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * True for an 11-digit mainland mobile number starting 13..19; false for null or "".
     */
    public static boolean isMobileExact(String text) {
        return text != null && MOBILE.matcher(text).matches();
    }
}
