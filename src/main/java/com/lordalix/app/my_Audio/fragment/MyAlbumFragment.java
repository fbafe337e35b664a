/*
 * Shows the logged-in user's albums in a swipeable list whose right-side menu deletes an album.
 * onAttach reads token and userid from the "login" preferences. Loading and deleting run through
 * the presenter on new threads, and the results come back as JSON in getAuditAlbumData and
 * deleteAlbumData. Both results post the album count on EventBus. The fragment subscribes to
 * EventBus only between onCreateView and onDestroyView, and reloads the list when an album is
 * added. onItemClick records adapterPosition so deleteAlbumData knows which row to remove.
 */
package com.lordalix.app.my_Audio.fragment;

import MVP.BaseMvpFragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lordalix.app.R;
import com.lordalix.app.eventBus.EventCenter;
import com.lordalix.app.my_Audio.activity.MyAlbumAddActivity;
import com.lordalix.app.my_Audio.adapter.MyAudioAlbumAdapter;
import com.lordalix.app.my_Audio.bean.AudioAlbumBean;
import com.lordalix.app.my_Audio.bean.DeleteAlbumBean;
import com.lordalix.app.my_Audio.callback.CallBack_MyAudio;
import com.lordalix.app.my_Audio.presenter.AudioAlbumPresenter;
import com.lordalix.app.utils.DensityHelper;
import com.lordalix.app.utils.LogUtils;
import com.google.gson.Gson;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的专辑界面
 */
public class MyAlbumFragment extends BaseMvpFragment<MyAlbumFragment,AudioAlbumPresenter> implements CallBack_MyAudio.getAudioAlbumData, SwipeMenuItemClickListener {

    SwipeMenuRecyclerView myaudioalbumRv;

    RelativeLayout myaudioalbumadd;
    LinearLayout emptyView;

    /**
     * Set in onItemClick and read in deleteAlbumData. It holds only the most recent swipe, so each
     * new swipe overwrites it.
     */
    private int adapterPosition;
    private AudioAlbumPresenter audioAlbumPresenter;
    /**
     * The same list instance is handed to the adapter, so removing an entry here and calling
     * notifyDataSetChanged updates the screen.
     */
    private List<AudioAlbumBean.DataBean> data;

    private String userid;
    private String token;

    private MyAudioAlbumAdapter myAudioAlbumAdapter;

