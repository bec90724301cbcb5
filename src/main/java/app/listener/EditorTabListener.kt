/*
 * Two callbacks per editor tab, each given the tab index and its stored model.
 */
package app.listener

import com.sm.textwriter.datalayers.database.entities.EditorModel

/**
 * Taps on an editor tab and on its close icon.
 */
interface EditorTabListener {
    fun onTabClick(index: Int, editorModel: EditorModel)

    fun onCloseClick(index: Int, editorModel: EditorModel)
}
