/*
 * Tests the tab strip of EditorActivity against the database, where each tab is a row that
 * EditorDao reads back. The tests cover adding, switching and closing tabs, saving to the external
 * media folder, and storing code when the app is left. The AppHost is built as a field, and
 * freshDatabase then clears the singleton before each test, which opens the editor through the
 * home screen or directly with open. Helpers read the tab RecyclerView by adapter position, type
 * through the input connection, and drive the name dialog, returning the field's error as text.
 */
package com.sm.textwriter;

import static com.sm.textwriter.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sm.textwriter.activities.EditorActivity;
import com.sm.textwriter.datalayers.database.base.EditorDatabase;
import com.sm.textwriter.datalayers.database.dao.EditorDao;

import io.github.rosemoe.sora.widget.CodeEditor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

/** The editor's tabs, saving and autosave. */
@RunWith(RobolectricTestRunner.class)
public class EditorTabsTest {
    private final AppHost host = new AppHost();
    private Activity a;
    private EditorDao dao;

    @Before
    public void freshDatabase() throws Exception {
        AppHost.forgetDatabase();
        // Fetched after the clear, so it reads the database of this test's Application.
        dao = EditorDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()).editorDao();
    }

    @Test
    public void newFileTabsAddSwitchAndClose() throws Exception {
        // The home screen's New file row asks for the editor, and follow starts it.
        host.launch().findViewById(R.id.llNewFile).performClick();
        a = host.follow();
        assertEquals(EditorActivity.class, a.getClass());
        // A fresh database gives one tab showing the Java sample under "*untitled"; a saved tab
        // later shows its plain file name.
        waitFor(() -> editor() != null && tabs().getChildCount() == 1);
        String template;
        try (InputStream in = a.getAssets().open("samplecode/java_base.txt")) {
            template = new String(in.readAllBytes()).trim();
        }
        assertEquals(template, editor().getText().toString().trim());
        assertEquals("*untitled", tabName(0));

        String first = type("// first\n");
        a.findViewById(R.id.ivAddFile).performClick();
        waitFor(() -> tabs().getChildCount() == 2 && editor() != null);
        // Adding stores the current code first. New tabs go to the front in the DAO list and on
        // screen, so the first tab is now at index 1 and tab(1).
        assertEquals(first, dao.getListOfAllEditors().get(1).getCode());
        assertEquals(template, editor().getText().toString().trim());
        assertEquals("*untitled", tabName(0));
        assertEquals("*untitled", tabName(1));

        String second = type("// second\n");
        tab(1).performClick();
        waitFor(() -> editor() != null && editor().getText().toString().equals(first));
        // Switching stores the text of the tab being left, here the second tab at index 0.
        assertEquals(second, dao.getListOfAllEditors().get(0).getCode());

        // an unsaved tab asks first; Close removes it and shows the tab left
        tab(1).findViewById(R.id.ivClose).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.close_tab_msg), ((TextView) ask.findViewById(R.id.tvMessage)).getText().toString());
        ask.findViewById(R.id.tvOkay).performClick();
        // Closing tab 1 leaves one tab showing the second text, and the DAO count drops to 1.
        waitFor(() -> tabs().getChildCount() == 1 && editor() != null && editor().getText().toString().equals(second));
        assertEquals(1, dao.getTotalCount());

        // The last tab cannot be closed: a toast explains, and the count stays 1.
        tab(0).findViewById(R.id.ivClose).performClick();
        idle();
        assertEquals(a.getString(R.string.last_tab_msg), ShadowToast.getTextOfLatestToast());
        assertEquals(1, dao.getTotalCount());
    }

    @Test
    public void addingIsRefusedPastTwentyOneTabs() throws Exception {
        open(new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class));
        // From one tab, twenty clicks bring the count to 21; each waits for the adapter so the
        // next click sees the new count.
        for (int count = 2; count <= 21; count++) {
            a.findViewById(R.id.ivAddFile).performClick();
            int expected = count;
            waitFor(() -> tabs().getAdapter().getItemCount() == expected);
        }
        a.findViewById(R.id.ivAddFile).performClick();
        // The 22nd click is refused with a toast; nothing is added, so a fixed idle is enough.
        AppHost.idle(Duration.ofMillis(200));
        assertEquals(a.getString(R.string.cant_add_more_tabs), ShadowToast.getTextOfLatestToast());
        assertEquals(21, dao.getTotalCount());
    }

    @Test
    public void saveAsksNameWritesFileAndRenamesTab() throws Exception {
        open(new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class));
        String code = type("// saved\n");
        EditText name = askName();
        assertEquals("", name.getText().toString());
        // A blank name and a name with a dot are refused; "Main" is saved as Main.java.
        assertEquals(a.getString(R.string.enter_text), okay(name, "  "));
        assertEquals(a.getString(R.string.dot_msg), okay(name, "Main.java"));
        okay(name, "Main");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(a.getString(R.string.code_saved_msg), ShadowToast.getTextOfLatestToast());
        // The file goes to the first external media folder, on the volume AppHost registered.
        assertEquals(code, new String(Files.readAllBytes(new File(a.getExternalMediaDirs()[0], "Main.java").toPath())));
        waitFor(() -> "Main.java".equals(tabName(0)));
        assertTrue(dao.isEditorFileSaved(dao.getSelectedEditorId()));
        assertEquals(code, dao.getCodeOfSelectedTab());

        a.findViewById(R.id.ivAddFile).performClick();
        waitFor(() -> tabs().getAdapter().getItemCount() == 2 && editor() != null);
        // The name now exists, so a second tab is refused with already_exists, and Cancel closes
        // the dialog.
        assertEquals(a.getString(R.string.already_exists), okay(askName(), "Main"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvCancel).performClick();
        // a saved tab closes without asking
        Dialog latest = ShadowDialog.getLatestDialog();
        tab(1).findViewById(R.id.ivClose).performClick();
        waitFor(() -> tabs().getAdapter().getItemCount() == 1);
        assertSame(latest, ShadowDialog.getLatestDialog());
        // tab(1) was the saved tab, so once it is closed its name is no longer in the database.
        assertFalse(dao.isFileInDatabase("Main.java"));
    }

    @Test
    public void tabWithoutLanguageIsNotSaved() throws Exception {
        open(new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class));
        // an opened file whose extension names no language
        open(new Intent(a, EditorActivity.class).putExtra("code", "plain").putExtra("name", "notes.txt"));
        waitFor(() -> tabs().getAdapter().getItemCount() == 2 && "plain".equals(editor().getText().toString()));
        // -1 is the stored language of a tab whose extension matched none.
        assertEquals(-1, dao.getLanguageOfSelectedTab());
        Dialog before = ShadowDialog.getLatestDialog();
        // The save icon shows a toast instead of the name dialog, so the latest dialog stays the
        // same.
        a.findViewById(R.id.ivInApp).performClick();
        idle();
        assertEquals(a.getString(R.string.select_language_before_save), ShadowToast.getTextOfLatestToast());
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void homeKeyRecentAppsAndBackStoreTheCode() throws Exception {
        open(new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class));
        // Each ACTION_CLOSE_SYSTEM_DIALOGS broadcast with one of these reasons must store the code
        // typed just before it.
        for (String reason : new String[] {"homekey", "recentapps"}) {
            String code = type("// " + reason + "\n");
            RuntimeEnvironment.getApplication().sendBroadcast(
                    new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", reason));
            idle();
            assertEquals(code, dao.getCodeOfSelectedTab());
        }
        String code = type("// back\n");
        // Back finishes the activity and stores its code; a still refers to the finished activity.
        host.back();
        assertTrue(a.isFinishing());
        assertEquals(code, dao.getCodeOfSelectedTab());
    }

    private void open(Intent intent) throws Exception {
        a = host.start(intent);
        waitFor(() -> editor() != null);
    }

    private CodeEditor editor() {
        return a.findViewById(R.id.editor);
    }

    private RecyclerView tabs() {
        return a.findViewById(R.id.rvEditorFile);
    }

    private View tab(int i) {
        // findViewHolderForAdapterPosition is null for a row that is not laid out, so only visible
        // tabs can be reached.
        return tabs().findViewHolderForAdapterPosition(i).itemView;
    }

    private String tabName(int i) {
        return ((TextView) tab(i).findViewById(R.id.tvFileName)).getText().toString();
    }

    /** Types through the editor's input connection, as the keyboard does; returns the new text. */
    private String type(String text) {
        editor().onCreateInputConnection(new EditorInfo()).commitText(text, 1);
        idle();
        return editor().getText().toString();
    }

    private EditText askName() {
        a.findViewById(R.id.ivInApp).performClick();
        idle();
        // The field is looked up in the dialog that the save icon has just opened.
        return ShadowDialog.getLatestDialog().findViewById(R.id.edtText);
    }

    /** Enters the name and presses Okay; returns the field's error. */
    private static String okay(EditText field, String name) {
        field.setText(name);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvOkay).performClick();
        idle();
        // String.valueOf turns a null error into "null", so an accepted name returns "null".
        return String.valueOf(field.getError());
    }

    private static void idle() {
        AppHost.idle(Duration.ofMillis(100));
    }

}
