/*
 * Lists notices for an admin by binding each StaffViewNoticeModel into a row and forwarding view,
 * edit and delete taps to adminNoticeAdapterListener. The list passed in is the backing data:
 * onDelete removes an item from it and redraws the whole list. The listener is lateinit and must
 * be assigned before any row icon is tapped, or the click throws
 * UninitializedPropertyAccessException.
 */
package com.solvonix.theconnectplus.ui.notice.adapter

import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solvonix.theconnectplus.R
import com.solvonix.theconnectplus.ui.notice.viewnotice.staff.StaffViewNoticeModel

class AdminNoticeAdapter(
        private val dataList: MutableList<StaffViewNoticeModel>
): RecyclerView.Adapter<AdminNoticeAdapter.ViewHolder>() {
    /**
     * Assigned by the host after construction. No null check is made when a click arrives.
     */
    lateinit var adminNoticeAdapterListener: AdminNoticeAdapterListener
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.notice_admin_row, parent, false))
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val modelData = dataList[position]
        // Only the first row gets the top spacer, which gives the list a gap above its first card.
        if (position == 0) {
            holder.topMargin.visibility = View.VISIBLE
        } else {
            holder.topMargin.visibility = View.GONE
        }

        holder.instituteName.text = modelData.instituteName
        holder.time.text = "02:57 PM"
        holder.fullDate.text = modelData.date
        holder.noticeTitle.text = modelData.title
        // The poster line is hidden on every row of this list.
        holder.noticeUser.visibility = View.GONE
        // Descriptions are rendered as HTML. From API 24 the flag form uses compact mode with
        // single line breaks between list items and paragraphs. Older versions use the
        // single-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.noticeDetailMessage.text = Html.fromHtml(modelData.description, Html.FROM_HTML_MODE_COMPACT or
                    Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST or Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH)
        } else {
            holder.noticeDetailMessage.text = Html.fromHtml(modelData.description)
        }
        // The attachment block appears only when the field holds a name. Both an empty string and
        // the literal text "null" count as no attachment.
        if(modelData.attachment != "" && modelData.attachment != "null") {
            holder.attachFileName.text = modelData.attachment
            holder.attachmentView.visibility = View.VISIBLE
        } else {
            holder.attachmentView.visibility = View.GONE
        }

        // Each tap passes the model object held in dataList, so the same instance can later be
        // given to onDelete and matched by equality.
        holder.groupN.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                adminNoticeAdapterListener.onNoticeViewClicked(modelData)
            }
        })
        holder.editN.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                adminNoticeAdapterListener.onNoticeEditClicked(modelData)
            }
        })
        holder.deleteN.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                adminNoticeAdapterListener.onNoticeDeleteClicked(modelData)
            }
        })
    }

    /**
     * remove drops the first element equal to the argument and does nothing if none matches.
     * notifyDataSetChanged then rebinds every row, which also recomputes which row shows the top
     * spacer.
     */
    public fun onDelete(modelData: StaffViewNoticeModel) {
        dataList.remove(modelData)
        notifyDataSetChanged()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view){
        val instituteName: TextView = view.findViewById(R.id.instituteName)
        val time: TextView = view.findViewById(R.id.time)
        val fullDate: TextView = view.findViewById(R.id.fullDate)
        val noticeTitle: TextView = view.findViewById(R.id.noticeTitle)
        val noticeUser: TextView = view.findViewById(R.id.noticeUser)
        val noticeDetailMessage: TextView = view.findViewById(R.id.noticeDetailMessage)
        val attachFileName: TextView = view.findViewById(R.id.attachFileName)
        val attachmentView: LinearLayout = view.findViewById(R.id.attachmentView)
        val topMargin: View = view.findViewById(R.id.topMargin)
        val groupN: ImageView = view.findViewById(R.id.group)
        val editN: ImageView = view.findViewById(R.id.edit)
        val deleteN: ImageView = view.findViewById(R.id.delete)
    }

    interface AdminNoticeAdapterListener {
        public fun onNoticeEditClicked(modelData: StaffViewNoticeModel)
        public fun onNoticeDeleteClicked(modelData: StaffViewNoticeModel)
        public fun onNoticeViewClicked(modelData: StaffViewNoticeModel)
    }
}
