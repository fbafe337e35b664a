/*
 * Bottom-anchored share sheet with two share targets and a cancel button. Taps are passed as fixed
 * Chinese label strings to the selectSharedTypePlay callback, and only cancel also dismisses the
 * dialog. It uses the same no-title, full-width, bottom-gravity window setup as the other sheets
 * in this package.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordalix.app.R;
import com.lordalix.app.utils.DensityHelper;

public class PlayShareDialog extends Dialog implements View.OnClickListener {

    /**
     * Stored only by the one-argument constructor; the themed constructor leaves it null.
     */
    private Context context;
    private Dialog dialog;
    private LinearLayout weixin;
    private LinearLayout weixinFriend;
    private TextView cancel;

    /**
     * Optional receiver of the chosen target; each tap checks it for null.
     */
    private selectSharedTypePlay listeners;

    public void setListeners(selectSharedTypePlay listeners) {
        this.listeners = listeners;
    }

    public PlayShareDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public PlayShareDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DensityHelper.resetDensity(getContext(), 750f);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_play_share);
        initViews();
        init();
    }

    private void initViews() {
        weixin = findViewById(R.id.ll_weixin);
        weixinFriend = findViewById(R.id.ll_friend);
        cancel = findViewById(R.id.cancle_share);
        weixin.setOnClickListener(this);
        weixinFriend.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    private void init() {
        Window window = getWindow();
        window.setWindowAnimations(R.style.showDialogBottom);
        // The colour literal has a zero alpha byte, so the window background is fully transparent.
        window.setBackgroundDrawable(new ColorDrawable(0XFFFFFF));
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        // The receiver tells the targets apart only by these literal strings. Picking a target
        // leaves the dialog open, and the caller has to dismiss it.
        switch (v.getId()) {
            case R.id.ll_weixin:
                if (listeners != null) {
                    listeners.selectShareType("微信好友");
                }
                break;
            case R.id.ll_friend:
                if (listeners != null) {
                    listeners.selectShareType("微信朋友圈");
                }
                break;
            case R.id.cancle_share:
                if (listeners != null) {
                    listeners.selectShareType("取消");
                }
                // Cancel notifies the callback first and then closes the dialog.
                dismiss();
                break;
        }
    }

    /**
     * Callback for the share choice; type is one of the three labels passed in onClick.
     */
    public interface selectSharedTypePlay {
        public void selectShareType(String type);
    }
}
