/*
 * Lets the user edit an existing album's name, description and cover image. On create it reads the
 * user id and token from the "login" preferences. When the intent carries an album id other than
 * "0", it asks the presenter for that album on a background thread, and getAlbumEditMessageData
 * fills the form and only then makes the cover area open a camera-or-gallery chooser. A newly
 * chosen image triggers a request for an upload token, which getTokenUpData stores in key and
 * token2. Saving either posts the form with the existing cover, or uploads the new image first and
 * posts its key, and postAlbumAmendData closes the screen on success.
 */
package com.lordalix.app.my_Audio.activity;

import MVP.BaseMvpActivity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordalix.app.R;
import com.lordalix.app.my_Audio.bean.AlbumAmendBean;
import com.lordalix.app.my_Audio.bean.MyAlbumMessageBean;
import com.lordalix.app.my_Audio.bean.QiNiuBean;
import com.lordalix.app.my_Audio.bean.QiNiuUploadBean;
import com.lordalix.app.my_Audio.callback.CallBack_MyAudio;
import com.lordalix.app.my_Audio.presenter.AudioAlbumEditPresenter;
import com.lordalix.app.utils.CommonTools;
import com.lordalix.app.utils.DecodeUser;
import com.lordalix.app.utils.LogUtils;
import com.lordalix.app.utils.MD5;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnDismissListener;
import com.example.zhouwei.library.CustomPopWindow;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.zyl.photoutils.PhotoUtils;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Serves as the view for AudioAlbumEditPresenter, which answers through the CallBack_MyAudio
 * methods; it also receives permission results and the chooser sheet's dismiss event.
 */
