/*
 * Stand-in for com.borjabravo.readmoretextview.ReadMoreTextView (the ReadMoreTextView library,
 * which no reachable registry serves): a TextView that shows a long text cut short with a
 * "Read more" link, which shows all of it, and then a "Read less" link, which cuts it short again.
 */
package com.borjabravo.readmoretextview;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class ReadMoreTextView extends TextView {

    private static final int TRIM_LENGTH = 240;

    // No initializers: TextView's constructor already calls setText.
    private CharSequence text;
    private boolean expanded;

    public ReadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        this.text = text;
        super.setText(shown(), type);
    }

    private CharSequence shown() {
        if (text == null || text.length() <= TRIM_LENGTH) return text;
        SpannableStringBuilder shown = new SpannableStringBuilder(expanded ? text : text.subSequence(0, TRIM_LENGTH))
                .append(expanded ? " " : "… ");
        int start = shown.length();
        shown.append(expanded ? "Read less" : "Read more");
        shown.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                expanded = !expanded;
                ReadMoreTextView.super.setText(shown(), BufferType.SPANNABLE);
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                paint.setColor(paint.linkColor);
                paint.setFakeBoldText(true);
            }
        }, start, shown.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return shown;
    }
}
