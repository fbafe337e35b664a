/*
 * Shows the list of pieces under one catalog or album, with a header image, title and description
 * taken from the launching Intent. onCreate reads the stored login values and the Intent extras,
 * fills the header and attaches an empty list adapter. It then asks the presenter, on a worker
 * thread, for "book/books" in descending order. The reply comes back as a JSON string through
 * getPresenter, which fills the adapter and the count label. The sort button flips isPaiXuFlag and
 * sends the same request in the other order. Tapping an item needs a stored token and user id, and
 * opens the login screen when either is missing.
 */
package com.lordalix.app.activity;

import MVP.BaseMvpActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import com.lordalix.app.R;
import com.lordalix.app.classifydetails.general.adapter.ClassifyDetailsAdapter;
import com.lordalix.app.classifydetails.general.bean.ClassifyDetailsBean;
import com.lordalix.app.classifydetails.general.callback.CallbackClassifyDetails;
import com.lordalix.app.classifydetails.general.presenter.ClassifyDetailsPresenter;
import com.lordalix.app.utils.EmptyUtils;
import com.lordalix.app.utils.GlideUtils;
import com.lordalix.app.widget.LoadDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ruffian.library.widget.RImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

public class ClassifyDetailsActivity extends BaseMvpActivity<ClassifyDetailsActivity, ClassifyDetailsPresenter> implements CallbackClassifyDetails.getMain,BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Extra keys written by getIntent and read by getIntentParams. Both sides use these constants,
     * so their values only need to stay distinct from one another.
     */
    public static final String CLASSIFY_DETAILS_IMAGEURL = "CLASSIFY_DETAILS_IMAGEURL";
    public static final String CLASSIFY_DETAILS_TITLE = "CLASSIFY_DETAILS_TITLE";
    public static final String CLASSIFY_DETAILS_DESCRIPTION = "CLASSIFY_DETAILS_DESCRIPTION";
    public static final String CLASSIFY_DETAILS_ID = "CLASSIFY_DETAILS_ID";
    public static final String CLASSIFY_DETAILS_TYPE = "CLASSIFY_DETAILS_TYPE";
    @BindView(R.id.classifydetails_back)
    RelativeLayout back;
    @BindView(R.id.classify_details_returnback)
    RelativeLayout finish;
    @BindView(R.id.classify_details_iv)
    RImageView simpleDraweeView;
    @BindView(R.id.classify_details_title)
    TextView title;
    @BindView(R.id.classify_details_description)
    TextView description;
    @BindView(R.id.already_update_pian)
    TextView updatePian;
    @BindView(R.id.paixu_relative)
    RelativeLayout paixuRelative;
    @BindView(R.id.daoxu_or_zhengxu)
    TextView zhengxuTv;//正序或倒序
    @BindView(R.id.daoxu_or_zhengxu_iv)
    ImageView zhengxuOrDaoXuIv;//正序或倒序
    @BindView(R.id.classify_details_recycleview)
    RecyclerView recyclerView;
    private String detailsImageUrl;
    private String detailsTitle;
    private String detailsDescription;
    private String detailsId;
    private String detailsType;//"1" = 专辑
    //Analysis and Display
    private Gson gson;
    /**
     * The same object initPresenter returns, kept here so the worker threads in initData and
     * onViewClicked can call it directly.
     */
    private ClassifyDetailsPresenter classifyDetailsPresenter;
    private ClassifyDetailsAdapter classifyDetailsAdapter;
    /**
     * False while the list is in descending order, which is how initData first loads it. Each sort
     * click flips it before sending the matching request.
     */
    private boolean isPaiXuFlag = false;
    private String mToken;
    private String mUserId;

    /**
     * 传递值
     */
    public static Intent getIntent(Context context, String url, String title, String description, String id, String type) {
        // Builds the Intent callers should use, so the five extras land under the keys
        // getIntentParams reads. Any of them may be null. A null header value is skipped when
        // shown, and a null id sends the request with no id filter.
        Intent intent = new Intent(context, ClassifyDetailsActivity.class);
        intent.putExtra(CLASSIFY_DETAILS_IMAGEURL, url);
        intent.putExtra(CLASSIFY_DETAILS_TITLE, title);
        intent.putExtra(CLASSIFY_DETAILS_DESCRIPTION, description);
        intent.putExtra(CLASSIFY_DETAILS_ID, id);
        intent.putExtra(CLASSIFY_DETAILS_TYPE, type);
        return intent;
    }


    /**
     * 绑定初始化Presenter
     */
    @Override
    public ClassifyDetailsPresenter initPresenter() {
        // The presenter receives this activity as its view, and replies come back through
        // getPresenter.
        classifyDetailsPresenter = new ClassifyDetailsPresenter(this);
        return classifyDetailsPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, which looks up the annotated views in
        // that layout. getIntentParams fills the fields the next three calls read. initShowViews
        // must create the adapter before any reply reaches getPresenter.
        setContentView(R.layout.activity_classify_details);
        ButterKnife.bind(this);
        gson = new Gson();
        //获取传递的值
        getIntentParams();
        //赋值
        setIntentParams();
        //ShowViews
        initShowViews();
        //初始化数据
        initData();

    }


    private void initData() {

        // The dialog is opened here only, not on sort clicks. getPresenter closes it when a
        // non-empty reply arrives.
        LoadDialog.show(this, "加载中..");
        // The request is built off the main thread. The filter key depends on detailsType: type
        // "1" with id "42" gives {albumid=42, sort=desc}, any other type gives {catalogid=42,
        // sort=desc}, and with no id only sort is sent.
        new Thread(() -> {
            Map<String, String> params = new HashMap<>();
            if (EmptyUtils.isNotEmpty(detailsId)) {
                if (TextUtils.equals("1", detailsType)) {//ALBUM_CLASSIFY_DETAILS
                    params.put("albumid", detailsId);
                } else {
                    params.put("catalogid", detailsId);
                }
            }
            params.put("sort", "desc");
            classifyDetailsPresenter.getDataUrl("book/books", params);
        }).start();

    }

    /**
     * 设置监听事件
     */
    private void initShowViews() {
        // Starts with an empty list, which setNewData in getPresenter replaces on each successful
        // reply. Taps on item child views are routed to onItemChildClick.
        classifyDetailsAdapter = new ClassifyDetailsAdapter(this, new ArrayList<>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        classifyDetailsAdapter.bindToRecyclerView(recyclerView);
        classifyDetailsAdapter.setOnItemChildClickListener(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(classifyDetailsAdapter);
    }

    /**
     * 赋值
     */
    private void setIntentParams() {
        // Each header value is applied only when non-empty, so missing extras leave the layout's
        // own defaults in place.
        if (EmptyUtils.isNotEmpty(detailsImageUrl))
            GlideUtils.showNormalImage(this, detailsImageUrl, simpleDraweeView);
        if (EmptyUtils.isNotEmpty(detailsTitle)) title.setText(detailsTitle);
        if (EmptyUtils.isNotEmpty(detailsDescription)) description.setText(detailsDescription);
    }

    /**
     * 获取传递的值
     */
    private void getIntentParams() {

        // Token and user id are read here and again on each item click. Both default to "", which
        // onItemChildClick treats as logged out.
        SharedPreferences sharedPreferences = getSharedPreferences("login", Context.MODE_PRIVATE);
        mToken = sharedPreferences.getString("token", "");
        mUserId = sharedPreferences.getString("userid", "");

        // With no Intent, all five detail fields stay null, and initData then sends only the sort
        // key.
        Intent intent = getIntent();
        if (EmptyUtils.isNotEmpty(intent)) {
            detailsImageUrl = intent.getStringExtra(CLASSIFY_DETAILS_IMAGEURL);
            detailsTitle = intent.getStringExtra(CLASSIFY_DETAILS_TITLE);
            detailsDescription = intent.getStringExtra(CLASSIFY_DETAILS_DESCRIPTION);
            detailsId = intent.getStringExtra(CLASSIFY_DETAILS_ID);
            detailsType = intent.getStringExtra(CLASSIFY_DETAILS_TYPE);
        }

    }


    @OnClick({R.id.classifydetails_back, R.id.paixu_relative, R.id.classify_details_returnback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.classify_details_returnback:
                // Type "1" means this screen was reached from the album list, so that screen is
                // closed too. Both paths also close TextRecordActivity through its static
                // instance, where still set.
                finish();
                if (TextRecordActivity.instance != null) {
                    TextRecordActivity.instance.finish();
                }
                if (TextUtils.equals("1", detailsType) && ClassifyDetailsAlbumActivity.instance != null) {
                    ClassifyDetailsAlbumActivity.instance.finish();
                }
                break;
            // Plain back closes only this screen, leaving any screens beneath it open.
            case R.id.classifydetails_back:
                finish();
                break;
            // Each click refetches from the server rather than reversing the loaded list, and the
            // new list replaces the old one when the reply arrives. Starting from false, the first
            // click sets the flag to true and requests asc, and the second sets it back to false
            // and requests desc.
            case R.id.paixu_relative://排序


                //如果为true
                if (isPaiXuFlag) {
                    //降序
                    isPaiXuFlag = false;
                    zhengxuTv.setText("倒序");
                    zhengxuOrDaoXuIv.setImageResource(R.mipmap.daoxu);
                    // Same parameter map as initData; only the sort value differs between the two
                    // branches.
                    new Thread(() -> {
                        Map<String, String> params = new HashMap<>();
                        if (EmptyUtils.isNotEmpty(detailsId)) {
                            if (TextUtils.equals("1", detailsType)) {//ALBUM_CLASSIFY_DETAILS
                                params.put("albumid", detailsId);
                            } else {
                                params.put("catalogid", detailsId);
                            }
                        }
                        params.put("sort", "desc");
                        classifyDetailsPresenter.getDataUrl("book/books", params);
                    }).start();
                } else {
                    isPaiXuFlag = true;
                    //升序
                    zhengxuTv.setText("正序");
                    zhengxuOrDaoXuIv.setImageResource(R.mipmap.zhengxu);
                    new Thread(() -> {
                        Map<String, String> params = new HashMap<>();
                        if (EmptyUtils.isNotEmpty(detailsId)) {
                            if (TextUtils.equals("1", detailsType)) {//ALBUM_CLASSIFY_DETAILS
                                params.put("albumid", detailsId);
                            } else {
                                params.put("catalogid", detailsId);
                            }
                        }
                        params.put("sort", "asc");
                        classifyDetailsPresenter.getDataUrl("book/books", params);
                    }).start();
                }

                break;
        }
    }


    /*****************************Callback Results*********************************/


    @Override
    public void getPresenter(String str) {
        // Handles the reply to the first load and to every sort request. Data is applied only when
        // ok is true and the list has at least one entry, so an empty list keeps the previous list
        // and count. A parse error or a missing data list falls into the catch and is only
        // printed.
        try {
            if (EmptyUtils.isNotEmpty(str)) {
                LoadDialog.dismiss(this);
                ClassifyDetailsBean classifyDetailsBean = gson.fromJson(str, ClassifyDetailsBean.class);
                boolean ok = classifyDetailsBean.isOk();
                String rows = String.valueOf(classifyDetailsBean.getRows());
                if (ok && EmptyUtils.isNotEmpty(rows)) {
                    if (classifyDetailsBean.getData().size() > 0) {
                        // The label counts the entries in this reply: for 12 entries it reads
                        // 已更新12篇.
                        updatePian.setText("已更新"+classifyDetailsBean.getData().size()+"篇");
                        classifyDetailsAdapter.setNewData(classifyDetailsBean.getData());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Login state is read again on each tap, so a login completed on LoginActivity takes
        // effect at the next tap without recreating this screen.
        SharedPreferences sharedPreferences = getSharedPreferences("login", Context.MODE_PRIVATE);
        mToken = sharedPreferences.getString("token", "");
        mUserId = sharedPreferences.getString("userid", "");
        if (TextUtils.isEmpty(mToken) || TextUtils.isEmpty(mUserId)) {
            startActivity(new Intent(this, LoginActivity.class));
            overridePendingTransition(R.anim.slide_down_in,R.anim.no_slide);
        } else {

            // position indexes the adapter's current list, which is the list from the latest
            // applied reply.
            ClassifyDetailsBean.DataBean dataBean =  classifyDetailsAdapter.getData().get(position);

            //文章内容排名
            new Thread(() -> {
                // Reports the opened item together with the token on a worker thread. The reply is
                // subscribed to but ignored, and the item screen opens without waiting for it.
                RetrofitAndOkhttpAndRxAndriodUtil.putHeaderTextRank(mToken,dataBean.getId())
                        .subscribe(new BaseObserver() {
                            @Override
                            public void onSuccess(String data) {

                            }
                        });
            }).start();

            // Opens the item screen with its id, name and original author.
            startActivity(TextTranscribeActivity.getIntent(this,dataBean.getId(), dataBean.getName(),dataBean.getOriginal_author()));
        }
    }

}
