/*
 * Shows a dialog anchored to the screen bottom, half the screen tall, that lists albums to pick
 * from. onCreate inflates the layout, binds views, styles the window and then builds the list.
 * setData replaces the rows with one leading type 1 row followed by one type 2 row per album, and
 * updateAlbumAudioNum patches a single row in place. A child click hands the tapped row to
 * SelectAlbumListener and closes the dialog, which also releases the view bindings.
 */
package com.lordalix.app.releaseRecord.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lordalix.app.R;
import com.lordalix.app.releaseRecord.adapter.SelectAlbumAdapter;
import com.lordalix.app.releaseRecord.bean.AlbumBean;
import com.lordalix.app.releaseRecord.bean.SelectAlbumMultiBean;
import com.lordalix.app.utils.BottomLineItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectAlbumDialog extends Dialog implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private Context context;
    private Unbinder unbinder;
    /**
     * Backs the adapter, and index 0 is always the type 1 row with no album bean. Because of that
     * row, each album sits one position after its index in the list given to setData.
     */
    private List<SelectAlbumMultiBean> mData = new ArrayList<>();
    private SelectAlbumAdapter mAdapter;
    private SelectAlbumListener listener;

    public SelectAlbumDialog(Context context) {
        super(context);
        this.context = context;

    }

    public void setListener(SelectAlbumListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //一定要写在setContentView之前
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_select_album);
        unbinder = ButterKnife.bind(this);
        init();
        initRecyclerView();
    }

    private void init() {
        //获取Dialog所在的窗体
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.showDialogBottom);
        //设置Dialog背景为透明
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0xffffff));
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        // 获取屏幕尺寸
        WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();
        Point point = new Point();
        d.getSize(point);
        //用于给dialog布局设置宽高
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Half the display height in pixels, truncated to int; for example, a 1920-pixel-tall
        // display gives 960.
        lp.height = (int) (point.y * 0.5);  //设置高度
        dialogWindow.setAttributes(lp);
    }

    private void initRecyclerView() {
        SelectAlbumMultiBean create = new SelectAlbumMultiBean();
        create.setItemType(1);
        mData.add(create);
        mAdapter = new SelectAlbumAdapter(mData);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new BottomLineItemDecoration(context));
        recyclerView.setNestedScrollingEnabled(true);
        mAdapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The listener must be set before any child click arrives. The row at position is passed
        // as is, including the leading type 1 row, whose album bean is null.
        listener.selectAlbum(mAdapter.getData().get(position));
        dismiss();
    }

    @Override
    public void dismiss() {
        // The binder is null only while onCreate has not run, so a dismiss before the first show
        // skips the unbind.
        if (unbinder != null) {
            unbinder.unbind();//解绑
        }
        super.dismiss();
    }

    public void setData(List<AlbumBean.DataBean> data) {
        // Rebuilds the rows from scratch; clearing first keeps repeated calls from stacking rows.
        // The adapter is refreshed only once onCreate has created it.
        mData.clear();
        SelectAlbumMultiBean create = new SelectAlbumMultiBean();
        create.setItemType(1);
        mData.add(create);
        for (AlbumBean.DataBean dataBean : data) {
            SelectAlbumMultiBean multiBean = new SelectAlbumMultiBean();
            multiBean.setItemType(2);
            multiBean.setAlbumDataBean(dataBean);
            mData.add(multiBean);
        }
        if (mAdapter != null) {
            mAdapter.setNewData(mData);
        }
    }

    public void updateAlbumAudioNum(int audioCount, String albumId) {
        if (mAdapter != null && mData != null) {
            // Linear scan that stops at the first album whose id matches; TextUtils.equals also
            // treats two nulls as equal. For example, with albums a1 and a2, id a2 is found at
            // position 2 and only that row is redrawn.
            for (int i = 0; i < mData.size(); i++) {
                AlbumBean.DataBean beanData = mData.get(i).getAlbumDataBean();
                // Skips the type 1 row, which carries no album bean.
                if (beanData == null) {
                    continue;
                }
                if (TextUtils.equals(beanData.getId(), albumId)) {
                    beanData.setAudioNum(audioCount);
                    mAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    public interface SelectAlbumListener {
        void selectAlbum(SelectAlbumMultiBean bean);
    }
}
