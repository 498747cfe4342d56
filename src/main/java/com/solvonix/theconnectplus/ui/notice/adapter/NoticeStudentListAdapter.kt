package com.solvonix.theconnectplus.ui.notice.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solvonix.theconnectplus.R
import com.solvonix.theconnectplus.ui.notice.addnotice.forstudent.model.StudentListNoticeModel

/**
 * Keeps checkedPositions and checkedStudentId side by side; a box checked then unchecked adds and
 * then drops the same entry in each list.
 */
class NoticeStudentListAdapter(
    private val dataList: List<StudentListNoticeModel>,
) : RecyclerView.Adapter<NoticeStudentListAdapter.ViewHolder>() {

    val checkedPositions: MutableList<Int>
    val checkedStudentId: MutableList<String>
    var checkedAllStudent: Boolean = false

    init {
        checkedPositions = mutableListOf()
        checkedStudentId = mutableListOf()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val snCount: TextView = view.findViewById(R.id.snCount)
        val studentName: TextView = view.findViewById(R.id.studentName)
        val rolNumber: TextView = view.findViewById(R.id.rolNumber)
        val studentCheckBox: CheckBox = view.findViewById(R.id.studentCheckBox)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.notice_student_list_with_checkbox_row,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val modelData = dataList[position]
        // Serial numbers start at one, so position 0 shows "1".
        holder.snCount.text = "${position + 1}"
        holder.studentName.text = modelData.name
        holder.rolNumber.text = modelData.rollNo.toString()
        // Each bind sets the box from checkedAllStudent alone; entries in checkedPositions are not
        // read back here.
        holder.studentCheckBox.isChecked = checkedAllStudent

        // Set after isChecked, so the assignment above does not reach this row's new listener.
        holder.studentCheckBox.setOnCheckedChangeListener { _, isChecked ->

            if (isChecked) {
                checkedPositions.add(position)
                checkedStudentId.add(modelData.id)
            } else {
                // On MutableList<Int>, remove(Int) removes the first matching value, not the item
                // at that index.
                checkedPositions.remove(position)
                checkedStudentId.remove(modelData.id)
            }
        }
    }

    fun checkedAll() {
        this.checkedAllStudent = true
        // Rebinds every visible row so each box picks up the new checkedAllStudent value.
        notifyDataSetChanged()
    }

    fun unCheckedAll() {
        this.checkedAllStudent = false
        notifyDataSetChanged()
    }
}
