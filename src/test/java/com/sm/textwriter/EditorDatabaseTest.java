/*
 * Works on the editor_db file through EditorDatabase's getInstance singleton, which outlives each
 * Robolectric Application. Every step that needs a fresh open therefore first clears the singleton
 * through AppHost.forgetDatabase. reopen closes the held instance and opens a new one, so each
 * read comes from the file and not from a connection still open. One test writes and reads back
 * through separate opens; the other plants a table of another shape and expects the open to be
 * refused.
 */
package com.sm.textwriter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.sm.textwriter.datalayers.database.base.EditorDatabase;
import com.sm.textwriter.datalayers.database.entities.EditorModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The editor database, which keeps the editor's tabs: reopening and schema validation. */
@RunWith(RobolectricTestRunner.class)
public class EditorDatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test so no instance left by an earlier test is reused.
     */
    @Before
    public void noOpenDatabase() throws Exception {
        AppHost.forgetDatabase();
    }

    @Test
    public void reopensItsDatabaseWithTheData() throws Exception {
        EditorModel tab = new EditorModel();
        tab.setCode("kept");
        tab.setSelected(true);
        reopen().editorDao().insertEditor(tab);
        // The second reopen closes the first instance, so the read shows that the row reached the
        // file.
        assertEquals("kept", reopen().editorDao().getCodeOfSelectedTab());

        // without Room's identity row the table itself is validated, and the app's own table passes
        close();
        // Opened with plain SQLite after close, so the database object does not keep the file open
        // while the table is dropped.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(file().getPath(), null, SQLiteDatabase.OPEN_READWRITE)) {
            db.execSQL("DROP TABLE room_master_table");
        }
        assertEquals("kept", reopen().editorDao().getCodeOfSelectedTab());
    }

    @Test
    public void refusesATableOfAnotherSchema() throws Exception {
        // The database folder may not exist yet, and openOrCreateDatabase does not create parent
        // folders.
        file().getParentFile().mkdirs();
        try (SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file(), null)) {
            // The table has the entity's name but only three columns, and version 1 is set so that
            // Room validates an existing database instead of creating one.
            db.execSQL("CREATE TABLE EditorModel (id INTEGER PRIMARY KEY AUTOINCREMENT, tabName TEXT, code TEXT)");
            db.setVersion(1);
        }
        IllegalStateException refused = assertThrows(IllegalStateException.class,
                () -> EditorDatabase.Companion.getInstance(context).editorDao().getTotalCount());
        // The refusal must name the table that failed validation.
        assertTrue(refused.getMessage(), refused.getMessage().contains("EditorModel"));
    }

    private File file() {
        return context.getDatabasePath("editor_db");
    }

    private EditorDatabase reopen() throws Exception {
        close();
        return EditorDatabase.Companion.getInstance(context);
    }

    private void close() throws Exception {
        EditorDatabase open = AppHost.forgetDatabase();
        // Nothing was open when the singleton was already null, as on a test's first reopen.
        if (open != null) open.close();
    }
}
