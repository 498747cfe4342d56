/*
 * Shows a list of string labels as tappable menu rows and hands the tapped label back through the
 * listener passed to the constructor. The adapter keeps no selection state. Each bind sets the row
 * text, adjusts the spacer views and attaches a fresh click handler.
 */
package com.solvonix.theconnectplus.ui.notice.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solvonix.theconnectplus.R

class AddNoticeMenuAdapter(
        private val dataList: List<String>,
        listener: OnAddNoticeMenuItemClickListener
): RecyclerView.Adapter<AddNoticeMenuAdapter.ViewHolder>() {
    private val listener: OnAddNoticeMenuItemClickListener
    init {
        this.listener = listener
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.add_notice_menu_row, parent, false))
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val modelData = dataList[position]
        holder.menuName.text = modelData

        // Only the first row shows the start spacer. That leaves space before the first item,
        // while every row keeps a trailing spacer after it.
        if (position == 0) {
            holder.marginStartView.visibility = View.VISIBLE
            holder.marginEndView.visibility = View.VISIBLE
        } else {
            holder.marginStartView.visibility = View.GONE
            holder.marginEndView.visibility = View.VISIBLE
        }

        // The label string is passed back, not the position, so the receiver identifies the menu
        // by its text.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                listener.onAddNoticeMenuItemClicked(modelData)
            }
        })
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view){
        val menuName: TextView = view.findViewById(R.id.menuName)
        val marginStartView: View = view.findViewById(R.id.marginStartView)
        val marginEndView: View = view.findViewById(R.id.marginEndView)
    }

    public interface OnAddNoticeMenuItemClickListener{
        public fun onAddNoticeMenuItemClicked(menu: String)
    }
}
