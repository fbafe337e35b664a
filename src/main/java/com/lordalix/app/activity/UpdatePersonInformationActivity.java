/*
 * Lets a signed-in user edit nickname, gender, introduction and avatar, then submits them as one
 * JSON report through the presenter. On start it reads userid and token from the "login"
 * preferences and, on a background thread, asks for the current profile; getUserMessagePresenter
 * fills the form and remembers the phone and existing picture. A photo taken or picked via
 * PhotoUtils, after permission checks, is previewed, then an upload token is requested and
 * getTokenData uploads the file, storing the returned key. send prefers that key over the old
 * picture, and putReportData closes the screen when the server reports success.
 */
package com.lordalix.app.activity;

import MVP.BaseMvpActivity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordalix.app.R;
import com.lordalix.app.my_Audio.bean.QiNiuBean;
import com.lordalix.app.my_Audio.bean.QiNiuUploadBean;
import com.lordalix.app.podcast.bean.UserBean;
import com.lordalix.app.updatepersoninformation.callback.CallBackUpdatePersonInformation;
import com.lordalix.app.updatepersoninformation.dialog.SelectSexDialog;
import com.lordalix.app.updatepersoninformation.model.UpdatePersonSuccessModel;
import com.lordalix.app.updatepersoninformation.presenter.UpdatePersonInformationPresenter;
import com.lordalix.app.utils.DecodeUser;
import com.lordalix.app.utils.EmptyUtils;
import com.lordalix.app.utils.LogUtils;
import com.lordalix.app.utils.MD5;
import com.lordalix.app.utils.keyboard.SoftKeyboardStateHelper;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnDismissListener;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.huadin.util.ClearEditText;
import com.qiniu.android.storage.UploadManager;
import com.zyl.photoutils.PhotoUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class UpdatePersonInformationActivity extends BaseMvpActivity<UpdatePersonInformationActivity,UpdatePersonInformationPresenter>
        implements CallBackUpdatePersonInformation.FeedbackData,EasyPermissions.PermissionCallbacks,TextWatcher,
                    SelectSexDialog.selectSexUpdateInformationType,OnDismissListener {
    @BindView(R.id.sex_iv)
    ImageView sexiv;
    @BindView(R.id.update_selecthead)
    ImageView simpleDraweeView;
    @BindView(R.id.update_person_nicheng)
    ClearEditText mNiChenEt;
    @BindView(R.id.update_person_clearet)
    EditText mIntroduce;
    @BindView(R.id.max_input_introduce)
    TextView mInputIntroduceTv;
    @BindView(R.id.select_head_ll)
    LinearLayout selectHead;
    @BindView(R.id.sex_tv)
    TextView sexTv;
    private SelectSexDialog selectSexDialog;
    private UpdatePersonInformationPresenter updatePersonInformationPresenter;
    /**
     * Gender code sent as "gender": selectSexType sets 1 or 2, the loaded profile may overwrite
     * it, and it stays 0 if neither runs.
     */
    private int selectSex;
    private Gson gson;
    /**
     * Mobile number taken from the loaded profile and sent back unchanged; stays null until the
     * profile arrives.
     */
    private String phone;

    /**
     * Avatar URL already on the profile; send uses it as "pic" only when no new upload has
     * finished.
     */
    private String mEditIv;
    private UploadManager uploadManager;
    /**
     * Key of the uploaded avatar, set inside the upload callback, so a save made before the upload
     * completes falls back to mEditIv.
     */
    private String qiNiuPhoto1;
    /**
     * Login token from preferences, used both to request an upload token and to submit the report.
     */
    private String token1;
    private String QiNiuKey1;
    private String QiNiuToken1;
    /**
     * Local path of the most recent photo; it is the file getTokenData uploads.
     */
    private String photoPath1 = null;
    /**
     * Base64 of "userid/md5.png", passed when requesting the upload token.
     */
    private String base64;
    /**
     * Camera plus storage permissions, checked with request code 1 (take photo); selectPhotoPerms
     * below needs storage only and uses code 2 (pick from gallery).
     */
    private String[] takePhotoPerms = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    private String[] selectPhotoPerms = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private AlertView mAlertView;
    /**
     * True while the picture sheet is showing, so the back key dismisses the sheet instead of
     * finishing the activity.
     */
    private boolean dontExit;
    private String userid;

    @Override
    public UpdatePersonInformationPresenter initPresenter() {
        // Keeps its own reference so initViews, send and the worker threads can call the presenter
        // directly.
        updatePersonInformationPresenter = new UpdatePersonInformationPresenter(this);
        return updatePersonInformationPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_person_information);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, because initViews uses the bound views.
        initViews();
    }

    private void initViews() {
        uploadManager = new UploadManager(net.RetrofitAndOkhttpAndRxAndriodUtil.qiniuConfiguration());
        gson = new Gson();
        // The activity is the introduction field's TextWatcher, which drives the "n/46" counter in
        // afterTextChanged.
        mIntroduce.addTextChangedListener(this);
        SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(
                findViewById(R.id.rl_main_root));
        softKeyboardStateHelper
                .addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
                    @Override
                    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                    }

                    @Override
                    public void onSoftKeyboardClosed() {
                        // Hides the nickname cursor when the keyboard closes; the click listener
                        // below shows it again on tap.
                        mNiChenEt.setCursorVisible(false);
                    }
                });
        mNiChenEt.setOnClickListener(v -> mNiChenEt.setCursorVisible(true));
        SharedPreferences preferences = getSharedPreferences("login", MODE_PRIVATE);
        userid = preferences.getString("userid", "");
        token1 = preferences.getString("token","");
        //从网络获取用户个人资料信息
        if (EmptyUtils.isNotEmpty(userid) && !userid.equals("0")) {
            // Skipped when userid is empty or "0"; the result comes back through
            // getUserMessagePresenter.
            new Thread(() -> updatePersonInformationPresenter.getUserDataUrl(userid)).start();
        }
        // Runs when a photo has been taken or picked, delivered through bindForResult in
        // onActivityResult. The preview updates at once, while the token request and upload start
        // only when both userid and token1 are non-null and not "0".
        PhotoUtils.getInstance().init(this, true, (file, uri) -> {
            photoPath1 = file.getAbsolutePath();
            Glide.with(this).load(photoPath1).into(simpleDraweeView);
            if(userid!=null&&!userid.equals("0")&&token1!=null&&!token1.equals("0")){
                // The object name joins userid with MD5.getMD5 of the file's absolute path, e.g.
                // "<userid>/<md5>.png", then Base64-encodes it.
                String md5 = MD5.getMD5(file.getAbsolutePath());
                base64 = DecodeUser.getBase64(userid + "/" + md5 + ".png");
                // The token reply arrives in getTokenData, which performs the actual upload.
                new Thread(() -> updatePersonInformationPresenter.getTokenUrl(token1,"2",base64)).start();
            }
        });
    }

    @OnClick({R.id.update_personcenter_icback,R.id.ll_select_sex,R.id.save_update_personinformation_btn,
            R.id.select_head_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.update_personcenter_icback:
                finish();
                break;
            case R.id.ll_select_sex:
                selectSexDialog = new SelectSexDialog(this);
                selectSexDialog.setListeners(this);
                selectSexDialog.show();
                break;
            case R.id.save_update_personinformation_btn:
                String mNiCheng = mNiChenEt.getText().toString();
                // select_sex 1是男 2是女
                String mIntroduction = mIntroduce.getText().toString();
                // Sends whatever gender, phone and picture are known at this moment; nothing waits
                // for the profile load or the upload to finish.
                send(mNiCheng, selectSex, mIntroduction);
                break;
            case R.id.select_head_ll:
                // Set before showing the sheet; onDismiss clears it again.
                dontExit = true;
                mAlertView = new AlertView.Builder().setContext(UpdatePersonInformationActivity.this)
                        .setStyle(AlertView.Style.ActionSheet)
                        .setTitle("选择图片")
                        .setMessage(null)
                        .setCancelText("取消")
                        .setOthers(new String[]{"拍照", "从相册中选择"})
                        .setOnItemClickListener((o, position) -> {
                            // Position 0 is the camera (code 1) and position 1 the gallery (code
                            // 2); onPermissionsGranted reuses the same codes to resume the chosen
                            // action.
                            if (position == 0) {
                                checkPermission(takePhotoPerms, 1);
                            } else if (position == 1) {
                                checkPermission(selectPhotoPerms, 2);
                            }
                        })
                        .build();
                // The activity is the dismiss listener, so closing the sheet resets dontExit and
                // mAlertView.
                mAlertView.setOnDismissListener(this).setCancelable(true).show();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the report, e.g. nickname "Ann", gender 2, introduction "hi" and an uploaded key "k1"
     * give mobile, name "Ann", gender 2, description "hi", and pic set to the image host prefix
     * followed by "k1".
     */
    private void send(String mNiCheng, int selectSex, String mIntroduction) {
        JSONObject putReportJo = new JSONObject();
        try {
            putReportJo.put("mobile", phone);
            putReportJo.put("name", mNiCheng);
            putReportJo.put("gender", selectSex);
            putReportJo.put("description", mIntroduction);
            // A fresh upload key wins over the existing avatar URL; with neither, "pic" is left
            // out of the JSON.
            if(EmptyUtils.isNotEmpty(qiNiuPhoto1)){
                putReportJo.put("pic", "http://images.cdn.example/"+qiNiuPhoto1);
            }else if(EmptyUtils.isNotEmpty(mEditIv)){
                putReportJo.put("pic", mEditIv);
            }
            // Submitted under "user" with the login token; the answer arrives in putReportData.
            updatePersonInformationPresenter.putReportUrl("user", token1, putReportJo.toString());
        } catch (JSONException e) {
            // A JSON error only prints a stack trace, so nothing is submitted.
            e.printStackTrace();
        }
    }
    /**
     * 返回拍照或者相册选取的图片
     *
     * @param requestCode 参照startActivityForResult方法
     * @param resultCode  参照startActivityForResult方法
     * @param data        参照startActivityForResult方法
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to PhotoUtils so it can call the photo callback registered in
        // initViews.
        PhotoUtils.getInstance().bindForResult(requestCode, resultCode, data);
    }

    /**
     * i is both the action selector and the permission request code, so a grant handled later in
     * onPermissionsGranted resumes the same action.
     */
    private void checkPermission(String[] takePhotoPerms, int i) {
        if (EasyPermissions.hasPermissions(this, takePhotoPerms)) {
            switch (i) {
                case 1:
                    PhotoUtils.getInstance().takePhoto();
                    break;
                case 2:
                    PhotoUtils.getInstance().selectPhoto();
                    break;
                default:
                    break;
            }
        } else {
            // The outcome returns through onRequestPermissionsResult and then onPermissionsGranted
            // or onPermissionsDenied.
            EasyPermissions.requestPermissions(this, "权限", i, takePhotoPerms);
        }
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text resets the counter to "0/46"; otherwise the length decides what
        // setInputMaxIntroduce shows.
        if (EmptyUtils.isNotEmpty(s.toString())) {
            setInputMaxIntroduce(s.toString());
        } else {
            mInputIntroduceTv.setText("0/46");
        }
    }

    private void setInputMaxIntroduce(String text) {
        // For example, 10 characters show "10/46"; at 47 or more only a toast appears and the
        // counter keeps its last value.
        if (text.length() > 46) {
            ToastUtils.showShort("您输入的简介已超出字数限制");
        } else {
            mInputIntroduceTv.setText(text.length() + "/46");
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the raw result into calls to onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults,
                this);
    }

    /**
     * 获取权限成功监听
     *
     * @param requestCode code值
     * @param perms       权限列表
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        switch (requestCode) {
            case 1:
                PhotoUtils.getInstance().takePhoto();
                break;
            case 2:
                PhotoUtils.getInstance().selectPhoto();
                break;
            default:
                break;
        }
    }

    /**
     * 获取权限失败监听
     *
     * @param requestCode code值
     * @param perms       权限列表
     */

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only permanently denied permissions send the user to the settings dialog; any other
        // denial does nothing, and the user may tap again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("权限设置")
                    .setPositiveButton("设置")
                    .setRationale("当前应用缺少必要权限,可能会造成部分功能受影响！请点击\"设置\"-\"权限\"-打开所需权限。最后点击两次后退按钮，即可返回")
                    .build().show();
        }
    }
    //======获取token回调
    @Override
    public void getTokenData(String data) {
        // A reply is accepted only when isOk is true and msg is neither null nor "0"; otherwise
        // nothing is uploaded.
        QiNiuBean qiNiuBean = new Gson().fromJson(data, QiNiuBean.class);
        if (qiNiuBean.isOk()){
            String msg = qiNiuBean.getMsg();
            if(msg!=null&&!msg.equals("0")){
                QiNiuBean.DataBean data1 = qiNiuBean.getData();
                QiNiuKey1 = data1.getKey();
                QiNiuToken1 = data1.getToken();
                // Uploads the file at photoPath1 with the returned key and token and no extra
                // options; on success the response's key becomes qiNiuPhoto1, which send then
                // prefers.
                uploadManager.put(photoPath1, QiNiuKey1, QiNiuToken1, (key, info, response) -> {
                    if (info.isOK()) {
                        String resoult = response.toString();
                        QiNiuUploadBean qiniu = new Gson().fromJson(resoult, QiNiuUploadBean.class);
                        qiNiuPhoto1 = qiniu.getKey();
                        Log.i("qiniu", "Upload Success" + qiniu.toString());
                    } else {
                        Log.i("qiniu", "Upload Fail");
                    }
                    Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + response);
                },null);
            }
        }else{
            LogUtils.d("qiNiuBean",qiNiuBean.toString());
        }
    }
    //提交对象回调
    @Override
    public void putReportData(String data) {
        // Success requires a non-empty reply, isOk, and msg neither null nor "0"; only then is a
        // toast shown and the screen closed.
        Log.i("msg","获取的最终修改个人信息数据为"+data);
        if (EmptyUtils.isNotEmpty(data)) {
            UpdatePersonSuccessModel updatePersonSuccessModel = new Gson()
                    .fromJson(data, UpdatePersonSuccessModel.class);
            if (updatePersonSuccessModel.isOk()) {
                String msg = updatePersonSuccessModel.getMsg();
                if(msg!=null&&!msg.equals("0")){
                    ToastUtils.showShort("修改成功");
                    finish();
                }
            }
        }
    }
    //获取用户基本资料
    @Override
    public void getUserMessagePresenter(String data) {
        // Fills the form from the profile; phone and mEditIv are stored for send, which sends them
        // back unchanged.
        if(EmptyUtils.isNotEmpty(data)){
            UserBean userBean = gson.fromJson(data,UserBean.class);
            //获取用户的个人资料
            if (EmptyUtils.isNotEmpty(userBean)) {
                phone = userBean.getData().getMobile();
            }
            // Stored even when empty, in which case send adds no "pic" unless an upload finished.
            mEditIv = userBean.getData().getPic();
            if (EmptyUtils.isNotEmpty(userBean.getData().getPic())) {
                Glide.with(this).load(userBean.getData().getPic()).into(simpleDraweeView);
            }
            if (EmptyUtils.isNotEmpty(userBean.getData().getName())) {
                mNiChenEt.setText(userBean.getData().getName());
            }
            // Gender 1 shows the boy icon and label; any other value, including 0, shows the girl
            // icon and label while selectSex keeps the raw value.
            selectSex = userBean.getData().getGender();
            if (selectSex == 1) {
                sexiv.setImageResource(R.drawable.babyboy);
                sexTv.setText("男");
            } else {
                sexiv.setImageResource(R.drawable.babygirl);
                sexTv.setText("女");
            }
            if (EmptyUtils.isNotEmpty(userBean.getData().getDescription())) {
                mIntroduce.setText(userBean.getData().getDescription());
            }
        }
    }
    // 用于判断点击的是男还是女
    @Override
    public void selectSexType(String type) {
        // type is the label the dialog reports; 1 means male and 2 female, and an unknown label
        // leaves the state unchanged and the dialog open.
        switch (type) {
            case "男":
                selectSex = 1;
                sexiv.setImageResource(R.drawable.babyboy);
                sexTv.setText("男");
                selectSexDialog.dismiss();
                break;
            case "女":
                selectSex = 2;
                sexiv.setImageResource(R.drawable.babygirl);
                sexTv.setText("女");
                selectSexDialog.dismiss();
                break;
            default:
                break;
        }
    }
    //图片选择器dialog被取消监听
    @Override
    public void onDismiss(Object o) {
        // Called when the picture sheet closes by any path, so the back key goes back to finishing
        // the activity.
        dontExit = false;
        mAlertView = null;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while the picture sheet is open closes only the sheet and consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dontExit) {
                mAlertView.dismiss();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }
}
