package com.lordalix.app.activity;

import android.text.TextUtils;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.RequestEnum;
import com.lordalix.app.player.bean.MusicUrlBean;
import com.lordalix.app.utils.FileUtils;
import com.lordalix.app.utils.LogUtils;

import net.BaseObserver;

class MusicUrlObserver extends BaseObserver {
    final PlayerActivity playerActivity;

    MusicUrlObserver(PlayerActivity playerActivity) {
        this.playerActivity = playerActivity;
    }

    @Override
    public void onSuccess(String response) {
        String url, fileName;
        try {
            MusicUrlBean bean = playerActivity.mGson.fromJson(response, MusicUrlBean.class);
            if (bean.isOk()) {
                url = bean.getData();
                // The file is named by the audio id of the track the download was asked for, and
                // falls back to its audit id when the audio id is empty or null.
                if (TextUtils.isEmpty(playerActivity.mDownloadBean.getAudioId())) {
                    fileName = playerActivity.mDownloadBean.getAuditId();
                } else {
                    fileName = playerActivity.mDownloadBean.getAudioId();
                }
                String filePath = FileUtils.getMusicDir() + "/" + fileName;
                // Existing tasks are removed first so only the newly requested track downloads.
                Aria.download(this).removeAllTask(false);
                Aria.download(this)
                        .load(url)     //读取下载地址
                        .setFilePath(filePath) //设置文件保存的完整路径
                        .setRequestMode(RequestEnum.POST)
                        .start();   //启动下载
            } else {
                LogUtils.d("PlayerActivity", bean.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
