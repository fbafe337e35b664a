package com.lordalix.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.gson.Gson;
import com.lordalix.app.login.bean.UserInfo;

import java.nio.charset.Charset;

/**
 * Base64 helpers and the login-token reader.
 */
public class DecodeUser {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * URL-safe Base64 on one line ("=" padding kept), so the result can be a path segment:
     * "42/abc.png" gives "NDIvYWJjLnBuZw==".
     */
    public static String getBase64(String text) {
        if (text == null) {
            return "";
        }
        return Base64.encodeToString(text.getBytes(UTF8), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    /**
     * Decodes Base64 in either alphabet to UTF-8 text; "" for null or malformed input.
     */
    public static String getFromBase64(String base64) {
        if (base64 == null) {
            return "";
        }
        try {
            String std = base64.trim().replace('-', '+').replace('_', '/');
            return new String(Base64.decode(std, Base64.DEFAULT), UTF8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    /**
     * Reads the token "header.payload.signature": the payload is Base64url JSON with sub (the user
     * id) and name. The user id is stored as "userid" in the "login" preferences, which the rest of
     * the app reads to know who is logged in. The caller stores the token itself.
     */
    public static UserInfo decodeUserInfo(String token, Context context) {
        if (token == null || token.split("\\.").length < 2) {
            return null;
        }
        try {
            UserInfo userInfo = new Gson().fromJson(getFromBase64(token.split("\\.")[1]), UserInfo.class);
            if (userInfo != null && userInfo.getSub() != null) {
                SharedPreferences.Editor edit = context.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
                edit.putString("userid", userInfo.getSub());
                edit.commit();
            }
            return userInfo;
        } catch (RuntimeException e) {
            LogUtils.e("DecodeUser", "bad token: " + e);
            return null;
        }
    }
}
