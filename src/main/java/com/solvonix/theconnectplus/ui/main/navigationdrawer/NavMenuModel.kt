/*
 * Drawer menu entry: label and drawable resource id for its icon.
 */
package com.solvonix.theconnectplus.ui.main.navigationdrawer

data class NavMenuModel(val menuName: String, val icon: Int)
