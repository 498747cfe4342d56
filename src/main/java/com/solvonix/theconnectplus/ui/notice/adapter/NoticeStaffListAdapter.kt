/*
 * Lists staff names with a running serial number and a checkbox on each row. It has no listener
 * and stores no checked state, so the adapter only displays the boxes.
 */
package com.solvonix.theconnectplus.ui.notice.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solvonix.theconnectplus.R

class NoticeStaffListAdapter(
        private val dataList: List<String>): RecyclerView.Adapter<NoticeStaffListAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.notice_staff_list_with_checkbox_row, parent, false))
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val temp = dataList[position]
        // Serial numbers start at 1 while positions start at 0, so position 0 shows "1".
        holder.snCount.text = (position + 1).toString()
        holder.staff.text = temp

        // Every bind ticks the box again, so a recycled row shows it checked whatever was done to
        // it earlier.
        holder.staffCheckBox.isChecked = true
    }

    class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val snCount: TextView = view.findViewById(R.id.snCount)
        val staff: TextView = view.findViewById(R.id.staff)
        val staffCheckBox: CheckBox = view.findViewById(R.id.staffCheckBox)
    }
}
