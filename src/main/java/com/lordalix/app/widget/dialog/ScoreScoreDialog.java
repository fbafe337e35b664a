/*
 * Shows a bottom-anchored, full-width sheet with two action rows and a cancel button, reporting
 * each tap to one callback as one of the three public type constants. onCreate requests a
 * title-less window before inflating, wires the clicks in initViews, then styles the window in
 * init. Only cancel dismisses the dialog; the two action rows leave it showing, and with no
 * listener set they do nothing.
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

public class ScoreScoreDialog extends Dialog implements View.OnClickListener{
    /**
     * These are the only values passed to selectScoreType, and they are public so a listener can
     * compare the received type against them.
     */
    public static final String  TYPE_GUAN_BI="TYPE_GUAN_BI";
    public static final String  TYPE_SHAN_CHU_PEI_YUE="TYPE_SHAN_CHU_PEI_YUE";
    public static final String  TYPE_QIE_HUAN_PEI_YUE="TYPE_QIE_HUAN_PEI_YUE";
    private Context context;
    private Dialog dialog;
    private LinearLayout llGengHuan;
    private LinearLayout llYiChu;
    private TextView cancel;
    private selectScore listeners;

    public void setListeners(selectScore listeners) {
        this.listeners = listeners;
    }

    public ScoreScoreDialog(Context context) {
        super(context);
        this.context = context;

    }

    public ScoreScoreDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DensityHelper.resetDensity(getContext(), 750);
        // This must come before setContentView, because Android refuses to request window features
        // once content is set.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_score_score);
        initViews();
        init();
    }
    private void initViews() {
        llGengHuan = findViewById(R.id.ll_genghuan);
        llYiChu = findViewById(R.id.ll_yichu);
        cancel = findViewById(R.id.cancle);
        llGengHuan.setOnClickListener(this);
        llYiChu.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    private void init() {
        Window window = getWindow();
        window.setWindowAnimations(R.style.showDialogBottom);
        WindowManager.LayoutParams params = window.getAttributes();

        // Zero alpha makes the window background transparent, so only the layout draws.
        window.setBackgroundDrawable(new ColorDrawable(0x00FFFFFF));
        window.setGravity(Gravity.BOTTOM);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        window.setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_genghuan:
                if(listeners != null){
                    // ll_genghuan reports TYPE_QIE_HUAN_PEI_YUE and ll_yichu reports
                    // TYPE_SHAN_CHU_PEI_YUE. Neither case dismisses, so the dialog stays up until
                    // the caller closes it.
                    listeners.selectScoreType(TYPE_QIE_HUAN_PEI_YUE);
                }
                break;
            case  R.id.ll_yichu:
                if(listeners != null){
                    listeners.selectScoreType(TYPE_SHAN_CHU_PEI_YUE);
                }
                break;
            case R.id.cancle:
                if(listeners != null){
                    // The listener is notified before dismiss, so cancel reaches the caller even
                    // though the dialog closes right after.
                    listeners.selectScoreType(TYPE_GUAN_BI);
                }
                dismiss();
                break;
        }
    }




    /**
     * This is a single-method callback. It may be left unset, and then taps other than cancel have
     * no effect.
     */
    public interface selectScore{
        void selectScoreType(String type);
    }


}
