/*
 * Lists the albums under one catalog and opens a chosen album's list of pieces. onCreate reads the
 * catalog id and title from the Intent, shows the title, attaches an empty adapter and asks the
 * presenter, on a worker thread, for "album/albums" filtered by that id. getPresenter fills the
 * list and the count from the JSON reply. The static instance field exposes the live screen so
 * ClassifyDetailsActivity can close it as well. Tapping an album starts ClassifyDetailsActivity
 * with type "1", which makes that screen query by album id.
 */
package com.lordalix.app.activity;

import MVP.BaseMvpActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordalix.app.R;
import com.lordalix.app.classifydetails.special.adapter.ClassifyDetailsAlbumAdapter;
import com.lordalix.app.classifydetails.special.bean.ClassifyDetailsAlbumBean;
import com.lordalix.app.classifydetails.special.callback.CallbackClassifyDetailsAlbum;
import com.lordalix.app.classifydetails.special.presenter.ClassifyDetailsAlbumPresenter;
import com.lordalix.app.utils.EmptyUtils;
import com.lordalix.app.widget.LoadDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ClassifyDetailsAlbumActivity extends BaseMvpActivity<ClassifyDetailsAlbumActivity, ClassifyDetailsAlbumPresenter> implements CallbackClassifyDetailsAlbum.getMain, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * The key's value differs from the constant's name. getIntent and getIntentParams both go
     * through this constant, so only the shared value matters.
     */
    public static final String CLASSIFY_DETAILS_ALBUM_ID = "CLASSIFY_DETAILS_ABBUM_ID";
    public static final String CLASSIFY_DETAILS_ALBUM_TITLE = "CLASSIFY_DETAILS_ALBUM_TITLE";
    /**
     * Set at the end of onCreate and cleared in onDestroy. ClassifyDetailsActivity reads it to
     * close this screen from its return-all button.
     */
    public static ClassifyDetailsAlbumActivity instance;

    @BindView(R.id.classifydetails_album_back)
    RelativeLayout back;
    @BindView(R.id.classify_detailsalbum_returnback)
    RelativeLayout finishAll;
    @BindView(R.id.classifydetails_album_title)
    TextView title;
    @BindView(R.id.classifydetails_album_updatenumber)
    TextView alreadyNumber;
    @BindView(R.id.classifydetails_album_recycleview)
    RecyclerView recyclerView;

    //Intent
    private String albumTitle;
    private String albumId;
    //Analysis and Display
    private Gson gson;
    private ClassifyDetailsAlbumPresenter classifyDetailsAlbumPresenter;
    private ClassifyDetailsAlbumAdapter classifyDetailsAlbumAdapter;

    /**
     * Bind the initialization Presenter
     */
    @Override
    public ClassifyDetailsAlbumPresenter initPresenter() {
        // Kept in a field so the worker thread in initDatas can call it directly.
        classifyDetailsAlbumPresenter = new ClassifyDetailsAlbumPresenter(this);
        return classifyDetailsAlbumPresenter;
    }

    /**
     * @Description: Transfer value
     */
    public static Intent getIntent(Context context, String id, String title) {
        // Either extra may be null. A null id sends the request with no catalog filter, and a null
        // title leaves the layout's title.
        Intent intent = new Intent(context, ClassifyDetailsAlbumActivity.class);
        intent.putExtra(CLASSIFY_DETAILS_ALBUM_ID, id);
        intent.putExtra(CLASSIFY_DETAILS_ALBUM_TITLE, title);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classify_details_album);
        ButterKnife.bind(this);
        gson = new Gson();
        //获取传递的值
        getIntentParams();
        //赋值显示
        setIntentParams();
        //ShowViews
        showViews();
        //初始化数据
        initDatas();
        // Assigned after loading has started, so until this line the field still holds its earlier
        // value: null or a previous screen.
        instance = this;

    }

    @Override
    protected void onDestroy() {
        // Cleared only while it still points here, so destroying an older screen after a newer one
        // has opened keeps the newer reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private void initDatas() {

        LoadDialog.show(this, "加载中..");

        // With albumId "7" the map is {catalogid=7}. Unlike the piece list, no sort key is sent.
        new Thread(() -> {
            Map<String, String> params = new HashMap<>();
            if (EmptyUtils.isNotEmpty(albumId)) params.put("catalogid", albumId);
            classifyDetailsAlbumPresenter.getDataUrl("album/albums", params);
        }).start();

    }


    private void showViews() {
        //create an adapter
        classifyDetailsAlbumAdapter = new ClassifyDetailsAlbumAdapter(this, new ArrayList<>());
        //create a LayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        //Set to vertical direction
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Taps on item child views are routed to onItemChildClick.
        classifyDetailsAlbumAdapter.bindToRecyclerView(recyclerView);
        classifyDetailsAlbumAdapter.setOnItemChildClickListener(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(classifyDetailsAlbumAdapter);
    }


    /**
     * Assign values
     */
    private void setIntentParams() {
        if (EmptyUtils.isNotEmpty(albumTitle))
            title.setText(albumTitle);

    }

    /**
     * Get the passed value
     */
    private void getIntentParams() {
        Intent intent = getIntent();
        if (EmptyUtils.isNotEmpty(intent)) {
            albumId = intent.getStringExtra(CLASSIFY_DETAILS_ALBUM_ID);
            albumTitle = intent.getStringExtra(CLASSIFY_DETAILS_ALBUM_TITLE);
        }
    }


    @OnClick({R.id.classifydetails_album_back, R.id.classify_detailsalbum_returnback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Closes this screen and TextRecordActivity through its static instance, where still set.
            case R.id.classify_detailsalbum_returnback:
                finish();
                if (TextRecordActivity.instance != null) {
                    TextRecordActivity.instance.finish();
                }
                break;
            case R.id.classifydetails_album_back:
                // Closes only this screen.
                finish();
                break;
        }
    }


    /*****************************Callback Results*********************************/


    @Override
    public void getPresenter(String str) {
        // Malformed JSON or a missing data list is caught and only logged. The dialog is dismissed
        // on every reply, and on a failed request, which the model hands on as an empty one.
        try {
            LoadDialog.dismiss(this);
            if (EmptyUtils.isNotEmpty(str)) {
                ClassifyDetailsAlbumBean classifyDetailsAlbumBean = gson.fromJson(str, ClassifyDetailsAlbumBean.class);
                boolean ok = classifyDetailsAlbumBean.isOk();
                String rows = String.valueOf(classifyDetailsAlbumBean.getRows());
                if (ok && EmptyUtils.isNotEmpty(rows)) {
                    if (classifyDetailsAlbumBean.getData().size() > 0) {
                        // Shows the bare count of albums in this reply, for example 5 for five
                        // entries. A reply with an empty list leaves the earlier count and list in
                        // place.
                        alreadyNumber.setText(String.valueOf(classifyDetailsAlbumBean.getData().size()));
                        classifyDetailsAlbumAdapter.setNewData(classifyDetailsAlbumBean.getData());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // Only taps on the row view of an item are handled; other child views of the item do
        // nothing.
        if (view.getId()==R.id.relative_classifudetails_album_item) {
            // The cast relies on the adapter holding album beans, which showViews sets up.
            ClassifyDetailsAlbumBean.DataBean albumBean = (ClassifyDetailsAlbumBean.DataBean) adapter.getData().get(position);
            // Type "1" makes ClassifyDetailsActivity filter by albumid and close this screen from
            // its return-all button.
            startActivity(ClassifyDetailsActivity.getIntent(this,albumBean.getPic(), albumBean.getName(),albumBean.getDescription(),albumBean.getId(),"1"));
        }

    }
}
