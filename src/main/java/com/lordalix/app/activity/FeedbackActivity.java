/*
 * Collects a feedback text, one of three categories and up to three photos, uploads the photos and
 * posts the report. Photos chosen in PhotoPicker come back in onActivityResult, which starts a
 * Luban compression per photo. Each compressed file reaches onSuccess, which records its upload
 * key in pathByKey and asks the presenter for an upload token. getTokenData receives the token,
 * uploads the file through UploadManager and appends the image URL to imageList. On send, the
 * checked category, the text and the joined imageList go to the presenter, and putReportData shows
 * the result.
 */
package com.lordalix.app.activity;

import MVP.BaseMvpActivity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordalix.app.R;
import com.lordalix.app.feedback.adapter.PhotoAdapter;
import com.lordalix.app.feedback.callback.Callback_Feedback;
import com.lordalix.app.feedback.onitemclicker.RecyclerItemClickListener;
import com.lordalix.app.feedback.presenter.FeedbackPresenter;
import com.lordalix.app.my_Audio.bean.QiNiuBean;
import com.lordalix.app.my_Audio.bean.QiNiuUploadBean;
import com.lordalix.app.my_collection.bean.OtherComplaintBean;
import com.lordalix.app.photopicker.PhotoPicker;
import com.lordalix.app.photopicker.PhotoPreview;
import com.lordalix.app.utils.CommonTools;
import com.lordalix.app.utils.DecodeUser;
import com.lordalix.app.utils.EmptyUtils;
import com.lordalix.app.utils.LogUtils;
import com.lordalix.app.utils.MD5;
import com.lordalix.app.utils.keyboard.SoftKeyboardUtil;
import com.google.gson.Gson;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 反馈界面
 */

