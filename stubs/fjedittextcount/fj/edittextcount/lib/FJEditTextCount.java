// Stand-in for FJEditTextCount (fj.edittextcount.lib), written for this project: not the real library.
// An EditText (child 0) with a counter under it (child 1) showing "typed/max"; input stops at max (100).
package fj.edittextcount.lib;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FJEditTextCount extends LinearLayout {
    private static final int MAX_LENGTH = 100;
    private final EditText mEditText;
    private final TextView mCount;

    public FJEditTextCount(Context context) {
        this(context, null);
    }

    public FJEditTextCount(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mEditText = new EditText(context);
        mEditText.setGravity(Gravity.TOP | Gravity.START);
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        mCount = new TextView(context);
        mCount.setGravity(Gravity.END);
        addView(mEditText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        addView(mCount, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mCount.setText(s.length() + "/" + MAX_LENGTH);
            }
        });
        mCount.setText("0/" + MAX_LENGTH);
    }

    public String getText() {
        return mEditText.getText().toString();
    }

    public void setEtHint(String hint) {
        mEditText.setHint(hint);
    }
}
