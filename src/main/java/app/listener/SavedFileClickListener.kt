/*
 * Separate callbacks for tap and long press, each given the row position and its model.
 */
package app.listener

import com.sm.textwriter.datalayers.model.SavedFilesModel

/**
 * Taps on a row of the exported files list.
 */
interface SavedFileClickListener {
    fun onItemClick(pos: Int, savedFilesModel: SavedFilesModel)

    fun onItemLongClick(pos: Int, savedFilesModel: SavedFilesModel)
}
