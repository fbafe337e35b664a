/*
 * Holds the profile returned by a third-party login: the open id, nickname and avatar chosen by
 * the calling provider, and a map copy of every top-level key of the raw JSON reply.
 */
package com.tencent.tac.social.auth;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * 第三方平台用户登录返回的用户信息
 */
public class TACOpenUserInfo {

    private String openId;
    private String nickName;
    private String avatar;

    private Map<String, Object> additionInfo;

    public TACOpenUserInfo(String openId, String nickName, String avatar, JSONObject jsonObject) {
        this.openId = openId;
        this.nickName = nickName;
        this.avatar = avatar;
        // The initial capacity of 10 is only a sizing hint, so replies with more keys simply grow
        // the map.
        this.additionInfo = new HashMap<>(10);
        fillAdditionInfo(jsonObject);
    }

    private void fillAdditionInfo(JSONObject jsonObject) {
        // A null JSON leaves the map empty. Nested objects and arrays are stored as their JSON
        // objects, not converted to maps.
        if (jsonObject != null) {
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = jsonObject.opt(key);
                additionInfo.put(key, value);
            }
        }
    }

    /**
     * 获取用户的 open id
     * @return 用户的 open id
     */
    public String getOpenId() {
        return openId;
    }

    /**
     * 获取用户的昵称
     * @return nick name
     */
    public String getNickName() {
        return nickName;
    }

    /**
     * 获取用户头像的地址
     * @return avatar address
     */
    public String getAvatar() {
        return avatar;
    }

    /**
     * 获取额外信息
     * @param key for json object
     * @return addition info
     */
    public Object getAdditionInfo(String key) {
        return additionInfo.get(key);
    }

    /**
     * 获取额外信息
     * @return map
     */
    public Map<String, Object> getAdditionInfoMap() {
        // Returns the map itself, so changes made through it show up in getAdditionInfo and
        // toString.
        return additionInfo;
    }

    @Override
    public String toString() {
        // Prints only the raw map, so the open id, nickname and avatar appear only if they are
        // keys in that JSON.
        return additionInfo.toString();
    }
}
