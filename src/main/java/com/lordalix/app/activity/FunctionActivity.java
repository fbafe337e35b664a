/*
 * Shows the audio list for one top-level category, passed in through the launching Intent as
 * "name" and "id", with a popup of sub-categories and two buttons that choose the sort order.
 * onCreate starts a background thread that asks the presenter for the sub-category list and for
 * the first page of audios. The presenter reports back through the three Callback_Function
 * methods: one fills listBeans for the popup, one builds a fresh adapter over listMore, and one
 * appends later pages. Every query reads shared state: the page counter i, the sort flag newFlag
 * and FunctionType, and the chosen itemId/itemName; each sort switch or sub-category pick clears
 * listMore and resets i to 1 before requesting. A local broadcast receiver keeps the player icon
 * spinning in step with playback; it is registered in onCreate and unregistered in onDestroy.
 */
package com.lordalix.app.activity;

import MVP.BaseMvpActivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lordalix.app.R;
import com.lordalix.app.classify.Adapter.FunctionAdapter;
import com.lordalix.app.classify.Adapter.FunctionPopAdapter;
import com.lordalix.app.classify.bean.FunctionBean;
import com.lordalix.app.classify.bean.FunctionListBean;
import com.lordalix.app.classify.bean.FunctionMoreBean;
import com.lordalix.app.classify.bean.PacifyLightBean;
import com.lordalix.app.classify.callback.Callback_Function;
import com.lordalix.app.classify.presenter.FunctionPresenter;
import com.lordalix.app.player.service.MusicService;
import com.lordalix.app.utils.BottomLineItemDecoration;
import com.lordalix.app.utils.CommonTools;
import com.lordalix.app.utils.FunctionOnItemClickListener;
import com.lordalix.app.utils.LogUtils;
import com.lordalix.app.widget.LoadDialog;
import com.blankj.utilcode.util.SPUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分类音频列表页
 */
