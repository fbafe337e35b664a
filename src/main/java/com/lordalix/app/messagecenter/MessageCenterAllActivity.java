/*
 * Builds a message center summary screen from the full message list held in the shared static
 * AppConstants.dataBeanList. It picks one system message, one like and one comment or reply, and
 * shows a line of text for each in its own row. onCreate calls the steps in a fixed order: it
 * finds the views and sets listeners, loads the list, fills the three filtered lists, then renders
 * them. Some like and reply texts need network lookups, so those rows are filled in later by
 * observer callbacks while a loading dialog is shown. Tapping a row opens a detail screen with the
 * matching list, and onDestroy sets a shared flag.
 */
package com.lordalix.app.messagecenter;

import MVP.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordalix.app.R;
import com.lordalix.app.messagecenter.bean.MessageCenterAudioDetails;
import com.lordalix.app.messagecenter.bean.MessageCenterBean;
import com.lordalix.app.messagecenter.like.MessageLikeActivity;
import com.lordalix.app.my.bean.MyBean;
import com.lordalix.app.player.bean.PlayerGetReplyBean;
import com.lordalix.app.utils.AppConstants;
import com.lordalix.app.utils.ChatTimeUtil;
import com.lordalix.app.utils.EmptyUtils;
import com.lordalix.app.utils.sp.MessageCenterSaveData;
import com.lordalix.app.widget.LoadDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

public class MessageCenterAllActivity extends BaseActivity implements View.OnClickListener {
    private ImageView back;
    private TextView title, commentTime;
    private RelativeLayout dianzan, xitongXX, pinglunHuiFu;
    private TextView showSystemTime, showSystemDescription, showSysLikeStr;
    private TextView commentReply;
    /**
     * Each of the three filtered lists gets at most one entry, because every filter method stops
     * at its first match.
     */
    public List<MessageCenterBean.DataBean> commentOrReplyDatas;
    public List<MessageCenterBean.DataBean> firstSystemDatas;
    public List<MessageCenterBean.DataBean> likeDatas;
    /**
     * Starts as an empty list. getIntentMessageList may point it at the same list object that
     * AppConstants.dataBeanList refers to.
     */
    private List<MessageCenterBean.DataBean> dataBeans;//消息中心所有数据
    public MessageCenterSaveData messageCenterSaveData;
    public static final String MESSAGECENTER_DATAS = "MESSAGECENTER_DATAS";
    public static final String GET_ALLSYSTEM_MESSAGEDATA = "GET_ALLSYSTEM_MESSAGEDATA";

    /**
     * The lists are created here so the filter methods and the EmptyUtils checks always get a
     * list. If no shared data exists, dataBeans stays empty and all three rows show their
     * placeholder text.
     */
    public MessageCenterAllActivity() {
        dataBeans = new ArrayList<>();
        commentOrReplyDatas = new ArrayList<>();
        likeDatas = new ArrayList<>();
        firstSystemDatas = new ArrayList<>();
    }

    /**
     * The intent carries no extras. The message list reaches this screen through
     * AppConstants.dataBeanList instead.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, MessageCenterAllActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messagecenter_all);
        // Views must be found before initListeners and before any rendering, since both use the
        // view fields.
        initViews();
        initListeners();
        // The list must be loaded before the three filters run, and all filters must run before
        // showGuanFangAndLikeView reads their results.
        getIntentMessageList();//得到消息中心的所有数据
        initTypeDatas();//类型为7，12，13，14的数据
        initTypeLikeDatas();//得到点赞数据的集合
        initTypeCommentAndReply();//获取评论回复数据集合
        showGuanFangAndLikeView();
    }

    /**
     * Scans dataBeans in order and copies the first entry whose type_2 is 1 or 2 into a new
     * DataBean built from all its fields. For example, type_2 values [3, 7, 2, 1] copy only the
     * entry at index 2.
     */
    private void initTypeCommentAndReply() {
        for (int i = 0; i < dataBeans.size(); i++) {
            if (dataBeans.get(i).getType_2() == 1 || dataBeans.get(i).getType_2() == 2) {
                commentOrReplyDatas.add(new MessageCenterBean.DataBean(dataBeans.get(i).getId(), dataBeans.get(i).getUser_id(), dataBeans.get(i).getCreated_at(), dataBeans.get(i).getUpdated_at(), dataBeans.get(i).getType(),
                        dataBeans.get(i).getType_2(), dataBeans.get(i).getType_3(), dataBeans.get(i).getType_4(), dataBeans.get(i).getType_5(), dataBeans.get(i).getType_6(),
                        dataBeans.get(i).getResource_id(), dataBeans.get(i).isRead(), dataBeans.get(i).getState(),
                        dataBeans.get(i).getResource_id_2(), dataBeans.get(i).getValue(), dataBeans.get(i).getValue_2(), dataBeans.get(i).getResource_id_3(), dataBeans.get(i).getValue_3()));
                // Stopping here keeps commentOrReplyDatas at one entry at most, even if more
                // matches follow.
                break;
            }
        }
    }

