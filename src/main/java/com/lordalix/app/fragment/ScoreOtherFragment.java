/*
 * Shows one online music catalog, chosen by the catalog id argument, and drives downloads and
 * preview playback for its tracks. onCreateView asks the presenter for the list on a worker
 * thread, and the list comes back through getBgmListData. A download is a chain: downloadBgm
 * requests the track detail, getBgmDetailData passes its url through DecodeUser.getBase64 and
 * requests a link, and getMusicData hands the link to ScoreActivity. Progress, success and failure
 * then arrive as EventBus events, matched by file name against mClickBean. Only one track is
 * handled at a time, guarded by mRequesting and the activity's getIsDowning flag.
 */
package com.lordalix.app.fragment;

import MVP.BaseMvpFragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lordalix.app.Myapp;
import com.lordalix.app.R;
import com.lordalix.app.activity.ScoreActivity;
import com.lordalix.app.eventBus.EventCenter;
import com.lordalix.app.greendao.gen.MyBgmBeanDao;
import com.lordalix.app.player.bean.MusicUrlBean;
import com.lordalix.app.score.adapter.ScoreBgmAdapter;
import com.lordalix.app.score.bean.BgmDetail;
import com.lordalix.app.score.bean.BgmList;
import com.lordalix.app.score.bean.MyBgmBean;
import com.lordalix.app.score.bean.ProgressEventBean;
import com.lordalix.app.score.callback.Callback_ScoreFragment;
import com.lordalix.app.score.presenter.ScoreFragmentPresenter;
import com.lordalix.app.utils.BottomLineItemDecoration;
import com.lordalix.app.utils.CommonTools;
import com.lordalix.app.utils.DecodeUser;
import com.lordalix.app.utils.FileUtils;
import com.lordalix.app.utils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述： 乐库、调乐Fragment
 */
