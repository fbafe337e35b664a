/*
 * Shows the locally stored background music and lets the user select, preview or delete each
 * track. onCreateView binds the views, takes the DAO, registers on EventBus and fills the list;
 * after that first load, each time the page becomes visible the list is rebuilt from the database,
 * dropping entries whose files are incomplete. Clicks report changes to the host ScoreActivity
 * through the unify helpers instead of changing rows directly, and name changes posted on EventBus
 * come back through fragmentOnEvent to update the adapter. Every helper casts getActivity() to
 * ScoreActivity, so the fragment must be hosted by that activity.
 */
package com.lordalix.app.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import com.lordalix.app.score.adapter.ScoreMyAdapter;
import com.lordalix.app.score.bean.MyBgmBean;
import com.lordalix.app.utils.BottomLineItemDecoration;
import com.lordalix.app.utils.FileUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述： 本地配乐Fragment
 */
public class ScoreMyFragment extends Fragment implements BaseQuickAdapter.OnItemChildClickListener{

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Shows how many rows the list holds; it is updated after each load and after each delete.
     */
    @BindView(R.id.scoreSize)
    TextView scoreSize;

    /**
     * Stays true until the load in onCreateView, and is true again once the view is destroyed.
     * setUserVisibleHint can run before the views and DAO exist, so it must not reload before then.
     */
    private boolean isFirstIn = true;

    private ScoreMyAdapter mAdapter;
    private MyBgmBeanDao myBgmBeanDao;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflaterView = inflater.inflate(R.layout.fragment_score_my, null);
        // Binding must come before initRecyclerView and initDatas, which use mRecyclerView and
        // scoreSize.
        unbinder = ButterKnife.bind(this, inflaterView);
        // The DAO must be set before initDatas, which loads from it.
        myBgmBeanDao = Myapp.getInstance().getDaoSession().getMyBgmBeanDao();
        // Registered here and unregistered in onDestroyView, so events are received only while the
        // view exists.
        EventBus.getDefault().register(this);

