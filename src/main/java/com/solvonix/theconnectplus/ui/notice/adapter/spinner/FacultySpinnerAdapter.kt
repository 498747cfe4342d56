/*
 * Shows faculty names in a spinner from FacultyModel items. The closed spinner and its dropdown
 * share one row layout, whose root is used as a TextView. Resource id 0 goes to ArrayAdapter
 * because getView inflates its own row.
 */
package com.solvonix.theconnectplus.ui.notice.adapter.spinner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.solvonix.theconnectplus.R
import com.solvonix.theconnectplus.ui.notice.addnotice.forstudent.model.FacultyModel

class FacultySpinnerAdapter(
    private val mContext: Context,
    list: List<FacultyModel>,
) : ArrayAdapter<FacultyModel>(mContext, 0, list) {

    private var itemList = list


    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled convertView is reused; the cast needs the layout's root to be a TextView.
        val view = (convertView ?: LayoutInflater.from(mContext)
            .inflate(R.layout.custom_spinner_dropdown_row, parent, false)) as TextView
        view.text = itemList[position].name
        return view
    }

    /**
     * The dropdown reuses getView, so its rows look the same as the selected item.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getView(position, convertView, parent)
    }
}