public class ScoreOtherFragment extends BaseMvpFragment<ScoreOtherFragment, ScoreFragmentPresenter>
        implements Callback_ScoreFragment.getMian, BaseQuickAdapter.OnItemChildClickListener {
    private static final String TAG = "ScoreOtherFragment";
    /**
     * Argument key holding the catalog id, which is sent as catalogid in the list request.
     */
    private static final String CATALOG_ID = "CATALOG_ID";
    /**
     * Set in initPresenter; the worker threads started here call it to make the network requests.
     */
    private ScoreFragmentPresenter mPresenter;

    @BindView(R.id.scoreSize)
    TextView scoreSize;
    @BindView(R.id.dewRv)
    RecyclerView dewRv;

    Unbinder unbinder;

    private Gson gson;
    private ScoreBgmAdapter mAdapter;
    /**
     * Name to mark as selected when the list arrives; it is set through setSelectedBgm.
     */
    private String mSelectedBgmName;
    /**
     * The one track whose download was last started; every progress, success and failure event is
     * ignored unless its file name matches this bean's name.
     */
    private BgmList.DataBean mClickBean;
    /**
     * True while the detail or URL request for mClickBean is pending.
     */
    private boolean mRequesting = false;

    /**
     * Set when a play click starts a download; getMusicData then also plays the fetched link and
     * clears it.
     */
    private boolean mNeedPlay = false;
    /**
     * When true, a finished download also makes the track the selected one; when false, the row is
     * only refreshed.
     */
    private boolean mChangeSelectedState;
    private MyBgmBeanDao myBgmBeanDao;

    /**
     * The catalog id travels in the arguments Bundle, so it is restored along with the fragment.
     */
    public static ScoreOtherFragment newInstance(String catalogId) {
        Bundle bundle = new Bundle();
        bundle.putString(CATALOG_ID, catalogId);
        ScoreOtherFragment fragment = new ScoreOtherFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_score_other, null);
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, view);

        gson = new Gson();
        myBgmBeanDao = Myapp.getInstance().getDaoSession().getMyBgmBeanDao();

        String catalogID = (getArguments() != null ? getArguments().getString(CATALOG_ID) : null);

        mAdapter = new ScoreBgmAdapter(new ArrayList<>());
        dewRv.setLayoutManager(new LinearLayoutManager(getContext()));
        dewRv.setAdapter(mAdapter);
        dewRv.setItemAnimator(null);
        dewRv.addItemDecoration(new BottomLineItemDecoration(getContext()));
        mAdapter.setOnItemChildClickListener(this);
        // The presenter is called off the main thread; its answer arrives in getBgmListData.
        new Thread(() -> {
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("catalogid",catalogID);
            mPresenter.getBgmList(hashMap);
        }).start();

        return view;
    }

    //初始化Presenter
    @Override
    public ScoreFragmentPresenter initPresenter() {
        mPresenter = new ScoreFragmentPresenter(this);
        return mPresenter;
    }

    /**
     * A hidden page stops playback and clears the playing name. There is no reload on becoming
     * visible; the list is fetched once, in onCreateView.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            stopPlayMusic();
            unifyPlayingBgm("");
        }
    }

    /**
     * Parses the catalog list, marks each track local or not with checkLocalFile, applies any
     * pending selection and shows the rows. If the response is not ok, the count shows 0 and the
     * rows are left unchanged. Any parse or null failure is caught and only printed.
     */
    @Override
    public void getBgmListData(String json) {
        try {
            BgmList bgmList = gson.fromJson(json, BgmList.class);
            int row = 0;
            if (bgmList.isOk()) {
                List<BgmList.DataBean> data = bgmList.getData();
                row = bgmList.getRows();
                if (row >= 0) {
                    // 获取当前音乐列表时触发音乐文件比对
                    for (BgmList.DataBean dataBean : data) {
                        boolean localFile = checkLocalFile(dataBean.getName());
                        dataBean.setLocal(localFile);
                    }
                    // 设置当前选中的音乐文件
                    if (!TextUtils.isEmpty(mSelectedBgmName)) {
                        mAdapter.setSelectedFileName(mSelectedBgmName);
                    }
                    mAdapter.setNewData(data);
                } else {
                    LogUtils.d(TAG, bgmList.toString());
                }
            }
            scoreSize.setText(String.valueOf(row));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Second step of the download chain. For an ok detail, the link request starts on a new thread
     * and mRequesting stays true. For a bad response or any exception, mRequesting is cleared, a
     * toast is shown and mClickBean loses its downloading mark, so its row returns to idle.
     */
    @Override
    public void getBgmDetailData(String json) {
        try {
            BgmDetail bgmDetail = gson.fromJson(json, BgmDetail.class);
            // 判断完成获取配乐信息后，向服务器申请下载链接
            if (bgmDetail.isOk()) {
                String base64Id = DecodeUser.getBase64(bgmDetail.getData().getUrl());
                new Thread(() -> mPresenter.getBgmUrl(base64Id)).start();
            } else {
                mRequesting = false;
                CommonTools.showToast(getContext(),"获取配乐信息失败,请稍后再试");
                mClickBean.setDownloading(false);
                // The row is found by the bean itself through indexOf, not by the position
                // captured at click time.
                mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mClickBean));
            }
        } catch (Exception e) {
            mRequesting = false;
            CommonTools.showToast(getContext(),"获取配乐信息失败,请稍后再试");
            mClickBean.setDownloading(false);
            mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mClickBean));
        }
    }

    /**
     * Final step of the chain. mRequesting is cleared first because the request has ended whatever
     * the outcome; a bad response or exception goes through downLoadFailed to reset the row.
     */
    @Override
    public void getMusicData(String json) {
        mRequesting = false;
        try {
            MusicUrlBean musicUrlBean = gson.fromJson(json, MusicUrlBean.class);
            if (musicUrlBean.isOk()) {
                String musicUrl = musicUrlBean.getData();
                // 申请成功后将下载链接直接密文交由Activity执行下载任务
                if (getActivity() != null) {
                    ((ScoreActivity) getActivity()).downloadScore(musicUrl, mClickBean.getName());
                }
                // For a play click, the fetched link is passed to playMusic with download set to
                // true, which hands it unchanged to the activity.
                if (mNeedPlay) {
                    playMusic(musicUrl, true);
                    mNeedPlay = false;
                }
            } else {
                CommonTools.showToast(getContext(),"获取配乐信息失败,请稍后再试");
                downLoadFailed(mClickBean.getName());
            }
        } catch (Exception e1) {
            CommonTools.showToast(getContext(),"获取配乐信息失败,请稍后再试");
            downLoadFailed(mClickBean.getName());
        }
    }
    /**
     * Resets the downloading and decoding marks only when the failed name matches mClickBean, so a
     * failure for any other name leaves this list untouched.
     */
    private void downLoadFailed(String fileName) {
        if (mClickBean != null && TextUtils.equals(mClickBean.getName(), fileName)) {
            mClickBean.setDownloading(false);
            mClickBean.setDecoding(false);
            mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mClickBean));
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        BgmList.DataBean clickBean = mAdapter.getData().get(position);
        switch (view.getId()) {
            // Download button: a track already complete locally is only selected; otherwise a
            // download is attempted. Example: clicking an absent track while nothing is in flight
            // sets mChangeSelectedState to true, and downLoadSuccess later calls unifySelectedBgm
            // for it.
            case R.id.scoreLivelyDownloads:
                String cliBgmName = clickBean.getName();
                // 判断当前音乐文件是否已存在，如果存在执行设置选中逻辑，否则执行下载音乐文件逻辑
                if (checkLocalFile(cliBgmName)) {
                    unifySelectedBgm(cliBgmName);
                    // 如果当前正在下载配乐，则设置选中项在完成后执行
                    if (getActivity() != null && !((ScoreActivity) getActivity()).getIsDowning()){
                        // The flag is cleared only when the activity is not downloading; during a
                        // download it keeps its value for downLoadSuccess.
                        mChangeSelectedState = false;
                    }
                } else {
                    // The flag is set under the same conditions downloadBgm checks, so it changes
                    // only when a download will actually start.
                    if (getActivity() != null && !((ScoreActivity) getActivity()).getIsDowning() && !mRequesting) {
                        mChangeSelectedState = true;
                    }
                    // 正在下载时不允许下载点击
                    downloadBgm(clickBean, position);
                }
                break;
            // Play toggle: refused with a toast while the activity is downloading. Otherwise
            // playback stops and the playing name becomes empty, or this track's name if it was
            // not playing. A complete local track plays from its .m4a; an absent one is downloaded
            // and later played from its link in getMusicData.
            case R.id.scoreLivelyStopPlay:
            case R.id.score_my_lively_rl:
                if (getActivity() != null && ((ScoreActivity) getActivity()).getIsDowning()) {
                    CommonTools.showToast(getContext(),"请稍等,正在缓存另一个~");
                } else {
                    stopPlayMusic();
                    unifyPlayingBgm(clickBean.isPlaying() ? "" : clickBean.getName());
                    if (!clickBean.isPlaying()) {
                        if (checkLocalFile(clickBean.getName())) {
                            playMusic(clickBean.getName(), false);
                        } else {
                            // 如果当前正在下载配乐，则不允许下载点击后自动执行选中
                            boolean accepted = !mRequesting;
                            // A download started by a play click clears mChangeSelectedState, so
                            // its completion refreshes the row without selecting the track.
                            if (accepted && getActivity() != null && !((ScoreActivity) getActivity()).getIsDowning()){
                                mChangeSelectedState = false;
                            }
                            // accepted is read before this call because downloadBgm sets
                            // mRequesting; reading it afterwards would see true after a successful
                            // start.
                            downloadBgm(clickBean, position);
                            // The activity was already checked as not downloading in this branch,
                            // so accepted here means the download did start.
                            if (accepted) {
                                mNeedPlay = true;
                            }
                        }
                    }
                }
                break;
        }
    }

    private void unifyPlayingBgm(String playingBgmName) {
        if (getActivity() != null) {
            ((ScoreActivity) getActivity()).setPlayingBgmChanged(playingBgmName);
        }
    }

    private void unifySelectedBgm(String selectedBgmName) {
        if (getActivity() != null) {
            ((ScoreActivity) getActivity()).setSelectedBgmChanged(selectedBgmName);
        }
    }

    /**
     * With download false, the name becomes <M4A dir>/<name>.m4a; with download true, it is
     * already a link and is passed on as is.
     */
    private void playMusic(String musicName, boolean download) {
        if (getActivity() != null) {
            String musicFile = "";
            if (!download) {
                musicFile = FileUtils.getBgmM4ADir() + "/" + musicName + ".m4a";
            } else {
                musicFile = musicName;
            }
            ((ScoreActivity) getActivity()).playMusic(musicFile);
        }
    }

    private void stopPlayMusic() {
        if (getActivity() != null) {
            ((ScoreActivity) getActivity()).stopPlayMusic();
        }
    }

    /**
     * Starts the chain only when the activity is present and neither it nor this fragment has a
     * download or request in flight; otherwise the click only shows a toast. It marks the bean
     * downloading, resets the adapter's progress to 0 and fetches the detail on a new thread.
     */
    private void downloadBgm(BgmList.DataBean clickBean, int position) {
        // 如果当前没有正在下载音乐，则获取下载地址，否则不做响应
        if (getActivity() != null && !((ScoreActivity) getActivity()).getIsDowning() && !mRequesting) {
            mRequesting = true;
            this.mClickBean = clickBean;
            this.mClickBean.setDownloading(true);
            mAdapter.setProgress(0);
            mAdapter.notifyItemChanged(position);
            new Thread(() -> mPresenter.getBgmDetail(mClickBean.getId())).start();
        } else {
            CommonTools.showToast(getContext(),"请稍等,正在缓存另一个~");
        }
    }

    /**
     * Also requires a MyBgmBean row with this name, so files on disk without a database row count
     * as not downloaded.
     */
    private boolean checkLocalFile(String name) {
        List<MyBgmBean> myBgmBeans = myBgmBeanDao.queryBuilder().where(MyBgmBeanDao.Properties.Name.eq(name)).list();
        File m4aFile = new File(FileUtils.getBgmM4ADir(), name + ".m4a");
        File m4aTempFile = new File( FileUtils.getBgmM4ADir(), name + ".m4a.temp");
        File pcmFile = new File( FileUtils.getBgmPCMDir(), name + ".pcm");
        // 不存在m4a文件 / 存在m4a临时文件 / 不存在pcm转码后文件 均视为当前音乐未下载完成
        return myBgmBeans != null && !myBgmBeans.isEmpty() && m4aFile.exists() && !m4aTempFile.exists() && pcmFile.exists();
    }

    /**
     * Delivered on the main thread. Playing, selected and deleted events carry a name and redraw
     * every row; download events carry a name or a ProgressEventBean and affect only mClickBean's
     * row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fragmentOnEvent(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            // 音乐开始播放
            case EventCenter.EVENT_CODE_BGM_PLAYING_CHANGED_TO_FRAGMENT:
                mAdapter.setPlayingFileName((String) eventCenter.getData());
                mAdapter.notifyDataSetChanged();
                break;
            // 音乐开始选中
            case EventCenter.EVENT_CODE_BGM_SELECTED_CHANGED_TO_FRAGMENT:
                mAdapter.setSelectedFileName((String) eventCenter.getData());
                mAdapter.notifyDataSetChanged();
                break;
            case EventCenter.EVENT_CODE_BGM_DELETED_CHANGED_TO_FRAGMENT:
                if (mAdapter != null) {
                    mAdapter.setDeletedFileName((String) eventCenter.getData());
                    mAdapter.notifyDataSetChanged();
                }
                break;
            // 下载成功
            case EventCenter.EVENT_CODE_SCORE_DOWNLOAD_SUCCESS:
                downLoadSuccess((String) eventCenter.getData());
                break;
            // 下载失败
            case EventCenter.EVENT_CODE_SCORE_DOWNLOAD_FAILED:
                downLoadFailed((String) eventCenter.getData());
                break;
            // 更新下载进度
            case EventCenter.EVENT_CODE_SCORE_DOWNLOAD_UPDATE_PROGRESS:
                updateDownloadProgress((ProgressEventBean) eventCenter.getData());
                break;
            // 更新转码进度
            case EventCenter.EVENT_CODE_SCORE_DECODE_UPDATE_PROGRESS:
                updateDecodeProgress((ProgressEventBean) eventCenter.getData());
                break;
            default:
                break;
        }
    }

    /**
     * On success for mClickBean: insert a MyBgmBean with the track's length unless one with this
     * name already exists, clear the progress marks and mark the track local. When
     * mChangeSelectedState is true, unifySelectedBgm is called instead of refreshing the single
     * row.
     */
    private void downLoadSuccess(String fileName) {
        if (mClickBean != null && TextUtils.equals(mClickBean.getName(), fileName)) {
            // 保存数据库，以便匹配本地真实的列表
            List<MyBgmBean> myBgmBeans = myBgmBeanDao.queryBuilder().where(MyBgmBeanDao.Properties.Name.eq(fileName)).list();
            if (myBgmBeans == null || myBgmBeans.isEmpty()) {
                myBgmBeanDao.insert(new MyBgmBean(null, fileName, mClickBean.getLength()));
            }
            mClickBean.setDownloading(false);
            mClickBean.setDecoding(false);
            mClickBean.setLocal(true);
            if (mChangeSelectedState) {
                unifySelectedBgm(fileName);
            } else {
                mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mClickBean));
            }
            LogUtils.d(TAG, fileName + "转码成功");
        }
    }

    /**
     * Download progress: the row is switched to the downloading state and shows the given value,
     * which setProgress keeps on the adapter rather than on the bean.
     */
    private void updateDownloadProgress(ProgressEventBean data) {
        if (mClickBean != null && TextUtils.equals(mClickBean.getName(), data.getFileName())) {
            mClickBean.setDownloading(true);
            mClickBean.setDecoding(false);
            mAdapter.setProgress(data.getProgress());
            mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mClickBean));
        }
    }

    /**
     * Works like updateDownloadProgress but switches the row to the decoding state.
     */
    private void updateDecodeProgress(ProgressEventBean data) {
        if (mClickBean != null && TextUtils.equals(mClickBean.getName(), data.getFileName())) {
            mClickBean.setDownloading(false);
            mClickBean.setDecoding(true);
            mAdapter.setProgress(data.getProgress());
            mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mClickBean));
        }
    }

    /**
     * Only stores the name; getBgmListData applies it the next time it shows the list.
     */
    public void setSelectedBgm(String bgmName) {
        mSelectedBgmName = bgmName;
    }

    @Override
    public void onDestroyView() {
        // unbinder is set only once onCreateView has run, so it may still be null here.
        if (unbinder != null){
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


}