public class FunctionActivity extends BaseMvpActivity<FunctionActivity, FunctionPresenter> implements Callback_Function.getFunctionMian, FunctionOnItemClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Holds the player icon: a click opens the player screen, and MusicReceiver swaps its image
     * and rotation when playback state changes.
     */
    @BindView(R.id.iv_menu)
    ImageView functionPlayer;
    /**
     * The label shows the current sub-category. Its text is also compared against "全部" and "神话" to
     * decide whether a request filters by catalogid (a picked sub-category) or by top_catalogid
     * (the whole category).
     */
    @BindView(R.id.functionAll)
    TextView functionAll;
    /**
     * The checked state is the arrow drawn next to the label.
     */
    @BindView(R.id.functionArrows)
    RadioButton functionArrows;
    /**
     * Clicking this switches ordering to created_at and FunctionType to "2", then disables itself
     * and enables functionNew.
     */
    @BindView(R.id.functionHot)
    TextView functionHot;
    /**
     * Clicking this switches ordering to play_sum and FunctionType to "1", which is the ordering
     * onCreate starts with.
     */
    @BindView(R.id.functionNew)
    TextView functionNew;
    /**
     * The main list. Its adapter is replaced on every first-page result, and its load-more
     * listener fetches the following pages.
     */
    @BindView(R.id.functionRv)
    XRecyclerView functionRv;
    @BindView(R.id.functionAllLl)
    RelativeLayout functionAllLl;
    /**
     * Rebuilt on each showPopTopWithDarkBg call. The close button and setMyItemOnClickListener
     * call dissmiss on it, so the popup must have been shown at least once before either runs.
     */
    private CustomPopWindow mCustomPopWindow;
    /**
     * Assigned only in initPresenter; the thread started in onCreate uses it, so it must be set
     * before onCreate runs that thread.
     */
    private FunctionPresenter functionPresenter;
    private Unbinder unbinder;
    /**
     * Created in onCreate and used to parse the JSON passed to all three presenter callbacks.
     */
    private Gson gson;
    /**
     * The popup entries. This stays null until a category response reports ok with nonzero rows,
     * and each such response replaces the list rather than appending to it.
     */
    private List<FunctionListBean> listBeans;
    /**
     * The top category name from the Intent; equals is called on it, so the extra must be present.
     * The value "长篇故事" changes the default label to "神话" and leaves out the "全部" popup entry.
     */
    private String name;
    /**
     * Set only by setMyItemOnClickListener and null before the first pick; a non-null value
     * becomes the label restored when functionAll is clicked.
     */
    private String itemName;
    /**
     * The id of the picked popup entry. For the "全部" entry this equals id, because
     * getFunctionPresenter builds that entry from id.
     */
    private String itemId;
    /**
     * flag mirrors whether the arrow is checked, i.e. whether the popup is open. Label clicks and row
     * clicks toggle both together, and popup dismissal clears both.
     */
    boolean flag = false;
    /**
     * When true, load-more and sub-category reloads order by created_at; when false, they order by
     * play_sum.
     */
    boolean newFlag = false;
    boolean hotFlag = true;
    /**
     * Page number, starting at 1. Background threads format it as i + "" when they run, not when
     * they are started, so they send whatever value it has at that moment.
     */
    int i = 1;
    /**
     * The top category id from the Intent. It is sent as top_catalogid and used as the id of the
     * "全部" popup entry.
     */
    String id;
    /**
     * Stays null until the first page arrives with rows, which is why the click paths check it
     * before notifying.
     */
    FunctionAdapter adapter;
    /**
     * One list instance shared by every adapter; it is cleared in place so a still-attached
     * adapter sees it empty right away.
     */
    private List<FunctionMoreBean> listMore = new ArrayList<>();
    private MusicReceiver mMusicReceiver = new MusicReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_function);
        unbinder = ButterKnife.bind(this);
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        id = intent.getStringExtra("id");
        tvTitle.setText(name);
        //设置播放器图标
        functionPlayer.setImageResource(R.mipmap.bofangqi);
        // Reads the service's static status once at creation; later changes arrive through
        // MusicReceiver.
        if (MusicService.musicStatus == MusicService.MusicStatus.PLAY) {
            functionPlayer.setImageResource(R.mipmap.bofangqi_zhuandong);
            // Rotates a full turn about the icon's centre every 2000 ms with linear speed; a
            // repeat count of -1 makes it run until cleared.
            RotateAnimation animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            LinearInterpolator lin = new LinearInterpolator();
            animation.setInterpolator(lin);
            animation.setDuration(2000);//设置动画持续周期
            animation.setRepeatCount(-1);//设置重复次数
            functionPlayer.setAnimation(animation);
            functionPlayer.startAnimation(animation);
        } else {
            functionPlayer.setImageResource(R.mipmap.bofangqi);
        }
        initMusicReceiver();
        // For "长篇故事" the label starts as "神话", otherwise as "全部"; either way the arrow starts
        // unchecked.
        if (name.equals("长篇故事")) {
            functionAll.setText("神话");
            functionArrows.setChecked(false);
        } else {
            functionAll.setText("全部");
            functionArrows.setChecked(false);
        }
        gson = new Gson();
        // Dismissed in getFunctionItemPresenter when the first page result comes back.
        LoadDialog.show(this, "加载中..");
        // Both requests run on one background thread. The first page asks for 10 items ordered by
        // play_sum, with pageNumber "1" because i is still 1, and filtered by top_catalogid.
        new Thread(() -> {
            functionPresenter.getPacifyLightUrl(id);
            Map<String, String> map2 = new HashMap();
            map2.put("top_catalogid", id);
            map2.put("orderField", "play_sum");
            map2.put("pageSize", "10");
            map2.put("pageNumber", i + "");
            functionPresenter.getFunctionItemUrl("audio/audios", map2);
        }).start();
        // The default ordering is already play_sum, so the button that selects it starts
        // unclickable.
        functionNew.setClickable(false);
    }

    /**
     * 初始化广播接收器，并注册
     */
    private void initMusicReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_STATUS_MUSIC_PLAY");
        intentFilter.addAction("ACTION_STATUS_MUSIC_PAUSE");
        intentFilter.addAction("ACTION_STATUS_MUSIC_STOP");
        LocalBroadcastManager.getInstance(this).registerReceiver(mMusicReceiver, intentFilter);
    }

    @Override
    public FunctionPresenter initPresenter() {
        // Keeps its own reference to the presenter so that onCreate and the click paths can call
        // it.
        functionPresenter = new FunctionPresenter(this);
        return functionPresenter;
    }

    @OnClick({R.id.functionAll, R.id.functionAllLl, R.id.iv_back, R.id.iv_menu, R.id.functionHot, R.id.functionNew})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.functionHot:
                // Clear before requesting so getFunctionItemPresenter appends page 1 of the new
                // ordering to an empty list.
                listMore.clear();
                i = 1;
                newFlag = true;
                hotFlag = false;
                FunctionType = "2";
                LoadDialog.show(this);
                functionHot.setClickable(false);
                functionNew.setClickable(true);
                functionHot.setTextColor(getResources().getColor(R.color.pagebtn));
                functionNew.setTextColor(getResources().getColor(R.color.wode_login));
                // A label other than the two defaults means a sub-category was picked, so the
                // query filters by catalogid set to itemId. For example, after picking an entry
                // named "X", page 1 is sent with catalogid set to that entry's id.
                if (!functionAll.getText().equals("全部") && !functionAll.getText().equals("神话")) {
                    new Thread(() -> {
                        Map<String, String> map1 = new HashMap();
                        map1.put("orderField", "created_at");
                        map1.put("catalogid", itemId);
                        map1.put("pageNumber", i + "");
                        map1.put("pageSize", "10");
                        functionPresenter.getFunctionItemUrl("audio/audios", map1);
                    }).start();
                } else {
                    new Thread(() -> {
                        Map<String, String> map2 = new HashMap();
                        map2.put("orderField", "created_at");
                        map2.put("top_catalogid", id);
                        map2.put("pageNumber", i + "");
                        map2.put("pageSize", "10");
                        functionPresenter.getFunctionItemUrl("audio/audios", map2);
                    }).start();
                }
                // Notifying right after the clear shows an empty list while the request is still
                // running.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.functionNew:
                listMore.clear();
                i = 1;
                newFlag = false;
                hotFlag = true;
                FunctionType = "1";
                LoadDialog.show(this);
                functionHot.setClickable(true);
                functionNew.setClickable(false);
                functionNew.setTextColor(getResources().getColor(R.color.pagebtn));
                functionHot.setTextColor(getResources().getColor(R.color.wode_login));
                if (!functionAll.getText().equals("全部") && !functionAll.getText().equals("神话")) {
                    new Thread(() -> {
                        Map<String, String> map1 = new HashMap();
                        map1.put("orderField", "play_sum");
                        map1.put("catalogid", itemId);
                        map1.put("pageNumber", i + "");
                        map1.put("pageSize", "10");
                        functionPresenter.getFunctionItemUrl("audio/audios", map1);
                    }).start();
                } else {
                    new Thread(() -> {
                        Map<String, String> map2 = new HashMap();
                        map2.put("orderField", "play_sum");
                        map2.put("top_catalogid", id);
                        map2.put("pageNumber", i + "");
                        map2.put("pageSize", "10");
                        functionPresenter.getFunctionItemUrl("audio/audios", map2);
                    }).start();
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;

            case R.id.functionAll:
                // Restores the label to the last picked name, or to this category's default,
                // before toggling the arrow and showing the popup.
                if (name.equals("长篇故事")) {
                    if (itemName != null) {
                        functionAll.setText(itemName);
                    } else {
                        functionAll.setText("神话");
                    }
                    if (flag) {
                        //关闭页面
                        functionArrows.setChecked(false);
                        flag = false;
                    } else {
                        //打开页面
                        functionArrows.setChecked(true);
                        flag = true;
                    }
                } else {
                    if (itemName != null) {
                        functionAll.setText(itemName);
                    } else {
                        functionAll.setText("全部");
                    }
                    if (flag) {
                        //关闭页面
                        functionArrows.setChecked(false);
                        flag = false;
                    } else {
                        //打开页面
                        functionArrows.setChecked(true);
                        flag = true;
                    }
                }
                // The popup is rebuilt from listBeans on every click, even when the toggle has
                // just closed the arrow.
                showPopTopWithDarkBg(listBeans);
                break;
            case R.id.functionAllLl:
                // Toggles the arrow like a label click, but leaves the label text as it is.
                if (flag) {
                    //关闭页面
                    functionArrows.setChecked(false);
                    flag = false;
                } else {
                    //打开页面
                    functionArrows.setChecked(true);
                    flag = true;
                }
                showPopTopWithDarkBg(listBeans);
                break;
            case R.id.iv_menu:
                //进入播放页面
                SPUtils spUtils = SPUtils.getInstance();
                String voiceId = spUtils.getString("id");
                String auditId = spUtils.getString("audit_id");
                if (!TextUtils.isEmpty(voiceId) || !TextUtils.isEmpty(auditId)) {
                    startActivity(PlayerActivity.getPlayIntent(this));
                } else {
                    CommonTools.showToast(this, "当前播放列表中没有故事音频");
                }
                break;
        }
    }

    /**
     * "1" pairs with play_sum and "2" with created_at. It is handed to FunctionAdapter only when
     * getFunctionItemPresenter builds a new adapter, so a change shows up with the next page-1
     * result.
     */
    private String FunctionType = "1";

    private void showPopTopWithDarkBg(List<FunctionListBean> listBeans) {
        // Inflates a new popup view on every call, so the grid and its adapter are rebuilt from
        // the list passed in.
        View upView = LayoutInflater.from(this).inflate(R.layout.pop_function, null);
        handleLogic(upView, listBeans);
        // Builds a full-width popup that dims the screen behind it to 0.7 alpha and is anchored at
        // the label.
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .size(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT)
                .setView(upView)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .setOnDissmissListener(() -> {
                    // Both branches keep the label text and clear the arrow and flag, so every way
                    // of dismissing ends with the popup marked closed.
                    if (name.equals("长篇故事")) {
                        functionAll.setText(functionAll.getText());
                        //关闭页面
                        functionArrows.setChecked(false);
                        flag = false;
                    } else {
                        functionAll.setText(functionAll.getText());
                        //关闭页面
                        functionArrows.setChecked(false);
                        flag = false;
                    }
                    Log.e("TAG", "onDismiss");


                })
                .create()
                .showAtLocation(functionAll, Gravity.NO_GRAVITY, 0, Gravity.END);
    }


    /**
     * Lays out the sub-categories in a three-column grid and passes this activity as the adapter's
     * item click listener, so row taps reach setMyItemOnClickListener.
     */
    public void handleLogic(View contentView, List<FunctionListBean> beans) {
        Button button = contentView.findViewById(R.id.popFunctionClase);
        XRecyclerView xRecyclerView = contentView.findViewById(R.id.popFunctionXRv);
        FunctionPopAdapter popAdapter = new FunctionPopAdapter(this, beans, this);
        LinearLayoutManager llm = new GridLayoutManager(this, 3, OrientationHelper.VERTICAL, false);
        xRecyclerView.setLayoutManager(llm);
        xRecyclerView.setAdapter(popAdapter);
        xRecyclerView.addItemDecoration(new BottomLineItemDecoration(this));
        // The popup grid only shows a fixed list, so pull-to-refresh is turned off.
        xRecyclerView.setPullRefreshEnabled(false);
        xRecyclerView.setLoadingMoreProgressStyle(2);
        // The close button keeps the label on the chosen sub-category and does not change itemName
        // or reload the list.
        button.setOnClickListener(v -> {
            mCustomPopWindow.dissmiss();
            functionAll.setText(itemName != null ? itemName : functionAll.getText());
            //关闭页面
            functionArrows.setChecked(false);
            flag = false;
        });
    }

    @Override
    public void getFunctionPresenter(String result) {

        FunctionBean functionBean = gson.fromJson(result, FunctionBean.class);
        boolean ok = functionBean.isOk();
        String rows = String.valueOf(functionBean.getRows());
        if (ok) {
            if (rows != null && !rows.equals("0")) {
                listBeans = new ArrayList<>();
                List<FunctionBean.DataBean> data = functionBean.getData();
                // This category gets no "全部" entry, so every popup row is a real sub-category.
                if (name.equals("长篇故事")) {
                    for (int i = 0; i < data.size(); i++) {
                        listBeans.add(new FunctionListBean(data.get(i).getId(), data.get(i).getName()));
                    }
                } else {
                    listBeans.add(new FunctionListBean(id, "全部"));
                    for (int i = 0; i < data.size(); i++) {
                        listBeans.add(new FunctionListBean(data.get(i).getId(), data.get(i).getName()));
                    }
                }
            }
        } else {
            // On a failed response, the old listBeans stays as it was.
            LogUtils.d("function", functionBean.toString());
        }
    }

    @Override
    public void getFunctionMorePresenter(String result) {
        try {
            PacifyLightBean pacifyLightBean = gson.fromJson(result, PacifyLightBean.class);
            boolean ok = pacifyLightBean.isOk();
            String rows = String.valueOf(pacifyLightBean.getRows());
            // Called before the ok check, so the load-more spinner stops even for a failed or
            // empty page. In that case listMore is unchanged and i stays at the page just
            // requested.
            functionRv.loadMoreComplete();
            if (ok) {
                if (rows != null && !rows.equals("0")) {
                    List<PacifyLightBean.DataBean> dataBeans = pacifyLightBean.getData();
                    for (int i = 0; i < dataBeans.size(); i++) {
                        listMore.add(new FunctionMoreBean(dataBeans.get(i).getPic(), dataBeans.get(i).getPublish_type(), dataBeans.get(i).getName(), dataBeans.get(i).getLength(), dataBeans.get(i).getPlay_sum(), dataBeans.get(i).getId(), dataBeans.get(i).getCreated_at()));
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            // Any parse or processing error here is printed and swallowed, which leaves the list
            // as it was.
            e.printStackTrace();
        }
    }

    @Override
    public void getFunctionItemPresenter(String result) {
        // Dismissed first, so the loading dialog closes whatever the response contains.
        LoadDialog.dismiss(this);

        PacifyLightBean pacifyLightBean = gson.fromJson(result, PacifyLightBean.class);
        boolean ok = pacifyLightBean.isOk();
        String rows = String.valueOf(pacifyLightBean.getRows());
        // If the response reports no rows, no new adapter is built; the old one stays attached to
        // the emptied listMore, so the list shows nothing.
        if (ok) {
            if (rows != null && !rows.equals("0")) {
                List<PacifyLightBean.DataBean> dataBeans = pacifyLightBean.getData();
                for (int i = 0; i < dataBeans.size(); i++) {
                    listMore.add(new FunctionMoreBean(dataBeans.get(i).getPic(), dataBeans.get(i).getPublish_type(), dataBeans.get(i).getName(), dataBeans.get(i).getLength(), dataBeans.get(i).getPlay_sum(), dataBeans.get(i).getId(), dataBeans.get(i).getCreated_at()));
                }
                // A fresh adapter picks up the current FunctionType, so the ordering chosen last
                // is the one passed to the rows.
                adapter = new FunctionAdapter(FunctionActivity.this, listMore, FunctionType);
                LinearLayoutManager llm = new LinearLayoutManager(FunctionActivity.this, LinearLayoutManager.VERTICAL, false);
                functionRv.setLayoutManager(llm);
                functionRv.setAdapter(adapter);
                functionRv.setFocusableInTouchMode(false);
                functionRv.setPullRefreshEnabled(false);
                functionRv.setLoadingMoreProgressStyle(2);
                // Attached again with each page-1 result, and each time it captures the state of
                // the current query through the activity fields.
                functionRv.setLoadingListener(new XRecyclerView.LoadingListener() {
                    @Override
                    public void onRefresh() {

                    }

                    @Override
                    public void onLoadMore() {
                        // Incremented before the thread starts. After page 1 has loaded, the first
                        // load-more asks for pageNumber "2", the next for "3".
                        i++;
                        // Uses the same label test as the click paths to choose between catalogid
                        // set to itemId and top_catalogid set to id.
                        if (!functionAll.getText().equals("全部") && !functionAll.getText().equals("神话")) {
                            if (newFlag) {
                                new Thread(() -> {
                                    Map<String, String> newItemMapN = new HashMap<>();
                                    newItemMapN.put("catalogid", itemId);
                                    newItemMapN.put("pageNumber", i + "");
                                    newItemMapN.put("pageSize", "10");
                                    newItemMapN.put("orderField", "created_at");
                                    presenter.getFunctionMoreUrl("audio/audios", newItemMapN);
                                }).start();
                            } else {
                                new Thread(() -> {
                                    Map<String, String> newItemMapN = new HashMap<>();
                                    newItemMapN.put("catalogid", itemId);
                                    newItemMapN.put("pageNumber", i + "");
                                    newItemMapN.put("pageSize", "10");
                                    newItemMapN.put("orderField", "play_sum");
                                    presenter.getFunctionMoreUrl("audio/audios", newItemMapN);
                                }).start();
                            }
                            // Runs immediately, before the new page arrives; the items themselves
                            // are added later in getFunctionMorePresenter.
                            adapter.notifyDataSetChanged();
                        } else {
                            if (newFlag) {
                                new Thread(() -> {
                                    Map<String, String> newItemMapN = new HashMap<>();
                                    newItemMapN.put("top_catalogid", id);
                                    newItemMapN.put("pageNumber", i + "");
                                    newItemMapN.put("pageSize", "10");
                                    newItemMapN.put("orderField", "created_at");
                                    presenter.getFunctionMoreUrl("audio/audios", newItemMapN);
                                }).start();
                            } else {
                                new Thread(() -> {
                                    Map<String, String> newItemMapN = new HashMap<>();
                                    newItemMapN.put("top_catalogid", id);
                                    newItemMapN.put("pageNumber", i + "");
                                    newItemMapN.put("pageSize", "10");
                                    newItemMapN.put("orderField", "play_sum");
                                    presenter.getFunctionMoreUrl("audio/audios", newItemMapN);
                                }).start();
                            }
                            adapter.notifyDataSetChanged();
                        }

                    }
                });


            }
        } else {
            LogUtils.d("functionitem", pacifyLightBean.toString());
        }
    }

    @Override
    public void setMyItemOnClickListener(View.OnClickListener listener, String itemName, String itemId) {
        listMore.clear();
        if (flag) {
            //关闭页面
            functionArrows.setChecked(false);
            flag = false;
        } else {
            //打开页面
            functionArrows.setChecked(true);
            flag = true;
        }
        // Reset before the threads start, so they request pageNumber "1" for the new sub-category.
        i = 1;
        this.itemId = itemId;
        this.itemName = itemName;
        mCustomPopWindow.dissmiss();
        // Setting the label to the picked name drives the branch below. Picking "全部" makes the
        // label a default, so the reload uses top_catalogid with itemId, which for that entry is
        // the category id.
        functionAll.setText(this.itemName);
        //刷新
        if (!functionAll.getText().equals("全部") && !functionAll.getText().equals("神话")) {
            if (newFlag) {
                new Thread(() -> {
                    Map<String, String> newItemMapN = new HashMap<>();
                    newItemMapN.put("catalogid", itemId);
                    newItemMapN.put("pageNumber", i + "");
                    newItemMapN.put("pageSize", "10");
                    newItemMapN.put("orderField", "created_at");
                    presenter.getFunctionItemUrl("audio/audios", newItemMapN);
                }).start();
            } else {
                new Thread(() -> {
                    Map<String, String> newItemMapY = new HashMap<>();
                    newItemMapY.put("catalogid", itemId);
                    newItemMapY.put("pageNumber", i + "");
                    newItemMapY.put("pageSize", "10");
                    newItemMapY.put("orderField", "play_sum");
                    presenter.getFunctionItemUrl("audio/audios", newItemMapY);
                }).start();
            }

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            if (newFlag) {
                new Thread(() -> {
                    Map<String, String> newItemMap = new HashMap<>();

                    // In this branch itemId is sent as top_catalogid, unlike the catalogid used
                    // when a named sub-category is picked.
                    newItemMap.put("top_catalogid", itemId);
                    newItemMap.put("pageNumber", i + "");
                    newItemMap.put("pageSize", "10");
                    newItemMap.put("orderField", "created_at");
                    functionPresenter.getFunctionItemUrl("audio/audios", newItemMap);
                }).start();
            } else {
                new Thread(() -> {
                    Map<String, String> newItemMapY = new HashMap<>();
                    newItemMapY.put("top_catalogid", itemId);
                    newItemMapY.put("pageNumber", i + "");
                    newItemMapY.put("pageSize", "10");
                    newItemMapY.put("orderField", "play_sum");
                    presenter.getFunctionItemUrl("audio/audios", newItemMapY);
                }).start();
            }


            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }


    }

    /**
     * 接收音乐播放、暂停、停止状态的广播，对应修改播放器图标
     */
    class MusicReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            if (action == null) {
                return;
            }

            switch (action) {
                case "ACTION_STATUS_MUSIC_PLAY":
                    // Checked against null because onDestroy unbinds the views, which sets the
                    // ButterKnife fields to null.
                    if (functionPlayer != null) {
                        // Starts the same endless two-second rotation as onCreate, so the icon
                        // spins whenever playback starts.
                        functionPlayer.setImageResource(R.mipmap.bofangqi_zhuandong);
                        RotateAnimation animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        LinearInterpolator lin = new LinearInterpolator();
                        animation.setInterpolator(lin);
                        animation.setDuration(2000);//设置动画持续周期
                        animation.setRepeatCount(-1);//设置重复次数
                        functionPlayer.setAnimation(animation);
                        functionPlayer.startAnimation(animation);
                    }
                    break;
                case "ACTION_STATUS_MUSIC_PAUSE":
                    if (functionPlayer != null) {
                        // Clearing the animation stops the rotation before the static icon is put
                        // back.
                        functionPlayer.clearAnimation();
                        functionPlayer.setImageResource(R.mipmap.bofangqi);
                    }
                    break;
                case "ACTION_STATUS_MUSIC_STOP":
                    if (functionPlayer != null) {
                        functionPlayer.clearAnimation();
                        functionPlayer.setImageResource(R.mipmap.bofangqi);
                    }
                    break;
                default:

            }

        }

    }


    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMusicReceiver);
        super.onDestroy();
    }
}