public class MyAlbumEditActivity extends BaseMvpActivity<MyAlbumEditActivity, AudioAlbumEditPresenter> implements CallBack_MyAudio.getAlbumEditMessageData, EasyPermissions.PermissionCallbacks, OnDismissListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.myalbumeditSdbak)
    SimpleDraweeView myalbumeditSdbak;
    @BindView(R.id.myalbumeditreplace)
    SimpleDraweeView myalbumeditreplace;
    @BindView(R.id.myaudioreplaceimg)
    ImageView myaudioreplaceimg;
    @BindView(R.id.myalbumeditreplacerl)
    RelativeLayout myalbumeditreplacerl;
    @BindView(R.id.myalbumedit_et)
    EditText myalbumeditEt;
    @BindView(R.id.myalbumedit_ettv)
    TextView myalbumeditEttv;
    @BindView(R.id.myalbumedit_et2)
    EditText myalbumeditEt2;
    @BindView(R.id.myalbumedit_save)
    Button myalbumeditSave;
    @BindView(R.id.myalbumedit_rl2)
    RelativeLayout myalbumeditRl2;
    @BindView(R.id.myalbumedit_ettv2)
    TextView myalbumeditEttv2;

    /**
     * Same instance that initPresenter returns; the rest of the class calls it directly.
     */
    private AudioAlbumEditPresenter audioAlbumEditPresenter;
    private String userid;
    /**
     * Login token from preferences; it is sent with both the upload-token request and the save
     * request.
     */
    private String token1;
    private UploadManager uploadManager;
    /**
     * Upload token set by getTokenUpData; save refuses to upload while it is null or empty.
     */
    private String token2;
    /**
     * Object name returned with token2 and used as the upload's target key.
     */
    private String key;
    /**
     * Album id from the loaded album data; it is sent with every save, and while it is null
     * onResume fetches the album again.
     */
    private String id;
    /**
     * Absolute path of a newly taken or picked image; null means no new cover, so save reuses pic.
     */
    private String photoPath = null;
    private CustomPopWindow popWindow;
    /**
     * Base64 of "userid/md5-of-path.png", sent with the upload-token request.
     */
    private String base64;
    AlertView mAlertView;
    /**
     * Permissions for the camera action, checked under request code 1.
     */
    String[] takePhotoPerms = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};
    /**
     * Permissions for the gallery action, checked under request code 2.
     */
    String[] selectPhotoPerms = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * True while the chooser sheet is showing, so Back closes the sheet instead of the screen;
     * onDismiss resets it.
     */
    boolean dontExit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_album_edit);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.albumsdetails_title);
        // Created once per activity and reused by every upload that save starts.
        uploadManager = new UploadManager(net.RetrofitAndOkhttpAndRxAndriodUtil.qiniuConfiguration());
        // Missing entries read as empty strings.
        SharedPreferences login = getSharedPreferences("login", Context.MODE_PRIVATE);
        userid = login.getString("userid", "");
        token1 = login.getString("token", "");
        final String albumid = getIntent().getStringExtra("albumid");
        // The album is fetched only for a present id other than "0"; otherwise the form starts
        // with the layout's own content.
        if (albumid != null) {
            if (!albumid.equals("0")) {
                // The presenter call runs on a new thread; its reply reaches
                // getAlbumEditMessageData, which switches to the UI thread before touching views.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        audioAlbumEditPresenter.getAlbumEditMessageUrl(albumid);
                    }
                }).start();
            }
        }
        myalbumeditEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counter shows the current length over 12; for example, five typed characters
                // show "5/12".
                myalbumeditEttv.setText(String.valueOf(myalbumeditEt.getText().length())+"/12");
            }
        });
        myalbumeditEt2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same counter for the description, over 26; for example, ten characters show
                // "10/26".
                myalbumeditEttv2.setText(String.valueOf(myalbumeditEt2.getText().length()) + "/26");
            }
        });
        // PhotoUtils calls onFinish with the resulting file after takePhoto or selectPhoto, once
        // onActivityResult has passed the result on.
        PhotoUtils.getInstance().init(this, true, new PhotoUtils.OnSelectListener() {
            @Override
            public void onFinish(File outputFile, Uri outputUri) {
                photoPath = outputFile.getAbsolutePath();
                myalbumeditreplace.setImageURI("file://" + photoPath);
                myalbumeditSdbak.setImageURI("file://" + photoPath);
                // A token is requested only when userid and token1 are both non-null and not "0".
                if (userid != null) {
                    if (!userid.equals("0")) {
                        if (token1 != null) {
                            if (!token1.equals("0")) {
                                // The object name hashes the file path, so choosing a different
                                // file gives a different name; the reply lands in getTokenUpData.
                                String encodeFile = MD5.getMD5(outputFile.getAbsolutePath());
                                base64 = DecodeUser.getBase64(userid + "/" + encodeFile + ".png");
                                audioAlbumEditPresenter.getQiNiuToken(token1, "2", base64);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public AudioAlbumEditPresenter initPresenter() {
        // Keeps the presenter it creates so the rest of the class can use audioAlbumEditPresenter
        // without going through the base class.
        audioAlbumEditPresenter = new AudioAlbumEditPresenter(this);
        return audioAlbumEditPresenter;
    }

    /**
     * The view binding routes clicks on both the back icon and the save button here.
     */
    @OnClick({R.id.iv_back, R.id.myalbumedit_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.myalbumedit_save:
                final String albumName = myalbumeditEt.getText().toString();
                final String albumDescription = myalbumeditEt2.getText().toString();
                // Name and description must both be non-empty, and the name is checked first; an
                // empty field produces a toast and no request.
                if (!albumName.isEmpty()) {
                    if (!albumDescription.isEmpty()) {
                        // With no new image, pic from the loaded album is sent as both pic and
                        // pic_3rd.
                        if (photoPath == null) {
                            JSONObject albumAmend = new JSONObject();
                            try {
                                albumAmend.put("name", albumName);
                                albumAmend.put("id", id);
                                albumAmend.put("description", albumDescription);
                                albumAmend.put("pic", pic);
                                albumAmend.put("pic_3rd", pic);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // The presenter sends the form as a JSON string with token1; its reply
                            // arrives in postAlbumAmendData.
                            audioAlbumEditPresenter.postAlbumAmendUrl("album", token1, albumAmend.toString());
                        } else {
                            // Uses key and token2 from getTokenUpData; before the token reply
                            // has arrived, a toast asks to wait. The save request is sent only on
                            // a successful upload; a failure is logged and shown as a toast.
                            if (token2 == null || token2.isEmpty()) {
                                CommonTools.showToast(MyAlbumEditActivity.this, "封面图片尚未准备好，请稍后重试或重新选择图片");
                                // Leaves the switch, so no upload or save request is started.
                                break;
                            }
                            // Uploads the file at photoPath under key with token2, and the handler
                            // runs once the upload ends.
                            uploadManager.put(photoPath, key, token2, new UpCompletionHandler() {
                                @Override
                                public void complete(String key, ResponseInfo info, JSONObject response) {
                                    if (info.isOK()) {
                                        String defaultHeadImgUrl = response.toString();
                                        // The key field of the upload response becomes the stored
                                        // image name, which is appended to the image host prefix
                                        // for both pic fields.
                                        String encodeImg = new Gson().fromJson(defaultHeadImgUrl, QiNiuUploadBean.class).getKey();
                                        JSONObject albumAmend = new JSONObject();
                                        try {
                                            albumAmend.put("name", albumName);
                                            albumAmend.put("id", id);
                                            albumAmend.put("description", albumDescription);
                                            albumAmend.put("pic", "http://images.example/" + encodeImg);
                                            albumAmend.put("pic_3rd", "http://images.example/" + encodeImg);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        audioAlbumEditPresenter.postAlbumAmendUrl("album", token1, albumAmend.toString());
                                        Log.i("qiniu", "Upload Success");
                                    } else {
                                        Log.i("qiniu", "Upload Fail");
                                        // The toast goes through runOnUiThread, so it shows on the
                                        // UI thread whichever thread the handler runs on.
                                        MyAlbumEditActivity.this.runOnUiThread(() ->
                                                CommonTools.showToast(MyAlbumEditActivity.this, "图片上传失败，请重试"));
                                    }
                                    Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + response);
                                }
                            }, null);
                        }
                    } else {
                        CommonTools.showToast(MyAlbumEditActivity.this, "专辑内容不能为空");
                    }
                } else {
                    CommonTools.showToast(MyAlbumEditActivity.this, "专辑名字不能为空");
                }
                break;
        }
    }

    @Override
    public void getTokenUpData(String getQiNiuToken) {
        // Stores key and token2 only for an ok reply whose msg is non-null and not "0"; otherwise
        // the previous values stay, and a reply that is not ok is logged.
        QiNiuBean qiNiuBean = new Gson().fromJson(getQiNiuToken, QiNiuBean.class);
        if (qiNiuBean.isOk()) {
            String msg = qiNiuBean.getMsg();
            if (msg != null) {
                if (!msg.equals("0")) {
                    QiNiuBean.DataBean data = qiNiuBean.getData();
                    key = data.getKey();
                    token2 = data.getToken();
                }
            }
        } else {
            LogUtils.d("qiNiuBean", qiNiuBean.toString());
        }
    }

    /**
     * Cover URL of the loaded album, reused by save when no new image was chosen.
     */
    String pic;
    @Override
    public void getAlbumEditMessageData(String getAlbumEditMessage) {
        // On an ok reply it keeps pic and id in fields, then fills the previews and text fields on
        // the UI thread; a reply that is not ok is only logged.
        final MyAlbumMessageBean myAlbumMessageBean = new Gson().fromJson(getAlbumEditMessage, MyAlbumMessageBean.class);
        if (myAlbumMessageBean.isOk()) {
            MyAlbumMessageBean.DataBean data = myAlbumMessageBean.getData();
            final String name = data.getName();
            pic = data.getPic();
            final String description = data.getDescription();
            id = data.getId();
            MyAlbumEditActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    myalbumeditSdbak.setImageURI(pic);
                    myalbumeditreplace.setImageURI(pic);
                    myalbumeditEt.setText(name);
                    myalbumeditEt2.setText(description);
                    // The chooser is attached only here, so the cover cannot be changed until the
                    // album data has loaded. Item 0 takes a photo (code 1) and item 1 picks from
                    // the gallery (code 2).
                    myalbumeditreplacerl.setOnClickListener(v -> {
                        dontExit=true;
                        mAlertView = new AlertView.Builder().setContext(MyAlbumEditActivity.this)
                                .setStyle(AlertView.Style.ActionSheet)
                                .setTitle("选择图片").setMessage(null)
                                .setCancelText("取消").setOthers(new String[]{"拍照", "从相册中选择"})
                                .setOnItemClickListener((o, position) -> {
                                    if (position == 0) {
                                        checkPermission(takePhotoPerms, 1);
                                    } else if (position == 1) {
                                        checkPermission(selectPhotoPerms, 2);
                                    }
                                })
                                .build();
                        // The dismiss callback clears dontExit and drops the sheet reference.
                        mAlertView.setOnDismissListener(MyAlbumEditActivity.this);
                        mAlertView.setCancelable(true);
                        mAlertView.show();
                    });
                }
            });
        } else {
            LogUtils.d("myAlbumMessageBean", myAlbumMessageBean.toString());
        }
    }

    @Override
    public void onDismiss(Object o) {
        dontExit=false;
        mAlertView = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the sheet is up, Back dismisses it and consumes the key event.
        if (keyCode == KeyEvent.KEYCODE_BACK && dontExit){
            mAlertView.dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void postAlbumAmendData(String getAlbumAmend) {
        // Shows a toast and finishes only for an ok reply whose msg is non-null and not "0"; a
        // reply that is not ok is only logged.
        AlbumAmendBean albumAmendBean = new Gson().fromJson(getAlbumAmend, AlbumAmendBean.class);
        if (albumAmendBean.isOk()) {
            String msg = albumAmendBean.getMsg();
            if (msg != null) {
                if (!msg.equals("0")) {
                    CommonTools.showToast(MyAlbumEditActivity.this, "修改成功");
                    finish();
                }
            }
        } else {
            LogUtils.d("albumAmendBean", albumAmendBean.toString());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes camera and gallery results to PhotoUtils, which then calls onFinish.
        PhotoUtils.getInstance().bindForResult(requestCode, resultCode, data);
    }

    /**
     * Runs the action at once when every permission in the array is held; otherwise it asks, and a
     * grant runs the same action in onPermissionsGranted under the same code.
     */
    final void checkPermission(String[] permission, int requestCode) {
        if (EasyPermissions.hasPermissions(this, permission)) {
            switch (requestCode) {
                case 1:
                    PhotoUtils.getInstance().takePhoto();
                    break;
                case 2:
                    PhotoUtils.getInstance().selectPhoto();
                    break;
            }
        } else {
            EasyPermissions.requestPermissions(this, "权限", requestCode, permission);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the raw result into a call to onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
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
        // Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // Shown only for a permanent denial; an ordinary denial does nothing, and the user can
            // tap the cover again to retry.
            new AppSettingsDialog.Builder(this)
                    .setTitle("权限设置")
                    .setPositiveButton("设置")
                    .setRationale("当前应用缺少必要权限,可能会造成部分功能受影响！请点击\"设置\"-\"权限\"-打开所需权限。最后点击两次后退按钮，即可返回")
                    .build().show();
        }
    }


    /**
     * Re-reads login values on every resume, and reloads album data only until it has loaded once,
     * so edits survive returning from the camera or gallery.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences login = getSharedPreferences("login", Context.MODE_PRIVATE);
        userid = login.getString("userid", "");
        token1 = login.getString("token", "");
        final String albumid = getIntent().getStringExtra("albumid");
        if (albumid != null) {
            // A null id means the album has not loaded yet, so returning from the camera or
            // gallery after a load keeps the user's edits.
            if (!albumid.equals("0") && id == null) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        audioAlbumEditPresenter.getAlbumEditMessageUrl(albumid);
                    }
                }).start();
            }
        }
    }
}
