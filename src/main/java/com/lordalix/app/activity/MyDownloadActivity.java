/*
 * Shows the audio records stored in the local greenDAO table in a RecyclerView, newest id first,
 * with their count, and lets the user play, delete or clear them. Each adapter callback carries a
 * position that indexes mLocalMusicBeans. Tapping an item copies that record into an AudioUIBean
 * and opens the player. Deleting one item or clearing all removes database rows and files, then
 * calls init() again, which re-queries the table and builds a fresh adapter. ButterKnife must bind
 * the views in onCreate before anything touches them, and onDestroy releases that binding.
 */
package com.lordalix.app.activity;

import MVP.BaseMvpActivity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lordalix.app.Myapp;
import com.lordalix.app.R;
import com.lordalix.app.greendao.gen.LocalMusicBeanDao;
import com.lordalix.app.myDownload.CallBack_MyDownload;
import com.lordalix.app.myDownload.MyDownloadPresenter;
import com.lordalix.app.myDownload.adapter.MyDownloadAdapter;
import com.lordalix.app.myDownload.interfaces.MyDownloadItemOnClick;
import com.lordalix.app.player.bean.AudioUIBean;
import com.lordalix.app.player.bean.LocalMusicBean;
import com.lordalix.app.utils.FileUtils;
import com.google.gson.Gson;

import java.io.File;
import java.util.List;

/**
 * Acts as the presenter's view callback, whose two methods are empty here, and as the item click
 * target handed to MyDownloadAdapter.
 */
public class MyDownloadActivity extends BaseMvpActivity<MyDownloadActivity, MyDownloadPresenter> implements CallBack_MyDownload.getAllAudioMain, MyDownloadItemOnClick {

