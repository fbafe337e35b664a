// Stand-in for CustomPopwindow 2.1.x (com.example.zhouwei.library), written for this project: not the real library.
// A builder over android.widget.PopupWindow that can dim the activity while the popup shows.
package com.example.zhouwei.library;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class CustomPopWindow implements PopupWindow.OnDismissListener {
    private final Context mContext;
    private View mContentView;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT, mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean mIsFocusable = true, mIsOutside = true, mIsBackgroundDark;
    private float mBackgroundDarkValue = 0.7f;
    private int mAnimationStyle = -1;
    private PopupWindow.OnDismissListener mOnDismissListener;
    private PopupWindow mPopupWindow;
    private Window mWindow;

    private CustomPopWindow(Context context) {
        mContext = context;
    }

    private void build() {
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight);
        if (mAnimationStyle != -1) mPopupWindow.setAnimationStyle(mAnimationStyle);
        mPopupWindow.setFocusable(mIsFocusable);
        mPopupWindow.setOutsideTouchable(mIsOutside);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOnDismissListener(this);
        if (mIsBackgroundDark && mContext instanceof Activity) {
            mWindow = ((Activity) mContext).getWindow();
            WindowManager.LayoutParams params = mWindow.getAttributes();
            params.alpha = mBackgroundDarkValue;
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            mWindow.setAttributes(params);
        }
    }

    /** A parent not yet in a window (e.g. the popup's own view) is replaced by the activity's content for its token. */
    private View anchor(View view) {
        if (view.getWindowToken() == null && mContext instanceof Activity) {
            return ((Activity) mContext).findViewById(android.R.id.content);
        }
        return view;
    }

    public CustomPopWindow showAsDropDown(View anchor) {
        mPopupWindow.showAsDropDown(anchor);
        return this;
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        // The library passes parent to PopupWindow.showAtLocation as given; swapping in the
        // activity's content for a parent with no window token is this stub's own step.
        mPopupWindow.showAtLocation(anchor(parent), gravity, x, y);
        return this;
    }

    public void dissmiss() {
        mPopupWindow.dismiss();
    }

    @Override
    public void onDismiss() {
        // Callers also close the popup by calling this; the window's own dismiss comes back here.
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            return;
        }
        if (mWindow != null) {
            WindowManager.LayoutParams params = mWindow.getAttributes();
            params.alpha = 1.0f;
            mWindow.setAttributes(params);
            mWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        if (mOnDismissListener != null) mOnDismissListener.onDismiss();
    }

    public static class PopupWindowBuilder {
        private final CustomPopWindow mPop;

        public PopupWindowBuilder(Context context) {
            mPop = new CustomPopWindow(context);
        }

        public PopupWindowBuilder setView(View view) {
            mPop.mContentView = view;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            mPop.mWidth = width;
            mPop.mHeight = height;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            mPop.mIsFocusable = focusable;
            return this;
        }

        public PopupWindowBuilder enableOutsideTouchableDissmiss(boolean dismiss) {
            mPop.mIsOutside = dismiss;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean isDark) {
            mPop.mIsBackgroundDark = isDark;
            return this;
        }

        public PopupWindowBuilder setBgDarkAlpha(float darkValue) {
            mPop.mBackgroundDarkValue = darkValue;
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            mPop.mAnimationStyle = animationStyle;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener onDismissListener) {
            mPop.mOnDismissListener = onDismissListener;
            return this;
        }

        public CustomPopWindow create() {
            mPop.build();
            return mPop;
        }
    }
}
