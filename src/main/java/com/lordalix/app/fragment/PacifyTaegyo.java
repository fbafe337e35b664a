/*
 * Shows one catalog's taegyo tracks, lets the user play them all, and reloads them sorted by play
 * count in either direction. The catalog id comes from the "taegyoId" preference. The first
 * request is sent from a worker thread in onCreateView, and the presenter's reply reaches
 * getPacifyTaegyoPresenter. That method rebuilds musicList and the adapter. onViewClicked either
 * copies musicList into the MusicListBeanDao table and opens the player, or toggles flag and
 * requests the list again with asc or desc.
 */
package com.lordalix.app.fragment;

import MVP.BaseMvpFragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lordalix.app.Myapp;
import com.lordalix.app.R;
import com.lordalix.app.activity.PlayerActivity;
import com.lordalix.app.classify.Adapter.PacifyTaegyoAdapter;
import com.lordalix.app.classify.bean.PacifyLightBean;
import com.lordalix.app.classify.callback.Callback_Classify;
import com.lordalix.app.classify.presenter.ClassTaegyoPresenter;
import com.lordalix.app.greendao.gen.MusicListBeanDao;
import com.lordalix.app.player.bean.MusicListBean;
import com.lordalix.app.utils.CommonTools;
import com.lordalix.app.utils.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PacifyTaegyo extends BaseMvpFragment<PacifyTaegyo,ClassTaegyoPresenter> implements Callback_Classify.getPacifyTaegyoMian {
    @BindView(R.id.taegyoRv)
    RecyclerView rv;
    @BindView(R.id.taegyoTv)
    TextView taegyoTv;
    @BindView(R.id.taegyoTv2)
    TextView taegyoTv2;
    @BindView(R.id.taegyoCb)
    RadioButton taegyoCb;
    /**
     * While false, the next toggle click asks for asc. While true, it asks for desc. The first
     * load sends no sort key.
     */
    boolean flag=false;
    private PacifyTaegyoAdapter adapter;
    private Unbinder unbinder;
    private String taegyoId;
    private ClassTaegyoPresenter taegyoPresenter;
    /**
     * Refilled on each ok response and read by the play-all click. It is empty until the first
     * reply.
     */
    private  List<MusicListBean> musicList=new ArrayList<>();
    private MusicListBeanDao musicListBeanDao;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.taegyo_fragment,null);

        unbinder = ButterKnife.bind(this,inflate);
        musicListBeanDao = Myapp.getInstance().getDaoSession().getMusicListBeanDao();
        taegyoId = SPUtils.getInstance().getString("taegyoId", "");
        // The result is not returned here but delivered to getPacifyTaegyoPresenter.
        // taegyoPresenter has to be set by initPresenter first.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String,String> map=new HashMap<>();
                map.put("catalogid",taegyoId);
                map.put("orderField","play_sum");
                taegyoPresenter.getPacifyTaegyoUrl("audio/audios",map);
            }
        }).start();
        return inflate;
    }

    @Override
    public ClassTaegyoPresenter initPresenter() {
        // Kept in a field so the worker threads started from onCreateView and onViewClicked can
        // reach the presenter.
        taegyoPresenter = new ClassTaegyoPresenter(this);
        return taegyoPresenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and click listeners set up when onCreateView bound the layout.
        unbinder.unbind();
    }

    @Override
    public void getPacifyTaegyoPresenter(String jsonString) {
        Gson gson = new Gson();
        PacifyLightBean pacifyLightBean = gson.fromJson(jsonString, PacifyLightBean.class);
        boolean ok = pacifyLightBean.isOk();
        String rows = String.valueOf(pacifyLightBean.getRows());
        if (ok){
            if (!rows.isEmpty()){
                taegyoTv.setText("全部播放("+rows+")");
                List<PacifyLightBean.DataBean> dataBeans = pacifyLightBean.getData();
                // Cleared so that a reload replaces the old tracks instead of adding duplicates.
                musicList.clear();
                for (PacifyLightBean.DataBean dataBean : dataBeans) {
                    // This constructor gets a null first argument and empty strings for three
                    // fields. It also carries publish type and length from the response.
                    MusicListBean musicListBean = new MusicListBean(null,dataBean.getId(), dataBean.getName(),
                            dataBean.getPic(), dataBean.getUrl(),"","",
                            "",dataBean.getPublish_type(),dataBean.getLength());
                    musicList.add(musicListBean);
                }
                // A new adapter and layout manager are installed on each response, so the list
                // matches the latest dataBeans.
                adapter = new PacifyTaegyoAdapter(getContext(),dataBeans);
                LinearLayoutManager manager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
                rv.setLayoutManager(manager);
                rv.setAdapter(adapter);
            }
        }else{
            // When ok is false, nothing on screen changes and only a debug log is written.
            LogUtils.d("pacifylight",pacifyLightBean.toString());
        }
    }

    @OnClick({R.id.taegyoAll,R.id.taegyoTv, R.id.taegyoTv2, R.id.taegyoCb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.taegyoAll:
            case R.id.taegyoTv:
                if (musicList == null || musicList.isEmpty()) {
                    CommonTools.showToast(getActivity(), "当前列表中没有音频可播放");
                } else {
                    // The table is emptied first so it holds only this list when PlayerActivity
                    // starts.
                    musicListBeanDao.deleteAll();
                    // order_type true inserts in list order, false in reverse: for [A, B, C],
                    // either A, B, C or C, B, A.
                    if (SPUtils.getInstance().getBoolean("order_type")) {
                        //顺序
                        for (int i = 0; i < musicList.size(); i++) {
                            musicListBeanDao.insert(musicList.get(i));
                        }

                    } else {
                        //逆序
                        for (int i = musicList.size() - 1; i >= 0; i--) {
                            musicListBeanDao.insert(musicList.get(i));
                        }

                    }
                    startActivity(PlayerActivity.getPlayIntent(getContext(), true));
                }
                break;
            case R.id.taegyoCb:
            case R.id.taegyoTv2:
                // The radio button and its label share one toggle. setChecked keeps the button in
                // step with flag whatever its own click did. From false, successive clicks ask for
                // asc, then desc, then asc.
                if (flag) {
                    taegyoCb.setChecked(false);
                    taegyoTv2.setText("倒序");
                    flag = false;
                    new Thread(()->{
                        Map<String, String> map = new HashMap<>();
                        map.put("catalogid", taegyoId);
                        map.put("sort", "desc");
                        map.put("orderField", "play_sum");
                        taegyoPresenter.getPacifyTaegyoUrl("audio/audios", map);
                    }).start();
                } else {
                    taegyoCb.setChecked(true);
                    taegyoTv2.setText("正序");
                    flag = true;
                    new Thread(()->{
                        Map<String,String> map=new HashMap<>();
                        map.put("catalogid",taegyoId);
                        map.put("sort","asc");
                        map.put("orderField","play_sum");
                        taegyoPresenter.getPacifyTaegyoUrl("audio/audios",map);
                    }).start();
                }
                // Refreshes only the adapter already shown. The reordered list arrives later and
                // replaces it.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
