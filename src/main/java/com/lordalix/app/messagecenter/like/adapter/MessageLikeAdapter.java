/*
 * Binds like notifications to rows and fills each row from network lookups whose JSON responses
 * are parsed with Gson. convert acts only on items whose type_2 is 3. A type_3 of 1 is a liked
 * audio: the row shows the audio's cover and name plus the liker's avatar and name, and tapping it
 * loads the audio again to open PlayerActivity. A type_3 of 2 or 4 is a liked comment: the row is
 * filled from the first entry of a reply list, followed by a second lookup for the liker's avatar.
 * Most text and images are set inside the subscriber callbacks, after convert has returned.
 */
package com.lordalix.app.messagecenter.like.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordalix.app.R;
import com.lordalix.app.activity.PlayerActivity;
import com.lordalix.app.messagecenter.bean.MessageCenterAudioDetails;
import com.lordalix.app.messagecenter.bean.MessageCenterBean;
import com.lordalix.app.my.bean.MyBean;
import com.lordalix.app.player.bean.AudioUIBean;
import com.lordalix.app.player.bean.PlayerGetReplyBean;
import com.lordalix.app.utils.ChatTimeUtil;
import com.lordalix.app.utils.EmptyUtils;
import com.lordalix.app.utils.GlideUtils;
import com.lordalix.app.widget.LoadDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.ruffian.library.widget.RImageView;

import java.util.List;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

public class MessageLikeAdapter extends BaseQuickAdapter<MessageCenterBean.DataBean, BaseViewHolder> {
   /**
    * Used for image loading, for showing and dismissing the loading dialog, and for starting the
    * player.
    */
   Context context;

   public MessageLikeAdapter(Context context, @Nullable List<MessageCenterBean.DataBean> data) {
      super(R.layout.item_message_like, data);
      this.context = context;
   }

