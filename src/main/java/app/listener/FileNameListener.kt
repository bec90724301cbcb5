/*
 * Called only when showEditTextDialog accepts a name; never called on cancel.
 */
package app.listener

/**
 * The file name entered in showEditTextDialog, extension included.
 */
interface FileNameListener {
    fun onNameEntered(text: String)
}
