package com.lordalix.app.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small dark box with a spinner and an optional message. The static show/dismiss pair keeps a
 * single shared dialog: showing again for the same screen only changes the text, dismiss closes
 * it whoever showed it, and dismiss with nothing on screen does nothing. Both may be called
 * from any thread. An instance made with new is independent of the shared one.
 */
public class LoadDialog extends Dialog {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static LoadDialog sDialog;
    private final Context owner;
    private final TextView msgView;

    public LoadDialog(Context context, String msg, boolean cancelable) {
        super(context);
        owner = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        int pad = (int) (20 * density);
        root.setPadding(pad, pad, pad, pad);
        root.setMinimumWidth((int) (110 * density));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(8 * density);
        root.setBackground(bg);
        root.addView(new ProgressBar(context));
        msgView = new TextView(context);
        msgView.setTextColor(Color.WHITE);
        msgView.setPadding(0, (int) (10 * density), 0, 0);
        root.addView(msgView);
        updateMsg(msg);
        setContentView(root);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void updateMsg(String msg) {
        msgView.setText(msg);
        msgView.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
    }

    public static void show(Context context) {
        show(context, null, true);
    }

    public static void show(Context context, String msg) {
        show(context, msg, true);
    }

    public static void show(Context context, String msg, boolean cancelable) {
        onMain(() -> {
            if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
                return;
            }
            if (sDialog != null && sDialog.owner == context && sDialog.isShowing()) {
                sDialog.updateMsg(msg);
                sDialog.setCancelable(cancelable);
                return;
            }
            close();
            try {
                sDialog = new LoadDialog(context, msg, cancelable);
                sDialog.show();
            } catch (RuntimeException e) {
                // Not an activity window (or it is gone): nothing to show on.
                sDialog = null;
            }
        });
    }

    public static void dismiss(Context context) {
        onMain(LoadDialog::close);
    }

    private static void close() {
        if (sDialog != null) {
            try {
                sDialog.dismiss();
            } catch (RuntimeException ignored) {
                // its window is already gone
            }
            sDialog = null;
        }
    }

    private static void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }
}
