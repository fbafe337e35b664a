/*
 * Shows the signed-in user's audios as one list, merged from approved results and under-review
 * results and paged ten at a time on the client. Two background requests through AudioPresenter
 * return JSON to getAllAudio and getMyAudio, and each posts a message to mHandler. Only after both
 * have arrived does initAdapterData merge and sort the items and build the play queue, and then
 * setNewData fills the first page. The paging counters and the order of mData are shared by
 * setNewData, onLoadMoreRequested, the order toggle and deletion. Taps on an item open the player
 * or a more-actions dialog, whose edit, delete and share choices act on the item at mClickPos.
 */
package com.lordalix.app.my_Audio.fragment;

import MVP.BaseMvpFragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lordalix.app.Myapp;
import com.lordalix.app.R;
import com.lordalix.app.activity.PlayerActivity;
import com.lordalix.app.eventBus.EventCenter;
import com.lordalix.app.greendao.gen.MusicListBeanDao;
import com.lordalix.app.my_Audio.activity.MyAudioEditActivity;
import com.lordalix.app.my_Audio.adapter.MyAudioAudioAdapter;
import com.lordalix.app.my_Audio.bean.AllAudioBean;
import com.lordalix.app.my_Audio.bean.MyAudioBean;
import com.lordalix.app.my_Audio.bean.UserAudioBean;
import com.lordalix.app.my_Audio.callback.CallBack_MyAudio;
import com.lordalix.app.my_Audio.presenter.AudioPresenter;
import com.lordalix.app.player.bean.AudioUIBean;
import com.lordalix.app.player.bean.MusicListBean;
import com.lordalix.app.utils.AppConstants;
import com.lordalix.app.utils.CommonTools;
import com.lordalix.app.utils.EmptyUtils;
import com.lordalix.app.utils.share.ShareUtils;
import com.lordalix.app.widget.dialog.MyAudioMoreDialog;
import com.lordalix.app.widget.dialog.PlayShareDialog;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's callback target for both list responses and delete results, and as the
 * listener for load-more, item child clicks and the selections of the two dialogs.
 */
public class MyAudioFragment extends BaseMvpFragment<MyAudioFragment, AudioPresenter> implements CallBack_MyAudio.getMyAudioSizeData, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, MyAudioMoreDialog.selectMoreType, PlayShareDialog.selectSharedTypePlay {

    @BindView(R.id.audioCb)
    CheckBox audioCb;
    @BindView(R.id.audioRv)
    RecyclerView audioRv;
    @BindView(R.id.audioTv)
    TextView audioTv;
    @BindView(R.id.audioTv2)
    TextView audioTv2;
    @BindView(R.id.audioAll)
    ImageView audioAll;
    @BindView(R.id.audioRl)
    RelativeLayout audioRl;

    private Unbinder unbinder;
    private MyAudioAudioAdapter mAdapter;
    private Gson mGson;
    private String userid;
    private String token;
    /**
     * Replaced wholesale by getAllAudio on a successful response; each entry becomes a status-9
     * item in mData.
     */
    private List<AllAudioBean.DataBean> mAllAudioList = new ArrayList<>();
    /**
     * Replaced wholesale by getMyAudio; entries keep their server status, and status 1 marks an
     * item still under review.
     */
    private List<UserAudioBean.DataBean> mUncheckedAudioList = new ArrayList<>();
    /**
     * The merged list that every page is sliced from; setNewData reverses it on each call, so
     * after initAdapterData it runs newest first and each order toggle flips it.
     */
    private List<MyAudioBean> mData = new ArrayList<>();
    private int pageNum = 1;//默认在第一页开始
    private final int pageSize = 10;//每页数量
    /**
     * With mCurrentNum, marks the half-open range of mData that a page adds: items from mOldNum up
     * to, but not including, mCurrentNum.
     */
    private int mOldNum;//上次加载到了
    private int mCurrentNum;//这次要加载到的
    private boolean mLoadMoreEnd;//是否加载完毕了
    private MyAudioMoreDialog mDialog;