    private Unbinder unbinder;
    private Gson gson;
    @BindView(R.id.histroyback)
    ImageView histroyback;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.histroy_clear)
    TextView histroyClear;
    @BindView(R.id.history_rl)
    RelativeLayout historyRl;
    @BindView(R.id.history_rv)
    RecyclerView historyRv;
    @BindView(R.id.histroy_count)
    TextView histroyCount;


    private MyDownloadPresenter mPresenter;
    /**
     * Record behind the most recent play tap; it is overwritten on every tap.
     */
    private LocalMusicBean mClickBean;
    private LocalMusicBeanDao mLocalMusicBeanDao;
    /**
     * Result of the latest query, shared by the adapter and both item callbacks, so adapter
     * positions stay valid only until the next init() replaces it.
     */
    private List<LocalMusicBean> mLocalMusicBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        // Binding must come before the title is set and before init(), because the view fields
        // stay null until then.
        unbinder = ButterKnife.bind(this);
        gson = new Gson();
        tvTitle.setText("我的下载");
        mLocalMusicBeanDao = Myapp.getInstance().getDaoSession().getLocalMusicBeanDao();
        init();
    }


    public void init() {
        // Sorting descending by primary key puts the newest rows first: ids 3, 7 and 5 are shown
        // as 7, 5, 3.
        mLocalMusicBeans = mLocalMusicBeanDao.queryBuilder().orderDesc(LocalMusicBeanDao.Properties.Id).list();
        if (mLocalMusicBeans != null) {
            histroyCount.setText(String.valueOf(mLocalMusicBeans.size()));
            // A new adapter is built on every call instead of notifying the old one, so the list
            // after a delete or clear always matches the fresh query.
            MyDownloadAdapter adapter = new MyDownloadAdapter(this, mLocalMusicBeans, this);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            historyRv.setLayoutManager(linearLayoutManager);
            historyRv.setAdapter(adapter);
        }

    }

    @Override
    public MyDownloadPresenter initPresenter() {
        mPresenter = new MyDownloadPresenter(this);
        return mPresenter;
    }


    /**
     * Required by the presenter callback interface; this screen takes no action on it.
     */
    @Override
    public void getAuditDetailSuccess(String bean) {

    }

    @Override
    public void getAudioDetailSuccess(String bean) {

    }

    @OnClick({R.id.histroyback, R.id.histroy_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.histroyback:
                finish();
                break;
            case R.id.histroy_clear:
                showAlertDialog();
                break;
        }
    }

    /**
     * Confirmation for clearing every download; setCancelable(false) means only the two buttons
     * can close it.
     */
    private void showAlertDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        // The dialog is shown before its window content is replaced, and the findViewById calls
        // come after that, so the lookups search the custom layout.
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_text);
        dialog.setCancelable(false);
        TextView textView = dialog.findViewById(R.id.dialogPlayClear);
        TextView cancelTv = dialog.findViewById(R.id.dialogCancel);
        TextView confirmTv = dialog.findViewById(R.id.dialogConfirm);
        textView.setText("确认清空本地音频？");
        cancelTv.setText("取消");
        confirmTv.setText("确定");

        cancelTv.setOnClickListener(v -> dialog.cancel());
        // Rows go first, then both download directories, then init() reloads the now empty table,
        // so the count reads 0.
        confirmTv.setOnClickListener( v -> {
            mLocalMusicBeanDao.deleteAll();
            deleteFile(new File(FileUtils.getMusicDir()));
            deleteFile(new File(FileUtils.getMusicToUsersDir()));
            init();

            dialog.cancel();
        });

    }

    /**
     * Deletes recursively: a missing path returns false and a file is deleted directly. A
     * directory has each child deleted first, with the child results ignored, and is then removed
     * itself, so the return value reflects only the top-level delete.
     */
    private boolean deleteFile(File file) {
        if (!file.exists()) return false;

        if (file.isFile()) {
            return file.delete();
        } else {
            File[] list = file.listFiles();
            for (File f :
                    list) {
                deleteFile(f);
            }
            return file.delete();
        }
    }

    @Override
    public void musicItemOnclick(View.OnClickListener onClickListener, int position) {
        mClickBean = mLocalMusicBeans.get(position);
        AudioUIBean audioUIBean = new AudioUIBean();

        audioUIBean.setAudioId(mClickBean.getAudioId());
        audioUIBean.setAuditId(mClickBean.getAuditId());
        audioUIBean.setAudioName(mClickBean.getName());
        // The local file path is used as the audio URL, so the player reads the downloaded copy.
        audioUIBean.setAudioUrl(mClickBean.getLocalAudioPath());
        audioUIBean.setAudioPicUrl(mClickBean.getImgUrl());
        audioUIBean.setAuthorName(mClickBean.getOtherName());
        audioUIBean.setReleaseType(mClickBean.getType());
        audioUIBean.setAuthorUrl(mClickBean.getAuthorImg());

        startActivity(PlayerActivity.getPlayIntent(MyDownloadActivity.this, audioUIBean, true));
    }

    @Override
    public void musicItemDelOnclick(View.OnClickListener onClickListener, int position) {
        // Primary lookup key is audioId and auditId is the fallback; when both are empty nothing
        // is found and nothing is deleted.
        LocalMusicBean bean = mLocalMusicBeans.get(position);

        String audioId = bean.getAudioId();
        String auditId = bean.getAuditId();
        LocalMusicBean localMusicBean = null;
        if (!TextUtils.isEmpty(audioId)) {
            // greenDAO's unique() gives null when no row matches.
            localMusicBean = mLocalMusicBeanDao.queryBuilder().where(LocalMusicBeanDao.Properties.AudioId.eq(audioId)).unique();
        } else if (!TextUtils.isEmpty(auditId)) {
            localMusicBean = mLocalMusicBeanDao.queryBuilder().where(LocalMusicBeanDao.Properties.AuditId.eq(auditId)).unique();
        }


        if (localMusicBean != null) {
            mLocalMusicBeanDao.deleteByKey(localMusicBean.getId());
            // The file name uses the same key as the query; for audioId "a1" this removes
            // musicDir/a1 and musicToUsersDir/a1.cipher.
            deleteFile(new File(FileUtils.getMusicDir() + "/" + (!TextUtils.isEmpty(audioId) ? audioId : auditId)));
            deleteFile(new File(FileUtils.getMusicToUsersDir() + "/" + (!TextUtils.isEmpty(audioId) ? audioId : auditId) + ".cipher"));
            init();
        }

    }


    @Override
    protected void onDestroy() {
        // Null check covers an onCreate that failed before binding.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
