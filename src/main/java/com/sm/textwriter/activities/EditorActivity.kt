/*
 * Runs a multi-tab code editor whose tabs are rows in a local database. The activity keeps only a
 * list copy of those rows and one EditorFragment that shows the selected tab. Most actions follow
 * one pattern: store the fragment's current code into the selected row, change row flags, then
 * reload the list in the background through getAllEditorFiles. When needed, a fresh fragment bound
 * to the selected editor id then replaces the old one. A file passed in the launching intent opens
 * or creates a matching tab. Saving to storage goes through a permission check whose results call
 * saveFile again. Language and theme choices come back from list dialogs into onItemSelected as
 * type 1 or 2.
 */
package com.sm.textwriter.activities

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.widget.ListView
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import app.adapter.DropdownAdapter
import app.adapter.EditorTabAdapter
import com.sm.textwriter.R
import com.sm.textwriter.datalayers.database.base.EditorDatabase
import com.sm.textwriter.datalayers.database.entities.EditorModel
import com.sm.textwriter.datalayers.model.DialogListModel
import com.sm.textwriter.fragments.EditorFragment
import app.view.binding.EditorBinding
import app.homekey.HomeKeyMonitor
import app.listener.AdCallbackListener
import app.listener.DialogItemSelectedListener
import app.listener.DropdownListener
import app.listener.EditorTabListener
import app.listener.FileNameListener
import app.listener.MenuActionListener
import app.util.AdUtils
import app.util.dismissPermissionDialog
import app.util.getScreenWidth
import app.util.hasPermissions
import app.util.hideKeyboard
import app.util.openAppSettings
import app.util.requestPermissions
import app.util.shouldShowPermissionRationale
import app.util.showEditTextDialog
import app.util.showEditorSettingDialog
import app.util.showListDialog
import app.util.showPermissionDialog
import app.util.showSingleActionDialog
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Passes itself as the listener to the tab adapter, the list dialogs and the dropdown popup, so
 * all of their callbacks land in the overrides below.
 */
