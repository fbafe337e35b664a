/*
 * Handles the server's reply to a check on whether a phone number already has an account. If the
 * reply is OK, it shows a toast saying the number is registered. Otherwise it has the activity's
 * presenter request a verification code for that phone on a new thread.
 */
package com.lordalix.app.login.WeChatBindActivity;

import com.lordalix.app.login.bean.UserExitsBean;
import com.lordalix.app.utils.CommonTools;
import com.google.gson.Gson;

import net.BaseObserver;

import org.json.JSONException;
import org.json.JSONObject;

class UserExistsObserver extends BaseObserver {
	
	private final WeChatBindActivity activity; 
	private final String phone; 
	private final String androidId; 

	UserExistsObserver(WeChatBindActivity activity, String phone, String androidId) {
		super();
		this.activity = activity;
		this.phone = phone;
		this.androidId = androidId;
	}

	@Override
	public void onSuccess(String string) {
		UserExitsBean userExitsBean = new Gson().fromJson(string, UserExitsBean.class);
		if (userExitsBean.isOk()) {
			CommonTools.showToast(activity, "该手机号已注册,请重新登录");
		} else {
			// A null phone or the string "0" skips the code request entirely.
			if (phone != null && !phone.equals("0")) {
				final JSONObject jsonObject = new JSONObject();
				new Thread(() -> {
					try {
						jsonObject.put("device_id", "lordalix-app-test-" + androidId);
						jsonObject.put("mobile", phone);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					activity.weChatPresenter.putSendUrl("vcode.gen_code", jsonObject.toString());
				}).start();
			}
		}
	}
}
