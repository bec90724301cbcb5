/*
 * Checks that the exported-files list shows the files in the app's external media folder, and that
 * tapping one loads it into the editor database as the selected tab. Both the folder and the
 * editor database outlive a test, so each test first resets them: mediaDir deletes the folder's
 * files and dao empties the table before inserting the tabs it is given. rows and row read the
 * list's child views through their file-name text, and texts walks a view tree collecting visible
 * text. waitFor polls until work done off the main thread shows on screen.
 */
package com.sm.textwriter;

import static com.sm.textwriter.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sm.textwriter.activities.EditorActivity;
import com.sm.textwriter.activities.ExportedFilesActivity;
import com.sm.textwriter.datalayers.database.base.EditorDatabase;
import com.sm.textwriter.datalayers.database.dao.EditorDao;
import com.sm.textwriter.datalayers.database.entities.EditorModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The list of exported files; a tapped file opens in the editor. */
@RunWith(RobolectricTestRunner.class)
public class ExportedFilesTest {
    /**
     * Static because the static helpers below use it too.
     */
    private static final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void listsSavedFilesAndOpensOneInANewTab() throws Exception {
        AppHost host = new AppHost();
        Activity home = host.launch();
        File dir = mediaDir(host);
        write(dir, "notes.py", "print('hi')\n");
        write(dir, "readme.txt", "text");
        // The tab of an earlier editor session, and a tab whose name is a part of the file's.
        EditorDao dao = dao(tab("untitled", true, false), tab("s.py", false, true));

        // The home entry starts the list screen, and follow opens it.
        home.findViewById(R.id.llExportedFiles).performClick();
        Activity list = host.follow();
        // The list fills asynchronously, hence the wait; an exact count of 2 also shows that no
        // file from an earlier test is left.
        waitFor(() -> rows(list).size() == 2);
        assertTrue(rows(list).containsAll(Arrays.asList("notes.py", "readme.txt")));
        assertEquals(View.GONE, list.findViewById(R.id.llEmptyViewMain).getVisibility());

        Activity editor = openRow(host, list, "notes.py");
        assertEquals(EditorActivity.class, editor.getClass());
        // 3 is the two seeded tabs plus a new one, so the seeded "s.py" tab was not taken for
        // notes.py.
        assertEquals(3, dao.getTotalCount());
        assertEquals("notes.py", dao.getNameOfSelectedTab());
        List<String> extensions = Arrays.asList(app.getResources().getStringArray(R.array.languageExtension));
        // The language is stored as the position of ".py" in the languageExtension array; if ".py"
        // were the fourth entry, the expected value would be 3.
        assertEquals(extensions.indexOf(".py"), dao.getLanguageOfSelectedTab());
        assertEquals("print('hi')\n", dao.getCodeOfSelectedTab());
        // The editor shows the tab name only after it loads, so the test waits for it among the
        // visible texts.
        waitFor(() -> texts(editor.getWindow().getDecorView()).contains("notes.py"));
    }

    @Test
    public void emptyViewWhenNoFilesAndAFileOpensItsOwnTab() throws Exception {
        AppHost host = new AppHost();
        File dir = mediaDir(host);
        Intent open = new Intent(app, ExportedFilesActivity.class);
        Activity empty = host.start(open);
        // The empty view turns visible only once the asynchronous scan has found nothing.
        waitFor(() -> empty.findViewById(R.id.llEmptyViewMain).getVisibility() == View.VISIBLE);
        assertTrue(rows(empty).isEmpty());
        // Leaves the list, so the next start opens a fresh screen that scans the folder again.
        host.back();

        write(dir, "data.py", "x = 1\n");
        // The file's own tab, and another file's tab.
        EditorDao dao = dao(tab("notes.py", true, true), tab("data.py", false, false));
        Activity list = host.start(open);
        waitFor(() -> rows(list).size() == 1);
        openRow(host, list, "data.py");
        // The count stays at 2: the existing data.py tab is reused and selected. It was seeded
        // unsaved and now reads as saved.
        assertEquals(2, dao.getTotalCount());
        assertEquals("data.py", dao.getNameOfSelectedTab());
        assertTrue(dao.isEditorFileSaved(dao.getSelectedEditorId()));

        // Into an empty editor the file is the only tab, not also a default one.
        dao();
        Activity again = host.start(open);
        waitFor(() -> rows(again).size() == 1);
        openRow(host, again, "data.py");
        // One tab in total: the file's tab and no default tab beside it.
        assertEquals(1, dao.getTotalCount());
        // The code is the file's text and not the seeded "old", so the content was read from disk.
        assertEquals("x = 1\n", dao.getCodeOfSelectedTab());
    }

    private static Activity openRow(AppHost host, Activity list, String name) {
        row(list, name).performClick();
        // Ion reads the file on its own thread and answers on the main looper.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return host.follow();
    }

    /** The app's media folder, emptied (the external volume outlives a test within a class). */
    static File mediaDir(AppHost host) {
        // Index 0 is the first external media volume.
        File dir = app.getExternalMediaDirs()[0];
        File[] old = dir.listFiles();
        // listFiles returns null when the folder is missing or unreadable. Only plain files are
        // removed here, since delete fails on a folder that is not empty.
        if (old != null) for (File f : old) f.delete();
        // Created after clearing, so the folder also exists on a first run.
        dir.mkdirs();
        return dir;
    }

    /** The editor database (a singleton that outlives a test) holding just these tabs. */
    static EditorDao dao(EditorModel... tabs) {
        EditorDao dao = EditorDatabase.Companion.getInstance(app).editorDao();
        // Each row is deleted through the DAO, so the singleton's later reads see an empty table.
        for (EditorModel old : dao.getListOfAllEditors()) dao.deleteEditor(old);
        for (EditorModel tab : tabs) dao.insertEditor(tab);
        return dao;
    }

    static EditorModel tab(String name, boolean selected, boolean saved) {
        EditorModel model = new EditorModel();
        model.setTabName(name);
        // Seeded code is always "old", so a test can tell seeded content from file content.
        model.setCode("old");
        model.setSelected(selected);
        model.setSaved(saved);
        return model;
    }

    static void write(File dir, String name, String text) throws Exception {
        // Encodes with the platform default charset.
        Files.write(new File(dir, name).toPath(), text.getBytes());
    }

    /** The file names the list shows, top to bottom. */
    static List<String> rows(Activity list) {
        ViewGroup rv = list.findViewById(R.id.rvExportedFiles);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Reads only the child views attached to the list, which for two or three rows are all
            // of them.
            names.add(((TextView) rv.getChildAt(i).findViewById(R.id.tvFileName)).getText().toString());
        }
        return names;
    }

    static View row(Activity list, String name) {
        // A missing name gives index -1, and getChildAt then returns null, so a click on it would
        // throw.
        return ((ViewGroup) list.findViewById(R.id.rvExportedFiles)).getChildAt(rows(list).indexOf(name));
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A hidden view's whole subtree is skipped, even children that are visible themselves.
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) out.addAll(texts(group.getChildAt(i)));
        }
        return out;
    }
}
