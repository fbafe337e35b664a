package com.lordalix.app.podcast.adapter;

import android.content.Context;

import com.lordalix.app.my_Audio.adapter.MyAudioAlbumAdapter;
import com.lordalix.app.my_Audio.bean.AudioAlbumBean;

import java.util.List;

/**
 * Album rows of a podcaster's page, shown as on the user's own album tab. The album rows carry no
 * owner id, so the album page opens without "album_user_id" and offers collect and complain.
 */
public class PodCastAudioAdapter extends MyAudioAlbumAdapter {
    public PodCastAudioAdapter(Context context, List<AudioAlbumBean.DataBean> data) {
        super(context, data, null);
    }
}
