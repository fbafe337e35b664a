/*
 * Screen where a finished recording is given a cover picture, title, description, story category,
 * album and release type, then either saved as a local draft or published. It starts either from a
 * fresh recording (a PCM path and a length) or from a saved draft bean whose MP3 already exists.
 * When no MP3 exists yet, the PCM is mixed with a background track and converted to MP3 before the
 * chosen action continues. Publishing asks the presenter for upload tokens, uploads audio and
 * picture in parallel, joins both results in mHandler, and then posts the release record and an
 * AAC request through the presenter. Progress reaches 100 when all four steps finish: 40 + 20 + 20
 * + 20.
 */
package com.lordalix.app.activity;

import MVP.BaseMvpActivity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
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

import com.lordalix.app.Myapp;
import com.lordalix.app.R;
import com.lordalix.app.eventBus.EventCenter;
import com.lordalix.app.greendao.gen.MyReleaseRecordBeanDao;
import com.lordalix.app.my_Audio.activity.MyAlbumAddActivity;
import com.lordalix.app.my_Audio.bean.AddAlbumBean;
import com.lordalix.app.my_Audio.bean.QiNiuBean;
import com.lordalix.app.my_Audio.bean.QiNiuUploadBean;
import com.lordalix.app.releaseRecord.bean.AlbumBean;
import com.lordalix.app.releaseRecord.bean.AudioBean;
import com.lordalix.app.releaseRecord.bean.CatalogAllBean;
import com.lordalix.app.releaseRecord.bean.CatalogBean;
import com.lordalix.app.releaseRecord.bean.MyReleaseRecordBean;
import com.lordalix.app.releaseRecord.bean.Post2AACBean;
import com.lordalix.app.releaseRecord.bean.ReleaseRecordBean;
import com.lordalix.app.releaseRecord.callback.Callback_ReleaseRecordActivity;
import com.lordalix.app.releaseRecord.presenter.ReleaseRecordActivityPresenter;
import com.lordalix.app.releaseRecord.widget.SelectAlbumDialog;
import com.lordalix.app.utils.AudioMixUtil;
import com.lordalix.app.utils.CommonTools;
import com.lordalix.app.utils.DateTimeUtil;
import com.lordalix.app.utils.DecodeUser;
import com.lordalix.app.utils.FileUtils;
import com.lordalix.app.utils.GlideBlurformation;
import com.lordalix.app.utils.GlideUtils;
import com.lordalix.app.utils.LogUtils;
import com.lordalix.app.utils.MD5;
import com.lordalix.app.widget.LoadDialog;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnDismissListener;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.qiniu.android.storage.UploadManager;
import com.ruffian.library.widget.RImageView;
import com.zyl.photoutils.PhotoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jaygoo.library.converter.Mp3Converter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * @desc: 发布录音页
 */
