/*
 * Shows one album, either its books or its audio tracks, in a list, with the header filled from a
 * detail request. onCreate binds views, reads the id and type extras, then starts two background
 * threads. One asks the presenter for the album details, which return through getPresenter. The
 * other asks for the item list, which returns through getBannerAlbumData. The sort button toggles
 * between descending and ascending and re-requests the list each time. Tapping a child view of an
 * item opens the transcription screen for that item.
 */
package com.lordalix.app.activity;

import MVP.BaseMvpActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordalix.app.R;
import com.lordalix.app.bannerskip.album.adapter.BannerAlbumDetailsAdapter;
import com.lordalix.app.bannerskip.album.bean.BannerAlbumBean;
import com.lordalix.app.bannerskip.album.bean.BannerAlbumDetailsBean;
import com.lordalix.app.bannerskip.album.callback.Callback_BannerAlbum;
import com.lordalix.app.bannerskip.album.presenter.BannerAlbumPresenter;
import com.lordalix.app.utils.EmptyUtils;
import com.lordalix.app.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ruffian.library.widget.RImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 专辑详情界面
 * 包含音频和书籍
 */

public class BannerAlbumDetailsActivity extends BaseMvpActivity<BannerAlbumDetailsActivity, BannerAlbumPresenter>
        implements Callback_BannerAlbum.getMain, BaseQuickAdapter.OnItemChildClickListener {

    public static final String ID = "ID";
    public static final String TYPE = "TYPE";
    /**
     * Assigned in initPresenter and kept so the background threads and click handlers can issue
     * requests through the same presenter.
     */
    private BannerAlbumPresenter bannerAlbumPresenter;
    public static Intent getIntent(Context context, String id) {
        return new Intent(context, BannerAlbumDetailsActivity.class);
    }


    @BindView(R.id.daoxu_or_zhengxu_iv)
    ImageView iv;
    @BindView(R.id.banneralbum_details_iv)
    RImageView simpleDraweeView;
    @BindView(R.id.daoxu_or_zhengxu)
    TextView mDaoXuOrZhengXu;
    @BindView(R.id.banneralbum_details_title)
    TextView mTitle;
    @BindView(R.id.classify_details_description)
    TextView mDescription;
    @BindView(R.id.banneralbum_details_recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.already_update_pian)
    TextView text;
    /**
     * 控制正序或者降序标识
     */
    private boolean isPaiXuFlag = false;
    private BannerAlbumDetailsAdapter bannerAlbumDetailsAdapter;
    /**
     * Album id and content type, both read from the launch intent. Type "2" selects the book list
     * and "1" selects the audio list.
     */
    private String id;
    private Gson gson;
    private String type;

    @Override
    public BannerAlbumPresenter initPresenter() {
        bannerAlbumPresenter = new BannerAlbumPresenter(this);
        return bannerAlbumPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_album_details);
        // Binding must come before initViews, which configures the bound recyclerView.
        ButterKnife.bind(this);
        gson = new Gson();
        initViews();
        // Must run before the threads below start, because they read id and type.
        getIntentParams();
        new Thread(() -> {
            bannerAlbumPresenter.getDataUrl(id);
        }).start();

        new Thread(() -> {
            // The first list request is always descending, which matches the initial false sort
            // flag. With any type other than "1" or "2", no list request is sent here.
            if (TextUtils.equals("2", type)) {
                Map<String, String> map = new HashMap<>();
                map.put("albumid", id);
                map.put("sort", "desc");
                bannerAlbumPresenter.getBannerAlbumData("book/books", map);
            } else if (TextUtils.equals("1", type)) {
                Map<String, String> map = new HashMap<>();
                map.put("albumid", id);
                map.put("sort", "desc");
                bannerAlbumPresenter.getBannerAlbumData("audio/audios", map);
            }
        }).start();
    }

    private void initViews() {
        bannerAlbumDetailsAdapter = new BannerAlbumDetailsAdapter(new ArrayList<>(), this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Attaches the adapter to the list so item child clicks reach onItemChildClick through the
        // listener set next.
        bannerAlbumDetailsAdapter.bindToRecyclerView(recyclerView);
        bannerAlbumDetailsAdapter.setOnItemChildClickListener(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(bannerAlbumDetailsAdapter);
    }

    private void getIntentParams() {
        Intent intent = getIntent();
        // Without an intent, id and type stay null and are passed to the requests as null.
        if (EmptyUtils.isNotEmpty(intent)) {
            id = intent.getStringExtra(ID);
            type = intent.getStringExtra(TYPE);
        }
    }

    /**
     * Parses the detail JSON. Each header view is updated only when its field is non-empty, so an
     * empty name or picture leaves the layout's default in place.
     */
    @Override
    public void getPresenter(String data) {
        Log.i("msg", "获取的详情数据为" + data);
        BannerAlbumDetailsBean albumDetailsBean = gson.fromJson(data, BannerAlbumDetailsBean.class);
        // When the response is not ok, the header is left untouched.
        if (albumDetailsBean.isOk()) {
            if (EmptyUtils.isNotEmpty(albumDetailsBean.getData().getPic())) {
                GlideUtils.showNormalImage(BannerAlbumDetailsActivity.this, albumDetailsBean.getData().getPic(), simpleDraweeView);
            }
            if (EmptyUtils.isNotEmpty(albumDetailsBean.getData().getName())) {
                mTitle.setText(albumDetailsBean.getData().getName());
            }
            if (EmptyUtils.isNotEmpty(albumDetailsBean.getData().getDescription())) {
                mDescription.setText(albumDetailsBean.getData().getDescription());
            }
        }
    }

    /**
     * An empty payload, or a response with zero rows, leaves the current list and count unchanged.
     */
    @Override
    public void getBannerAlbumData(String data) {
        if (EmptyUtils.isNotEmpty(data)) {
            BannerAlbumBean bannerAlbumBean = gson.fromJson(data, BannerAlbumBean.class);
            if (bannerAlbumBean.getRows() > 0) {
                // The count shown is the size of the returned list, not the rows value; 12 items
                // display as "已更新12篇".
                text.setText("已更新" + String.valueOf(bannerAlbumBean.getData().size() + "篇"));
                bannerAlbumDetailsAdapter.setNewData(bannerAlbumBean.getData());
            }
        }
    }

    /**
     * A true sort flag means ascending is in effect. Starting from false, the first tap sets it to
     * true, shows "正序" and requests "asc". The next tap goes back to "desc".
     */
    @OnClick({R.id.classifydetails_back, R.id.paixu_relative})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.paixu_relative:
                if (isPaiXuFlag) {
                    isPaiXuFlag = false;
                    mDaoXuOrZhengXu.setText("倒序");
                    iv.setImageResource(R.mipmap.daoxu);
                    new Thread(() -> {
                        Map<String, String> map = new HashMap<>();
                        // Unlike onCreate, any type other than "2", including null, requests the
                        // audio list here.
                        if (TextUtils.equals("2", type)) {
                            map.put("albumid", id);
                            map.put("sort", "desc");
                            bannerAlbumPresenter.getBannerAlbumData("book/books", map);
                        } else {
                            map.put("albumid", id);
                            map.put("sort", "desc");
                            bannerAlbumPresenter.getBannerAlbumData("audio/audios", map);
                        }
                    }).start();
                } else {
                    isPaiXuFlag = true;
                    mDaoXuOrZhengXu.setText("正序");
                    iv.setImageResource(R.drawable.zhengxu);
                    new Thread(() -> {
                        Map<String, String> map = new HashMap<>();
                        if (TextUtils.equals("2", type)) {
                            map.put("albumid", id);
                            map.put("sort", "asc");
                            bannerAlbumPresenter.getBannerAlbumData("book/books", map);
                        } else {
                            map.put("albumid", id);
                            map.put("sort", "asc");
                            bannerAlbumPresenter.getBannerAlbumData("audio/audios", map);
                        }
                    }).start();
                }
                break;
            case R.id.classifydetails_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The position indexes the adapter's current data. After a sort change this is the newly
     * loaded order.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        List<BannerAlbumBean.DataBean> data = adapter.getData();
        BannerAlbumBean.DataBean dataBean = data.get(position);
        startActivity(TextTranscribeActivity.getIntent(this, dataBean.getId(), dataBean.getName(), dataBean.getOriginal_author()));
    }
}
