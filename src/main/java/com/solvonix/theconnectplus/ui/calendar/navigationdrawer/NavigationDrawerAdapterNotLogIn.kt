/*
 * Renders the navigation drawer for a user who is not logged in, from a mixed list of Header and
 * NavMenuModel entries. getItemViewType classifies each entry. onCreateViewHolder inflates the
 * header layout for HEADER and the menu-item layout for every other type. onBindViewHolder casts
 * the entry to match the holder it receives. Clicks are forwarded to the listener given at
 * construction: a menu row passes its model, and the header's close icon asks for the drawer to
 * close.
 */
package com.solvonix.theconnectplus.ui.calendar.navigationdrawer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solvonix.theconnectplus.R
import com.solvonix.theconnectplus.ui.main.navigationdrawer.Footer
import com.solvonix.theconnectplus.ui.main.navigationdrawer.Header
import com.solvonix.theconnectplus.ui.main.navigationdrawer.NavMenuModel

class NavigationDrawerAdapterNotLogIn(navMenuList: List<Any>?, menuOnClickListener: NavigationMenuOnClickListener, context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val navigationMenuList: List<Any>?
    private val navigationMenuOnClickListener: NavigationMenuOnClickListener
    private val context: Context
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every view type except HEADER, FOOTER included, is inflated as a menu row.
        return if (viewType != HEADER) {
            val itemView: View = LayoutInflater.from(parent.context).inflate(R.layout.navi_menu_item, parent, false)
            MenuViewHolder(itemView)
        } else {
            val itemView: View =
                LayoutInflater.from(parent.context).inflate(R.layout.nav_not_login_header, parent, false)
            HeaderViewHolder(itemView)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Header is checked before Footer; any other entry, including a null one, counts as MENU.
        return if (navigationMenuList?.get(position) is Header) HEADER
        else if (navigationMenuList?.get(position) is Footer) FOOTER
        else MENU
    }

    override fun getItemCount(): Int {
        // The list must not be null here; a null list throws NullPointerException as soon as
        // RecyclerView asks for the count.
        return navigationMenuList!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item: Any? = navigationMenuList?.get(position)
        if (holder is MenuViewHolder) {
            val mMenu = item as NavMenuModel
            holder.menuName.setText(mMenu.menuName)
            // Only the last entry shows the bottom spacer. The else branch hides it again because
            // a recycled holder keeps the visibility set by its previous bind.
            if (navigationMenuList!!.size - 1 == position) {
                holder.sideNavMenuBottomPadding.setVisibility(View.VISIBLE)
            } else {
                holder.sideNavMenuBottomPadding.setVisibility(View.GONE)
            }
            holder.menuIcon.setImageResource(mMenu.icon)
            // Each bind replaces the listener, so the click reports the model of the row's current
            // position.
            holder.menuName.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    navigationMenuOnClickListener.onNavigationMenuClicked(mMenu)
                }
            })
        }
        if (holder is HeaderViewHolder) {
            val header: Header = item as Header
            holder.headerGreeting.setText(header.greeting)
            // The close icon only notifies the listener; closing the drawer is left to the
            // listener.
            holder.navClose.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    navigationMenuOnClickListener.closeNavigationDrawer()
                }
            })
        }
    }

    class MenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val menuLayout: LinearLayout
        val menuName: TextView
        val menuIcon: ImageView
        val sideNavMenuBottomPadding: View

        init {
            menuLayout = itemView.findViewById(R.id.menuLayout)
            menuName = itemView.findViewById(R.id.menu_name)
            menuIcon = itemView.findViewById(R.id.menuIcon)
            sideNavMenuBottomPadding = itemView.findViewById(R.id.sideNavMenuBottomPadding)
        }
    }

    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var headerGreeting: TextView
        var navClose: ImageView

        init {
            headerGreeting = itemView.findViewById(R.id.greeting)
            navClose = itemView.findViewById(R.id.navClose)
        }
    }

    interface NavigationMenuOnClickListener {
        fun onNavigationMenuClicked(menu: NavMenuModel)
        fun closeNavigationDrawer()
    }

    companion object {
        /**
         * These are the values getItemViewType returns; only HEADER changes which layout is
         * inflated.
         */
        const val HEADER: Int = 0
        const val MENU: Int = 1
        const val FOOTER: Int = 2
    }

    /**
     * The list is stored by reference, so later changes to it appear only after a notify call.
     */
    init {
        navigationMenuList = navMenuList
        navigationMenuOnClickListener = menuOnClickListener
        this.context = context
    }
}
