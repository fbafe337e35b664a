// Stand-in for AlertView 1.0.x (com.bigkoo.alertview), written for this project: not the real library.
// Like the library, it is a view laid over the activity's content (not a dialog), so Back still
// reaches the activity.
package com.bigkoo.alertview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AlertView {
    public enum Style {
        ActionSheet, Alert
    }

    public static final int CANCELPOSITION = -1;

    private final ViewGroup decorView;
    private final FrameLayout rootView;
    private OnDismissListener onDismissListener;
    private boolean cancelable = true, showing;

    public AlertView(Builder builder) {
        Context context = builder.context;
        decorView = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        float dp = context.getResources().getDisplayMetrics().density;
        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(0x60000000);
        rootView.setOnClickListener(v -> {
            if (cancelable) dismiss();
        });
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.setClickable(true);
        boolean sheet = builder.style == Style.ActionSheet;
        rootView.addView(content, new FrameLayout.LayoutParams(sheet ? ViewGroup.LayoutParams.MATCH_PARENT : (int) (270 * dp),
                ViewGroup.LayoutParams.WRAP_CONTENT, sheet ? Gravity.BOTTOM : Gravity.CENTER));
        if (builder.title != null) content.addView(text(context, builder.title, 0xFF8F8F8F, 14, dp));
        if (builder.msg != null) content.addView(text(context, builder.msg, 0xFF8F8F8F, 14, dp));
        if (builder.others != null) {
            for (int i = 0; i < builder.others.length; i++) {
                content.addView(button(context, builder.others[i], i, builder.listener, dp));
            }
        }
        if (builder.cancel != null) {
            TextView cancel = button(context, builder.cancel, CANCELPOSITION, builder.listener, dp);
            cancel.setTypeface(Typeface.DEFAULT_BOLD);
            content.addView(cancel);
        }
    }

    private static TextView text(Context context, String s, int color, int sp, float dp) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextColor(color);
        tv.setTextSize(sp);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, (int) (12 * dp), 0, (int) (12 * dp));
        return tv;
    }

    private TextView button(Context context, String s, int position, OnItemClickListener listener, float dp) {
        TextView tv = text(context, s, 0xFF007AFF, 18, dp);
        tv.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(this, position);
            dismiss();
        });
        return tv;
    }

    public AlertView setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    /** Whether a tap outside the panel dismisses it. */
    public AlertView setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public void show() {
        if (showing) return;
        showing = true;
        decorView.addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The overlay is removed at once and onDismiss runs before this method returns. The library
     * instead plays an out animation first and removes the view only when that animation ends.
     */
    public void dismiss() {
        if (!showing) return;
        showing = false;
        decorView.removeView(rootView);
        if (onDismissListener != null) onDismissListener.onDismiss(this);
    }

    public static class Builder {
        private Context context;
        private Style style = Style.Alert;
        private String title, msg, cancel;
        private String[] others;
        private OnItemClickListener listener;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setStyle(Style style) {
            this.style = style;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String msg) {
            this.msg = msg;
            return this;
        }

        public Builder setCancelText(String cancel) {
            this.cancel = cancel;
            return this;
        }

        public Builder setOthers(String[] others) {
            this.others = others;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public AlertView build() {
            return new AlertView(this);
        }
    }
}
