/*
 * Shows one saved code entry in a code editor and provides search, replace, undo/redo and saving
 * to a file. onCreateView inflates the binding, then init runs a fixed sequence: read the entry
 * id, load the language and theme lists from resources, load the entry's text, language, theme and
 * settings into the editor, then wire up the buttons, search field, symbol bar and editor events.
 * The language and theme lists are parallel arrays indexed by the entry's language and theme
 * numbers. The hosting activity uses saveCodeFile, getCode and the two search-panel methods to
 * work with the editor's text and the search panel.
 */
package com.sm.textwriter.fragments

import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.log.AppLog
import app.util.getAppFolder
import app.util.getExternalMediaPath
import app.util.toggleKeyboard
import app.view.binding.FragmentEditorBinding
import com.sm.textwriter.R
import com.sm.textwriter.activities.EditorActivity
import com.sm.textwriter.datalayers.database.base.EditorDatabase
import com.sm.textwriter.datalayers.database.entities.EditorModel
import io.github.rosemoe.sora.event.ContentChangeEvent
import io.github.rosemoe.sora.event.SelectionChangeEvent
import io.github.rosemoe.sora.event.Unsubscribe
import io.github.rosemoe.sora.lang.Language
import io.github.rosemoe.sora.langs.java.JavaLanguage
import io.github.rosemoe.sora.widget.EditorSearcher
import io.github.rosemoe.sora.widget.component.Magnifier
import io.github.rosemoe.sora.widget.schemes.EditorColorScheme
import io.github.rosemoe.sora.widget.schemes.SchemeDarcula
import io.github.rosemoe.sora.widget.schemes.SchemeEclipse
import io.github.rosemoe.sora.widget.schemes.SchemeGitHub
import io.github.rosemoe.sora.widget.schemes.SchemeNotepadXX
import io.github.rosemoe.sora.widget.schemes.SchemeVS2019
import io.github.rosemoe.sora.langs.textmate.TextMateLanguage
import io.github.rosemoe.sora.langs.textmate.theme.TextMateColorScheme
import io.github.rosemoe.sora.textmate.core.internal.theme.reader.ThemeReader
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.util.regex.PatternSyntaxException

class EditorFragment : Fragment() {

    val TAG = "EditorFragment"

    private lateinit var editorActivity: EditorActivity
    private lateinit var binding: FragmentEditorBinding
    private lateinit var editorDatabase: EditorDatabase
    private lateinit var editorModel: EditorModel

    /**
     * Row id of the entry to show. It is read from the "editorId" argument and is 0 when the
     * argument is missing; setCodeToEditor uses it to load the entry.
     */
    var editorId = 0

    //Themes and languages
    private lateinit var lstThemeGrammar: List<String>
    /**
     * This list and lstThemeGrammar line up by index, so theme number n uses lstThemeGrammar[n] as
     * the name given to ThemeReader and lstTheme[n] as the asset file that is opened.
     */
    private lateinit var lstTheme: List<String>

    /**
     * These four lists are indexed by editorModel.language. setLanguageInEditor reads the grammar
     * name, the grammar asset path and the config asset path at the same index.
     */
    private lateinit var lstLanguageGrammar: List<String>
    private lateinit var lstLanguage: List<String>
    private lateinit var lstLanguageExtension: List<String>
    private lateinit var lstLanguageConfig: List<String>


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // init reads binding views, so the binding must be inflated before init runs.
        binding = FragmentEditorBinding.inflate(LayoutInflater.from(requireContext()))

        init()

