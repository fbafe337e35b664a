/*
 * Shows one album's detail screen. onCreate reads the login token and user id from the "login"
 * preferences, and the album id, owner id and type from the launching intent, then asks the
 * presenter on new threads for the album details and the viewer's collection record. The presenter
 * answers through the callback methods. Album details fill the header and then start requests for
 * the owner's name and the track list, which becomes mDataList and the RecyclerView's contents.
 * Play-all copies mDataList into the greenDAO music list table before opening the player. The menu
 * opens an edit popup for the album's owner, or otherwise a collect/report popup whose state lives
 * in mHasCollect and is shown by setCollectState.
 */
package com.lordalix.app.my_Audio.activity;

import MVP.BaseMvpActivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lordalix.app.Myapp;
import com.lordalix.app.R;
import com.lordalix.app.activity.MoreovreActivity;
import com.lordalix.app.activity.PlayerActivity;
import com.lordalix.app.eventBus.EventCenter;
import com.lordalix.app.greendao.gen.MusicListBeanDao;
import com.lordalix.app.my_Audio.adapter.MyAudioAlbumListAdapter;
import com.lordalix.app.my_Audio.bean.AddCollectionBean;
import com.lordalix.app.my_Audio.bean.AllAudioBean;
import com.lordalix.app.my_Audio.bean.AudioAlbumMyBean;
import com.lordalix.app.my_Audio.bean.CollectionStateBean;
import com.lordalix.app.my_Audio.bean.MyAlbumMessageBean;
import com.lordalix.app.my_Audio.callback.CallBack_MyAudio;
import com.lordalix.app.my_Audio.presenter.AudioAlbumMessagePresenter;
import com.lordalix.app.player.bean.MusicListBean;
import com.lordalix.app.utils.CommonTools;
import com.lordalix.app.utils.EmptyUtils;
import com.lordalix.app.utils.GlideUtils;
import com.lordalix.app.utils.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.ruffian.library.widget.RImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The activity is its own MVP view; the album, owner, track-list and collection responses arrive
 * through the CallBack_MyAudio.getAlbumMessageData methods below.
 */
