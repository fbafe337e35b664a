/*
 * Lets a signed-in user create an album from a name, a description and a cover image. Picking a
 * cover, by camera or gallery behind runtime permission checks, makes PhotoUtils deliver a file.
 * That file is previewed and triggers a presenter request for an upload key and token, which
 * getTokenUpData stores. Save validates the fields, uploads the cover to Qiniu with that key and
 * token, and sends the album JSON through the presenter. putAlbumData then posts an EventBus
 * success event and closes the screen, and the save button stays disabled from submit until an
 * upload failure or any save reply.
 */
package com.lordalix.app.my_Audio.activity;

import MVP.BaseMvpActivity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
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
import butterknife.Unbinder;

import com.lordalix.app.R;
import com.lordalix.app.eventBus.EventCenter;
import com.lordalix.app.my_Audio.bean.AddAlbumBean;
import com.lordalix.app.my_Audio.bean.QiNiuBean;
import com.lordalix.app.my_Audio.bean.QiNiuUploadBean;
import com.lordalix.app.my_Audio.callback.CallBack_MyAudio;
import com.lordalix.app.my_Audio.presenter.AudioAlbumAddPresenter;
import com.lordalix.app.utils.CommonTools;
import com.lordalix.app.utils.DecodeUser;
import com.lordalix.app.utils.LogUtils;
import com.lordalix.app.utils.MD5;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnDismissListener;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.qiniu.android.storage.UploadManager;
import com.zyl.photoutils.PhotoUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class MyAlbumAddActivity extends BaseMvpActivity<MyAlbumAddActivity,AudioAlbumAddPresenter> implements
        CallBack_MyAudio.PutAlbumData,EasyPermissions.PermissionCallbacks,OnDismissListener{

    @BindView(R.id.myalbumaddback)
    RelativeLayout myalbumaddback;
    @BindView(R.id.myalbumaddreplace)
    SimpleDraweeView myalbumaddreplace;
    @BindView(R.id.myalbumaddreplacerl)
    RelativeLayout myalbumaddreplacerl;
    @BindView(R.id.myalbumadd_et)
    EditText myalbumaddEt;
    @BindView(R.id.myalbumadd_ettv)
    TextView myalbumaddEttv;
    @BindView(R.id.myalbumadd_et2)
    EditText myalbumaddEt2;
    @BindView(R.id.myalbumadd_save)
    Button myalbumaddSave;
    @BindView(R.id.myalbumaddreplaceimg)
    ImageView myalbumaddreplaceimg;
    @BindView(R.id.myalbumadd_rl2)
    RelativeLayout myalbumaddRl2;
    @BindView(R.id.myalbumadd_rl)
    RelativeLayout myalbumaddRl;
    @BindView(R.id.myalbumadd_ettv2)
    TextView myalbumaddEttv2;

    private Unbinder unbinder;
    /**
     * True only while the cover action sheet is showing; onKeyDown reads it so Back closes the
     * sheet instead of the screen, and onDismiss clears it.
     */
    private boolean dontExit=false;
    private AudioAlbumAddPresenter mPresenter;
    private AlertView mAlertView;
    private String mUserId;
    private String mToken;
    private Gson gson;

    /**
     * Absolute path of the chosen cover file, set by the PhotoUtils callback; save refuses to run
     * while it is empty.
     */
    private String photoPath;
    /**
     * Object key for the cover upload, filled by getTokenUpData together with token2.
     */
    private String key;
    /**
     * Upload token from getTokenUpData; while it is empty, save shows a not-ready toast and does
     * nothing else.
     */
    private String token2;

    /**
     * Asked for under request code 1 before taking a photo, since the camera is needed as well as
     * storage.
     */
    private static final String[] takePhotoPerms = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};
    /**
     * Asked for under request code 2 before picking from the gallery, so only storage is needed.
     */
    private static final String[] selectPhotoPerms = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Explicit intent that callers start to open this screen; it carries no extras.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, MyAlbumAddActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_album_add);
        unbinder = ButterKnife.bind(this);
        // Pairs with the unregister in onDestroy; it relies on the empty @Subscribe method at the
        // end of the class, since EventBus rejects a subscriber that has none.
        EventBus.getDefault().register(this);

        gson = new Gson();
        // The user id and token are read once here and reused for the token request and the album
        // save.
        SharedPreferences login = getSharedPreferences("login", 0);
        mUserId= login.getString("userid","");
        mToken= login.getString("token","");
        myalbumaddEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current length against 12, e.g. 5 characters display "5/12"; nothing
                // here truncates the input.
                myalbumaddEttv.setText(myalbumaddEt.getText().length() + "/12");
            }
        });
        myalbumaddEt2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same counter for the description against 26, e.g. 20 characters give "20/26".
                myalbumaddEttv2.setText(String.valueOf(myalbumaddEt2.getText().length()) + "/26");
            }
        });

        // PhotoUtils calls this once a photo is taken or picked, with the result forwarded from
        // onActivityResult; the file becomes the cover preview and the pick icon is swapped.
        PhotoUtils.getInstance().init(this, true, (file, uri) -> {
            photoPath = file.getAbsolutePath();
            myalbumaddreplace.setImageURI("file://" + photoPath);
            myalbumaddreplacerl.setBackgroundColor(getResources().getColor(R.color.lucency));
            Glide.with(MyAlbumAddActivity.this).load(R.mipmap.genghuanzhanopian).into(myalbumaddreplaceimg);
            // An upload token is requested only when both stored values are non-null and not "0";
            // otherwise no request is made here.
            if (mUserId != null && !mUserId.equals("0") && mToken != null && !mToken.equals("0")) {
                String photo = MD5.getMD5(photoPath);
                // The remote name is userId/hash.png passed through DecodeUser.getBase64, e.g.
                // user "42" and hash "ab12" give "42/ab12.png" before encoding.
                String photoUrl = DecodeUser.getBase64(mUserId + "/" + photo + ".png");
                // getTokenUpData is the callback that stores key and token2 from this request's
                // reply.
                mPresenter.getTokenUpUrl(mToken, "2", photoUrl);
            }
        });
    }

    @Override
    public AudioAlbumAddPresenter initPresenter() {
        // Also kept in mPresenter for the token request and the save call.
        mPresenter = new AudioAlbumAddPresenter(this);
        return mPresenter;
    }

    @OnClick({R.id.myalbumaddback, R.id.myalbumaddreplacerl, R.id.myalbumadd_save,R.id.myalbumaddreplace})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.myalbumaddback:
                finish();
                break;
            case R.id.myalbumaddreplacerl:
                // Set before the sheet shows so Back dismisses it; onDismiss resets it.
                dontExit=true;
                mAlertView = new AlertView.Builder()
                        .setContext(this)
                        .setStyle(AlertView.Style.ActionSheet)
                        .setTitle("选择图片")
                        .setMessage(null)
                        .setCancelText("取消")
                        .setOthers(new String[]{"拍照", "从相册中选择"})

                        .setOnItemClickListener((o, position) -> {
                            // Position 0 leads to take-photo under code 1 and position 1 to the
                            // gallery under code 2; the permission callbacks reuse these codes.
                            if (position == 0) {
                                checkPermission(takePhotoPerms, 1);
                            } else if (position == 1) {
                                checkPermission(selectPhotoPerms, 2);
                            }
                        })
                        .build();
                mAlertView.setOnDismissListener(this).setCancelable(true).show();
                break;
            case R.id.myalbumadd_save:
                String albumname;
                String albumdec;
                albumname=myalbumaddEt.getText().toString();
                albumdec=myalbumaddEt2.getText().toString();
                // Checks run in order: name, then cover path, then upload token; the first failure
                // shows a toast and stops the save.
                if (TextUtils.isEmpty(albumname)){
                    CommonTools.showToast(this,"专辑名字不能为空");
                }else {
                    if (TextUtils.isEmpty(photoPath)){
                        CommonTools.showToast(this,"请选择专辑封面图片");
                    }else {
                        if (TextUtils.isEmpty(token2)) {
                            CommonTools.showToast(this,"封面图片尚未准备好，请稍后重试或重新选择图片");
                            // This break leaves the whole switch, so nothing is uploaded.
                            break;
                        }
                        // Disabling the clicked save button blocks a second submit while the
                        // upload runs; the failure branch or putAlbumData turns it back on.
                        view.setEnabled(false);
                        // A new Qiniu manager is built for each save from the shared
                        // configuration; the cover goes up under key with token2, and the trailing
                        // null passes no extra upload options.
                        UploadManager uploadManager = new UploadManager(net.RetrofitAndOkhttpAndRxAndriodUtil.qiniuConfiguration());
                        uploadManager.put(photoPath, key, token2,
                                (key3, info, response) -> {
                                    if (info.isOK()) {
                                        String body = response.toString();
                                        // The key returned by the storage service, not the local
                                        // key field, names the stored image in both picture
                                        // fields.
                                        QiNiuUploadBean qiNiuUploadBean = new Gson().fromJson(body, QiNiuUploadBean.class);
                                        String key2 = qiNiuUploadBean.getKey();

                                        // A JSONException here is only printed, and the request is
                                        // still sent with whatever fields were added.
                                        JSONObject jsonObject = new JSONObject();
                                        try {
                                            jsonObject.put("name", albumname);
                                            jsonObject.put("user_id", mUserId);
                                            jsonObject.put("description", albumdec);
                                            jsonObject.put("pic", "http://images.audio-app.example/" + key2);
                                            jsonObject.put("pic_3rd", "http://images.audio-app.example/" + key2);


                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        // Sends the album JSON with the user's token; putAlbumData
                                        // is the callback for its reply.
                                        mPresenter.putAlbumAddUrl("album", mToken, jsonObject.toString());
                                        Log.i("qiniu", "Upload Success");
                                    } else {
                                        Log.i("qiniu", "Upload Fail");
                                        view.setEnabled(true);
                                        CommonTools.showToast(MyAlbumAddActivity.this,"封面上传失败，请重试");
                                    }
                                    Log.i("qiniu", key3 + ",\r\n " + info + ",\r\n " + response);
                                }, null);

                    }
                }
                break;
            // Taps on the preview image itself do nothing; only its surrounding container opens
            // the picker.
            case R.id.myalbumaddreplace:
                break;
        }
    }

    @Override
    public void onDismiss(Object o) {
        // Runs whenever the sheet closes, by any path, so Back handling and the sheet reference
        // return to normal.
        dontExit=false;
        mAlertView=null;
    }

    @Override
    public void getTokenUpData(String json) {
        QiNiuBean qiNiuBean = gson.fromJson(json, QiNiuBean.class);
        // Key and token are stored only when the reply is ok and its msg is neither null nor "0";
        // any other reply leaves earlier values in place, and only a not-ok reply is logged.
        if (qiNiuBean.isOk()) {
            String msg2 = qiNiuBean.getMsg();
            if (msg2 != null && !msg2.equals("0")) {
               QiNiuBean.DataBean data=qiNiuBean.getData();
                key=data.getKey();
                token2=data.getToken();
            }


        } else {
            LogUtils.d("qiNiuBean", qiNiuBean.toString());
        }
    }

    @Override
    public void putAlbumData(String json) {
        // Re-enables save first so any reply, successful or not, lets the user try again; the null
        // check covers a view already cleared by unbind.
        if (myalbumaddSave != null) {
            myalbumaddSave.setEnabled(true);
        }
        AddAlbumBean bean = gson.fromJson(json, AddAlbumBean.class);
        if (bean.isOk()) {
            String msg = bean.getMsg();
            // Success needs an ok reply whose msg is neither null nor "0"; the new album data is
            // then posted with EVENT_CODE_ADD_ALBUM_SUCCESS for subscribers, a toast is shown and
            // the screen closes.
            if (msg != null && !msg.equals("0")){
                AddAlbumBean.DataBean data = bean.getData();
                EventBus.getDefault().post(new EventCenter<>(data,EventCenter.EVENT_CODE_ADD_ALBUM_SUCCESS));
                CommonTools.showToast(this,"添加成功");
                finish();
            }

        } else {
            LogUtils.d("addAlbumBean", bean.toString());
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards camera and gallery results so PhotoUtils can invoke the callback set up in
        // onCreate.
        PhotoUtils.getInstance().bindForResult(requestCode, resultCode, data);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the picker sheet is up, Back closes only the sheet and the key event is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && dontExit) {
            mAlertView.dismiss();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinding clears the bound view fields and click listeners; EventBus is unregistered to
        // match onCreate.
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    //    权限限制
    private void checkPermission(String[] permissions,int mRequestCode) {
        // Have permission, do the thing!
        if (EasyPermissions.hasPermissions(this, permissions)) {
            // With every permission already held, code 1 takes a photo and code 2 opens the
            // gallery at once; otherwise EasyPermissions asks, and onPermissionsGranted repeats
            // the same dispatch.
            switch (mRequestCode) {
                case 1:
                    PhotoUtils.getInstance().takePhoto();
                    break;
                case 2:
                    PhotoUtils.getInstance().selectPhoto();
                    break;
            }
        } else {
            EasyPermissions.requestPermissions(this, "权限", mRequestCode, permissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions sorts the results and calls onPermissionsGranted or onPermissionsDenied
        // on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Same code-to-action mapping as checkPermission, run once the user grants the request.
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
        // A dialog leading to app settings appears only when some permission was permanently
        // denied; an ordinary denial does nothing, and the user can tap the cover again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setTitle("权限设置").setPositiveButton("设置").setRationale("当前应用缺少必要权限,可能会造成部分功能受影响！请点击\"设置\"-\"权限\"-打开所需权限。" +
                    "最后点击两次后退按钮，即可返回")
                    .build()
                    .show();
        }
    }
    /**
     * Has no body; it exists so the register call in onCreate finds a subscriber method.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void activityOnEvent(EventCenter eventCenter) {

    }
}
