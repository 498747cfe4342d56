/*
 * A placeholder entry that the adapter recognises only by its type.
 */
package com.solvonix.theconnectplus.ui.auth.loginuserlist

data class AddUserModel(
    val content: String
)
