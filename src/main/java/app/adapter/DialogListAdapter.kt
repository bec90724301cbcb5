/*
 * Shows DialogListModel rows in a RecyclerView, each with a selected or unselected icon and its
 * text, and forwards row taps to the DialogItemClickListener given at construction.
 * onCreateViewHolder inflates a row binding, and onBindViewHolder fills it from lstDialogList and
 * attaches the click handler; nothing here changes the list or its selection flags.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.view.binding.ItemDialogListBinding
import com.sm.textwriter.R
import com.sm.textwriter.datalayers.model.DialogListModel
import app.listener.DialogItemClickListener

class DialogListAdapter(
    private val context: Context,
    private var lstDialogList: List<DialogListModel>,
    private val dialogListListener: DialogItemClickListener
) : RecyclerView.Adapter<DialogListAdapter.DialogViewHolder>() {

    class DialogViewHolder(val binding: ItemDialogListBinding) : RecyclerView.ViewHolder(binding.rootView)

    private fun handleDialogItemClick(position: Int, model: DialogListModel) {
        dialogListListener.onItemClick(position, model)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DialogViewHolder {
        val inflater = LayoutInflater.from(context)
        val binding = ItemDialogListBinding.inflate(inflater)
        return DialogViewHolder(binding)
    }

    override fun getItemCount(): Int = lstDialogList.size

    override fun onBindViewHolder(holder: DialogViewHolder, position: Int) {
        val dialogListModel = lstDialogList[position]

        if (dialogListModel.isSelected) {
            holder.binding.selectedIcon.setImageResource(R.drawable.ic_select)
        } else {
            holder.binding.selectedIcon.setImageResource(R.drawable.ic_unselect)
        }
        holder.binding.textView.text = dialogListModel.text

        // The listener gets the position and model captured when this row was last bound, not
        // looked up again at tap time.
        holder.binding.rootView.setOnClickListener {
            handleDialogItemClick(position, dialogListModel)
        }
    }


}
