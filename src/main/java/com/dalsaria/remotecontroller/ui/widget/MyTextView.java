/*
 * Colours chosen substrings of a text and makes them clickable, passing each clicked substring to
 * a callback registered through setxFunc1.
 */
package com.dalsaria.remotecontroller.ui.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.ralrerix.ralrerix_base_support.func.XFunc1;

/**
 * 对于同一个TextView中的字符串，设置不同的颜色
 */
public class MyTextView extends AppCompatTextView {
    /**
     * Read at click time, so it can be set before or after the spans are built; while null, clicks
     * do nothing.
     */
    private XFunc1<String> xFunc1;

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

//    参数采用可变参数，可以传递任意个数的字符串
    public void setSpecifiedTextsColor(String text, int color, final String... texts) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);

        for (final String str : texts) {
            // Each entry must occur in text, and only its first occurrence gets spans. For "Agree
            // to Terms", "Terms" gives range 9 to 14.
            builder.setSpan(new ForegroundColorSpan(color), text.indexOf(str), text.indexOf(str) + str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // ClickableSpan only receives taps once this movement method is installed.
            setMovementMethod(LinkMovementMethod.getInstance());
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (null != xFunc1)
                        xFunc1.call(str);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Left empty so default link styling is skipped and the ForegroundColorSpan
                    // colour shows.
                    return;
                }
            }, text.indexOf(str), text.indexOf(str) + str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        setText(builder);
    }

    public void setxFunc1(XFunc1<String> xFunc1) {
        this.xFunc1 = xFunc1;
    }
}
