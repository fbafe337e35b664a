/*
 * Builds the credentials field by field through the nested Builder, whose build returns the very
 * instance it filled, so setter calls made after build still change it; isExpired reads
 * tokenStartTime as epoch milliseconds and adds expiresInSeconds times 1000.
 */
package com.tencent.qcloud.core.auth;

/**
 * Stand-in for the qcloud-foundation OAuth2 credentials, written for this project (not the real
 * SDK): holds what a sign-in returned; it makes up no value of its own.
 */
public class OAuth2Credentials {

    private String accessToken;
    private String refreshToken;
    private long tokenStartTime;
    private long expiresInSeconds;
    private String openId;
    private String scope;
    private String platform;
    private String authorizationCode;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getOpenId() {
        return openId;
    }

    public long getExpiresInSeconds() {
        return expiresInSeconds;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() >= tokenStartTime + expiresInSeconds * 1000;
    }

    public static class Builder {
        private final OAuth2Credentials c = new OAuth2Credentials();

        public Builder accessToken(String accessToken) {
            c.accessToken = accessToken;
            return this;
        }

        public Builder refreshToken(String refreshToken) {
            c.refreshToken = refreshToken;
            return this;
        }

        public Builder tokenStartTime(long tokenStartTime) {
            c.tokenStartTime = tokenStartTime;
            return this;
        }

        public Builder expiresInSeconds(long expiresInSeconds) {
            c.expiresInSeconds = expiresInSeconds;
            return this;
        }

        public Builder openId(String openId) {
            c.openId = openId;
            return this;
        }

        public Builder scope(String scope) {
            c.scope = scope;
            return this;
        }

        public Builder platform(String platform) {
            c.platform = platform;
            return this;
        }

        public Builder authorizationCode(String authorizationCode) {
            c.authorizationCode = authorizationCode;
            return this;
        }

        public OAuth2Credentials build() {
            return c;
        }
    }
}