public class FeedbackActivity extends BaseMvpActivity<FeedbackActivity,FeedbackPresenter> implements Callback_Feedback.FeedbackData, OnCompressListener {
    private String[] takePhotoPerms = {Manifest.permission.READ_EXTERNAL_STORAGE
            , Manifest.permission.WRITE_EXTERNAL_STORAGE
            , Manifest.permission.CAMERA};
    private String[] selectPhotoPerms = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private int addphoto = 1;
    private PhotoAdapter photoAdapter;
    private int count = 0;
    private FeedbackPresenter feedbackPresenter;
    private String photoPath1=null;
    private String QiNiuKey1,QiNiuToken1,token1,userid,qiNiuPhoto1;
    /**
     * Counts photo selections. onActivityResult increments it, and an upload appends its URL only
     * if the count still equals the value captured when its token arrived, so uploads from a
     * replaced selection are dropped.
     */
    private int selectionGeneration = 0;
    /**
     * Maps an upload key of the form userid/md5.png to a compressed file path. It is filled in
     * onSuccess, read in getTokenData and cleared on each new selection.
     */
    private final Map<String, String> pathByKey = new HashMap<>();
    /**
     * The same list instance is handed to PhotoAdapter and to the picker, so changing it and
     * calling notifyDataSetChanged redraws the grid.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    /**
     * Uploaded image URLs in completion order; send joins them with EmptyUtils.listToString.
     */
    private List<String> imageList = new ArrayList<>();
    //上传工具类
    private UploadManager uploadManager;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.functionRb)
    RadioButton functionRb;
    @BindView(R.id.natureRb)
    RadioButton natureRb;
    @BindView(R.id.messageRb)
    RadioButton messageRb;
    @BindView(R.id.feedbackback_et)
    EditText feedbackbackEt;
    @BindView(R.id.feedbackback_ettv)
    TextView feedbackbackEttv;
    @BindView(R.id.feedbacksend)
    Button feedbacksend;
    @BindView(R.id.feedbackcount)
    TextView countTv;
    @BindView(R.id.flatscreen_addimage_recycleview)
    RecyclerView mAddImageRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.wode_fenxiang);
        // A single upload manager built from the shared configuration serves every photo upload of
        // this screen.
        uploadManager=new UploadManager(net.RetrofitAndOkhttpAndRxAndriodUtil.qiniuConfiguration());
        showImage();
        imageList.clear();
        // Reads the login data; a missing userid or token becomes an empty string.
        SharedPreferences preferences_mes = getSharedPreferences("login", 0);
        userid = preferences_mes.getString("userid", "");
        token1 = preferences_mes.getString("token", "");
        // The first category starts selected, with the highlight colour that onViewClicked also
        // uses.
        functionRb.setChecked(true);
        functionRb.setTextColor(getResources().getColor(R.color.login_btn));

        feedbackbackEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rewrites the counter after each edit, e.g. 12 characters shows "12/300".
                feedbackbackEttv.setText(String.valueOf(feedbackbackEt.getText().length()) + "/300");

            }
        });
    }

    private void showImage() {

        photoAdapter = new PhotoAdapter(this, selectedPhotos);
//        加载图片方法
        mAddImageRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, OrientationHelper.VERTICAL));
        mAddImageRecyclerView.setAdapter(photoAdapter);
        // Tapping the add item opens the picker preloaded with the current selection, limited to
        // three and with the camera offered. Tapping any other item opens the preview at the
        // tapped position, which is used directly as an index into selectedPhotos.
        mAddImageRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, (view, position) -> {
            // view type 1 is the "add photo" item
            if (photoAdapter.getItemViewType(position) == 1) {
                PhotoPicker.builder()
                        .setPhotoCount(3)
                        .setShowCamera(true)
                        .setPreviewEnabled(false)
                        .setSelected( selectedPhotos)
                        .start(FeedbackActivity.this);
            } else {
                PhotoPreview.builder()
                        .setPhotos( selectedPhotos)
                        .setCurrentItem(position)
                        .start(FeedbackActivity.this);
            }
        }));
    }

    @Override
    public FeedbackPresenter initPresenter() {
        // Kept in a field because send and onSuccess call the presenter directly.
        feedbackPresenter = new FeedbackPresenter(this);
        return feedbackPresenter;
    }

    /**
     * The three category buttons are kept exclusive by hand: the clicked one is checked and
     * coloured login_btn, the other two are unchecked and coloured register_hint.
     */
    @OnClick({R.id.iv_back, R.id.functionRb, R.id.natureRb, R.id.messageRb, R.id.feedbacksend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back: {
                // Hides the soft keyboard before the screen closes.
                SoftKeyboardUtil.hideKeyboard(this);//隐藏键盘
                finish();
            }
            break;

            case R.id.functionRb: {
                functionRb.setChecked(true);
                functionRb.setTextColor(getResources().getColor(R.color.login_btn));
                natureRb.setChecked(false);
                natureRb.setTextColor(getResources().getColor(R.color.register_hint));
                messageRb.setChecked(false);
                messageRb.setTextColor(getResources().getColor(R.color.register_hint));
            }
            break;

            case R.id.natureRb: {
                natureRb.setChecked(true);
                natureRb.setTextColor(getResources().getColor(R.color.login_btn));
                functionRb.setChecked(false);
                functionRb.setTextColor(getResources().getColor(R.color.register_hint));
                messageRb.setChecked(false);
                messageRb.setTextColor(getResources().getColor(R.color.register_hint));
            }
            break;

            case R.id.messageRb: {
                messageRb.setChecked(true);
                messageRb.setTextColor(getResources().getColor(R.color.login_btn));
                natureRb.setChecked(false);
                natureRb.setTextColor(getResources().getColor(R.color.register_hint));
                functionRb.setChecked(false);
                functionRb.setTextColor(getResources().getColor(R.color.register_hint));
            }
            break;

            case R.id.feedbacksend: {

                // Categories map to source types: function is 0, nature is 1, message is 2. If
                // none is checked, nothing is sent.
                boolean function = functionRb.isChecked();
                boolean nature = natureRb.isChecked();
                boolean message = messageRb.isChecked();
                if (function) {
                    send(0,feedbackbackEt.getText().toString(),EmptyUtils.listToString(imageList));
                } else if (nature) {
                    send(1,feedbackbackEt.getText().toString(),EmptyUtils.listToString(imageList));
                } else if (message) {
                    send(2,feedbackbackEt.getText().toString(),EmptyUtils.listToString(imageList));
                }
            }
            break;
        }
    }
    /**
     * The caller passes the feedback text as sourceId and the joined image URLs as value, so the
     * JSON carries the text under "source_id" and the URLs under "value".
     */
    public void send(int sourceType, String sourceId, String value) {
        JSONObject reportJson = new JSONObject();
        try {
            reportJson.put("source_type", sourceType);
            reportJson.put("source_id", sourceId);
            reportJson.put("value", value);
        } catch (JSONException e) {
            // A JSONException is only printed, and the request still goes out with the fields put
            // so far.
            e.printStackTrace();
        }
        // Posts under "report" with the saved login token; the reply comes back through
        // putReportData.
        feedbackPresenter.putReportUrl("report", token1, reportJson.toString());
    }

    @Override
    public void getTokenData(String s) {//获取七牛token返回值
        Gson gson = new Gson();
        QiNiuBean qiNiuBean = gson.fromJson(s, QiNiuBean.class);
        // The upload goes ahead only when the reply is ok and its msg is non-null and not "0";
        // otherwise the reply is logged or ignored.
        if (qiNiuBean.isOk()) {
            String msg = qiNiuBean.getMsg();
            if (msg != null && !msg.equals("0")) {
                QiNiuBean.DataBean qiNiuBeanData = qiNiuBean.getData();
                QiNiuKey1 = qiNiuBeanData.getKey();
                QiNiuToken1 = qiNiuBeanData.getToken();
                // Captures the selection count at token time; the upload callback compares it with
                // the current value.
                final int selection = selectionGeneration;
                String path = pathByKey.get(QiNiuKey1);
                // No path means a newer selection has cleared pathByKey, or the key is unknown, so
                // this token is not used.
                if (path == null) {
                    return;
                }
                // Uploads the compressed file under the key the token was issued for. The key and
                // token are passed as arguments, so a later reply overwriting QiNiuKey1 does not
                // affect this upload.
                uploadManager.put(path, QiNiuKey1, QiNiuToken1, (key, info, response) -> {
                    if (info.isOK()) {
                        String gsonStr1 = response.toString();
                        Gson gson1 = new Gson();
                        QiNiuUploadBean qiNiuUploadBean = gson1.fromJson(gsonStr1, QiNiuUploadBean.class);
                        qiNiuPhoto1 = qiNiuUploadBean.getKey();
                        // Example: photos are picked (count 1) and replaced (count 2) before this
                        // upload finishes. The captured 1 no longer matches, so the old URL is not
                        // added.
                        if (selection == selectionGeneration) {
                            // Builds the public URL from a fixed image host and the key returned
                            // by the storage service.
                            imageList.add("http://images.example/" + qiNiuPhoto1);
                        }
                    } else {
                        Log.i("qiniu", "Upload Fail");
                    }
                    Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + response);
                }, null);
            }

        } else {
            LogUtils.d("qiNiuBean",qiNiuBean.toString());
        }
    }

    @Override
    public void putReportData(String s) {
        Gson gson = new Gson();
        OtherComplaintBean otherComplaintBean = gson.fromJson(s, OtherComplaintBean.class);
        // Success needs both isOk and a msg of "ok"; then a toast is shown and the screen closes.
        // An ok reply with any other msg does nothing, and a failed reply shows a retry toast and
        // is logged.
        if (otherComplaintBean.isOk()){
            if (otherComplaintBean.getMsg().equals("ok")) {
                CommonTools.showToast(this, "反馈成功");
                finish();
            }
        }else{
            CommonTools.showToast(this, "反馈失败,请稍后重试");
            LogUtils.d("otherComplaintBean",otherComplaintBean.toString());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Handles results from both the picker and the preview, since either one can change the
        // selection.
        if (resultCode == RESULT_OK && (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE)) {
            // Discards the old selection's URLs and pending keys first, so imageList ends up
            // reflecting only the new photos.
            selectionGeneration++;
            imageList.clear();
            pathByKey.clear();
            // Null data or a missing extra leaves the selection empty.
            List<String> paths = null;
            if (data != null) {
                paths = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            }
            selectedPhotos.clear();

            if (paths != null) {
                selectedPhotos.addAll(paths);
            }
            // Shows how many photos are picked out of three, e.g. "2/3".
            countTv.setText(selectedPhotos.size()+"/3");
            // Each photo is compressed asynchronously, and this activity is the listener, so
            // onSuccess runs once per finished file.
            for (int i = 0; i < selectedPhotos.size(); i++) {
                Luban.with(getApplicationContext())
                        .load(new File(selectedPhotos.get(i)))
                        .setCompressListener(this)
                        .launch();
            }
            photoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(File file) {
        // Uploads happen only when userid and token are non-null and not "0".
        photoPath1 = file.getAbsolutePath();
        if (userid != null && !userid.equals("0") && token1 != null && !token1.equals("0")) {
            String photoMd5Name = MD5.getMD5(file.getAbsolutePath());
            // Example: userid "42" gives "42/<md5 of the path>.png". The key is stored so
            // getTokenData can find the file again.
            String key = userid + "/" + photoMd5Name + ".png";
            pathByKey.put(key, photoPath1);
            final String objectName = DecodeUser.getBase64(key);
            // The Base64 form of the key is sent with the token request, which runs on a new
            // background thread.
            new Thread(() -> feedbackPresenter.getTokenUrl(token1, "2", objectName)).start();
        }
    }

    @Override
    public void onError(Throwable e) {

    }
}
