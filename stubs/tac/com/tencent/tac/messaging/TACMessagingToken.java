package com.tencent.tac.messaging;

/**
 * Stand-in for the Tencent TAC SDK, written for this project (not the real SDK): the device token of
 * a push registration.
 */
public class TACMessagingToken {

    private final String token;

    public TACMessagingToken(String token) {
        this.token = token;
    }

    public String getTokenString() {
        return token;
    }
}
