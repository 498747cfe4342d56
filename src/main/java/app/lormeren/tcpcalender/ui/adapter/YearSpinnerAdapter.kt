/*
 * Supplies spinner rows that show each item's year converted to text. Collapsed and dropped-down
 * rows share one code path because getDropDownView delegates to getView, which reuses convertView
 * when one is given.
 */
package app.lormeren.tcpcalender.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import app.lormeren.tcpcalender.R
import app.lormeren.tcpcalender.model.JumpDateYearModel

@Deprecated(message = "not use")
class YearSpinnerAdapter(private val mContext: Context, list: List<JumpDateYearModel>) :
    ArrayAdapter<JumpDateYearModel>(mContext, 0, list) {
    /**
     * Filled in init with the constructor's list, so it indexes the same items that the superclass
     * counts.
     */
    private var itemList: List<JumpDateYearModel> = ArrayList()
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var cView = convertView
        if (cView == null) {
            cView = LayoutInflater.from(mContext).inflate(
                R.layout.custom_spinner_dropdown_row,
                parent, false
            )
        }
        // The cast requires the row layout's root to be a TextView.
        val list = cView as TextView
        list.text = itemList[position].year.toString()
        return list
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getView(position, convertView, parent)
    }

    init {
        itemList = list
    }
}
