/*
 * Room DAO for editor tabs. Most reads and writes target the row with isSelected = 1 rather than
 * an id, so they depend on which tab is marked selected. Any of these UPDATE queries changes every
 * such row. Boolean settings are written as Booleans but read back as Int (0 or 1).
 */
package com.sm.textwriter.datalayers.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.sm.textwriter.datalayers.database.entities.EditorModel

@Dao
interface EditorDao {

    @Insert
    fun insertEditor(editor: EditorModel)

    @Update
    fun updateEditor(editor: EditorModel)

    /**
     * Marks only the given row; isSelected is not cleared on other rows here.
     */
    @Query("UPDATE EditorModel SET isSelected = :isSelected WHERE id = :id")
    fun setEditorTabSelected(id: Int, isSelected: Boolean)

    @Delete
    fun deleteEditor(editor: EditorModel)

    @Query("SELECT * FROM EditorModel WHERE id = :id")
    fun getEditorFromId(id: Int): EditorModel

    /**
     * With no selected row, Room returns 0 for this non-null Int.
     */
    @Query("SELECT id FROM EditorModel WHERE isSelected = 1")
    fun getSelectedEditorId(): Int

    @Query("SELECT * FROM EditorModel ORDER BY id DESC")
    fun getListOfAllEditors(): List<EditorModel>

    @Query("SELECT * FROM EditorModel ORDER BY id ASC LIMIT 1")
    fun getFirstEnteredEditorId(): Int

    @Query("SELECT * FROM EditorModel ORDER BY id DESC LIMIT 1")
    fun getLastEnteredEditorId(): Int

    /**
     * EXISTS yields 1 or 0, which Room maps to true or false; matching is on the exact tabName.
     */
    @Query("SELECT  EXISTS(SELECT * FROM EditorModel WHERE tabName = :fileName)")
    fun isFileInDatabase(fileName: String): Boolean

    @Query("SELECT pinLineNumber FROM EditorModel WHERE isSelected = 1")
    fun getPinLineNumberOfSelectedTab(): Int

    /**
     * SQLite stores the Boolean as 1 or 0, which the matching getter returns as an Int.
     */
    @Query("UPDATE EditorModel SET pinLineNumber = :pinLineNumber WHERE isSelected = 1")
    fun setPinLineNumberOfSelectedTab(pinLineNumber: Boolean)

    @Query("SELECT showLineNumber FROM EditorModel WHERE isSelected = 1")
    fun getShowLineNumberOfSelectedTab(): Int

    @Query("UPDATE EditorModel SET showLineNumber = :showLineNumber WHERE isSelected = 1")
    fun setShowLineNumberOfSelectedTab(showLineNumber: Boolean)

    @Query("SELECT wordWrap FROM EditorModel WHERE isSelected = 1")
    fun getWordwrapOfSelectedTab(): Int

    @Query("UPDATE EditorModel SET wordWrap = :wordwrap WHERE isSelected = 1")
    fun setWordWrapOfSelectedTab(wordwrap: Boolean)

    @Query("SELECT magnifier FROM EditorModel WHERE isSelected = 1")
    fun getMagnifierOfSelectedTab(): Int

    @Query("UPDATE EditorModel SET magnifier = :magnifier WHERE isSelected = 1")
    fun setMagnifierOfSelectedTab(magnifier: Boolean)

    @Query("SELECT theme FROM EditorModel WHERE isSelected = 1")
    fun getThemeOfSelectedTab(): Int

    @Query("UPDATE EditorModel SET theme = :theme WHERE isSelected = 1")
    fun setThemeOfSelectedTab(theme: Int)

    @Query("SELECT language FROM EditorModel WHERE isSelected = 1")
    fun getLanguageOfSelectedTab(): Int

    @Query("UPDATE EditorModel SET language = :language WHERE isSelected = 1")
    fun setLanguageOfSelectedTab(language: Int)

    @Query("UPDATE EditorModel SET isSaved = :save WHERE isSelected = 1")
    fun setSaveOfSelectedTab(save: Boolean)

    @Query("UPDATE EditorModel SET isSaved = :save WHERE id = :editorId")
    fun setSaveOfEditorId(save: Boolean, editorId: Int)

    @Query("UPDATE EditorModel SET tabName = :name WHERE isSelected = 1")
    fun setTabNameOfSelectedTab(name: String)

    @Query("SELECT tabName FROM EditorModel WHERE isSelected = 1")
    fun getNameOfSelectedTab(): String

    @Query("SELECT code FROM EditorModel WHERE isSelected = 1")
    fun getCodeOfSelectedTab(): String

    @Query("UPDATE EditorModel SET code = :code WHERE isSelected = 1")
    fun setCodeOfSelectedTab(code: String)

    /**
     * Deletes by id alone, unlike deleteEditor, which needs the whole entity.
     */
    @Query("DELETE FROM EditorModel WHERE id = :editorId")
    fun deleteByEditorId(editorId: Int)

    @Query("SELECT COUNT(*) FROM EditorModel")
    fun getTotalCount(): Int

    /**
     * Reads isSaved for one id, independent of which tab is selected.
     */
    @Query("SELECT isSaved FROM EditorModel WHERE id = :id")
    fun isEditorFileSaved(id: Int): Boolean

    /**
     * tabName is not unique, so when several rows share a name one of their ids comes back.
     */
    @Query("SELECT id FROM EditorModel WHERE tabName = :tabName")
    fun getEditorIdOfUnSavedFile(tabName: String): Int

}
