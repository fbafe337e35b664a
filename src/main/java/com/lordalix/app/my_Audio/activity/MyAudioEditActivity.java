/*
 * Lets the user edit an existing audio item's cover picture, title, publish type and album, then
 * saves the changes through AudioAuditPresenter. onCreate reads the stored user id and token,
 * fills the form from the MyAudioBean in the intent, and starts an album fetch on a background
 * thread. getAlbumsSuccess then labels the current album and feeds the album picker dialog. On
 * save, a newly picked local picture is uploaded first: getTokenUrl answers in getTokenData, and
 * the upload callback records the remote path before calling updateAudio. An unchanged picture
 * goes straight to updateAudio, and updateAudioSuccess posts an event and closes the screen.
 */
package com.lordalix.app.my_Audio.activity;

import MVP.BaseMvpActivity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lordalix.app.R;
import com.lordalix.app.eventBus.EventCenter;
import com.lordalix.app.my_Audio.bean.AddAlbumBean;
import com.lordalix.app.my_Audio.bean.MyAudioBean;
import com.lordalix.app.my_Audio.bean.QiNiuBean;
import com.lordalix.app.my_Audio.bean.QiNiuUploadBean;
import com.lordalix.app.my_Audio.callback.CallBack_MyAudio;
import com.lordalix.app.my_Audio.presenter.AudioAuditPresenter;
import com.lordalix.app.releaseRecord.bean.AlbumBean;
import com.lordalix.app.releaseRecord.bean.AudioBean;
import com.lordalix.app.releaseRecord.widget.SelectAlbumDialog;
import com.lordalix.app.utils.CommonTools;
import com.lordalix.app.utils.DecodeUser;
import com.lordalix.app.utils.GlideBlurformation;
import com.lordalix.app.utils.LogUtils;
import com.lordalix.app.utils.MD5;
import com.lordalix.app.widget.LoadDialog;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnDismissListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.qiniu.android.storage.UploadManager;
import com.zyl.photoutils.PhotoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 编辑音频内容
 */

