// Stand-in for VerificationCodeInput (com.dalimao.corelibrary, not served by any registry), written from
// this program's callers: a row of one-digit boxes (4 unless the layout sets android:tag to a number)
// that moves to the next box as digits are typed and reports each change, complete or not.
package com.dalimao.corelibrary;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

public class VerificationCodeInput extends LinearLayout {
    private Listener listener;

    public interface Listener {
        void onComplete(boolean complete, String content);
    }

    public VerificationCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int boxes = 4;
        if (getTag() instanceof String && ((String) getTag()).matches("\\d+")) {
            boxes = Integer.parseInt((String) getTag());
        }
        for (int i = 0; i < boxes; i++) {
            EditText box = new EditText(context);
            box.setGravity(Gravity.CENTER);
            box.setInputType(InputType.TYPE_CLASS_NUMBER);
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            int index = i;
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() == 1 && index + 1 < getChildCount()) {
                        getChildAt(index + 1).requestFocus();
                    }
                    if (listener != null) {
                        String content = getContent();
                        listener.onComplete(content.length() == getChildCount(), content);
                    }
                }
            });
            addView(box, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setOnCompleteListener(Listener listener) {
        this.listener = listener;
    }

    public String getContent() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < getChildCount(); i++) {
            sb.append(((EditText) getChildAt(i)).getText());
        }
        return sb.toString();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setEnabled(enabled);
        }
    }
}
