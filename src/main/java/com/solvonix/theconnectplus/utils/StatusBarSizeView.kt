/*
 * A view whose height matches the status bar. The height is kept in a companion field shared by
 * all instances. Each instance created while that value is 0 sets an insets listener on its
 * Activity's decor view, and the listener records the top inset. On a size change, an instance
 * applies the stored height to its layout params, falling back to 25dp while no inset has been
 * recorded.
 */
package com.solvonix.theconnectplus.utils

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.Window
import kotlin.math.ceil

class StatusBarSizeView : View {
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    // Takes the status bar height from the window insets once they are applied
    private fun init() {
        // Once any height is known, later instances skip installing the listener.
        if (heightSize != 0) return
        val window: Window? = (getContext() as? Activity)?.window
        val view: View? = window?.decorView
        view?.setOnApplyWindowInsetsListener { _, insets ->
            heightSize = insets.systemWindowInsetTop
            insets
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Falls back to 25dp when no insets gave the height, e.g. density 2.625 gives
        // ceil(65.625) = 66 px.
        if (heightSize == 0) {
            heightSize = ceil(25 * context.resources.displayMetrics.density).toInt()
        }
        // Posting defers the layout-param change until after the current layout pass instead of
        // changing it inside onSizeChanged.
        postDelayed({ applyHeight(heightSize) }, 0)
    }

    private fun applyHeight(height: Int) {
        // Reassigning layoutParams makes the view request a new layout with the new height.
        layoutParams = layoutParams.apply { this.height = height }
    }

    companion object {
        var heightSize = 0
    }
}