class EditorActivity : BaseActivity(), AdCallbackListener, EditorTabListener, MenuActionListener,
    DialogItemSelectedListener {

    private lateinit var binding: EditorBinding
    private lateinit var editorDatabase: EditorDatabase
    /**
     * Replaced whole on each reload and handed by reference to the tab adapter, which is why
     * removing an item in place and calling notifyDataSetChanged updates the tabs.
     */
    private lateinit var lstEditorFile: MutableList<EditorModel>
    private lateinit var tabAdapter: EditorTabAdapter
    /**
     * A new instance is made on every showEditorFragment, and saveCodeToDatabase reads code from
     * whichever instance this field holds at that moment.
     */
    private lateinit var editorFragment: EditorFragment
    /**
     * Filled by initRequiredPermissions during init. Every later use force-unwraps it, so nothing
     * may call saveFile before init has run.
     */
    private var requiredPermissions: Array<String>? = null
    private lateinit var lstEditorMenu: List<String>
    /**
     * A position chosen in the language dialog indexes lstLanguageName, lstLanguageBase and
     * lstLanguageExtension alike, so those resource arrays must list languages in the same order.
     */
    private lateinit var lstLanguageName: List<String>
    private lateinit var lstThemeName: List<String>
    /**
     * Used in place of lstThemeName only while the selected tab's language is 0.
     */
    private lateinit var lstThemeNameJava: List<String>
    private lateinit var lstLanguageBase: List<String>
    private lateinit var lstLanguageExtension: List<String>
    private var autoSaver: HomeKeyMonitor? = null
    private var menuPopup: PopupWindow? = null
    /**
     * The language stored on the next tab that insertDefaultEditor creates. It is set from an
     * intent file's extension, where -1 means no match, and reset to 0 by addNewTab.
     */
    private var languageIndex = 0
    private val logTag = "EditorActivity"
    /**
     * Runs database reads off the main thread. It is cancelled in onDestroy so a pending load
     * cannot touch the views afterwards.
     */
    private val scope = CoroutineScope(Dispatchers.Default)
    /**
     * Inputs to insertDefaultEditor. An empty sampleCode makes it load the bundled Java sample,
     * and a non-empty fileName becomes the new tab's name.
     */
    private var sampleCode = ""
    private var fileName = ""

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        BaseActivity.setAwaitingActivityResult(false)
        // Request code 1001 is also used for the permission request and for openAppSettings, so
        // returning from settings retries saveFile. saveFile checks the permissions again and asks
        // for them once more if they are still missing.
        if (requestCode == 1001) {
            saveFile()
        }
    }

    override fun onItemSelected(type: Int, position: Int, dialogListModel: DialogListModel) {
        when (type) {
            // Choosing the language the tab already has does nothing. A different language
            // overwrites the tab's stored code with the template read from
            // lstLanguageBase[position], or with an empty string if that asset can't be read.
            1 -> if (editorDatabase.editorDao().getLanguageOfSelectedTab() != position) {
                editorDatabase.editorDao().setLanguageOfSelectedTab(position)
                editorDatabase.editorDao().setCodeOfSelectedTab(readLanguageTemplate(position))
                // Language 0 draws its themes from lstThemeNameJava in showThemeDialog, so a theme
                // index above 5 is reset to 0 when switching to it.
                if (position == 0 && editorDatabase.editorDao().getThemeOfSelectedTab() > 5) {
                    editorDatabase.editorDao().setThemeOfSelectedTab(0)
                }
                showEditorFragment()
            }
            2 -> if (editorDatabase.editorDao().getThemeOfSelectedTab() != position) {
                editorDatabase.editorDao().setThemeOfSelectedTab(position)
                // Stores the fragment's text first, because showEditorFragment next replaces the
                // fragment with a new instance that is given only the editor id.
                saveCodeToDatabase()
                showEditorFragment()
            }
        }
    }

    /**
     * The last remaining tab can never be closed. A saved tab closes at once, while an unsaved one
     * needs confirmation in a dialog first.
     */
    override fun onCloseClick(index: Int, editorModel: EditorModel) {
        if (lstEditorFile.size > 1) {
            if (editorDatabase.editorDao().isEditorFileSaved(editorModel.editorId!!)) {
                removeEditorTab(editorModel)
            } else {
                showSingleActionDialog(
                    this@EditorActivity,
                    getString(R.string.editor_tab),
                    true,
                    getString(R.string.close_tab_msg),
                    { removeEditorTab(editorModel) },
                    getString(R.string.close),
                    getString(R.string.cancel)
                )
            }
        } else {
            showMessage(getString(R.string.last_tab_msg), true)
        }
    }

    override fun onMenuItemClick(action: Int, state: Boolean) {
        when (action) {
            0 -> toggleSearchPanel()
            1 -> showLanguageDialog()
            2 -> showThemeDialog()
            3 -> showEditorSettingDialog(this@EditorActivity) {
                saveCodeToDatabase()
                showEditorFragment()
            }
        }
    }

    override fun onTabClick(index: Int, editorModel: EditorModel) {
        // Code must be stored while the old selection is still the selected row. Only then are the
        // database flags moved, the in-memory flags mirrored without a reload, and the fragment
        // rebuilt for the newly selected tab.
        saveCodeToDatabase()
        editorDatabase.editorDao().setEditorTabSelected(editorDatabase.editorDao().getSelectedEditorId(), false)
        editorModel.editorId?.let { editorDatabase.editorDao().setEditorTabSelected(it, true) }
        for (file in lstEditorFile) {
            file.isSelected = false
        }
        lstEditorFile[index].isSelected = true
        tabAdapter.notifyDataSetChanged()
        // Hides the search panel on the outgoing fragment before it is replaced.
        editorFragment.setVisibilityOfSearchPanel(false)
        showEditorFragment()
    }

    private fun removeEditorTab(editorItem: EditorModel) {
        // Closing the selected tab deletes its row, selects getLastEnteredEditorId, and reloads
        // both the list and the fragment. Closing any other tab deletes only its row and drops it
        // from the in-memory list, so the open fragment is left as it is.
        val editorSelected = editorDatabase.editorDao().getSelectedEditorId() == editorItem.editorId
        if (editorSelected) {
            editorItem.editorId?.let { editorDatabase.editorDao().deleteByEditorId(it) }
            editorDatabase.editorDao().setEditorTabSelected(editorDatabase.editorDao().getLastEnteredEditorId(), true)
            getAllEditorFiles(canLoadFrg = true)
        } else {
            editorItem.editorId?.let { editorDatabase.editorDao().deleteByEditorId(it) }
            lstEditorFile.remove(editorItem)
            tabAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Runs on the background scope and guarantees at least one tab: on an empty table it inserts a
     * default editor and reads the rows again.
     */
    private fun fetchEditorFiles(): MutableList<EditorModel> {
        var files = editorDatabase.editorDao().getListOfAllEditors().toMutableList()
        if (files.isEmpty()) {
            insertDefaultEditor()
            files = editorDatabase.editorDao().getListOfAllEditors().toMutableList()
        }
        return files
    }

    /**
     * Handles a launch that carries "code" and "name" extras, and runs before the first list load.
     */
    private fun openFileFromIntent() {
        intent.extras?.let { bundle ->
            sampleCode = bundle.getString("code").toString()
            fileName = bundle.getString("name").toString()
            // This takes the text from the first dot, dot included, as languageExtension holds it:
            // "a.java" gives ".java". With no matching extension, languageIndex is -1, and
            // saveFile later refuses to save.
            val extension = "." + fileName.substring(fileName.indexOf(".") + 1)
            languageIndex = lstLanguageExtension.indexOfFirst { it.equals(extension, ignoreCase = true) }
            var isEditorFound = false
            var editorId = 0
            // A tab matches when its tabName is the file name. If several match, the last one
            // wins.
            for (file in editorDatabase.editorDao().getListOfAllEditors()) {
                if (fileName == file.tabName) {
                    isEditorFound = true
                    editorId = file.editorId!!
                }
            }
            // No tab has this name: the current selection is cleared and a new selected tab
            // holding the intent's code is inserted and marked saved. The return keeps the method
            // from going on to the existing-tab branch.
            if (!isEditorFound) {
                editorDatabase.editorDao().setEditorTabSelected(editorDatabase.editorDao().getSelectedEditorId(), false)
                insertDefaultEditor()
                editorDatabase.editorDao().setSaveOfSelectedTab(true)
                getAllEditorFiles(canLoadFrg = true)
                return
            }

            // A tab with this name already exists: it is selected with its own stored code, so the
            // intent's code is not written into it.
            editorDatabase.editorDao().setEditorTabSelected(editorDatabase.editorDao().getSelectedEditorId(), false)
            editorDatabase.editorDao().setEditorTabSelected(editorId, true)
            editorDatabase.editorDao().setSaveOfSelectedTab(true)
            getAllEditorFiles(canLoadFrg = true)
        }
    }

    /**
     * On API 33 and above, no storage permission is requested. API 30 to 32 needs read access
     * only, and API 29 and below need both read and write.
     */
    private fun initRequiredPermissions() {
        requiredPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf()
        } else {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            } else {
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
        }
    }

    private fun loadResourceLists() {
        lstEditorMenu = resources.getStringArray(R.array.editorMenu).toList()
        lstLanguageName = resources.getStringArray(R.array.languageName).toList()
        lstThemeName = resources.getStringArray(R.array.themeName).toList()
        lstThemeNameJava = resources.getStringArray(R.array.themeNameJava).toList()
        lstLanguageBase = resources.getStringArray(R.array.languageBase).toList()
        lstLanguageExtension = resources.getStringArray(R.array.languageExtension).toList()
    }

    /**
     * Writes the current fragment's text into the selected row. Callers run it before any step
     * that changes the selection or rebuilds the fragment.
     */
    private fun saveCodeToDatabase() {
        editorDatabase.editorDao().setCodeOfSelectedTab(editorFragment.getCode())
    }

    /**
     * With permission granted, the tab must have a language, since -1 comes from an unmatched
     * intent extension. A name dialog is then opened, pre-filled with that language's extension
     * and the tab's current name.
     */
    private fun saveFile() {
        if (hasPermissions(this@EditorActivity, requiredPermissions!!)) {
            val languagePosition = editorDatabase.editorDao().getLanguageOfSelectedTab()
            if (languagePosition == -1) {
                showMessage(getString(R.string.select_language_before_save), true)
                return
            }
            showEditTextDialog(
                this@EditorActivity,
                lstLanguageExtension[languagePosition],
                editorDatabase.editorDao().getNameOfSelectedTab(),
                object : FileNameListener {
                    override fun onNameEntered(text: String) {
                        // After the file is written, the tab is renamed, marked saved and its code
                        // stored. The list reloads without rebuilding the fragment, so the open
                        // editor keeps its state.
                        editorFragment.saveCodeFile(text)
                        editorDatabase.editorDao().setTabNameOfSelectedTab(text)
                        editorDatabase.editorDao().setSaveOfSelectedTab(true)
                        saveCodeToDatabase()
                        getAllEditorFiles(canLoadFrg = false)
                    }
                }
            )
        } else {
            // Without permission, a request is made with code 1001, and onRequestPermissionsResult
            // calls saveFile again once every permission is granted.
            requestPermissions(
                this@EditorActivity,
                requiredPermissions!!,
                1001
            )
        }
    }

    private fun toggleSearchPanel() {
        if (editorFragment.getVisibilityOfSearchPanel()) {
            editorFragment.setVisibilityOfSearchPanel(false)
        } else {
            editorFragment.setVisibilityOfSearchPanel(true)
        }
    }

    /**
     * A second tap on the menu icon closes the open popup. The dismiss listener clears the field,
     * so the next tap opens a new popup whether the popup closed by tap or by selection.
     */
    private fun togglePopupMenu(view: View) {
        if (menuPopup != null) {
            menuPopup?.dismiss()
            menuPopup = null
            return
        }
        // The search panel's visibility is passed as the checkmark flag, and PopupItemListener
        // hands it back as the state argument of onMenuItemClick.
        menuPopup = showDropdownMenu(view, lstEditorMenu, this@EditorActivity, editorFragment.getVisibilityOfSearchPanel()).apply {
            setOnDismissListener {
                menuPopup = null
            }
        }
    }

    private fun showEditorFragment() {
        // Each call builds a new fragment that gets only the selected editor id. replace removes
        // the previous one, and the commit runs asynchronously.
        val selectedTabId = editorDatabase.editorDao().getSelectedEditorId()
        editorFragment = EditorFragment()
        val args = Bundle().apply {
            putInt("editorId", selectedTabId)
        }
        editorFragment.arguments = args
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.flEditor, editorFragment)
        transaction.commit()
    }

    private fun getAllEditorFiles(canLoadFrg: Boolean) {
        // The overlay stays visible while rows are read on the Default dispatcher. Its empty click
        // listener swallows taps during the load, and the rest of the work runs back on Main.
        binding.progress.container.visibility = View.VISIBLE
        scope.launch {
            lstEditorFile = fetchEditorFiles()
            withContext(Dispatchers.Main) {
                onEditorFilesLoaded(canLoadFrg)
            }
        }
    }

    private fun onEditorFilesLoaded(canLoadFrg: Boolean) {
        binding.progress.container.visibility = View.GONE
        setupTabAdapter(lstEditorFile)
        if (canLoadFrg) {
            showEditorFragment()
        }
    }

    /**
     * Stores the current code whenever Home or Recents is pressed. The monitor is unregistered in
     * onDestroy.
     */
    private fun initAutoSave() {
        autoSaver = HomeKeyMonitor(this@EditorActivity).apply {
            setListener(object : HomeKeyMonitor.HomeKeyListener {
                override fun onHomeKeyPressed() {
                    saveCodeToDatabase()
                }

                override fun onRecentAppsPressed() {
                    saveCodeToDatabase()
                }
            })
            register()
        }
    }

    /**
     * Builds a new adapter on every reload. After a 70 ms delay it scrolls to the first row
     * flagged selected.
     */
    private fun setupTabAdapter(lstEditorFile: MutableList<EditorModel>) {
        tabAdapter = EditorTabAdapter(this@EditorActivity, lstEditorFile, this@EditorActivity)
        binding.fileList.adapter = tabAdapter
        Handler(mainLooper).postDelayed({
            val selectedIndex = lstEditorFile.indexOfFirst { it.isSelected == true }
            binding.fileList.scrollToPosition(selectedIndex)
        }, 70)
    }

    private fun showLanguageDialog() {
        // Checks the tab's current language in the list. Type 1 routes the pick to onItemSelected.
        val items: ArrayList<DialogListModel> = ArrayList()
        for (index in lstLanguageName.indices) {
            if (editorDatabase.editorDao().getLanguageOfSelectedTab() == index) {
                items.add(DialogListModel(lstLanguageName[index], true))
            } else {
                items.add(DialogListModel(lstLanguageName[index], false))
            }
        }
        showListDialog(this@EditorActivity, 1, getString(R.string.language), items, this@EditorActivity)
    }

    private fun showThemeDialog() {
        val items: ArrayList<DialogListModel> = ArrayList()
        // Language 0 lists lstThemeNameJava and every other language lists lstThemeName. In both
        // cases the current theme is checked, and type 2 routes the pick to onItemSelected.
        if (editorDatabase.editorDao().getLanguageOfSelectedTab() == 0) {
            for (index in lstThemeNameJava.indices) {
                if (editorDatabase.editorDao().getThemeOfSelectedTab() == index) {
                    items.add(DialogListModel(lstThemeNameJava[index], true))
                } else {
                    items.add(DialogListModel(lstThemeNameJava[index], false))
                }
            }
        } else {
            for (index in lstThemeName.indices) {
                if (editorDatabase.editorDao().getThemeOfSelectedTab() == index) {
                    items.add(DialogListModel(lstThemeName[index], true))
                } else {
                    items.add(DialogListModel(lstThemeName[index], false))
                }
            }
        }
        showListDialog(this@EditorActivity, 2, getString(R.string.theme), items, this@EditorActivity)
    }

    private fun showDropdownMenu(
        view: View,
        items: List<String>,
        listener: MenuActionListener,
        showCheckmark: Boolean
    ): PopupWindow {
        // The popup is half the screen wide and drops 5 px below the anchor. A row's position
        // becomes the action number in onMenuItemClick, so lstEditorMenu must be ordered search,
        // language, theme, settings.
        val popupWindow = PopupWindow(this@EditorActivity)
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(this@EditorActivity, R.drawable.drawable_popup_bg))
        popupWindow.elevation = 10f
        popupWindow.width = getScreenWidth() / 2
        val listView = ListView(this@EditorActivity)
        listView.dividerHeight = 0
        listView.adapter = DropdownAdapter(
            this@EditorActivity,
            items,
            showCheckmark,
            PopupItemListener(listener, showCheckmark, popupWindow)
        )
        popupWindow.isFocusable = true
        popupWindow.contentView = listView
        popupWindow.showAsDropDown(view, 0, 5, Gravity.CENTER)
        return popupWindow
    }

    private fun insertDefaultEditor() {
        // Loads the bundled sample only when sampleCode is empty, adding a newline after each
        // line, so the text ends in '\n'. On IOException sampleCode stays empty. Once loaded, it
        // is reused by later defaults until addNewTab clears it.
        if (sampleCode == "") {
            try {
                val reader = BufferedReader(InputStreamReader(assets.open("samplecode/java_base.txt")))
                val fileContent = StringBuilder()
                var line: String?
                while (reader.readLine().also { line = it } != null) {
                    fileContent.append(line).append('\n')
                }
                reader.close()
                sampleCode = fileContent.toString()
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
        }

        // An empty fileName omits tabName, so the model's default name applies. The new row is
        // already selected, so callers clear the old selection first, except when the table is
        // empty.
        val editorItem: EditorModel = if(fileName != "") {
            EditorModel(
                tabName = fileName,
                code = sampleCode,
                language = languageIndex,
                theme = 0,
                isSelected = true
            )
        } else {
            EditorModel(
                code = sampleCode,
                language = languageIndex,
                theme = 0,
                isSelected = true
            )
        }
        editorDatabase.editorDao().insertEditor(editorItem)
    }

    private fun setUpToolbar() {
        initToolbarBase()
        binding.toolbar.toolbar.setPadding(0, getStatusBarHeight(this), 0, 0)
        binding.toolbar.titleView.text = getString(R.string.editor)
        binding.toolbar.endIcon.setImageResource(R.drawable.ic_back)
        binding.toolbar.endIcon.visibility = View.VISIBLE
        binding.toolbar.inAppIcon.setImageResource(R.drawable.ic_save)
        binding.toolbar.inAppIcon.visibility = View.VISIBLE
        binding.toolbar.rateHomeIcon.setImageResource(R.drawable.ic_3_dots)
        binding.toolbar.rateHomeIcon.visibility = View.VISIBLE
    }

    private fun init() {
        // The database must exist before any DAO call. Permissions and resource lists must be set
        // before openFileFromIntent, which reads lstLanguageExtension.
        editorDatabase = EditorDatabase.getInstance(this@EditorActivity)
        setUpToolbar()
        AdUtils.loadAds(this@EditorActivity)
        initRequiredPermissions()
        loadResourceLists()
        // An opened file is stored before the background load starts, so the two never both
        // insert a tab.
        openFileFromIntent()
        getAllEditorFiles(canLoadFrg = true)
        setupClickListeners()
        initAutoSave()
    }

    override fun getAdCallback(): AdCallbackListener {
        return this
    }

    override fun onBackPressed() {
        super.onBackPressed()
        saveCodeToDatabase()
        AdUtils.showAdOnBack(this@EditorActivity)
    }

    private fun addNewTab() {
        // The check counts existing rows before inserting, so 20 existing tabs still pass, giving
        // a 21st, and only the 22nd is refused.
        if (editorDatabase.editorDao().getTotalCount() > 20) {
            showMessage(getString(R.string.cant_add_more_tabs), true)
            return
        }

        saveCodeToDatabase()
        editorDatabase.editorDao().setEditorTabSelected(editorDatabase.editorDao().getSelectedEditorId(), false)
        // Clears the intent-driven inputs so the new tab is unnamed, gets the Java sample, and has
        // language 0.
        fileName = ""
        sampleCode = ""
        languageIndex = 0
        insertDefaultEditor()
        getAllEditorFiles(canLoadFrg = true)
    }

    /**
     * Reads the asset named by lstLanguageBase[index], adding a newline after each line. Returns
     * an empty string on IOException.
     */
    private fun readLanguageTemplate(index: Int): String {
        try {
            val reader = BufferedReader(InputStreamReader(assets.open(lstLanguageBase[index])))
            val fileContent = StringBuilder()
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                fileContent.append(line).append('\n')
            }
            reader.close()
            return fileContent.toString()
        } catch (ex: IOException) {
            ex.printStackTrace()
            return ""
        }
    }

    private fun setupClickListeners() {
        binding.toolbar.endIcon.setOnClickListener { onBackPressed() }
        binding.addFileButton.setOnClickListener { addNewTab() }
        // Gives the progress overlay a click listener so taps on it don't reach the views beneath
        // it while loading.
        binding.progress.container.setOnClickListener { }
        binding.toolbar.inAppIcon.setOnClickListener { saveFile() }
        binding.toolbar.rateHomeIcon.setOnClickListener {
            // Hides the keyboard before the popup opens or closes.
            hideKeyboard(this@EditorActivity)
            togglePopupMenu(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EditorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope stops a pending load from running its main-thread step after
        // destruction. Errors from unregistering the monitor are only printed.
        scope.cancel()
        try {
            autoSaver?.unregister()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onComplete() {}

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1001) {
            val grantedPermissions: MutableList<String> = java.util.ArrayList()
            for (i in grantResults.indices) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    grantedPermissions.add(permissions[i])
                }
            }
            // The save is retried only when every result is granted. An empty result array passes
            // the size check but does not save; any denial shows the rationale dialog.
            if (grantedPermissions.size == grantResults.size) {
                if (grantResults.isNotEmpty()) saveFile()
            } else {
                val title: String = getString(R.string.storage_access)
                val msg: String = getString(R.string.storage_permission_for_save_msg)
                showPermissionRationale(requestCode, title, msg)
            }
        }
    }

    private fun showPermissionRationale(requestCode: Int, title: String, message: String) {
        dismissPermissionDialog()
        showPermissionDialog(this@EditorActivity, title, message, View.OnClickListener {
            // When shouldShowPermissionRationale returns false, the button opens app settings with
            // the same request code, so onActivityResult retries the save. Otherwise it asks for
            // the permissions again.
            if (!shouldShowPermissionRationale(this@EditorActivity, requiredPermissions!!)) {
                openAppSettings(requestCode)
            } else {
                requestPermissions(this@EditorActivity, requiredPermissions!!, requestCode)
            }
        })
    }

    /**
     * Forwards the clicked position as the action and the checkmark flag as the state, then
     * dismisses the popup. That dismissal triggers the listener set in togglePopupMenu, which
     * clears menuPopup.
     */
    private class PopupItemListener(
        private val menuListener: MenuActionListener,
        private val showCheckmark: Boolean,
        private val window: PopupWindow
    ) : DropdownListener {
        override fun onDropItemClick(position: Int) {
            menuListener.onMenuItemClick(position, showCheckmark)
            window.dismiss()
        }
    }
}
