/*
 * Base ItemTouchHelper callback that allows only left and right swipes on RecyclerView rows and
 * leaves onSwiped to the subclass.
 */
package app.homekey

import android.content.Context
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Swipes a row left or right; drag and drop is off. The subclass decides what a swipe does in
 * onSwiped.
 */
abstract class SwipeToDeleteCallback(context: Context) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

    /**
     * Drag directions are 0, so no drag starts; returning false also refuses any move.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        return false
    }
}
