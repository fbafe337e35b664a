/*
 * Bottom-anchored action sheet offering edit, delete, share and cancel. Each tap is reported to
 * the callback set through setListeners as a fixed Chinese label string. Only cancel also closes
 * the dialog, and with no callback set, taps do nothing except that dismiss.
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

public class MyAudioMoreDialog extends Dialog implements View.OnClickListener {
    /**
     * Stored only by the one-argument constructor; the themed constructor leaves it null.
     */
    private Context context;
    private LinearLayout myaudio_edit;
    private LinearLayout myaudio_clean;
    private LinearLayout myaudio_share;
    private TextView close;

    /**
     * Optional receiver of the tapped action; each tap checks it for null.
     */
    private MyAudioMoreDialog.selectMoreType listeners;

    public void setListeners(MyAudioMoreDialog.selectMoreType listeners) {
        this.listeners = listeners;
    }

    public MyAudioMoreDialog(Context context) {
        super(context);
        this.context = context;
    }

    public MyAudioMoreDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DensityHelper.resetDensity(getContext(), 750f);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_my_audio_more);
        // Both setup steps run after setContentView, because they look up views and window
        // attributes for the inflated layout.
        initViews();
        init();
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

    private void initViews() {
        myaudio_edit = findViewById(R.id.myaudio_edit);
        myaudio_clean = findViewById(R.id.myaudio_clean);
        myaudio_share = findViewById(R.id.myaudio_share);
        close = findViewById(R.id.cancle_tv);
        myaudio_edit.setOnClickListener(this);
        myaudio_clean.setOnClickListener(this);
        myaudio_share.setOnClickListener(this);
        close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The label string is the only data passed out, so the receiver must match these exact
        // literals. Edit, delete and share leave the dialog open for the receiver to close.
        switch (v.getId()) {
            case R.id.myaudio_edit:
                if (listeners != null) {
                    listeners.selectMoreTypeGo("编辑");
                }
                break;
            case R.id.myaudio_clean:
                if (listeners != null) {
                    listeners.selectMoreTypeGo("删除");
                }
                break;
            case R.id.myaudio_share:
                if (listeners != null) {
                    listeners.selectMoreTypeGo("分享");
                }
                break;
            case R.id.cancle_tv:
                if (listeners != null) {
                    // The callback is notified before dismiss runs.
                    listeners.selectMoreTypeGo("取消");
                }
                dismiss();
                break;
        }
    }


    /**
     * Callback for the chosen action; type is one of the four labels passed in onClick.
     */
    public interface selectMoreType {
        public void selectMoreTypeGo(String type);
    }
}
