/*
 * Pairs an integer event code with an optional payload of type T. Both are set only in the
 * constructors and read through getters, with no setters. An instance does not change after it is
 * built.
 */
package com.lordalix.app.eventBus;

public class EventCenter<T> {

    /**
     * The codes are hex literals, so 0x10 is 16, not 10. The list skips 0x0A to 0x0F, puts 0x12 at
     * the end, and every value in it is distinct.
     */
    public static final int EVENT_CODE_BGM_PLAYING_CHANGED_TO_FRAGMENT = 0x01;
    public static final int EVENT_CODE_BGM_SELECTED_CHANGED_TO_FRAGMENT = 0x02;
    public static final int EVENT_CODE_BGM_DELETED_CHANGED_TO_FRAGMENT = 0x03;
    public static final int EVENT_CODE_BGM_SELECTED_TO_LUZHI = 0x04;
    public static final int EVENT_CODE_ADD_ALBUM_SUCCESS = 0x05;
    public static final int EVENT_CODE_SCORE_DOWNLOAD_SUCCESS = 0x06;
    public static final int EVENT_CODE_SCORE_DOWNLOAD_FAILED = 0x07;
    public static final int EVENT_CODE_SCORE_DOWNLOAD_UPDATE_PROGRESS = 0x08;
    public static final int EVENT_CODE_SCORE_DECODE_UPDATE_PROGRESS = 0x09;
    public static final int EVENT_CODE_REFRESH_COMMENTLIST = 0x10;
    public static final int EVENT_CODE_REGFRESH_COMMENTDETAILS_LIST = 0x11;
    public static final int EVENT_CODE_MYCOLLECTION_AUDIOTITLE = 0x13;
    public static final int EVENT_CODE_MYCOLLECTION_ALBUMTITLE = 0x14;
    public static final int EVENT_CODE_MY_AUDIO_TITLE_AUDIO = 0x15;
    public static final int EVENT_CODE_MY_AUDIO_TITLE_ALBUM = 0x16;
    public static final int EVENT_CODE_MY_AUDIO_TITLE_DRAFT = 0x17;
    public static final int EVENT_CODE_UPDATE_FOLLOW_FRAGMENT_DATA = 0x18;
    public static final int EVENT_CODE_PLAYER_COMMENT_REPLY = 0x19;
    public static final int EVENT_CODE_SELECT_ALLCOMMENT = 0x20;
    public static final int EVENT_CODE_SELECT_ALLCOMMENT_REPLY = 0x21;
    public static final int EVENT_CODE_HEADSET_IN = 0x22;
    public static final int EVENT_CODE_HEADSET_OUT = 0x23;
    public static final int EVENT_CODE_AUDIO_DETAIL= 0x24;
    public static final int EVENT_CODE_AUDIT_DETAIL=0x25;
    public static final int EVENT_CODE_USER_DETAIL=0x26;
    public static final int EVENT_CODE_AUDIO_TOUSU_JUBAO = 0x27;
    public static final int EVENT_CODE_TEXTRECORD_UPDATE = 0x28;
    public static final int EVENT_CODE_MUSIC_DOWNLOAD_MSG = 0x29;
    /**
     * Declared last but valued 0x12, which fills the gap between 0x11 and 0x13.
     */
    public static final int EVENT_CODE_MY_AUDIO_UPDATE_AUDIO_SUCCESS = 0x12;

    /**
     * The -1 default is always overwritten, since both constructors assign eventCode.
     */
    private int eventCode=-1;
    private T data;

    public EventCenter(T data,int eventCode) {
        this.data = data;
        this.eventCode = eventCode;
    }

    /**
     * For events with no payload; getData then returns null.
     */
    public EventCenter(int eventCode) {
        this(null,eventCode);
    }

    public T getData() {
        return data;
    }

    public int getEventCode() {
        return eventCode;
    }


}
