/*
 * Shows three sign-in slots in a RecyclerView. AddUserModel entries get a faded placeholder row,
 * and every other entry is bound as a UserLoginEntity with its name, email and photo.
 * getItemViewType picks the layout for each position, onCreateViewHolder inflates the matching
 * holder, and onBindViewHolder fills it. Tapping a user row passes that user to the listener,
 * while placeholder rows get no click handler here. Positions 0 to 2 are always read, so dataList
 * must hold at least three entries.
 */
package com.solvonix.theconnectplus.ui.auth.loginuserlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.solvonix.theconnectplus.R
import com.solvonix.theconnectplus.db.user.UserLoginEntity

class LogInUserListAdapter(private val dataList: List<Any>?,
                           private val listener: OnLogInUserClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var login: Int = 0//logged-in user row
    private val other: Int = 1//add-user placeholder row

    /**
     * Any entry that is not an AddUserModel, including null, maps to the user row type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (dataList?.get(position)) {
            is AddUserModel -> other
            else -> login
        }
    }

    /**
     * Every view type other than the user one gets the placeholder layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            login -> {
                val viewHolder = LayoutInflater.from(parent.context).inflate(R.layout.login_user_list_row, parent, false)
                LogInViewHolder(viewHolder)
            }
            else -> {
                val viewHolder = LayoutInflater.from(parent.context).inflate(R.layout.other_login_user_list_row, parent, false)
                OtherViewHolder(viewHolder)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = dataList?.get(position)
        when (holder) {
            is LogInViewHolder -> {

                // The cast holds because getItemViewType sends only non-placeholder entries to
                // this holder type; any other type would throw ClassCastException.
                val user = model as UserLoginEntity
                holder.userName.text = user.logInFullName
                holder.userEmail.text = user.logInEmail
                // Position 2 is the last of the three slots, so its bottom spacer is hidden. The
                // else branch shows the spacer again because holders are recycled across
                // positions.
                if (position == 2)
                    holder.marginBottom.visibility = View.GONE
                else holder.marginBottom.visibility = View.VISIBLE

                // Both an empty string and the literal text "null" count as having no photo, and
                // in either case the placeholder drawable is loaded instead.
                if (user.logInFullPhoto != "" && user.logInFullPhoto != "null") {
                    Glide.with(holder.itemView.context).load(user.logInFullPhoto).into(holder.userImage)
                } else {
                    Glide.with(holder.itemView.context).load(R.drawable.image_placeholder).into(holder.userImage)

                }

                // The click listener is replaced on every bind, so a recycled holder reports the
                // user now at its position.
                holder.itemView.setOnClickListener {
                    listener.onLogInUserClicked(user)
                }
            }
            is OtherViewHolder -> {
                // The fade marks an empty slot; the row itself does not respond to taps.
                holder.itemView.alpha = 0.7f
                if (position == 2)
                    holder.marginBottomNL.visibility = View.GONE
                else holder.marginBottomNL.visibility = View.VISIBLE

            }
        }
    }

    // The list always shows three slots
    override fun getItemCount(): Int = 3


    /**
     * Looks up the row's views once, when the holder is created, so binding does not search the
     * view tree again.
     */
    class LogInViewHolder(itemVie: View) : RecyclerView.ViewHolder(itemVie) {
        val userImage: ImageView = itemVie.findViewById(R.id.userImage)
        val userName: TextView = itemVie.findViewById(R.id.userName)
        val userEmail: TextView = itemVie.findViewById(R.id.userEmail)
        val marginBottom: View = itemVie.findViewById(R.id.marginBottom)
    }

    class OtherViewHolder(itemVie: View) : RecyclerView.ViewHolder(itemVie) {
        val marginBottomNL: View = itemVie.findViewById(R.id.marginBottomNL)
    }

    /**
     * Implemented by the hosting fragment, which starts a session for the tapped user.
     */
    interface OnLogInUserClickListener {
        fun onLogInUserClicked(user: UserLoginEntity)
    }
}
