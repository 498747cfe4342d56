/*
 * A LinearLayout that, from each of its constructors, replaces its own background with a white
 * rounded card whose shadow falls below it, then sets a fixed inner padding.
 */
package com.solvonix.theconnectplus.utils.shadow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.solvonix.theconnectplus.R;

public class RoundLinerLayoutNormal extends LinearLayout {
    public RoundLinerLayoutNormal(Context context) {
        super(context);
        initBackground();
    }

    public RoundLinerLayoutNormal(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBackground();
    }

    public RoundLinerLayoutNormal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBackground();
    }


    private void initBackground() {
        // The shadow falls below the card.
        setBackground(ViewUtils.generateBackgroundWithShadow(this, R.color.colorWhite, R.dimen.radius_corner, R.color.shadowColor, R.dimen.elevation, Gravity.BOTTOM));
        // This runs after setBackground, so the fixed 20-pixel padding replaces any padding the
        // new background drawable would have applied.
        setPadding(20,20,20,20);
    }
}
