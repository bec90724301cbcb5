/*
 * Row-tap callback for DialogListAdapter; showListDialog wraps it to add its dialog id.
 */
package app.listener

import com.sm.textwriter.datalayers.model.DialogListModel

interface DialogItemClickListener {
    fun onItemClick(position: Int, dialogListModel: DialogListModel)
}