public class MyAlbumMessageActivity extends BaseMvpActivity<MyAlbumMessageActivity, AudioAlbumMessagePresenter> implements CallBack_MyAudio.getAlbumMessageData {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.myalbummessage_Sd)
    RImageView myalbummessageSd;
    @BindView(R.id.myalbummessage_Name)
    TextView myalbummessageName;
    @BindView(R.id.myalbummessage_othername)
    TextView myaudioalbumname;
    @BindView(R.id.myalbummessage_Message)
    TextView myalbummessageMessage;
    @BindView(R.id.myalbummessage_All)
    ImageView myalbummessageAll;
    @BindView(R.id.myalbummessage_Tv)
    TextView myalbummessageTv;
    @BindView(R.id.myalbummessage_Tv2)
    TextView myalbummessageTv2;
    @BindView(R.id.myalbummessage_Cb)
    CheckBox myalbummessageCb;
    @BindView(R.id.myalbumRv)
    RecyclerView myalbumRv;
    @BindView(R.id.ll_myalbum_details)
    LinearLayout linearLayout;
    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy, which clears every bound
     * view field.
     */
    private Unbinder unbinder;
    private Gson gson;
    private AudioAlbumMessagePresenter audioAlbumMessagePresenter;
    private String userid;
    /**
     * Album id from the "id" extra; when it is empty, onCreate sends no request and the screen
     * stays blank.
     */
    private String id;
    /**
     * The same list backs the adapter, is reversed in place by the order toggle and is copied by
     * play-all; getAlbumListData replaces it with each non-empty response.
     */
    private List<AllAudioBean.DataBean> mDataList = new ArrayList<>();
    private MyAudioAlbumListAdapter audioAlbumListAdapter;
    /**
     * Compared with userid to choose between the owner's edit popup and the collect/report popup.
     */
    private String albumUserId;
    private String token;
    /**
     * Set only in handleLogic1, so they stay null until the collect popup has been opened once.
     */
    private ImageView ivCollect;
    private TextView tvCollect;
    /**
     * Last known collection state, used to initialise the collect popup each time it opens.
     */
    private boolean mHasCollect;
    private MusicListBeanDao musicListBeanDao;
    private String type = null;
    /**
     * When true, the next collection lookup result triggers a delete of that record instead of
     * only refreshing state.
     */
    private boolean isDeleteCollect;
    /**
     * Tracks the order toggle so the checkbox and its label can be flipped together.
     */
    private boolean isChecked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_album_message);
        // Binding must follow setContentView so the ids exist; ivMenu is used on the next line.
        unbinder = ButterKnife.bind(this);
        gson = new Gson();
        ivMenu.setImageResource(R.mipmap.audiogengduo);

        //注册eventbus
        EventBus.getDefault().register(this);
        // DAO for the player's queue table, which play-all overwrites.
        musicListBeanDao = Myapp.getInstance().getDaoSession().getMusicListBeanDao();

        SharedPreferences preferences = getSharedPreferences("login", MODE_PRIVATE);
        // Both default to an empty string, so a logged-out viewer skips the collection lookup
        // below and never matches albumUserId.
        token = preferences.getString("token", "");
        userid = preferences.getString("userid", "");
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        albumUserId = intent.getStringExtra("album_user_id");

        type = intent.getStringExtra("type");
        // Any non-empty type extra blanks the title; otherwise the standard album details title is
        // shown.
        if (EmptyUtils.isNotEmpty(type)){
            tvTitle.setText("");
        } else {
            tvTitle.setText(R.string.albumsdetails_title);
        }
        // Both requests run on their own threads through the presenter kept by initPresenter, so
        // their callbacks can return in either order.
        if (!TextUtils.isEmpty(id)) {
            new Thread(() -> {
                audioAlbumMessagePresenter.getAlbumMessageUrl(id);
            }).start();


            if (!TextUtils.isEmpty(userid)) {
                new Thread(() -> {
                    // isDeleteCollect is false here, so getCollectionSuccess only records
                    // mHasCollect and deletes nothing.
                    audioAlbumMessagePresenter.getCollection(userid, id);
                }).start();
            }
        }
    }

    @Override
    public AudioAlbumMessagePresenter initPresenter() {
        // Kept in a field because the click handlers and callbacks call the presenter directly.
        audioAlbumMessagePresenter = new AudioAlbumMessagePresenter(this);
        return audioAlbumMessagePresenter;
    }

    @OnClick({R.id.iv_back, R.id.iv_menu, R.id.myalbummessage_All, R.id.myalbummessage_Tv, R.id.ll_myalbum_details})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_menu:
                // Only the album's owner gets the edit popup; a null albumUserId never equals the
                // non-null userid.
                if (TextUtils.equals(userid, albumUserId)){
                    showPopMore();
                } else {
                    showCollectPopMore();
                }

                break;
            case R.id.myalbummessage_All:
            case R.id.myalbummessage_Tv:
                // With no loaded tracks a toast saying there is nothing to play is shown and the
                // queue is left untouched.
                if (!mDataList.isEmpty()) {

                    // The whole previous queue is dropped, so the player sees only this album.
                    musicListBeanDao.deleteAll();
                    List<MusicListBean> musicList = new ArrayList<>();
                    for (AllAudioBean.DataBean dataBean : mDataList) {
                        MusicListBean bean = new MusicListBean(null,dataBean.getId(),dataBean.getName(), dataBean.getPic(),
                                dataBean.getUrl(), dataBean.getUser_id(), "", "",dataBean.getPublish_type(), dataBean.getLength());
                        musicList.add(bean);
                    }
                    // With order_type true the rows go in list order; otherwise backwards, so
                    // tracks A,B,C are stored C,B,A. The list may itself already be reversed by
                    // the order toggle, and the two reversals combine.
                    if (SPUtils.getInstance().getBoolean("order_type")) {
                        for (int i = 0; i< musicList.size(); i++) {
                            musicListBeanDao.insert(musicList.get(i));
                        }
                    } else {
                        for (int i = musicList.size()-1; i>=0; i--){
                            musicListBeanDao.insert(musicList.get(i));
                        }
                    }

                    startActivity(PlayerActivity.getPlayIntent(this, true));
                } else {
                    CommonTools.showToast(this, "当前列表中没有音频可播放");
                }

                break;
            case R.id.ll_myalbum_details:
                if (audioAlbumListAdapter != null) {
                    // Reversal happens in place on the list the adapter was built with, so
                    // notifyDataSetChanged shows the new order without a new adapter; before the
                    // track list arrives only the label flips.
                    Collections.reverse(mDataList);
                    audioAlbumListAdapter.notifyDataSetChanged();
                }
                // Flips the checkbox, the flag and the label together, so the first tap shows the
                // label 正序 and the next one shows 倒序.
                if (isChecked) {
                    myalbummessageCb.setChecked(false);
                    isChecked = false;
                    myalbummessageTv2.setText("倒序");
                } else {
                    myalbummessageCb.setChecked(true);
                    isChecked = true;
                    myalbummessageTv2.setText("正序");
                }
                break;
            default:
                break;
        }
    }

    //专辑编辑
    private void showPopMore() {
        //加载布局，不能为空
        View inflate = LayoutInflater.from(this).inflate(R.layout.pop_myalbum_more, null);
        //处理逻辑
        CustomPopWindow customPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(inflate)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, 450) //显示大小
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .create()
                .showAtLocation(ivMenu, Gravity.NO_GRAVITY, 0, Gravity.END);

        // Wires the popup's buttons after it is already on screen.
        handleLogic(inflate, customPopWindow);
    }

    private void handleLogic(View inflate, final CustomPopWindow customPopWindow) {
        LinearLayout myalbumedit = inflate.findViewById(R.id.myalbumedit);
        Button myalbum_close = inflate.findViewById(R.id.myalbum_close);

        myalbumedit.setOnClickListener(v -> {
            // A null or "0" album id leaves the popup open and does nothing.
            if (id != null && !id.equals("0")) {
                Intent intent = new Intent(this, MyAlbumEditActivity.class);
                intent.putExtra("albumid", id);
                startActivity(intent);
                customPopWindow.onDismiss();
            }
        });

        myalbum_close.setOnClickListener(v -> customPopWindow.onDismiss());
    }

    //专辑收藏
    private void showCollectPopMore() {
        //加载布局，不能为空
        View inflate = LayoutInflater.from(this).inflate(R.layout.pop_myalbum_more_collect, null);
        //处理逻辑
        CustomPopWindow customPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(inflate)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, 450) //显示大小
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .create()
                .showAtLocation(ivMenu, Gravity.NO_GRAVITY, 0, Gravity.END);

        handleLogic1(inflate, customPopWindow);
    }


    private void handleLogic1(View inflate, CustomPopWindow customPopWindow) {
        LinearLayout ll_collect = inflate.findViewById(R.id.ll_collect);
        // Stored in fields so later add/delete callbacks can update this popup through
        // setCollectState.
        ivCollect = inflate.findViewById(R.id.iv_collect);
        tvCollect = inflate.findViewById(R.id.tv_collect);
        LinearLayout ll_complain = inflate.findViewById(R.id.ll_complain);
        Button btn_close = inflate.findViewById(R.id.btn_close);

        // Shows the state known from the last lookup or add/delete, since the popup is rebuilt
        // each time.
        setCollectState(mHasCollect);

        ll_collect.setOnClickListener(view -> {
            // Removal needs the record id, so it re-fetches the collection record with
            // isDeleteCollect set; getCollectionSuccess then sends the delete.
            if (ivCollect.isSelected()) {//取消收藏
                isDeleteCollect = true;
                if (!TextUtils.isEmpty(userid)) {
                    new Thread(() -> {
                        audioAlbumMessagePresenter.getCollection(userid, id);
                    }).start();
                }
            } else {//收藏
                JSONObject jsonObject;
                try {
                    // Request body is {"album_id": id, "user_id": userid}; the token is sent
                    // separately.
                    jsonObject = new JSONObject();
                    jsonObject.put("album_id", id);
                    jsonObject.put("user_id", userid);
                    new Thread(() -> {
                        audioAlbumMessagePresenter.addCollection(token, jsonObject.toString());
                    }).start();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        ll_complain.setOnClickListener(view -> {
            customPopWindow.onDismiss();
            // Opens the report screen for this album with mode "1"; a feedback event later shows
            // the thanks toast in activityOnEvent.
            startActivity(MoreovreActivity.getIntent(this, id, "1"));
        });

        btn_close.setOnClickListener(view -> customPopWindow.onDismiss());
    }

    @Override
    public void getAlbumMessageData(String data) {
        try {
            // A parse failure or missing body throws and is caught below, leaving the header
            // empty.
            MyAlbumMessageBean myAlbumMessageBean = gson.fromJson(data, MyAlbumMessageBean.class);
            if (myAlbumMessageBean.isOk()) {
                MyAlbumMessageBean.DataBean dataBean = myAlbumMessageBean.getData();
                if (dataBean != null) {
                    Log.d("data", dataBean.toString());
                    String pic = dataBean.getPic();
                    String albumName = dataBean.getName();
                    String description = dataBean.getDescription();

                    GlideUtils.showNormalImage(this, pic, myalbummessageSd);
                    myalbummessageName.setText(albumName);
                    if (EmptyUtils.isNotEmpty(description)) {
                        myalbummessageMessage.setText(description);
                    } else {
                        myalbummessageMessage.setText("暂无简介");
                    }

                    String user_id = dataBean.getUser_id();
                    // The owner name and track list are fetched only for a real owner id; null or
                    // "0" stops here.
                    if (user_id != null && !user_id.equals("0")) {
                        // The raw map carries the album id as the "albumid" parameter of the
                        // "audio/audios" request.
                        Map map = new HashMap();
                        map.put("albumid", dataBean.getId());

                        new Thread(() -> {
                            // Both requests share one thread and run one after the other.
                            audioAlbumMessagePresenter.getAlbumUserUrl(user_id);
                            audioAlbumMessagePresenter.getAlbumListUrl("audio/audios", map);

                        }).start();
                    }
                } else {
                    CommonTools.showToast(this, "获取数据失败, 请稍后再试");
                }

            } else {
                LogUtils.d("myAlbumMessageBean", myAlbumMessageBean.toString());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getAlbumUserData(String data) {
        try {
            AudioAlbumMyBean audioAlbumMyBean = gson.fromJson(data, AudioAlbumMyBean.class);
            if (audioAlbumMyBean.isOk()) {
                String nickname = audioAlbumMyBean.getData().getName();
                // Guards against a response that arrives after unbind has nulled the view.
                if (myaudioalbumname != null) {
                    myaudioalbumname.setText(nickname);
                }
            } else {
                LogUtils.d("audioAlbumMyBean", audioAlbumMyBean.toString());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getAlbumListData(String data) {
        try {
            AllAudioBean allAudioBean = gson.fromJson(data, AllAudioBean.class);
            if (allAudioBean.isOk()) {
                // rows is compared as text, so a count of 0 keeps the old list and adapter and
                // play-all keeps showing its empty toast.
                String rows = String.valueOf(allAudioBean.getRows());
                if (!rows.equals("0")) {
                    myalbummessageTv.setText("播放全部(" + rows + ")");
                    // A fresh adapter is attached each time, over the list reference that play-all
                    // and the toggle use.
                    mDataList = allAudioBean.getData();
                    audioAlbumListAdapter = new MyAudioAlbumListAdapter(this, mDataList);
                    LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
                    myalbumRv.setLayoutManager(manager);
                    myalbumRv.setAdapter(audioAlbumListAdapter);
                }
            } else {
                LogUtils.d("myAlbumListBean", allAudioBean.toString());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getCollectionSuccess(String json) {
        try {
            CollectionStateBean collectionStateBean = gson.fromJson(json, CollectionStateBean.class);
            // An ok response is taken to mean the album is collected, whether or not a delete
            // follows.
            mHasCollect = collectionStateBean.isOk();
            if (isDeleteCollect) {
                // The delete needs the record id from data; if data is empty the flag stays set,
                // so the next lookup will try the delete again.
                if (EmptyUtils.isNotEmpty(collectionStateBean.getData())) {

                    new Thread(() -> {
                        audioAlbumMessagePresenter.deleteCollection(token, collectionStateBean.getData().getId());
                    }).start();

                    isDeleteCollect = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addCollectionSuccess(String json) {
        try {
            AddCollectionBean addCollectionBean = gson.fromJson(json, AddCollectionBean.class);
            if (addCollectionBean.isOk()) {
                // Only an ok response changes the popup; failures leave it as it was.
                setCollectState(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteCollectionSuccess(String json) {
        try {
            AddCollectionBean addCollectionBean = gson.fromJson(json, AddCollectionBean.class);
            if (addCollectionBean.isOk()) {
                setCollectState(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setCollectState(boolean collect) {
        // Before the collect popup has been opened these views are null, so nothing changes,
        // mHasCollect included.
        if (ivCollect != null) {
            if (collect) {
                ivCollect.setSelected(true);
                tvCollect.setText("取消收藏");
                mHasCollect = true;
            } else {
                ivCollect.setSelected(false);
                tvCollect.setText("添加收藏");
                mHasCollect = false;
            }
        }
    }

    //订阅方法，当接收到事件的时候，会调用该方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void activityOnEvent(EventCenter center) {
        // Only the report event is handled; all other event codes are ignored.
        if (center.getEventCode() == EventCenter.EVENT_CODE_AUDIO_TOUSU_JUBAO) {
            CommonTools.showToast(this, "感谢您的反馈");
        }

    }

    @Override
    protected void onDestroy() {
        // Clears the bound views; a response arriving afterwards sees null fields, which its try
        // block catches.
        if (unbinder != null) {
            unbinder.unbind();
        }
        //解注册
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
