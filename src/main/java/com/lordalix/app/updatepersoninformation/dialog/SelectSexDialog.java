/*
 * Shows a full-width sheet pinned to the bottom of the screen, with two gender choices and a
 * cancel button. The dialog itself handles all three clicks and reports a choice through
 * selectSexUpdateInformationType.
 */
package com.lordalix.app.updatepersoninformation.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.lordalix.app.R;
import com.lordalix.app.utils.DensityHelper;

/**
 * Bottom sheet to pick a gender. The choice goes to the listener as "男" or "女"; the listener
 * dismisses the dialog. Cancel only dismisses.
 */
public class SelectSexDialog extends Dialog implements View.OnClickListener {
    private selectSexUpdateInformationType listeners;

    public SelectSexDialog(Context context) {
        super(context);
    }

    /**
     * Can be set before or after show; it is read only when a choice is tapped.
     */
    public void setListeners(selectSexUpdateInformationType listeners) {
        this.listeners = listeners;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies DensityHelper's density reset before inflation, so the layout is sized under it.
        DensityHelper.resetDensity(getContext(), 750);
        // requestFeature must run before setContentView, otherwise Android throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_select_sex);
        findViewById(R.id.select_sex_man).setOnClickListener(this);
        findViewById(R.id.select_sex_woman).setOnClickListener(this);
        findViewById(R.id.select_sex_cancel).setOnClickListener(this);
        Window window = getWindow();
        window.setWindowAnimations(R.style.showDialogBottom);
        // Alpha 0 makes the window background fully transparent, so only the layout's own drawing
        // shows.
        window.setBackgroundDrawable(new ColorDrawable(0x00FFFFFF));
        window.setGravity(Gravity.BOTTOM);
        // Width is forced to match the screen and height to wrap content; without this the dialog
        // keeps the window's default width.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_sex_man:
                // With no listener set, tapping a choice does nothing and the dialog stays open; a
                // choice never dismisses the dialog here.
                if (listeners != null) {
                    listeners.selectSexType("男");
                }
                break;
            case R.id.select_sex_woman:
                if (listeners != null) {
                    listeners.selectSexType("女");
                }
                break;
            case R.id.select_sex_cancel:
                dismiss();
                break;
        }
    }

    public interface selectSexUpdateInformationType {
        void selectSexType(String type);
    }
}
