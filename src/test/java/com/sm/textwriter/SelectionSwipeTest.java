/*
 * Exercises the exported-files screen: long-press and tap selection, select all, delete after
 * confirmation, sharing through the file provider, swipe-to-delete and the swipe hint. Each test
 * writes three files into the media directory, opens ExportedFilesActivity and waits until three
 * rows show. Rows are looked up by name through helpers imported from ExportedFilesTest. A row
 * counts as selected only when its mark is visible and drawn from ic_item_selected. Dialogs are
 * driven through ShadowDialog, and waitFor polls conditions that depend on work posted after a
 * click.
 */
package com.sm.textwriter;

import static com.sm.textwriter.AppHost.waitFor;
import static com.sm.textwriter.ExportedFilesTest.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SavedFilesAdapter;
import app.listener.SavedFileClickListener;
import com.sm.textwriter.activities.ExportedFilesActivity;
import com.sm.textwriter.datalayers.database.dao.EditorDao;
import com.sm.textwriter.datalayers.model.SavedFilesModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Selecting, deleting and sharing exported files; swipe to delete. */
@RunWith(RobolectricTestRunner.class)
public class SelectionSwipeTest {
    private static final Application app = RuntimeEnvironment.getApplication();
    /**
     * Content URIs that the provider gives for files in the media folder: the file name is
     * appended to this prefix.
     */
    private static final String PROVIDER = "content://com.sm.textwriter.provider/media/";
    /**
     * These icons show only while a selection is active. In this screen they act as delete, share
     * and select-all, in that order.
     */
    private static final int[] SELECTION_ICONS = {R.id.ivInApp, R.id.ivShare, R.id.ivRateHome};

