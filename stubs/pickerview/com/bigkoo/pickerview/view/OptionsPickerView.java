// Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview), written for this project: not the real library.
// A panel laid over the bottom of the activity's content: cancel and submit ("取消", "确定") above
// two linked wheels; the second wheel lists the children of the first wheel's current item.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {
    private final ViewGroup decorView;
    private final FrameLayout rootView;
    private final NumberPicker wheel1, wheel2;
    private List<List<T>> options2 = Collections.emptyList();

    public OptionsPickerView(OptionsPickerBuilder b) {
        Activity activity = (Activity) b.context;
        decorView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        rootView = new FrameLayout(activity);
        rootView.setBackgroundColor(0x60000000);
        rootView.setOnClickListener(v -> dismiss());
        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);
        rootView.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        wheel1 = new NumberPicker(activity);
        wheel2 = new NumberPicker(activity);
        LinearLayout bar = new LinearLayout(activity);
        TextView cancel = button(activity, "取消", b.cancelColor, b.subCalSize);
        cancel.setOnClickListener(v -> dismiss());
        TextView submit = button(activity, "确定", b.submitColor, b.subCalSize);
        submit.setOnClickListener(v -> {
            if (b.listener != null) b.listener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), 0, v);
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(new View(activity), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(submit);
        panel.addView(bar);

        LinearLayout wheels = new LinearLayout(activity);
        for (NumberPicker wheel : new NumberPicker[]{wheel1, wheel2}) {
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            // The builder's contentTextSize reaches the wheels only on API 29 and later, since
            // framework NumberPicker has no setTextSize below that, so on older devices the wheels
            // keep the platform's default size. The library draws its own wheel views and applies
            // that size on every API level.
            if (Build.VERSION.SDK_INT >= 29) {
                wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, b.contentTextSize, activity.getResources().getDisplayMetrics()));
            }
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> fillSecond());
        panel.addView(wheels);
    }

    private static TextView button(Activity activity, String text, int color, int sp) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(sp);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        options2 = options2Items == null ? Collections.<List<T>>emptyList() : options2Items;
        fill(wheel1, options1Items);
        fillSecond();
    }

    private void fillSecond() {
        int i = wheel1.getValue();
        fill(wheel2, i < options2.size() ? options2.get(i) : null);
    }

    private static void fill(NumberPicker wheel, List<?> items) {
        int n = items == null ? 0 : items.size();
        String[] labels = new String[Math.max(1, n)];
        labels[0] = "";
        for (int i = 0; i < n; i++) {
            Object item = items.get(i);
            labels[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        int keep = Math.min(wheel.getValue(), labels.length - 1);
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(keep);
    }

    public void show() {
        if (rootView.getParent() == null) decorView.addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        decorView.removeView(rootView);
    }
}
