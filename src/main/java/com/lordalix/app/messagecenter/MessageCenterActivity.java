/*
 * Shows the system message list in a RecyclerView. The list comes from the launching Intent or,
 * when that list is empty, from a request made through MessageCenterPresenter with the stored user
 * id. onCreate fixes the order: it reads the user id and the intent list, builds the adapter, then
 * either shows the list or requests it. The response returns in getMessageCenterPresenter, which
 * parses it with Gson and fills the adapter. Tapping an item child whose type_2 is 12, 13 or 14
 * fetches that audio's details and opens PlayerActivity with them.
 */
package com.lordalix.app.messagecenter;

import MVP.BaseMvpActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lordalix.app.R;
import com.lordalix.app.activity.PlayerActivity;
import com.lordalix.app.messagecenter.adapter.MessageCenterAdapter;
import com.lordalix.app.messagecenter.bean.MessageCenterAudioDetails;
import com.lordalix.app.messagecenter.bean.MessageCenterBean;
import com.lordalix.app.messagecenter.callback.CallBackMessageCenter;
import com.lordalix.app.messagecenter.presenter.MessageCenterPresenter;
import com.lordalix.app.player.bean.AudioUIBean;
import com.lordalix.app.utils.EmptyUtils;
import com.lordalix.app.widget.LoadDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

