/*
 * Reports an integer menu action together with a boolean state.
 */
package app.listener

interface MenuActionListener {
    fun onMenuItemClick(action: Int, state: Boolean)
}
