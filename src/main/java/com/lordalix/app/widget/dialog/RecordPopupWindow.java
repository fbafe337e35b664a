/*
 * Displays a full-screen dimmed popup with two choices, animating two icons out from a central
 * spot when shown and back when closed. The constructor inflates and configures the view, tints
 * the status bar for a BaseActivity host and queues the opening animation. show() then places the
 * popup above any strip hidden from the visible frame. The opening animation records the screen
 * positions of the centre and final icons into fields that the closing animation later reuses, so
 * closing depends on opening having run. Taps on the choices go to the listener; taps on the close
 * icon or backdrop play the exit animation, which restores the status bar and dismisses.
 */
package com.lordalix.app.widget.dialog;

import MVP.BaseActivity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordalix.app.R;
import com.lordalix.app.utils.DensityHelper;
import com.blankj.utilcode.util.SPUtils;
import com.gyf.barlibrary.ImmersionBar;

public class RecordPopupWindow extends PopupWindow implements View.OnClickListener {
    private View mMenuView;
    private Activity activity;
    private ImageView iv_add, ivZiYou, ivWenBen, ivZiYouMid, ivWenBenMid;
    private RelativeLayout mRelativeClose;
    private TextView tvZiYou, tvWenBen;
    private OnPopWindowClickListener listener;
    /**
     * These screen coordinates are captured in startAnimation's onAnimationStart. exitAnimation
     * moves icons by their differences, so they stay zero until the opening animation has started.
     */
    private float ziyouLocX, ziyouLocY;
    private float wenbenMidLocX, wenbenMidLocY;
    private float ziyouMidLocX, ziyouMidLocY;
    private int wenbenLocX, wenbenLocY;
    private ImmersionBar mImmersionBar;
    private final SPUtils instance;

    public RecordPopupWindow(Activity activity, OnPopWindowClickListener listener) {
        super();
        this.activity = activity;
        initView(activity, listener);
        instance = SPUtils.getInstance();
    }