        initRecyclerView();
        initDatas();
        isFirstIn = false;
        return inflaterView;
    }

    /**
     * Sets up the list with an empty adapter; rows arrive later through initDatas.
     */
    private void initRecyclerView() {
        mAdapter = new ScoreMyAdapter(new ArrayList<>());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new BottomLineItemDecoration(getContext()));
        // With no item animator, item and data-set changes redraw rows without the default change
        // animation.
        mRecyclerView.setItemAnimator(null);

        mAdapter.setOnItemChildClickListener(this);
        // The empty view is attached but hidden, and stays hidden until initDatas or a delete
        // finds the list empty.
        mAdapter.setEmptyView(getEmptyView());
        mAdapter.getEmptyView().setVisibility(View.GONE);
        mRecyclerView.setAdapter(mAdapter);
    }

    private View getEmptyView() {
        View emptyView = View.inflate(getContext(), R.layout.adapter_empty_view, null);
        TextView emptyText = emptyView.findViewById(R.id.adapter_empty_text);
        emptyText.setText("您还没有添加过本地配乐喔~");
        return emptyView;
    }

    /**
     * Rebuilds the list from every stored MyBgmBean and removes those whose files fail
     * checkLocalFile; the database rows themselves are kept. Example: 5 stored beans, one of which
     * still has its .m4a.temp file, give a count of 4 and 4 rows.
     */
    private void initDatas() {
        // 从数据库中获取
        List<MyBgmBean> beans = myBgmBeanDao.loadAll();
        // An explicit Iterator lets entries be removed while walking the list; removing through
        // the list inside a for-each loop could throw ConcurrentModificationException.
        for (Iterator<MyBgmBean> iterator = beans.iterator(); iterator.hasNext(); ) {
            MyBgmBean next = iterator.next();
            if (!checkLocalFile(next.getName())) {
                iterator.remove();
            }
        }
        scoreSize.setText(String.valueOf(beans.size()));
        // 设置选中项
        if (!TextUtils.isEmpty(mBgmName)) {
            mAdapter.setSelectedFileName(mBgmName);
        }
        // Visibility is set on both branches because a reload can move the list from empty to
        // non-empty or back.
        if (beans.isEmpty()) {
            mAdapter.getEmptyView().setVisibility(View.VISIBLE);
        } else {
            mAdapter.getEmptyView().setVisibility(View.GONE);
        }
        mAdapter.setNewData(beans);
    }

    /**
     * Name of the track to mark as selected on the next initDatas; it is set from outside through
     * setSelectedBgm.
     */
    private String mBgmName;

    /**
     * Only stores the name; it takes effect when initDatas next runs, at creation or when the page
     * becomes visible again.
     */
    public void setSelectedBgm(String bgmName){
        mBgmName = bgmName;
    }

    /**
     * Checks only files on disk; its one caller, initDatas, already starts from database rows.
     */
    private boolean checkLocalFile(String name) {
        File m4aFile = new File(FileUtils.getBgmM4ADir(), name + ".m4a");
        File m4aTempFile = new File( FileUtils.getBgmM4ADir(), name + ".m4a.temp");
        File pcmFile = new File( FileUtils.getBgmPCMDir(), name + ".pcm");
        // 不存在m4a文件 / 存在m4a临时文件 / 不存在pcm转码后文件 均视为当前音乐未下载完成
        return m4aFile.exists() && !m4aTempFile.exists() && pcmFile.exists();
    }

    /**
     * Becoming visible after the first load reloads from the database. Becoming hidden stops
     * playback and sends an empty playing name to the activity.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !isFirstIn) {
            initDatas();
        } else if(!isVisibleToUser){
            stopPlayMusic();
            unifyPlayingBgm("");
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked bean is read before the switch because the delete branch removes it from the
        // list.
        MyBgmBean clickBean = mAdapter.getData().get(position);
        switch (view.getId()) {
            // In this list the files are already local, so the download button only selects the
            // track.
            case R.id.scoreLivelyDownloads:
                // 设置当前选中项
                unifySelectedBgm(clickBean.getName());
                break;
            // Both the stop/play button and the whole row toggle playback. Current playback is
            // always stopped first; a track that was not playing is then announced and started,
            // while one that was playing is just cleared.
            case R.id.scoreLivelyStopPlay:
            case R.id.score_my_lively_rl:
                stopPlayMusic();
                if (!clickBean.isPlaying()) {
                    unifyPlayingBgm(clickBean.getName());
                    playMusic(clickBean.getName());
                } else {
                    unifyPlayingBgm("");
                }
                break;
            // Deletion order: stop playback if this track plays, delete its .m4a and .pcm files,
            // remove the row and update the count, then delete the database row and report the
            // deleted name to the activity.
            case R.id.tv_delete:
                if (clickBean.isPlaying()) {
                    //删除了正在播放的音乐
                    stopPlayMusic();
                }
                //删除本地文件
                File localFile = new File(FileUtils.getBgmM4ADir(), clickBean.getName() + ".m4a");
                if (localFile.exists()) {
                    localFile.delete();
                }
                //删除转码文件
                File recodeFile = new File((FileUtils.getBgmPCMDir()), clickBean.getName() + ".pcm");
                if (recodeFile.exists()) {
                    recodeFile.delete();
                }
                //刷新列表
                mAdapter.getData().remove(position);
                // Only the removed row is notified; the rows after it shift up by one position.
                mAdapter.notifyItemRemoved(position);
                scoreSize.setText(String.valueOf(mAdapter.getData().size()));
                if (mAdapter.getData().isEmpty()) {
                    mAdapter.getEmptyView().setVisibility(View.VISIBLE);
                }
                //删除数据库对象
                myBgmBeanDao.delete(clickBean);
                unifyDeletedBgm(clickBean.getName());
                break;
            default:
                break;
        }
    }

    /**
     * This helper and the ones below do nothing when the fragment is detached and getActivity()
     * returns null.
     */
    private void stopPlayMusic(){
        if (getActivity() != null) {
            ((ScoreActivity) getActivity()).stopPlayMusic();
        }
    }

    /**
     * Builds the path as <M4A dir>/<name>.m4a, the same file checkLocalFile tests.
     */
    private void playMusic(String musicName){
        if (getActivity() != null) {
            String musicFile = FileUtils.getBgmM4ADir() + "/" + musicName + ".m4a";
            ((ScoreActivity) getActivity()).playMusic(musicFile);
        }
    }

    private void unifyPlayingBgm(String playingBgmName){
        if (getActivity() != null) {
            ((ScoreActivity) getActivity()).setPlayingBgmChanged(playingBgmName);
        }
    }

    private void unifySelectedBgm(String selectedBgmName){
        if (getActivity() != null) {
            ((ScoreActivity) getActivity()).setSelectedBgmChanged(selectedBgmName);
        }
    }

    private void unifyDeletedBgm(String deletedBgmName){
        if (getActivity() != null) {
            ((ScoreActivity) getActivity()).setDeletedBgmChanged(deletedBgmName);
        }
    }

    /**
     * Delivered on the main thread, where adapter and RecyclerView calls must run. Each event
     * carries a track name as a String; the adapter stores it and every row is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fragmentOnEvent(EventCenter eventCenter){
        switch (eventCenter.getEventCode()) {
            case EventCenter.EVENT_CODE_BGM_PLAYING_CHANGED_TO_FRAGMENT:
                if (mAdapter != null) {
                    mAdapter.setPlayingFileName((String) eventCenter.getData());
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case EventCenter.EVENT_CODE_BGM_SELECTED_CHANGED_TO_FRAGMENT:
                if (mAdapter != null) {
                    mAdapter.setSelectedFileName((String) eventCenter.getData());
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case EventCenter.EVENT_CODE_BGM_DELETED_CHANGED_TO_FRAGMENT:
                if (mAdapter != null) {
                    mAdapter.setDeletedFileName((String) eventCenter.getData());
                    mAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Playback stops whenever the fragment is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopPlayMusic();
    }

    /**
     * Undoes onCreateView: the bound views are released, the EventBus registration is removed and
     * isFirstIn is restored.
     */
    @Override
    public void onDestroyView() {
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        isFirstIn = true;
        super.onDestroyView();
    }
}
