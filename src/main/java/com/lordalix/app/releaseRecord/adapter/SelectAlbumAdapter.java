/*
 * Binds album choices into list rows and draws each row in one of two ways based on the bean's
 * item type: a fixed create-new-album entry or a real album. Glide loads both kinds of image into
 * the same ImageView. Every bound row registers a click on its layout, so the host can react
 * through the adapter's child-click handling whatever the row's type.
 */
package com.lordalix.app.releaseRecord.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.lordalix.app.R;
import com.lordalix.app.releaseRecord.bean.SelectAlbumMultiBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * RecyclerView多条目布局的显示
 **/
public class SelectAlbumAdapter extends BaseQuickAdapter<SelectAlbumMultiBean, BaseViewHolder> {

    public SelectAlbumAdapter(@Nullable List<SelectAlbumMultiBean> data) {
        super(R.layout.item_select_album, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SelectAlbumMultiBean multiEntity) {
        ImageView iv = holder.getView(R.id.iv_album_photo);
        switch (multiEntity.getItemType()) {
            // The create entry shows a local selector drawable and the label 新建专辑 in the pagebtn
            // colour, and hides the count view because it has no songs to count.
            case SelectAlbumMultiBean.FIRST_ENTITY:
                Glide.with(mContext)
                        .load(ContextCompat.getDrawable(mContext, R.drawable.select_album_iv_selector))
                        .into(iv);
                holder.setText(R.id.tv_album_name, "新建专辑")
                        .setTextColor(R.id.tv_album_name, ContextCompat.getColor(mContext, R.color.pagebtn))
                        .setGone(R.id.tv_album_num, false);
                break;
            // A real album shows its pic, name and audio count with the 首 suffix, so a count of 12
            // reads "12首". It also makes the count view visible again, which matters when a
            // recycled row last held the create entry.
            case SelectAlbumMultiBean.SECOND_ENTITY:
                Glide.with(mContext)
                        .load(multiEntity.getAlbumDataBean().getPic())
                        .into(iv);
                holder.setText(R.id.tv_album_name, multiEntity.getAlbumDataBean().getName())
                        .setTextColor(R.id.tv_album_name, ContextCompat.getColor(mContext, R.color.select_album_name_color))
                        .setText(R.id.tv_album_num, multiEntity.getAlbumDataBean().getAudioNum() + "首")
                        .setGone(R.id.tv_album_num, true);
                break;
        }
        // Attached on every bind, after the switch, so the listener exists for both row types.
        holder.addOnClickListener(R.id.select_album_layout);
    }
}
