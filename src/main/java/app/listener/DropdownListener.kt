/*
 * Receives the index of the tapped dropdown entry, with no model attached.
 */
package app.listener

interface DropdownListener {
    fun onDropItemClick(position: Int)
}
