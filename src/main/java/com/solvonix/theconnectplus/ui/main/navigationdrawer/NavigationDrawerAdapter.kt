/*
 * Renders a side drawer list that mixes one kind of header, menu entries and a footer in a single
 * RecyclerView, choosing the layout by each item's runtime type. getItemViewType maps an item to
 * one of the companion codes, onCreateViewHolder inflates the matching layout and holder for that
 * code, and onBindViewHolder fills the holder from the item at the same position. Menu label taps
 * and the header close icon are forwarded to the NavigationMenuOnClickListener supplied by the
 * host.
 */
package com.solvonix.theconnectplus.ui.main.navigationdrawer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.solvonix.theconnectplus.R

import de.hdodenhof.circleimageview.CircleImageView

import timber.log.Timber

class NavigationDrawerAdapter(
    private val navigationMenuList: List<Any>?,
    private val userFullName: String,
    private val navigationMenuOnClickListener: NavigationMenuOnClickListener,
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Any code other than HEADER or FOOTER falls to the menu layout, so MENU needs no branch
        // of its own.
        when (viewType) {
            HEADER -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.nav_header, parent, false)
                return HeaderViewHolder(view)

            }

            FOOTER -> {

                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.nav_footer, parent, false)
                return FooterViewHolder(view)
            }

            else -> {

                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.navi_menu_item, parent, false)
                return MenuViewHolder(view)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Items that are neither Header nor Footer are treated as menu rows; a null list also
        // yields MENU here.
        return when (this.navigationMenuList?.get(position)) {
            is Header -> {
                HEADER
            }


            is Footer -> {
                FOOTER
            }
            else -> {
                MENU
            }
        }
    }

    override fun getItemCount(): Int {
        // Requires a non-null list; a null list throws here.
        return this.navigationMenuList!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val item = this.navigationMenuList?.get(position)
        if (holder is MenuViewHolder) {
            // Every item that is not a Header or Footer must be a NavMenuModel, or this cast
            // throws.
            val menu = item as NavMenuModel
            holder.menuName.text = menu.menuName
            // Padding is shown only for the last position, e.g. with 5 items only position 4.
            // Setting GONE for all other positions clears the padding left on a recycled holder.
            if ((this.navigationMenuList!!.size - 1) == position) {
                holder.sideNavMenuBottomPadding.visibility = View.VISIBLE
            } else {
                holder.sideNavMenuBottomPadding.visibility = View.GONE
            }

            holder.menuIcon.setImageResource(menu.icon)

            // Only the label text is clickable, not the whole row.
            holder.menuName.setOnClickListener {
                navigationMenuOnClickListener.onNavigationMenuClicked(menu)
            }
        }
        if (holder is HeaderViewHolder) {
            val header = item as Header

            //Header Data
            holder.headerUserName.text = header.userName
            holder.headerGreeting.text = header.greeting

            Timber.d("SideMenu image : ${header.image} , ${header.schoolImage}")

            // Placeholders are shown until Glide finishes loading, and they stay in place if the
            // load fails.
            Glide.with(holder.itemView.context)
                .load(header.image)
                .placeholder(R.drawable.image_placeholder)
                .into(holder.userImage)

            Glide.with(holder.itemView.context)
                .load(header.schoolImage)
                .placeholder(R.drawable.app_launch_icon)
                .into(holder.schoolImage)

            // The close icon asks the host to close the drawer rather than closing it here.
            holder.navClose.setOnClickListener {
                navigationMenuOnClickListener.closeNavigationDrawer()
            }
        }
        if (holder is FooterViewHolder) {
            //Footer Data
            holder.settings.setOnClickListener {

            }
            holder.helps.setOnClickListener {

            }
            holder.logOut.setOnClickListener {

            }

        }
    }

    class MenuViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        val menuName: TextView = view.findViewById(R.id.menu_name)
        val menuIcon: ImageView = view.findViewById(R.id.menuIcon)
        val sideNavMenuBottomPadding : View = view.findViewById(R.id.sideNavMenuBottomPadding)
        val menuLayout : LinearLayout = view.findViewById(R.id.menuLayout)
    }

    class HeaderViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        var headerUserName: TextView = view.findViewById(R.id.userName)
        var headerGreeting: TextView = view.findViewById(R.id.greeting)
        var userImage : ImageView = view.findViewById<CircleImageView>(R.id.userImage)
        var schoolImage : ImageView = view.findViewById(R.id.schoolImage)
        var navClose : ImageView = view.findViewById(R.id.navClose)

    }

    class FooterViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        var settings: LinearLayout = view.findViewById(R.id.settings)
        var helps: LinearLayout = view.findViewById(R.id.helps)
        var logOut: LinearLayout = view.findViewById(R.id.logOut)

    }

    /**
     * Implemented by the host so that the adapter never acts on a menu choice itself.
     */
    interface NavigationMenuOnClickListener {
        fun onNavigationMenuClicked(menu: NavMenuModel)
        fun closeNavigationDrawer()

    }

    companion object {
        /**
         * View-type codes shared by getItemViewType and onCreateViewHolder; they must stay
         * distinct.
         */
        const val HEADER = 0
        const val MENU = 1
        const val FOOTER = 2
    }
}
