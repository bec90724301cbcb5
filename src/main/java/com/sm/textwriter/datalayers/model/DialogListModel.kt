package com.sm.textwriter.datalayers.model

/**
 * One row of a choice dialog: the text shown and whether it is the current choice.
 */
data class DialogListModel(var text: String, var isSelected: Boolean)