   @Override
   protected void convert(BaseViewHolder helper, MessageCenterBean.DataBean item) {
      RImageView rImageView = helper.getView(R.id.message_like_ri);
      TextView nameTv = helper.getView(R.id.message_like_name);
      TextView timeTv = helper.getView(R.id.message_like_time);
      TextView contentTv = helper.getView(R.id.messagelike_huifu_tv);
      RImageView fm = helper.getView(R.id.showaudio_fm_iv);
      TextView contentsubtv = helper.getView(R.id.ll_commentandreply_tv);
      LinearLayout linearLayout = helper.getView(R.id.commentcontent_click_ll);
      // Items whose type_2 is not 3 get no view updates at all in this method.
      if (item.getType_2() == 3) {
         if(item.getType_3()==1){
            //点赞音频
            fm.setVisibility(View.VISIBLE);
            // resource_id is sent as the audio id; the response supplies the cover image and the
            // audio name.
            RetrofitAndOkhttpAndRxAndriodUtil.getAudioMessage(item.getResource_id()).subscribe(new BaseObserver() {
               @Override
               public void onSuccess(String s) {
                  try {
                     // An empty body, a response that is not ok, or missing data leaves the cover
                     // and name unset. A parse failure is caught and printed.
                     if(EmptyUtils.isNotEmpty(s)){
                        Gson gson = new Gson();
                        MessageCenterAudioDetails messageCenterAudioDetails = gson.fromJson(s, MessageCenterAudioDetails.class);
                        if(messageCenterAudioDetails.isOk()){
                           MessageCenterAudioDetails.DataBean audioMessageData= messageCenterAudioDetails.getData();
                           if(EmptyUtils.isNotEmpty(audioMessageData)){
                              //音频的图片
                              GlideUtils.showNormalImage(context,audioMessageData.getPic(),fm);
                              //音频的名称
                              contentsubtv.setText(audioMessageData.getName());
                           }
                        }
                     }
                  }catch (Exception e){
                     e.printStackTrace();
                  }
               }
            });
            // resource_id_2 is looked up as the liker's profile. Its name fills both the name view
            // and the like text, which is the name followed by a fixed suffix.
            RetrofitAndOkhttpAndRxAndriodUtil.getmy(item.getResource_id_2()).subscribe(new BaseObserver() {
               @Override
               public void onSuccess(String s) {
                  Gson gson = new Gson();
                  MyBean my = gson.fromJson(s, MyBean.class);
                  //赞了Ta的人
                  if (my.isOk()) {
                     if (EmptyUtils.isNotEmpty(my.getData())) {
                        //点赞人头像
                        GlideUtils.showCircleImage(context, my.getData().getPic(), rImageView);
                        //点赞人名字
                        nameTv.setText(my.getData().getName());
                        //点赞人点赞内容
                        contentTv.setText(my.getData().getName()+"赞了你发布的音频");
                     }
                  }
               }
            });
            // The click fetches the audio details again instead of reusing the response loaded at
            // bind time.
            linearLayout.setOnClickListener(v->{
               //点击音频进入播放
               LoadDialog.show(context);
               RetrofitAndOkhttpAndRxAndriodUtil.getAudioMessage(item.getResource_id()).subscribe(new BaseObserver() {
                  @Override
                  public void onSuccess(String s) {
                     try {
                        LoadDialog.dismiss(context);
                        if(EmptyUtils.isNotEmpty(s)){
                           Gson gson = new Gson();
                           MessageCenterAudioDetails messageCenterAudioDetails = gson.fromJson(s, MessageCenterAudioDetails.class);
                           if(messageCenterAudioDetails.isOk()){
                              MessageCenterAudioDetails.DataBean audioMessageData= messageCenterAudioDetails.getData();
                              if(EmptyUtils.isNotEmpty(audioMessageData)){
                                 // Copies the response into the player's bean; the same user_id
                                 // fills both the author id and the audio user id.
                                 AudioUIBean audioUIBean = new AudioUIBean();
                                 audioUIBean.setAudioId(audioMessageData.getId());
                                 audioUIBean.setAudioName(audioMessageData.getName());
                                 audioUIBean.setAudioUrl(audioMessageData.getUrl());
                                 audioUIBean.setAudioPicUrl(audioMessageData.getPic());
                                 audioUIBean.setAuthorId(audioMessageData.getUser_id());
                                 audioUIBean.setCreateTime(audioMessageData.getCreated_at());
                                 audioUIBean.setUpdateTime(audioMessageData.getUpdated_at());
                                 audioUIBean.setPlaySum(audioMessageData.getPlay_sum());
                                 audioUIBean.setReleaseType(audioMessageData.getPublish_type());
                                 audioUIBean.setAudioUserid(audioMessageData.getUser_id());
                                 // Reached only when the response is ok and carries data;
                                 // otherwise the click only shows and closes the dialog.
                                 context.startActivity(PlayerActivity.getPlayIntent(context, audioUIBean));
                              }
                           }
                        }
                     }catch (Exception e){
                        e.printStackTrace();
                     }
                  }

                  @Override
                  public void onError(Throwable e) {
                     LoadDialog.dismiss(context);
                     // Delegates to the base observer's error handling after the dialog is closed.
                     super.onError(e);
                  }
               });

            });
         }else if (item.getType_3()==2||item.getType_3()==4){
            // Comment likes have no audio cover, so the image view is hidden.
            fm.setVisibility(View.GONE);
            // resource_id is used as the key for the reply list, and only its first entry is read.
            RetrofitAndOkhttpAndRxAndriodUtil.getReplayList(item.getResource_id()).subscribe(new BaseObserver() {
               @Override
               public void onSuccess(String s) {
                  if(EmptyUtils.isNotEmpty(s)){
                     Gson gson = new Gson();
                     PlayerGetReplyBean playerGetReplyBean = gson.fromJson(s, PlayerGetReplyBean.class);
                     if(EmptyUtils.isNotEmpty(playerGetReplyBean.getData())){
                        // Set as soon as the reply list has data, even before isOk is checked.
                        // This callback runs after the synchronous time set at the end of convert,
                        // so the first reply's created_at replaces the item's own time.
                        timeTv.setText(ChatTimeUtil.getDateByApi(playerGetReplyBean.getData().get(0).getCreated_at()));
                        // The liker's name and the like text come from the first reply's from_name
                        // only when the response is ok.
                        if(playerGetReplyBean.isOk()&&playerGetReplyBean.getData().size()>0){
                           //点赞人的用户名
                           nameTv.setText(playerGetReplyBean.getData().get(0).getFrom_name());
                           //赞了Ta发表的评论
                           contentTv.setText(playerGetReplyBean.getData().get(0).getFrom_name()+"赞了你发表的评论");
                           // A second request by the first reply's from_id fetches just the
                           // avatar, since the name is already known from the reply.
                           RetrofitAndOkhttpAndRxAndriodUtil.getmy(playerGetReplyBean.getData().get(0).getFrom_id()).subscribe(new BaseObserver() {
                              @Override
                              public void onSuccess(String s) {
                                 Gson gson = new Gson();
                                 MyBean my = gson.fromJson(s, MyBean.class);
                                 //赞了Ta的人
                                 if (my.isOk()) {
                                    if (EmptyUtils.isNotEmpty(my.getData())) {
                                       //点赞人头像
                                       GlideUtils.showCircleImage(context, my.getData().getPic(), rImageView);

                                    }
                                 }
                              }
                           });
                           // Shows the first reply's description as the comment that was liked.
                           if(item.getType_3()==2||item.getType_3()==4){
                              //点赞的评论
                              contentsubtv.setText(playerGetReplyBean.getData().get(0).getDescription());
                           }
                        }
                     }
                  }
               }
            });
         }
         // Runs synchronously for every type_2 of 3 item, whatever its type_3. For comment likes,
         // the reply-list callback may later overwrite it.
         timeTv.setText(ChatTimeUtil.getDateByApi(item.getCreated_at()));
      }
   }
}
