/*
 * Shows a user's audio albums in a swipe-menu list and, when the viewed user is the logged-in
 * user, lets them delete an album by swiping a row. onAttach reads the login token and user id
 * from shared preferences, and onCreateView reads the viewed user's id from the fragment
 * arguments. The first time the fragment becomes visible, setUserVisibleHint starts a background
 * thread that asks the presenter for the album list. Results arrive through the callback methods
 * getAuditAlbumData and deleteAlbumData. A swipe-menu click records the row position that
 * deleteAlbumData later removes.
 */
package com.lordalix.app.fragment;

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

import com.lordalix.app.R;
import com.lordalix.app.my_Audio.bean.AudioAlbumBean;
import com.lordalix.app.my_Audio.bean.DeleteAlbumBean;
import com.lordalix.app.my_Audio.callback.CallBack_MyAudio;
import com.lordalix.app.podcast.adapter.PodCastAudioAdapter;
import com.lordalix.app.podcast.presenter.PodcastAudioPresenter;
import com.lordalix.app.utils.EmptyUtils;
import com.lordalix.app.utils.LogUtils;
import com.google.gson.Gson;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

public class PodcastAlbumFragment extends BaseMvpFragment<PodcastAlbumFragment, PodcastAudioPresenter>
        implements CallBack_MyAudio.getAudioAlbumData, SwipeMenuItemClickListener {


    /**
     * Argument key written by newInstance; getExtraArguments reads the same literal "USER_ID".
     */
    public static final String USER_ID = "USER_ID";

    SwipeMenuRecyclerView myaudioalbumRv;

    /**
     * Ensures setUserVisibleHint sends the album request at most once per instance, however often
     * the fragment is shown again.
     */
    private boolean hasLoadedData = false;
    /**
     * Id of the user whose albums are listed. It is compared with userid to decide whether the
     * delete menu is offered.
     */
    private String getUserid;
    private PodcastAudioPresenter podcastAudioPresenter;


    /**
     * Login token and user id from the "login" preferences; each is an empty string when not
     * stored.
     */
    private String token;
    private String userid;

    private LinearLayout mEmptyView;

    private PodCastAudioAdapter podCastAudioAdapter;
    /**
     * Albums from the last successful response; onItemClick and deleteAlbumData index into it by
     * adapter position.
     */
    private List<AudioAlbumBean.DataBean> data;

    /**
     * Row whose deletion was requested, kept because deleteAlbumData receives only the server
     * reply and must know which row to remove.
     */
    private int adapterPosition;
    private int menuPosition;


    /**
     * Packs the viewed user id into the arguments so it survives fragment re-creation.
     */
    public static PodcastAlbumFragment newInstance(String userid) {

        Bundle arguments = new Bundle();
        arguments.putString(USER_ID, userid);
        PodcastAlbumFragment fragment = new PodcastAlbumFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        SharedPreferences sp = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        token = sp.getString("token", "");
        userid = sp.getString("userid", "");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_podcastaudio, null);
        myaudioalbumRv = view.findViewById(R.id.myaudioalbum_Rv);
        mEmptyView = view.findViewById(R.id.empty_view_ll);
        // getUserid is only filled here, after the view exists.
        getExtraArguments();

        return view;
    }

    //获得传过来的id
    private void getExtraArguments() {
        getUserid = getArguments().getString("USER_ID");
    }



    @Override
    public PodcastAudioPresenter initPresenter() {
        podcastAudioPresenter = new PodcastAudioPresenter(this);
        return podcastAudioPresenter;
    }


    /**
     * Lazy loading: the flag is set before the id check, so a visible call with an empty id still
     * counts as the single attempt.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !hasLoadedData) {
            hasLoadedData = true;
            if (!TextUtils.isEmpty(getUserid)) {
                // The presenter call runs on a new thread, off the UI thread.
                new Thread(() -> podcastAudioPresenter.getAudioAlbumUrl(getUserid)).start();
            }
        }
    }

    /**
     * Parses the album JSON; on success it stores the list and posts the view changes to the UI
     * thread, because this callback follows a worker-thread request.
     */
    @Override
    public void getAuditAlbumData(String data) {
        try {
            AudioAlbumBean audioAlbumBean = new Gson().fromJson(data,AudioAlbumBean.class);
            if (audioAlbumBean.isOk()){
                this.data = audioAlbumBean.getData();
                // When the fragment is detached, getActivity is null and the list is not shown.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        //侧滑
                        if (TextUtils.equals(userid, getUserid)) {
                            // Only the owner gets the delete swipe menu; TextUtils.equals also
                            // treats two null ids as equal.
                            myaudioalbumRv.setSwipeMenuCreator(swipeMenuCreator);
                            myaudioalbumRv.setSwipeMenuItemClickListener(PodcastAlbumFragment.this);
                        }
                        // With no albums, no adapter is set, so the list stays blank.
                        if (EmptyUtils.isNotEmpty(this.data) && this.data.size()>0){
                            podCastAudioAdapter =new PodCastAudioAdapter(getContext(),this.data);
                            LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                            myaudioalbumRv.setLayoutManager(manager);
                            myaudioalbumRv.setAdapter(podCastAudioAdapter);
                        }
                    });
                }
            }else {
                LogUtils.d("audioAlbumBean",audioAlbumBean.toString());
            }
        } catch (Exception e) {
            // Parse or null errors are printed and otherwise ignored, leaving the list unchanged.
            e.printStackTrace();
        }
    }


    /**
     * Gives every row one right-side delete item, 153 px wide and as tall as the row.
     */
    private SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
        SwipeMenuItem deleteItem = new SwipeMenuItem(getContext())
                .setBackgroundColor(getResources().getColor(R.color.pagebtn))
                .setText("删除")
                .setTextColor(Color.WHITE)
                .setTextSize(16)
                .setWidth(153)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        rightMenu.addMenuItem(deleteItem);
    };

    /**
     * The row at adapterPosition is removed only when isOk is true and the message is exactly
     * "ok"; any other reply is only logged.
     */
    @Override
    public void deleteAlbumData(String data) {
        DeleteAlbumBean deleteAlbumBean = new Gson().fromJson(data, DeleteAlbumBean.class);
        if (deleteAlbumBean.isOk()){
            if (deleteAlbumBean.getMsg().equals("ok")){
                this.data.remove(adapterPosition);
                podCastAudioAdapter.notifyDataSetChanged();
            }else {
                LogUtils.d("deleteAlbumBean","删除失败"+deleteAlbumBean.toString());
            }
        }else {
            LogUtils.d("deleteAlbumBean","删除失败"+deleteAlbumBean.toString());
        }
    }

    /**
     * Closes the menu, records the row, and asks the presenter on a new thread to delete that
     * album. The request is sent only when the token and album id are non-null and not "0".
     */
    @Override
    public void onItemClick(SwipeMenuBridge menuBridge) {
        menuBridge.closeMenu();
        menuBridge.getDirection(); // 左侧还是右侧菜单。
        adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
        menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。
        String albumId = data.get(adapterPosition).getId();
        if (token != null && !token.equals("0") && albumId != null && !albumId.equals("0")){
            new Thread(() -> podcastAudioPresenter.deleteAlbumUrl(token, albumId)).start();
        }
    }


}