    private void initTypeLikeDatas() {
        for (int i = 0; i < dataBeans.size(); i++) {
            // Skips every entry that is not type_2 3 before the type_3 test.
            if (dataBeans.get(i).getType_2() != 3) {
                continue;
            }
            // An entry with type_2 3 but type_3 3 is passed over, and the scan goes on to later
            // entries.
            if (dataBeans.get(i).getType_3() == 1 || dataBeans.get(i).getType_3() == 2 || dataBeans.get(i).getType_3() == 4) {
                likeDatas.add(new MessageCenterBean.DataBean(dataBeans.get(i).getId(), dataBeans.get(i).getUser_id(), dataBeans.get(i).getCreated_at(), dataBeans.get(i).getUpdated_at(), dataBeans.get(i).getType(),
                        dataBeans.get(i).getType_2(), dataBeans.get(i).getType_3(), dataBeans.get(i).getType_4(), dataBeans.get(i).getType_5(), dataBeans.get(i).getType_6(),
                        dataBeans.get(i).getResource_id(), dataBeans.get(i).isRead(), dataBeans.get(i).getState(),
                        dataBeans.get(i).getResource_id_2(), dataBeans.get(i).getValue(), dataBeans.get(i).getValue_2(), dataBeans.get(i).getResource_id_3(), dataBeans.get(i).getValue_3()));
                // This stops at the first entry with type_2 3 and type_3 1, 2 or 4, so likeDatas
                // holds at most one entry.
                break;
            }
        }
    }

