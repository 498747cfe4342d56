/*
 * Base for dialog fragments: at creation it hands the application's MainComponent to the
 * subclass's configureDependencies, then, once the host activity exists, applies the subclass's
 * desiredOrientation to that activity.
 */
package com.solvonix.theconnectplus.ui

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View

import androidx.fragment.app.DialogFragment

import com.solvonix.theconnectplus.TCPApplication
import com.solvonix.theconnectplus.di.modules.MainComponent

abstract class BaseDialogFragment : DialogFragment() {
    private lateinit var mContext: Context
    override fun onCreate(savedInstanceState: Bundle?) {
        // Dependencies are configured before super.onCreate, so subclass fields are set when
        // superclass creation runs; the application must be a TCPApplication or the cast throws.
        activity!!.application.let {
            configureDependencies((it as TCPApplication).mainComponent)
        }
        super.onCreate(savedInstanceState)
        mContext = requireContext()
    }

    protected abstract fun configureDependencies(mainComponent: MainComponent)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        activity?.requestedOrientation = desiredOrientation
        super.onActivityCreated(savedInstanceState)
    }

    open val desiredOrientation: Int
        get() = ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT

    fun dismissKeyboard(view: View) {
        (activity as BaseActivity).dismissKeyboard(view)
    }
}
