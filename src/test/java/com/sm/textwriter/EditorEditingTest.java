/*
 * Opens EditorActivity on its own through AppHost with a cleared database singleton, waits for the
 * CodeEditor, and drives it as a user does. Typing goes through the input connection, and the test
 * also uses the toolbar buttons, the search panel, the overflow popup and the list dialogs it
 * opens. The editor is looked up by id on every call because choosing a language, a theme or a
 * setting rebuilds the editor fragment and replaces the view; rebuilt waits for the new one.
 * Stored values of the selected tab are checked through EditorDao.
 */
package com.sm.textwriter;

import static com.sm.textwriter.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sm.textwriter.activities.EditorActivity;
import com.sm.textwriter.datalayers.database.base.EditorDatabase;
import com.sm.textwriter.datalayers.database.dao.EditorDao;

import io.github.rosemoe.sora.langs.textmate.TextMateLanguage;
import io.github.rosemoe.sora.langs.textmate.theme.TextMateColorScheme;
import io.github.rosemoe.sora.widget.CodeEditor;
import io.github.rosemoe.sora.widget.component.Magnifier;
import io.github.rosemoe.sora.widget.schemes.EditorColorScheme;
import io.github.rosemoe.sora.widget.schemes.SchemeGitHub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Editing, search and replace, language and theme, editor settings. */
@RunWith(RobolectricTestRunner.class)
public class EditorEditingTest {
    private Activity a;

