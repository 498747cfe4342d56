package com.solvonix.theconnectplus.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AppCompatActivity

import com.solvonix.theconnectplus.TCPApplication
import com.solvonix.theconnectplus.di.modules.MainComponent

/**
 * Dependencies are injected before super.onCreate, so subclasses can read their injected fields
 * right after calling it.
 */
abstract class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        configureDependencies((application as TCPApplication).mainComponent)
        super.onCreate(savedInstanceState)
    }

    abstract fun configureDependencies(mainComponent: MainComponent)

    /**
     * Hides the soft keyboard shown for the given view.
     */
    fun dismissKeyboard(view: View) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
