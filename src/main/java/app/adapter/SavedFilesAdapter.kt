/*
 * Lists saved files in a RecyclerView, showing each file's name from its path, and reports taps
 * and long presses to SavedFileClickListener with the holder's current adapter position. Each
 * SavedFilesModel carries its own isInSelectionMode and isSelected flags, which onBindViewHolder
 * turns into the visibility and drawable of the selection icon. removeItem and insertItem edit the
 * backing mutable list in place and send the matching single-item notification.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.view.binding.ItemExportedFilesBinding
import com.sm.textwriter.R
import com.sm.textwriter.datalayers.model.SavedFilesModel
import app.listener.SavedFileClickListener
import java.io.File

class SavedFilesAdapter(
    private val context: Context,
    private var lstModel: MutableList<SavedFilesModel>,
    private var editorFileClickListener: SavedFileClickListener
) : RecyclerView.Adapter<SavedFilesAdapter.SavedFileViewHolder>() {

    open class SavedFileViewHolder(val binding: ItemExportedFilesBinding) : RecyclerView.ViewHolder(binding.rootView) {
        /**
         * Set on every bind from the model's flag, so it mirrors the item last bound to this
         * holder.
         */
        var selectionMode: Int = 0 // 0 means no selection mode, 1 means selection mode is active
    }

    private fun handleItemLongClick(position: Int, model: SavedFilesModel) {
        editorFileClickListener.onItemLongClick(position, model)
    }

    private fun handleItemClick(position: Int, model: SavedFilesModel) {
        editorFileClickListener.onItemClick(position, model)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SavedFileViewHolder {
        val inflater = LayoutInflater.from(context)
        val binding = ItemExportedFilesBinding.inflate(inflater)
        return SavedFileViewHolder(binding)
    }

    override fun getItemCount(): Int = lstModel.size

    override fun onBindViewHolder(holder: SavedFileViewHolder, position: Int) {
        val savedFilesModel = lstModel[position]

        if (savedFilesModel.isInSelectionMode) {
            holder.selectionMode = 1      // Enable selection mode
            holder.binding.selectedIcon.visibility = View.VISIBLE
        } else {
            holder.selectionMode = 0      // Disable selection mode
            holder.binding.selectedIcon.visibility = View.GONE
        }

        if (savedFilesModel.isSelected) {
            holder.binding.selectedIcon.setImageResource(R.drawable.ic_item_selected)
        } else {
            holder.binding.selectedIcon.setImageResource(R.drawable.ic_item_unselected)
        }

        // With four files, only position 3 hides the separator line.
        if (lstModel.size - 1 == position) {
            holder.binding.separatorLine.visibility = View.GONE
        } else {
            holder.binding.separatorLine.visibility = View.VISIBLE
        }

        // Only the last path segment is shown; a path ending in reports/a.txt displays a.txt.
        val file = File(savedFilesModel.path)
        holder.binding.fileNameView.text = file.name

        holder.binding.rootView.setOnClickListener {
            // adapterPosition is read when the tap happens, so it follows later inserts and
            // removals, while the model is the one captured at bind.
            handleItemClick(holder.adapterPosition, savedFilesModel)
        }

        holder.binding.rootView.setOnLongClickListener {
            handleItemLongClick(holder.adapterPosition, savedFilesModel)
            // Returning true consumes the long press, so the plain click handler does not also
            // fire.
            return@setOnLongClickListener true
        }
    }

    /**
     * The position must be within 0 until size, otherwise removeAt throws before any notification
     * is sent.
     */
    fun removeItem(position: Int) {
        lstModel.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * The position may equal size to append; larger values make add throw.
     */
    fun insertItem(item: SavedFilesModel, position: Int) {
        lstModel.add(position, item)
        notifyItemInserted(position)
    }

}