    @Before
    public void openEditor() throws Exception {
        // Cleared first so this test's activity gets an instance built for this test's
        // Application.
        AppHost.forgetDatabase();
        a = new AppHost().start(new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class));
        // The editor may appear only after work posted during setup, so the test waits rather than
        // reading it at once.
        waitFor(() -> editor() != null);
    }

    @Test
    public void typingUndoRedoCursorAndSymbols() throws Exception {
        // Checks below are made relative to the starting text rather than to fixed content.
        String template = editor().getText().toString();
        View undo = a.findViewById(R.id.ivUndo), redo = a.findViewById(R.id.ivRedo);
        TextView position = a.findViewById(R.id.tvPositionDisplay);
        assertFalse(undo.isClickable());
        assertFalse(redo.isClickable());
        // The display reads line:column, with lines counted from 1 and columns from 0, so the
        // start is "1:0" and three typed characters give "1:3".
        assertEquals("1:0", position.getText().toString());

        type("abc");
        assertEquals("abc" + template, editor().getText().toString());
        assertEquals("1:3", position.getText().toString());
        assertTrue(undo.isClickable());
        undo.performClick();
        idle();
        assertEquals(template, editor().getText().toString());
        assertFalse(undo.isClickable());
        assertTrue(redo.isClickable());
        redo.performClick();
        idle();
        assertEquals("abc" + template, editor().getText().toString());

        editor().setSelectionRegion(2, 8, 2, 21);
        idle();
        assertEquals("3:8(13 chars)", position.getText().toString());

        // Moves the cursor to the start so the symbols land before "abc".
        editor().setSelection(0, 0);
        // Going by the assertion, "{" inserts a pair and "->" puts a tab between them, so the text
        // begins "{\t}abc".
        symbol("{").performClick();
        symbol("->").performClick();
        idle();
        assertTrue(editor().getText().toString(), editor().getText().toString().startsWith("{\t}abc"));
    }

    @Test
    public void searchPanelFindsAndReplaces() throws Exception {
        String template = editor().getText().toString();
        View panel = a.findViewById(R.id.llSearchPanel);
        assertEquals(View.GONE, panel.getVisibility());
        // Popup row 0 toggles the search panel; the second menu(0) at the end hides it again.
        menu(0);
        assertEquals(View.VISIBLE, panel.getVisibility());

        TextView search = a.findViewById(R.id.edtSearch);
        // An invalid pattern typed on the way must not throw.
        search.setText("(");  // an incomplete regex is ignored
        search.setText("name");
        // secondAt is the occurrence after the first, so the template must contain "name" at least
        // twice.
        int nameAt = template.indexOf("name"), secondAt = template.indexOf("name", nameAt + 1);
        // Next is pressed repeatedly because matches are found off the main thread; until they
        // exist, a press does not move the cursor to nameAt.
        waitFor(() -> {
            a.findViewById(R.id.tvNext).performClick();
            return editor().getCursor().getLeft() == nameAt;
        });
        // Next moves from the first match to the second, and Last moves back, selecting the four
        // characters of "name".
        a.findViewById(R.id.tvNext).performClick();
        assertEquals(secondAt, editor().getCursor().getLeft());
        a.findViewById(R.id.tvLast).performClick();
        assertEquals(nameAt, editor().getCursor().getLeft());
        assertEquals(nameAt + 4, editor().getCursor().getRight());

        ((TextView) a.findViewById(R.id.edtReplace)).setText("who");
        // Replace changes only the selected match.
        a.findViewById(R.id.tvReplace).performClick();
        String once = template.substring(0, nameAt) + "who" + template.substring(nameAt + 4);
        assertEquals(once, editor().getText().toString());
        // "who" is one character shorter than "name", so the second match moves left by one, to
        // secondAt − 1.
        waitFor(() -> {  // the searcher runs again on the changed text
            a.findViewById(R.id.tvNext).performClick();
            return editor().getCursor().getLeft() == secondAt - 1;
        });
        a.findViewById(R.id.tvReplaceAll).performClick();
        // Replace all also completes off the main thread, so the text is waited for.
        waitFor(() -> editor().getText().toString().equals(template.replace("name", "who")));

        menu(0);
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void languageAndThemeDialogs() throws Exception {
        // The DAO reads the stored fields of the selected tab, showing what each dialog wrote.
        EditorDao dao = EditorDatabase.Companion.getInstance(a).editorDao();
        menu(2);
        assertEquals(Arrays.asList("Default", "GitHub", "Eclipse", "Darcula", "VS2019", "NotepadXX"), listDialog());
        String code = type("// kept\n");
        // Picking a theme rebuilds the editor, and the typed text must survive the rebuild.
        rebuilt(() -> pick(1));
        assertTrue(editor().getColorScheme() instanceof SchemeGitHub);
        assertEquals(code, editor().getText().toString());

        menu(1);
        assertEquals(Arrays.asList("Java", "Kotlin", "Python", "JavaScript"), listDialog());
        // Row 2 is Python; the language switch loads the Python sample in place of the typed text.
        rebuilt(() -> pick(2));
        assertEquals(2, dao.getLanguageOfSelectedTab());
        assertEquals(asset("samplecode/python_base.txt").trim(), editor().getText().toString().trim());
        assertTrue(editor().getEditorLanguage() instanceof TextMateLanguage);
        assertTrue(editor().getColorScheme() instanceof TextMateColorScheme);

        menu(2);
        // With the TextMate language the theme list has eight entries, the last being High
        // Contrast.
        assertEquals(8, listDialog().size());
        assertEquals("High Contrast", listDialog().get(7));
        rebuilt(() -> pick(7));
        assertEquals(7, dao.getThemeOfSelectedTab());
        assertTrue(editor().getColorScheme() instanceof TextMateColorScheme);
        // High Contrast paints the whole background opaque black.
        assertEquals(0xFF000000, editor().getColorScheme().getColor(EditorColorScheme.WHOLE_BACKGROUND));

        // back to Java: a TextMate theme index past the six schemes falls back to the default
        menu(1);
        rebuilt(() -> pick(0));
        // Theme 7 is past the six Java schemes, so it is reset to 0 and the class is exactly
        // EditorColorScheme, not a subclass.
        assertEquals(0, dao.getThemeOfSelectedTab());
        assertSame(EditorColorScheme.class, editor().getColorScheme().getClass());
        assertEquals(asset("samplecode/java_base.txt").trim(), editor().getText().toString().trim());
    }

    @Test
    public void settingsAreStoredAndApplied() throws Exception {
        EditorDao dao = EditorDatabase.Companion.getInstance(a).editorDao();
        // A fresh tab has wrapping off, line numbers shown and not pinned, and the magnifier on.
        assertFalse(editor().isWordwrap());
        assertTrue(editor().isLineNumberEnabled());
        assertFalse(editor().isLineNumberPinned());
        assertTrue(editor().getComponent(Magnifier.class).isEnabled());
        String code = type("// kept\n");
        menu(3);
        Dialog settings = ShadowDialog.getLatestDialog();
        // Each row flips one setting and rebuilds the editor, so each click waits for the new
        // editor before the next; the DAO then holds each flag flipped, 1 for on and 0 for off.
        for (int row : new int[] {R.id.llWordwrap, R.id.llLineNumber, R.id.llPinLineNumber, R.id.llMagnifier}) {
            rebuilt(() -> settings.findViewById(row).performClick());
        }
        assertEquals(1, dao.getWordwrapOfSelectedTab());
        assertEquals(0, dao.getShowLineNumberOfSelectedTab());
        assertEquals(1, dao.getPinLineNumberOfSelectedTab());
        assertEquals(0, dao.getMagnifierOfSelectedTab());
        assertTrue(editor().isWordwrap());
        assertFalse(editor().isLineNumberEnabled());
        assertTrue(editor().isLineNumberPinned());
        assertFalse(editor().getComponent(Magnifier.class).isEnabled());
        assertEquals(code, editor().getText().toString());
    }

    private CodeEditor editor() {
        return a.findViewById(R.id.editor);
    }

    private String type(String text) {
        // commitText with newCursorPosition 1 leaves the cursor after the inserted text, which is
        // why typing "abc" moves the display to 1:3.
        editor().onCreateInputConnection(new EditorInfo()).commitText(text, 1);
        idle();
        return editor().getText().toString();
    }

    /** Runs the action and waits for the editor fragment it rebuilds. */
    private void rebuilt(Runnable action) throws InterruptedException {
        CodeEditor before = editor();
        action.run();
        // Waiting for a different CodeEditor instance tells the rebuilt view apart from the old
        // one, which may still be present.
        waitFor(() -> editor() != null && editor() != before);
    }

    private View symbol(String label) {
        ViewGroup bar = a.findViewById(R.id.symbolInput);
        for (int i = 0; i < bar.getChildCount(); i++) {
            View v = bar.getChildAt(i);
            // The label must match exactly; when no child matches, the loop ends and an
            // AssertionError follows.
            if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) return v;
        }
        throw new AssertionError("no symbol " + label);
    }

    /** The toolbar's menu icon, then the popup's row. */
    private void menu(int row) {
        // The popup opens from the view with id ivRateHome.
        a.findViewById(R.id.ivRateHome).performClick();
        idle();
        // getChildAt counts laid-out children, so the index equals the adapter row only while the
        // list shows its top.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        list.getChildAt(row).findViewById(R.id.llDropItem).performClick();
        idle();
    }

    /** Row i of the latest list dialog, scrolled into view as the user would. */
    private static View row(int i) {
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.rvList);
        // Scrolling and idling make the RecyclerView bind a holder for row i; without them
        // findViewHolderForAdapterPosition returns null for a row off screen.
        list.scrollToPosition(i);
        idle();
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static List<String> listDialog() {
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.rvList);
        List<String> names = new ArrayList<>();
        // Rows are read one at a time through row, so a list longer than the dialog still yields
        // every name.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(i).findViewById(R.id.tvText)).getText().toString());
        }
        return names;
    }

    private static void pick(int i) {
        row(i).performClick();
        idle();
    }

    private String asset(String path) throws Exception {
        try (InputStream in = a.getAssets().open(path)) {
            // new String decodes the bytes with the platform's default charset.
            return new String(in.readAllBytes());
        }
    }

    private static void idle() {
        // 100 ms on the looper's clock runs posted UI work but does not wait for background
        // threads; that is what waitFor is for.
        AppHost.idle(Duration.ofMillis(100));
    }

}
