/*
 * Room entity for one editor tab, stored in a table named after the class. A null editorId makes
 * Room generate the id on insert. The other defaults give a new tab's starting state: named
 * "untitled", line numbers and magnifier on, unsaved and not selected.
 */
package com.sm.textwriter.datalayers.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class EditorModel(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo("id")
    var editorId: Int? = null,

    @ColumnInfo("tabName")
    var tabName: String? = "untitled",

    @ColumnInfo("code")
    var code: String? = null,

    @ColumnInfo("language")
    var language: Int? = 0,

    @ColumnInfo("theme")
    var theme: Int? = 0,

    @ColumnInfo("showLineNumber")
    var showLineNumber: Boolean? = true,

    @ColumnInfo("pinLineNumber")
    var pinLineNumber: Boolean? = false,

    @ColumnInfo("wordWrap")
    var wordWrap: Boolean? = false,

    @ColumnInfo("magnifier")
    var magnifier: Boolean? = true,

    @ColumnInfo("isSaved")
    var isSaved: Boolean? = false,

    @ColumnInfo("isSelected")
    var isSelected: Boolean? = false
)
