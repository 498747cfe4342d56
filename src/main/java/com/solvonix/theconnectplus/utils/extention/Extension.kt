package com.solvonix.theconnectplus.utils.extention

import android.content.SharedPreferences

/**
 * A shorthand method to get the editor of a shared preference, run the changes on it, then apply.
 */
inline fun SharedPreferences.edit(func: SharedPreferences.Editor.() -> Unit){
    // The member edit() wins over this extension, so this never recurses.
    val editor = this.edit()
    editor.func()
    editor.apply()
}
