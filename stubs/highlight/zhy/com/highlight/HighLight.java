// Stand-in for HighLight 1.8.x (zhy.com.highlight), written for this project: not the real library.
// A user guide laid over the activity's content: a mask in maskColor with holes (the light shapes)
// over the highlighted views, and each highlight's tip layout placed by its position callback.
// With enableNext() one highlight shows at a time and next() moves on; a click on the mask calls the
// click callback and, unless autoRemove(false), removes the guide.
package zhy.com.highlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class HighLight {
    public static class MarginInfo {
        public float topMargin, leftMargin, rightMargin, bottomMargin;
    }

    public static class ViewPosInfo {
        public int layoutId = -1;
        public RectF rectF;
        public MarginInfo marginInfo;
        public View view;
        public OnPosCallback onPosCallback;
        public LightShape lightShape;
    }

    public interface OnPosCallback {
        void getPos(float rightMargin, float bottomMargin, RectF rectF, MarginInfo marginInfo);
    }

    public interface LightShape {
        void shape(Bitmap bitmap, ViewPosInfo viewPosInfo);
    }

    public interface OnLayoutCallback {
        void onLayouted();
    }

    public interface OnClickCallback {
        void onClick();
    }

    private final Context mContext;
    private final ViewGroup mAnchor;
    private final List<ViewPosInfo> mViewRects = new ArrayList<>();
    private int maskColor = 0xCC000000;
    private boolean autoRemove = true, isNext;
    private OnLayoutCallback mOnLayoutCallback;
    private OnClickCallback mClickCallback;
    private MaskView mMaskView;

    /** The layout callback runs once, after the next layout of the activity's content. */
    public HighLight(Context context) {
        mContext = context;
        mAnchor = ((Activity) context).findViewById(android.R.id.content);
        mAnchor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mAnchor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (mOnLayoutCallback != null) mOnLayoutCallback.onLayouted();
            }
        });
        mAnchor.requestLayout();
    }

    public HighLight autoRemove(boolean autoRemove) {
        this.autoRemove = autoRemove;
        return this;
    }

    public HighLight enableNext() {
        isNext = true;
        return this;
    }

    public HighLight maskColor(int maskColor) {
        this.maskColor = maskColor;
        return this;
    }

    public HighLight setOnLayoutCallback(OnLayoutCallback callback) {
        mOnLayoutCallback = callback;
        return this;
    }

    public HighLight setClickCallback(OnClickCallback callback) {
        mClickCallback = callback;
        return this;
    }

    public HighLight addHighLight(View view, int decorLayoutId, OnPosCallback onPosCallback, LightShape lightShape) {
        int[] a = new int[2], v = new int[2];
        mAnchor.getLocationInWindow(a);
        view.getLocationInWindow(v);
        ViewPosInfo info = new ViewPosInfo();
        info.rectF = new RectF(v[0] - a[0], v[1] - a[1], v[0] - a[0] + view.getWidth(), v[1] - a[1] + view.getHeight());
        info.layoutId = decorLayoutId;
        info.view = view;
        info.marginInfo = new MarginInfo();
        onPosCallback.getPos(mAnchor.getWidth() - info.rectF.right, mAnchor.getHeight() - info.rectF.bottom, info.rectF, info.marginInfo);
        info.onPosCallback = onPosCallback;
        // A null lightShape is stored as it is here and fails once the mask is drawn, unlike
        // HighLight, which falls back to a rectangle shape.
        info.lightShape = lightShape;
        mViewRects.add(info);
        return this;
    }

    public HighLight show() {
        if (mMaskView != null || mViewRects.isEmpty()) return this;
        mMaskView = new MaskView(mContext);
        mMaskView.setOnClickListener(v -> {
            if (mClickCallback != null) mClickCallback.onClick();
            if (autoRemove) remove();
        });
        mAnchor.addView(mMaskView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mMaskView.showStep(isNext ? mViewRects.subList(0, 1) : mViewRects);
        return this;
    }

    /** In next mode: shows the following highlight, or removes the guide after the last one. */
    public HighLight next() {
        if (mMaskView == null || !isNext) return this;
        int step = mMaskView.step + 1;
        if (step >= mViewRects.size()) {
            remove();
        } else {
            mMaskView.step = step;
            mMaskView.showStep(mViewRects.subList(step, step + 1));
        }
        return this;
    }

    public HighLight remove() {
        if (mMaskView != null) {
            mAnchor.removeView(mMaskView);
            mMaskView = null;
        }
        return this;
    }

    private class MaskView extends FrameLayout {
        int step;
        private List<ViewPosInfo> shown = new ArrayList<>();
        private Bitmap mask;

        MaskView(Context context) {
            super(context);
            setWillNotDraw(false);
        }

        void showStep(List<ViewPosInfo> infos) {
            shown = infos;
            mask = null;
            removeAllViews();
            for (ViewPosInfo info : infos) {
                View tip = LayoutInflater.from(getContext()).inflate(info.layoutId, this, false);
                MarginInfo m = info.marginInfo;
                LayoutParams lp = new LayoutParams(tip.getLayoutParams());
                lp.leftMargin = (int) m.leftMargin;
                lp.topMargin = (int) m.topMargin;
                lp.rightMargin = (int) m.rightMargin;
                lp.bottomMargin = (int) m.bottomMargin;
                lp.gravity = (lp.rightMargin != 0 ? Gravity.RIGHT : Gravity.LEFT) | (lp.bottomMargin != 0 ? Gravity.BOTTOM : Gravity.TOP);
                addView(tip, lp);
            }
            invalidate();
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            mask = null;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (getWidth() == 0 || getHeight() == 0) return;
            if (mask == null) {
                mask = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(mask);
                c.drawColor(maskColor);
                Bitmap light = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                for (ViewPosInfo info : shown) {
                    RectF saved = new RectF(info.rectF);
                    info.lightShape.shape(light, info);
                    info.rectF.set(saved);
                }
                Paint paint = new Paint();
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                c.drawBitmap(light, 0, 0, paint);
            }
            canvas.drawBitmap(mask, 0, 0, null);
        }
    }
}