    /**
     * Index into the adapter's list, not into mData; edit and delete read the item here later,
     * after their dialogs return.
     */
    private int mClickPos;
    /**
     * False after initAdapterData, when mData is newest first; true means mData is in ascending
     * creation order, the same order as musicList.
     */
    private boolean flag = false;
    //音频管理
    private MusicListBeanDao musicListBeanDao;
    /**
     * Play queue in ascending creation order, built alongside mData and kept aligned with it on
     * deletion; play-all copies it into the database.
     */
    private List<MusicListBean> musicList = new ArrayList<>();

    /**
     * Created with the fragment, so handleMessage runs on the looper of the thread that created
     * the fragment, even when responses arrive on the request thread.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        // Each flag records one of the two list responses; whichever message arrives second
        // triggers the merge, and both flags are then cleared so the next pair of responses starts
        // fresh.
        boolean mGetAllAudiosSuccess = false;
        boolean mGetUnCheckedAudiosSuccess = false;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 comes from getAllAudio and message 2 from getMyAudio; only responses that
            // parse and report ok send a message.
            switch (msg.what) {
                case 1:
                    mGetAllAudiosSuccess = true;
                    if (mGetUnCheckedAudiosSuccess) {
                        initAdapterData();
                        mGetAllAudiosSuccess = false;
                        mGetUnCheckedAudiosSuccess = false;
                    }
                    break;

                case 2:
                    mGetUnCheckedAudiosSuccess = true;
                    if (mGetAllAudiosSuccess) {
                        initAdapterData();
                        mGetAllAudiosSuccess = false;
                        mGetUnCheckedAudiosSuccess = false;
                    }
                    break;
            }
        }
    };
    private PlayShareDialog playShareDialog;
    /**
     * Written by the download thread started from the more button and read when sharing; it stays
     * null until that thread finishes.
     */
    private volatile Bitmap bitmapImageUrl;
    private String shareTitle;
    /**
     * Set from the tapped item when the more button is pressed, and used to build the share link.
     */
    private String mAudioId;
    private AudioPresenter audioPresenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_myaudio, null);
        unbinder = ButterKnife.bind(this, view);
        // Paired with the unregister call in onDestroyView.
        EventBus.getDefault().register(this);
        mGson = new Gson();
        musicListBeanDao = Myapp.getInstance().getDaoSession().getMusicListBeanDao();
        // The user id and token come from the login preferences; an empty user id or "0" skips
        // both requests and leaves the list empty.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("login", Context.MODE_PRIVATE);
        userid = sharedPreferences.getString("userid", "");
        token = sharedPreferences.getString("token", "");
        initAdapter();
        //请求网络数据
        if (!TextUtils.isEmpty(userid) && !userid.equals("0")) {
            // Both requests run one after the other on a single worker thread, and their results
            // are joined through mHandler, not here. audioPresenter must already have been set by
            // initPresenter.
            new Thread(() -> {
                //已审核
                Map<String, String> mapAll = new HashMap<>();
                mapAll.put("userid", userid);
                audioPresenter.getAllAudios("audio/audios", mapAll);

                //未审核
                Map<String, String> mapUncheck = new HashMap<>();
                mapUncheck.put("userid", userid);
                mapUncheck.put("orderField", "updated_at");
                mapUncheck.put("sort", "desc");
                // Requests the user's status-1 entries, ordered by most recent update first.
                mapUncheck.put("status", "1");
                audioPresenter.getUserAudioUrl("audio/audios.audit", mapUncheck);
            }).start();
        }
        return view;
    }

    @Override
    public AudioPresenter initPresenter() {
        // Also kept in a field so the worker threads and click handlers can call the presenter
        // directly.
        audioPresenter = new AudioPresenter(this);
        return audioPresenter;
    }

    private void initAdapter() {
        mAdapter = new MyAudioAudioAdapter(new ArrayList<>());
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        audioRv.setLayoutManager(manager);
        // Load-more is handled by onLoadMoreRequested, which serves further slices of mData
        // instead of making new requests.
        mAdapter.setOnLoadMoreListener(this, audioRv);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setEmptyView(getEmptyView());
        audioRv.setAdapter(mAdapter);
    }

    @NonNull
    private View getEmptyView() {
        View view = View.inflate(getContext(), R.layout.adapter_empty_view, null);
        TextView emptyText = view.findViewById(R.id.adapter_empty_text);
        emptyText.setText("您还没有发布音频喔~");
        return view;
    }

    /**
     * Resets paging and order to the first page, newest first, and then rebuilds mData and
     * musicList from the two latest server lists.
     */
    private void initAdapterData() {
        mData.clear();
        mOldNum = 0;
        mCurrentNum = 0;
        pageNum = 1;
        mLoadMoreEnd = false;
        flag = false;
        for (AllAudioBean.DataBean dataBean : mAllAudioList) {
            MyAudioBean info = new MyAudioBean();
            info.setId(dataBean.getId());
            info.setUser_id(dataBean.getUser_id());
            info.setCatalog_id(dataBean.getCatalog_id());
            info.setTop_catalog_id(dataBean.getTop_catalog_id());
            info.setBook_id(dataBean.getBook_id());
            info.setAlbum_id(dataBean.getAlbum_id());
            info.setName(dataBean.getName());
            info.setSource_type(dataBean.getSource_type());
            info.setCreated_at(dataBean.getCreated_at());
            info.setUpdated_at(dataBean.getUpdated_at());
            info.setRecommend_created_at(dataBean.getRecommend_created_at());
            info.setPublish_type(dataBean.getPublish_type());
            info.setStorage_type(dataBean.getStorage_type());
            info.setEnable(dataBean.isEnable());
            info.setUrl(dataBean.getUrl());
            info.setLength(dataBean.getLength());
            info.setDisable_comment(dataBean.isDisable_comment());
            info.setClick_sum(dataBean.getClick_sum());
            info.setPlay_sum(dataBean.getPlay_sum());
            info.setPic(dataBean.getPic());
            info.setPic_3rd(dataBean.getPic_3rd());
            // Approved items get status 9, which the click handlers test to tell them apart from
            // under-review items.
            info.setStatus(9);
            mData.add(info);
        }
        for (UserAudioBean.DataBean dataBean : mUncheckedAudioList) {
            MyAudioBean info = new MyAudioBean();
            info.setId(dataBean.getId());
            info.setUser_id(dataBean.getUser_id());
            info.setCatalog_id(dataBean.getCatalog_id());
            info.setTop_catalog_id(dataBean.getTop_catalog_id());
            info.setBook_id(dataBean.getBook_id());
            info.setAlbum_id(dataBean.getAlbum_id());
            info.setName(dataBean.getName());
            info.setSource_type(dataBean.getSource_type());
            info.setCreated_at(dataBean.getCreated_at());
            info.setUpdated_at(dataBean.getUpdated_at());
            info.setRecommend_created_at(dataBean.getRecommend_created_at());
            info.setPublish_type(dataBean.getPublish_type());
            info.setStorage_type(dataBean.getStorage_type());
            info.setEnable(dataBean.isEnable());
            info.setUrl(dataBean.getUrl());
            info.setLength(dataBean.getLength());
            info.setDisable_comment(dataBean.isDisable_comment());
            info.setClick_sum(dataBean.getClick_sum());
            info.setPlay_sum(dataBean.getPlay_sum());
            info.setPic(dataBean.getPic());
            info.setPic_3rd(dataBean.getPic_3rd());
            // The server status is kept, and source_id is copied only for these entries.
            info.setStatus(dataBean.getStatus());
            info.setSource_id(dataBean.getSource_id());
            mData.add(info);
        }
        // Posts the merged total before any paging, so the count reflects every audio and not only
        // the loaded page.
        EventBus.getDefault().post(new EventCenter<>(mData.size(), EventCenter.EVENT_CODE_MY_AUDIO_TITLE_AUDIO));//刷新数据
        // Sorts ascending by created_at, compared as strings; setNewData then reverses the list,
        // so the first page shows the newest items.
        Collections.sort(mData, (o1, o2) -> o1.getCreated_at().compareTo(o2.getCreated_at()));
        musicList.clear();
        // Status-1 entries put their id in the eighth constructor argument and leave the second
        // empty; all other entries use the second. Length is truncated to int.
        for (MyAudioBean musicBean : mData) {
            MusicListBean musicListBean;
            if (musicBean.getStatus() == 1) {
                //未审核
                musicListBean = new MusicListBean(null, "", musicBean.getName(), musicBean.getPic(),
                        musicBean.getUrl(), musicBean.getUser_id(), "", musicBean.getId(),
                        musicBean.getPublish_type(), (int) musicBean.getLength());
            } else {
                //已审核
                musicListBean = new MusicListBean(null, musicBean.getId(), musicBean.getName(), musicBean.getPic(),
                        musicBean.getUrl(), musicBean.getUser_id(), "", "", musicBean.getPublish_type(), (int) musicBean.getLength());
            }
            musicList.add(musicListBean);
        }
        setNewData();
    }

    /**
     * 初始化适配器数据
     */
    private void setNewData() {
        // Empty-view visibility depends on the whole merged list, not only on the page shown.
        if (mData != null && mData.size() == 0) {
            mAdapter.getEmptyView().setVisibility(View.VISIBLE);
        } else {
            mAdapter.getEmptyView().setVisibility(View.GONE);
        }
        // Every call flips mData, so callers must reset the paging counters first, and both
        // callers do; this reversal is what makes the order toggle work.
        Collections.reverse(mData);
        checkPos();
        List<MyAudioBean> listData = new ArrayList<>();
        // With the counters reset, this copies the first page: for example, items 0 to 9 of 23.
        for (int i = mOldNum; i < mCurrentNum; i++) {
            listData.add(mData.get(i));
        }
        mAdapter.setNewData(listData);
        // The next page starts from this index.
        mOldNum = mCurrentNum;
    }

    /**
     * 判断位置
     */
    private void checkPos() {
        // Example with 23 items: page 1 gives 10 and page 2 gives 20; page 3 gives 30, which is
        // clamped to 23 and marks the end. A list of exactly 10 items ends on page 1.
        mCurrentNum = (pageNum) * pageSize;
        if (mData.size() <= mCurrentNum) {
            mCurrentNum = mData.size();
            mLoadMoreEnd = true;
        }
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // Serves the slice after a 300 ms delay through a Handler on the calling thread; no
        // request is made, because the next page comes from mData.
        new Handler().postDelayed(() -> {
            pageNum++;
            checkPos();
            List<MyAudioBean> listData = new ArrayList<>();
            for (int j = mOldNum; j < mCurrentNum; j++) {
                listData.add(mData.get(j));
            }
            mAdapter.addData(listData);
            mOldNum = mCurrentNum;
            // loadMoreEnd stops further load requests, while loadMoreComplete lets the adapter ask
            // again.
            if (mLoadMoreEnd) {
                mAdapter.loadMoreEnd();//数据加载完毕
            } else {
                mAdapter.loadMoreComplete();//加载完成
            }
        }, 300);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The status is read from the adapter's list, so it is 9 for approved items and the server
        // value for the rest.
        mClickPos = position;
        int audioType = mAdapter.getData().get(mClickPos).getStatus();
        MyAudioBean item = (MyAudioBean) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.myaudioitem:
                AudioUIBean audioUiBean = new AudioUIBean();
                String itemId = item.getId();
                // Approved items open by audio id and record a click in the background; other
                // items open by audit id.
                if (audioType == 9) {
                    audioUiBean.setAudioId(itemId);
                    new Thread(() -> audioPresenter.audioAddClick(itemId)).start();
                } else {
                    audioUiBean.setAuditId(itemId);
                }
                audioUiBean.setAudioName(item.getName());
                audioUiBean.setAudioUrl(item.getUrl());
                audioUiBean.setAudioPicUrl(item.getPic());
                audioUiBean.setAuthorId(item.getUser_id());
                audioUiBean.setCreateTime(item.getCreated_at());
                audioUiBean.setUpdateTime(item.getUpdated_at());
                audioUiBean.setPlaySum(item.getPlay_sum());
                audioUiBean.setReleaseType(item.getPublish_type());
                getContext().startActivity(PlayerActivity.getPlayIntent(getContext(), audioUiBean));
                break;

            case R.id.audioMore:
                shareTitle = item.getName();
                mAudioId = item.getId();
                bitmapImageUrl = null;
                // The cover download starts before the status check, so it also runs when the
                // toast is shown; the bitmap is used only if sharing is chosen.
                new Thread(() -> bitmapImageUrl = EmptyUtils.returnBitmap(item.getPic())).start();
                // Statuses other than 1 and 9 do nothing.
                if (audioType == 1) {
                    //未审核
                    CommonTools.showToast(getContext(), "审核中，暂时不能操作");
                } else if (audioType == 9) {
                    //已审核
                    mDialog = new MyAudioMoreDialog(getContext());
                    mDialog.setListeners(this);
                    mDialog.show();
                }
                break;
        }
    }

    @OnClick({R.id.audioAll, R.id.audioCb, R.id.audioTv, R.id.audioTv2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.audioAll://全部播放
            case R.id.audioTv:
                // Nothing is written to the database when the queue is empty.
                if (musicList == null || musicList.isEmpty()) {
                    CommonTools.showToast(getActivity(), "当前列表中没有音频可播放");
                    break;
                }
                // The stored queue is replaced, not appended to.
                musicListBeanDao.deleteAll();
                // The saved order_type preference, not the toggle, decides the queue order: true
                // inserts newest first, and false inserts oldest first.
                boolean b = SPUtils.getInstance().getBoolean("order_type");
                if (b) {
                    for (int i = musicList.size() - 1; i >= 0; i--) {
                        musicListBeanDao.insert(musicList.get(i));
                    }
                } else {
                    for (int i = 0; i < musicList.size(); i++) {
                        musicListBeanDao.insert(musicList.get(i));
                    }
                }
                startActivity(PlayerActivity.getPlayIntent(getContext(), true));
                break;

            case R.id.audioCb://正反序播放
            case R.id.audioTv2:
                // Toggling rebuilds the list from page one; the counters are reset before
                // setNewData because that call reverses mData and slices from mOldNum.
                audioRv.smoothScrollToPosition(0);
                flag = !flag;
                audioCb.setChecked(flag);
                // The label reads 正序 while flag is true, when mData is in ascending order.
                audioTv2.setText(flag ? "正序" : "倒序");
                mLoadMoreEnd = false;
                mCurrentNum = 0;
                mOldNum = 0;
                pageNum = 1;
                setNewData();
                break;
        }
    }

    @Override
    public void selectMoreTypeGo(String value) {
        // The values are the dialog's labels for edit, delete and share.
        switch (value) {
            case "编辑":
                getContext().startActivity(MyAudioEditActivity.getIntent(getContext(), mAdapter.getData().get(mClickPos)));
                mDialog.dismiss();
                break;

            case "删除":
                // The custom layout is set after show() because AlertDialog installs its own
                // content when it is first shown; the views are looked up only after that.
                AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
                dialog.show();
                dialog.getWindow().setContentView(R.layout.dialog_text);
                TextView warning = dialog.findViewById(R.id.dialogPlayClear);
                TextView cancel = dialog.findViewById(R.id.dialogCancel);
                TextView play = dialog.findViewById(R.id.dialogConfirm);
                warning.setText("确定要删除这个录音吗？");
                cancel.setOnClickListener(v -> dialog.cancel());
                play.setOnClickListener(v -> {
                    // The id is read at confirm time from the item still at mClickPos; without a
                    // token, nothing is sent.
                    String delId = mAdapter.getData().get(mClickPos).getId();
                    if (!TextUtils.isEmpty(token)) {
                        audioPresenter.deleteAudioById(token, delId);
                    }
                    dialog.cancel();
                });
                mDialog.dismiss();
                break;

            case "分享":
                if (mDialog != null) mDialog.dismiss();
                playShareDialog = new PlayShareDialog(getActivity());
                playShareDialog.setListeners(this);
                playShareDialog.show();
                break;

            default:
                break;
        }
    }

    @Override
    public void getMyAudio(String response) {
        try {
            UserAudioBean bean = mGson.fromJson(response, UserAudioBean.class);
            if (bean != null && bean.isOk()) {
                mUncheckedAudioList = bean.getData();
                mHandler.sendEmptyMessage(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getAllAudio(String response) {
        try {
            // Same handling as getMyAudio, except that a success sends message 1.
            AllAudioBean bean = mGson.fromJson(response, AllAudioBean.class);
            if (bean != null && bean.isOk()) {
                mAllAudioList = bean.getData();
                mHandler.sendEmptyMessage(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteAudioSuccess(String response) {
        // The response is matched as raw text rather than parsed; a response with none of these
        // markers shows nothing.
        if (TextUtils.isEmpty(response)) return;
        if (response.contains("\"ok\":true")) {
            // The item is removed from mData, musicList and the adapter's list. musicList keeps the
            // ascending order, which mData matches only while flag is set.
            int dataPos = mData.indexOf(mAdapter.getData().get(mClickPos));
            if (dataPos >= 0) {
                // The index is computed before mData shrinks. Example: with five items newest
                // first, dataPos 0 maps to musicList index 4.
                musicList.remove(flag ? dataPos : mData.size() - 1 - dataPos);
                mData.remove(dataPos);
                // The removed item was inside the loaded range, so the start of the next slice
                // moves back by one and stays on the first unloaded item.
                mOldNum--;
            }
            // The adapter is notified at the removed position, and the item is then removed from
            // the adapter's own list.
            mAdapter.notifyItemRemoved(mClickPos);
            mAdapter.getData().remove(mClickPos);
            // Posts the number of items now loaded in the adapter.
            EventBus.getDefault().post(new EventCenter<>(mAdapter.getData().size(), EventCenter.EVENT_CODE_MY_AUDIO_TITLE_AUDIO));//刷新数据
            CommonTools.showToast(getContext(), "删除成功");
        } else if (response.contains("\"code\":24")) {
            CommonTools.showToast(getContext(), "该音频正在审核中，删除音频失败");
        } else if (response.contains("\"code\":25")) {
            CommonTools.showToast(getContext(), "数据不存在");
        } else if (response.contains("\"code\":26")) {
            CommonTools.showToast(getContext(), "数据被使用，无法删除");
        }
    }

    /**
     * 接受eventBus的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fragmentOnEvent(EventCenter eventCenter) {
        // Only the update-success event is handled; other codes are ignored.
        switch (eventCenter.getEventCode()) {
            case EventCenter.EVENT_CODE_MY_AUDIO_UPDATE_AUDIO_SUCCESS:
                CommonTools.showToast(getContext(), "提交成功，等待审核");
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinds the views and undoes the EventBus registration made in onCreateView.
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);//取消注册eventbus
        super.onDestroyView();
    }

    @Override
    public void audioAddClickSuccess(String response) {

    }

    @Override
    public void selectShareType(String value) {
        ShareUtils util = new ShareUtils();
        switch (value) {
            case "微信好友":
                if (playShareDialog != null) playShareDialog.dismiss();
                // The share link is built from mAudioId; bitmapImageUrl may still be null if the
                // cover download has not finished.
                util.share(getActivity(), shareTitle, "https://share.app.example/share.app?bid=" + mAudioId, AppConstants.SHARE_CONENT, null, "WEIXIN", "下载链接", bitmapImageUrl);
                break;

            case "微信朋友圈":
                if (playShareDialog != null) playShareDialog.dismiss();
                util.share(getActivity(), shareTitle, "https://share.app.example/share.app?bid=" + mAudioId, AppConstants.SHARE_CONENT, null, "FRIEND", "下载链接", bitmapImageUrl);
                break;

            // Cancel does nothing here.
            case "取消":
                break;
        }
    }
}