public class MessageCenterActivity extends BaseMvpActivity<MessageCenterActivity, MessageCenterPresenter> implements CallBackMessageCenter.getMian, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.rView_messagecenter)
    RecyclerView recyclerView;
    @BindView(R.id.adapter_empty_view)
    LinearLayout mEmptyView;
    private MessageCenterPresenter messageCenterPresenter;
    private Unbinder unbinder;
    /**
     * getIntentParams replaces this with the parcelable extra, which is null when the activity was
     * started through the overload that takes no list.
     */
    private List<MessageCenterBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Entries copied from server responses are appended here and the list is never cleared, so a
     * second response would be added after the first.
     */
    private List<MessageCenterBean.DataBean> messageCenterBeanList = new ArrayList<>();
    private MessageCenterAdapter messageCenterAdapter;
    private String userid;
    public final static String GETALL_MESSAGE_DATAS = "GETALL_MESSAGE_DATAS";

    /**
     * mList must be an ArrayList at runtime, because it is cast before being stored as a
     * parcelable extra. Any other List implementation throws ClassCastException.
     */
    public static Intent getIntent(Context context, List<MessageCenterBean.DataBean> mList) {
        Intent mIntent = new Intent(context, MessageCenterActivity.class);
        ArrayList<MessageCenterBean.DataBean> arr = (ArrayList<MessageCenterBean.DataBean>) mList;
        mIntent.putParcelableArrayListExtra(GETALL_MESSAGE_DATAS, arr);
        return mIntent;
    }

    public static Intent getIntent(Context context) {
        Intent mIntent = new Intent(context, MessageCenterActivity.class);
        return mIntent;
    }

    @Override
    public MessageCenterPresenter initPresenter() {
        messageCenterPresenter = new MessageCenterPresenter(this);
        return messageCenterPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messagecenter);

        unbinder = ButterKnife.bind(this);
        // The user id has to be read before setMessageCenterAdapter, because sendPostReq sends it.
        // initAdapter must run before that call as well, since both branches use the adapter.
        getUserId_2();
        getIntentParams();
        title.setText("系统消息");

        initAdapter();
        setMessageCenterAdapter();
    }

    private void setMessageCenterAdapter(){
        // A non-empty intent list is shown as it is, and no request is made.
        if(EmptyUtils.isNotEmpty(dataBeanList)){
            messageCenterAdapter.setNewData(dataBeanList);
        }else{
            sendPostReq();
        }
    }

    private void getIntentParams(){
        Intent mIntent = getIntent();
        if(EmptyUtils.isNotEmpty(mIntent)){
            dataBeanList = mIntent.getParcelableArrayListExtra(GETALL_MESSAGE_DATAS);
        }
    }

    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setFocusableInTouchMode(false);
        messageCenterAdapter = new MessageCenterAdapter(this, new ArrayList<>());
        messageCenterAdapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(messageCenterAdapter);
    }

    private void getUserId_2() {
        SharedPreferences preferences_2 = getSharedPreferences("login", MODE_PRIVATE);
        // Falls back to an empty string when no userid is stored in the private "login"
        // preferences.
        userid = preferences_2.getString("userid", "");

    }

    private void sendPostReq() {
        LoadDialog.show(this, "加载中..");
        // The presenter call runs on a new background thread with an empty parameter map. The
        // loading dialog stays up until a non-empty response reaches getMessageCenterPresenter.
        new Thread(() -> {
            HashMap<String, String> hashMap = new HashMap<>();
            messageCenterPresenter.getMessageCenterData(userid, hashMap);
        }).start();

    }

    @Override
    public void getMessageCenterPresenter(String jsonString) {
        // Any parse or binding error is printed and swallowed, and the list stays as it was.
        try {
            if (EmptyUtils.isNotEmpty(jsonString)) {
                LoadDialog.dismiss(this);
                MessageCenterBean messageCenterBean = new Gson().fromJson(jsonString, MessageCenterBean.class);
                // Entries are shown only when rows is positive and data is present. Otherwise the
                // adapter keeps its current content.
                if (messageCenterBean.getRows() > 0) {
                    List<MessageCenterBean.DataBean> data = messageCenterBean.getData();
                    if (data != null) {
                        EmptyUtils.removeOrder(data);
                        for (int i = 0; i < data.size(); i++) {
                            // Each entry is rebuilt field by field through the DataBean
                            // constructor, so only these 18 fields carry over into the adapter
                            // list.
                            messageCenterBeanList.add(new MessageCenterBean.DataBean(data.get(i).getId(), data.get(i).getUser_id(),
                                    data.get(i).getCreated_at(), data.get(i).getUpdated_at(), data.get(i).getType(), data.get(i).getType_2(),
                                    data.get(i).getType_3(), data.get(i).getType_4(), data.get(i).getType_5(), data.get(i).getType_6(),
                                    data.get(i).getResource_id(), data.get(i).isRead(), data.get(i).getState(), data.get(i).getResource_id_2(),
                                    data.get(i).getValue(), data.get(i).getValue_2(), data.get(i).getResource_id_3(), data.get(i).getValue_3()));
                        }
                        messageCenterAdapter.setNewData(messageCenterBeanList);
                    }
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.iv_back})
    public void OnViewClicked(View v) {
        switch (v.getId()) {

            case R.id.iv_back://返回

                finish();

                break;
        }
    }

    @Override
    protected void onDestroy() {

        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data, which is either the intent list or
        // messageCenterBeanList depending on how the screen was filled.
        MessageCenterBean.DataBean dataBean = (MessageCenterBean.DataBean) adapter.getData().get(position);
        // Only these type_2 values lead anywhere; taps on entries of other types do nothing. The
        // id of the clicked child view is not checked.
        if (dataBean.getType_2() == 12 || dataBean.getType_2() == 13 || dataBean.getType_2() ==14 ) {
            LoadDialog.show(this, "加载中..");
            // The entry's resource_id is sent as the id of the audio whose details are requested.
            RetrofitAndOkhttpAndRxAndriodUtil.getAudioMessage(dataBean.getResource_id()).subscribe(new BaseObserver() {
                @Override
                public void onSuccess(String o) {
                    try {

                        if (EmptyUtils.isNotEmpty(o)) {
                            LoadDialog.dismiss(MessageCenterActivity.this);
                            MessageCenterAudioDetails messageCenterAudioDetails = new Gson().fromJson(o, MessageCenterAudioDetails.class);
                            // The player opens only when the response reports ok and carries a
                            // data object. The dialog is dismissed earlier, as soon as the body is
                            // non-empty.
                            if (messageCenterAudioDetails.isOk()) {
                                MessageCenterAudioDetails.DataBean audioBean =  messageCenterAudioDetails.getData();
                                if (EmptyUtils.isNotEmpty(audioBean)) {
                                    AudioUIBean audioUIBean = new AudioUIBean();
                                    audioUIBean.setAudioId(audioBean.getId());
                                    audioUIBean.setAudioName(audioBean.getName());
                                    audioUIBean.setAudioUrl(audioBean.getUrl());
                                    audioUIBean.setAudioPicUrl(audioBean.getPic());
                                    // Both the author id and the audio user id are taken from the
                                    // same user_id field of the response.
                                    audioUIBean.setAuthorId(audioBean.getUser_id());
                                    audioUIBean.setCreateTime(audioBean.getCreated_at());
                                    audioUIBean.setUpdateTime(audioBean.getUpdated_at());
                                    audioUIBean.setPlaySum(audioBean.getPlay_sum());
                                    audioUIBean.setReleaseType(audioBean.getPublish_type());
                                    audioUIBean.setAudioUserid(audioBean.getUser_id());
                                    startActivity(PlayerActivity.getPlayIntent(MessageCenterActivity.this,audioUIBean));
                                }

                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
