/*
 * Lists draft recordings stored in a local greenDAO table and lets the user play one, send one on
 * to ReleaseRecordActivity, or swipe one away to delete it. onCreateView binds the views,
 * registers with EventBus and builds the adapter. onResume reloads all rows each time the fragment
 * comes back, so changes made elsewhere show up. The row list field is both what the adapter
 * displays and what swipe deletion indexes into. Loads and deletes post the remaining count as an
 * EVENT_CODE_MY_AUDIO_TITLE_DRAFT event, and onDestroyView releases the views and the EventBus
 * registration.
 */
package com.lordalix.app.my_Audio.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lordalix.app.Myapp;
import com.lordalix.app.R;
import com.lordalix.app.activity.ReleaseRecordActivity;
import com.lordalix.app.base.BaseFragment;
import com.lordalix.app.eventBus.EventCenter;
import com.lordalix.app.greendao.gen.MyReleaseRecordBeanDao;
import com.lordalix.app.my_Audio.adapter.MyDraftAdapter;
import com.lordalix.app.releaseRecord.bean.MyReleaseRecordBean;
import com.lordalix.app.utils.CommonTools;
import com.lordalix.app.utils.DensityHelper;
import com.lordalix.app.utils.EmptyUtils;
import com.lordalix.app.widget.dialog.AuditionDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @class describe  草稿箱
 */
public class MyDraftFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, SwipeMenuItemClickListener {


    private static final String BEAN = "BEAN";

    @BindView(R.id.mydraft_Rv)
    SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.mydraft_nodata)
    LinearLayout textView;
    private int adapterPosition;
    private Unbinder unbinder;
    private MyDraftAdapter myDraftAdapter;
    /**
     * Replaced by each reload and shortened by swipe deletes. Positions from the swipe menu index
     * straight into it, so it must stay in the same order as what the adapter shows.
     */
    private List<MyReleaseRecordBean> myReleaseRecordBeanList = new ArrayList<>();
    private MyReleaseRecordBeanDao myReleaseRecordBeanDao;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout_ attributes on the layout's root element are not
        // applied.
        View view = inflater.inflate(R.layout.fragment_mydraft, null);
        /**
         * 初始化
         */
        unbinder = ButterKnife.bind(this, view);
        // EventBus requires at least one @Subscribe method on the class. fragmentOnEvent is that
        // method, and without it this call would throw.
        EventBus.getDefault().register(this);
        initViews();
        return view;
    }

    private void initViews() {
        // Starts empty; the rows arrive in onResume, which runs after this.
        myDraftAdapter = new MyDraftAdapter(new ArrayList<MyReleaseRecordBean>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The swipe menu creator and its click listener are set before the adapter is attached.
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        recyclerView.setSwipeMenuItemClickListener(this);
        myDraftAdapter.bindToRecyclerView(recyclerView);
        myDraftAdapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(myDraftAdapter);
    }

    private void initgetDatas() {
        // Called from onResume, so each return to the fragment, for example back from
        // ReleaseRecordActivity, reloads the table.
        myReleaseRecordBeanDao = Myapp.getInstance().getDaoSession().getMyReleaseRecordBeanDao();
        myReleaseRecordBeanList = myReleaseRecordBeanDao.loadAll();
        // Reverses the order the query returned, so the row loaded last is shown first.
        Collections.reverse(myReleaseRecordBeanList);
        if (EmptyUtils.isNotEmpty(myReleaseRecordBeanList)) {
            recyclerView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
            // From here the field list is the adapter's data. onItemClick deletes from the field
            // and only notifies the adapter, so it relies on the two being the same list.
            myDraftAdapter.setNewData(myReleaseRecordBeanList);
            // The count is posted only when rows exist. An empty table changes visibility alone
            // and posts nothing here.
            EventBus.getDefault().post(new EventCenter(myReleaseRecordBeanList.size(), EventCenter.EVENT_CODE_MY_AUDIO_TITLE_DRAFT));
        } else {
            recyclerView.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initgetDatas();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.mydraft_item_relative:
                // Reads the row from the adapter's own data at the tapped position.
                MyReleaseRecordBean bean = (MyReleaseRecordBean) adapter.getData().get(position);
                File file = new File(bean.getAudioPath());
                // The database row can outlive its audio file, so the path is checked before
                // playback. If the file is gone, a toast reports it as missing.
                if (file.exists()) {
                    /**
                     * 该文件存在
                     */
                    AuditionDialog auditionDialog = new AuditionDialog(getContext(), bean.getAudioPath());
                    // setCancelable(false) keeps the back key from closing the playback dialog.
                    auditionDialog.setCancelable(false);
                    auditionDialog.show();
                } else {
                    CommonTools.showToast(getActivity(),"未找到该音频文件, 请检查是否已被删除");
                }
                break;
            case R.id.mydraft_publish_btn:
                /**
                 * 发送
                 */
                MyReleaseRecordBean binding = (MyReleaseRecordBean) adapter.getData().get(position);
                // Passes the whole draft row so ReleaseRecordActivity receives its recorded data.
                startActivity(ReleaseRecordActivity.getIntent(getActivity(), binding));
                break;
        }
    }


    @Override
    public void onItemClick(SwipeMenuBridge menuBridge) {
        adapterPosition = menuBridge.getAdapterPosition();
        MyReleaseRecordBeanDao myReleaseRecordBeanDao = Myapp.getInstance().getDaoSession().
                getMyReleaseRecordBeanDao();
        // The database row is deleted first, because the remove below drops the list's reference
        // to the entry.
        myReleaseRecordBeanDao.delete(myReleaseRecordBeanList.get(adapterPosition));
        myReleaseRecordBeanList.remove(adapterPosition);
        myDraftAdapter.notifyItemRemoved(adapterPosition);
        // When the last draft goes, the empty view replaces the list. Unlike initgetDatas, the
        // count (here 0) is still posted.
        if (myReleaseRecordBeanList.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
        }
        EventBus.getDefault().post(new EventCenter(myReleaseRecordBeanList.size(), EventCenter.EVENT_CODE_MY_AUDIO_TITLE_DRAFT));
    }

    /**
     * Runs whenever a row's menus are built, not when the field is initialized, so getContext and
     * getResources are called only while rows are being created. Only the right menu gets an item;
     * the left menu stays empty.
     */
    private SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, viewType) -> {

        SwipeMenuItem deleteItem = new SwipeMenuItem(getContext())
                .setBackgroundColor(getResources().getColor(R.color.logo))
                .setText("删除")
                .setTextColor(Color.WHITE)
                .setTextSize(19)
                .setWidth(((int) DensityHelper.pt2px(getContext(), 193)))
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        rightMenu.addMenuItem(deleteItem);
    };

    @Override
    public void onDestroyView() {
        // Unbinding nulls recyclerView and textView. The EventBus registration from onCreateView
        // is then released before the superclass tears the view down.
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Receives every EventCenter posted while registered, including this fragment's own
     * draft-count events, and does nothing with them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fragmentOnEvent(EventCenter eventCenter) {

    }

}