    /**
     * Adds exactly one item, a delete button, to the right menu of every row. Its width is 193 pt
     * converted to pixels by DensityHelper. Because it is the only item, onItemClick does not
     * check which menu item was tapped.
     */
    private SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
        SwipeMenuItem deleteItem = new SwipeMenuItem(getContext())
                .setBackgroundColor(getResources().getColor(R.color.pagebtn)).setText("删除")   //删除
                .setTextColor(Color.WHITE).setTextSize(19).setWidth((int) DensityHelper.pt2px(getContext(),193))
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        rightMenu.addMenuItem(deleteItem);

    };


    public MyAlbumFragment() {

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A missing key gives "", so TextUtils.isEmpty later skips loading and adding when the
        // user is not logged in.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("login", getActivity().MODE_PRIVATE);
        token = sharedPreferences.getString("token", "");
        userid = sharedPreferences.getString("userid", "");

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull  LayoutInflater inflater,@Nullable  ViewGroup container,@Nullable  Bundle savedInstanceState) {
        // With a null parent, the layout params on the layout's root element are not applied.
        View inflate = inflater.inflate(R.layout.fragment_myalbum, null);
        // Paired with unregister in onDestroyView. Registering again without that unregister would
        // make EventBus throw.
        EventBus.getDefault().register(this);

        myaudioalbumRv = inflate.findViewById(R.id.myaudioalbum_Rv);
        myaudioalbumadd = inflate.findViewById(R.id.myaudioalbumadd);
        emptyView = inflate.findViewById(R.id.mydraft_nodata);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        myaudioalbumRv.setLayoutManager(linearLayoutManager);

        /**
         * 创建菜单：
         */

        myaudioalbumRv.setSwipeMenuCreator(swipeMenuCreator);


        /**
         *侧滑删除监听，自带点击监听事件
         */
        myaudioalbumRv.setSwipeMenuItemClickListener(this);

        // This runs off the main thread and requires that initPresenter has already assigned
        // audioAlbumPresenter. If userid is empty, no request is made and the list stays unset.
        if (!TextUtils.isEmpty(userid)){

            new Thread(()->{
                audioAlbumPresenter.getAudioAlbumUrl(userid);
            }).start();

        }

        myaudioalbumadd.setOnClickListener(view -> {

            // A token of "0" is treated the same as an empty one, so tapping the add button does
            // nothing in either case.
            if (!TextUtils.isEmpty(token) &&!token.equals("0")){
                startActivity(MyAlbumAddActivity.getIntent(getContext()));
            }
        });

        return inflate;
    }

    @Override
    public AudioAlbumPresenter initPresenter() {
        audioAlbumPresenter = new AudioAlbumPresenter(this);
        return audioAlbumPresenter;
    }


    @Override
    public void getAuditAlbumData(String json) {
        AudioAlbumBean audioAlbumBean = new Gson().fromJson(json, AudioAlbumBean.class);
        if (audioAlbumBean.isOk()) {
            // The count comes from the server's rows field, not from the list size, so subscribers
            // see the total the server reports.
            EventBus.getDefault().post(new EventCenter<Integer>(audioAlbumBean.getRows(),EventCenter.EVENT_CODE_MY_AUDIO_TITLE_ALBUM));
            data = audioAlbumBean.getData();

            // The view may not exist yet when the response arrives, so updating it is skipped.
            // data is still stored.
            if (data != null && myaudioalbumRv != null) {
                if (data.isEmpty()){
                    myaudioalbumRv.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    return;
                }
                // A reload after the first album is added shows the list again.
                myaudioalbumRv.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                // Each load builds a fresh adapter over the new list instead of updating the old
                // one.
                myAudioAlbumAdapter = new MyAudioAlbumAdapter(getContext(), data,userid);
                myaudioalbumRv.setAdapter(myAudioAlbumAdapter);

            }

        } else {
            LogUtils.d("audioAlbumBean", audioAlbumBean.toString());
        }
    }

    @Override
    public void deleteAlbumData(String json) {
        DeleteAlbumBean deleteAlbumBean = new Gson().fromJson(json, DeleteAlbumBean.class);
        if (deleteAlbumBean.isOk()) {
            // A row is removed only when the response passes isOk and its msg is exactly "ok".
            if (deleteAlbumBean.getMsg().equals("ok")){
                // Removes the row recorded at swipe time. For example, swiping the third row
                // stores 2, so data.remove(2) drops that album.
                data.remove(adapterPosition);
                myAudioAlbumAdapter.notifyDataSetChanged();
                if (data.isEmpty() && myaudioalbumRv != null) {
                    myaudioalbumRv.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
                // Posts the count after removal; deleting one of 3 albums posts 2.
                EventBus.getDefault().post(new EventCenter<>(data.size(),EventCenter.EVENT_CODE_MY_AUDIO_TITLE_ALBUM));

            } else {
                LogUtils.d("deleteAlbumBean", "删除失败" + deleteAlbumBean.toString());
            }
        } else {
            LogUtils.d("deleteAlbumBean", "删除失败" + deleteAlbumBean.toString());
        }
    }


    @Override
    public void onItemClick(SwipeMenuBridge menuBridge) {

        // Closing the menu first lets the row slide back before the request runs.
        menuBridge.closeMenu();

         adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。

        String id = data.get(adapterPosition).getId();

        // The delete request is sent only when the token is not null and not "0", and the album id
        // is not null and not "0".
        if (token != null && !token.equals("0")) {

            if (id != null && !id.equals("0")) {
                new Thread(() -> {
                    audioAlbumPresenter.deleteAlbumUrl(token,id);
                }).start();

            }
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread. The reload it starts still runs on a
     * new thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fragmentOnEvent(EventCenter code){

        // Only the add-album success code triggers a reload; every other event code is ignored.
        if (code.getEventCode() == EventCenter.EVENT_CODE_ADD_ALBUM_SUCCESS){


            if (!TextUtils.isEmpty(userid)){
                new Thread(()->{
                    audioAlbumPresenter.getAudioAlbumUrl(userid);
                }).start();


            }

        }

    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
