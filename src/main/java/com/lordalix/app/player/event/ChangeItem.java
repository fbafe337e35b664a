/*
 * Wraps one string, playItemStr, which stays null until setPlayItemStr is called.
 */
package com.lordalix.app.player.event;

public class ChangeItem {
    private String playItemStr;

    public void setPlayItemStr(String playItemStr) {
        this.playItemStr = playItemStr;
    }

    public String getPlayItemStr() {
        return playItemStr;
    }
}
