/*
 * RecyclerView that keeps an optional empty view's visibility in step with its adapter. setAdapter
 * and swapAdapter move one data observer from the old adapter to the new one. Every change that
 * observer hears re-checks itemCount, as does every new adapter and every new empty view.
 * setEmptyData lets a screen switch this tracking off and set the visibility by hand.
 */
package com.common.module.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView that can show an empty view while its adapter has no items.
 *
 * Rows are laid out vertically unless a layout manager is given in XML (app:layoutManager, with
 * android:orientation for a LinearLayoutManager) or in code.
 */
class CustomRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Only this view's visibility is changed here; it is never added to or removed from a layout.
     */
    private var emptyView: View? = null

    // Whether this view shows and hides the empty view; see setEmptyData.
    private var emptyViewEnabled = true

    /**
     * onItemRangeMoved is not overridden, since a move never changes the item count.
     */
    private val emptyObserver = object : AdapterDataObserver() {
        override fun onChanged() = updateEmptyView()
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = updateEmptyView()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = updateEmptyView()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = updateEmptyView()
    }

    init {
        // RecyclerView's constructor has already created any layout manager named in XML.
        if (layoutManager == null) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        // The old adapter is read and unregistered before super replaces it, so it can no longer
        // change the empty view once it is gone.
        this.adapter?.unregisterAdapterDataObserver(emptyObserver)
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(emptyObserver)
        updateEmptyView()
    }

    override fun swapAdapter(adapter: Adapter<*>?, removeAndRecycleExistingViews: Boolean) {
        this.adapter?.unregisterAdapterDataObserver(emptyObserver)
        super.swapAdapter(adapter, removeAndRecycleExistingViews)
        adapter?.registerAdapterDataObserver(emptyObserver)
        updateEmptyView()
    }

    /** The view shown while the adapter has no items (and while no adapter is set). */
    fun setEmptyView(view: View) {
        emptyView = view
        updateEmptyView()
    }

    /**
     * [enabled]: whether this view shows and hides the empty view from now on (true by default).
     * [showNow]: whether the empty view is shown right now; it keeps that state until the next
     * adapter change (or adapter set) updates it, e.g. (true, false) keeps it hidden while the
     * first list is still being loaded.
     */
    fun setEmptyData(enabled: Boolean, showNow: Boolean) {
        emptyViewEnabled = enabled
        emptyView?.visibility = if (showNow) View.VISIBLE else View.GONE
    }

    private fun updateEmptyView() {
        val view = emptyView ?: return
        if (!emptyViewEnabled) return
        // No adapter counts as empty, because itemCount falls back to 0. For example, right after
        // setEmptyView and before any adapter is set, the empty view shows.
        val isEmpty = (adapter?.itemCount ?: 0) == 0
        view.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }
}