    /**
     * Renders the system, like and comment rows one after the other. Each row uses only the first
     * entry of its list and falls back to a placeholder when that list is empty.
     */
    private void showGuanFangAndLikeView() {
        if (EmptyUtils.isNotEmpty(firstSystemDatas)) {
            // For type_2 7, type_3 picks the media word (1 audio, 2 text), and the text is set
            // only when type_4 is 12. Other type_4 values keep the layout's default text.
            if (firstSystemDatas.get(0).getType_2() == 7) {
                String mediatype = null;
                if (firstSystemDatas.get(0).getType_3() == 1) {
                    mediatype = "音频";
                } else if (firstSystemDatas.get(0).getType_3() == 2) {
                    mediatype = "文本";
                }
                // value gives the title in the book quotes, and value_2 gives the reason placed
                // after "因".
                if (firstSystemDatas.get(0).getType_4() == 12) {
                    showSystemDescription.setText("您发布的" + mediatype + "《" + firstSystemDatas.get(0).getValue() + "》因 " + firstSystemDatas.get(0).getValue_2() + "如有疑问您可以参考发布页面的审核标准,或直接联系客服微信:examplesupport,被驳回了");
                }
            } else if (firstSystemDatas.get(0).getType_2() == 12 || firstSystemDatas.get(0).getType_2() == 13 || firstSystemDatas.get(0).getType_2() == 14) {
                String type = null, operationString = null;
                if (firstSystemDatas.get(0).getType_3() == 1) {
                    type = "音频";
                } else if (firstSystemDatas.get(0).getType_3() == 2) {
                    type = "文本";
                } else if (firstSystemDatas.get(0).getType_3() == 3) {
                    type = "专辑";
                }
                if (firstSystemDatas.get(0).getType_4() == 3) {
                    operationString = "新增";
                } else if (firstSystemDatas.get(0).getType_4() == 4) {
                    operationString = "更新";
                }
                showSystemDescription.setText("您关注的播客" + operationString + "了" + type + "《" + firstSystemDatas.get(0).getValue() + "》");
            }
            // The time is set only when created_at is non-empty, and ChatTimeUtil.getDateByApi
            // formats it.
            if (EmptyUtils.isNotEmpty(firstSystemDatas.get(0).getCreated_at())) {
                showSystemTime.setText(ChatTimeUtil.getDateByApi(firstSystemDatas.get(0).getCreated_at()));
            }
        } else {
            showSystemDescription.setText("暂无系统消息");
        }
        //点赞
        if (EmptyUtils.isNotEmpty(likeDatas)) {
            // The like text is built in two different ways. Only type_3 1, 2 and 4 can reach here,
            // because initTypeLikeDatas accepts only those values.
            if (likeDatas.get(0).getType_3() == 1) {
                LoadDialog.show(MessageCenterAllActivity.this);
                // For type_3 1 there are two chained requests. The first uses resource_id_2 to get
                // the name shown in the text. Only if it succeeds with data does the second use
                // resource_id to get the title. The dialog is dismissed by the inner reply, by a
                // first lookup with no usable data, or by a failed request.
                RetrofitAndOkhttpAndRxAndriodUtil.getmy(likeDatas.get(0).getResource_id_2()).subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String data) {
                        // The first reply is parsed as a MyBean. Its data supplies the liker's
                        // name used in the final text.
                        MyBean myBean = new Gson().fromJson(data, MyBean.class);
                        // The second request starts only when the first reply reports ok and has
                        // data. Otherwise the dialog is closed at once.
                        if (myBean.isOk() && EmptyUtils.isNotEmpty(myBean.getData())) {
                            // likeDatas.get(0) is read when this request is built and again inside
                            // its callback.
                            RetrofitAndOkhttpAndRxAndriodUtil.getAudioMessage(likeDatas.get(0).getResource_id()).subscribe(new BaseObserver() {
                                @Override
                                public void onSuccess(String strResult) {
                                    try {
                                        // The dialog is dismissed before parsing, so a parse
                                        // exception, which the catch prints, still leaves it
                                        // closed.
                                        LoadDialog.dismiss(MessageCenterAllActivity.this);
                                        if (EmptyUtils.isNotEmpty(strResult)) {
                                            Gson audioDetails = new Gson();
                                            MessageCenterAudioDetails messageCenterAudioDetails = audioDetails.fromJson(strResult, MessageCenterAudioDetails.class);
                                            if (messageCenterAudioDetails.isOk()) {
                                                MessageCenterAudioDetails.DataBean dataBean = messageCenterAudioDetails.getData();
                                                if (EmptyUtils.isNotEmpty(dataBean)) {
                                                    String mediatype = null;
                                                    if (likeDatas.get(0).getType_3() == 1) {
                                                        mediatype = "音频";
                                                    } else if (likeDatas.get(0).getType_3() == 2) {
                                                        mediatype = "文本";
                                                    } else if (likeDatas.get(0).getType_3() == 3) {
                                                        mediatype = "专辑";
                                                    }
                                                    // The text joins the name from the first reply with
                                                    // the name from the audio details in the second
                                                    // reply.
                                                    showSysLikeStr.setText(myBean.getData().getName() + "@点赞了我的{{" + mediatype + "}}【" + dataBean.getName() + "】");
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    LoadDialog.dismiss(MessageCenterAllActivity.this);
                                    // The dialog is dismissed first, then BaseObserver's own error
                                    // handling runs.
                                    super.onError(e);
                                }
                            });
                        } else {
                            LoadDialog.dismiss(MessageCenterAllActivity.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadDialog.dismiss(MessageCenterAllActivity.this);
                        super.onError(e);
                    }
                });
            } else if (likeDatas.get(0).getType_3() == 2 || likeDatas.get(0).getType_3() == 4) {
                LoadDialog.show(MessageCenterAllActivity.this);
                // For type_3 2 or 4, the liker's name and the description come from the first
                // reply returned for resource_id. The dialog is dismissed on any reply or failure.
                RetrofitAndOkhttpAndRxAndriodUtil.getReplayList(likeDatas.get(0).getResource_id()).subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String data) {
                        // The dialog is dismissed before the reply is checked, so an empty or
                        // failed reply also closes it.
                        LoadDialog.dismiss(MessageCenterAllActivity.this);
                        if (EmptyUtils.isNotEmpty(data)) {
                            Gson gsonmodel = new Gson();
                            PlayerGetReplyBean playerGetReplyBean = gsonmodel.fromJson(data, PlayerGetReplyBean.class);
                            // All three conditions must hold: data present, ok true, and at least
                            // one reply. Otherwise the like row keeps its previous text.
                            if (EmptyUtils.isNotEmpty(playerGetReplyBean.getData()) && playerGetReplyBean.isOk() && playerGetReplyBean.getData().size() > 0) {
                                String mediatype = null;
                                if (likeDatas.get(0).getType_3() == 1) {
                                    mediatype = "音频";
                                } else if (likeDatas.get(0).getType_3() == 2) {
                                    mediatype = "文本";
                                } else if (likeDatas.get(0).getType_3() == 3) {
                                    mediatype = "专辑";
                                }
                                // Both the liker's name and the description come from the first
                                // reply in the list, not from the stored value fields.
                                showSysLikeStr.setText(playerGetReplyBean.getData().get(0).getFrom_name() + "点赞了我的{{" + mediatype + "}}【" + playerGetReplyBean.getData().get(0).getDescription() + "】");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadDialog.dismiss(MessageCenterAllActivity.this);
                        super.onError(e);
                    }
                });
            }
        } else {
            // Shown only when no entry passed the like filter.
            showSysLikeStr.setText("暂无点赞消息");
        }
        // type_3 gives the media word (1 audio, 2 text, 3 album). type_4 and type_2 together
        // choose one of four texts; only one of them needs a request.
        if (EmptyUtils.isNotEmpty(commentOrReplyDatas)) {
            String mediatype = null;
            if (commentOrReplyDatas.get(0).getType_3() == 1) {
                mediatype = "音频";
            } else if (commentOrReplyDatas.get(0).getType_3() == 2) {
                mediatype = "文本";
            } else if (commentOrReplyDatas.get(0).getType_3() == 3) {
                mediatype = "专辑";
            }
            if (commentOrReplyDatas.get(0).getType_4() == 1) {
                //评论作品
                if (commentOrReplyDatas.get(0).getType_2() == 1) {
                    // type_4 1 with type_2 1: value_3 is the commenter, value is the work, and
                    // value_2 is the comment content.
                    commentReply.setText("@{{" + commentOrReplyDatas.get(0).getValue_3() + "}}评论了我的{{" + mediatype + commentOrReplyDatas.get(0).getValue() + ",评论内容为:" + commentOrReplyDatas.get(0).getValue_2());
                } else if (commentOrReplyDatas.get(0).getType_2() == 2) {
                    //回复我
                    LoadDialog.show(MessageCenterAllActivity.this);
                    // type_4 1 with type_2 2: the replier's name comes from the first reply
                    // fetched for resource_id. The reply content still comes from the stored
                    // value_2.
                    RetrofitAndOkhttpAndRxAndriodUtil.getReplayList(commentOrReplyDatas.get(0).getResource_id()).subscribe(new BaseObserver() {
                        @Override
                        public void onSuccess(String data) {
                            // The dialog is dismissed on any successful reply, including an empty
                            // one. onError below dismisses it when the request fails.
                            LoadDialog.dismiss(MessageCenterAllActivity.this);
                            if (EmptyUtils.isNotEmpty(data)) {
                                Gson gsonmodel = new Gson();
                                PlayerGetReplyBean playerGetReplyBean = gsonmodel.fromJson(data, PlayerGetReplyBean.class);
                                // Same three-part check as for likes. If it fails, the comment row
                                // keeps its previous text.
                                if (EmptyUtils.isNotEmpty(playerGetReplyBean.getData()) && playerGetReplyBean.isOk() && playerGetReplyBean.getData().size() > 0) {
                                    commentReply.setText("{{" + playerGetReplyBean.getData().get(0).getFrom_name() + "}}回复了我,回复内容为{{" + commentOrReplyDatas.get(0).getValue_2() + "}}");
                                }
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            LoadDialog.dismiss(MessageCenterAllActivity.this);
                            super.onError(e);
                        }
                    });

                }
            } else if (commentOrReplyDatas.get(0).getType_4() == 2) {
                //我发出的评论或回复
                if (commentOrReplyDatas.get(0).getType_2() == 1) {
                    // type_4 2 texts are built only from the stored fields, so no request or
                    // dialog is needed. type_2 1 names the work from value, and type_2 2 names the
                    // person from value_3.
                    commentReply.setText("我对{{" + mediatype + "}}作品《" + commentOrReplyDatas.get(0).getValue() + "》进行了评论,评论内容为:" + commentOrReplyDatas.get(0).getValue_2());
                } else if (commentOrReplyDatas.get(0).getType_2() == 2) {
                    commentReply.setText("我回复了@{{" + commentOrReplyDatas.get(0).getValue_3() + "}},回复内容为:{{" + commentOrReplyDatas.get(0).getValue_2() + "}}");
                }
            }
            // The time is set separately from the text, so it is set even while a reply request is
            // still running.
            if (EmptyUtils.isNotEmpty(commentOrReplyDatas.get(0).getCreated_at())) {
                commentTime.setText(ChatTimeUtil.getDateByApi(commentOrReplyDatas.get(0).getCreated_at()));
            }
        } else {
            // Shown only when no entry had type_2 1 or 2.
            commentReply.setText("暂无评论消息");
        }
    }

    /**
     * 对得到的所有消息中心进行解析
     */
    private void initTypeDatas() {
        if (EmptyUtils.isNotEmpty(dataBeans)) {
            for (int i = 0; i < dataBeans.size(); i++) {
                // type_2 7, 12, 13 and 14 count as system messages. The first one in list order is
                // copied, and the loop stops there.
                if (dataBeans.get(i).getType_2() == 7 || dataBeans.get(i).getType_2() == 12 || dataBeans.get(i).getType_2() == 13 || dataBeans.get(i).getType_2() == 14) {
                    firstSystemDatas.add(new MessageCenterBean.DataBean(dataBeans.get(i).getId(), dataBeans.get(i).getUser_id(), dataBeans.get(i).getCreated_at(), dataBeans.get(i).getUpdated_at(), dataBeans.get(i).getType(),
                            dataBeans.get(i).getType_2(), dataBeans.get(i).getType_3(), dataBeans.get(i).getType_4(), dataBeans.get(i).getType_5(), dataBeans.get(i).getType_6(),
                            dataBeans.get(i).getResource_id(), dataBeans.get(i).isRead(), dataBeans.get(i).getState(),
                            dataBeans.get(i).getResource_id_2(), dataBeans.get(i).getValue(), dataBeans.get(i).getValue_2(), dataBeans.get(i).getResource_id_3(), dataBeans.get(i).getValue_3()));
                    break;
                }
            }
        }
    }

    /**
     * 得到消息中心所有数据
     */
    private void getIntentMessageList() {
        // The shared list is used only when it is non-empty. Otherwise dataBeans keeps the empty
        // list from the constructor.
        if (EmptyUtils.isNotEmpty(AppConstants.dataBeanList)) {
            dataBeans = AppConstants.dataBeanList;
        }
    }

    private void initListeners() {
        // Only these four views respond to clicks. onClick tells them apart by view id.
        back.setOnClickListener(this);
        dianzan.setOnClickListener(this);
        xitongXX.setOnClickListener(this);
        pinglunHuiFu.setOnClickListener(this);
    }

    private void initViews() {
        back = findViewById(R.id.iv_back);
        title = findViewById(R.id.tv_title);
        // The title is set in code rather than taken from the layout.
        title.setText("消息中心");
        dianzan = findViewById(R.id.dianzan_rl);
        xitongXX = findViewById(R.id.systemXXRl);
        showSystemTime = findViewById(R.id.notificationTvTime);
        showSystemDescription = findViewById(R.id.systemmessage_showdescription_tv);
        showSysLikeStr = findViewById(R.id.systemmessage_like_tv);
        commentReply = findViewById(R.id.commentor_reply_tv);
        commentTime = findViewById(R.id.commentTvTime);
        pinglunHuiFu = findViewById(R.id.commentRl);
    }

    @Override
    protected void onDestroy() {
        // The shared flag is set before super.onDestroy, every time this activity is destroyed.
        AppConstants.isMesFlags = true;
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.dianzan_rl://点赞
                // Passes likeDatas, which holds at most one entry and may be empty.
                startActivity(MessageLikeActivity.getIntent(MessageCenterAllActivity.this, likeDatas));
                break;
            case R.id.systemXXRl://系统信息
                // With data, the full unfiltered list is passed, not just firstSystemDatas. With
                // no data, the intent without a list is used.
                if (EmptyUtils.isNotEmpty(dataBeans)) {
                    startActivity(MessageCenterActivity.getIntent(MessageCenterAllActivity.this, dataBeans));
                } else {
                    startActivity(MessageCenterActivity.getIntent(MessageCenterAllActivity.this));
                }
                break;
            case R.id.commentRl://评论回复
                // Passes commentOrReplyDatas, which holds at most one entry and may be empty.
                startActivity(MessageCommentAndReplyActivity.getIntent(MessageCenterAllActivity.this, commentOrReplyDatas));
                break;
        }
    }
}
