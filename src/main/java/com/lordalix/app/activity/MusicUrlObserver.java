package com.lordalix.app.activity;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.RequestEnum;
import com.lordalix.app.player.bean.MusicUrlBean;
import com.lordalix.app.utils.LogUtils;

import net.BaseObserver;

class MusicUrlObserver extends BaseObserver {
    final PlayerActivity playerActivity;

    MusicUrlObserver(PlayerActivity playerActivity) {
        this.playerActivity = playerActivity;
    }

    @Override
    public void onSuccess(String response) {
        String url;
        try {
            MusicUrlBean bean = playerActivity.mGson.fromJson(response, MusicUrlBean.class);
            if (bean.isOk()) {
                url = bean.getData();
                // The path is the one the row of the asked-for track holds: named by its audio
                // id, or its audit id when there is none.
                String filePath = playerActivity.mDownloadBean.getLocalAudioPath();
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
