/*
 * Shows the audio list of a catalog whose id is stored under "lightId" in SPUtils, and lets the
 * user play the whole list or flip its sort order. onCreateView binds the views, shows a loading
 * dialog and, on a new thread, asks ClassLightPresenter for "audio/audios" ordered by play_sum.
 * The JSON string passed to getPacifyLightPresenter fills both the RecyclerView adapter and
 * musicList. A play-all click copies musicList into the greenDAO music table before opening
 * PlayerActivity, and a sort click flips flag and repeats the request with sort set to asc or
 * desc.
 */
package com.lordalix.app.fragment;

import MVP.BaseMvpFragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lordalix.app.Myapp;
import com.lordalix.app.R;
import com.lordalix.app.activity.PlayerActivity;
import com.lordalix.app.classify.Adapter.PacifyLightAdapter;
import com.lordalix.app.classify.bean.PacifyLightBean;
import com.lordalix.app.classify.callback.Callback_Classify;
import com.lordalix.app.classify.presenter.ClassLightPresenter;
import com.lordalix.app.greendao.gen.MusicListBeanDao;
import com.lordalix.app.player.bean.MusicListBean;
import com.lordalix.app.utils.CommonTools;
import com.lordalix.app.utils.LogUtils;
import com.lordalix.app.widget.LoadDialog;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class  PacifyLight extends BaseMvpFragment<PacifyLight,ClassLightPresenter> implements Callback_Classify.getPacifyLiginMian {


    @BindView(R.id.lightRv)
    RecyclerView rv;
    @BindView(R.id.lightTv2)
    TextView lightTv2;
    @BindView(R.id.lightTv)
    TextView lightTv;
    @BindView(R.id.lightCb)
    CheckBox lightCb;
    /**
     * Catalog id read once in onCreateView. Both sort requests reuse it, so whatever was read then
     * is what they send as catalogid.
     */
    private String lightId;
    private ClassLightPresenter classLightPresenter;
    private Unbinder unbinder;
    private PacifyLightAdapter adapter;
    /**
     * When false, the next sort click checks the box and requests asc. When true, it unchecks the
     * box and requests desc.
     */
    boolean flag=false;//默认倒序
    /**
     * Rebuilt in server order from each successful response. The play-all click reads it, so it
     * stays empty until a response with data arrives.
     */
    private List<MusicListBean> musicList=new ArrayList<>();
    private MusicListBeanDao musicListBeanDao;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.light_fragment, null);
         unbinder = ButterKnife.bind(this, inflate);
        musicListBeanDao = Myapp.getInstance().getDaoSession().getMusicListBeanDao();
        LoadDialog.show(getActivity(),"加载中..");
        lightId = SPUtils.getInstance().getString("lightId", "");
        if (TextUtils.isEmpty(lightId)){
            LoadDialog.dismiss(getActivity());
            CommonTools.showToast(getContext(),"获取数据异常");
        }else {
            new Thread(() -> {
                Map<String, String> params = new HashMap<>();
                params.put("catalogid", lightId);
                params.put("orderField", "play_sum");
                classLightPresenter.getPacifyLightUrl("audio/audios", params);
            }).start();
        }
        return inflate;
    }

    @Override
    public ClassLightPresenter initPresenter() {
        classLightPresenter = new ClassLightPresenter(this);
        return classLightPresenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void getPacifyLightPresenter(String result) {
        LoadDialog.dismiss(getActivity());
        Gson gson = new Gson();
        PacifyLightBean pacifyLightBean = gson.fromJson(result, PacifyLightBean.class);
        boolean ok = pacifyLightBean.isOk();
        String s = String.valueOf(pacifyLightBean.getRows());
        if (ok) {
            if (!s.isEmpty()) {
                lightTv.setText("全部播放(" + s + ")");
                List<PacifyLightBean.DataBean> data = pacifyLightBean.getData();
                musicList.clear();
                for (PacifyLightBean.DataBean datum : data) {
                    // Each entry carries id, name, pic, url, publish type and length. The first
                    // argument is null and three string slots are left empty.
                    MusicListBean musicListBean = new MusicListBean(null,datum.getId(),datum.getName(),
                            datum.getPic(),datum.getUrl(),"","",
                            "",datum.getPublish_type(),datum.getLength());
                    musicList.add(musicListBean);
                }
                // A new adapter and layout manager are set on every response, so each sort reply
                // replaces the shown list rather than reordering it in place.
                adapter = new PacifyLightAdapter(getContext(), data);
                LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                rv.setLayoutManager(manager);
                rv.setAdapter(adapter);
            }
        }else{
            LogUtils.d("pacifylight", pacifyLightBean.toString());
        }
    }

    @OnClick({R.id.lightTv, R.id.lightTv2, R.id.lightCb, R.id.lightAll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lightTv:
            case R.id.lightAll:
                // Play-all comes from either lightTv or lightAll. It does nothing but toast while
                // no response has filled musicList.
                if (musicList==null||musicList.isEmpty()){
                    CommonTools.showToast(getActivity(),"当前列表中没有音频可播放");
                }else {
                    // deleteAll runs first, so the table holds only this list. order_type then
                    // sets the insertion order: items [A,B,C] go in as A,B,C when it is true, and
                    // as C,B,A when it is false or was never stored.
                    musicListBeanDao.deleteAll();
                    boolean order_type = SPUtils.getInstance().getBoolean("order_type");
                    if (order_type) {//顺序
                        for (int i = 0; i < musicList.size(); i++) {
                            musicListBeanDao.insert(musicList.get(i));
                        }
                    }else{//逆序
                        for (int i = musicList.size()-1; i>=0 ;i--) {
                            musicListBeanDao.insert(musicList.get(i));
                        }
                    }
                    startActivity(PlayerActivity.getPlayIntent(getContext(), true));
                }
                break;
            case R.id.lightTv2:
            case R.id.lightCb:
                // The CheckBox state and the label are set here from flag, overriding whatever the
                // click itself did to the box. For example, with flag false the box is checked,
                // the label becomes 正序, asc is requested and flag turns true.
                if (flag){
                    lightCb.setChecked(false);
                    lightTv2.setText("倒序");
                    flag=false;
                    new Thread(() -> {
                        Map<String, String> params = new HashMap<>();
                        params.put("catalogid", lightId);
                        params.put("sort","desc");
                        params.put("orderField", "play_sum");
                        classLightPresenter.getPacifyLightUrl("audio/audios", params);
                    }).start();
                    // This only redraws the current adapter; the reordered list is built later,
                    // from the response.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }else{
                        lightCb.setChecked(true);
                        lightTv2.setText("正序");
                    new Thread(() -> {
                        Map<String, String> params = new HashMap<>();
                        params.put("catalogid", lightId);
                        params.put("sort","asc");
                        params.put("orderField", "play_sum");
                        classLightPresenter.getPacifyLightUrl("audio/audios", params);
                    }).start();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    flag=true;
                    }
                break;
        }

    }
}