        return binding.root
    }

    private fun init() {
        // The cast throws if this fragment is hosted by any activity other than EditorActivity.
        editorActivity = activity as EditorActivity
        editorDatabase = EditorDatabase.getInstance(editorActivity)

        // Order matters here. The id and the resource lists must be loaded before setCodeToEditor
        // indexes into them, and eventReceiver runs last so its first label and button refresh
        // sees the loaded text.
        getBundle()
        getStaticList()
        setCodeToEditor()
        clickListeners()
        textChangeListeners()
        addArrayOfSymbols()
        eventReceiver()
    }

    private fun addArrayOfSymbols() {
        binding.symbolInput.apply {
            bindEditor(binding.editor)
            // The two arrays pair up by position: the first holds the labels shown and the second
            // holds the text inserted. So "->" inserts a tab and "{" inserts "{}".
            addSymbols(
                arrayOf("->", "{", "}", "(", ")", ",", ".", ";", "\"", "?", "+", "-", "*", "/"),
                arrayOf("\t", "{}", "}", "(", ")", ",", ".", ";", "\"", "?", "+", "-", "*", "/")
            )

        }
    }

    private fun clickListeners() {
        // These buttons act on the search started from searchInput in textChangeListeners.
        binding.nextButton.setOnClickListener { gotoNext() }
        binding.lastButton.setOnClickListener { gotoLast() }
        binding.replaceButton.setOnClickListener { replace(binding.replaceInput.text.toString()) }
        binding.replaceAllButton.setOnClickListener { replaceAll(binding.replaceInput.text.toString()) }
        binding.undoButton.setOnClickListener { binding.editor.undo() }
        binding.redoButton.setOnClickListener { binding.editor.redo() }
    }

    private fun replaceAll(replacement: String) {
        // An IllegalStateException from the searcher, for example when no search is active, is
        // only printed. The button press then does nothing.
        try {
            binding.editor.searcher.replaceAll(replacement)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    private fun replace(replacement: String) {
        try {
            binding.editor.searcher.replaceThis(replacement)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * This moves to the previous match, not to the final one.
     */
    private fun gotoLast() {
        try {
            binding.editor.searcher.gotoPrevious()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    private fun gotoNext() {
        try {
            binding.editor.searcher.gotoNext()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    private fun getBundle() {
        val bundle = arguments
        if (bundle != null) {
            editorId = bundle.getInt("editorId", 0)
        } else {
            AppLog.log(TAG, "nothing received")
        }
    }

    private fun getStaticList() {
        lstLanguageGrammar = resources.getStringArray(R.array.languageGrammar).toList()
        lstLanguage = resources.getStringArray(R.array.language).toList()
        lstLanguageExtension = resources.getStringArray(R.array.languageExtension).toList()
        lstLanguageConfig = resources.getStringArray(R.array.languageConfig).toList()

        lstThemeGrammar = resources.getStringArray(R.array.themeGrammar).toList()
        lstTheme = resources.getStringArray(R.array.theme).toList()
    }

    private fun setCodeToEditor() {
        // The DAO query runs on the thread that calls onCreateView.
        editorModel = editorDatabase.editorDao().getEditorFromId(editorId)

        binding.editor.setText(editorModel.code, null)
        // The language is set before the theme. In the TextMate case, setLanguageInEditor may
        // install a default TextMate scheme, and setThemeInEditor then replaces it with the
        // entry's theme and pushes that theme into the language.
        setLanguageInEditor()
        setThemeInEditor()
        setEditorSettings()

        binding.editor.requestFocus()
        editorActivity.toggleKeyboard(binding.editor)
    }

    private fun setEditorSettings() {
        // These flags are stored as ints, where 1 means on and any other value means off. They
        // come from the selected-tab queries, not from editorModel.
        binding.editor.isWordwrap =
            (editorDatabase.editorDao().getWordwrapOfSelectedTab() == 1)

        binding.editor.isLineNumberEnabled =
            (editorDatabase.editorDao().getShowLineNumberOfSelectedTab() == 1)

        binding.editor.setPinLineNumber(
            editorDatabase.editorDao().getPinLineNumberOfSelectedTab() == 1
        )

        binding.editor.getComponent(Magnifier::class.java).isEnabled =
            (editorDatabase.editorDao().getMagnifierOfSelectedTab() == 1)
    }

    private fun setThemeInEditor() {

        // Language 0 pairs JavaLanguage with a built-in scheme. A theme value outside 0..5 matches
        // no branch and leaves the current scheme as it is.
        if (editorModel.language == 0) {
            //Theme Set without textmate
            when (editorModel.theme) {
                0 -> {
                    binding.editor.colorScheme = EditorColorScheme()
                }
                1 -> {
                    binding.editor.colorScheme = SchemeGitHub()
                }
                2 -> {
                    binding.editor.colorScheme = SchemeEclipse()
                }
                3 -> {
                    binding.editor.colorScheme = SchemeDarcula()
                }
                4 -> {
                    binding.editor.colorScheme = SchemeVS2019()
                }
                5 -> {
                    binding.editor.colorScheme = SchemeNotepadXX()
                }
            }

        } else {

            //Theme Set with textmate

            try {
                // A null theme falls back to index 0. For example, theme 2 reads
                // lstThemeGrammar[2] and opens asset lstTheme[2]. An index past the list end
                // throws, and the catch below leaves the previous scheme in place.
                val themeRegistry =
                    ThemeReader.readThemeSync(
                        lstThemeGrammar[editorModel.theme ?: 0],
                        editorActivity.assets.open(lstTheme[editorModel.theme ?: 0])
                    )
                binding.editor.colorScheme = TextMateColorScheme.create(themeRegistry)
                val editorLanguage = binding.editor.editorLanguage
                // The TextMate language was created with the raw theme of the scheme that was
                // active at that time, so it must be told about the new theme.
                if (editorLanguage is TextMateLanguage) {
                    editorLanguage.updateTheme(themeRegistry)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun setLanguageInEditor() {
        if (editorModel.language == 0) {

            //Language Set without textmate
            binding.editor.setEditorLanguage(JavaLanguage())

        } else {

            try {
                //Language Set with textmate
                var mColorScheme = binding.editor.colorScheme
                // On first load the scheme is not a TextMate one. A scheme is therefore built from
                // theme index 0 so that rawTheme exists for TextMateLanguage.create.
                if (mColorScheme !is TextMateColorScheme) {
                    val themeRegistry =
                        ThemeReader.readThemeSync(
                            lstThemeGrammar[0],
                            editorActivity.assets.open(lstTheme[0])
                        )
                    mColorScheme = TextMateColorScheme.create(themeRegistry)
                    binding.editor.colorScheme = mColorScheme
                }

                // For example, language 3 uses grammar name lstLanguageGrammar[3], grammar asset
                // lstLanguage[3] and config asset lstLanguageConfig[3].
                val language: Language = TextMateLanguage.create(
                    lstLanguageGrammar[editorModel.language ?: 0],
                    editorActivity.assets.open(lstLanguage[editorModel.language ?: 0]),
                    InputStreamReader(editorActivity.assets.open(lstLanguageConfig[editorModel.language ?: 0])),
                    mColorScheme.rawTheme
                )

                binding.editor.setEditorLanguage(language)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun textChangeListeners() {
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                // Each edit restarts the search with the full field text. The
                // PatternSyntaxException catch shows the text is treated as a regular expression,
                // so a partial pattern such as "(" just leaves the earlier search in effect.
                if (editable.isNotEmpty()) {
                    try {
                        binding.editor.searcher.search(
                            editable.toString(),
                            EditorSearcher.SearchOptions(true, true)
                        )
                    } catch (e: PatternSyntaxException) {
                        // An incomplete pattern is ignored while typing
                    }
                } else {
                    // An empty field clears the search, so the next and replace buttons then reach
                    // the searcher with no active search.
                    binding.editor.searcher.stopSearch()
                }
            }
        })
    }

    /**
     * From API 30 the file goes to the external media path, and before that to the app folder. An
     * existing file with the same name is overwritten. The toast appears only when the write
     * succeeds; errors are only printed.
     */
    fun saveCodeFile(nameOfFile: String) {
        val path: String

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            path = getExternalMediaPath(editorActivity)
        } else {
            path = getAppFolder(editorActivity).absolutePath
        }

        val fileSave = File(path, nameOfFile)

        try {
            val out = FileOutputStream(fileSave)
            // use closes the stream even if write throws. toByteArray encodes the text as UTF-8.
            out.use {
                out.write(
                    binding.editor.text.toString()
                        .toByteArray()
                )
            }
            val toast =
                Toast.makeText(editorActivity, getString(R.string.code_saved_msg), Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun eventReceiver() {
        binding.editor.subscribeEvent(
            SelectionChangeEvent::class.java
        ) { e: SelectionChangeEvent?, t: Unsubscribe? -> updatePositionText() }
        // Every content change posts its own delayed refresh, and none of them are cancelled, so a
        // burst of edits runs updateBtnState several times.
        binding.editor.subscribeEvent(
            ContentChangeEvent::class.java
        ) { e: ContentChangeEvent?, t: Unsubscribe? ->
            //Update the undo/redo buttons after a short delay
            Handler(Looper.getMainLooper()).postDelayed({ updateBtnState() }, 50)
        }

        // These first calls make the label and buttons reflect the loaded text before any editor
        // event arrives.
        updatePositionText()
        updateBtnState()
    }

    private fun updatePositionText() {
        val cursor = binding.editor.cursor
        // The line is shown 1-based and the column 0-based. Line index 0, column 4 gives "1:4".
        // With a selection from index 10 to 25 it becomes "1:4(15 chars)".
        var text = (cursor.leftLine + 1).toString() + ":" + cursor.leftColumn
        if (cursor.isSelected) {
            text =
                text + "(" + (cursor.right - cursor.left) + " chars)"
        }

        binding.positionText.text = text
    }

    private fun updateBtnState() {
        // Each button turns white and clickable when its action is available, and gray and
        // unclickable otherwise.
        if (binding.editor.canUndo()) {
            binding.undoButton.setColorFilter(
                ContextCompat.getColor(editorActivity, R.color.white),
                PorterDuff.Mode.SRC_IN
            )
            binding.undoButton.isClickable = true
        } else {
            binding.undoButton.setColorFilter(
                ContextCompat.getColor(editorActivity, R.color.gray),
                PorterDuff.Mode.SRC_IN
            )
            binding.undoButton.isClickable = false
        }

        if (binding.editor.canRedo()) {
            binding.redoButton.setColorFilter(
                ContextCompat.getColor(editorActivity, R.color.white),
                PorterDuff.Mode.SRC_IN
            )
            binding.redoButton.isClickable = true
        } else {
            binding.redoButton.setColorFilter(
                ContextCompat.getColor(editorActivity, R.color.gray),
                PorterDuff.Mode.SRC_IN
            )
            binding.redoButton.isClickable = false
        }
    }

    /**
     * Both branches stop the search. Showing the panel also clears both fields, and clearing
     * searchInput fires afterTextChanged with empty text, which stops the search again.
     */
    fun setVisibilityOfSearchPanel(visible: Boolean) {

        if (visible) {
            binding.replaceInput.setText("")
            binding.searchInput.setText("")
            binding.editor.searcher.stopSearch()
        } else {
            binding.editor.searcher.stopSearch()
        }
        binding.searchPanel.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Lets the host find out whether the panel is open, so it can toggle it.
     */
    fun getVisibilityOfSearchPanel(): Boolean {
        return binding.searchPanel.visibility == View.VISIBLE
    }

    /**
     * Returns the live editor text, whether or not it has been saved.
     */
    fun getCode(): String {
        return binding.editor.text.toString()
    }

}
