/*
 * Backs a BaseAdapter dropdown whose rows are the strings in lstDropItems, and reports each tap to
 * DropdownListener by index only. getView builds every row fresh from item_dropdown_view, sets its
 * text, shows the icon slot only on the first row, and hides the separator on the last row so no
 * line trails the list.
 */
package app.adapter

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.sm.textwriter.R
import app.listener.DropdownListener

class DropdownAdapter(
    private val context: Context,
    private val lstDropItems: List<String>,
    private val showCheckmark: Boolean,
    private val dropListener: DropdownListener
) : BaseAdapter() {

    private fun notifyDropItemClick(position: Int, view: View) {
        dropListener.onDropItemClick(position)
    }

    override fun getItem(position: Int): Any {
        return lstDropItems[position]
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getCount(): Int {
        return lstDropItems.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val str = lstDropItems[position]

        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        val layoutInflater = (context as Activity).layoutInflater
        val view = layoutInflater.inflate(R.layout.item_dropdown_view, parent, false)
        val tvDropText: AppCompatTextView = view.findViewById(R.id.tvDropText)
        val ivSelected: AppCompatImageView = view.findViewById(R.id.ivSelected)
        val llDropItem: LinearLayout = view.findViewById(R.id.llDropItem)
        val vSeparator: View = view.findViewById(R.id.vSeparator)
        tvDropText.text = str

        // Only index 0 shows the icon, and showCheckmark picks the selected or unselected drawable
        // for it; with three items, rows 1 and 2 have it GONE.
        if (position == 0) {
            ivSelected.visibility = View.VISIBLE
            if (showCheckmark) {
                ivSelected.setImageResource(R.drawable.ic_select)
            } else {
                ivSelected.setImageResource(R.drawable.ic_unselect)
            }
        } else {
            ivSelected.visibility = View.GONE
        }

        llDropItem.setOnClickListener {
            notifyDropItemClick(position, it)
        }

        // With three items, only position 2 hides vSeparator.
        if (lstDropItems.size - 1 == position) {
            vSeparator.visibility = View.GONE
        } else {
            vSeparator.visibility = View.VISIBLE
        }
        return view
    }
}
