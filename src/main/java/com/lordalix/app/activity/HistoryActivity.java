/*
 * Lists the locally stored play history, highest Id first, and lets the user open an entry in the
 * player, delete one entry, or clear them all. init reloads rows from the DAO and rebuilds the
 * adapter after every change. Tapping an entry asks the presenter for audio or audit details on a
 * new thread. The presenter answers through getAudioDetailSuccess or getAuditDetailSuccess, which
 * build an AudioUIBean and start PlayerActivity, or delete the entry when the reply carries code
 * 25. mClickBean carries the tapped entry from the tap to that callback.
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
import com.lordalix.app.greendao.gen.HistroyMusicBeanDao;
import com.lordalix.app.histroy.HistroyItemOnClick;
import com.lordalix.app.histroy.adapter.HistroyAdapter;
import com.lordalix.app.histroy.bean.AudioDetailBean;
import com.lordalix.app.histroy.bean.ErrorBean;
import com.lordalix.app.histroy.callback.CallBack_Histroy;
import com.lordalix.app.histroy.presenter.HistroyPresenter;
import com.lordalix.app.player.bean.AudioUIBean;
import com.lordalix.app.player.bean.AuditAudioBean;
import com.lordalix.app.player.bean.HistroyMusicBean;
import com.lordalix.app.utils.CommonTools;
import com.google.gson.Gson;

import java.util.List;

public class HistoryActivity extends BaseMvpActivity<HistoryActivity, HistroyPresenter> implements CallBack_Histroy.getAllAudioMain, HistroyItemOnClick {

    @BindView(R.id.histroyback)
    ImageView histroyback;
    @BindView(R.id.histroy_clear)
    TextView histroyClear;
    @BindView(R.id.history_rl)
    RelativeLayout historyRl;
    @BindView(R.id.histroy_count)
    TextView histroyCount;
    @BindView(R.id.history_rv)
    RecyclerView historyRv;
    private Unbinder unbinder;
    private Gson gson;
    private HistroyMusicBeanDao histroyMusicBeanDao;
    /**
     * The rows currently shown. The adapter's positions index into this list, and it is replaced
     * each time init runs.
     */
    private List<HistroyMusicBean> histroyMusicBeans;
    private HistroyPresenter histroyPresenter;
    /**
     * The last tapped entry. The detail callbacks read its author name, and audioIsDown reads its
     * key. A second tap before the reply arrives replaces it.
     */
    private HistroyMusicBean mClickBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        unbinder = ButterKnife.bind(this);
        gson = new Gson();
        // The DAO comes from the application's shared session and must be set before init queries
        // it.
        histroyMusicBeanDao = Myapp.getInstance().getDaoSession().getHistroyMusicBeanDao();
        init();
    }

    public void init() {
        histroyMusicBeans = histroyMusicBeanDao.queryBuilder().orderDesc(HistroyMusicBeanDao.Properties.Id).list();
        // The count label shows the list size; for example, 3 rows show "3". After a clear-all, it
        // shows "0" beside an empty list.
        if (histroyMusicBeans != null) {
            histroyCount.setText(String.valueOf(histroyMusicBeans.size()));
            // A fresh adapter is made on each call. The activity is passed both as the context and
            // as the item click handler.
            HistroyAdapter adapter = new HistroyAdapter(this, histroyMusicBeans, this);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            historyRv.setLayoutManager(linearLayoutManager);
            historyRv.setAdapter(adapter);
        }
    }

    @Override
    public HistroyPresenter initPresenter() {
        // The reference is kept so the tap handler can issue requests.
        histroyPresenter = new HistroyPresenter(this);
        return histroyPresenter;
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

    private void showAlertDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        // The custom layout is set after show(), because showing the dialog installs its default
        // content, which would otherwise replace this layout. The findViewById calls below depend
        // on dialog_text being in place.
        alertDialog.getWindow().setContentView(R.layout.dialog_text);
        // Not cancelable, so the back key and outside touches do not close it; only the two
        // buttons do.
        alertDialog.setCancelable(false);
        TextView titleView = alertDialog.findViewById(R.id.dialogPlayClear);
        TextView tvcancel = alertDialog.findViewById(R.id.dialogCancel);
        TextView tvConfirm = alertDialog.findViewById(R.id.dialogConfirm);
        titleView.setText("确认清空历史记录？");
        tvcancel.setText("取消");
        tvConfirm.setText("确定");
        tvcancel.setOnClickListener(v -> alertDialog.cancel());
        // Deletes every history row, then reloads, leaving the list empty with count 0, and closes
        // the dialog.
        tvConfirm.setOnClickListener(v -> {
            histroyMusicBeanDao.deleteAll();
            init();
            alertDialog.cancel();
        });
    }

    @Override
    public void histroyItemOnclick(View.OnClickListener url, int position) {
        mClickBean = histroyMusicBeans.get(position);
        String audioId = mClickBean.getAudioId();
        String auditId = mClickBean.getAuditId();
        // audioId takes priority. If both ids are set, only audio details are requested; if
        // neither is set, no request is made.
        new Thread(() -> {
            if (!TextUtils.isEmpty(audioId))
                histroyPresenter.getAudioDetail(audioId);
            else if (!TextUtils.isEmpty(auditId))
                histroyPresenter.getAuditDetail(auditId);
        }).start();
    }

    @Override
    public void getAudioDetailSuccess(String data) {
        try {
            AudioDetailBean audioDetailBean = gson.fromJson(data, AudioDetailBean.class);
            // A reply that parses but is not ok is treated as removed audio only with code 25,
            // and then the entry is deleted.
            if (audioDetailBean.isOk()) {
                // Copies the reply's fields into the player bean. A null auditId marks this as
                // published audio, and the author name comes from the history entry rather than
                // the reply.
                AudioDetailBean.DataBean bean = audioDetailBean.getData();
                AudioUIBean audioUIBean = new AudioUIBean();
                audioUIBean.setAudioId(bean.getId());
                audioUIBean.setAuditId(null);
                audioUIBean.setAudioName(bean.getName());
                audioUIBean.setAudioUrl(bean.getUrl());
                audioUIBean.setAudioPicUrl(bean.getPic());
                audioUIBean.setAuthorId(bean.getUser_id());
                audioUIBean.setAuthorName(mClickBean.getOtherName());
                audioUIBean.setCreateTime(bean.getCreated_at());
                audioUIBean.setUpdateTime(bean.getUpdated_at());
                audioUIBean.setPlaySum(bean.getPlay_sum());
                audioUIBean.setReleaseType(bean.getPublish_type());
                startActivity(PlayerActivity.getPlayIntent(this, audioUIBean));
            } else {
                // The reply is parsed again as ErrorBean to read its code.
                ErrorBean errorBean = gson.fromJson(data, ErrorBean.class);
                if (errorBean.getCode() == 25) {
                    audioIsDown();
                }
            }

        } catch (Exception e) {
            // If parsing as AudioDetailBean throws, the same data is tried as ErrorBean. A failure
            // there is only logged.
            e.printStackTrace();
            try {
                ErrorBean errorBean = gson.fromJson(data, ErrorBean.class);
                // isOk is checked here because the first parse failed before its own check ran.
                if (!errorBean.isOk() && errorBean.getCode() == 25) {
                    audioIsDown();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    @Override
    public void getAuditDetailSuccess(String data) {
        try {
            AuditAudioBean audioDetailBean = gson.fromJson(data, AuditAudioBean.class);
            // Unlike the audio path, a not-ok reply is ignored, and the entry is kept.
            if (audioDetailBean.isOk()) {
                AuditAudioBean.DataBean bean = audioDetailBean.getData();
                AudioUIBean audioUIBean = new AudioUIBean();
                // A null audioId marks this entry as an audit item for the player.
                audioUIBean.setAudioId(null);
                audioUIBean.setAuditId(bean.getId());
                audioUIBean.setAudioName(bean.getName());
                audioUIBean.setAudioUrl(bean.getUrl());
                audioUIBean.setAudioPicUrl(bean.getPic());
                audioUIBean.setAuthorId(bean.getUser_id());
                audioUIBean.setAuthorName(mClickBean.getOtherName());
                audioUIBean.setCreateTime(bean.getCreated_at());
                audioUIBean.setUpdateTime(bean.getUpdated_at());
                audioUIBean.setPlaySum(bean.getPlay_sum());
                audioUIBean.setReleaseType(bean.getPublish_type());
                startActivity(PlayerActivity.getPlayIntent(this, audioUIBean));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a toast, deletes the row by mClickBean's primary key, and reloads, so the count and
     * rows update.
     */
    private void audioIsDown() {
        CommonTools.showToast(this, "音频已下架");
        //清除当前条目
        histroyMusicBeanDao.deleteByKey(mClickBean.getId());
        init();
    }

    @Override
    public void histroyItemDelOnclick(View.OnClickListener delurl, int position) {
        // Finds the stored row by audioId, or by auditId when audioId is empty, and deletes it by
        // the found key. greenDAO's unique() throws if several rows match. If neither id is set or
        // no row is found, nothing is deleted and the list is not reloaded.
        HistroyMusicBean bean = histroyMusicBeans.get(position);
        String audioId = bean.getAudioId();
        String auditId = bean.getAuditId();
        HistroyMusicBean build = null;
        if (!TextUtils.isEmpty(audioId)) {
            build = histroyMusicBeanDao.queryBuilder().where(HistroyMusicBeanDao.Properties.AudioId.eq(audioId)).unique();
        } else if (!TextUtils.isEmpty(auditId)) {
            build = histroyMusicBeanDao.queryBuilder().where(HistroyMusicBeanDao.Properties.AuditId.eq(auditId)).unique();
        }
        if (build != null) {
            histroyMusicBeanDao.deleteByKey(build.getId());
            init();
        }
    }

    @Override
    protected void onDestroy() {

        // unbinder stays null if onCreate never reached the binding. Views are released before the
        // superclass teardown.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

}
