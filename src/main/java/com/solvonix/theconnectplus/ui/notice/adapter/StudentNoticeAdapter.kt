/*
 * Fills the rows of a student's notice list from StudentViewNoticeModel items. Each row shows the
 * institute, date, title and description, a logo and an optional attachment name. Glide loads the
 * logo from the model's address, or the app icon when none is given. Rows are recycled, so each
 * visibility and image is set on both branches, which keeps earlier rows' state from showing
 * through.
 */
package com.solvonix.theconnectplus.ui.notice.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.solvonix.theconnectplus.R
import com.solvonix.theconnectplus.ui.notice.viewnotice.student.StudentViewNoticeModel

class StudentNoticeAdapter(
    private val dataList: List<StudentViewNoticeModel>,
) :
    RecyclerView.Adapter<StudentNoticeAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = dataList[position]
        // Only the first row shows the spacer; the else branch hides it again when a holder that
        // showed row 0 is reused.
        if (position == 0) {
            holder.topMargin.visibility = View.VISIBLE
        } else {
            holder.topMargin.visibility = View.GONE
        }
        holder.instituteName.text = model.instituteName
        // Every row shows this same fixed time text.
        holder.time.text = "02:57 PM"
        holder.fullDate.text = model.date
        holder.noticeTitle.text = model.title
        holder.noticeDetailMessage.text = model.description

        // An empty string and the literal text "null" both count as no logo.
        if (model.logo != "" && model.logo != "null") {
            Glide.with(holder.itemView.context).load(model.logo)
                .into(holder.logo)
       } else {
            // Loading the fallback icon also replaces any image a reused holder still shows.
            Glide.with(holder.itemView.context).load(R.drawable.app_launch_icon)
                .into(holder.logo)

        }

        // Uses the same empty-or-"null" test as the logo; when it fails, the section is hidden and
        // the old file name stays but is not seen.
        if (model.attachment != "" && model.attachment != "null") {
            holder.attachFileName.text = model.attachment
            holder.attachmentView.visibility = View.VISIBLE
        }else{
            holder.attachmentView.visibility = View.GONE
        }
    }

    /**
     * Looks up each row's views once, when the row is inflated.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val instituteName: TextView = view.findViewById(R.id.instituteName)
        val time: TextView = view.findViewById(R.id.time)
        val fullDate: TextView = view.findViewById(R.id.fullDate)
        val noticeTitle: TextView = view.findViewById(R.id.noticeTitle)
        val noticeDetailMessage: TextView = view.findViewById(R.id.noticeDetailMessage)
        val attachFileName: TextView = view.findViewById(R.id.attachFileName)
        val attachmentView: LinearLayout = view.findViewById(R.id.attachmentView)
        val topMargin: View=view.findViewById(R.id.topMargin)
        val logo: ImageView = view.findViewById(R.id.logo)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.notice_student_row, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

}
