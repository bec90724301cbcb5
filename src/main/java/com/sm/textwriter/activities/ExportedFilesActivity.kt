/*
 * Lists the files in the app's export folder, opens a tapped file in the editor, and lets the user
 * select several files to share or delete. fetchFiles scans the folder on an IO coroutine, then
 * builds a new adapter on the main thread. The selection methods share lstFiles, selectedFiles,
 * selectedCount and allSelected, and these must stay in step. A long press enters selection mode,
 * later taps toggle items, and resetSelection returns every selection field to its start. Deleting
 * a file also clears the save flag of any editor tab with the same name.
 */
package com.sm.textwriter.activities

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import ads.InterstitialAdManager
import com.koushikdutta.ion.Ion
import com.sm.textwriter.R
import app.adapter.SavedFilesAdapter
import com.sm.textwriter.datalayers.database.base.EditorDatabase
import com.sm.textwriter.datalayers.model.SavedFilesModel
import app.view.binding.ExportedFilesBinding
import app.homekey.SwipeToDeleteCallback
import app.listener.AdCallbackListener
import app.listener.SavedFileClickListener
import app.util.AdUtils
import app.util.getAppFolder
import app.util.getExternalMediaPath
import app.util.scanMediaFile
import app.util.shareMedia
import app.util.showMultiPurposeDialog
import app.util.showSingleActionDialog
import app.util.showSwipeFeatureDialog
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ExportedFilesActivity : BaseActivity(), AdCallbackListener, SavedFileClickListener {

    private lateinit var binding: ExportedFilesBinding

    private var selectionMode = false
    /**
     * Kept in step with selectedFiles and compared with lstFiles.size to tell when every item is
     * selected.
     */
    private var selectedCount = 0
    /**
     * Sets what the select-all icon does: true makes it leave selection mode, false makes it
     * select everything.
     */
    private var allSelected = false
    private lateinit var editorDatabase: EditorDatabase
    private lateinit var savedFileAdapter: SavedFilesAdapter
    /**
     * Assigned only when a background scan finishes, so the swipe, selection and delete code read
     * it only after a completed scan.
     */
    private lateinit var lstFiles: MutableList<SavedFilesModel>
    /**
     * Runs the folder scan off the main thread and is cancelled in onDestroy, so a pending scan
     * stops with the screen.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    private val selectedFiles = mutableListOf<SavedFilesModel>()
    /**
     * Stops a second long press from re-entering selection mode until resetSelection sets it back
     * to true.
     */
    private var canEnterSelection = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ExportedFilesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }
    private fun init() {
        setUpToolbar()
        loadBannerAndAds()
        editorDatabase = EditorDatabase.getInstance(this)
        setupEmptyView()
        fetchFiles()
        setupClickListeners()
        setupSwipeToDelete()
        // After the interstitial step, the folder is scanned again, and a fresh adapter replaces
        // the one set by the first fetchFiles.
        InterstitialAdManager.showAdThen(this) {
            fetchFiles()
        }
        showSwipeFeatureDialog(this)
    }

    private fun setupSwipeToDelete() {
        // Item and position of the latest swipe, read by the dialog callbacks
        var savedFilesModel: SavedFilesModel? = null
        var position: Int? = null
        val swipeHandler = object : SwipeToDeleteCallback(this) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // The item leaves the view at once; the dialog then deletes it for good or
                // reinserts it at the same position.
                savedFilesModel = lstFiles[viewHolder.adapterPosition]
                position = viewHolder.adapterPosition
                val adapterFile = binding.exportedFileList.adapter as SavedFilesAdapter
                adapterFile.removeItem(viewHolder.adapterPosition)
                showMultiPurposeDialog(this@ExportedFilesActivity , getString(R.string.delete),true,
                    getString(R.string.delete_single_item_msg) ,
                    View.OnClickListener {
                        deleteFile(savedFilesModel!!)
                    }, View.OnClickListener {
                        adapterFile.insertItem(savedFilesModel!!, position!!)
                    }, getString(R.string.delete),getString(R.string.cancel))
            }
        }
        val itemTouchHelper = ItemTouchHelper(swipeHandler)
        itemTouchHelper.attachToRecyclerView(binding.exportedFileList)
    }

    private fun fetchFiles() {
        // Each call builds a new adapter rather than updating the old one, so the selection flags
        // live on the freshly scanned models.
        scope.launch {
            lstFiles = scanSavedFiles()
            withContext(Dispatchers.Main) {
                setupAdapter(lstFiles)
            }
        }
    }

    private fun setupAdapter(list: MutableList<SavedFilesModel>) {
        savedFileAdapter = SavedFilesAdapter(this, list, this)
        binding.exportedFileList.adapter = savedFileAdapter
        // Shown explicitly for an empty result, in addition to the empty view registered in
        // setupEmptyView.
        if (list.isEmpty())
            binding.emptyView.llEmptyViewMain.visibility = View.VISIBLE
    }

    private fun setupEmptyView() {
        binding.exportedFileList.setEmptyView(binding.emptyView.llEmptyViewMain)
        binding.exportedFileList.setEmptyData(true, false)
    }

    private fun scanSavedFiles(): MutableList<SavedFilesModel> {
        val fileList = mutableListOf<SavedFilesModel>()
        // Android 11 and later read from the external media path, older versions from the app
        // folder. A missing folder or a null listing gives an empty list.
        val folder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            File(getExternalMediaPath(this))
        } else
            getAppFolder(this)
        if (folder.exists() && folder.listFiles() != null) {
            val files = folder.listFiles()!!
            for (file in files) {
                // Every entry in the folder becomes one model, unselected and out of selection
                // mode, in the order listFiles returns.
                fileList.add(SavedFilesModel(file.absolutePath, false, false))
            }
        }
        return fileList
    }

    private fun setUpToolbar() {
        initToolbarBase()
        with(binding.toolbar) {
            // Top padding equal to the status bar height keeps the toolbar content below the
            // status bar.
            toolbar.setPadding(0, getStatusBarHeight(this@ExportedFilesActivity), 0, 0)
            titleView.text = getString(R.string.exported_files)
            endIcon.setImageResource(R.drawable.ic_back)
            endIcon.visibility = View.VISIBLE
            inAppIcon.setImageResource(R.drawable.ic_delete_icon)
            rateHomeIcon.setImageResource(R.drawable.ic_all_unselect)
        }
    }

    private fun setupClickListeners() {
        binding.toolbar.endIcon.setOnClickListener { onBackPressed() }
        binding.toolbar.inAppIcon.setOnClickListener { confirmDeleteSelected() }
        binding.toolbar.rateHomeIcon.setOnClickListener { onSelectAllToggle() }
        binding.toolbar.shareIcon.setOnClickListener{shareSelectedFiles()}
    }

    /**
     * Adds the model to selectedFiles and raises the count, but sets its flag only if it is found
     * in lstFiles. When the count reaches the list size, for example 3 of 3, the select-all icon
     * switches to its selected state.
     */
    private fun selectFile(model: SavedFilesModel) {
        val selectModel = lstFiles.find { m -> model == m}
        if (selectModel != null) model.isSelected = true
        selectedFiles.add(model)
        selectedCount++
        if (selectedCount == lstFiles.size) {
            updateSelectAllIcon(true)
        }
        updateSelectionUi(selectedCount)
        savedFileAdapter.notifyDataSetChanged()
    }

    /**
     * Any deselection clears the select-all state, so allSelected and the icon go back to
     * unselected.
     */
    private fun deselectFile(model: SavedFilesModel) {
        val selectModel = lstFiles.find { m -> model == m}
        if (selectModel != null) model.isSelected = false
        selectedFiles.remove(model)
        selectedCount--
        updateSelectAllIcon(false)
        updateSelectionUi(selectedCount)
        savedFileAdapter.notifyDataSetChanged()
    }

    /**
     * A count of zero leaves selection mode entirely. Otherwise the select-all icon shows only
     * when at least two files are listed.
     */
    private fun updateSelectionUi(count: Int) {
        if (count == 0){
            resetSelection()
        } else {
            if (lstFiles.size > 1)
                binding.toolbar.rateHomeIcon.visibility = View.VISIBLE
        }
    }

    private fun updateSelectAllIcon(isAllSelected: Boolean) {
        if (isAllSelected) {
            binding.toolbar.rateHomeIcon.setImageResource(R.drawable.ic_all_select)
            allSelected = true
        } else {
            binding.toolbar.rateHomeIcon.setImageResource(R.drawable.ic_all_unselect)
            allSelected = false
        }
    }

    /**
     * Earlier picks are cleared first so that each file is added once; with 4 files, selectedCount
     * ends at 4 whatever it was before.
     */
    private fun selectAll() {
        if (selectedFiles.size > 0){
            selectedFiles.clear()
            selectedCount = 0
        }
        lstFiles.forEach {
            it.isSelected = true
            selectedFiles.add(it)
            selectedCount++
        }
        updateSelectAllIcon(true)
        updateSelectionUi(selectedCount)
        savedFileAdapter.notifyDataSetChanged()
    }

    private fun shareSelectedFiles(){
        val uriList = ArrayList<Uri>()
        selectedFiles.forEach {
            // Up to Android 6.0 plain file URIs are used; later versions get content URIs from the
            // FileProvider authority below. The selection is cleared after the share request.
            val uri = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                Uri.fromFile(File(it.path))
            } else {
                FileProvider.getUriForFile(
                    this,
                    "com.sm.textwriter.provider",
                    File(it.path)
                )
            }
            uriList.add(uri)
        }
        shareMedia(this, null, uriList, null)
        resetSelection()
    }

    private fun onSelectAllToggle() {
        if (!allSelected)
            selectAll()
        else
            exitSelectionMode()
    }

    override fun onItemClick(pos: Int, savedFilesModel: SavedFilesModel) {
        // In selection mode a tap toggles the item. Otherwise the file is read as text with Ion
        // and handed to the editor.
        if (selectionMode){
            if (!savedFilesModel.isSelected)
                selectFile(savedFilesModel)
            else
                deselectFile(savedFilesModel)
        } else {
                val file = File(savedFilesModel.path)
                Ion.with(this)
                    .load(file)
                    .asString()
                    .setCallback { e, code ->
                        // A file that cannot be read is not opened; the reason is shown instead.
                        if (e != null) {
                            showMessage(e.message.toString(), true)
                            return@setCallback
                        }
                        // The extras "code" and "name" carry the text and the bare file name, and
                        // this screen finishes once the editor is launched.
                        val intent = Intent(this, EditorActivity::class.java)
                        intent.putExtra("code", code)
                        val fileName = File(savedFilesModel.path).name
                        intent.putExtra("name", fileName)
                        launchScreen(intent)
                        finish()
                    }

        }
    }
    override fun onItemLongClick(pos: Int, savedFilesModel: SavedFilesModel) {
        // The long-pressed item becomes the first selection, every model is flagged so the adapter
        // can draw its selection state, and the delete and share icons appear.
        if (canEnterSelection) {
            selectionMode = true
            selectFile(savedFilesModel)
            binding.toolbar.inAppIcon.visibility = View.VISIBLE
            binding.toolbar.shareIcon.visibility = View.VISIBLE
            lstFiles.forEach { it.isInSelectionMode = true }
            savedFileAdapter.notifyDataSetChanged()
            canEnterSelection = false
        }
    }

    private fun confirmDeleteSelected() {
        showSingleActionDialog(this, getString(R.string.delete), true,
            getString(R.string.select_msg),
            View.OnClickListener {
            // On confirm, each selected file is deleted and rescanned in media storage. The files
            // are removed from lstFiles before resetSelection runs, since resetSelection empties
            // selectedFiles.
            if (selectedFiles.isNotEmpty()) {
                selectedFiles.forEach { item ->
                    deleteFile(item)
                    scanMediaFile(this, item.path)
                }
                // The deleted files leave the list too.
                lstFiles.removeAll(selectedFiles)
            }
                InterstitialAdManager.showAd()
                resetSelection()
        }, getString(R.string.delete), getString(R.string.cancel))

    }

    private fun exitSelectionMode() {
        resetSelection()
    }

    /**
     * Clears every selection field and model flag, hides the three toolbar actions and redraws the
     * list. It runs after share, delete and back, and when the count drops to zero.
     */
    private fun resetSelection() {
        selectionMode = false
        canEnterSelection = true
        selectedCount = 0
        binding.toolbar.inAppIcon.visibility = View.GONE
        binding.toolbar.shareIcon.visibility = View.GONE
        binding.toolbar.rateHomeIcon.visibility = View.GONE
        selectedFiles.clear()
        lstFiles.forEach {
            it.isSelected = false
            it.isInSelectionMode = false
        }
        updateSelectAllIcon(false)
        savedFileAdapter.notifyDataSetChanged()
    }

    private fun deleteFile(model: SavedFilesModel) {
        // Before the file is removed from disk, each stored editor whose tab name equals the file
        // name, such as notes.txt, is looked up by that name and marked unsaved.
        val file = File(model.path)
        editorDatabase.editorDao().getListOfAllEditors().forEach {
            // The editor tab named as the file has its save flag cleared.
            if (file.name == it.tabName){
                val id = editorDatabase.editorDao().getEditorIdOfUnSavedFile(it.tabName!!)
                editorDatabase.editorDao().setSaveOfEditorId(false, id)
            }
        }
        // Qualified so the file utility is used rather than Context.deleteFile
        app.util.deleteFile(model.path)
    }

    /**
     * Loads the banner and the interstitial ad.
     */
    private fun loadBannerAndAds() {
        AdUtils.loadBanner(this, binding.ads.contentLayout)
        AdUtils.loadAds(this)
    }

    /**
     * Ad callback that reloads the banner and the interstitial when notified.
     */
    override fun onComplete() {
        loadBannerAndAds()
    }

    override fun getAdCallback(): AdCallbackListener? {
        return this
    }

    override fun onBackPressed() {
        // Back first leaves selection mode; only outside selection mode does the back ad run and
        // the screen close.
        if (selectionMode)
            resetSelection()
        else {
            AdUtils.showAdOnBack(this)
            super.onBackPressed()
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }
}
