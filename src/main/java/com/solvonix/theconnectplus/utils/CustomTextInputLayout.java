/*
 * Subclass of the Material TextInputLayout that wraps setError and drawableStateChanged in the
 * same three steps: read the EditText background's colour filter, run the parent method, then
 * write that filter back. The two private helpers null-check the EditText and its background, so
 * with no EditText attached the read yields null and the write does nothing.
 */
package com.solvonix.theconnectplus.utils;

import android.content.Context;
import android.graphics.ColorFilter;
import android.util.AttributeSet;

import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.textfield.TextInputLayout;

/**
 * TextInputLayout that keeps the EditText's background colour filter unchanged when an error
 * is set or the drawable state changes.
 */
public class CustomTextInputLayout extends TextInputLayout {

    public CustomTextInputLayout(Context context) {
        super(context);
    }

    public CustomTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setError(CharSequence error) {
        ColorFilter colorFilter = getBackgroundDefaultColorFilter();

        super.setError(error);
        // If the background had no filter beforehand, the saved value is null, and writing it back
        // clears whatever filter the parent applied.
        updateBackgroundColorFilter(colorFilter);
    }

    @Override
    protected void drawableStateChanged() {
        // Same order as in setError; reading after the super call would save the parent's new
        // filter instead of the earlier one.
        ColorFilter colorFilter = getBackgroundDefaultColorFilter();

        super.drawableStateChanged();
        updateBackgroundColorFilter(colorFilter);
    }

    private void updateBackgroundColorFilter(final ColorFilter colorFilter) {
        if (getEditText() != null && getEditText().getBackground() != null) {
            getEditText().getBackground().setColorFilter(colorFilter);
        }
    }

    private ColorFilter getBackgroundDefaultColorFilter() {
        return getEditText() != null && getEditText().getBackground() != null
                ? DrawableCompat.getColorFilter(getEditText().getBackground())//Saving the EditText's current background colour filter.
                : null;
    }

}
