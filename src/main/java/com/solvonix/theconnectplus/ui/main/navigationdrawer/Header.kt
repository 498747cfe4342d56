/*
 * Header row data for the drawer: names, greeting and image sources.
 */
package com.solvonix.theconnectplus.ui.main.navigationdrawer

data class Header(
    val userName : String,
    val greeting : String,
    val email : String,
    val image : String,
    val schoolImage : String
)
