/*
 * Drives the "my" profile screen: it shows the stored user's name, avatar, fan, follow and audio
 * counts, or a logged-out placeholder state when no user ID is stored. init reads the user ID from
 * the "login" preferences and asks MyPresenter for the profile and two audio totals. The presenter
 * answers through getPresenter, getAllAudio and getMyAudio, and a Handler waits for both totals
 * before it writes their sum. Loading starts the first time the fragment becomes visible and runs
 * again on each later onResume. Taps open related activities, sending logged-out users to
 * LoginActivity instead, and a local broadcast receiver spins the player icon while audio plays.
 */
package com.lordalix.app.fragment;

import MVP.BaseMvpFragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lordalix.app.R;
import com.lordalix.app.activity.FansActivity;
import com.lordalix.app.activity.FeedbackActivity;
import com.lordalix.app.activity.FollowActivity;
import com.lordalix.app.activity.HistoryActivity;
import com.lordalix.app.activity.LoginActivity;
import com.lordalix.app.activity.MyCollectionActivity;
import com.lordalix.app.activity.MyDownloadActivity;
import com.lordalix.app.activity.My_AudioActivity;
import com.lordalix.app.activity.PlayerActivity;
import com.lordalix.app.activity.PodcastActivity;
import com.lordalix.app.activity.SettingActivity;
import com.lordalix.app.messagecenter.bean.MessageCenterBean;
import com.lordalix.app.my.bean.MyBean;
import com.lordalix.app.my.callback.Callback_My;
import com.lordalix.app.my.presenter.MyPresenter;
import com.lordalix.app.my_Audio.bean.AllAudioBean;
import com.lordalix.app.my_Audio.bean.UserAudioBean;
import com.lordalix.app.utils.AppConstants;
import com.lordalix.app.utils.CommonTools;
import com.lordalix.app.utils.EmptyUtils;
import com.lordalix.app.utils.LogUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class My_Fragment extends BaseMvpFragment<My_Fragment, MyPresenter> implements Callback_My.getMian {

    @BindView(R.id.my_sd)
    SimpleDraweeView mySd;
    @BindView(R.id.my_login_title)
    TextView myLoginTitle;
    @BindView(R.id.my_login)
    TextView myLogin;
    @BindView(R.id.my_fensi_count)
    TextView myFensiCount;
    @BindView(R.id.my_guanzhu_count)
    TextView myGuanzhuCount;
    @BindView(R.id.my_rl_login)
    RelativeLayout myRlLogin;
    @BindView(R.id.my_ll_fensi)
    LinearLayout myLlFensi;
    @BindView(R.id.my_ll_guanzhu)
    LinearLayout myLlGuanzhu;
    @BindView(R.id.my_rl_baby)
    RelativeLayout myRlBaby;
    @BindView(R.id.my_rl_shoutinglishi)
    RelativeLayout myRlShoutinglishi;
    @BindView(R.id.my_rl_aixinzhi)
    RelativeLayout myRlAixinzhi;
    @BindView(R.id.my_rl_shoucang)
    RelativeLayout myRlShoucang;
    @BindView(R.id.my_rl_shezhi)
    RelativeLayout myRlShezhi;
    @BindView(R.id.my_rl_fenxiang)
    RelativeLayout myRlFenxiang;
    @BindView(R.id.my_xiaoxi)
    ImageView myXiaoxi;
    @BindView(R.id.my_bofangqi)
    ImageView myBofangqi;

    @BindView(R.id.tv_aixinzhi_count)
    TextView tvAixinzhiCount;
    @BindView(R.id.my_ll_shengyin)
    LinearLayout myLlShengyin;
    @BindView(R.id.my_shengyin_count)
    TextView myShengyinCount;
    /**
     * Set in onCreateView and used in onDestroyView to clear the bound view fields.
     */
    private Unbinder unbinder;
    /**
     * Created with the fragment, registered in onCreateView and unregistered in onDestroyView, so
     * it receives broadcasts only while the view exists.
     */
    private MusicReceiver mMusicReceiver = new MusicReceiver();
    /**
     * Assigned in initPresenter, which the base class calls; init uses it, so that call has to
     * happen before the first init.
     */
    private MyPresenter myPresenter;
    /**
     * An empty string or "0" counts as logged out in init and in every login-gated click.
     */
    private String userid;  //用户id
    private Gson mGson;
    private List<MessageCenterBean.DataBean> messageCenterBeanList = new ArrayList<>();
    // 是否已加载过数据
    private boolean hasLoadedData = false;
    /**
     * Stops the first onResume from repeating the load that setUserVisibleHint already started.
     */
    private boolean isFirstIn = true;

    private String isShowNotiStr;
    /**
     * Row totals from the two audio requests; initMyAudioNum adds them once both have arrived.
     */
    private int allRows;
    private int myRows;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, null);
        // ButterKnife fills the @BindView fields and wires onViewClicked here, so no view field is
        // usable before this line.
        unbinder = ButterKnife.bind(this, view);
        mGson = new Gson();
        initMusicReceiver();
        KeyboardUtils.hideSoftInput(getActivity());
        // A shared static flag that is reset each time this view is created.
        AppConstants.isMesFlags = false;
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 首次可见且尚未加载数据时执行加载
        if (isVisibleToUser && !hasLoadedData) {
            // hasLoadedData is set only after init returns, and nothing here resets it, so this
            // path loads at most once for each fragment instance.
            init();
            hasLoadedData = true;
        }
    }

    private void init() {

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("login", getActivity().MODE_PRIVATE);
        userid = sharedPreferences.getString("userid", "");
        isShowNotiStr = sharedPreferences.getString("notification", "");

        // Logged in means a non-empty ID other than "0". Only then are the three requests sent;
        // otherwise the header is reset to the logged-out state.
        if (!TextUtils.isEmpty(userid) && !userid.equals("0")) {
            myPresenter.getDataUrl(userid);
            // 获取数据库中所有音频数量
            Map<String, String> allMap = new HashMap<>();
            allMap.put("userid", userid);
            // Page size 1 keeps the response small, because only the rows total is read from it in
            // getAllAudio.
            allMap.put("pageNumber", String.valueOf(1));
            allMap.put("pageSize", String.valueOf(1));
            myPresenter.getAllAudios("audio/audios", allMap);
            Map<String, String> myMap = new HashMap<>();
            myMap.put("userid", userid);
            // The status=1 filter makes this a separate count that getMyAudio stores in myRows.
            myMap.put("status", String.valueOf(1));
            myMap.put("pageNumber", String.valueOf(1));
            myMap.put("pageSize", String.valueOf(1));
            myPresenter.getUserAudioUrl("audio/audios.audit", myMap);

        } else {
            // Each count is reset to "0" so that values from an earlier logged-in load do not
            // linger after logout.
            mySd.setImageURI("res://com.lordalix.lordalix/2131230823");
            myLoginTitle.setText("马上登陆，体验更多功能");
            myFensiCount.setText("0");
            myGuanzhuCount.setText("0");
            myShengyinCount.setText("0");
            myLogin.setText("点击登录");
        }
    }

    /**
     * 注册音频状态广播接收器
     */
    private void initMusicReceiver() {
        // These three action strings must match the ones the player broadcasts; MusicReceiver
        // switches on the same literals.
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_STATUS_MUSIC_PLAY");
        filter.addAction("ACTION_STATUS_MUSIC_PAUSE");
        filter.addAction("ACTION_STATUS_MUSIC_STOP");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mMusicReceiver, filter);
    }

    @Override
    public MyPresenter initPresenter() {
        myPresenter = new MyPresenter(this);
        return myPresenter;
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Unregistering here pairs with the registration in onCreateView, so a recreated view does
        // not leave two receivers registered.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mMusicReceiver);
        super.onDestroyView();
    }

    @OnClick({R.id.my_bofangqi, R.id.my_download, R.id.my_ll_fensi, R.id.my_rl_shezhi, R.id.my_rl_shoutinglishi, R.id.my_rl_shoucang, R.id.my_rl_fenxiang, R.id.my_rl_login, R.id.my_ll_shengyin, R.id.my_ll_guanzhu, R.id.my_xiaoxi, 2131296936, 2131296937})
    public void onViewClicked(View view) {
        // Each case repeats the same logged-in test as init. IDs that have no matching case do
        // nothing.
        switch (view.getId()) {
            case R.id.my_ll_shengyin:       //我的声音
                if (!TextUtils.isEmpty(userid) && !userid.equals("0")) {
                    startActivity(new Intent(getContext(), My_AudioActivity.class));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    // The transition override is applied right after startActivity, so the login
                    // screen slides down in while the current screen stays still.
                    getActivity().overridePendingTransition(R.anim.slide_down_in, R.anim.no_slide);
                }
                break;
            case R.id.my_rl_login:
                if (!TextUtils.isEmpty(userid) && !userid.equals("0")) {
                    startActivity(PodcastActivity.getIntent(getContext(), userid));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    getActivity().overridePendingTransition(R.anim.slide_down_in, R.anim.no_slide);
                }
                break;
            case R.id.my_ll_fensi:      //粉丝
                if (!TextUtils.isEmpty(userid) && !userid.equals("0")) {
                    startActivity(FansActivity.getIntent(getContext(), userid));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    getActivity().overridePendingTransition(R.anim.slide_down_in, R.anim.no_slide);
                }
                break;
            case R.id.my_ll_guanzhu:        //关注
                if (!TextUtils.isEmpty(userid) && !userid.equals("0")) {
                    startActivity(FollowActivity.getIntent(getContext(), userid));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    getActivity().overridePendingTransition(R.anim.slide_down_in, R.anim.no_slide);
                }
                break;
            case R.id.my_rl_shoutinglishi:     //历史记录
                // History and settings open whether or not the user is logged in.
                startActivity(new Intent(getContext(), HistoryActivity.class));
                break;
            case R.id.my_rl_shoucang:       //我的收藏
                if (!TextUtils.isEmpty(userid) && !userid.equals("0")) {
                    startActivity(new Intent(getContext(), MyCollectionActivity.class));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    getActivity().overridePendingTransition(R.anim.slide_down_in, R.anim.no_slide);
                }
                break;
            case R.id.my_rl_shezhi:     //设置
                startActivity(new Intent(getContext(), SettingActivity.class));
                break;
            case R.id.my_rl_fenxiang:
                if (!TextUtils.isEmpty(userid) && !userid.equals("0")) {
                    startActivity(new Intent(getContext(), FeedbackActivity.class));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    getActivity().overridePendingTransition(R.anim.slide_down_in, R.anim.no_slide);
                }
                break;
            case R.id.my_xiaoxi:               //系统消息
                if (!TextUtils.isEmpty(userid) && !userid.equals("0")) {
                    // Writes "1" to the same "notification" key that init reads into
                    // isShowNotiStr; commit writes to disk synchronously before the toast is
                    // shown.
                    SharedPreferences.Editor edit = getActivity().getSharedPreferences("login", getActivity().MODE_PRIVATE).edit();
                    edit.putString("notification", "1");
                    edit.commit();
                    CommonTools.showToast(getActivity(), "系统消息研发中");
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    getActivity().overridePendingTransition(R.anim.slide_down_in, R.anim.no_slide);
                }
                break;
            case R.id.my_bofangqi:
                SPUtils spUtils = SPUtils.getInstance();
                String audio_id = spUtils.getString("id"); // 故事音频id
                String userAudioId = spUtils.getString("audit_id"); // 用户上传音频id
                // The player opens if either a story audio ID or a user-upload audio ID is stored
                // in SPUtils' default store; the user is warned only when both are empty.
                if (!TextUtils.isEmpty(audio_id) || !TextUtils.isEmpty(userAudioId)) {
                    startActivity(PlayerActivity.getPlayIntent(getContext()));
                } else {
                    CommonTools.showToast(getContext(),"当前播放列表中没有故事音频");
                }
                break;
            case R.id.my_download:
                startActivity(new Intent(getContext(),MyDownloadActivity.class));
                break;

        }
    }

    @Override
    public void getPresenter(String jsonBean) {
        // The profile JSON is parsed here; name and pic are cached in SPUtils so other screens can
        // read them without another request.
        MyBean myBean = mGson.fromJson(jsonBean, MyBean.class);
        if (myBean.isOk()) {
            String name = myBean.getData().getName();
            String pic = myBean.getData().getPic();
            String phoneNumber = myBean.getData().getMobile();
            int fansCount = myBean.getData().getFans_count();
            int followCount = myBean.getData().getFollows_count();
            SPUtils spUtils = SPUtils.getInstance();
            spUtils.put("name", name);
            spUtils.put("pic", pic);
            // 判断用户是否有名字，没有则用手机号替代
            if (!TextUtils.isEmpty(name) && !name.equals("0")) {
                myLogin.setText(name);
            } else {
                myLogin.setText(EmptyUtils.getPhoneNumber(phoneNumber));
            }
            mySd.setImageURI(pic);
            myLoginTitle.setText("查看或编辑个人资料");
            myFensiCount.setText(String.valueOf(fansCount));
            myGuanzhuCount.setText(String.valueOf(followCount));

        } else {
            // A response that is not ok leaves the header as it was and only writes a debug log.
            LogUtils.d("my", myBean.toString());
        }
    }

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        boolean mGetAllAudiosSuccess = false;
        boolean mGetUnCheckedAudiosSuccess = false;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The two messages can arrive in either order. For example, if 2 comes first, only the
            // unchecked flag is set; when 1 then arrives, both flags are true, the sum is shown
            // and both flags go back to false, so the next round waits for two fresh replies.
            switch (msg.what) {
                case 1:
                    mGetAllAudiosSuccess = true;
                    if (mGetUnCheckedAudiosSuccess) {
                        initMyAudioNum();
                        mGetAllAudiosSuccess = false;
                        mGetUnCheckedAudiosSuccess = false;
                    }
                    break;
                case 2:
                    mGetUnCheckedAudiosSuccess = true;
                    if (mGetAllAudiosSuccess) {
                        initMyAudioNum();
                        mGetAllAudiosSuccess = false;
                        mGetUnCheckedAudiosSuccess = false;
                    }
                    break;
            }
        }
    };

    @Override
    public void getAllAudio(String jsonBean) {
        try {
            // Parse errors are caught and printed, and no message is posted, so a bad reply leaves
            // the pending flag unset and the shown count unchanged.
            AllAudioBean allAudios = mGson.fromJson(jsonBean, AllAudioBean.class);
            if (allAudios != null && allAudios.isOk()) {
                // The rows total is stored before the message is sent, so the handler always reads
                // the new value.
                allRows = allAudios.getRows();
                mHandler.sendEmptyMessage(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getMyAudio(String jsonBean) {
        try {
            UserAudioBean uncheckedAudios = mGson.fromJson(jsonBean, UserAudioBean.class);
            if (uncheckedAudios != null && uncheckedAudios.isOk()) {
                // Only ok responses update myRows and signal the handler; a failed request means
                // the sum waits until a later init sends both requests again.
                myRows = uncheckedAudios.getRows();
                mHandler.sendEmptyMessage(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initMyAudioNum() {
        // For example, 12 total rows plus 3 status-1 rows shows 15.
        int allChecked = allRows + myRows;
        myShengyinCount.setText(String.valueOf(allChecked));
    }

    @Override
    public void onResume() {
        super.onResume();
        KeyboardUtils.hideSoftInput(getActivity());
        // 避免第一次加载重复获取数据
        if (!isFirstIn) {
            init();
        }
        isFirstIn = false;
    }

    /**
     * 播放器状态广播接收器
     */
    class MusicReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A broadcast without an action is ignored instead of failing in the string switch.
            if (action == null) {
                return;
            }
            switch (action) {
                case "ACTION_STATUS_MUSIC_PLAY":// 播放
                    // The icon field is null after unbind, so this guard skips broadcasts that
                    // arrive between unbind and unregistering in onDestroyView.
                    if (myBofangqi != null) {
                        myBofangqi.setImageResource(R.mipmap.bofangqi_zhuandong);
                        // Turns the icon a full 360 degrees around its own center; with a linear
                        // interpolator, 2000 ms per turn and a repeat count of -1 (infinite), it
                        // spins at a steady speed until the animation is cleared.
                        RotateAnimation mRotateAnimation = new RotateAnimation(
                                0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                                Animation.RELATIVE_TO_SELF, 0.5f);

                        mRotateAnimation.setInterpolator(new LinearInterpolator());
                        mRotateAnimation.setDuration(2000);
                        mRotateAnimation.setRepeatCount(-1);
                        myBofangqi.setAnimation(mRotateAnimation);
                        myBofangqi.startAnimation(mRotateAnimation);
                    }
                    break;
                case "ACTION_STATUS_MUSIC_PAUSE":// 暂停

                    if (myBofangqi != null) {
                        // Pause and stop are handled the same way: the spin is cleared before the
                        // still icon is restored.
                        myBofangqi.clearAnimation();
                        myBofangqi.setImageResource(R.mipmap.bofangqi);
                    }
                    break;
                case "ACTION_STATUS_MUSIC_STOP":// 停止

                    if (myBofangqi != null) {
                        myBofangqi.clearAnimation();
                        myBofangqi.setImageResource(R.mipmap.bofangqi);
                    }
                    break;
            }
        }
    }
}
