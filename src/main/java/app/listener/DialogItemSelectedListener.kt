/*
 * Receives a pick from showListDialog, made just before that dialog dismisses.
 */
package app.listener

import com.sm.textwriter.datalayers.model.DialogListModel

/**
 * type is the dialogId that showListDialog was given.
 */
interface DialogItemSelectedListener {
    fun onItemSelected(type: Int, position: Int, dialogListModel: DialogListModel)
}
