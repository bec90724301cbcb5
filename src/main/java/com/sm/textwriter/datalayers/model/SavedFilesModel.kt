package com.sm.textwriter.datalayers.model

/**
 * One exported file, by absolute path. Equality covers all three fields, so a model compares equal
 * to a copy only while its selection flags match.
 */
data class SavedFilesModel(var path: String, var isSelected: Boolean, var isInSelectionMode: Boolean)
