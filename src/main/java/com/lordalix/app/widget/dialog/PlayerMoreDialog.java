/*
 * Shows a bottom-anchored, full-width options sheet with four clickable rows and reports each tap
 * to a single callback as a fixed label string. onCreate requests a title-less window, inflates
 * the layout, wires the clicks in initViews and then styles the window in init. setListeners can
 * be called any time before a tap. With no listener set, taps send nothing. Only the cancel row
 * dismisses the dialog itself; the other three leave it open for the caller to close.
 */
package com.lordalix.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordalix.app.R;
import com.lordalix.app.utils.DensityHelper;

public class PlayerMoreDialog extends Dialog implements View.OnClickListener {

    private LinearLayout dingshi_close;
    private LinearLayout tousi_jubao;
    private LinearLayout music_download;
    private TextView close;
    private Context context;
    /**
     * Receives one label per tap; it may stay null, in which case every click branch skips the
     * callback.
     */
    private selectMoreType listeners;

    public void setListeners(selectMoreType listeners) {
        this.listeners = listeners;
    }


    public PlayerMoreDialog(Context context) {
        super(context);
        this.context = context;

    }

    public PlayerMoreDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DensityHelper.resetDensity(getContext(), 750);
        // requestFeature must run before setContentView, because Android refuses window features
        // once content is set, so this order in onCreate has to be kept.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_play_more);
        initViews();
        init();
    }

    private void init() {
        Window window = getWindow();
        window.setWindowAnimations(R.style.showDialogBottom);
        WindowManager.LayoutParams params = window.getAttributes();

        // The alpha byte is zero, so the window frame is fully transparent and only the layout's
        // own background shows.
        window.setBackgroundDrawable(new ColorDrawable(0x00FFFFFF));
        window.setGravity(Gravity.BOTTOM);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        window.setAttributes(params);
    }

    private void initViews() {
        dingshi_close = findViewById(R.id.ll_dingshi_close);
        tousi_jubao = findViewById(R.id.ll_tousu_jubao);
        music_download = findViewById(R.id.ll_download);
        close = findViewById(R.id.cancle_tv);

        dingshi_close.setOnClickListener(this);
        music_download.setOnClickListener(this);
        tousi_jubao.setOnClickListener(this);
        close.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancle_tv:
                if (listeners != null) {
                    listeners.selectMoreTypeGo("取消");
                }
                // The callback runs before dismiss, so the listener hears about cancel even though
                // the dialog closes right after.
                dismiss();
                break;
            case R.id.ll_tousu_jubao:
                if (listeners != null) {
                    listeners.selectMoreTypeGo("投诉举报");
                }

                // There is no dismiss in this branch or the two below, so the dialog stays up
                // until the caller closes it.
                break;
            case R.id.ll_download:
                if (listeners != null) {
                    listeners.selectMoreTypeGo("下载音频");
                }
                break;
            case R.id.ll_dingshi_close:
                if (listeners != null) {
                    listeners.selectMoreTypeGo("定时关闭");
                }
                break;
        }

    }

    public interface selectMoreType {
        void selectMoreTypeGo(String type);
    }


}
