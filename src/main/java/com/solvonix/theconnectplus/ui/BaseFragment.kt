/*
 * Same lifecycle pattern for ordinary fragments: onCreate injects the application's MainComponent
 * through configureDependencies before the superclass runs, onActivityCreated pushes
 * desiredOrientation onto the host activity, and dismissKeyboard forwards to the host, which must
 * be a BaseActivity.
 */
package com.solvonix.theconnectplus.ui

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.solvonix.theconnectplus.TCPApplication
import com.solvonix.theconnectplus.di.modules.MainComponent

abstract class BaseFragment : Fragment() {
    private lateinit var mContext: Context
    override fun onCreate(savedInstanceState: Bundle?) {
        (activity!!.application as TCPApplication).mainComponent.let(this::configureDependencies)
        super.onCreate(savedInstanceState)
        mContext = requireContext()
    }

    protected abstract fun configureDependencies(mainComponent: MainComponent)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        activity?.requestedOrientation = desiredOrientation
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * Make specific fragment return a orientation default is [ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT]
     */
    open val desiredOrientation: Int
        get() = ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT

    fun dismissKeyboard(view: View) {
        (activity as BaseActivity).dismissKeyboard(view)
    }
}
