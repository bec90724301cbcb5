/*
 * Renders open editor tabs from EditorModel entries in a RecyclerView and routes two gestures per
 * tab to EditorTabListener: a tap on the row goes to onTabClick and a tap on the close icon goes
 * to onCloseClick. onBindViewHolder picks the background from isSelected and puts the star string
 * in front of the tab name whenever isSaved is not true.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.view.binding.ItemEditorNameBinding
import com.sm.textwriter.R
import com.sm.textwriter.datalayers.database.entities.EditorModel
import app.listener.EditorTabListener

class EditorTabAdapter(
    private val context: Context,
    private var lstModel: List<EditorModel>,
    private var editorTabListener: EditorTabListener
) : RecyclerView.Adapter<EditorTabAdapter.EditorTabViewHolder>() {

    class EditorTabViewHolder(val binding: ItemEditorNameBinding) : RecyclerView.ViewHolder(binding.rootView)

    private fun handleTabClick(position: Int, model: EditorModel) {
        editorTabListener.onTabClick(position, model)
    }

    private fun handleCloseClick(position: Int, model: EditorModel) {
        editorTabListener.onCloseClick(position, model)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EditorTabViewHolder {
        val inflater = LayoutInflater.from(context)
        val binding = ItemEditorNameBinding.inflate(inflater)
        return EditorTabViewHolder(binding)
    }

    override fun getItemCount(): Int = lstModel.size

    override fun onBindViewHolder(holder: EditorTabViewHolder, position: Int) {
        val editorModel = lstModel[position]

        // Comparing with true means anything other than true, including null if the field allows
        // it, takes the unselected background.
        if (editorModel.isSelected == true) {
            holder.binding.contentLayout.setBackgroundResource(R.drawable.drawable_editor_file_selected)
        } else {
            holder.binding.contentLayout.setBackgroundResource(R.drawable.drawable_editor_file_unselected)
        }

        // The same comparison applies here: only isSaved exactly true shows the bare name.
        if (editorModel.isSaved== true) {
            holder.binding.fileNameView.text = editorModel.tabName
        } else {
            // For a tabName of notes, an unsaved tab shows the star string directly followed by
            // notes, with no space added.
            val name = context.getString(R.string.star) + editorModel.tabName
            holder.binding.fileNameView.text = name
        }

        holder.binding.rootView.setOnClickListener {
            handleTabClick(position, editorModel)
        }

        // Close taps use a separate listener on closeIcon, so they reach onCloseClick rather than
        // the row's onTabClick.
        holder.binding.closeIcon.setOnClickListener {
            handleCloseClick(position, editorModel)
        }
    }

}
