package com.tencent.tac.messaging.type;

/**
 * Stand-in for the Tencent TAC SDK, written for this project (not the real SDK): the channel a push
 * came through (XG = TAC's own, XIAOMI = MiPush).
 */
public enum PushChannel {
    XG, XIAOMI
}