public class ReleaseRecordActivity extends BaseMvpActivity<ReleaseRecordActivity, ReleaseRecordActivityPresenter>
        implements Callback_ReleaseRecordActivity.getMian, EasyPermissions.PermissionCallbacks,
        OnDismissListener, AudioMixUtil.AudioMixListener {

    private static final String TAG = ReleaseRecordActivity.class.getSimpleName();
    /**
     * Intent extra keys shared by the two getIntent overloads and read back in onCreate.
     */
    private static final String FILE_PATH = "FILE_PATH";
    private static final String AUDIO_LENGTH = "AUDIO_LENGTH";
    private static final String BEAN = "BEAN";
    /**
     * Also reused as Handler message codes: 1 marks the audio upload as finished and 2 marks the
     * picture step as finished. mType holds one of these to pick the step that follows audio
     * conversion.
     */
    private static final int AUDIO_SAVE_TO_LOCAL = 1;
    private static final int AUDIO_RELEASE = 2;
    /**
     * Permission sets checked before PhotoUtils runs. Taking a photo also needs the camera, and
     * both sets need storage access.
     */
    private static final String[] takePhotoPerms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    private static final String[] selectPhotoPerms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Static handle to the live instance. It is set in onCreate and cleared in onDestroy, so other
     * screens see null once this one is destroyed.
     */
    @SuppressLint("StaticFieldLeak")
    public static ReleaseRecordActivity releaseActivity;
    private Unbinder unBinder;
    private ReleaseRecordActivityPresenter mPresenter;
    private Gson mGson;
    private LoadDialog mLoadingDialog;
    /**
     * Path of the MP3 to upload or save. It is empty for a fresh recording until onAudioMixFinish
     * fills it, and that emptiness is what sends both buttons through convertAudio first.
     */
    private String mLocalAudioPath;
    private String mLocalPcmPath;    //本地PCM文件
    /**
     * A picture that is still only on the device. It is set to null after a successful upload, so
     * a later save or release does not upload it again.
     */
    private String mLocalPhotoPath;
    /**
     * Remote picture address, either restored from a draft or built after upload. It is sent as
     * both pic and pic_3rd.
     */
    private String mUploadedPhotoPath;
    private String mUploadedAudioPath;
    /**
     * Holds AUDIO_SAVE_TO_LOCAL or AUDIO_RELEASE, so that onAudioMixFinish knows whether to call
     * saveToLocal or releaseAudio.
     */
    private int mType;
    private AlertView mAlertView;
    /**
     * True while the picture action sheet is showing. onKeyDown then turns Back into a dismiss
     * instead of leaving the screen.
     */
    private boolean dontExit;
    private SelectAlbumDialog mSelectAlbumDialog;
    private String mStoryTypeId;
    private String mAlbumId;
    private int mAudioLength;
    /**
     * Two-level picker data filled by getCatalogAllSuccess. Entry i of options2Items holds the
     * children of entry i of options1Items, so both lists must grow together.
     */
    private List<CatalogBean> options1Items = new ArrayList<>();
    private List<List<CatalogBean>> options2Items = new ArrayList<>();
    private String mBookId = "";
    private List<AlbumBean.DataBean> mAlbumData;
    /**
     * Upload progress shown in the loading dialog. It is reset to 0 by releaseAudio and raised by
     * 40 for audio, 20 for the picture, 20 for the release record and 20 for the AAC request.
     */
    private int mProgress;
    private MyReleaseRecordBean mSaveBean;
    /**
     * Set only after the category list has been parsed. Until then, tapping the category field
     * does nothing, which keeps the picker from opening with empty lists.
     */
    private boolean mHasCatalogData;
    private String mUserId;
    private String mToken;
    /**
     * Fixed background-track PCM and mixing output. The mixed file is deleted again after MP3
     * conversion.
     */
    private String BG_PCM_FILE_PATH = FileUtils.getBgmPCMDir() + "/" + "bg.pcm";
    private String MIX_PCM_FILE_PATH = FileUtils.getBgmPCMDir() + "/" + "mix.pcm";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_pic)
    RImageView ivPic;
    @BindView(R.id.iv_pic_bg)
    SimpleDraweeView ivPicBg;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.tv_title_length)
    TextView tvTitleLength;
    @BindView(R.id.tv_select_story)
    TextView tvSelectStory;
    @BindView(R.id.tv_add_to_album)
    TextView tvAddToAlbum;
    @BindView(R.id.et_idea)
    EditText etIdea;
    @BindView(R.id.tv_idea_length)
    TextView tvIdeaLength;
    @BindView(R.id.iv_check)
    ImageView ivCheck;
    @BindView(R.id.rg_select_type)
    RadioGroup rgReleaseType;
    @BindView(R.id.iv_select_pic)
    ImageView ivSelectPic;
    @BindView(R.id.tv_select_story_title)
    TextView tvSelectStoryTitle;
    @BindView(R.id.prompt_1)
    TextView tvPrompt1;
    @BindView(R.id.prompt_2)
    TextView tvPrompt2;

    /**
     * Entry for a new recording: only the PCM path and length are passed, and no MP3 exists yet.
     */
    public static Intent getIntent(Context context, String path, int length) {
        Intent intent = new Intent(context, ReleaseRecordActivity.class);
        intent.putExtra(FILE_PATH, path);
        intent.putExtra(AUDIO_LENGTH, length);
        return intent;
    }

    /**
     * Entry for reopening a saved draft. The bean brings the MP3 path, PCM path, length and all
     * form fields.
     */
    public static Intent getIntent(Context context, MyReleaseRecordBean bean) {
        Intent intent = new Intent(context, ReleaseRecordActivity.class);
        intent.putExtra(BEAN, bean);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_record);
        unBinder = ButterKnife.bind(ReleaseRecordActivity.this);
        // Registered so that activityOnEvent receives the album-created event. It is unregistered
        // in onDestroy.
        EventBus.getDefault().register(this);
        mGson = new Gson();
        releaseActivity = this;
        tvTitle.setText("发布录音");
        Intent intent = getIntent();
        // A non-null bean means draft mode. Its MP3 path lets save or release skip conversion.
        // Otherwise mLocalAudioPath stays unset and conversion runs first.
        mSaveBean = intent.getParcelableExtra(BEAN);
        if (mSaveBean != null) {
            mLocalAudioPath = mSaveBean.getAudioPath();
            mAudioLength = mSaveBean.getTotalTime();
            mLocalPcmPath = mSaveBean.getLocalPcmPath();
        } else {
            mLocalPcmPath = intent.getStringExtra(FILE_PATH);
            mAudioLength = intent.getIntExtra(AUDIO_LENGTH, 0);
        }
        initViewState(mSaveBean);
        // User id and token default to an empty string when missing. releaseAudio only refuses the
        // literal value "0", not an empty one.
        SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
        mUserId = sp.getString("userid", "");
        mToken = sp.getString("token", "");
        // Category and album lists are requested off the UI thread, and their results come back
        // through getCatalogAllSuccess and getAlbumsSuccess. This relies on mPresenter having been
        // set by initPresenter.
        new Thread(() -> {
            mPresenter.getCatalogAll();
            mPresenter.getAlbums(mUserId);
        }).start();
        // PhotoUtils delivers the captured or picked image here. It becomes the unuploaded local
        // picture and is previewed at once.
        PhotoUtils.getInstance().init(this, true, (output, imageUri) -> {
            mLocalPhotoPath = output.getAbsolutePath();
            showPic(mLocalPhotoPath);
        });
    }

    private void initViewState(MyReleaseRecordBean bean) {
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Live counter against a limit of 12, for example "5/12". Only the count is shown
                // here; this watcher does not cut off longer input.
                tvTitleLength.setText(s.length() + "/12");
            }
        });
        etIdea.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvIdeaLength.setText(s.length() + "/200");
            }
        });
        // A new recording starts with the commitment box ticked. A draft restores every field from
        // the bean instead.
        if (bean == null) {
            ivCheck.setSelected(true);
        } else {
            mLocalPhotoPath = bean.getPhotoPath();
            // A local picture that was never uploaded takes precedence. Otherwise the previously
            // uploaded address is shown and kept for release.
            if (TextUtils.isEmpty(mLocalPhotoPath)) {
                mUploadedPhotoPath = bean.getReleasePhotoPath();
                if (!TextUtils.isEmpty(mUploadedPhotoPath))
                    showPic(mUploadedPhotoPath);
            } else {
                showPic(mLocalPhotoPath);
            }
            etTitle.setText(bean.getTitle());
            etIdea.setText(bean.getDescription());
            int releaseType = bean.getReleaseType();
            for (int i = 0; i < rgReleaseType.getChildCount(); i++) {
                RadioButton rb = (RadioButton) rgReleaseType.getChildAt(i);
                // Reverse of the index + 1 encoding used when saving. A stored type of 2 checks
                // the second button, and a stored 0 leaves every button unchecked.
                rb.setChecked(i == releaseType - 1);
            }
            mStoryTypeId = bean.getStoryTypeId();
            if (!TextUtils.isEmpty(bean.getAlbum()))
                tvAddToAlbum.setText(bean.getAlbum());
            mAlbumId = bean.getAlbumId();
            ivCheck.setSelected(bean.getAgreeCommitment());
            mBookId = bean.getBookId();
            // A draft tied to a book hides the category row, although mStoryTypeId is still
            // restored from the draft for validation.
            if (TextUtils.isEmpty(mBookId)) {
                if (!TextUtils.isEmpty(bean.getStoryType()))
                    tvSelectStory.setText(bean.getStoryType());
            } else {
                tvSelectStoryTitle.setVisibility(View.GONE);
                tvSelectStory.setVisibility(View.GONE);
            }
        }
        //小贴士文件颜色
        String prompt1 = tvPrompt1.getText().toString().trim();
        // Each tip's last four characters get their own colour; see getTextSpan.
        tvPrompt1.setText(getTextSpan(prompt1));
        String prompt2 = tvPrompt2.getText().toString().trim();
        tvPrompt2.setText(getTextSpan(prompt2));
    }

    private void showPic(String path) {
        // The same image is shown plainly in the foreground and blurred as the background. The
        // select icon then switches to its change-photo image.
        GlideUtils.showNormalImage(this, path, ivPic);
        Glide.with(this).load(path).apply(RequestOptions.bitmapTransform(new GlideBlurformation(this))).into(ivPicBg);
        Glide.with(this).load(R.mipmap.genghuanzhanopian).into(ivSelectPic);
    }

    @Override
    public ReleaseRecordActivityPresenter initPresenter() {
        // Kept in a field because background threads and callbacks call the presenter directly.
        mPresenter = new ReleaseRecordActivityPresenter(ReleaseRecordActivity.this);
        return mPresenter;
    }

    @OnClick({R.id.iv_back, R.id.rl_select_pic, R.id.tv_add_to_album, R.id.tv_save_local
            , R.id.tv_intellectual_property_commitments, R.id.tv_select_story
            , R.id.tv_check, R.id.iv_check, R.id.btn_save, R.id.prompt_1, R.id.prompt_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_select_pic:
                // Set before the sheet opens. onDismiss clears it and drops mAlertView.
                dontExit = true;
                ReleaseRecordActivity mActivity = this;
                mAlertView = new AlertView.Builder()
                        .setContext(this)
                        .setStyle(AlertView.Style.ActionSheet)
                        .setTitle("选择图片")
                        .setMessage(null)
                        .setCancelText("取消")
                        .setOthers(new String[]{"拍照", "从相册中选择"})
                        .setOnItemClickListener((o, position) -> {
                            if (position == 0) {
                                // Request code 1 means take a photo and 2 means choose from the
                                // gallery. The same codes are dispatched again in onGranted.
                                mActivity.checkPermission(takePhotoPerms, 1);
                            } else if (position == 1) {
                                mActivity.checkPermission(selectPhotoPerms, 2);
                            }
                        })
                        .build();
                mAlertView.setOnDismissListener(ReleaseRecordActivity.this)
                        .setCancelable(true).show();
                break;
            case R.id.tv_add_to_album:
                showSelectAlbumDialog();
                break;
            case R.id.tv_save_local:
                mType = AUDIO_SAVE_TO_LOCAL;
                // A draft already has an MP3, so it is saved directly. A fresh recording must
                // first be mixed and converted, and saveToLocal then runs from onAudioMixFinish.
                if (TextUtils.isEmpty(mLocalAudioPath)) {
                    convertAudio();
                } else {
                    saveToLocal();
                }
                break;
            case R.id.tv_intellectual_property_commitments:
                startActivity(new Intent(this, IntellectualPropertyActivity.class));
                break;
            case R.id.prompt_1:
                startActivity(new Intent(this, AuditMechanismActivity.class));
                break;
            case R.id.prompt_2:
                startActivity(new Intent(this, RecommendMechanismActivity.class));
                break;
            case R.id.tv_select_story:
                // Ignored until getCatalogAllSuccess has filled the lists.
                if (mHasCatalogData)
                    showPickerView();
                break;
            case R.id.tv_check:
            case R.id.iv_check:
                ivCheck.setSelected(!ivCheck.isSelected());
                break;
            case R.id.btn_save:
                // Checks run in order and only the first failure is reported: picture, title,
                // category, then commitment. The description and album are optional.
                if (TextUtils.isEmpty(mLocalPhotoPath) && TextUtils.isEmpty(mUploadedPhotoPath)) {
                    CommonTools.showToast(this, "请添加图片");
                } else if (TextUtils.isEmpty(etTitle.getText().toString().trim())) {
                    CommonTools.showToast(this, "请输入标题");
                } else if (TextUtils.isEmpty(mStoryTypeId)) {
                    CommonTools.showToast(this, "请选择故事分类");
                } else if (!ivCheck.isSelected()) {
                    CommonTools.showToast(this, "请阅读并同意《知识产权承诺》");
                } else {
                    // mType is set before a possible conversion, so onAudioMixFinish continues
                    // with releaseAudio rather than saveToLocal.
                    mType = AUDIO_RELEASE;
                    if (TextUtils.isEmpty(mLocalAudioPath)) {
                        convertAudio();
                    } else {
                        releaseAudio();
                    }
                }
                break;
        }
    }

    private void convertAudio() {
        // Requires an existing PCM file. Otherwise it shows a toast and no dialog or thread
        // starts.
        if (TextUtils.isEmpty(mLocalPcmPath)) {
            CommonTools.showToast(this, "没有找到音频文件");
            return;
        } else {
            File file = new File(mLocalPcmPath);
            if (!file.exists()) {
                CommonTools.showToast(this, "没有找到音频文件");
                return;
            }
        }
        // One LoadDialog is reused through the conversion, upload and save steps by updating its
        // message.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadDialog(this, "音频合成中", false);
            mLoadingDialog.show();
        } else {
            mLoadingDialog.updateMsg("音频合成中");
            mLoadingDialog.show();
        }
        new Thread(() -> {
            // Mixing runs on a new thread with this activity as AudioMixUtil's listener. The
            // result arrives through onAudioMixFinish or onAudioMixError.
            AudioMixUtil audioMixer = new AudioMixUtil(this);
            File[] audios = new File[2];
            File audioFile1 = new File(mLocalPcmPath);
            File audioFile2 = new File(BG_PCM_FILE_PATH);
            audios[0] = audioFile1;
            audios[1] = audioFile2;
            audioMixer.mixAudios(audios, MIX_PCM_FILE_PATH);
        }).start();
    }

    @Override
    public void onAudioMixFinish() {
        // UI work is posted with runOnUiThread because the rest of this method, including MP3
        // encoding, does blocking file work.
        runOnUiThread(() -> {
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadDialog(ReleaseRecordActivity.this, "音频转码中", false);
                mLoadingDialog.show();
            } else {
                mLoadingDialog.updateMsg("音频转码中");
            }
        });
        // The MP3 takes the PCM file's base name, so ".../abc.pcm" becomes "<mp3 dir>/abc.mp3".
        // The path must contain a dot after its last slash for this substring to work.
        String fileName = mLocalPcmPath.substring(mLocalPcmPath.lastIndexOf("/") + 1, mLocalPcmPath.lastIndexOf("."));
        String path = FileUtils.getMp3Dir() + "/" + fileName + ".mp3";
        Mp3Converter.init(44100, 2, 1, 44100, 128, 7);
        // Converts the mixed PCM, not the raw recording. The temporary mix file is then removed,
        // while the original PCM stays for later drafts.
        Mp3Converter.convertMp3(MIX_PCM_FILE_PATH, path);
        File f = new File(MIX_PCM_FILE_PATH);
        if (f.exists()) {
            boolean delete = f.delete();
        }
        runOnUiThread(() -> {
            // The MP3 path is set on the UI thread before continuing, so a later retry skips
            // conversion.
            mLocalAudioPath = path;
            if (mType == AUDIO_SAVE_TO_LOCAL)
                saveToLocal();
            else
                releaseAudio();
        });
    }

    @Override
    public void onAudioMixError() {
        // Only the dialog is dismissed. mLocalAudioPath stays empty, so the next button press
        // tries conversion again.
        runOnUiThread(() -> {
            CommonTools.showToast(ReleaseRecordActivity.this, "音频转码失败");
            if (mLoadingDialog != null)
                mLoadingDialog.dismiss();
        });

    }

    private void releaseAudio() {
        // Resetting to 0 before the uploads ensures that the four increments add up to exactly
        // 100.
        mProgress = 0;
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadDialog(this, "上传进度:" + mProgress, false);
            mLoadingDialog.show();
        } else {
            mLoadingDialog.updateMsg("上传进度:" + mProgress);
            mLoadingDialog.show();
        }
        // With a local picture, a type "2" token is requested for it. Without one, the picture
        // step counts as done at once by sending message code 2, and the existing
        // mUploadedPhotoPath is used.
        if (!TextUtils.isEmpty(mLocalPhotoPath)) {
            if (mUserId != null && !mUserId.equals("0") && mToken != null && !mToken.equals("0")) {
                String compareString = MD5.getMD5(mLocalPhotoPath);
                // Object key is "<userId>/<MD5.getMD5 of the local path>.png", Base64-encoded by
                // DecodeUser before being sent with the token request.
                String path = mUserId + "/" + compareString + ".png";
                String pathEncrypt = DecodeUser.getBase64(path);
                new Thread(() -> mPresenter.getTokenUrl(mToken, "2", pathEncrypt)).start();
            }
        } else {
            mHandler.sendEmptyMessage(AUDIO_RELEASE);
        }
        // The audio token uses type "1" and an ".mp3" key built the same way. getTokenData uses
        // the type to pick which file to upload.
        if (mUserId != null && !mUserId.equals("0") && mToken != null && !mToken.equals("0")) {
            String compareString = MD5.getMD5(mLocalAudioPath);
            String path = mUserId + "/" + compareString + ".mp3";
            String pathEncrypt = DecodeUser.getBase64(path);
            new Thread(() -> mPresenter.getTokenUrl(mToken, "1", pathEncrypt)).start();
        }
    }

    /**
     * 保存草稿
     */
    private void saveToLocal() {
        // The dialog text appends mProgress, which is 0 unless an earlier upload attempt raised
        // it.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadDialog(this, "保存中" + mProgress, false);
            mLoadingDialog.show();
        } else {
            mLoadingDialog.updateMsg("保存中" + mProgress);
        }
        MyReleaseRecordBeanDao dao = Myapp.getInstance().getDaoSession().getMyReleaseRecordBeanDao();
        //先删除数据库中已存在的草稿，然后再添加
        try {
            // Drafts are matched by MP3 path. The first match is removed before inserting, so
            // re-saving a draft replaces it rather than duplicating it. A failing lookup is only
            // logged, and the insert still happens.
            List<MyReleaseRecordBean> list = dao.loadAll();
            for (MyReleaseRecordBean bean : list) {
                if (TextUtils.equals(bean.getAudioPath(), mLocalAudioPath)) {
                    dao.delete(bean);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        MyReleaseRecordBean bean = new MyReleaseRecordBean();
        bean.setPhotoPath(mLocalPhotoPath);
        bean.setTitle(etTitle.getText().toString().trim());
        bean.setDescription(etIdea.getText().toString().trim());
        int releaseType = 0;
        // Release type is the 1-based index of the first checked button, or 0 if none is checked.
        // For example, a checked third button gives 3.
        for (int i = 0; i < rgReleaseType.getChildCount(); i++) {
            RadioButton rb = (RadioButton) rgReleaseType.getChildAt(i);
            if (rb.isChecked()) {
                releaseType = i + 1;
                break;
            }
        }
        bean.setReleaseType(releaseType);
        bean.setStoryType(tvSelectStory.getText().toString().trim());
        bean.setStoryTypeId(mStoryTypeId);
        bean.setAlbum(tvAddToAlbum.getText().toString().trim());
        bean.setAlbumId(mAlbumId);
        bean.setAgreeCommitment(ivCheck.isSelected());
        bean.setTotalTime(mAudioLength);
        bean.setDate(DateTimeUtil.formatDateTime(System.currentTimeMillis()));
        bean.setReleasePhotoPath(mUploadedPhotoPath);
        bean.setBookId(mBookId);
        bean.setAudioPath(mLocalAudioPath);
        bean.setLocalPcmPath(mLocalPcmPath);
        // The insert happens even when the delete step failed, so a duplicate is possible in that
        // case.
        dao.insert(bean);
        // Recording screens still open behind this one are closed through their static references,
        // so the user lands on the list without passing back through them.
        if (FreedomTranscribeActivity.freedomTranscribeActivity != null) {
            FreedomTranscribeActivity.freedomTranscribeActivity.finish();
        }
        if (TextTranscribeActivity.textTranscribeActivity != null) {
            TextTranscribeActivity.textTranscribeActivity.finish();
        }
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        // Opens the audio list with argument 3, while a completed release uses 1.
        startActivity(My_AudioActivity.getIntent(this, 3));
        finish();
    }

    /**
     * Joins the two parallel uploads. Each message records its half and adds its progress share,
     * and release runs when the second half arrives, in whichever order they come.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {

        // These flags live in the Handler, and both are only touched inside handleMessage on the
        // main looper.
        boolean mAudioUploadFinish = false;
        boolean mPhotoUploadFinish = false;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case AUDIO_SAVE_TO_LOCAL:
                    // Audio upload share is 40, so after audio and picture the dialog shows 60.
                    mProgress += 40;
                    mLoadingDialog.updateMsg("上传进度:" + mProgress);
                    mAudioUploadFinish = true;
                    if (mPhotoUploadFinish) {
                        release();
                        // Only the flag of the message that triggered release is cleared here; the
                        // other one stays set.
                        mAudioUploadFinish = false;
                    }
                    break;
                case AUDIO_RELEASE:
                    // Picture share is 20. This message is also sent at once when there is no
                    // local picture to upload.
                    mProgress += 20;
                    mLoadingDialog.updateMsg("上传进度:" + mProgress);
                    mPhotoUploadFinish = true;
                    if (mAudioUploadFinish) {
                        release();
                        mPhotoUploadFinish = false;
                    }
                    break;
            }
        }
    };

    private void release() {
        new Thread(() -> {
            // The request body is built as a JSONObject from a map and sent with the token through
            // the presenter. The answer comes back in releaseRecordSuccess.
            Map<String, Object> map = new HashMap<>();
            map.put("user_id", mUserId);
            map.put("catalog_id", mStoryTypeId);
            map.put("album_id", mAlbumId);
            map.put("name", etTitle.getText().toString().trim());
            map.put("description", etIdea.getText().toString().trim());
            map.put("subject", "");
            // Same index + 1 encoding as saveToLocal, so the server and drafts share the same type
            // numbers.
            int releaseType = 0;
            for (int i = 0; i < rgReleaseType.getChildCount(); i++) {
                RadioButton rb = (RadioButton) rgReleaseType.getChildAt(i);
                if (rb.isChecked()) {
                    releaseType = i + 1;
                    break;
                }
            }
            map.put("publish_type", releaseType);
            map.put("storage_type", "qiniu");
            // Length is sent as a float built from the stored integer audio length.
            map.put("length", (float) mAudioLength);
            map.put("url", mUploadedAudioPath);
            // The same uploaded picture address fills both picture fields.
            map.put("pic", mUploadedPhotoPath);
            map.put("pic_3rd", mUploadedPhotoPath);
            map.put("book_id", mBookId);
            JSONObject jsonObject = new JSONObject(map);
            mPresenter.releaseRecord(mToken, jsonObject.toString());
        }).start();
    }

    private void showSelectAlbumDialog() {
        mSelectAlbumDialog = new SelectAlbumDialog(ReleaseRecordActivity.this);
        // A row without album data is the "add album" entry. The new album then returns through
        // EventBus to activityOnEvent instead of through this listener.
        mSelectAlbumDialog.setListener(bean -> {
            AlbumBean.DataBean dataBean = bean.getAlbumDataBean();
            if (dataBean == null) {
                //添加专辑
                startActivity(MyAlbumAddActivity.getIntent(this));
            } else {
                tvAddToAlbum.setText(dataBean.getName());
                tvAddToAlbum.setTextColor(ContextCompat.getColor(this, R.color.maintitle));
                mAlbumId = dataBean.getId();
            }
        });
        // Cached albums are shown at once, and a fresh fetch is started. getAlbumsSuccess then
        // refreshes the open dialog and requests each album's audio count.
        mSelectAlbumDialog.show();
        new Thread(() -> mPresenter.getAlbums(mUserId)).start();
        if (mAlbumData != null)
            mSelectAlbumDialog.setData(mAlbumData);
    }

    private void showPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            if (options1Items != null && !options1Items.isEmpty() && options2Items != null && !options2Items.isEmpty()) {
                CatalogBean catalogBean = options2Items.get(options1).get(options2);
                tvSelectStory.setText(catalogBean.getPickerViewText());
                tvSelectStory.setTextColor(ContextCompat.getColor(this, R.color.maintitle));
                mStoryTypeId = catalogBean.getId();
            }
        })
                .setSubmitColor(ContextCompat.getColor(this, R.color.pagebtn))
                .setCancelColor(ContextCompat.getColor(this, R.color.pagebtn))
                .setSubCalSize(20)
                .setContentTextSize(22)
                .build();
        // Both lists must be index-aligned, which getCatalogAllSuccess keeps by adding one child
        // list per parent.
        pvOptions.setPicker(options1Items, options2Items);
        pvOptions.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards camera and gallery results so that PhotoUtils can call the callback set up in
        // onCreate.
        PhotoUtils.getInstance().bindForResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void activityOnEvent(EventCenter eventCenter) {
        int code = eventCenter.getEventCode(); // 获取事件的code值
        switch (code) {
            case EventCenter.EVENT_CODE_ADD_ALBUM_SUCCESS:
                AddAlbumBean.DataBean dataBean = (AddAlbumBean.DataBean) eventCenter.getData();
                // Null check guards against the event arriving after views were unbound.
                if (tvAddToAlbum != null) {
                    tvAddToAlbum.setText(dataBean.getName());
                    tvAddToAlbum.setTextColor(ContextCompat.getColor(this, R.color.maintitle));
                    mAlbumId = dataBean.getId();
                }
                break;
        }
    }

    private void checkPermission(String[] perms, int requestCode) {
        // When permissions are already held, it proceeds at once without a system prompt.
        if (EasyPermissions.hasPermissions(this, perms)) {
            onGranted(requestCode);
        } else {
            EasyPermissions.requestPermissions(this, "权限", requestCode, perms);
        }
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
    public void onPermissionsDenied(int requestCode, List<String> list) {
        // A plain denial does nothing. Only a permanent denial sends the user to the system
        // settings dialog.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("权限设置")
                    .setPositiveButton("设置")
                    .setRationale("当前应用缺少必要权限,可能会造成部分功能受影响！请点击\"设置\"-\"权限\"-打开所需权限。最后点击两次后退按钮，即可返回")
                    .build()
                    .show();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first touch of a gesture is checked, so drags and lifts never close the
        // keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev))
                hideKeyboard(v.getWindowToken());
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            // True when the touch is outside the focused EditText's window bounds. For a field at
            // (100, 200) sized 300 by 50, a tap at x = 50 fails x > 100, so the keyboard hides,
            // while a tap at (150, 220) keeps it.
            return !(event.getX() > l[0])
                    || !(event.getX() < (l[0] + v.getWidth()))
                    || !(event.getY() > l[1]) || !(event.getY() < (l[1] + v.getHeight()));
        }
        // Focus on anything other than an EditText never hides the keyboard.
        return false;
    }

    private void hideKeyboard(IBinder t) {
        if (null != t) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (null != imm)
                imm.hideSoftInputFromWindow(t, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 设置文字显示
     */
    private SpannableString getTextSpan(@NonNull String text) {
        // The text must have at least four characters. The span boundary is length minus 4, so
        // everything before the last four characters gets the first colour and those four get the
        // second.
        final SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#2a2937")),
                0,
                text.length() - 4,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#e01415")),
                text.length() - 4,
                text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public void onDismiss(Object o) {
        // Clears the Back-key interception once the picture sheet closes, whether by choice,
        // cancel or Back.
        dontExit = false;
        mAlertView = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Relies on mAlertView being set whenever dontExit is true. onDismiss clears both
        // together.
        if (keyCode == KeyEvent.KEYCODE_BACK && dontExit) {
            mAlertView.dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The static reference is cleared before teardown so that other screens stop reaching this
        // instance.
        releaseActivity = null;
        if (unBinder != null) {
            unBinder.unbind();
        }
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void getTokenData(String bean, String type) {
        try {
            // Tokens are used only when msg is non-null and not "0". In that case nothing is
            // uploaded and no failure is reported. Any parse or upload setup exception is reported
            // through onUploadFailed.
            QiNiuBean qiNiuBean = mGson.fromJson(bean, QiNiuBean.class);
            String msg = qiNiuBean.getMsg();
            if (msg != null && !msg.equals("0")) {
                QiNiuBean.DataBean dataBean = qiNiuBean.getData();
                String mKey = dataBean.getKey();
                String token = dataBean.getToken();
                UploadManager uploadManager = new UploadManager(net.RetrofitAndOkhttpAndRxAndriodUtil.qiniuConfiguration());
                if (qiNiuBean.isOk()) {
                    switch (type) {
                        case "1":
                            // Audio success stores the returned key as the remote audio address
                            // and sends message code 1 to the join handler.
                            uploadManager.put(mLocalAudioPath, mKey, token, (key, info, response) -> {
                                if (info.isOK()) {
                                    String text = response.toString();
                                    QiNiuUploadBean qiNiuUpload = mGson.fromJson(text, QiNiuUploadBean.class);
                                    mUploadedAudioPath = qiNiuUpload.getKey();
                                    mHandler.sendEmptyMessage(AUDIO_SAVE_TO_LOCAL);
                                    LogUtils.i(TAG, "Upload Success" + qiNiuUpload.toString());
                                } else {
                                    LogUtils.i(TAG, "Upload Fail");
                                    onUploadFailed();
                                }
                                LogUtils.i(TAG, key + ",\r\n " + info + ",\r\n " + response);
                            }, null);
                            break;
                        case "2":
                            uploadManager.put(mLocalPhotoPath, mKey, token, (key, info, response) -> {
                                if (info.isOK()) {
                                    String text = response.toString();
                                    QiNiuUploadBean qiNiuUpload = mGson.fromJson(text, QiNiuUploadBean.class);
                                    // The remote picture address is a fixed base plus the returned
                                    // key. Clearing the local path afterwards stops a retry from
                                    // uploading it again.
                                    mUploadedPhotoPath = "http://images.audio-app.example/" + qiNiuUpload.getKey();
                                    mLocalPhotoPath = null;
                                    mHandler.sendEmptyMessage(AUDIO_RELEASE);
                                    LogUtils.i(TAG, "Upload Success" + qiNiuUpload.toString());
                                } else {
                                    LogUtils.i(TAG, "Upload Fail");
                                    // Upload callbacks may not run on the UI thread, so
                                    // onUploadFailed posts its toast and dismissal with
                                    // runOnUiThread.
                                    onUploadFailed();
                                }
                                LogUtils.i(TAG, key + ",\r\n " + info + ",\r\n " + response);
                            }, null);
                            break;
                    }
                } else {
                    LogUtils.d(TAG, qiNiuBean.toString());
                    onUploadFailed();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            onUploadFailed();
        }
    }

    @Override
    public void getCatalogAllSuccess(String bean) {
        CatalogAllBean catalogAllBean = mGson.fromJson(bean, CatalogAllBean.class);
        if (catalogAllBean.isOk()) {
            List<CatalogAllBean.DataBean> dataBeans = catalogAllBean.getData();
            for (CatalogAllBean.DataBean dataBean : dataBeans) {
                // One top-level category is skipped by name together with its children, so both
                // lists skip it and stay aligned.
                if (TextUtils.equals(dataBean.getName(), "安抚音乐"))
                    continue;
                options1Items.add(new CatalogBean(dataBean.getId(), dataBean.getName()));
                List<CatalogAllBean.DataBean.ChildrenBean> children = dataBean.getChildren();
                List<CatalogBean> catalogBeans = new ArrayList<>();
                if (children != null && !children.isEmpty()) {
                    for (CatalogAllBean.DataBean.ChildrenBean b : children) {
                        catalogBeans.add(new CatalogBean(b.getId(), b.getName()));
                    }
                } else {
                    // A parent without children still gets a one-item list holding an empty
                    // CatalogBean, which keeps options2Items index-aligned with options1Items.
                    catalogBeans.add(new CatalogBean("", ""));
                }
                options2Items.add(catalogBeans);
            }
            // Results are appended, not replaced, so this is expected to run once per screen.
            mHasCatalogData = true;
        }
    }

    @Override
    public void getAlbumsSuccess(String bean) {
        AlbumBean albumBean = mGson.fromJson(bean, AlbumBean.class);
        if (albumBean.isOk()) {
            String audioTotal = String.valueOf(albumBean.getRows());
            if (TextUtils.isEmpty(audioTotal))
                return;
            // The data is cached for showSelectAlbumDialog. Per-album counts are requested only
            // while a dialog exists, since only the dialog shows them.
            mAlbumData = albumBean.getData();
            if (mSelectAlbumDialog != null) {
                mSelectAlbumDialog.setData(mAlbumData);
                for (AlbumBean.DataBean dataBean : mAlbumData) {
                    if (mPresenter != null)
                        mPresenter.getAudiosByAlbumId(dataBean.getId());
                }
            }
        } else {
            LogUtils.d("audioAlbumBean", albumBean.toString());
        }
    }

    @Override
    public void getAudiosByAlbumIdSuccess(String bean, String albumId) {
        AudioBean audioBean = mGson.fromJson(bean, AudioBean.class);
        if (audioBean.isOk()) {
            int audioNum = audioBean.getRows();
            updateAlbumAudioNum(audioNum, albumId);
        } else {
            // A failed count request still updates the dialog and shows 0 for that album.
            updateAlbumAudioNum(0, albumId);
        }
    }

    @Override
    public void releaseRecordSuccess(String bean) {
        try {
            ReleaseRecordBean releaseRecordBean = mGson.fromJson(bean, ReleaseRecordBean.class);
            if (releaseRecordBean.isOk()) {
                // Release record share is 20, which brings the total to 80 after both uploads.
                mProgress += 20;
                mLoadingDialog.updateMsg("上传进度:" + mProgress);
                new Thread(() -> {
                    ReleaseRecordBean.DataBean dataBean = releaseRecordBean.getData();
                    String id = dataBean.getId();
                    String url = dataBean.getUrl();
                    // The server's audio URL is Base64-encoded with DecodeUser before being passed
                    // with the record id to post2AAC.
                    url = DecodeUser.getBase64(url);
                    mPresenter.post2AAC(id, url);
                }).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void post2AACSuccess(String bean) {
        try {
            Post2AACBean post2AACBean = mGson.fromJson(bean, Post2AACBean.class);
            if (post2AACBean.isOk()) {
                // The final 20 brings progress to 100. Only then is the local MP3 deleted and the
                // recording screens closed.
                mProgress += 20;
                mLoadingDialog.updateMsg("上传进度:" + mProgress);
                File f = new File(mLocalAudioPath);
                if (f.exists()) {
                    boolean delete = f.delete();
                }
                if (FreedomTranscribeActivity.freedomTranscribeActivity != null) {
                    FreedomTranscribeActivity.freedomTranscribeActivity.finish();
                }
                if (TextTranscribeActivity.textTranscribeActivity != null) {
                    TextTranscribeActivity.textTranscribeActivity.finish();
                }
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
                // Opens the audio list with argument 1. A draft save uses 3.
                startActivity(My_AudioActivity.getIntent(this, 1));
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateAlbumAudioNum(int num, String albunId) {
        // Counts that arrive after the dialog reference is gone are dropped.
        if (mSelectAlbumDialog != null)
            mSelectAlbumDialog.updateAlbumAudioNum(num, albunId);
    }

    private void onUploadFailed() {
        // Posted to the UI thread because it is called from upload callbacks and background
        // parsing. Uploads already in progress are not cancelled.
        runOnUiThread(() -> {
            CommonTools.showToast(ReleaseRecordActivity.this, "上传失败");
            if (mLoadingDialog != null)
                mLoadingDialog.dismiss();
        });
    }
}
