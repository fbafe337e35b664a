package com.tencent.connect.auth;

/**
 * Stand-in for the QQ open SDK token, written for this project (not the real SDK): holds only the
 * open id and access token the caller set; valid while that token has not expired.
 */
public class QQToken {

    private String openId;
    private String accessToken;
    private long expireTime;

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setAccessToken(String accessToken, String expiresInSeconds) {
        this.accessToken = accessToken;
        this.expireTime = System.currentTimeMillis() + Long.parseLong(expiresInSeconds) * 1000;
    }

    public String getOpenId() {
        return openId;
    }

    public boolean isSessionValid() {
        return accessToken != null && accessToken.length() > 0 && System.currentTimeMillis() < expireTime;
    }
}