    @Test
    public void selectToggleSelectAllAndDelete() throws Exception {
        AppHost host = new AppHost();
        File dir = files(host);
        // The deleted file's own tab, and the tab of a file that stays.
        EditorDao dao = dao(tab("b.py", true, true), tab("data.py", false, true));
        Activity list = open(host);

        // A long press starts selection with that row selected, and it shows every row's mark and
        // all three selection icons.
        row(list, "data.py").performLongClick();
        assertEquals(Collections.singletonList("data.py"), selected(list));
        for (String name : rows(list)) assertEquals(View.VISIBLE, mark(list, name).getVisibility());
        for (int icon : SELECTION_ICONS) assertEquals(View.VISIBLE, list.findViewById(icon).getVisibility());
        // In selection mode a plain tap toggles a row. selected() sorts the names, so the order of
        // taps does not matter.
        row(list, "b.py").performClick();
        assertEquals(Arrays.asList("b.py", "data.py"), selected(list));
        row(list, "b.py").performClick();
        assertEquals(Collections.singletonList("data.py"), selected(list));
        list.findViewById(R.id.ivRateHome).performClick();                 // select all
        assertEquals(Arrays.asList("b.py", "c.js", "data.py"), selected(list));
        list.findViewById(R.id.ivRateHome).performClick();                 // select none
        assertSelectionEnded(list);

        row(list, "data.py").performLongClick();
        // Delete asks first: Cancel keeps the file on disk and Okay removes it.
        list.findViewById(R.id.ivInApp).performClick();
        dialogButton(R.id.tvCancel);
        assertTrue(new File(dir, "data.py").exists());
        list.findViewById(R.id.ivInApp).performClick();
        dialogButton(R.id.tvOkay);
        assertFalse(new File(dir, "data.py").exists());
        // The newest broadcast must be the media-scanner request for the removed file's path.
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(new File(dir, "data.py")), scan.getData());
        // The rows refresh asynchronously, so the list is polled until only the two remaining
        // files are shown.
        waitFor(() -> sorted(rows(list)).equals(Arrays.asList("b.py", "c.js")));
        assertSelectionEnded(list);
        // Only the deleted file's tab loses its saved state, while the other file's tab keeps it.
        assertFalse(saved(dao, "data.py"));
        assertTrue(saved(dao, "b.py"));
    }

    @Test
    public void shareSendsTheSelectedFilesThroughTheFileProvider() throws Exception {
        AppHost host = new AppHost();
        files(host);
        Activity list = open(host);

        row(list, "b.py").performLongClick();
        list.findViewById(R.id.ivShare).performClick();
        // A single selected file goes out as ACTION_SEND with one stream URI, and sharing also
        // ends the selection.
        Intent send = shared();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.parse(PROVIDER + "b.py"), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertSelectionEnded(list);

        // With two files selected, the share switches to ACTION_SEND_MULTIPLE with a URI list in
        // the order b.py, c.js.
        row(list, "b.py").performLongClick();
        row(list, "c.js").performClick();
        list.findViewById(R.id.ivShare).performClick();
        send = shared();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals(Arrays.asList(Uri.parse(PROVIDER + "b.py"), Uri.parse(PROVIDER + "c.js")),
                send.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void swipeAsksThenCancelPutsTheRowBackAndDeleteRemovesTheFile() throws Exception {
        AppHost host = new AppHost();
        File dir = files(host);
        Activity list = open(host);
        List<String> before = rows(list);
        // before.get(1) is the name on the second row, the child that swipe(list, 1) drags.
        String middle = before.get(1);

        swipe(list, 1);
        dialogButton(R.id.tvCancel);
        // Cancel must restore both the list and the row's translation, so the row is not left
        // dragged aside.
        waitFor(() -> rows(list).equals(before) && row(list, middle).getTranslationX() == 0);
        assertTrue(new File(dir, middle).exists());

        swipe(list, 1);
        dialogButton(R.id.tvOkay);
        assertFalse(new File(dir, middle).exists());
        // The expected list is the old one minus the swiped name, with the other rows in their
        // original order.
        List<String> after = new ArrayList<>(before);
        after.remove(middle);
        waitFor(() -> rows(list).equals(after));
    }

    @Test
    public void aRowReportsItsPlaceAfterAnEarlierRowIsRemoved() throws Exception {
        AppHost host = new AppHost();
        files(host);
        Activity list = open(host);
        List<SavedFilesModel> models = new ArrayList<>();
        for (String name : rows(list)) models.add(new SavedFilesModel(name, false, false));
        // Slot 0 records the position of the last tap and slot 1 the position of the last long
        // press; -1 means none yet.
        int[] tapped = {-1, -1};
        // This adapter replaces the screen's own, so clicks are reported straight into the tapped
        // array.
        SavedFilesAdapter adapter = new SavedFilesAdapter(list, models, new SavedFileClickListener() {
            @Override public void onItemClick(int pos, SavedFilesModel model) { tapped[0] = pos; }
            @Override public void onItemLongClick(int pos, SavedFilesModel model) { tapped[1] = pos; }
        });
        ((RecyclerView) list.findViewById(R.id.rvExportedFiles)).setAdapter(adapter);
        AppHost.idle(Duration.ofMillis(100));                  // bound before the removal
        String last = models.get(2).getPath();
        // Removing row 0 moves the former third row to position 1. Its holder was bound before the
        // removal, yet it must report 1, not 2.
        adapter.removeItem(0);
        waitFor(() -> rows(list).size() == 2);
        row(list, last).performClick();
        row(list, last).performLongClick();
        assertArrayEquals(new int[] {1, 1}, tapped);
    }

    @Test
    public void swipeHintShowsUntilOkayIsPressed() throws Exception {
        AppHost host = new AppHost();
        files(host);
        open(host);
        // Opening the screen shows the hint once.
        assertEquals(1, hints().size());
        host.back();
        open(host);                                   // closed without Okay: shown again
        List<Dialog> hints = hints();
        assertEquals(2, hints.size());
        // Okay on the second hint dismisses it, and the next visit adds no new hint, so the count
        // stays at 2.
        hints.get(1).findViewById(R.id.tvOkay).performClick();
        assertFalse(hints.get(1).isShowing());
        host.back();
        open(host);
        assertEquals(2, hints().size());
    }

    private static File files(AppHost host) throws Exception {
        File dir = mediaDir(host);
        for (String name : new String[] {"b.py", "c.js", "data.py"}) write(dir, name, name);
        return dir;
    }

    private static Activity open(AppHost host) {
        Activity list = host.start(new Intent(app, ExportedFilesActivity.class));
        // Rows load asynchronously, so callers get the activity only once all three files are
        // listed.
        waitFor(() -> rows(list).size() == 3);
        return list;
    }

    private static ImageView mark(Activity list, String name) {
        return row(list, name).findViewById(R.id.ivSelected);
    }

    /** The rows showing the selected mark, in name order. */
    private static List<String> selected(Activity list) {
        // A short idle first lets updates posted by clicks reach the rows.
        AppHost.idle(Duration.ofMillis(50));
        List<String> names = new ArrayList<>();
        for (String name : rows(list)) {
            ImageView mark = mark(list, name);
            // Visibility alone is not enough, because in selection mode every mark shows. The
            // drawable resource is what tells selected rows from unselected ones.
            if (mark.getVisibility() == View.VISIBLE
                    && shadowOf(mark.getDrawable()).getCreatedFromResId() == R.drawable.ic_item_selected) {
                names.add(name);
            }
        }
        return sorted(names);
    }

    private static List<String> sorted(List<String> names) {
        Collections.sort(names);
        return names;
    }

    /**
     * A selection has ended when nothing is selected, every mark is gone and the three selection
     * icons are hidden.
     */
    private static void assertSelectionEnded(Activity list) {
        assertEquals(Collections.emptyList(), selected(list));
        for (String name : rows(list)) assertEquals(View.GONE, mark(list, name).getVisibility());
        for (int icon : SELECTION_ICONS) assertEquals(View.GONE, list.findViewById(icon).getVisibility());
    }

    private static boolean saved(EditorDao dao, String tabName) {
        // Looks up the editor id for the tab name, then asks whether that id is saved.
        return dao.isEditorFileSaved(dao.getEditorIdOfUnSavedFile(tabName));
    }

    private static void dialogButton(int id) {
        // The confirmation is expected to be the most recent dialog and still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(id).performClick();
        AppHost.idle(Duration.ofMillis(50));
    }

    /** The intent inside the chooser the app started. */
    private static Intent shared() {
        // Consumes the next started activity, which must be the chooser wrapping the share intent.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static List<Dialog> hints() {
        List<Dialog> found = new ArrayList<>();
        // getShownDialogs keeps every dialog shown so far, even after dismissal, so the count
        // grows with each display.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (texts(dialog.getWindow().getDecorView()).contains(app.getString(R.string.swipe_feature_msg))) {
                found.add(dialog);
            }
        }
        return found;
    }

    /** A finger drags the row rightwards across two thirds of the list, then lifts. */
    private static void swipe(Activity list, int index) {
        ViewGroup rv = list.findViewById(R.id.rvExportedFiles);
        View row = rv.getChildAt(index);
        // The drag runs along the row's vertical centre.
        float y = row.getTop() + row.getHeight() / 2f;
        // The list width is split into fifteen steps. The drag starts at 1/15 and ten moves end it
        // at 11/15, a travel of 10/15, which is two thirds of the width.
        float step = rv.getWidth() / 15f;
        long t = SystemClock.uptimeMillis();
        // The previous latest dialog is remembered so the wait can tell the new confirmation from
        // an older dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, step, y, 0));
        for (int i = 1; i <= 10; i++) {
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, step * (i + 1), y, 0));
        }
        // Move events are 10 ms apart, and the lift comes 110 ms after the down.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, step * 11, y, 0));
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
    }
}