public class MyAudioEditActivity extends BaseMvpActivity<MyAudioEditActivity, AudioAuditPresenter>
        implements CallBack_MyAudio.getAudioAuditData, OnDismissListener, EasyPermissions.PermissionCallbacks {
    private static final String TAG = "MyAudioEditActivity";
    private static final String AUDIO_BEAN = "AUDIO_BEAN";
    /**
     * Request code 1 pairs with takePhotoPerms and the camera, and code 2 pairs with
     * selectPhotoPerms and the gallery, as onGranted maps them.
     */
    private static final String[] takePhotoPerms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    private static final String[] selectPhotoPerms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_pic_bg)
    SimpleDraweeView ivPicBg;
    @BindView(R.id.iv_pic)
    SimpleDraweeView ivPic;
    @BindView(R.id.iv_select_pic)
    ImageView ivSelectPic;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.tv_title_length)
    TextView tvTitleLength;
    @BindView(R.id.rg_select_type)
    RadioGroup rgReleaseType;
    @BindView(R.id.tv_add_to_album)
    TextView tvAddToAlbum;

    /**
     * User id and token come from the "login" preferences and are empty strings when missing. The
     * three ids come from the bean in initView and are sent back by updateAudio; only mAlbumId can
     * change, through the album dialog or the add-album event.
     */
    private String mUserId, mToken, mAudioId, mCatalogId, mAlbumId;
    private AudioAuditPresenter audioAuditPresenter;
    private Unbinder unbinder;
    /**
     * Starts empty, so loops over it before the albums arrive do nothing; getAlbumsSuccess
     * replaces the whole list.
     */
    private List<AlbumBean.DataBean> mAlbumData = new ArrayList<>();
    private Gson mGson;
    private SelectAlbumDialog mSelectAlbumDialog;
    /**
     * A picked or taken picture that is not yet uploaded. When it is non-empty, save must upload
     * before updating, and it is cleared after a successful upload.
     */
    private String mLocalPhotoPath;
    /**
     * Remote picture address, first taken from the bean and replaced after an upload; updateAudio
     * sends it as both pic and pic_3rd.
     */
    private String mUploadedPhotoPath;
    private AlertView mAlertView;
    /**
     * True while the picture action sheet is open, so onKeyDown closes the sheet instead of the
     * screen; onDismiss resets it.
     */
    private boolean dontExit;

    /**
     * Puts the bean in as a parcelable extra under AUDIO_BEAN, which onCreate reads back with
     * getParcelableExtra.
     */
    public static Intent getIntent(Context context, MyAudioBean bean) {
        Intent intent = new Intent(context, MyAudioEditActivity.class);
        intent.putExtra(AUDIO_BEAN, bean);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_audio_edit);
        unbinder = ButterKnife.bind(this);
        // Needed for activityOnEvent and paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        mGson = new Gson();
        tvTitle.setText(R.string.myaudioedittitle);
        SharedPreferences sp = this.getSharedPreferences("login", Context.MODE_PRIVATE);
        mUserId = sp.getString("userid", "");
        mToken = sp.getString("token", "");
        // Runs the album fetch off the main thread; the answer arrives in getAlbumsSuccess.
        new Thread(() -> audioAuditPresenter.getAlbums(mUserId)).start();
        MyAudioBean bean = getIntent().getParcelableExtra(AUDIO_BEAN);
        initView(bean);
        // PhotoUtils fires this callback once onActivityResult forwards the camera or gallery
        // result. Storing the path marks the picture for upload on save, and showPic previews it
        // at once.
        PhotoUtils.getInstance().init(this, true, (file, uri) -> {
            mLocalPhotoPath = file.getAbsolutePath();
            showPic(mLocalPhotoPath);
        });
    }

    /**
     * A null bean leaves the form blank and all ids null. publish_type is 1-based, so 2 checks the
     * second radio button, and 0 or an out-of-range value checks none.
     */
    private void initView(MyAudioBean bean) {
        if (bean == null)
            return;
        mAudioId = bean.getId();
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 12, for example "5/12" after five characters;
                // the limit itself is not enforced here.
                tvTitleLength.setText(s.length() + "/12");
            }
        });
        mUploadedPhotoPath = bean.getPic();
        if (!TextUtils.isEmpty(mUploadedPhotoPath)) {
            showPic(mUploadedPhotoPath);
        }
        etTitle.setText(bean.getName());
        for (int j = 0; j < rgReleaseType.getChildCount(); j++) {
            RadioButton rb = (RadioButton) rgReleaseType.getChildAt(j);
            rb.setChecked(j == bean.getPublish_type() - 1);
        }
        mCatalogId = bean.getCatalog_id();
        mAlbumId = bean.getAlbum_id();
        // This matches only if the albums have already loaded; otherwise getAlbumsSuccess sets the
        // label later with the same loop.
        if (!TextUtils.isEmpty(mAlbumId)) {
            for (AlbumBean.DataBean album : mAlbumData) {
                if (TextUtils.equals(album.getId(), mAlbumId)) {
                    tvAddToAlbum.setText(album.getName());
                }
            }
        }
    }

    /**
     * Loads the same path, local file or remote address, as a center-cropped foreground and a
     * blurred background, and swaps the select icon for the change-picture image.
     */
    private void showPic(String localPhotoPath) {
        Glide.with(this).load(localPhotoPath).apply(new RequestOptions().centerCrop()).into(ivPic);
        Glide.with(this).load(localPhotoPath).apply(RequestOptions.bitmapTransform(new GlideBlurformation(this))).into(ivPicBg);
        Glide.with(this).load(R.mipmap.genghuanzhanopian).into(ivSelectPic);
    }

    @Override
    public AudioAuditPresenter initPresenter() {
        audioAuditPresenter = new AudioAuditPresenter(this);
        return audioAuditPresenter;
    }

    /**
     * Replaces the cached albums and relabels the current album. If the picker dialog exists, it
     * refreshes the dialog's list and asks for each album's audio count, which comes back per
     * album in getAudiosByAlbumIdSuccess. A response that is not ok is only logged.
     */
    @Override
    public void getAlbumsSuccess(String audioAlbumBean) {
        AlbumBean albumBean = mGson.fromJson(audioAlbumBean, AlbumBean.class);
        boolean Ok = albumBean.isOk();
        if (Ok) {
            String rows = String.valueOf(albumBean.getRows());
            if (!TextUtils.isEmpty(rows)) {
                mAlbumData = albumBean.getData();
                if (!TextUtils.isEmpty(mAlbumId)) {
                    for (AlbumBean.DataBean album : mAlbumData) {
                        if (TextUtils.equals(album.getId(), mAlbumId)) {
                            tvAddToAlbum.setText(album.getName());
                        }
                    }
                }
                if (null != mSelectAlbumDialog) {
                    mSelectAlbumDialog.setData(mAlbumData);
                    for (AlbumBean.DataBean bean : mAlbumData) {
                        if (audioAuditPresenter != null) {
                            audioAuditPresenter.getAudiosByAlbumId(bean.getId());
                        }
                    }
                }
            }
        } else {
            LogUtils.d("audioAlbumBean", albumBean.toString());
        }
    }

    @Override
    public void getAudiosByAlbumIdSuccess(String audios, String albumId) {
        // A failed count response shows 0 for that album rather than leaving the old number.
        AudioBean audioBean = mGson.fromJson(audios, AudioBean.class);
        boolean Ok = audioBean.isOk();
        if (Ok) {
            updateAlbumAudioNum(audioBean.getRows(), albumId);
        } else {
            updateAlbumAudioNum(0, albumId);
        }
    }

    /**
     * Continues a save after the upload-token request. A msg of "0" only closes the loading
     * dialog. Otherwise, with an ok response and code "2" (the code the save button passes), it
     * uploads mLocalPhotoPath under the returned key and token. Any exception while parsing closes
     * the loading dialog.
     */
    @Override
    public void getTokenData(String token, String code) {
        try {
            QiNiuBean qiNiuBean = mGson.fromJson(token, QiNiuBean.class);
            String msg = qiNiuBean.getMsg();
            if (msg != null) {
                if (msg.equals("0")) {
                    LoadDialog.dismiss(this);

                } else {
                    QiNiuBean.DataBean dataBean = qiNiuBean.getData();
                    final String key = dataBean.getKey();
                    final String upToken = dataBean.getToken();
                    UploadManager uploadManager = new UploadManager(net.RetrofitAndOkhttpAndRxAndriodUtil.qiniuConfiguration());
                    boolean ok = qiNiuBean.isOk();
                    if (ok) {
                        if (TextUtils.equals(code, "2")) {
                            uploadManager.put(mLocalPhotoPath, key, upToken, (key1, info, res) -> {
                                if (info.isOK()) {
                                    JSONObject json = res;
                                    QiNiuUploadBean qiNiuUploadBean = mGson.fromJson(json.toString(), QiNiuUploadBean.class);
                                    // The remote address is the fixed image host prefix plus the
                                    // key the upload returned.
                                    mUploadedPhotoPath = "http://images.cdn.example/" + qiNiuUploadBean.getKey();
                                    // Clearing the local path makes a later save skip the upload
                                    // and go straight to updateAudio.
                                    mLocalPhotoPath = null;
                                    updateAudio();
                                    LogUtils.i(TAG, "Upload Success" + qiNiuUploadBean.toString());
                                } else {
                                    LoadDialog.dismiss(this);
                                    LogUtils.i(TAG, "Upload Fail");
                                }
                                LogUtils.i(TAG, key1 + ",\r\n " + info + ",\r\n " + res);
                            }, null);
                        }
                    } else {
                        LogUtils.d(TAG, qiNiuBean.toString());
                    }
                }
            }
        } catch (Exception e) {
            LoadDialog.dismiss(this);
            e.printStackTrace();
        }
    }

    /**
     * Checks the raw response text instead of parsing it, so the match needs exactly "ok":true
     * with no spaces. Success posts the update event so other screens can refresh, then finishes
     * after 300 ms. A "code":41 response shows a toast, and any other response only closes the
     * loading dialog.
     */
    @Override
    public void updateAudioSuccess(String audio) {
        LoadDialog.dismiss(this);
        if (TextUtils.isEmpty(audio)) {
            return;
        }
        if (audio.contains("\"ok\":true")) {
            EventBus.getDefault().post(new EventCenter<>(EventCenter.EVENT_CODE_MY_AUDIO_UPDATE_AUDIO_SUCCESS));
            new Handler().postDelayed(this::finish, 300);
        } else if (audio.contains("\"code\":41")) {
            CommonTools.showToast(this, "资源正在审核中");
        }
    }

    /**
     * Counts are dropped while no picker dialog exists, that is before the album label is first
     * tapped.
     */
    private void updateAlbumAudioNum(int numOfAudio, String albumId) {
        if (null != mSelectAlbumDialog) {
            mSelectAlbumDialog.updateAlbumAudioNum(numOfAudio, albumId);
        }
    }

    /**
     * Save needs a local or remote picture and a non-blank title. With a local picture, it also
     * needs a user id and token that are neither null nor "0". It builds "userId/md5.png", for
     * example "42/<md5>.png" for user 42, Base64-encodes it and requests an upload token with code
     * "2".
     */
    @OnClick({R.id.iv_back, R.id.rl_select_pic, R.id.tv_add_to_album, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_select_pic:
                // Set before the sheet is shown so a back press closes the sheet and not the
                // activity.
                dontExit = true;
                mAlertView = new AlertView.Builder().setContext(this)
                        .setStyle(AlertView.Style.ActionSheet)
                        .setTitle("选择图片")
                        .setMessage(null)
                        .setCancelText("取消")
                        .setOthers(new String[]{"拍照", "从相册中选择"})
                        .setOnItemClickListener((o, position) -> {
                            // Position 0 takes a photo and position 1 opens the gallery; any other
                            // position does nothing.
                            if (position == 0) {
                                checkPermission(takePhotoPerms, 1);
                            } else if (position == 1) {
                                checkPermission(selectPhotoPerms, 2);
                            }
                        })
                        .build();
                mAlertView.setOnDismissListener(this).setCancelable(true).show();
                break;
            case R.id.tv_add_to_album:
                showSelectAlbumDialog();
                break;
            case R.id.btn_save:
                if (TextUtils.isEmpty(mLocalPhotoPath) && TextUtils.isEmpty(mUploadedPhotoPath)) {
                    CommonTools.showToast(this, "请添加图片");
                    return;
                }
                if (TextUtils.isEmpty(etTitle.getText().toString().trim())) {
                    CommonTools.showToast(this, "请输入标题");
                    return;
                }
                LoadDialog.show(this, "保存中", false);
                if (!TextUtils.isEmpty(mLocalPhotoPath)) {
                    if (mUserId != null && !mUserId.equals("0") && mToken != null && !mToken.equals("0")) {
                        String md5 = MD5.getMD5(mLocalPhotoPath);
                        String path = mUserId + "/" + md5 + ".png";
                        String encodedPath = DecodeUser.getBase64(path);
                        new Thread(() -> audioAuditPresenter.getTokenUrl(mToken, "2", encodedPath)).start();
                    } else {
                        // Without usable credentials the save stops after closing the loading
                        // dialog, with no message.
                        LoadDialog.dismiss(this);
                    }
                } else {
                    updateAudio();
                }
                break;
        }
    }

    /**
     * Builds the JSON body on a background thread. publish_type is the 1-based index of the
     * checked radio button, so the third button gives 3, and 0 means none is checked. enable is
     * always sent as true. The server reply comes back in updateAudioSuccess.
     */
    private void updateAudio() {
        new Thread(() -> {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("id", mAudioId);
            map.put("catalog_id", mCatalogId);
            map.put("album_id", mAlbumId);
            map.put("name", etTitle.getText().toString().trim());
            int publishType = 0;
            for (int i = 0; i < rgReleaseType.getChildCount(); i++) {
                RadioButton rb = (RadioButton) rgReleaseType.getChildAt(i);
                if (rb.isChecked()) {
                    publishType = i + 1;
                    break;
                }
            }
            map.put("publish_type", publishType);
            map.put("pic", mUploadedPhotoPath);
            map.put("pic_3rd", mUploadedPhotoPath);
            map.put("enable", true);
            JSONObject jsonObject = new JSONObject(map);
            audioAuditPresenter.updateAudio(mToken, jsonObject.toString());
        }).start();
    }

    /**
     * A new dialog is made on every tap and first filled from the cached albums, while a fresh
     * fetch runs whose result refreshes it through getAlbumsSuccess. Picking the entry with no
     * album opens MyAlbumAddActivity, whose new album returns through activityOnEvent; any other
     * pick records that album's id and label.
     */
    private void showSelectAlbumDialog() {
        mSelectAlbumDialog = new SelectAlbumDialog(this);
        mSelectAlbumDialog.setListener(bean -> {
            AlbumBean.DataBean dataBean = bean.getAlbumDataBean();
            if (null == dataBean) {
                startActivity(MyAlbumAddActivity.getIntent(this));
            } else {
                tvAddToAlbum.setText(dataBean.getName());
                tvAddToAlbum.setTextColor(ContextCompat.getColor(this, R.color.maintitle));
                mAlbumId = dataBean.getId();
            }
        });
        mSelectAlbumDialog.show();
        new Thread(() -> audioAuditPresenter.getAlbums(mUserId)).start();
        if (null != mAlbumData) {
            mSelectAlbumDialog.setData(mAlbumData);
        }
    }

    /**
     * Runs on the main thread. The add-album event carries an AddAlbumBean.DataBean. The null
     * check skips the update once the views are unbound, and mAlbumId changes only inside it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void activityOnEvent(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            case EventCenter.EVENT_CODE_ADD_ALBUM_SUCCESS:
                AddAlbumBean.DataBean dataBean = (AddAlbumBean.DataBean) eventCenter.getData();
                if (null != tvAddToAlbum) {
                    tvAddToAlbum.setText(dataBean.getName());
                    tvAddToAlbum.setTextColor(ContextCompat.getColor(this, R.color.maintitle));
                    mAlbumId = dataBean.getId();
                }
                break;
        }
    }

    /**
     * If the permissions are already held, it acts at once; otherwise it requests them with the
     * same code. EasyPermissions then reports back through onPermissionsGranted or
     * onPermissionsDenied.
     */
    private void checkPermission(String[] perms, int requestCode) {
        if (EasyPermissions.hasPermissions(this, perms)) {
            onGranted(requestCode);
        } else {
            EasyPermissions.requestPermissions(this, "权限", requestCode, perms);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets PhotoUtils invoke the callback registered in onCreate.
        PhotoUtils.getInstance().bindForResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result to EasyPermissions is what triggers onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        onGranted(requestCode);
    }

    private void onGranted(int requestCode) {
        switch (requestCode) {
            case 1:
                PhotoUtils.getInstance().takePhoto();
                break;
            case 2:
                PhotoUtils.getInstance().selectPhoto();
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The settings dialog appears only when a permission was permanently denied; a plain
        // denial does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("权限设置")
                    .setPositiveButton("设置")
                    .setRationale("当前应用缺少必要权限,可能会造成部分功能受影响！请点击\"设置\"-\"权限\"-打开所需权限。最后点击两次后退按钮，即可返回")
                    .build()
                    .show();
        }
    }

    /**
     * A touch that starts outside the focused EditText hides the keyboard. The event still goes to
     * super, so the tap is handled normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only for an EditText touched outside its window rectangle. The comparisons are
     * strict, so edges count as outside: a field at left 20 with width 300 treats x = 320 as
     * outside.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent ev) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom);
        }
        return false;
    }

    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (im != null) {
                im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Called when the action sheet closes by any route, which restores normal back-key handling.
     */
    @Override
    public void onDismiss(Object o) {
        dontExit = false;
        mAlertView = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the sheet is open, the back key dismisses it and is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && dontExit) {
            mAlertView.dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Unbinding nulls the bound views, which is why activityOnEvent checks tvAddToAlbum for
        // null.
        if (unbinder != null) unbinder.unbind();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