    /**
     * The y offset is the decor height minus the visible frame's bottom. For example, 1920 - 1800
     * = 120 px when a bottom bar covers 120 px, so with BOTTOM gravity the popup sits just above
     * the hidden strip.
     */
    public void show() {
        Rect outRect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
        int height = activity.getWindow().getDecorView().getHeight();
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, height - outRect.bottom);
    }

    private void initView(Activity activity, OnPopWindowClickListener listener) {
        DensityHelper.resetDensity(activity, 750);
        this.listener = listener;
        initViewSetting(activity);
        setContentView(mMenuView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // Matching the parent in both directions, together with focusable, makes the popup cover
        // the screen and take the touches while it shows.
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // An alpha of 0xb0 (176 of 255) is about 69% opaque black, dimming the activity behind the
        // popup.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
        // The status bar is recoloured only for a BaseActivity host; the exit animation's end
        // reverses it under the same check.
        if (activity instanceof BaseActivity) {
            mImmersionBar = ((BaseActivity) activity).getmImmersionBar();
            mImmersionBar.statusBarColor(R.color.halflucency_dark).statusBarDarkFont(false).init();
        }
        // The animation is started here, before show(). A view animation begins only when its view
        // is drawn, so onAnimationStart below runs after the popup is laid out and reads real
        // screen positions.
        startAnimation();
    }

    private void initViewSetting(Activity activity) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popup_add_record, null);
        mRelativeClose = mMenuView.findViewById(R.id.rl_close);
        mRelativeClose.setOnClickListener(this);
        iv_add = mMenuView.findViewById(R.id.iv_close);
        iv_add.setOnClickListener(this);
        ivZiYou = mMenuView.findViewById(R.id.iv_ziyou);
        ivZiYou.setOnClickListener(this);
        ivWenBen = mMenuView.findViewById(R.id.iv_wenben);
        ivWenBen.setOnClickListener(this);
        ivWenBenMid = mMenuView.findViewById(R.id.iv_wen_ben_mid);
        ivZiYouMid = mMenuView.findViewById(R.id.iv_zi_you_mid);
        tvWenBen = mMenuView.findViewById(R.id.tv_wenben);
        tvZiYou = mMenuView.findViewById(R.id.tv_ziyou);
    }

    @Override
    public void onClick(View v) {
        // Both close targets animate first instead of dismissing at once; dismiss happens when the
        // exit translation ends.
        if (v.getId() == R.id.iv_close || v.getId() == R.id.rl_close) {
            exitAnimation();
        } else if (listener != null) {
            listener.onPopWindowClickListener(v);
        }
    }

    private void startAnimation() {
        // Turns the close icon from 45 to 90 degrees about its centre; fillAfter holds the final
        // 90-degree angle after the 400 ms run.
        RotateAnimation animation = new RotateAnimation(45, 90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(400);
        animation.setInterpolator(new OvershootInterpolator());
        animation.setFillAfter(true);
        iv_add.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                //自游图标
                int[] location = new int[2];
                // Positions are read here rather than in the constructor, because views have no
                // screen location until they are laid out.
                ivZiYouMid.getLocationOnScreen(location);
                ziyouMidLocX = location[0];
                ziyouMidLocY = location[1];

                int[] localWen = new int[2];
                ivWenBen.getLocationOnScreen(localWen);
                wenbenLocX = localWen[0];
                wenbenLocY = localWen[1];

                int[] localZi = new int[2];
                ivZiYou.getLocationOnScreen(localZi);
                ziyouLocX = localZi[0];
                ziyouLocY = localZi[1];


                int[] localWenMid = new int[2];
                ivWenBenMid.getLocationOnScreen(localWenMid);
                wenbenMidLocX = localWenMid[0];
                wenbenMidLocY = localWenMid[1];

                // Moves the centre icon by the final position minus the centre position. For
                // example, centre (500, 1600) and final (200, 1300) give deltas (-300, -300),
                // sliding it up and left onto the real icon.
                TranslateAnimation translateAnimation = new TranslateAnimation(0, ziyouLocX - ziyouMidLocX, 0, ziyouLocY - ziyouMidLocY);
                translateAnimation.setDuration(300);
                translateAnimation.setInterpolator(new OvershootInterpolator());
                ivZiYouMid.startAnimation(translateAnimation);
                translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // The close controls are disabled for the 300 ms slide, so the exit cannot
                        // start while the icons are still in flight.
                        iv_add.setEnabled(false);
                        mRelativeClose.setEnabled(false);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The moving copy is swapped for the real icon and label at the end,
                        // because a view animation moves only the drawing, not the view's actual
                        // position.
                        ivZiYouMid.setVisibility(View.GONE);
                        ivZiYou.setVisibility(View.VISIBLE);
                        tvZiYou.setVisibility(View.VISIBLE);
                        iv_add.setEnabled(true);
                        mRelativeClose.setEnabled(true);

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                // This is the same slide for the second icon. Its end listener leaves the close
                // controls alone and relies on the first slide having the same 300 ms duration to
                // re-enable them.
                TranslateAnimation translateAnimationWenBen = new TranslateAnimation(0, wenbenLocX - wenbenMidLocX, 0, wenbenLocY - wenbenMidLocY);
                translateAnimationWenBen.setDuration(300);
                translateAnimationWenBen.setInterpolator(new OvershootInterpolator());
                ivWenBenMid.startAnimation(translateAnimationWenBen);
                translateAnimationWenBen.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {


                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        ivWenBenMid.setVisibility(View.GONE);
                        ivWenBen.setVisibility(View.VISIBLE);
                        tvWenBen.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }


            @Override
            public void onAnimationEnd(Animation animation) {


            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


    }


    private void exitAnimation() {
        //旋转动画
        RotateAnimation animation = new RotateAnimation(0, 45, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // There is no fillAfter here, so the rotation is not held after its 200 ms run.
        animation.setDuration(200);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        iv_add.startAnimation(animation);
        //位移动画
        TranslateAnimation ziyouTranslateAnimation = new TranslateAnimation(0, ziyouMidLocX - ziyouLocX, 0, ziyouMidLocY - ziyouLocY);
        // This reverses the opening slide, using the centre position minus the final one, and
        // fillAfter holds the icon at the centre until dismiss.
        ziyouTranslateAnimation.setDuration(200);
        ziyouTranslateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        ziyouTranslateAnimation.setFillAfter(true);
        ivZiYou.startAnimation(ziyouTranslateAnimation);
        ziyouTranslateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Labels and real icons are hidden as soon as the exit starts. The close controls
                // are disabled so a second tap cannot restart the exit.
                tvZiYou.setVisibility(View.INVISIBLE);
                tvWenBen.setVisibility(View.INVISIBLE);
                ivZiYou.setVisibility(View.INVISIBLE);
                ivWenBen.setVisibility(View.INVISIBLE);
                iv_add.setEnabled(false);
                mRelativeClose.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        TranslateAnimation wenbenTranslateAnimation = new TranslateAnimation(0, ziyouLocX - ziyouMidLocX, 0, ziyouMidLocY - ziyouLocY);
        wenbenTranslateAnimation.setDuration(200);
        wenbenTranslateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        ivWenBen.startAnimation(wenbenTranslateAnimation);
        wenbenTranslateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            // Dismissal is tied to the end of this 200 ms translation. Before that, the status bar
            // of a BaseActivity host is set back to the background colour with dark icons.
            @Override
            public void onAnimationEnd(Animation animation) {
                if (activity instanceof BaseActivity) {
                    mImmersionBar = ((BaseActivity) activity).getmImmersionBar();
                    mImmersionBar.statusBarColor(R.color.background).statusBarDarkFont(true, 0.2f).init();
                }
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Receives the clicked view, so the caller can tell the two choices apart by its id.
     */
    public interface OnPopWindowClickListener {
        void onPopWindowClickListener(View view);
    }
}
