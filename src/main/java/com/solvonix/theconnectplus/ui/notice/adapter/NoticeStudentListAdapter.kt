/*
 * Shows a checkable list of students for a notice and tracks which ones are selected. The adapter
 * keeps two parallel lists, positions and student ids, which the checkbox listener and the
 * check-all and uncheck-all methods change together. Each box is drawn from the id list, so
 * callers read checkedStudentId or checkedPositions after the user is done. The checkedAllStudent
 * flag records only the last bulk action.
 */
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

class NoticeStudentListAdapter(
    private val dataList: List<StudentListNoticeModel>,
) : RecyclerView.Adapter<NoticeStudentListAdapter.ViewHolder>() {

    /**
     * Row indices of checked students, kept in step with checkedStudentId.
     */
    val checkedPositions: MutableList<Int>
    /**
     * Ids of checked students; onBindViewHolder reads this list, not the positions, to decide each
     * box's state.
     */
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
        // The serial number is 1-based, so position 0 shows "1".
        holder.snCount.text = "${position + 1}"
        holder.studentName.text = modelData.name
        holder.rolNumber.text = modelData.rollNo.toString()
        // A reused holder's listener belongs to the student it showed before, so it is taken off
        // before the box is set from the ids checked.
        holder.studentCheckBox.setOnCheckedChangeListener(null)
        holder.studentCheckBox.isChecked = checkedStudentId.contains(modelData.id)

        // Checking adds both the position and the id, and unchecking removes both values, so the
        // two lists grow and shrink together; setting isChecked above never reaches this listener,
        // so rebinding adds no duplicates.
        holder.studentCheckBox.setOnCheckedChangeListener { _, isChecked ->

            if (isChecked) {
                checkedPositions.add(position)
                checkedStudentId.add(modelData.id)
            } else {
                // On a MutableList<Int>, remove takes the element, so this removes the value equal
                // to position, not the item at that index.
                checkedPositions.remove(position)
                checkedStudentId.remove(modelData.id)
            }
        }
    }

    /**
     * With three students, checkedPositions becomes [0, 1, 2] and checkedStudentId holds their
     * three ids in list order.
     */
    fun checkedAll() {
        this.checkedAllStudent = true
        // Every student is recorded, bound or not; rebinding shows the boxes checked.
        checkedPositions.clear()
        checkedPositions.addAll(dataList.indices)
        checkedStudentId.clear()
        checkedStudentId.addAll(dataList.map { it.id })
        notifyDataSetChanged()
    }

    /**
     * Clears the flag and both lists, then rebinds every row so all boxes show unchecked.
     */
    fun unCheckedAll() {
        this.checkedAllStudent = false
        checkedPositions.clear()
        checkedStudentId.clear()
        notifyDataSetChanged()
    }
}
