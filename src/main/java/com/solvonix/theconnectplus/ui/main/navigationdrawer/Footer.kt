/*
 * Footer row data for the navigation drawer list, matched by type.
 */
package com.solvonix.theconnectplus.ui.main.navigationdrawer

data class Footer(val content : String)
